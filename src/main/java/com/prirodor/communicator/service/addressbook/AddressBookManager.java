/*
 * Maintains the app's contact list by combining entries stored in the database, server address
 * books and phone contacts, and indexes them by URI, by contact id and by phone number. Two
 * derived lists are built from the address book: VIP contacts and ranked frequently called
 * contacts. init loads the stored entries, and mergeAndSetAddressBook returns a task that builds a
 * MergeResult and posts applyMergeResult to the main looper, which swaps in the new lists and
 * maps. While mergingFinished is false, presence and buddy-list updates are buffered and replayed
 * once the merge is applied. UI code is told about changes through local broadcasts.
 */
package com.prirodor.communicator.service.addressbook;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.database.Database;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.AddressBook;
import com.prirodor.communicator.sipclient.AddressBookIterator;
import com.prirodor.communicator.sipclient.AddressBooks;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.BuddyInfoList;
import com.prirodor.communicator.sipclient.Picture;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;
import com.prirodor.communicator.utils.Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Being a ContentObserver lets phone-contact changes reach onChange, which starts a new
 * address-book change only when no merge is running.
 */
public class AddressBookManager extends ContentObserver {

  private static final String TAG = "AddressBookManager";

  /**
   * Caps the frequently called list in both the incremental update and the full rebuild.
   */
  private static final int FREQUENTLY_CALLED_CONTACTS_LIMIT = 5;

  private Database database;
  private Context context;

  private CallHistoryManager callHistoryManager;
  private ChatHistoryManager chatHistoryManager;

  private PhoneContactManagerInterface phoneContactManager;
  private VIPContactManagerInterface vipManager;

  private String domainName;

  /**
   * Uses the default locale at construction time, so name ordering follows that locale even if the
   * locale changes later.
   */
  private final Collator collator = Collator.getInstance(Locale.getDefault());

  /**
   * Set only through addressBookInitialized(); init resets it to false.
   */
  private boolean addressBookInitialized = false;
  /**
   * False from init or mergeAndSetAddressBook until applyMergeResult runs; while false, presence
   * updates are buffered and onChange is ignored.
   */
  private boolean mergingFinished = false;
  /**
   * One list per ContactListType, looked up by ordinal. The lists are cleared and refilled in
   * place, never replaced, so callers that keep a reference from getAddressBook() and similar
   * getters see later contents.
   */
  private final List<CopyOnWriteArrayList<AddressBookEntry>> contactLists = new ArrayList<>();
  /**
   * Replaced as a whole in init and applyMergeResult rather than changed in place, so readers
   * never see a half-built index.
   */
  private ConcurrentHashMap<String, AddressBookEntry> contactsByUri = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, AddressBookEntry> contactsById = new ConcurrentHashMap<>();

  /**
   * Maps a normalized number to every entry that has it, so a shared number returns several
   * entries; rebuilt by buildNumberMap after each load or merge.
   */
  private Map<PhoneNumber, List<AddressBookEntry>> phoneNumberMap = new HashMap<>();

  /**
   * Holds only the latest buddy list received before a merge finished.
   */
  private BuddyInfoList unprocessedBuddyInfoList;
  private final Map<String, PresenceInfo> unprocessedPresenceInfos = new HashMap<>();
  /**
   * Buddy URIs whose authorization request arrived before their entry was known;
   * processStoredPresenceAuthRequests consumes them, and neither init nor a merge clears them.
   */
  private Set<String> unprocessedPresenceAuthRequests = new HashSet<>();

  private AddressBookEntry myself;

  public AddressBookManager(Context context, CallHistoryManager callHistoryManager, ChatHistoryManager chatHistoryManager) {
    // With no Handler, onChange is invoked on the notifying thread, so it posts its work to the
    // main looper.
    super(null);
    this.context = context;
    this.callHistoryManager = callHistoryManager;
    this.chatHistoryManager = chatHistoryManager;
    // Creates exactly one list per enum constant, which keeps every get(type.ordinal()) lookup in
    // range.
    for (int i = 0; i < ContactListType.values().length; ++i) {
      contactLists.add(new CopyOnWriteArrayList<>());
    }
  }

