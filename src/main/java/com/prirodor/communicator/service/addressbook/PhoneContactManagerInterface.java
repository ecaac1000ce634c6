package com.prirodor.communicator.service.addressbook;

import android.util.Pair;

import java.util.List;

/**
 * Provides access to contacts created and managed by the default phone app.
 */
public interface PhoneContactManagerInterface {
    /**
     * Fetches all local contacts with fresh contact information if no previous local
     * state exists. Otherwise returns additions/updates of any previously fetched local
     * contact and a list of deleted or no-more-need-to-merge local contact ids.
     * @return contacts to merge, and a list of local contacts not to merge (previously
     * merged, now no more need to merge)
     */
    public Pair<List<PhoneContact>, List<String>> fetchContacts();

    /**
     * @param contactId of the requested contact
     * @return null if the contact does not exist any more
     */
    public PhoneContact getContactById(String contactId);

    /**
     * Resets internal list of local contacts, fetching again will return all contacts.
     * @see #fetchContacts()
     */
    public void reset();

    /**
     * Asynchronously check which shortcuts are affected by new Prirodor numbers
     * and add/remove shortcuts from phone address book accordingly.
     */
    public void updateShortcutsInPhone();
}
