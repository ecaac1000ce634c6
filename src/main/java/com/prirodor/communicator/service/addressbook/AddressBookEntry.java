/*
 * Combines at most one phone-book contact and one directory contact (MccnContact) into a single
 * address-book entry. Every constructor and both contact setters call rebuild, which clears and
 * refills the derived names, numbers, emails, contact ids, company and department from the current
 * pair. Presence calls are forwarded to the directory contact and do nothing without one. The two
 * canBeMergedWith overloads decide whether a further contact may be attached through the setters,
 * and the public methods synchronize on the entry.
 */
package com.prirodor.communicator.service.addressbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.PhoneNumber.Source;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.utils.Avatar;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddressBookEntry {

	private static final String TAG = "AddressBookEntry";
	/**
	 * Shared entry created lazily by getMoreParticipantsEntry; it holds no contacts, only an
	 * avatar.
	 */
	private static AddressBookEntry moreParticipantsEntry;
	private PhoneContact phoneContact;
	private MccnContact mccnContact;
	private long rank;
	/**
	 * Derived lists, refilled by rebuild; copy-on-write lets callers holding the live lists from
	 * getNumbers, getEmails or getContactIds iterate a snapshot while a rebuild replaces the
	 * contents.
	 */
	private CopyOnWriteArrayList<String> names = new CopyOnWriteArrayList<>();
	private CopyOnWriteArrayList<PhoneNumber> phoneNumbers = new CopyOnWriteArrayList<>();
	private CopyOnWriteArrayList<String> emails = new CopyOnWriteArrayList<>();
	private CopyOnWriteArrayList<String> contactIds =  new CopyOnWriteArrayList<>();
	private String company;
	private String department;
	/**
	 * Set only by setDefaultPhoneNumber; rebuild does not reset it.
	 */
	private String defaultNumber;
	/**
	 * Non-null only on the more-participants entry, and then returned by getProfileImageRounded
	 * ahead of any generated avatar.
	 */
	private Drawable moreParticipantsAvatar = null;

	/**
	 * The phone contact gets a null id, so isUnknownContact returns true; a null or empty name
	 * falls back to the number, e.g. ("12345", "") gives the name "12345".
	 */
	public static AddressBookEntry createUnknownContact(String number, String name){
		PhoneContact unknownContact = new PhoneContact(null, TextUtils.isEmpty(name) ? number : name);
		unknownContact.addNumber(number, Source.Local);

		return new AddressBookEntry(unknownContact);
	}

	/**
	 * The Context is used only on the first call; later calls return the cached entry and ignore
	 * it.
	 */
	public static AddressBookEntry getMoreParticipantsEntry(Context c){
		if(moreParticipantsEntry == null){
			moreParticipantsEntry = new AddressBookEntry(null, null);
			moreParticipantsEntry.moreParticipantsAvatar = c.getDrawable(R.drawable.ic_more_participants_avatar);
		}

		return moreParticipantsEntry;
	}

	public AddressBookEntry(PhoneContact phoneContact){
		this(phoneContact, null);
	}

	public AddressBookEntry(MccnContact mccnContact){
		this(null, mccnContact);
	}

	public AddressBookEntry(PhoneContact phoneContact, MccnContact mccnContact){
		this.phoneContact = phoneContact;
		this.mccnContact = mccnContact;

		rebuild();
	}

	public synchronized boolean isUnknownContact(){
		return mccnContact == null && (phoneContact == null || phoneContact.getContactId() == null);
	}

	public synchronized void setPhoneContact(PhoneContact contact){
		phoneContact = contact;
		rebuild();
	}

	public synchronized PhoneContact getPhoneContact(){
		return phoneContact;
	}

	public synchronized boolean hasPhoneContact(){
		return phoneContact != null;
	}

	public synchronized void setMccnContact(MccnContact contact){
		mccnContact = contact;
		rebuild();
	}

	public synchronized MccnContact getMccnContact(){
		return mccnContact;
	}

	public synchronized boolean hasMccnContact(){
		return mccnContact != null;
	}

	public synchronized boolean hasMccnContactUri(){
		return hasMccnContact() && getMccnContact().getContactUri() != null;
	}

	/**
	 * Prefers the directory SIP URI; otherwise falls back to the phone contact's first number, or
	 * null without a phone contact.
	 */
	public synchronized String getUri(){
		if(hasMccnContactUri()){
			return getMccnContact().getContactUri();
		}

		return phoneContact != null ? phoneContact.getNumbers().get(0).number : null;
	}

	public synchronized void setPresenceInfo(PresenceInfo presenceInfo){
		if(mccnContact != null){
			mccnContact.setPresenceInfo(presenceInfo);
		}
	}

	/**
	 * rebuild adds the phone contact's name before the directory name, so the phone-book name
	 * wins; an entry with no names yields "".
	 */
	public synchronized String getName(){
		if(names.size() > 0){
			return names.get(0);
		}

		return "";
	}

	public synchronized List<String> getNames(){
		return Collections.unmodifiableList(names);
	}

	public synchronized long getRank(){
		return rank;
	}

	public synchronized String getCompany(){
		return company;
	}

	public synchronized void setCompany(String company){
		this.company = company;
	}

	public synchronized String getDepartment(){
		return department;
	}

	public synchronized void setDepartment(String department){
		this.department = department;
	}

	/**
	 * Joins with ", ", e.g. "Acme" and "Sales" give "Acme, Sales"; an empty department is left
	 * out, and with an empty company nothing is appended.
	 */
	public synchronized String getCompanyInformation(){
		String ret = company;

		if(company.isEmpty()){
			return ret;
		}

		if(!department.isEmpty()){
			ret += ", " + department;
		}

		return ret;
	}

	/**
	 * Returns the live list rather than a copy, so its contents change on each rebuild.
	 */
	public synchronized List<PhoneNumber> getNumbers(){
		return phoneNumbers;
	}

	public synchronized List<String> getEmails(){
		return emails;
	}

	public synchronized List<String> getContactIds(){
		return contactIds;
	}

	public synchronized PresenceInfo getPresenceInfo(){
		if(mccnContact == null){
			return null;
		}

		return mccnContact.getPresenceInfo();
	}

	/**
	 * A phone-book picture takes precedence over the directory image, which MccnContact decodes
	 * from presence.
	 */
	public synchronized Bitmap getProfileImage(){
		if(phoneContact != null && phoneContact.getImage() != null){
			return phoneContact.getImage();
		}

		if(mccnContact != null){
			return mccnContact.getImage();
		}

		return null;
	}

	public synchronized boolean hasProfileImage(){
		return getProfileImage() != null;
	}

	/**
	 * Without a name, the default number supplies the text for the generated avatar.
	 */
	public synchronized Drawable getProfileImageRounded(){
		if(moreParticipantsAvatar != null){
			return moreParticipantsAvatar;
		}

		String fullName = getName();
		if(fullName.isEmpty()){
			fullName = getDefaultPhoneNumber();
		}

		return Avatar.getProfileImageRounded(getProfileImage(), fullName);
	}

	public synchronized boolean isPresenceRequested(){
		return mccnContact != null && mccnContact.isPresenceRequested();
	}

	public synchronized void presenceRequested(){
		if(mccnContact != null){
			mccnContact.presenceRequested();
		}
	}

	public synchronized boolean isPresenceEnabled(){
		return mccnContact != null && mccnContact.isPresenceEnabled();
	}

	public synchronized void enablePresence(){
		if(mccnContact != null){
			mccnContact.enablePresence();
		}
	}
	public synchronized void disablePresence(){
		if(mccnContact != null){
			mccnContact.disablePresence();
		}
	}

	public synchronized void setRank(long rank){
		this.rank = rank;
	}

	/**
	 * Order: explicit default, then the first directory number, then the first phone-contact
	 * number.
	 */
	public synchronized String getDefaultPhoneNumber(){
		if(defaultNumber != null){
			return defaultNumber;
		}

		if(hasMccnContact()){
			return mccnContact.getNumbers().get(0).number;
		}

		return phoneContact.getNumbers().get(0).number;
	}

	/**
	 * The argument is kept as given only if getNumber matches it; otherwise the first directory
	 * number is stored, or the first phone-contact number when there is no directory contact.
	 */
	public synchronized void setDefaultPhoneNumber(String defaultNumber){
		if(hasNumber(defaultNumber)){
			this.defaultNumber = defaultNumber;
		}
		else{
			if(mccnContact != null){
				this.defaultNumber = mccnContact.getNumbers().get(0).number;
			}
			else{
				this.defaultNumber = phoneContact.getNumbers().get(0).number;
			}
		}
	}

	/**
	 * Exact equality is tried first, then PhoneNumberUtils.compare, which also matches differently
	 * formatted forms of the same number.
	 */
	public synchronized PhoneNumber getNumber(String number){
		for(PhoneNumber n : phoneNumbers){
			if(n.number.equals(number) || PhoneNumberUtils.compare(n.number, number)){
				return n;
			}
		}

		return null;
	}

	public synchronized boolean hasNumber(String number){
		return getNumber(number) != null;
	}

	/**
	 * True only for a number tagged Source.Mccn (a local server entry), not one tagged Ldap.
	 */
	public synchronized boolean hasMccnNumber(){
		if(!hasMccnContact()){
			return false;
		}

		for(PhoneNumber number : mccnContact.getNumbers()){
			if(number.source == Source.Mccn){
				return true;
			}
		}

		return false;
	}

	/**
	 * An empty entry or a null argument is never mergeable; reaching the last line means only a
	 * directory contact is present, which must share an email or number with the argument.
	 */
	public synchronized boolean canBeMergedWith(PhoneContact contact){
		if(mccnContact == null && phoneContact == null || contact == null){
			return false;
		}

		// Don't allow a second phone contact to be added
		if(phoneContact != null){
			return false;
		}

		return contact.canBeMergedWith(mccnContact);
	}

	/**
	 * With a directory contact already present, only one with the same non-null URI matches;
	 * otherwise a shared email or number with the phone contact decides.
	 */
	public synchronized boolean canBeMergedWith(MccnContact contact){
		if(mccnContact == null && phoneContact == null || contact == null){
			return false;
		}

		if(mccnContact != null){
			return contact.getContactUri() != null && contact.getContactUri().equals(mccnContact.getContactUri());
		}

		return contact.canBeMergedWith(phoneContact);
	}

	/**
	 * Numbers already matched by hasNumber are skipped, so the first-processed contact's copy
	 * wins; emails go into the caller's set for de-duplication. Company comes from the first
	 * contact with a non-empty one, and department is taken only together with it.
	 */
	private void updateLists(Contact c, Set<String> emails){
		if(c == null){
			return;
		}

		for(PhoneNumber n : c.getNumbers()){
			if(!hasNumber(n.number)){
				phoneNumbers.add(n);
			}
		}

		emails.addAll(c.getEmails());
		contactIds.add(c.getContactId());

		// Set company if empty
		if(company.isEmpty() && c.getCompany() != null && !c.getCompany().isEmpty()){
			company = c.getCompany();

			// Take the department together with the company
			if(c.getDepartment() != null && !c.getDepartment().isEmpty()){
				department = c.getDepartment();
			}
		}
	}

	/**
	 * Called from the constructors and synchronized setters. Company is reset to "" so the isEmpty
	 * check in updateLists works; the directory contact is processed first, so its numbers and
	 * company take precedence, while the names set puts the phone name first. LinkedHashSet drops
	 * duplicates and keeps insertion order.
	 */
	private void rebuild(){
		names.clear();
		phoneNumbers.clear();
		emails.clear();
		contactIds.clear();
		department = "";
		company = "";

		Set<String> names = new LinkedHashSet<>();
		Set<String> emails = new LinkedHashSet<>();

		if(phoneContact != null){
			names.add(phoneContact.getName());
		}

		if(mccnContact != null){
			names.add(mccnContact.getName());
		}

		updateLists(mccnContact, emails);
		updateLists(phoneContact, emails);

		this.names.addAll(names);
		this.emails.addAll(emails);
	}

    /**
     * Contact ids may include null for contacts without an id.
     */
    public synchronized String toString(){
	    return "(" + hashCode() + ", contactIds: " + contactIds + ")";
    }
}