  public void init(Database database, String myNumberStr, String domainName) {

    this.database = database;
    this.domainName = domainName;

    // Replaces any manager set earlier through setVIPManager.
    vipManager = new VIPContactManager(database);

    addressBookInitialized = false;
    mergingFinished = false;

    // Buffered presence from a previous session is dropped, and merging is marked unfinished until
    // a merge is applied.
    unprocessedPresenceInfos.clear();
    unprocessedBuddyInfoList = null;

    List<AddressBookEntry> addressBook = contactLists.get(ContactListType.ADDRESS_BOOK.ordinal());
    addressBook.clear();

    // The database fills the shared address-book list in place.
    database.getAddressbook(addressBook, phoneContactManager, domainName);

    // Clears the previous myself so it is not kept when no loaded entry matches myNumberStr.
    setMyself(null);

    ConcurrentHashMap<String, AddressBookEntry> newContactsByUri = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, AddressBookEntry> newContactsById = new ConcurrentHashMap<>();

    // Each entry is indexed under every contact id it has and under its MCCN URI. Every loaded
    // entry is read as having an MCCN contact with at least one number, with no null or empty
    // check; myself is the entry whose first number equals myNumberStr.
    for (AddressBookEntry c : addressBook) {
      for (String id : c.getContactIds()) {
        newContactsById.put(id, c);
      }
      MccnContact mcc = c.getMccnContact();
      newContactsByUri.put(mcc.getContactUri(), c);
      if (mcc.getNumbers().get(0).number.equals(myNumberStr)) {
        setMyself(c);
      }
    }
    // Both maps are fully built before they replace the live ones.
    contactsByUri = newContactsByUri;
    contactsById = newContactsById;

    Utils.sortCopyOnWriteArrayList(addressBook, new AddressBookEntryNameComparator());

    // The order matters: the number map needs the sorted list and myself, the VIP list is built
    // from the address book, and default numbers are looked up through the new contactsById.
    buildNumberMap();
    fillVIPContactList();
    updateDefaultNumbers();
  }

  public void setLocalDomain(String domainName) {
    this.domainName = domainName;
  }

  public void setPhoneContactManager(PhoneContactManagerInterface phoneContactManager) {
    this.phoneContactManager = phoneContactManager;
  }

  public void setVIPManager(VIPContactManagerInterface vipManager) {
    this.vipManager = vipManager;
  }

  public AddressBookEntry getMyself() {
    return myself;
  }

  public List<AddressBookEntry> getAddressBook() {
    return contactLists.get(ContactListType.ADDRESS_BOOK.ordinal());
  }

  /**
   * Returns true only when the presence was applied to a known entry. Before a merge finishes it
   * returns false and only buffers the update.
   */
  public boolean buddyPresenceStateChanged(String buddyUri, PresenceInfo pinfo) {
    Log.d(TAG, "buddyPresenceStateChanged: " + buddyUri + ", online: " + (pinfo == null ? "unknown" : pinfo.getM_online()) + ", mergingfinished: " + mergingFinished);

    // oldPinfo comes only from the buffer, which processStoredPresenceInfos empties. Copying an
    // icon that was set before into a newly empty icon therefore happens only while updates are
    // being buffered.
    PresenceInfo oldPinfo = unprocessedPresenceInfos.get(buddyUri);
    if (oldPinfo != null && pinfo != null) {
      // here we check if icon or status icon is not set for some reason, but was set before
      if (pinfo.getM_profile().getM_icon() != null && pinfo.getM_profile().getM_icon().isEmpty() && oldPinfo.getM_profile().getM_icon() != null) {
        pinfo.getM_profile().setM_icon(new Picture(oldPinfo.getM_profile().getM_icon()));
      }
      if (pinfo.getM_profile().getM_statusIcon() != null && pinfo.getM_profile().getM_statusIcon().isEmpty() && oldPinfo.getM_profile().getM_statusIcon() != null) {
        pinfo.getM_profile().setM_statusIcon(new Picture(oldPinfo.getM_profile().getM_statusIcon()));
      }
    }

    // A later update for the same URI overwrites the earlier one, so only the latest presence per
    // buddy is replayed.
    if (!mergingFinished) {
      unprocessedPresenceInfos.put(buddyUri, pinfo);
      return false;
    }

    // replace changes the buffer only if the URI is already a key in it; after the buffer has been
    // emptied this adds nothing.
    unprocessedPresenceInfos.replace(buddyUri, pinfo);
    return setPresenceInfo(buddyUri, pinfo);
  }

  /**
   * The buddy list is applied first so that presence is enabled or disabled before the buffered
   * presence infos are set. applyMergeResult calls this after setting mergingFinished, so
   * setBuddyInfoList does not buffer again.
   */
  public void processStoredPresenceInfos() {
    if (unprocessedBuddyInfoList != null) {
      setBuddyInfoList(unprocessedBuddyInfoList);
    }

    for (Map.Entry<String, PresenceInfo> entry : unprocessedPresenceInfos.entrySet()) {
      setPresenceInfo(entry.getKey(), entry.getValue());
    }
    unprocessedBuddyInfoList = null;
    unprocessedPresenceInfos.clear();
  }

  /**
   * Requests whose URI is still unknown stay in the set for a later merge. Known URIs are removed
   * through the iterator, and presenceRequested is called only if presence is not already enabled.
   */
  private void processStoredPresenceAuthRequests() {
    Log.d(TAG, "Processing stored presence authorization requests: " + unprocessedPresenceAuthRequests.size());
    Iterator<String> mapIterator = unprocessedPresenceAuthRequests.iterator();
    while (mapIterator.hasNext()) {
      String buddyUri = mapIterator.next();
      // Check if not null
      AddressBookEntry addressBookEntry = contactsByUri.get(buddyUri);
      if (addressBookEntry != null) {
        if (!addressBookEntry.isPresenceEnabled()) {
          addressBookEntry.presenceRequested();
        }
        mapIterator.remove();
      }
    }
  }

