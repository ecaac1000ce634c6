/*
 * Edits the text of a TimeoutPreference. When the dialog closes, it removes that preference from
 * its screen and hands the result to the CallForwardPreference that owns it.
 */
package com.prirodor.communicator.ui.settings;

import android.os.Bundle;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * Dialog to edit a TimeoutPreference
 */
public class TimeoutDialogFragment extends EditTextPreferenceDialogFragmentCompat {

    public static TimeoutDialogFragment newInstance(String key) {
        final TimeoutDialogFragment fragment = new TimeoutDialogFragment();
        final Bundle b = new Bundle(1);
        // The base dialog fragment looks up its preference from the "key" argument.
        b.putString("key", key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Runs first so that, on confirm, the entered text is already stored and p.getText()
        // returns it.
        super.onDialogClosed(positiveResult);
        TimeoutPreference p = (TimeoutPreference) getPreference();
        PreferenceScreen screen = p.getCallForwardPreference().getPreferenceScreen();
        // The preference is removed on both confirm and cancel.
        screen.removePreference(p);
        p.getCallForwardPreference().applyTimeout(positiveResult, p.getText(), p.getKey());
    }

}
