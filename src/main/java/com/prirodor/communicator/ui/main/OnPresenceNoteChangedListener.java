package com.prirodor.communicator.ui.main;

/**
 * An interface handling the presence note changes.
 */
interface OnPresenceNoteChangedListener
{
    /**
     * Receives the new note text. Drawer ignores the argument and reads the editor text instead.
     */
    public void onPresenceNoteChanged(String note);
}
