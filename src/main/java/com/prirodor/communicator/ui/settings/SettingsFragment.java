/*
 * Base for the settings screens. It points the preference framework at the private
 * "communicator_settings" file and gives subclasses helpers that add profile-scoped switch, time
 * and call-forward preferences under keys of the form "profile<N>@<name>". A shared change
 * listener writes each new value into the preference's summary and keeps the call-forward entries
 * in step with unconditional forwarding. The same listener refreshes the app notification when the
 * notification icon setting changes. onDisplayPreferenceDialog routes time, number and timeout
 * preferences to their own dialog fragments, and subclasses supply setupScreen, which runs at the
 * end of onCreate, and refreshUI.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.DisabledNetworkException;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

/**
 * Base fragment for the settings screens, backed by the communicator settings preferences.
 */
public abstract class SettingsFragment extends PreferenceFragmentCompat {


    private static final String TAG = "SettingsFragment";
    private static final String TIME_DIALOG_FRAGMENT_TAG = "TimePreference";
    private static final String TO_NUMBER_DIALOG_FRAGMENT_TAG = "ToNumberDialogFragment";
    /**
     * Every preference bound with bindPreferenceSummaryToValue goes through this listener. The key
     * is split at "@": for "profile2@call_forward_unconditional", parts[0] is "profile2" and
     * parts[1] names the setting. A key without "@" gives a single part holding the whole key,
     * which is how "notification_bar_icon" is matched. Returning true lets the new value be
     * stored.
     */
    protected Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
            String value = o.toString();
            String[] parts = preference.getKey().split("@");
            preference.setSummary(value);
            setCallForwardPreferencesEnabled(preference, parts, value);
            if (parts[0].equals("notification_bar_icon")) {
                CommunicatorManager.getInstance().updateAppNotification();
            }
            return true;
        }
    };
    /**
     * Assigned in onCreate before setupScreen, because helpers such as addTimePreference and
     * addImportantProfileSettings use it while the screen is built.
     */
    protected Activity activity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setupScreen, so the preferences added there read and write the private
        // "communicator_settings" file.
        getPreferenceManager().setSharedPreferencesName("communicator_settings");
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);

        activity = (Activity) getActivity();
        setupScreen();
    }

    /**
     * Called during {@link #onCreate(Bundle)} to supply the preferences for this fragment.
     * Subclasses are expected to call {@link #setPreferenceScreen(PreferenceScreen)} either
     * directly or via helper methods such as {@link #addPreferencesFromResource(int)}.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     *                           this is the state.
     * @param rootKey            If non-null, this preference fragment should be rooted at the
     *                           <code>PreferenceScreen</code> with this key.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every subclass inflates the same prefs resource; setupScreen then adds the
        // profile-specific entries.
        setPreferencesFromResource(R.xml.prefs, rootKey);
    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method.
     *
     * @see #preferenceChangeListener
     */
    protected void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange(preference,
                getPreferenceManager().getSharedPreferences()
                        .getString(preference.getKey(), ""));
    }

    /**
     * Acts only on a key whose second part is "call_forward_unconditional". A non-empty forwarding
     * target disables every other entry in the same profile's "call_forward" category except the
     * fault entry, and an empty value enables them again. For example, setting profile2's
     * unconditional target disables its busy, unavailable, no-answer, parallel ringing and remote
     * office entries. The category must already carry the key set by addImportantProfileSettings.
     */
    protected void setCallForwardPreferencesEnabled(Preference preference, String[] parts, String value) {
        if (parts.length > 1 && parts[1].equals("call_forward_unconditional")) {
            PreferenceCategory category = findPreference(parts[0] + "@call_forward");
            for (int i = 0; i < category.getPreferenceCount(); i++) {
                Preference other = category.getPreference(i);
                if (other != preference && !other.getKey().equals(parts[0] + "@call_forward_fault"))
                    other.setEnabled(value.isEmpty());
            }
        }
    }

    /**
     * Adds a switch with a default of false and does not bind its summary to its value, unlike the
     * time and call-forward helpers.
     */
    protected SwitchPreference addSwitchPreference(int profileIndex, PreferenceCategory category, int title, String key) {
        SwitchPreference result = new SwitchPreference(getActivity());
        result.setDefaultValue(false);
        result.setTitle(title);
        result.setKey(getPreferenceKey(key, profileIndex));
        category.addPreference(result);
        return result;
    }

    /**
     * Binding after addPreference puts the stored time into the summary at once, or the "never"
     * label when the stored value is empty.
     */
    protected TimePreference addTimePreference(int profileIndex, PreferenceCategory category, int title, String key) {
        TimePreference result = new TimePreference(this.activity);
        result.setTitle(title);
        result.setKey(getPreferenceKey(key, profileIndex));
        category.addPreference(result);
        bindPreferenceSummaryToValue(result);
        return result;
    }

    /**
     * The two booleans are handed to CallForwardPreference as they are. The order argument fixes
     * the entry's position in the category, whatever order the add calls run in.
     */
    private CallForwardPreference addCallForwardPreference(int profileIndex, PreferenceCategory category, boolean hasAssociatedTimeout, boolean timeoutNeeded, int title, String key, int order) {
        CallForwardPreference result = new CallForwardPreference(this.getActivity(), this.getPreferenceScreen(), hasAssociatedTimeout, timeoutNeeded);
        result.setTitle(title);
        result.setDialogTitle(title);
        result.setKey(getPreferenceKey(key, profileIndex));
        result.setOrder(order);
        category.addPreference(result);
        bindPreferenceSummaryToValue(result);
        return result;
    }

    /**
     * Expects the prefs resource to contain the "preference_category_calls",
     * "preference_category_forward_calls" and "preference_category_dnd" categories.
     */
    protected void addImportantProfileSettings(final int profileIndex) {
        PreferenceCategory cat = findPreference("preference_category_calls");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_anonymous_call_rejection, "anonymous_call_rejection");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_calling_number_presentation_restriction, "calling_number_presentation_restriction");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_connected_number_presentation_restriction, "connected_number_presentation_restriction");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_reject_diverted_calls, "reject_diverted_calls");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_locked, "locked");
        SwitchPreference sp = addSwitchPreference(profileIndex, cat, R.string.pref_title_vibrate_on_connect, "vibrate_on_connect");
        // The vibrate setting is read from and written to GlobalPreferences, defaulting to true,
        // rather than kept per profile. For that reason updateImportantProfileSettingsPreferences
        // leaves it alone.
        sp.setChecked(new GlobalPreferences(this.activity).getBoolean("vibrate_on_connect", true));
        sp.setOnPreferenceChangeListener((preference, newValue) -> {
            new GlobalPreferences(this.activity).setBoolean("vibrate_on_connect", (Boolean) newValue);
            return true;
        });

        cat = findPreference("preference_category_forward_calls");
        // The forward category is renamed to "profile<N>@call_forward" before any entry is added,
        // because setCallForwardPreferencesEnabled finds it by that key.
        cat.setKey(getPreferenceKey("call_forward", profileIndex));
        addCallForwardPreference(profileIndex, cat, true, false, R.string.pref_title_call_forward_busy, "call_forward_busy", 1);
        addCallForwardPreference(profileIndex, cat, true, false, R.string.pref_title_call_forward_unavailable, "call_forward_unavailable", 2);
        addCallForwardPreference(profileIndex, cat, true, true, R.string.pref_title_call_forward_noanswer, "call_forward_noanswer", 3);
        addCallForwardPreference(profileIndex, cat, true, false, R.string.pref_title_call_forward_fault, "call_forward_fault", 4);
        addCallForwardPreference(profileIndex, cat, false, false, R.string.pref_title_parallel_ringing, "parallel_ringing", 5);
        addCallForwardPreference(profileIndex, cat, false, false, R.string.pref_title_remote_office, "remote_office", 6);
        // Unconditional forwarding is added last but with order 0, so it is shown first. Because
        // it is added last, its binding runs when its siblings already exist, so a stored target
        // disables them as the screen is built.
        addCallForwardPreference(profileIndex, cat, true, false, R.string.pref_title_call_forward_unconditional, "call_forward_unconditional", 0);

        cat = findPreference("preference_category_dnd");
        addSwitchPreference(profileIndex, cat, R.string.pref_title_do_not_disturb_global, "do_not_disturb");
        SwitchPreference dndSwitch = addSwitchPreference(profileIndex, cat, R.string.pref_title_device_specific_dnd, "device_specific_do_not_disturb");
        // Device-specific do-not-disturb is stored through WebConfigHandler, keyed by profile and
        // by the "userName" extra of the activity's intent, not in the settings file.
        dndSwitch.setChecked(WebConfigHandler.getDeviceSpecificDND(getActivity().getApplicationContext(), profileIndex, activity.getIntent().getStringExtra("userName")));
        dndSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is saved locally first. If the network is disabled, pushing it to the
                // running communicator fails and is only logged, and the change is still accepted.
                WebConfigHandler.setDeviceSpecificDND(getActivity().getApplicationContext(), profileIndex, (boolean) newValue, activity.getIntent().getStringExtra("userName"));
                try {
                    CommunicatorManager.getInstance().getCommunicator()
                            .getCommunicator().setDeviceSpecificDND(profileIndex, (boolean) newValue);
                } catch (DisabledNetworkException e) {
                    Log.i(TAG, "Exception while setting device specific DND for profile "
                            + profileIndex + ": " + e);
                }
                return true;
            }
        });
        cat.addPreference(dndSwitch);
    }

    /**
     * Reloads the profile's values after they change outside this screen. Every entry of the calls
     * category except vibrate is cast to SwitchPreference, so that category must hold only
     * switches.
     */
    protected void updateImportantProfileSettingsPreferences(int profileIndex) {
        PreferenceCategory cat = findPreference("preference_category_calls");
        for (int i = 0; i < cat.getPreferenceCount(); i++) {
            Preference pref = cat.getPreference(i);
            if (!getPreferenceKey("vibrate_on_connect", profileIndex).equals(pref.getKey())) { // only update switch values of backed up preferences
                SwitchPreference sp = (SwitchPreference) pref;
                sp.reloadValue();
            }
        }

        cat = findPreference(getPreferenceKey("call_forward", profileIndex));
        for (int i = 0; i < cat.getPreferenceCount(); i++) {
            CallForwardPreference pref = (CallForwardPreference) cat.getPreference(i);
            // Re-running the change listener with the stored string refreshes each forward entry's
            // summary and reapplies the unconditional-forwarding enable rule.
            preferenceChangeListener.onPreferenceChange(pref, getPreferenceManager().getSharedPreferences()
                    .getString(pref.getKey(), ""));
        }

        cat = findPreference("preference_category_dnd");
        // Only the shared do-not-disturb switch is reloaded; the device-specific one takes its
        // state from WebConfigHandler when it is created.
        String dndKey = getPreferenceKey("do_not_disturb", profileIndex);
        for (int i = 0; i < cat.getPreferenceCount(); i++) {
            if (dndKey.equals(cat.getPreference(i).getKey())) {
                SwitchPreference sp = (SwitchPreference) cat.getPreference(i);
                sp.reloadValue();
            }
        }
    }

    protected abstract void refreshUI();

    /**
     * For example, key "locked" with profile 2 gives "profile2@locked".
     */
    protected String getPreferenceKey(String key, int profileIndex) {
        return "profile" + profileIndex + "@" + key;
    }

    protected abstract void setupScreen();

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        DialogFragment f;
        if (preference instanceof TimePreference) {
            // Returns early when a dialog with this tag is already showing, so repeated taps do
            // not stack a second copy.
            if (getParentFragmentManager().findFragmentByTag(TIME_DIALOG_FRAGMENT_TAG) != null) {
                return;
            }
            f = TimeDialog.newInstance(preference.getKey(), (TimePreference) preference);
            f.show(getParentFragmentManager(), TIME_DIALOG_FRAGMENT_TAG);
            // The target fragment is how the dialog fragment looks up the preference by its "key"
            // argument. It is set right after show, which commits asynchronously, so it is in
            // place before the dialog is created.
            f.setTargetFragment(this, 0);
        } else if (preference instanceof ToNumberPreference) {
            if (getParentFragmentManager().findFragmentByTag(TO_NUMBER_DIALOG_FRAGMENT_TAG) != null) {
                return;
            }
            f = ToNumberDialogFragment.newInstance(preference.getKey());
            f.show(getParentFragmentManager(), TO_NUMBER_DIALOG_FRAGMENT_TAG);
            f.setTargetFragment(this, 0);
            ((ToNumberPreference) preference).setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                @Override
                public void onBindEditText(@NonNull EditText editText) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
                    // The number field is prefilled with the stored call-forward target, except
                    // when that target is null or one of the values "voicemail" and "toNumber",
                    // which are not put into the field.
                    String old = ((ToNumberPreference) preference).getCallForwardPreference().getOldValue();
                    if (old != null && !old.equals("voicemail") && !old.equals("toNumber"))
                        editText.setText(old);
                }
            });
        } else if (preference instanceof TimeoutPreference) {
            // Timeout dialogs are tagged with the preference key, so each timeout preference gets
            // its own duplicate check.
            if (getParentFragmentManager().findFragmentByTag(preference.getKey()) != null) {
                return;
            }
            f = TimeoutDialogFragment.newInstance(preference.getKey());
            ((TimeoutPreference) preference).setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                @Override
                public void onBindEditText(@NonNull EditText editText) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
                }
            });
            f.show(getParentFragmentManager(), preference.getKey());
            f.setTargetFragment(this, 0);
        } else {
            // Preferences of any other type fall back to the framework's own dialogs.
            super.onDisplayPreferenceDialog(preference);
        }
    }

}