  public void storePresenceAuthRequest(String buddyUri) {
    unprocessedPresenceAuthRequests.add(buddyUri);
  }

  /**
   * Unknown URIs are only logged; the caller gets false.
   */
  private boolean setPresenceInfo(String buddyUri, PresenceInfo pinfo) {
    AddressBookEntry abe = contactsByUri.get(buddyUri);
    if (abe == null) {
      Log.d(TAG, "Unknown buddy: " + buddyUri);
      return false;
    }

    abe.setPresenceInfo(pinfo);
    return true;
  }

  /**
   * Before a merge finishes, only the latest list is kept. Afterwards, each URI-indexed entry is
   * enabled if it is myself or its URI equals some buddy's m_buddy, and disabled otherwise. An
   * entry indexed under several URIs is visited once per URI, so the last visit decides its state.
   */
  public void setBuddyInfoList(BuddyInfoList buddyInfoList) {
    if (!mergingFinished) {
      unprocessedBuddyInfoList = buddyInfoList;
      return;
    }

    for (Map.Entry<String, AddressBookEntry> entry : contactsByUri.entrySet()) {
      boolean presenceEnabled = entry.getValue().equals(getMyself());
      if (!presenceEnabled) {
        for (BuddyInfo buddyinfo : buddyInfoList) {
          String key = entry.getKey();
          if (key != null && key.equals(buddyinfo.getM_buddy())) {
            presenceEnabled = true;
            break;
          }
        }
      }
      AddressBookEntry abe = entry.getValue();
      if (presenceEnabled) {
        abe.enablePresence();
      } else {
        abe.disablePresence();
      }
    }
  }

  public synchronized AddressBookEntry getAddressBookEntryForBuddy(String uri) {
    return contactsByUri.get(uri);
  }

  /**
   * Example: "sip:1234@host" splits to "sip:1234", loses its "sip:" prefix and becomes "1234",
   * which is compared with every number by PhoneNumber equality. The scan returns the first match
   * in address-book order, or null.
   */
  public AddressBookEntry getAddressBookEntryFromRemote(String remoteUri) {
    String[] remoteSplit = remoteUri.split("@");
    String prefix = remoteSplit[0];

    if (prefix.length() > 4 && prefix.substring(0, 4).equals("sip:"))
      prefix = prefix.substring(4); // strip sip: part

    PhoneNumber phoneNumberRemote = new PhoneNumber(prefix);
    AddressBookEntry returnEntry = null;

    // Iterate on address book to find phone number
    for (AddressBookEntry entry : getAddressBook()) {
      for (PhoneNumber phoneNumberEntry : entry.getNumbers()) {
        if (phoneNumberEntry.equals(phoneNumberRemote)) {
          returnEntry = entry;
          break;
        }
      }

      if (returnEntry != null)
        break;
    }

    return returnEntry;
  }

  public List<AddressBookEntry> getFrequentlyCalledContacts() {
    return contactLists.get(ContactListType.FREQUENTLY_CALLED_CONTACTS.ordinal());
  }

  public List<AddressBookEntry> getVIPContacts() {
    return contactLists.get(ContactListType.VIP_LIST.ordinal());
  }

  public AddressBookEntry getContactById(String id) {
    return id != null ? contactsById.get(id) : null;
  }

  public List<AddressBookEntry> getContactsByNumber(String number) {

    PhoneNumber phoneNumber = new PhoneNumber(number);

    List<AddressBookEntry> contacts = phoneNumberMap.get(phoneNumber);

    if (contacts != null) {
      return contacts;
    }

    if (number.endsWith("@" + domainName)) {

      // Remove domain and lookup again
      String number2 = StringUtils.removeSuffix(number, "@" + domainName);
      PhoneNumber phoneNumber2 = new PhoneNumber(number2);
      return phoneNumberMap.get(phoneNumber2);
    }

    return null;
  }

