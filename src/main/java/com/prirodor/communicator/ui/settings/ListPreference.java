/*
 * Implements a list item whose summary shows the label of the entry matching the given value
 * instead of the raw value.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extended list item which shows current selection in its summary.
 */
public class ListPreference extends androidx.preference.ListPreference {
    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSummary(CharSequence text) {
        // The text is treated as a value. A value missing from the entry values gives index -1 and
        // a null summary.
        int indexOfText = findIndexOfValue(text.toString());
        super.setSummary(indexOfText >= 0 ? getEntries()[indexOfText] : null);
    }
}
