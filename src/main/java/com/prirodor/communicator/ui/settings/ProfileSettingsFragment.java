/*
 * Builds the settings screen for one profile, chosen by the "index" argument. setupScreen inflates
 * the layout, sets the title to the stored profile name and adds that profile's key settings
 * through the inherited helper. It then appends categories in code: a rename field, an activation
 * category and a button to the selective call handling editor. The activation category holds
 * legacy time items when the web config asks for them, plus a "sticky" switch. refreshUI reloads
 * the title, key settings, name text and activation items from stored values. profileIndex stays
 * -1 when no index is passed, and in that case both methods log and stop.
 */
package com.prirodor.communicator.ui.settings;

import android.content.SharedPreferences;
import androidx.preference.Preference;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.utils.Log;

/**
 * Fragment for displaying editable items related to single profile.
 */
public final class ProfileSettingsFragment extends SettingsFragment {
    private static final String TAG = "ProfileSettingsFragment";
    /**
     * -1 means unset; setupScreen fills it from the arguments.
     */
    private int profileIndex = -1;

    @Override
    protected void setupScreen() {
        addPreferencesFromResource(R.xml.ui_settings_profile);

        // The assignment inside the test stores the index and checks it in one step. A missing
        // "index" leaves only the inflated items.
        if((profileIndex = getArguments().getInt("index", -1)) == -1) {
            Log.wtf(TAG, "Profile index is not set for ProfileSettingsFragment");
            return;
        }

        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        String profileName = sharedPreferences.getString("profile" + profileIndex + "@name", "");
        activity.setTitle(profileName);

        addImportantProfileSettings(profileIndex);

        androidx.preference.PreferenceCategory renameProfileCat = new androidx.preference.PreferenceCategory(activity);
        renameProfileCat.setTitle(getString(R.string.pref_title_rename_profile_category));
        getPreferenceScreen().addPreference(renameProfileCat);

        androidx.preference.EditTextPreference specialSetting = new androidx.preference.EditTextPreference(activity);
        specialSetting.setTitle(R.string.pref_title_rename_profile);
        // The key comes from the inherited getPreferenceKey for "name" and this index, and the
        // item saves edits under it. The listener only retitles the screen and returns true so the
        // edit is stored.
        specialSetting.setKey(getPreferenceKey("name", profileIndex));
        specialSetting.setOnPreferenceChangeListener(new androidx.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(androidx.preference.Preference pref, Object newValue) {
                activity.setTitle((String)newValue);
                return true;
            }
        });
        renameProfileCat.addPreference(specialSetting);

        androidx.preference.PreferenceCategory activateCat = new androidx.preference.PreferenceCategory(activity);
        activateCat.setTitle(getString(R.string.pref_title_activate_profile));
        // This key lets refreshUI find the category again.
        activateCat.setKey("activate_category");
        getPreferenceScreen().addPreference(activateCat);

        // The web config flag decides whether the four activation time items exist.
        if (WebConfigHandler.getConfig(activity).getM_useLegacyActivationTimes()) {
            // fill activation category
            addTimePreference(profileIndex, activateCat, R.string.pref_title_activate_on_working_days, "activate_on_working_days");
            addTimePreference(profileIndex, activateCat, R.string.pref_title_activate_on_nonworking_days, "activate_on_non_working_days");
            addTimePreference(profileIndex, activateCat, R.string.pref_title_activate_on_sundays, "activate_on_sundays");
            addTimePreference(profileIndex, activateCat, R.string.pref_title_activate_on_holidays, "activate_on_high_days");
        }

        // The sticky switch is added in every case, so the activation category is never empty.
        addSwitchPreference(profileIndex, activateCat, R.string.pref_title_sticky, "sticky");

        androidx.preference.PreferenceCategory selectiveCallHandling = new androidx.preference.PreferenceCategory(activity);
        selectiveCallHandling.setTitle(getString(R.string.pref_title_selective_call_handling_profile_category));
        getPreferenceScreen().addPreference(selectiveCallHandling);

        Preference selectiveCallHandlingButton = new Preference(getContext());
        selectiveCallHandlingButton.setTitle(R.string.pref_title_selective_call_handling_profile);
        selectiveCallHandlingButton.setKey("selective_call_handling");
        selectiveCallHandlingButton.setOnPreferenceClickListener(new androidx.preference.Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(androidx.preference.Preference pref) {
                switch (pref.getKey()) {
                    case "selective_call_handling":
                        ((Activity) getActivity()).selectItem(Activity.SELECTIVE_CALL_HANDLING_EDITOR, pref.getExtras());
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        selectiveCallHandling.addPreference(selectiveCallHandlingButton);
    }

    @Override
    protected void refreshUI() {
        if (profileIndex == -1) {
            Log.wtf(TAG, "Profile is not set yet");
            return;
        }

        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        String profileName = sharedPreferences.getString("profile" + profileIndex + "@name", "");
        activity.setTitle(profileName);

        updateImportantProfileSettingsPreferences(profileIndex);

        androidx.preference.EditTextPreference rename = (androidx.preference.EditTextPreference) getPreferenceScreen().findPreference(getPreferenceKey("name", profileIndex));
        if (rename != null)
            rename.setText(rename.getSharedPreferences().getString(rename.getKey(), ""));

        androidx.preference.PreferenceCategory activateCat = (androidx.preference.PreferenceCategory) findPreference("activate_category");
        if (activateCat != null) {
            // Switches reload their stored value, and time items send their stored string through
            // the shared listener to refresh the summary. Items of any other type are left alone.
            for (int i = 0; i < activateCat.getPreferenceCount(); i++) {
                androidx.preference.Preference profileSetting = activateCat.getPreference(i);
                if (profileSetting instanceof SwitchPreference) {
                    SwitchPreference pref = (SwitchPreference) profileSetting;
                    pref.reloadValue();
                } else if (profileSetting instanceof TimePreference) {
                    preferenceChangeListener.onPreferenceChange(profileSetting, getPreferenceManager().getSharedPreferences().getString(profileSetting.getKey(), ""));
                }
            }
        }
    }
}
