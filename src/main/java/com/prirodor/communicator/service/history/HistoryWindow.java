package com.prirodor.communicator.service.history;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.Contact;
import com.prirodor.communicator.ui.profile.Activity;

public abstract class HistoryWindow extends Fragment {

    private static final String TAG = "HistoryWindow";
    protected RecyclerView historyView;
    protected TextView initializingTextView;

    /**
     * Callback for any click in the call list.
     *
     * @return addressBookRecord:
     *             If not-null, return the address book record of this item in order to allow the UI to jump
     *             to the this address book entry for further details. null, if it is a simple call item
     *             and nothing more should happen.
     */
    public static AddressBookEntry handleItemClick (Context context, HistoryEntry entry) {
        // The cast is only reached after the type check, so ChatConversation entries must be
        // ChatHistoryEntry. Group chats and conferences open a group chat when a chat ID is known
        // and never return an address book entry.
        if ((entry.getType() == HistoryEntry.Type.ChatConversation && ((ChatHistoryEntry) entry).isGroupChat()) || entry.getType() == HistoryEntry.Type.Conference) {
            // This is a group chat, which is currently not part of our address book. If we do have a chat ID,
            // open the chat directly from here. Otherwise nothing happens outside of a notification
            if (entry.getChatId() != null) {
                CommunicatorManager.getInstance().getChatManager().newGroupChat(context, entry.getChatId(), null, entry.getCommunicator());
            }
            return null;
        }

        return entry.getContact().getEntry();
    }

    protected void handleAvatarClicked (HistoryEntry item) {
        AddressBookEntry entry = handleItemClick(getContext(), item);
        // Known contacts open the profile, preferring the phone contact over the Mccn contact.
        if (entry != null && !entry.isUnknownContact()) {
            Contact contact = (entry.hasPhoneContact() ? entry.getPhoneContact() : entry.getMccnContact());
            Intent intent = new Intent(getActivity(), Activity.class);
            intent.putExtra("contact_id", contact.getContactId());
            startActivity(intent);
            return;
        }
        // Otherwise a non-private entry that is not a chat-conversation group chat offers to
        // insert the number as a new phone contact; conferences fall through to here too.
        if (!item.getContact().isPrivateNumber() && !(item.getType() == HistoryEntry.Type.ChatConversation && ((ChatHistoryEntry) item).isGroupChat())) {
            // This entry is neither private nor a group chat, so it's fine just to send the intent
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, item.getContact().getNumber());
            startActivity(intent);
        }
    }
}
