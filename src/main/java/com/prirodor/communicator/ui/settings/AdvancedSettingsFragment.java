/*
 * Builds and refreshes the advanced settings screen. It covers the phone number items, one
 * clickable item per stored profile, the call-waiting switch and the outgoing call barring items,
 * all read from the preference manager's shared preferences. setupScreen inflates the layout and
 * creates the profile items. refreshUI later rewrites their titles and the switch states from the
 * same keys, but adds no new items. Each profile item carries its index in its extras, and a click
 * hands those extras to the hosting Activity as its PROFILE_PREFERENCE item. Every "_editable"
 * flag defaults to false, so a flag that is not stored leaves its item disabled.
 */
package com.prirodor.communicator.ui.settings;

import android.content.SharedPreferences;
import androidx.preference.Preference;

import com.prirodor.communicator.R;

/**
 * Fragment that allows user to edit configurative scalars.
 */
public class AdvancedSettingsFragment extends SettingsFragment {
    @Override
    protected void setupScreen() {
        addPreferencesFromResource(R.xml.ui_settings_advanced);
        activity.setTitle(R.string.settings_advanced);

        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        // "num_of_profiles" is the number of stored profiles, and each name lives under
        // "profile<i>@name"; for example, index 2 reads "profile2@name".
        int numOfProfiles = sharedPreferences.getInt("num_of_profiles", 0);

        bindPreferenceSummaryToValue(findPreference("mobile_number"));
        bindPreferenceSummaryToValue(findPreference("home_number"));

        // With no profiles the method returns before the call waiting and barring setup, so those
        // items stay as inflated.
        if (numOfProfiles < 1)
            return;
        updateCallWaiting(sharedPreferences);
        // for each existing profile create new item in list
        for (int i = 0; i < numOfProfiles; i++) {
            String profileName = sharedPreferences.getString("profile" + i + "@name", "");
            Preference profile = new Preference(getContext());
            // Every profile item shares the key "profile". Only the "index" extra tells them
            // apart, which is why the click listener switches on the key and refreshUI reads
            // "index".
            profile.setKey("profile");
            profile.getExtras().putInt("index", i);
            profile.setOnPreferenceClickListener(new androidx.preference.Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(androidx.preference.Preference pref) {
                    switch (pref.getKey()) {
                        case "profile":
                            ((Activity) getActivity()).selectItem(Activity.PROFILE_PREFERENCE, pref.getExtras());
                            break;
                        default:
                            return false;
                    }

                    return true;
                }
            });
            profile.setTitle(profileName);

            androidx.preference.PreferenceCategory profiles = (androidx.preference.PreferenceCategory) getPreferenceManager().findPreference("profiles_category");
            // Items are appended in index order, so the list follows the stored profile order.
            profiles.addPreference(profile);
        }

        updateOutgoingCallBarrings(sharedPreferences);
    }

    @Override
    protected void refreshUI() {
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

        androidx.preference.Preference mobileNumber = this.findPreference("mobile_number");
        // Passing the stored number through the shared change listener brings the summary up to
        // date after the value changed elsewhere.
        if (mobileNumber != null)
            preferenceChangeListener.onPreferenceChange(mobileNumber, sharedPreferences.getString(mobileNumber.getKey(), ""));
        androidx.preference.Preference homeNumber = this.findPreference("home_number");
        if (homeNumber != null)
            preferenceChangeListener.onPreferenceChange(homeNumber, sharedPreferences.getString(homeNumber.getKey(), ""));

        int numOfProfiles = sharedPreferences.getInt("num_of_profiles", 0);
        if (numOfProfiles < 1)
            return;

        androidx.preference.PreferenceCategory profilesCat = (androidx.preference.PreferenceCategory) getPreferenceManager().findPreference("profiles_category");

        //foreach profile
        for (int i = 0; i < profilesCat.getPreferenceCount(); i++) {
            androidx.preference.Preference profile = profilesCat.getPreference(i);
            if ("profile".equals(profile.getKey())) {
                int index = profile.getExtras().getInt("index", -1);
                if (index < 0 || index >= numOfProfiles)
                    continue;

                String profileName = sharedPreferences.getString("profile" + index + "@name", "");
                profile.setTitle(profileName);
            }
        }

        updateCallWaiting(sharedPreferences);
        updateOutgoingCallBarrings(sharedPreferences);
    }

    private void updateOutgoingCallBarrings(SharedPreferences sharedPreferences) {
        // When the master flag is false, the whole barring category is taken off the screen. The
        // null check lets a later call from refreshUI pass after the removal.
        if (sharedPreferences.getBoolean("outgoing_call_barring_enabled", false)) {
            // Enable configuration of outgoing call barrings only if barring is allowed by config
            findPreference("outgoing_call_barring_domestic_mobile_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_domestic_mobile_numbers_editable", false));
            findPreference("outgoing_call_barring_donation_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_donation_numbers_editable", false));
            findPreference("outgoing_call_barring_emergency_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_emergency_numbers_editable", false));
            findPreference("outgoing_call_barring_international_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_international_numbers_editable", false));
            findPreference("outgoing_call_barring_local_blue_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_local_blue_numbers_editable", false));
            findPreference("outgoing_call_barring_non_local_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_non_local_numbers_editable", false));
            findPreference("outgoing_call_barring_premium_numbers")
                    .setEnabled(sharedPreferences.getBoolean("outgoing_call_barring_premium_numbers_editable", false));

        } else {
            Preference barringCategory = findPreference("outgoing_call_barring_category");
            if (barringCategory != null)
                getPreferenceScreen().removePreference(barringCategory);
        }
    }

    private void updateCallWaiting(SharedPreferences sharedPreferences) {
        // Mirrors the stored "call_waiting" value onto the switch and enables it only when
        // "call_waiting_editable" is true.
        androidx.preference.SwitchPreference callWaiting = (androidx.preference.SwitchPreference) findPreference("call_waiting");
        callWaiting.setChecked(sharedPreferences.getBoolean("call_waiting", false));
        callWaiting.setEnabled(
                sharedPreferences.getBoolean("call_waiting_editable", false));
    }
}
