package com.prirodor.communicator.service.history;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.utils.DateTime;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base for all history list entries. equals() matches with a date tolerance, and compareTo()
 * orders pinned entries first, then newest first.
 */
public abstract class HistoryEntry implements Comparable<HistoryEntry>,Visitable {

    private static final String TAG = "HistoryEntry";
    /**
     * Dates closer than this count as the same event in equals(). For example, 12:00:00.0 and
     * 12:00:09.9 match, but 12:00:00 and 12:00:10 do not.
     */
    public static final long    CLOCK_TOLERANCE  = 10 * 1000; // 10 seconds

    // Little boolean flag to tell if this entry was already seen or not
    private boolean         seen          = true;
    private Contact         contact;
    protected boolean       pinned        = false; // "overrides" date for sorting/compare
    private Direction       direction;
    private boolean         missed;
    protected Date          date;
    private List<Contact>   members       = new ArrayList<>();
    private ChatID          chatId;
    private boolean         isGroupChat   = false;  // Flag to tell the history that this entry is a group chat
    private String          groupName;              // The name of the group or null if it has none

    /**
     * The remote SIP URI in a normalized form, not to be used for display!
     */
    private String normalizedSipUri;
    private Context context;

    private final Communicator communicator;


    /*
     * Constructors for subclasses
     */
    public HistoryEntry(String number, String name, Direction direction, Date date, Context context, Communicator communicator) {
        // Must be assigned first: the Contact constructor and setNormalizedSipUri() both read
        // communicator.getDomainName().
        this.communicator = communicator;

        contact = new Contact(number, name);
        this.direction = direction;
        this.missed = false;
        this.date = date;
        this.context = context;
        setNormalizedSipUri();
    }


    /**
     * Multi-party constructor. memberUris must not be null. If memberNames is given, it is read by
     * the same index and needs at least as many items; if it is null, every member gets an empty
     * name.
     */
    public HistoryEntry (String number, Direction direction, List<String> memberUris, Date date, Context context, String fromDisplayName, ChatID chatId, List<String> memberNames, Communicator communicator) {
        this.communicator = communicator;

        contact = new Contact(number, fromDisplayName);
        this.direction = direction;
        this.missed = false;
        this.date = date;
        this.context = context;
        this.chatId = chatId;
        setNormalizedSipUri();

        // The own URI is never added as a member, so a list holding only ourselves leaves members
        // empty and getContacts() falls back to the primary contact.
        for (int i = 0; i < memberUris.size(); ++i)
            if (!memberUris.get(i).equals(communicator.getOwnUri()))
                members.add(new Contact(memberUris.get(i), memberNames == null ? "" : memberNames.get(i)));
    }


    protected Context getContext () {
        return context;
    }

    /**
     * The primary contact of this call, also see {@link #getContacts()}
     */
    public Contact getContact () {
        return contact;
    }

    public String getRemoteUri() {
        return contact.number;
    }

    public String getRemoteSipUri()
    {
        return normalizedSipUri;
    }

    public boolean isMe()
    {
        return getCommunicator().isMe(getRemoteUri());
    }

    public void setRemoteUri(String remoteUri) {
        this.contact.number = remoteUri;
        setNormalizedSipUri();
    }

    public void setGroupChat (String groupName) {
        this.isGroupChat = true;
        this.groupName = groupName; // Will be null if group has no name
    }

    // now declare specific types in subclasses
    public abstract Type getType();

    /**
     * The date tolerance makes this relation non-transitive: A and C 15 s apart can each equal a B
     * between them. getRemoteSipUri() must not be null on either side.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HistoryEntry))
            return false;

        final HistoryEntry otherEntry = (HistoryEntry)other;
        return (otherEntry.getType() == this.getType() &&
                otherEntry.getDirection() == this.getDirection() &&
                otherEntry.getRemoteSipUri().equals(this.getRemoteSipUri()) &&
                Math.abs(otherEntry.getDate().getTime() - this.getDate().getTime()) < CLOCK_TOLERANCE &&
                otherEntry.getMembers().equals(this.getMembers()) &&
                this.getCommunicator() == otherEntry.getCommunicator() &&
                otherEntry.isGroupChat() == this.isGroupChat && (
                        (otherEntry.getGroupName() == null && this.groupName == null) ||
                        (otherEntry.getGroupName() != null && this.groupName != null && otherEntry.getGroupName().equals(this.groupName)))
        );
    }

    /**
     * Result is negated, so an ascending sort puts pinned entries first. Within the same pinned
     * state, entries without a date come first, then the newest to the oldest.
     */
    @Override
    public int compareTo(HistoryEntry o) {
        int result;

        if (pinned == o.pinned) {
            if (date == null) {
                result = (o.date == null) ? 0 : 1;
            } else if (o.date != null) {
                result = date.compareTo(o.date);
            } else {
                result = -1;
            }
        } else {
            result = pinned ? 1 : -1;
        }

        return -result;
    }

