/*
 * Implements a list item for a call-forward target. Its choices are built from the stored mobile
 * and home numbers, an optional voicemail entry and a "toNumber" entry. Binding wraps the change
 * listener so that choosing "toNumber", or any non-empty value when timeouts apply, opens a
 * ToNumberPreference or TimeoutPreference dialog built around this object. applyValue and
 * applyTimeout take a dialog's outcome. oldValue keeps the last choice other than "toNumber" so
 * that restoreValue can put it back. Summaries show the entry label, plus the stored
 * "<key>_timeout" seconds when timeouts apply.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import com.prirodor.communicator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class for configuring call-forward items.
 */
public class CallForwardPreference extends androidx.preference.ListPreference {
    private static final String TAG = "CallForwardPreference";
    /**
     * Decides whether "voicemail" is offered as a value and whether its entry label is kept.
     */
    private boolean hasVoiceMail;
    /**
     * Summary view of the last bound row. While it is null, content description updates are
     * skipped.
     */
    private View summaryView;
    /**
     * When true, a non-empty choice is followed by a timeout dialog and summaries carry the
     * timeout.
     */
    private boolean hasTimeout;
    private PreferenceScreen preferenceScreen;

    /**
     * Read by updateEntries; the values also serve to label summaries as home or mobile.
     */
    String mobileNumber;
    String homeNumber;
    /**
     * Last value other than "toNumber", recorded by the wrapped listener. It stays null until that
     * listener first runs.
     */
    String oldValue;

