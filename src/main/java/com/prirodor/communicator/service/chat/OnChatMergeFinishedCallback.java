/*
 * Listener with one method taking an unread events count and another taking no arguments.
 */
package com.prirodor.communicator.service.chat;

public interface OnChatMergeFinishedCallback {
    void onChatMergeFinished(int unreadEventsCount);
    void onChatToBeRefreshed();
}