    /**
     * Never empty. Without members this is an immutable single-element list of the primary
     * contact, so callers must not modify the result.
     */
    public List<Contact> getContacts() {
        return this.members.isEmpty() ? Collections.singletonList(contact) : members;
    }

    /**
     * Contacts are updated in place through setEntry(); the iterator is not used to add or remove
     * items.
     */
    public Iterator<Contact> getContactsToRefreshWithAddressBookEntry() {
        return getContacts().listIterator();
    }

    public final List<Contact> getMembers() {
        return members;
    }

    /**
     * Prefers the contact URI of the address book entry's Mccn contact when it has one, else the
     * stored number. Same rule as getMembersAsStringArray().
     */
    public List<String> getMembersAsStringList() {
        List<String> members = new ArrayList<>();
        for (Contact member: this.members) {
            members.add(member.getEntry() != null && member.getEntry().hasMccnContactUri() ? member.getEntry().getMccnContact().getContactUri() : member.getNumber());
        }
        return members;
    }

    public String[] getMembersAsStringArray() {
        String members[] = new String[this.members.size()];
        for (int i = 0; i < this.members.size(); ++i) {
            Contact contact = this.members.get(i);
            members[i] = (contact.entry != null && contact.entry.hasMccnContactUri() ? contact.entry.getMccnContact().getContactUri() : this.members.get(i).getNumber());
        }
        return members;
    }


    /*
    The user parts of the primary contact and of all members
     */
    public List<PhoneNumber> getPhoneNumbers() {
        // The primary contact comes first, then every member, so a number can appear twice if the
        // primary contact is also a member.
        List<PhoneNumber> phoneNumbers = new ArrayList<>();
        SipUri uri = new SipUri(getContact().getNumber());
        phoneNumbers.add(new PhoneNumber(uri.getUser()));

        for (Contact c : members) {
            uri = new SipUri(c.number);
            phoneNumbers.add(new PhoneNumber(uri.getUser()));
        }

        return phoneNumbers;
    }

    public Direction getDirection() {
        return direction;
    }
    public void setDirection (Direction direction) {
        this.direction = direction;
    }

    public boolean isMissed() {
        return missed;
    }
    public void setMissed () {
        this.missed = true;
    }

    public Date getDate() {
        return date;
    }
    public void setDate (Date date) {
        this.date = date;
    }

    public String toString() {
        return "History entry: contacts: "+members+", date: "+date+", direction: "+direction.toString();
    }

    public ChatID getChatId () {
        return chatId;
    }
    public void setChatId(ChatID chatId) {
        this.chatId = chatId;
    }

    public String getContactNumber () {
        return getContact().getNumber();
    }


    /**
     * Returns the contact name of this call entry as it must be displayed to the user. Note that the result may be null!
     */
    public String getContactName() {
        return getContactName(true);
    }

    /**
     * Returns the contact name of this call entry as it must be displayed to the user. Note that the result may be null!
     * @param translateYou flag if the user respectively the internal name "You" must be translated to the application language.
     * @return a String containing the contact name. May be null.
     */
    public String getContactName(boolean translateYou) {
        // "You" is returned only when an address book entry exists; our own URI without an entry
        // falls through to the display name.
        CommunicatorManager service = CommunicatorManager.getInstance();
        // if a local contact is available
        if (getContact().getEntry() != null){
            if (translateYou && (getContact().getEntry().equals(service.getAddressBookManager().getMyself()) || getContact().getNumber().equals(communicator.getOwnUri()))){
                return context.getString(R.string.you);
            }
        }
        return getContact().getDisplayName();
    }

