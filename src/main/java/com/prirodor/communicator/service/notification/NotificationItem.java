/*
 * Holds one entry of a grouped notification: the remote party, the text shown for it and how many
 * events have been folded into it. The address book and history entries are transient, so a
 * serialized item keeps only the remote party, the text and the count. When a history entry is
 * attached, getRemoteParty reads the party from that entry instead of the stored field. getText
 * appends the count once it exceeds one.
 */
package com.prirodor.communicator.service.notification;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.HistoryEntry;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    protected transient AddressBookEntry abe;
    protected transient HistoryEntry historyEntry;
    /**
     * Starts at 1 for the event that created the item; increaseAggregationCount adds one for each
     * further event folded in.
     */
    protected int aggregationCount = 1;
    protected String remoteParty;
    protected String text;

    NotificationItem(AddressBookEntry abe, String remoteParty) {
        this.remoteParty = remoteParty;
        // Shows the address book name when an entry exists and its name is non-empty, otherwise
        // the raw remote party.
        text = abe != null && !abe.getName().isEmpty() ? abe.getName() : remoteParty;
        this.abe = abe;
    }

    NotificationItem(HistoryEntry historyEntry) {
        this.abe = historyEntry.getAddressBookEntry();
        this.historyEntry = historyEntry;
        // remoteParty stays null here, so getRemoteParty must read the party from the history
        // entry; the text is the second element of the display-name pair.
        text = historyEntry.getRemoteDisplayName().second;
    }

    NotificationItem(NotificationItem ni) {
        remoteParty = ni.remoteParty;
        text = ni.text;
        aggregationCount = ni.aggregationCount;
    }

    NotificationItem(String remoteParty, String text) {
        this.remoteParty = remoteParty;
        this.text = text;
    }

    public String getRemoteParty() {
        return historyEntry == null ? remoteParty : (
                historyEntry.getChatId() != null ?
                        historyEntry.getChatId().toString() :
                        historyEntry.getRemoteSipUri()
        );
    }

    void setAddressBookEntry(AddressBookEntry abe) {
        this.abe = abe;
    }

    void setText(String text) {
        this.text = text;
    }

    void increaseAggregationCount() {
        ++aggregationCount;
    }

    String getText() {
        // A count above 1 appends a non-breaking space entity and the count, e.g. three aggregated
        // items give "Name&#160;(3)".
        return text + (
            aggregationCount > 1 ?
                    String.format("&#160;(%d)", aggregationCount) :
                    ""
        );
    }

    public AddressBookEntry getAddressBookEntry() {
        return abe;
    }

    public HistoryEntry getHistoryEntry() {
        return historyEntry;
    }

    public int getAggregationCount() { return aggregationCount; }

    public boolean isGroup() { return false; }
}
