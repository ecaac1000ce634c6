/*
 * Row view holder for a contact. It looks up the contact control and call button once and wires
 * their clicks to the listener in the constructor, while setValues swaps in the entry those clicks
 * act on. Clicks read addressBookEntry and historyEntry at click time, so a recycled row reports
 * the entry it was last bound to.
 */
package com.prirodor.communicator.ui.addressbook;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.ContactControl;
import com.prirodor.communicator.ui.ContactControlClickListener;
import com.prirodor.communicator.ui.incall.ContactListEntry;
import com.prirodor.communicator.ui.search.SearchItem;

public class ContactItemViewHolder extends RecyclerView.ViewHolder {
    private ContactControl contactControl;
    private ImageView callButton;

    /**
     * Both fields are null until the first setValues call, so a click before binding passes nulls
     * to the listener.
     */
    private AddressBookEntry addressBookEntry;
    private HistoryEntry historyEntry;

    public ContactItemViewHolder(View v, final OnActionListener listener) {
        super(v);

        contactControl = (ContactControl) v.findViewById(R.id.ui_addressbook_item_contact_control);
        callButton = (ImageView) v.findViewById(R.id.ui_addressbook_item_call);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.startAudioCall(addressBookEntry, historyEntry);
            }
        });

        contactControl.setListener(new ContactControlClickListener() {
            @Override
            public void clicked() {
                listener.startChatActivity(addressBookEntry, historyEntry);
            }

            @Override
            public void avatarClicked() {
                listener.startProfileActivity(addressBookEntry, historyEntry);
            }
        });

        // Every row gets the same content description, so it does not tell contacts apart.
        v.setContentDescription("contact_control");
    }

    /**
     * The address book entry is replaced; historyEntry is cleared, as plain entries have no history.
     */
    public void setValues(AddressBookEntry entry) {
        this.addressBookEntry = entry;
        this.historyEntry = null;
        contactControl.setValues(new ContactListEntry(entry, entry.getDefaultPhoneNumber()));
    }

    public void setValues(SearchItem searchItem) {
        // For a search hit from history, the address book entry is taken from that history entry,
        // and historyEntry stays set so that actions can use its communicator.
        this.addressBookEntry = (searchItem.getHistoryEntry() != null) ? searchItem.getHistoryEntry().getAddressBookEntry() : searchItem.getAddressBookEntry();
        this.historyEntry = searchItem.getHistoryEntry();
        contactControl.setValues(addressBookEntry, searchItem.getMatchingName(), searchItem.getMatchingData());
    }
}