    /**
     * Obtain the display name of the remote party in a form to be used to display to the user.
     * @return a Pair(phone number type for local numbers, name); the first part may be null.
     */
    public Pair<String,String> getRemoteDisplayName() {
        // A non-empty group name overrides all per-party resolution and carries no number type.
        if(isGroupChat && (groupName != null && !groupName.isEmpty())) {
            return new Pair<>(null, groupName);
        }

        // Private numbers and contacts without a name are resolved party by party
        if(contact.isPrivateNumber() || TextUtils.isEmpty(contact.getName())){
            StringBuilder names = new StringBuilder();

            // With several parties, names are joined as a buddy list and no number type is
            // reported.
            boolean useBuddyList = isMultipleRemoteParties();

            // A multi-party entry whose members are all gone (for example, only ourselves) shows
            // an empty name.
            if(useBuddyList && getMembers().isEmpty()){
                return new Pair<>(null, "");
            }

            // Set only in single-party mode; if several contacts are iterated, the last one wins.
            String pnType = null;
            for (Contact member : getContacts()) {
                AddressBookEntry entry = member.entry; // Contact entry of this member
                if (member.isPrivateNumber()) {
                    // "Private" or "Number is withheld"
                    StringUtils.appendBuddyList(names, useBuddyList, getContext().getString(R.string.ui_history_private_number_name));
                } else if (entry != null) {
                    // The contact name of this party from the address book
                    if (!TextUtils.isEmpty(entry.getName())) {
                        StringUtils.appendBuddyList(names, useBuddyList, entry.getName());
                    }
                } else {
                    // No contact is available for this party, so use its name or else the user part of its URI
                    StringUtils.appendBuddyList(names, useBuddyList, TextUtils.isEmpty(member.name)? new SipUri(member.number).getUser() : member.name);
                }

                // We shall report only one phone number type
                if (!useBuddyList) {
                    if (getType() == Type.ChatConversation || getType() == Type.PresenceAuthRequest) {
                        // This is a chat so we have different handling of the phone number type
                        // The number is not a phone number but a SIP URI instead (including a domain part!)
                        pnType = member.number;
                        int colon = pnType.indexOf(':');
                        if (colon > 0) {
                            pnType = pnType.substring(colon + 1);
                        }
                        int www = pnType.indexOf('@');
                        String domain = null;
                        if (www > 0) {
                            domain = pnType.substring(www + 1);
                        }

                        // With an entry, the user part is looked up and the URI is replaced by
                        // that number's display type.
                        if ((entry != null)) {
                            if (domain != null) {
                                pnType = pnType.substring(0, www);
                            }
                            PhoneNumber phoneNumber = entry.getNumber(pnType);
                            if (phoneNumber != null) {
                                pnType = phoneNumber.getTypeToDisplay(context);
                            }
                        } else {
                            // If we do not have a contact for that number but the domain is the same as ours, we strip it from the number to display
                            if ((domain != null && domain.equals(communicator.getDomainName()))) {
                                pnType = pnType.substring(0, www);
                            }
                        }
                    } else {
                        if (member.isPrivateNumber()) {
                            // "Private number"
                            pnType = getContext().getString(R.string.ui_history_private_number_number);
                        } else if (member.entry != null) {
                            // Find the phone number type of that number used for our call
                            PhoneNumber phoneNumber = member.entry.getNumber(member.number);
                            if (phoneNumber != null) {
                                // Number description for this number (e.g. "Office mobile")
                                pnType = phoneNumber.getTypeToDisplay(getContext());
                            }
                        }
                    }
                }
            }

            return new Pair<>(pnType, names.toString());
        }

        // We have a contact name: prefer the address book name together with the number type
        AddressBookEntry entry = contact.getEntry();
        // A number type is shown only when the entry holds this exact number and has a non-empty
        // name; otherwise the raw contact name is returned without a type.
        if (entry != null && contact.number != null) {
            PhoneNumber number = entry.getNumber(contact.number);
            if (number != null && !TextUtils.isEmpty(entry.getName())) {
                return new Pair<>(number.getTypeToDisplay(getContext()), entry.getName());
            }
        }

        return new Pair<>(null, contact.getName());
    }

    public AddressBookEntry getAddressBookEntry() {
        return getContact().getEntry();
    }

    /*
    little boolean flag to tell if this entry was already seen or not
     */
    public boolean isSeen () {
        return seen;
    }
    public void setSeen (boolean seen) {
        this.seen = seen;
    }
    /*
     * call this to see if this call can be aggregated with and added as a sub call to "entry". This means it should appear nested under
     * "entry" in the call list.
     */
    boolean canBeAggregatedWith (HistoryEntry entry) {
        // Conferences aggregate regardless of direction. Parties match by chat ID when this entry
        // has one, else by equal contact lists using Contact.equals().
        return DateTime.isSameDay(entry.getDate(), getDate()) &&
        entry.getType().equals(getType()) &&
        (entry.getDirection().equals(getDirection()) || getType().equals(Type.Conference)) &&
                (getChatId() != null && getChatId().equals(entry.getChatId()) || entry.getContacts().equals(getContacts())) &&
        entry.isSeen() == isSeen() &&
        entry.isMissed() == isMissed() &&
        entry.isGroupChat() == isGroupChat;
    }

    /*
     * The following methods have a hard-coded default behavior, which can be overwritten in subclasses if needed
     */

    /**
     * Default name resolution method used as fallback, override this as a whole if complete own handling is needed
     */
    public String getName() {
        return contact.getDisplayName();
    }

