/*
 * Directory contact built from a SIP-client AddressBookItem or from a database Cursor row. Its id
 * is number@domain, and the short number plus any non-empty E.164 number become its numbers,
 * tagged Mccn for local entries and Ldap otherwise. It also tracks a presence state and an image
 * decoded from the presence icon, with setPresenceInfo switching presence on or off.
 */
package com.prirodor.communicator.service.addressbook;

import android.database.Cursor;

import com.prirodor.communicator.service.addressbook.PhoneNumber.Source;
import com.prirodor.communicator.sipclient.AddressBookItem;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.utils.Avatar;

public class MccnContact extends Contact {

	/**
	 * presenceState starts as null, which neither isPresenceRequested nor isPresenceEnabled treats
	 * as set.
	 */
	private enum PresenceState{
		NotEnabled,
		RemotelyRequested,
		Enabled
	}

	private PresenceInfo presenceInfo;
	private PresenceState presenceState;
	private String e164;
	private String shortNumber;
	private String contactUri;

	public MccnContact(AddressBookItem entry, String domain){
		super(entry.getM_number() + "@" + domain, entry.getM_name());

		company = entry.getM_company();
		department = entry.getM_department();
		contactUri = "sip:" + contactId;

		shortNumber = entry.getM_number();
		numbers.add(new PhoneNumber(entry.getM_number(), entry.getM_local() ? Source.Mccn : Source.Ldap));

		e164 = entry.getM_e164();
		if(!e164.isEmpty()){
			numbers.add(new PhoneNumber(e164, entry.getM_local() ? Source.Mccn : Source.Ldap));
		}

		if(!entry.getM_email().isEmpty()){
			emails.add(entry.getM_email());
		}
	}

	/**
	 * Columns are read by name, and the local flag is mccn_local > 0; non-local rows get a null
	 * URI, so AddressBookEntry.canBeMergedWith never matches them by URI.
	 */
	public MccnContact(Cursor cursor, String domain){
		super(cursor.getString(cursor.getColumnIndex("mccn_number")) + "@" + domain,
				 cursor.getString(cursor.getColumnIndex("mccn_name")));

		company = cursor.getString(cursor.getColumnIndex("mccn_company"));
		department = cursor.getString(cursor.getColumnIndex("mccn_department"));
		boolean local = cursor.getInt(cursor.getColumnIndex("mccn_local")) > 0;
		contactUri = local ? "sip:" + contactId : null;

		shortNumber = cursor.getString(cursor.getColumnIndex("mccn_number"));
		numbers.add(new PhoneNumber(shortNumber, (local ? Source.Mccn : Source.Ldap)));

		e164 = cursor.getString(cursor.getColumnIndex("mccn_e164"));
		if(!e164.isEmpty()){
			numbers.add(new PhoneNumber(e164, (local ? Source.Mccn : Source.Ldap)));
		}

		String email = cursor.getString(cursor.getColumnIndex("mccn_email"));
		if(email != null && !email.isEmpty()){
			emails.add(email);
		}
	}

	public String getContactUri(){
		return contactUri;
	}

	public boolean isPresenceRequested(){
		return presenceState == PresenceState.RemotelyRequested;
	}

	public void presenceRequested(){
		presenceState = PresenceState.RemotelyRequested;
	}

	public boolean isPresenceEnabled(){
		return presenceState == PresenceState.Enabled;
	}

	public void enablePresence(){
		presenceState = PresenceState.Enabled;
	}
	/**
	 * The image is dropped too, because it came from presence.
	 */
	public void disablePresence(){
		presenceState = PresenceState.NotEnabled;
		presenceInfo = null;
		image = null;
	}

	/**
	 * A null info clears everything; otherwise presence is enabled and stored, a missing icon
	 * clears the image, a non-empty icon is decoded from base64, and an empty icon leaves the
	 * previous image.
	 */
	public void setPresenceInfo(PresenceInfo presenceInfo){
		if(presenceInfo == null){
			// Clean up everything
			disablePresence();

			return;
		}

		enablePresence();
		this.presenceInfo = presenceInfo;

		if(presenceInfo.getM_profile().getM_icon() == null){
			image = null;

			return;
		}

		if(!presenceInfo.getM_profile().getM_icon().isEmpty()){
			image = Avatar.parseBase64Bitmap(presenceInfo.getM_profile().getM_icon().getM_base64Data());

			// Only the wrapper is deleted; the profile keeps its icon
			presenceInfo.getM_profile().getM_icon().delete();
		}
	}

	public PresenceInfo getPresenceInfo(){
		return presenceInfo;
	}

	public String getE164(){
		return e164;

	}

	public String getShortNumber(){
		return shortNumber;
	}

}
