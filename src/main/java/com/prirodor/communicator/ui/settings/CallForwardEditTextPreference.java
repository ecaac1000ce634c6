package com.prirodor.communicator.ui.settings;

/**
 * Hidden item behind a dialog of a call forward. It lives on the forward's screen only while its
 * dialog is open, since the dialog finds its preference there by key; the dialog removes it.
 */
abstract class CallForwardEditTextPreference extends androidx.preference.EditTextPreference {
    private final CallForwardPreference callForwardPreference;

    CallForwardEditTextPreference(CallForwardPreference callForwardPreference) {
        super(callForwardPreference.getContext());
        this.callForwardPreference = callForwardPreference;
        setVisible(false);
        callForwardPreference.getPreferenceScreen().addPreference(this);
    }

    public CallForwardPreference getCallForwardPreference() {
        return callForwardPreference;
    }
}