  /**
   * Every entry matching the number gets incr added to its rank, VIP entries included, but VIP
   * entries and entries already in the list are never inserted. When the list is full, the entry
   * with the lowest rank (the first one if several tie) is replaced only if the new rank is
   * strictly higher. Example: ranks 9, 7, 5, 5, 3 and a new entry at 4 replaces the 3. No change
   * broadcast is sent.
   */
  public void updateFrequentlyCalledContacts(String number, long incr) {
    List<AddressBookEntry> contacts = getContactsByNumber(number);
    if (contacts == null) {
      return;
    }

    List<AddressBookEntry> frequentlyCalledList = contactLists.get(ContactListType.FREQUENTLY_CALLED_CONTACTS.ordinal());

    for (AddressBookEntry entry : contacts) {

      entry.setRank(entry.getRank() + incr);

      if (contactLists.get(ContactListType.VIP_LIST.ordinal()).contains(entry) || frequentlyCalledList.contains(entry)) {
        continue;
      }

      if (frequentlyCalledList.size() < FREQUENTLY_CALLED_CONTACTS_LIMIT) {

        frequentlyCalledList.add(entry);

      } else {
        // replace
        long lowestRank = frequentlyCalledList.get(0).getRank();
        int lowestIndex = 0;
        for (int i = 1; i < frequentlyCalledList.size(); ++i) {
          AddressBookEntry c = frequentlyCalledList.get(i);
          if (c.getRank() < lowestRank) {
            lowestRank = frequentlyCalledList.get(i).getRank();
            lowestIndex = i;
          }
        }
        if (entry.getRank() > lowestRank) {
          frequentlyCalledList.remove(lowestIndex);
          frequentlyCalledList.add(entry);
        }
      }
    }
    // Keeps the list ordered by rank, highest first, with names breaking ties.
    Utils.sortCopyOnWriteArrayList(frequentlyCalledList, new AddressBookEntryComparator());
  }

  /**
   * Returns the first entry for the number, which is in the name order the address book had when
   * buildNumberMap ran.
   */
  public AddressBookEntry lookupContactByNumber(String number) {

    List<AddressBookEntry> r = getContactsByNumber(number);
    if (r != null && r.size() > 0) {
      return r.get(0);
    }
    return null;
  }

  /**
   * Does nothing before init has provided a database. A number in the local domain loses its
   * domain part. Any other "user@host" form without a sip:, sips: or tel: scheme is rewritten
   * through SipUri. Numbers that already have a scheme are stored unchanged.
   */
  public void setDefaultNumberForEntry(AddressBookEntry abe, String number) {
    if (database == null) {
      return;
    }

    if (number.endsWith("@" + domainName)) {
      number = StringUtils.removeSuffix(number, "@" + domainName);
    } else if (number.contains("@") && !number.startsWith("sip:") && !number.startsWith("sips:") && !number.startsWith("tel:")) {
      number = new SipUri(number).toString();
    }

    abe.setDefaultPhoneNumber(number);

    // The default is saved under the phone contact's id when there is one, otherwise under the
    // MCCN contact's id, which matches the keys updateDefaultNumbers reads back.
    Contact contact = abe.hasPhoneContact() ? abe.getPhoneContact() : abe.getMccnContact();
    database.updateDefaultNumber(contact.getContactId(), abe.getDefaultPhoneNumber());

    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.changed"));
  }

  /**
   * Applies stored defaults through contactsById, so it must run after the maps have been
   * replaced. Ids with no current entry are ignored, and null keys are logged and skipped.
   */
  public void updateDefaultNumbers() {
    if (database == null) {
      return;
    }

    Map<String, String> map = database.getDefaultNumbers();
    if (map == null) {
      return;
    }
    for (Map.Entry<String, String> e : map.entrySet()) {
      String key = e.getKey();
      if (key != null) {
        AddressBookEntry abe = contactsById.get(key);
        if (abe != null) {
          abe.setDefaultPhoneNumber(e.getValue());
        }
      } else {
        Log.e(TAG, "Default number key in database in null");
      }
    }
  }

  /**
   * Ranks are rebuilt from scratch: every rank is reset to 0, then each matched contact of a call
   * entry adds (history size - counter), where counter counts matched contacts rather than
   * entries.
   */
  public void updateAddressBookEntries(List<HistoryEntry> callHistory) {
    Log.d(TAG, "Updating address book entries");

    // Reset rank on all contacts
    for (AddressBookEntry c : contactLists.get(ContactListType.ADDRESS_BOOK.ordinal())) {
      c.setRank(0);
    }

    // Example: with 3 history entries, the first matched contact adds 3 and the next adds 2, so
    // earlier entries weigh more. Non-call entries and unmatched numbers do not advance counter.
    long rank = callHistory.size();
    int counter = 0;
    for (HistoryEntry entry : callHistory) {
      if (entry.getType() != HistoryEntry.Type.Call) {
        continue;
      }

      for (HistoryEntry.Contact contact : entry.getContacts()) {

        List<AddressBookEntry> abes = getContactsByNumber(contact.getNumber());
        if (abes == null) {
          continue;
        }

        for (AddressBookEntry abe : abes) {
          // Earlier matches in the history add more to the rank
          abe.setRank(abe.getRank() + (rank - counter));
        }
        counter++;
      }
    }

    rebuildFrequentlyCalledContactList();
  }

