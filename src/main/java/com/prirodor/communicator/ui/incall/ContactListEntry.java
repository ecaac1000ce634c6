/*
 * Pairs an address book entry with the number used for it, plus a speaking flag that starts false.
 */
package com.prirodor.communicator.ui.incall;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;

public final class ContactListEntry {
    public AddressBookEntry abe;
    public String number;
    public Boolean speaking = false;    // If someone is speaking

    public ContactListEntry(final AddressBookEntry abe, final String number) {
        this.abe = abe;
        this.number = number;
    }
}
