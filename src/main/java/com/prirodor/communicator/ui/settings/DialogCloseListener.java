package com.prirodor.communicator.ui.settings;

/**
 * Override to get dialog's close event.
 */
interface DialogCloseListener {
    /**
     * Implementers receive the dialog outcome and the preference id it belongs to.
     */
    void onDialogClosed(boolean positiveResult, int preferenceId);
}
