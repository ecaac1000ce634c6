package com.prirodor.communicator.ui.settings;

import android.os.Bundle;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;

/**
 * Dialog to enter the number of a ToNumberPreference
 */
public class ToNumberDialogFragment extends EditTextPreferenceDialogFragmentCompat {

    /**
     * The key goes into the bundle so the base dialog can find its preference.
     */
    public static ToNumberDialogFragment newInstance(String key) {
        final ToNumberDialogFragment fragment = new ToNumberDialogFragment();
        final Bundle b = new Bundle(1);
        b.putString("key", key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // super stores a confirmed number in the preference before p.getText() reads it.
        super.onDialogClosed(positiveResult);
        ToNumberPreference p = (ToNumberPreference) getPreference();
        p.getCallForwardPreference().getPreferenceScreen().removePreference(p);
        // The forward takes the number, or gets its value from before the choice back.
        p.getCallForwardPreference().applyValue(positiveResult, p.getText());
    }
}
