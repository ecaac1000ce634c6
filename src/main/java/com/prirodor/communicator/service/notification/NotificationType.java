/*
 * Kinds of grouped notification: chats, missed calls and presence requests.
 */
package com.prirodor.communicator.service.notification;

public enum NotificationType {
    Chats,
    MissedCalls,
    PresenceRequests,
}
