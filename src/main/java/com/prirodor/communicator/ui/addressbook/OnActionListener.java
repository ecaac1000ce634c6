/*
 * Actions a contact row triggers from its call button, contact control click and avatar click;
 * historyEntry is null unless the row came from a search history hit.
 */
package com.prirodor.communicator.ui.addressbook;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.HistoryEntry;

public interface OnActionListener {
    void startAudioCall(AddressBookEntry entry, HistoryEntry historyEntry);
    void startProfileActivity(AddressBookEntry entry, HistoryEntry historyEntry);
    void startChatActivity(AddressBookEntry entry, HistoryEntry historyEntry);
}
