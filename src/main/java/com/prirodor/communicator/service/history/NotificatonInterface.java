package com.prirodor.communicator.service.history;

/**
 * Interface class for obtaining all additional information needed from for call notifications, etc.
 */

public interface NotificatonInterface {
    /**
     * Creates a missed-event notification for a history entry.
     */
    void addMissedNotification(HistoryEntry call);
    /**
     * Clears the missed notification tied to a call ID.
     */
    void acknowledgeMissedCallEvent(String callId);
}
