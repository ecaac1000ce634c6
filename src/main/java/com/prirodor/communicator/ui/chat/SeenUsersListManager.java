package com.prirodor.communicator.ui.chat;

/**
 * Opens the list of the users whose last seen message is the given one.
 */
public interface SeenUsersListManager {
    void openSeenUsersActivity(String messageId);
}