    public CallForwardPreference(Context context, PreferenceScreen preferenceScreen, boolean voicemail, boolean timeout) {
        super(context);
        // The screen is only kept to be handed out by getPreferenceScreen. Entries are built at
        // once, so the constructor already reads "communicator_settings".
        this.preferenceScreen = preferenceScreen;
        hasVoiceMail = voicemail;
        hasTimeout = timeout;
        updateEntries();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        summaryView = holder.itemView.findViewById(android.R.id.summary);
        holder.itemView.setContentDescription(getKey());
        setSummaryContentDescription(getValue());

        // The wrapper opens a number dialog for "toNumber". It opens a timeout dialog when
        // timeouts apply and the new value is not "off". Anything else goes to the listener that was
        // set before binding.
        final OnPreferenceChangeListener origListener = getOnPreferenceChangeListener();
        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(androidx.preference.Preference pref, Object newVal) {
                // Skipping "toNumber" matters because returning true below lets the list store
                // "toNumber" itself while its dialog is open. Without the skip, a second dialog
                // would lose the real previous target.
                if (!"toNumber".equals(getValue()))
                    oldValue = getValue();
                if (newVal.equals("toNumber")) {
                    // show dialog for phone number
                    ToNumberPreference toNumber = new ToNumberPreference(CallForwardPreference.this);
                    // Dialog keys derive from this key; for example, "forward_busy" gives
                    // "forward_busy_toNumber". The timeout key matches the "_timeout" key that
                    // summaries read.
                    toNumber.setKey(pref.getKey() + "_toNumber");
                    getPreferenceManager().showDialog(toNumber);
                    return true;
                } else if (!newVal.toString().isEmpty() && hasTimeout()) {
                    // show dialog for timeout
                    TimeoutPreference timeout = new TimeoutPreference(CallForwardPreference.this);
                    timeout.setKey(pref.getKey() + "_timeout");
                    getPreferenceManager().showDialog(timeout);
                    return true;
                }

                // Other values, and every value when no timeout applies, go to the listener that
                // was captured before wrapping.
                return origListener.onPreferenceChange(pref, newVal);
            }
        });
    }

    private void setSummaryContentDescription(String summary) {
        if (summaryView == null)
            return;

        // "None" stands for a null or empty value. Home is checked before mobile, so a number
        // equal to both reads "To my home".
        String summaryText = "None";
        if (summary != null && !summary.toString().isEmpty()) {
            summaryText = summary;
            // put right labels for mobile number and home number
            if (summary.equals(homeNumber))
                summaryText = "To my home";
            else if (summary.equals(mobileNumber))
                summaryText = "To my mobile";
            else if (summary.equals("voicemail"))
                summaryText = "To voicemail";
        }

        // The suffix uses the raw value, not the label. For example, "voicemail" with a stored
        // timeout "20" gives "voicemail with timeout 20s".
        if (hasTimeout && !summaryText.equals("None"))
            summaryText = String.format("%1$s %2$s %3$ss", summary, "with timeout", getSharedPreferences().getString(getKey() + "_timeout", ""));

        summaryView.setContentDescription(summaryText);
    }

    @Override
    public int findIndexOfValue(String value) {
        // An unknown value, such as a number typed in the number dialog, maps to the last
        // position, where updateEntries puts "toNumber". The list then shows that choice as
        // selected.
        int indexOfValue = super.findIndexOfValue(value);
        if (indexOfValue == -1) {
            indexOfValue = getEntries().length - 1;
        }
        return indexOfValue;
    }

    public void applyValue(boolean apply, String value) {
        // Stores the value only when apply is true and the change listener accepts it; in every
        // other case it falls back to oldValue.
        if (apply && callChangeListener(value))
            setValue(value);
        else
            restoreValue();
    }

    public void restoreValue() {
        setValue(oldValue);
    }

    public String getOldValue() {
        return oldValue;
    }

    @Override
    public void setSummary(CharSequence text) {
        // Refreshes the spoken description first, so both stay in step.
        setSummaryContentDescription(text == null ? null : text.toString());

        if (text == null) {
            // A null summary shows the first entry, whose value is "" (off).
            super.setSummary(getEntries()[0]);
        } else {
            int indexOfText = super.findIndexOfValue(text.toString());
            if (indexOfText >= 0)
                text = getEntries()[indexOfText];

            // Unknown text has index -1, so it is shown as is and still gets the timeout suffix.
            // Only index 0, the off entry, is left without one.
            if (hasTimeout && indexOfText != 0) {
                String timeout = getSharedPreferences().getString(getKey() + "_timeout", "");
                super.setSummary(String.format(getContext().getString(R.string.pref_entries_timeout_format),
                        text, getContext().getString(R.string.pref_entries_timeout), timeout));
            } else
                super.setSummary(text);
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public boolean hasTimeout() {
        return hasTimeout;
    }

    /**
     * Updates preference entries according to latest phone numbers.
     */
    public void updateEntries() {
        // Labels at positions 1, 2 and 3 pair with voicemail, mobile and home, and values are
        // added in the same order so both lists line up. Removing from the highest index down
        // keeps the lower positions valid. For example, with no voicemail, a mobile number and no
        // home number, positions 3 and then 1 are removed, and the values are "", mobile,
        // "toNumber".
        List<String> entries = new ArrayList<>(Arrays.asList(getContext().getResources().getStringArray(R.array.pref_entries_call_forward)));
        // Reads the numbers from the named file "communicator_settings" rather than from the
        // preference manager.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("communicator_settings", Context.MODE_PRIVATE);
        mobileNumber = sharedPreferences.getString("mobile_number", "");
        homeNumber = sharedPreferences.getString("home_number", "");

        List<String> values = new ArrayList<>();
        values.add("");
        if (hasVoiceMail) values.add("voicemail");
        if (!mobileNumber.isEmpty()) values.add(mobileNumber);
        if (!homeNumber.isEmpty()) values.add(homeNumber);
        values.add("toNumber");

        if (homeNumber.isEmpty()) entries.remove(3); // not elegant but simple
        if (mobileNumber.isEmpty()) entries.remove(2);
        if (!hasVoiceMail) entries.remove(1);
        setEntries(entries.toArray(new CharSequence[entries.size()]));
        setEntryValues(values.toArray(new CharSequence[values.size()]));

        // The numbers or entries may have changed, so the summary is rebuilt for the current
        // value.
        setSummary(getValue());
    }

    public void applyTimeout(boolean apply, String result, String key) {
        // Only whole seconds from 1 to 90 inclusive are accepted, after which the entries and
        // summary are rebuilt to show the timeout. Anything else, such as "0", "91" or "abc",
        // reopens the dialog under the same key with a toast. A cancel (apply false) does nothing.
        if (apply) {
            try {
                int timeout = Integer.parseInt(result);
                if (timeout >= 1 && timeout <= 90) {
                    updateEntries();
                    return;
                }
            } catch (NumberFormatException ignored) {
            }

            TimeoutPreference timeoutPreference = new TimeoutPreference(this);
            timeoutPreference.setKey(key);
            // Shown once the closing dialog, tagged with the same key, is gone.
            new Handler(Looper.getMainLooper()).post(() -> getPreferenceManager().showDialog(timeoutPreference));
            Toast.makeText(getContext(), R.string.pref_error_call_forward_timeout, Toast.LENGTH_SHORT).show();
        }
    }
}
