/*
 * Shows a scrolling picker over the labels of TimePreference.values. When the dialog closes, it
 * reports to a DialogCloseListener whether the choice was confirmed and which index was picked.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.preference.PreferenceDialogFragmentCompat;

public class TimeDialog extends PreferenceDialogFragmentCompat {

    private DialogCloseListener dialogCloseListener;
    private NumberPicker picker;

    /**
     * The listener is kept in a field, not in the arguments, so a dialog recreated by the
     * framework has none, and its result is dropped by the null check in onDialogClosed.
     */
    public static TimeDialog newInstance(String key, DialogCloseListener dialogCloseListener) {
        TimeDialog fragment = new TimeDialog();
        fragment.setDialogCloseListener(dialogCloseListener);
        Bundle b = new Bundle(1);
        b.putString("key", key);
        fragment.setArguments(b);
        return fragment;
    }

    public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        picker = new NumberPicker(context);
        // A range of 0 to length-1, with the labels as displayed values, makes the picker value an
        // index into TimePreference.values, where index 0 is "never".
        picker.setMinValue(0);
        picker.setMaxValue(TimePreference.values.length - 1);
        picker.setDisplayedValues(TimePreference.values);
        // The picker opens at the stored time, so setting it without scrolling keeps that time.
        picker.setValue(((TimePreference) getPreference()).getLastValue());
        // Blocks focus on the picker's inner text field, so values are picked by scrolling rather
        // than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (dialogCloseListener != null) {
            // The index is passed on both confirm and cancel; the listener decides what to do from
            // positiveResult.
            dialogCloseListener.onDialogClosed(positiveResult, picker.getValue());
        }
    }
}