  /**
   * Returns null if the thread is interrupted, which the caller treats as abandoning the merge.
   * Thread.interrupted() also clears the interrupt flag. The live address book and contactsById
   * are read during the merge, not copies of them.
   */
  public MergeResult mergeAddressBook(AddressBooks inserted, AddressBooks updated, StringList deleted, String shortNumber) {
    MergeResult result = new MergeResult();

    // A non-empty inserted set with a "domain" or "personal" book is treated as a complete set:
    // the result starts empty and is built from inserted alone. Otherwise the result starts as a
    // copy of the current state and only updated is merged into it.
    final boolean hasDifferences = inserted != null && !inserted.empty() && (inserted.hasValue("domain") || inserted.hasValue("personal"));

    // Start from the current address book unless a complete set of address books is received
    if (inserted == null || updated == null || !hasDifferences) {
      result.addressBook.addAll(contactLists.get(ContactListType.ADDRESS_BOOK.ordinal()));
      result.contactsByUri.putAll(contactsByUri);
      result.contactsById.putAll(contactsById);
      result.myself = myself;
    }

    // If either set is null, no server items are processed and only phone contacts are merged into
    // the copied state.
    if (inserted != null && updated != null) {
      AddressBookIterator addressBookIterator = (hasDifferences ? inserted : updated).iterator();
      while (addressBookIterator.hasNext()) {
        AddressBook ab = addressBookIterator.next();

        for (int i = 0; i < ab.getM_items().size(); ++i) {

          if (Thread.interrupted()) {
            Log.d(TAG, "mergeAddressBook is interrupted");
            return null;
          }

          MccnContact mc = new MccnContact(ab.getM_items().get(i), domainName);
          AddressBookEntry e = new AddressBookEntry(mc);

          String contactUri = mc.getContactUri();
          String contactId = mc.getContactId();
          // Presence state and the presence-enabled flag carry over from the entry with the same
          // contact id, so the new contact keeps its online state until the next presence update.
          AddressBookEntry oldAbe = contactsById.get(contactId);
          if (oldAbe != null) {
            // Carry over the presence state of the existing entry
            MccnContact oldMc = oldAbe.getMccnContact();
            if (oldMc != null) {
              PresenceInfo lastPresenceInfo = oldMc.getPresenceInfo();
              mc.setPresenceInfo(lastPresenceInfo);

              if (oldMc.isPresenceEnabled()) {
                mc.enablePresence();
              }
            }
          }

          // Every existing entry that can merge with the new contact takes it and drops its phone
          // contact, which mergePhoneContacts may attach again later. The last matching entry
          // object is reused in place of the fresh one.
          for (AddressBookEntry entry : contactLists.get(ContactListType.ADDRESS_BOOK.ordinal())) {

            if (Thread.interrupted()) {
              Log.d(TAG, "mergeAddressBook is interrupted");
              return null;
            }

            if (!entry.canBeMergedWith(mc)) {
              continue;
            }
            entry.setMccnContact(mc);
            entry.setPhoneContact(null);
            e = entry;
          }

          // Set myself
          if (mc.getNumbers().get(0).number.equals(shortNumber)) {
            result.myself = e;
          }

          // Add entry if it is not there already
          if (result.myself != e) {
            boolean found = false;
            Iterator<AddressBookEntry> addressBookEntryIterator = result.addressBook.iterator();

            // In incremental mode an entry with the same MCCN contact id takes the new contact
            // instead of being duplicated. In full mode the list started empty, so the entry is
            // always appended.
            if (!hasDifferences) {
              while (addressBookEntryIterator.hasNext()) {
                AddressBookEntry entryN = addressBookEntryIterator.next();
                if (entryN.hasMccnContact() && entryN.getMccnContact().contactId.equals(mc.contactId)) {
                  entryN.setMccnContact(mc);
                  found = true;
                }
              }
            }

            if (hasDifferences || !found) {
              result.addressBook.add(e);
            }

            result.contactsById.put(contactId, e);
          }

          result.contactsByUri.put(contactUri, e);
        }
      }
    }

    if (Thread.interrupted()) {
      Log.d(TAG, "mergeAddressBook is interrupted");
      return null;
    }
    // Merge phone contacts with newly added ones from network
    mergePhoneContacts(result);

    // Sorting by name happens before the list is persisted and before it is swapped in.
    Collections.sort(result.addressBook, new AddressBookEntryNameComparator());

    if (database != null) {
      database.updateAddressbook(result.addressBook);
    }

    Log.d(TAG, "mergeAddressBook is finished, size contacts by id: " + result.contactsById.size() + ", size of contacts by uri: " + result.contactsByUri.size());

    return result;
  }

