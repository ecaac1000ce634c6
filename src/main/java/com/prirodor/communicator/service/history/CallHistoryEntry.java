/*
 * Builds call history entries either from a SIP client call record or from stored fields, and the
 * static create methods send conference calls to ConferenceHistoryEntry. The record-based
 * constructor maps the client direction, marks missed calls and, for P2P-forwarded calls, builds
 * contacts for the connected party, the original caller and the transferer, adding a "sip:" prefix
 * where it is missing. A duration of -1 means the length is unknown. update copies forwarding data
 * from a newer entry, and getContactsToRefreshWithAddressBookEntry returns these extra contacts
 * after the base contacts so address book changes reach them too.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.sipclient.CallHistoryItem;
import com.prirodor.communicator.sipclient.CallType;
import com.prirodor.communicator.utils.ConcatIterator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CallHistoryEntry extends HistoryEntry {

    public static CallHistoryEntry create(CallHistoryItem item, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        // A call counts as a conference if the remote number is a conference number or the record
        // lists at least one member.
        if(PhoneNumber.isConference(item.getM_remote().getM_number()) || item.getM_members().size() > 0) {
            return new ConferenceHistoryEntry(item, addressBookManager, context, communicator);
        } else {
            return new CallHistoryEntry(item, context, communicator);
        }
    }

    /**
     * sipAddress alone picks the subclass; callNumbers and addressBookManager are only passed on
     * to the conference branch.
     */
    public static CallHistoryEntry create(String abEntryNumber, Direction direction, Set<String> callNumbers, Date date, long duration, AddressBookManager addressBookManager, Context context, boolean sipAddress, Communicator communicator) {
        return sipAddress ?
                new ConferenceHistoryEntry(abEntryNumber, direction, callNumbers, date, duration, addressBookManager, context, communicator) :
                new CallHistoryEntry(abEntryNumber, direction, date, duration, context, communicator);
    }

    /**
     * The single-element set holds displayName, which is also passed as the entry id; sipAddress
     * is false, so this path always yields a plain call entry.
     */
    public static CallHistoryEntry create(Direction direction, String displayName, Date date, long duration, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        Set<String> callPhoneNumbers = new HashSet<>();
        callPhoneNumbers.add(displayName);
        return create(displayName, direction, callPhoneNumbers, date, duration, addressBookManager, context, false, communicator);
    }

    public static CallHistoryEntry create(Direction direction, String abEntryName, Date date, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        // Passes -1 as the duration, so hasValidDuration is false on the result.
        return create(direction, abEntryName, date, -1, addressBookManager, context, communicator);
    }

    @Override
    public Type getType() {
        return Type.Call;
    }

    public boolean hasValidDuration() {
        // Only the -1 sentinel counts as invalid; entries built from a call record take their
        // length from the record, which can be 0.
        return this.duration != -1;
    }

    public long getDuration() {
        return this.duration;
    }

    public boolean isForwarded() {
        return isForwarded;
    }

    public Contact getConnectedContact() {
        return connectedContact;
    }

    public Contact getTransferer() {
        return transferer;
    }

    public Contact getOriginalCaller() {
        return originalCaller;
    }

    @Override
    public void update(HistoryEntry update) {
        // Base fields are updated first; forwarding fields are copied only from another call
        // entry, and nulls are copied as well, so an update from a non-forwarded call clears them.
        super.update(update);
        if(update instanceof CallHistoryEntry) {
            CallHistoryEntry item = (CallHistoryEntry)update;
            this.isForwarded = item.isForwarded;
            this.connectedContact = item.connectedContact;
            this.transferer = item.transferer;
            this.originalCaller = item.originalCaller;
        }
    }

    @Override
    public Iterator<Contact> getContactsToRefreshWithAddressBookEntry() {
        List<Contact> forwardedContacts = new ArrayList<>();
        if(transferer != null) forwardedContacts.add(transferer);
        if(originalCaller != null) forwardedContacts.add(originalCaller);
        if(connectedContact != null) forwardedContacts.add(connectedContact);

        // Yields the base contacts first, then the transferer, the original caller and the
        // connected contact in that order, skipping any that are null.
        return new ConcatIterator<>(getContacts().iterator(), forwardedContacts.iterator());
    }

    protected CallHistoryEntry(CallHistoryItem item, Context context, Communicator communicator) {
        // Every client direction other than Outgoing, including Missed, becomes Incoming here;
        // missed status is recorded separately by setMissedAndDuration.
        super(item.getM_remote().getM_number(), item.getM_remote().getM_name(),
                item.getM_direction() == com.prirodor.communicator.sipclient.Direction.Outgoing ? Direction.Outgoing : Direction.Incoming,
                item.getM_date(), context, communicator);
        setMissedAndDuration(item);

        if (item.getM_type() == CallType.P2PForwarded) {
            isForwarded = true;
            String connectedNumber = item.getM_connectedNumber();
            // An empty number leaves the field null; otherwise "1001" becomes "sip:1001", and
            // "sip:1001" is kept as it is.
            if (!connectedNumber.isEmpty()) {
                if (!connectedNumber.startsWith("sip:"))
                    connectedNumber = "sip:" + connectedNumber;

                this.connectedContact = new Contact(connectedNumber, "");
            }
            String originalCallingNumber = item.getM_originalCallingNumber();
            if (!originalCallingNumber.isEmpty()) {
                if (!originalCallingNumber.startsWith("sip:"))
                    originalCallingNumber = "sip:" + originalCallingNumber;

                this.originalCaller = new Contact(originalCallingNumber, "");
            }
            // The transferer keeps the name from the client contact, while the connected party and
            // the original caller get an empty name.
            com.prirodor.communicator.sipclient.Contact transfererContact = item.getM_transferer();
            if(transfererContact != null) {
                String number = transfererContact.getM_number();
                if (!number.startsWith("sip:"))
                    number = "sip:" + number;

                this.transferer = new Contact(number, transfererContact.getM_name());
            }
        }
    }

    protected CallHistoryEntry(String id, Direction direction, Date date, long duration, Context context, Communicator communicator) {
        // Entries built from stored fields get an empty display name, no forwarding data and are
        // never marked missed here.
        super(id, "", direction, date, context, communicator);
        this.duration = duration;
    }

    @Override
    public void accept(HistoryEntryVisitor visitor) {
        visitor.visit(this);
    }

    private void setMissedAndDuration(CallHistoryItem item) {
        // An outgoing call of length 0 was not answered and counts as missed, as does any call
        // with the Missed direction; an incoming call of length 0 is not marked.
        if ((item.getM_direction() == com.prirodor.communicator.sipclient.Direction.Outgoing && item.getM_length() == 0) ||
                item.getM_direction() == com.prirodor.communicator.sipclient.Direction.Missed) {
            setMissed();
        }
        this.duration = (int)item.getM_length();
    }

    /**
     * -1 means unknown; see hasValidDuration.
     */
    private long duration;
    private boolean isForwarded;
    private Contact connectedContact;
    private Contact transferer;
    private Contact originalCaller;
}