    /*
     * Default implementation, overwrite if needed (calls with additional members, chats, etc)
     */
    protected boolean isMultipleRemoteParties () {
        return false;
    }

    /**
     * Replaces identity fields only; date, direction, missed, seen and pinned are kept. Because
     * getContacts() is never empty, members is non-empty afterwards and may be an immutable
     * single-element list.
     */
    public void update (HistoryEntry entry) {
        this.contact = entry.getContact();
        this.chatId = entry.getChatId();
        this.members = entry.getContacts();
        this.isGroupChat = entry.isGroupChat();
        this.groupName = entry.getGroupName();
        setNormalizedSipUri();
    }

    /**
     * Exact string match on the stored number, without normalization; returns null when nothing
     * matches.
     */
    public Contact getContact(String remoteUri) {
        List<Contact> entries = getContacts();
        for (Contact contact : entries){
            if(contact.number.equals(remoteUri)) return contact;
        }
        return null;
    }

    public AddressBookEntry getAddressBookEntry(String remoteUri) {
        Contact contact = getContact(remoteUri);
        return contact!=null? contact.entry : null;
    }

    public boolean isGroupChat () {
        return isGroupChat;
    }

    public String getGroupName () {
        return groupName;
    }

    /**
     * Must be called whenever contact.number changes, or equals() compares a stale URI.
     */
    private void setNormalizedSipUri() {
        this.normalizedSipUri = SipUri.normalizeRemoteParty(contact.number, communicator.getDomainName());
    }

    public enum Type {
        Call,
        Conference,
        ChatMessage,
        ChatConversation,
        PresenceAuthRequest;
    }

    public enum Direction {
        NotApplicable,
        Incoming,
        Outgoing
    }

    public Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Does nothing here; subclasses that need visiting override it.
     */
    @Override
    public void accept(HistoryEntryVisitor visitor) {

    }

    /**
     * Inner class because lookup and equals() need the outer entry's communicator domain.
     */
    public class Contact {

        private String number;         // We could have a SipUri or just a raw number
        private String name;           // We could have SipUri, raw number or some strange name there!

        private AddressBookEntry entry; // Contact entry. Might be null

        public Contact (String number, String name) {
            this.number = number;
            this.name   = name;

            // As soon as an address book entry is found, we add it to the contact as it has priority over the
            // name but do not change the contact name itself
            AddressBookManager mgr = CommunicatorManager.getInstance().getAddressBookManager();
            // The buddy lookup comes first; the number lookup is tried only when it finds nothing.
            // RefreshAbeInEntries uses the same order.
            if ((entry = mgr.getAddressBookEntryForBuddy(number)) == null) {
                entry = mgr.lookupContactByNumber(new SipUri(number).getNumber(communicator.getDomainName()));
            }
        }

        public AddressBookEntry getEntry() {
            return entry;
        }

        public void setEntry (AddressBookEntry entry) {
            this.entry = entry;
        }

        public void resetEntry () {
            this.entry = null;
        }

        // We provide our own equals op here:
        public boolean equals(Object that) {
            // Two contacts are equal if they have the same address book entry, the same normalized
            // URI, or user parts that PhoneNumberUtils.compare() treats as the same number.
            return (that instanceof Contact) &&
                    ((entry != null && entry.equals(((Contact) that).entry))
                    || SipUri.normalizeRemoteParty(number, HistoryEntry.this.communicator.getDomainName()).equals(SipUri.normalizeRemoteParty(((Contact) that).number, HistoryEntry.this.communicator.getDomainName()))
                    || PhoneNumberUtils.compare(new SipUri(number).getUser(), new SipUri((((Contact) that).number)).getUser()));
        }

        // We must provide hashCode as well here:
        public int hashCode() {
            return (entry != null? entry.hashCode() : number.hashCode());
        }

        /**
         * Check if contact is a private one
         * @return true if this is a private contact
         */
        public boolean isPrivateNumber() {
            return PhoneNumber.isPrivate(number);
        }

        /**
         * Check if contact is a conference URI
         * @return true if this is a conference contact
         */
        public boolean isConferenceNumber () { return PhoneNumber.isConference(number); }

        @Override
        public String toString() {
            return "" + number + "("+name+")" + ", entry: " + entry ;
        }

        /**
         * Precedence: address book name, then stored name, then the raw number.
         */
        public String getDisplayName() {
            if (entry != null && !TextUtils.isEmpty(entry.getName()))
                return entry.getName();
            if (!TextUtils.isEmpty(name))
                return name;
            return number;
        }

        public String getName () {
            return name;
        }

        public String getNumber () {
            return number;
        }
    }
}
