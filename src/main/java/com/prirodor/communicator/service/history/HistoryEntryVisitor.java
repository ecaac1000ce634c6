/*
 * Visitor interface with a single callback, for call history entries.
 */
package com.prirodor.communicator.service.history;

interface HistoryEntryVisitor {
    void visit(CallHistoryEntry entry);
}