  /**
   * fetchContacts returns current phone contacts plus a list of ids. Those ids are removed from
   * the VIP store and detached from their entries, and any entry left without an MCCN contact is
   * deleted.
   */
  private void mergePhoneContacts(MergeResult result) {
    Pair<List<PhoneContact>, List<String>> pair = phoneContactManager.fetchContacts();

    if(!pair.second.isEmpty()) vipManager.remove(pair.second);

    for (String contactId : pair.second) {
      if (Thread.interrupted()) {
        Log.d(TAG, "mergePhoneContacts is interrupted");
        return;
      }

      Iterator<AddressBookEntry> addressBookEntryIterator = result.addressBook.iterator();

      while (addressBookEntryIterator.hasNext()) {
        AddressBookEntry entry = addressBookEntryIterator.next();
        if (entry.hasPhoneContact() && entry.getPhoneContact().getContactId().equals(contactId)) {
          entry.setPhoneContact(null);
          result.contactsById.remove(contactId);

          if (entry.hasMccnContact() == false) {
            addressBookEntryIterator.remove();
          }
        }
      }
    }

    for (PhoneContact p : pair.first) {
      if (Thread.interrupted()) {
        Log.d(TAG, "mergePhoneContacts is interrupted");
        return;
      }

      boolean continueFor = false;

      // A phone contact already indexed by id stays attached only if its entry's MCCN contact can
      // still merge with it. A phone-only entry is removed and rebuilt below, and any contact that
      // is not kept loses its id mapping.
      AddressBookEntry entry = result.contactsById.get(p.getContactId());
      if (entry != null) {

        if (entry.hasMccnContact()) {
          continueFor = entry.getMccnContact().canBeMergedWith(p);
          entry.setPhoneContact(continueFor ? p : null);
          // Saves the entry's current default number again under the id now in use; every such
          // call writes to the database and sends a change broadcast.
          setDefaultNumberForEntry(entry, entry.getDefaultPhoneNumber());
        } else {
          result.addressBook.remove(entry); // Phone-only entry; a new one is created below if the contact has numbers
        }

        if (!continueFor)
          result.contactsById.remove(p.getContactId());
      }

      if (!continueFor) {
        MccnContact mcc = null;
        // The phone contact is attached to every mergeable URI-indexed entry that has no phone
        // contact yet; the id map then points at the last one. If every mergeable entry already
        // has a phone contact, the last one's MCCN contact is shared with a new combined entry.
        for (AddressBookEntry entryN : result.contactsByUri.values()) {
          if (!entryN.hasMccnContact()) {
            continue;
          }

          if (entryN.getMccnContact().canBeMergedWith(p)) {
            if (entryN.hasPhoneContact()) {
              mcc = entryN.getMccnContact();
              continue;
            }
            entryN.setPhoneContact(p);
            setDefaultNumberForEntry(entryN, entryN.getDefaultPhoneNumber());
            result.contactsById.put(p.getContactId(), entryN);
            continueFor = true;
          }
        }

        if (continueFor) {
          continue;
        }

        // A phone contact with no numbers and no free entry to merge into is not added.
        if (p.getNumbers().isEmpty()) {
          continue;
        }

        AddressBookEntry e = new AddressBookEntry(p, mcc);
        result.addressBook.add(e);
        result.contactsById.put(p.getContactId(), e);

        // The shared MCCN URI is moved to point at the new combined entry.
        if (mcc != null) {
          result.contactsByUri.put(mcc.getContactUri(), e);
        }
      }
    }

    Log.d(TAG, "mergePhoneContacts finished, size of contacts by id: " + result.contactsById.size() + ", size of contacts by uri: " + result.contactsByUri.size());
  }

  /**
   * Runs on the main thread. The address-book list is refilled in place, the maps are replaced,
   * and myself is set before buildNumberMap, which reads it. The VIP list and default numbers need
   * the new list and contactsById.
   */
  private void applyMergeResult(MergeResult result) {
    List<AddressBookEntry> addressBookList = contactLists.get(ContactListType.ADDRESS_BOOK.ordinal());
    addressBookList.clear();
    addressBookList.addAll(result.addressBook);

    contactsById = result.contactsById;
    contactsByUri = result.contactsByUri;
    setMyself(result.myself);

    buildNumberMap();
    fillVIPContactList();
    updateDefaultNumbers();

    // Must be set before the buffers are replayed; otherwise setBuddyInfoList would buffer the
    // list again.
    mergingFinished = true;

    if (context != null)
      if (myself != null)
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.myself.found"));

    processStoredPresenceInfos();

    processStoredPresenceAuthRequests();

    // History managers that are merging themselves are skipped here.
    if (!callHistoryManager.isMerging()) {
      callHistoryManager.refreshAbeInEntries(this);
    }

    if (!chatHistoryManager.isMerging()) {
      chatHistoryManager.refreshAbeInEntries(this);
    }

    Log.d(TAG, "AddressBook merge results applied, size of contacts by id: " + contactsById.size() + ", size of contacts by uri: " + contactsByUri.size() + ", size of VIP list: " + getVIPContacts().size());
  }

