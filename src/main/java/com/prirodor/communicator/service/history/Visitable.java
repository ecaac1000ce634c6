/*
 * Lets history entries accept a HistoryEntryVisitor for visitor dispatch.
 */
package com.prirodor.communicator.service.history;

interface Visitable {
    void accept(HistoryEntryVisitor visitor);
}
