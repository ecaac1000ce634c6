/*
 * Adds two notification actions to an item: an inline-reply intent and an open-chat intent, both
 * aimed at NotificationActionBroadcastReceiver and both carrying whether the communicator is in
 * meetme mode. The reply intent takes its remote key from the history entry's chat id, then the
 * address book contact, then the stored remote party. The open-chat intent looks up a peer-to-peer
 * chat by the stored remote party.
 */
package com.prirodor.communicator.service.notification;

import android.content.Context;
import android.content.Intent;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.history.HistoryEntry;

import java.io.Serializable;

public class NotificationItemWithIntents extends NotificationItem implements Serializable {
    NotificationItemWithIntents(HistoryEntry historyEntry) {
        super(historyEntry);
    }

    NotificationItemWithIntents(String remoteParty, String text) {
        super(remoteParty, text);
    }

    NotificationItemWithIntents(AddressBookEntry abe, String remoteParty) {
        super(abe, remoteParty);
    }

    NotificationItemWithIntents(NotificationItemWithIntents nii){
        super(nii);
    }

    /**
     * Key precedence: a chat id on the history entry comes first, then the contact URI when the
     * address book entry has an MCCN contact, and only then remoteParty.
     */
    Intent createInlineReplyIntent(Context context, Communicator communicator) {
        return new Intent(context, NotificationActionBroadcastReceiver.class)
                .putExtra("key_remote_party", historyEntry != null && historyEntry.getChatId() != null ?
                        historyEntry.getChatId().toString() : (
                                abe != null && abe.hasMccnContact() ?
                                        abe.getMccnContact().getContactUri() : remoteParty
                        )
                ).putExtra("meetme", communicator.isMeetme());
    }

    public Intent createOpenChatIntent(Context context, Communicator communicator) {
        Chat c = CommunicatorManager.getInstance().getChatManager().getP2PChatForRemote(remoteParty);
        Intent openChat = new Intent(context, NotificationActionBroadcastReceiver.class)
                .putExtra("groupChat", false)
                .putExtra("meetme", communicator.isMeetme())
                .setAction("action.show.chat");
        // chat_id is added only when a peer-to-peer chat already exists for remoteParty, while
        // remoteParty itself is added in every case.
        if (c != null) {
            openChat.putExtra("chat_id", c.getChatId().getIdString());
        }
        openChat.putExtra("remoteParty", remoteParty);
        return openChat;
    }

}