  /**
   * mergingFinished is cleared at once on the caller's thread, so presence arriving from now on is
   * buffered. The returned task does the merge on whatever thread runs it and posts only the apply
   * step to the main looper. If it is interrupted, nothing is applied and mergingFinished stays
   * false until a later merge completes.
   */
  public Runnable mergeAndSetAddressBook(AddressBooks addressbookInserted, AddressBooks addressbookUpdated, StringList addressbookDeleted, String shortnumber) {
    Log.d(TAG, "mergeAndSetAddressBook is called (inserted is null: " + (addressbookInserted == null) + ", updated is null: " + (addressbookUpdated == null) + ")");

    mergingFinished = false;

    return new Runnable() {

      @Override
      public void run() {

        // Phone contact state is reset only when server data came with this call.
        if (addressbookInserted != null || addressbookUpdated != null) {
          phoneContactManager.reset();
        }

        MergeResult result = mergeAddressBook(addressbookInserted, addressbookUpdated, addressbookDeleted, shortnumber);

        if (result == null) {
          Log.d(TAG, "mergeAndSetAddressBook thread result is null");
          return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {

          @Override
          public void run() {
            applyMergeResult(result);
            phoneContactManager.updateShortcutsInPhone();
            Log.d(TAG, "mergeAndSetAddressBook thread applied changes, size of contacts by id: " + result.contactsById.size() + ", size of contacts by uri: " + result.contactsByUri.size());
          }

        });

      }

    };
  }

  public boolean isMergingFinished() {
    return mergingFinished;
  }

  @Override
  public void onChange(boolean selfChange) {
    // Handled on the main thread; ignored while a merge is in progress
    new Handler(Looper.getMainLooper()).post(() -> {

      Log.d(TAG, "Phone addressbook has been updated (selfChange: "  + selfChange + ")");

      if (!mergingFinished) {
        Log.d(TAG, "Stop processing phone contact change as merging is already in progress");
        return;
      }
      // Passes no inserted, updated or deleted address books.
      CommunicatorManager.getInstance().getCommunicator().addressBooksChanged(null, null, null);
    });
  }

  /**
   * Does nothing if the entry is already a VIP. It is added only if the VIP store accepts its ids,
   * then the list is sorted by name and the frequently called list is rebuilt to drop the new VIP.
   * The change broadcast is sent even when the store rejects the ids.
   */
  public void addToVIPContacts(AddressBookEntry abe) {
    List<AddressBookEntry> vipContactList = contactLists.get(ContactListType.VIP_LIST.ordinal());

    if (vipContactList.contains(abe)) {
      return;
    }

    if (vipManager.add(abe.getContactIds())) {
      vipContactList.add(abe);
      Utils.sortCopyOnWriteArrayList(vipContactList, new AddressBookEntryNameComparator());
      // check if contact is already in frequently called list and needs to be removed
      rebuildFrequentlyCalledContactList();
    }

    if (context != null) {
      LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.changed"));
    }
  }

  /**
   * Mirrors addToVIPContacts. No sort is needed because removing an entry keeps the order, and the
   * rebuild lets the entry return to the frequently called list.
   */
  public void removeFromVIPContacts(AddressBookEntry abe) {
    List<AddressBookEntry> vipContactList = contactLists.get(ContactListType.VIP_LIST.ordinal());
    if (!vipContactList.contains(abe)) {
      return;
    }

    if (vipManager.remove(abe.getContactIds())) {
      vipContactList.remove(abe);
      rebuildFrequentlyCalledContactList();
    }

    if (context != null) {
      LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.changed"));
    }
  }

  /**
   * Maps each contact id to the first address-book entry that has it, then adds the entry for each
   * stored VIP id once. Ids with no entry are skipped, and the final sort makes the stored id
   * order irrelevant.
   */
  private void fillVIPContactList() {

    if (vipManager == null) {
      Log.d(TAG, "VIP contact list is not available");
      return;
    }

    Log.d(TAG, "Creating VIP contact list");

    List<AddressBookEntry> contactList = contactLists.get(ContactListType.ADDRESS_BOOK.ordinal());
    List<AddressBookEntry> vipList = contactLists.get(ContactListType.VIP_LIST.ordinal());
    vipList.clear();

    List<String> vipContactIds = vipManager.getContactIds();
    if (!vipContactIds.isEmpty()) {
      Map<String, AddressBookEntry> contactIds = new HashMap<>();
      for (AddressBookEntry e : contactList) {
        for (String id : e.getContactIds()) {
          if (!contactIds.containsKey(id)) {
            contactIds.put(id, e);
          }
        }
      }
      for (String vipContactId : vipContactIds) {
        AddressBookEntry vipContact = contactIds.get(vipContactId);
        if (vipContact != null) {
          if (!vipList.contains(vipContact)) {
            vipList.add(vipContact);
          }
        }
      }
    }
    Log.d(TAG, "VIP contact list: address book contains " + contactList.size() + " entries, vip db contains " + vipContactIds.size() + " entries, added " + vipList.size() + " entries");

    Utils.sortCopyOnWriteArrayList(vipList, new AddressBookEntryNameComparator());
  }

  /**
   * Records that the address book is ready and tells listeners, unless there is no context.
   */
  public void addressBookInitialized() {
    addressBookInitialized = true;

    if (context == null) {
      return;
    }

    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.initialized"));
  }

  public boolean isAddressBookInitialized() {
    return addressBookInitialized;
  }

