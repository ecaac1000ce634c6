/*
 * Represents a conference call in the history and keeps every participant except ourselves as a
 * member. It can be built from a native call history item, using each member's number and name, or
 * from a set of SIP URIs, using empty names. Both paths drop our own URI after normalizing each
 * address against our domain. When nothing names the conference, a localized default conference
 * name is used, and the entry always reports multiple remote parties and the shared "more
 * participants" address book entry.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;
import android.util.Pair;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.sipclient.CallHistoryItem;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ConferenceHistoryEntry extends CallHistoryEntry {

    public ConferenceHistoryEntry(CallHistoryItem chi, AddressBookManager abManager, Context context,
                                  Communicator communicator) {
        super(chi, context, communicator);
        for (int i=0; i<chi.getM_members().size(); i++) {
            com.prirodor.communicator.sipclient.Contact contact = chi.getM_members().get(i);
            // The number is normalized against our domain only for the comparison with our own
            // URI; the member is stored with its number as received.
            if (!SipUri.normalizeRemoteParty(contact.getM_number(), communicator.getDomainName()).
                    equals(communicator.getOwnUri()))
                getMembers().add(new HistoryEntry.Contact(contact.getM_number(), contact.getM_name()));
        }
    }

    public ConferenceHistoryEntry(String contactNumber, HistoryEntry.Direction direction, Set<String> members,
                                  Date startTime, long endTime, AddressBookManager abManager, Context context,
                                  Communicator communicator) {
        super(contactNumber, direction, startTime, endTime, context, communicator);
        // Excludes ourselves the same way as the other constructor. No names are known on this
        // path, so each member gets an empty name.
        for (String sipUri: members) {
            if (!SipUri.normalizeRemoteParty(sipUri, communicator.getDomainName()).
                    equals(communicator.getOwnUri()))
                getMembers().add(new HistoryEntry.Contact(sipUri, ""));
        }
    }

    @Override
    public Type getType() {
        return HistoryEntry.Type.Conference;
    }

    @Override
    public Pair<String, String> getRemoteDisplayName() {
        Pair<String, String> superResult = super.getRemoteDisplayName();
        // Keeps the superclass result whenever its name part is non-empty. Only an empty name is
        // replaced: the localized conference name is returned with null as the first part.
        if (!superResult.second.isEmpty())
            return superResult;
        return new Pair<>(null, getContext().getString(R.string.ui_history_conference_name));
    }

    @Override
    public List<Contact> getContacts() {
        // With no members left and a conference number as the contact, returns a new one-element
        // list holding a placeholder contact with an empty number and the localized conference
        // name.
        if (getMembers().isEmpty() && getContact().isConferenceNumber()) {
            List<Contact> contacts = new ArrayList<>();
            contacts.add(new Contact("", getContext().getResources().getString(R.string.ui_history_conference_name)));
            return contacts;
        }
        return super.getContacts();
    }

    @Override
    public AddressBookEntry getAddressBookEntry() {
        return AddressBookEntry.getMoreParticipantsEntry(getContext());
    }

    @Override
    protected boolean isMultipleRemoteParties() {
        return true;
    }
}
