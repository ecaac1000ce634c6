/*
 * Builds the main settings screen for the active profile and keeps it current. setupScreen reads
 * "active_profile" as an integer, adds that profile's key settings through the inherited helper,
 * and wires the advanced link, two list items backed by GlobalPreferences and the software echo
 * cancelling switch. List changes are written to GlobalPreferences and then passed to the shared
 * listener so the summaries follow. refreshUI compares the stored active profile with the one the
 * screen was built for. It rebuilds the whole screen on a change and otherwise only updates the
 * profile items.
 */
package com.prirodor.communicator.ui.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.audiofx.AcousticEchoCanceler;

import com.prirodor.communicator.CommunicatorAppAbstract;
import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

import org.webrtc.voiceengine.WebRtcAudioUtils;

/**
 * Main settings fragment showing all editable items.
 */
public final class MainSettingsFragment extends SettingsFragment {
    private static final String TAG = "MainSettingsFragment";
    /**
     * The profile index the screen was last built for, which refreshUI compares against.
     */
    private int currentActiveProfile;

    @Override
    protected void setupScreen() {
        addPreferencesFromResource(R.xml.ui_settings_main);

        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        String activeProfile = sharedPreferences.getString("active_profile", "");
        // Integer.decode accepts decimal, "0x" hex and leading-zero octal, so "2" gives 2 and
        // "010" gives 8. An empty or non-numeric string throws NumberFormatException.
        currentActiveProfile = Integer.decode(activeProfile);

        addImportantProfileSettings(currentActiveProfile);

        activity.setTitle(R.string.settings_activity_toolbar_title);

        androidx.preference.Preference advanced = findPreference("advanced");
        advanced.setOnPreferenceClickListener(new androidx.preference.Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(androidx.preference.Preference pref) {
                switch (pref.getKey()) {
                    case "advanced":
                        ((Activity) getActivity()).selectItem(Activity.ADVANCED_PREFERENCE, null);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });

        ListPreference notificationBarIcon = (ListPreference) findPreference("notification_bar_icon");
        notificationBarIcon.setEntries(R.array.pref_entries_notification_bar_icon);
        notificationBarIcon.setEntryValues(R.array.pref_entries_values_notification_bar_icon);
        // Bind the summary to its value
        notificationBarIcon.setValue(new GlobalPreferences(activity).getString("notification_bar_icon", "1"));
        notificationBarIcon.setOnPreferenceChangeListener(new androidx.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(androidx.preference.Preference preference, Object newValue) {
                // Saved to GlobalPreferences first; returning true also lets the item keep the new
                // value.
                new GlobalPreferences(activity).setString("notification_bar_icon", (String) newValue);
                preferenceChangeListener.onPreferenceChange(preference, newValue);
                return true;
            }
        });
        // Set default value as set by preference change listener (used to set summary).
        preferenceChangeListener.onPreferenceChange(notificationBarIcon,
                getPreferenceManager().getSharedPreferences().getString(notificationBarIcon.getKey(), ""));

        ListPreference autoSendReportNetwork = (ListPreference) findPreference("auto_send_report_network");
        autoSendReportNetwork.setEntries(R.array.pref_entries_autoreport);
        autoSendReportNetwork.setEntryValues(R.array.pref_entries_values_autoreport);
        // Uses the same pattern as the icon list, with "0" as the default.
        autoSendReportNetwork.setValue(new GlobalPreferences(activity).getString("auto_send_report_network", "0"));
        autoSendReportNetwork.setOnPreferenceChangeListener(new androidx.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(androidx.preference.Preference preference, Object newValue) {
                new GlobalPreferences(activity).setString("auto_send_report_network", (String) newValue);
                preferenceChangeListener.onPreferenceChange(preference, newValue);
                return true;
            }
        });
        // Set default value as set by preference change listener (used to set summary).
        preferenceChangeListener.onPreferenceChange(autoSendReportNetwork,
                getPreferenceManager().getSharedPreferences().getString(autoSendReportNetwork.getKey(), ""));

        SwitchPreference forceSoftwareAec = (SwitchPreference) findPreference("force_software_aec");
        if (AcousticEchoCanceler.isAvailable()) {
            // When the platform echo canceller exists, the switch shows the stored choice.
            forceSoftwareAec.setChecked(new GlobalPreferences(activity).getBoolean("force_software_aec", false));
        } else {
            // User setting doesn't matter and cannot be changed either.
            forceSoftwareAec.setChecked(true);
            forceSoftwareAec.setEnabled(false);
        }
        // Stores the choice, applies it to WebRTC at once and logs the effective state, then
        // offers a restart now or later. The method returns true regardless of which button is
        // chosen, so the switch keeps the new state.
        forceSoftwareAec.setOnPreferenceChangeListener((pref, newVal) -> {
            GlobalPreferences globalPreferences = new GlobalPreferences(activity);
            globalPreferences.setBoolean("force_software_aec", (Boolean) newVal);
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler((Boolean) newVal);
            Log.d(TAG, "Using webrtc based echo canceller? " + WebRtcAudioUtils.useWebRtcBasedAcousticEchoCanceler());
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder
                    .setMessage(getString(R.string.restart_after_software_aec_settings_change))
                    .setPositiveButton(getString(R.string.restart_after_software_aec_settings_change_restart), (dialog, id) -> CommunicatorAppAbstract.restartApp(getActivity()))
                    .setNegativeButton(getString(R.string.restart_after_software_aec_settings_change_later), (dialog, id) -> {
                        // Do nothing and let dialog close.
                    }).show();
            return true;
        });
    }

    @Override
    protected void refreshUI() {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        String activeProfile = sharedPreferences.getString("active_profile", "");
        int newProfile = Integer.decode(activeProfile);
        if (currentActiveProfile != newProfile) {
            // The screen is cleared first because setupScreen inflates and adds the profile items
            // again, and addPreferencesFromResource would otherwise merge them into the existing
            // screen.
            setPreferenceScreen(null);
            setupScreen(); // rebuild the screen for the new active profile
        } else
            updateImportantProfileSettingsPreferences(newProfile);
    }
}
