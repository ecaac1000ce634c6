package com.prirodor.communicator.ui.settings;

/**
 * Item behind the timeout dialog of a call forward; it stores the seconds under its key,
 * "<forward key>_timeout".
 */
public class TimeoutPreference extends CallForwardEditTextPreference {
    public TimeoutPreference(CallForwardPreference callForwardPreference) {
        super(callForwardPreference);
    }
}
