package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.prirodor.communicator.R;

import java.util.Arrays;

/**
 * Stores the chosen "HH:mm" string, or nothing for "never".
 */
public class TimePreference extends DialogPreference implements DialogCloseListener {

    /* Available options: "never" followed by every quarter hour of the day */
    public static String[] values = new String[24 * 4 + 1];

    static {
        // The index is (minutes of the day)/15 + 1. For example, 08:30 gives (480+30)/15+1 = 35,
        // and 23:45 is index 96, the last of 97 entries.
        for (int i = 0; i < 24; i++)
            for (int j = 0; j < 60; j += 15)
                values[(i * 4 * 15 + j) / 15 + 1] = String.format("%02d:%02d", i, j);
    }

    private int lastValue;

    public TimePreference(Context context) {
        super(context, null);
        this.lastValue = 0;

        // the first entry stands for "never"
        values[0] = getContext().getString(R.string.pref_value_never);

        // set the correct positive/negative button text for the dialog
        setPositiveButtonText(R.string.pref_button_set);
        setNegativeButtonText(R.string.pref_button_cancel);
    }

    /** The index into values of the stored time, 0 for "never". */
    int getLastValue() {
        return lastValue;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View v = holder.itemView;
        v.setContentDescription(getKey());
    }

    @Override
    public void setSummary(CharSequence summary) {
        // An empty summary, meaning nothing is stored, is shown as "never".
        if (summary.length() == 0)
            summary = values[0];
        super.setSummary(summary);
    }

    /**
     * Returns the default value to be set for this preference.
     *
     * @param a     The set of attributes.
     * @param index The index of the default value attribute.
     * @return The default value for this preference.
     */
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /**
     * Sets the initial value of the Preference from the persisted value.
     *
     * @param defaultValue The default value for this Preference.
     */
    @Override
    protected void onSetInitialValue(Object defaultValue) {
        super.onSetInitialValue(defaultValue);
        // A missing or unknown stored string maps to index 0, "never".
        String restorePersistedValue = this.getPersistedString(values[0]);
        lastValue = Arrays.asList(values).indexOf(restorePersistedValue == null ? values[0] : restorePersistedValue);
        if (lastValue == -1)
            lastValue = 0;
    }


    /**
     * This callback functions is triggered whenever a dialog for a
     * TimePreference is closed
     *
     * @see DialogCloseListener
     */
    @Override
    public void onDialogClosed(boolean positiveResult, int newIndex) {
        if (positiveResult) {
            // The change listener receives the displayed string and may reject it, in which case
            // nothing is saved.
            if (callChangeListener(values[newIndex])) {
                this.lastValue = newIndex;
                // "Never" is persisted as null rather than as its localized label, so the stored
                // value does not depend on the language.
                persistString(newIndex == 0 ? null : values[newIndex]);
            }
        }
    }
}
