/*
 * Callback that a search row uses to ask for a new contact to be created.
 */
package com.prirodor.communicator.ui.search;

public interface OnCreateNewContactListener {
    void createNewContact();
}
