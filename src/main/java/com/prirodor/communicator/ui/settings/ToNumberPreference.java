package com.prirodor.communicator.ui.settings;

/**
 * Item behind the number dialog of a call forward to another number; it stores the number under
 * its key, "<forward key>_toNumber".
 */
public class ToNumberPreference extends CallForwardEditTextPreference {
    public ToNumberPreference(CallForwardPreference callForwardPreference) {
        super(callForwardPreference);
    }
}
