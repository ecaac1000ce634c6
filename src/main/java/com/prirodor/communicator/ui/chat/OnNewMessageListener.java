package com.prirodor.communicator.ui.chat;

/**
 * Package-private callback with one method, onNewMessage, that takes no arguments.
 */
interface OnNewMessageListener {
    void onNewMessage();
}
