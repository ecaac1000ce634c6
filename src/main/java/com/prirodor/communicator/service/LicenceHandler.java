/*
 * Decides whether chat or video calls are allowed with a SIP URI or an address book entry by
 * combining the licence's capability flags, a web configuration setting and address book lookups.
 * Every public check first requires the matching licence capability. Overloads that also take a
 * PhoneNumber then require that number to come from the Mccn or Ldap source. The web configuration
 * can open chat to every number, while video needs an Mccn contact unless the caller marks the
 * target as a number.
 */
package com.prirodor.communicator.service;

import android.content.Context;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.utils.SipUri;

import java.util.List;

/**
 * Class handles operations related to user licence.
 */
public class LicenceHandler {
    private static final String TAG = "LicenceHandler";

    private Licence licence;
    private Context context;
    private AddressBookManager addressBookManager;

    /**
     * Each constant maps to one licence flag in isSupported.
     */
    private enum CapabilityType {
        Chat,
        VideoCall
    }

    public LicenceHandler(Context context, Licence licence,
                          AddressBookManager addressBookManager) {
        this.licence = licence;
        this.context = context;
        this.addressBookManager = addressBookManager;
    }

    public Licence getLicence() {
        return licence;
    }

    /**
     * The || operands are evaluated left to right, so the address book lookup in isMccnContact
     * runs only when the web configuration does not allow chat with every number.
     */
    public boolean canChatWith(String sipUri) {
        return isSupported(CapabilityType.Chat)
                && (WebConfigHandler.isChatSendingAllowedToEveryNumber(context)
                || isMccnContact(sipUri) || SipUri.isGroupChatUri(sipUri));
    }

    public boolean canChatWith(AddressBookEntry addressBookEntry, PhoneNumber number) {
        return canChatWith(addressBookEntry)
                && isNumberMccnOrLdap(number);
    }

    /**
     * A null context gives false before the web configuration is read.
     */
    public boolean canChatWith(AddressBookEntry addressBookEntry) {
        return isSupported(CapabilityType.Chat)
                && context != null
                && (WebConfigHandler.isChatSendingAllowedToEveryNumber(context)
                || addressBookEntry.hasMccnContact());
    }

    /**
     * isMccnContact runs before isNumber is looked at, so the address book is searched even when
     * isNumber alone would make the result true.
     */
    public boolean canVideoCallWith(String mccnShortNumber, boolean isNumber) {
        return isSupported(CapabilityType.VideoCall) && (isMccnContact(mccnShortNumber) || isNumber);
    }

    public boolean canVideoCallWith(AddressBookEntry addressBookEntry, PhoneNumber number) {
        return canVideoCallWith(addressBookEntry)
                && isNumberMccnOrLdap(number);
    }

    /**
     * Unlike chat, no web configuration setting can widen this check.
     */
    public boolean canVideoCallWith(AddressBookEntry addressBookEntry) {
        return isSupported(CapabilityType.VideoCall)
                && addressBookEntry.hasMccnContact();
    }

    /**
     * Both constants are handled; the default branch only lets the method return on every path.
     */
    private boolean isSupported(CapabilityType capabilityType) {
        switch (capabilityType) {
            case Chat:
                return licence.isChatSupported();
            case VideoCall:
                return licence.sipAudioVideoSupported();
            default:
                return false;
        }
    }

    private boolean isNumberMccnOrLdap(final PhoneNumber number) {
        // Any other number source gives false.
        return number.source == PhoneNumber.Source.Mccn
                || number.source == PhoneNumber.Source.Ldap;
    }

    /**
     * Checks if the given sip uri corresponds to a mccn contact.
     *
     * @param sipUri
     * 		the sip uri to be checked
     * @return {@code true} if the sip uri is a mccn contact, or {@code false}
     *         otherwise
     */
    private boolean isMccnContact(final String sipUri) {
        // A contact found by the URI without its scheme decides the result on its own, even when
        // that result is false. Only when no contact is found are the contacts listed by that id
        // searched. The first entry whose Mccn short number equals the URI's user part then makes
        // the result true.
        SipUri uri = new SipUri(sipUri);
        String id = uri.toStringNoScheme();
        AddressBookEntry contact = addressBookManager.getContactById(id);
        if (contact != null) {
            return contact.hasMccnContact()
                    && contact.getMccnContact().getShortNumber().equals(uri.getUser());
        }
        // A null list is treated like an empty one and leads to false.
        List<AddressBookEntry> contacts = addressBookManager.getContactsByNumber(id);
        if (contacts != null) {
            for (AddressBookEntry entry : contacts) {
                if (entry.hasMccnContact()
                        && entry.getMccnContact().getShortNumber().equals(uri.getUser())) {
                    return true;
                }
            }
        }
        return false;
    }
}
