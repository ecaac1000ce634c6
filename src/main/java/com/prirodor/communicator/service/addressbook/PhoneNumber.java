/*
 * Holds one phone number with the place it came from and either a type code or a custom label, and
 * offers static checks for conference and anonymous SIP numbers. Two numbers are equal when
 * PhoneNumberUtils.compare matches them, and the hash stays consistent with that loose equality.
 * getTypeToDisplay turns source and type into the text shown beside the number.
 */
package com.prirodor.communicator.service.addressbook;

import android.content.Context;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.SipUri;

public class PhoneNumber {
    public final static String PRIVATE_USER = "anonymous";
    public final static String PRIVATE_URI = "anonymous@anonymous.invalid";

    public enum Source {Mccn, Ldap, Local};

    public String number;
    /**
     * Left null by the number-only constructor.
     */
    public Source source = null;
    public String uniqueTypeLabel;
    /**
     * Zero unless the type constructor set it, so after the label constructor it is zero and
     * getTypeToDisplay shows uniqueTypeLabel instead.
     */
    public int type;

    public PhoneNumber(String number) {
        this.number = number;
    }

    public PhoneNumber(String number, Source source) {
        this.number = number;
        this.source = source;
    }

    public PhoneNumber(String number, Source source, int type) {
        this.number = number;
        this.source = source;
        this.type = type;
    }

    public PhoneNumber(String number, Source source, String uniqueTypeLabel) {
        this.number = number;
        this.source = source;
        this.uniqueTypeLabel = uniqueTypeLabel;
    }

    public final static String CONFERENCE = "adhocconf";

    /**
     * Plain prefix test, e.g. "adhocconf12" counts as a conference.
     */
    public static boolean isConference(String number) {
        return number.startsWith(CONFERENCE);
    }

    public static boolean isPrivate(String uri) {
        if (uri == null) return false;
        // Only the user part of the parsed SIP URI is compared with PRIVATE_USER; a null value is
        // not private.
        SipUri sipUri = new SipUri(uri);
        return PRIVATE_USER.equals(sipUri.getUser());
    }

    public boolean isPrivate() {
        return isPrivate(number);
    }

    /**
     * equals uses PhoneNumberUtils.compare, so the hash looks only at the last 7 characters once
     * separators are removed. For example, "+49301234567" and "0301234567" both hash as "1234567".
     */
    @Override
    public int hashCode() {
        String stripped = PhoneNumberUtils.stripSeparators(number);
        int l = stripped.length();
        if (l <= 7) return stripped.hashCode();
        return stripped.substring(l - 7, l).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhoneNumber)) {
            return false;
        } else if (o == this) {
            return true;
        }
        return PhoneNumberUtils.compare(number, ((PhoneNumber)o).number);
    }

    public String toString() {
        return number;
    }

    public String getTypeToDisplay(Context context){
        String typeToDisplay = "";
        switch(source)
        {
            case Local:
                // A nonzero code goes through the platform's localized type label, lowercased,
                // e.g. a mobile type gives "mobile" in English; code 0 falls back to the stored
                // custom label.
                if(type != 0)
                {
                    // Get common label.
                    typeToDisplay = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                            context.getResources(),
                            type,
                            "").toString().toLowerCase();
                }
                else
                {
                    // Get not common label
                    typeToDisplay = uniqueTypeLabel;
                }
                break;

            case Ldap:
                typeToDisplay = context.getResources().getString(R.string.ui_profile_number_ldap);
                break;

            case Mccn:
                typeToDisplay =  context.getResources().getString(R.string.ui_profile_number_mccn);
                break;

            default:
                typeToDisplay = "";
        }
        return typeToDisplay;
    }

}