  private void addressBookChanged() {
    if (context == null) {
      return;
    }

    Log.d(TAG, "AddressBook changed");
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.addressbook.changed"));
  }

  /**
   * Every number of every entry maps to that entry. myself is added afterwards because a merge
   * keeps it out of the address-book list.
   */
  private void buildNumberMap() {
    Map<PhoneNumber, List<AddressBookEntry>> newPhoneNumberMap = new HashMap<PhoneNumber, List<AddressBookEntry>>();

    List<AddressBookEntry> contacts = contactLists.get(ContactListType.ADDRESS_BOOK.ordinal());
    for (AddressBookEntry contact : contacts) {
      for (PhoneNumber number : contact.getNumbers()) {
        List<AddressBookEntry> l = newPhoneNumberMap.get(number);
        if (l == null) {
          l = new ArrayList<AddressBookEntry>();
          newPhoneNumberMap.put(number, l);
        }
        l.add(contact);
      }
    }

    if (myself != null) {
      for (PhoneNumber number : myself.getNumbers()) {
        List<AddressBookEntry> l = newPhoneNumberMap.get(number);
        if (l == null) {
          l = new ArrayList<AddressBookEntry>();
          newPhoneNumberMap.put(number, l);
        }
        l.add(myself);
      }
    }

    phoneNumberMap = newPhoneNumberMap;
  }

  /**
   * Sorts a copy by rank so the shared address book keeps its name order, then takes up to five
   * non-VIP entries. It stops at the first rank of 0, so contacts never called are not listed. A
   * change broadcast follows.
   */
  private void rebuildFrequentlyCalledContactList() {
    List<AddressBookEntry> contactList = new ArrayList<>(contactLists.get(ContactListType.ADDRESS_BOOK.ordinal()));
    Collections.sort(contactList, new AddressBookEntryComparator());

    List<AddressBookEntry> frequentlyCalledList = contactLists.get(ContactListType.FREQUENTLY_CALLED_CONTACTS.ordinal());
    List<AddressBookEntry> vipContactList = contactLists.get(ContactListType.VIP_LIST.ordinal());

    frequentlyCalledList.clear();
    for (int i = 0; i < contactList.size() && frequentlyCalledList.size() < FREQUENTLY_CALLED_CONTACTS_LIMIT; ++i) {
      AddressBookEntry entry = contactList.get(i);
      if (entry.getRank() == 0) {
        break;
      }
      if (!vipContactList.contains(entry)) {
        frequentlyCalledList.add(entry);
      }
    }
    Log.d(TAG, "Frequently called list rebuilt, size: " + frequentlyCalledList.size());

    addressBookChanged();
  }

  // Sort by collation order
  private class AddressBookEntryNameComparator implements Comparator<AddressBookEntry> {
    /**
     * Uses the locale-aware collator so names sort the way the user's language orders them.
     */
    @Override public int compare(AddressBookEntry lhs, AddressBookEntry rhs) {
      return collator.compare(lhs.getName(), rhs.getName());
    }
  }

  // Sort by rank first, then by name
  private class AddressBookEntryComparator extends AddressBookEntryNameComparator {

    /**
     * Higher rank comes first; for example ranks 5 and 2 put the 5 first, and equal ranks fall
     * back to name order.
     */
    @Override public int compare(AddressBookEntry lhs, AddressBookEntry rhs) {

      long rank1 = lhs.getRank();
      long rank2 = rhs.getRank();

      if (rank1 > rank2) {
        return -1;
      } else if (rank1 < rank2) {
        return 1;
      }
      return super.compare(lhs, rhs);
    }

  }

  /**
   * Private numbers are never looked up. When nothing matches, a new unknown-contact entry is
   * returned without being added to the address book.
   */
  public AddressBookEntry getOrCreateEntryByNumber(String number, String displayName) {
    AddressBookEntry abe = PhoneNumber.isPrivate(number) ? null : lookupContactByNumber(number);
    if (abe == null) {
      abe = AddressBookEntry.createUnknownContact(number, displayName);
    }
    return abe;
  }

  /**
   * Every non-null myself also stores its name in the preferences as the last display name.
   */
  private void setMyself(AddressBookEntry contact) {
    myself = contact;
    if (contact != null) {
      new GlobalPreferences(context).setLastDisplayname(contact.getName());
    }
  }

  /**
   * Ordinals index contactLists, which the constructor sizes from values(), so constants can be
   * added here without other changes.
   */
  private enum ContactListType {
    FREQUENTLY_CALLED_CONTACTS,
    VIP_LIST,
    ADDRESS_BOOK
  }

  /**
   * Built away from the live fields with fresh collections, then applied as a whole by
   * applyMergeResult.
   */
  private class MergeResult {
    public List<AddressBookEntry> addressBook = new ArrayList<>();
    public ConcurrentHashMap<String, AddressBookEntry> contactsByUri = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, AddressBookEntry> contactsById = new ConcurrentHashMap<>();
    public AddressBookEntry myself = null;
  }

}
