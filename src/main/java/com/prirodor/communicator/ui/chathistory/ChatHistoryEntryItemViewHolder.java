/*
 * Binds one chat-history row to a ChatHistoryEntry, filling in the avatar, display name, a preview
 * of the latest message, the date, the unseen-message badge and the pin marker. Taps on the row
 * and on the avatar go to the OnActionListener passed in at construction. A long press opens a
 * pin/unpin menu that writes the new state through the chat history manager. The holder keeps the
 * entry from the most recent setValues call, so the click handlers act on whatever row was bound
 * last.
 */
package com.prirodor.communicator.ui.chathistory;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.history.OnActionListener;
import com.prirodor.communicator.utils.SmartDateFormatter;
import com.prirodor.communicator.utils.StringUtils;

/**
 * Chat history entry view holder and its associated data.
 */

public class ChatHistoryEntryItemViewHolder extends RecyclerView.ViewHolder {
    private TextView name;
    private TextView lastMessageTextView;
    private TextView date;
    private Context context;
    private PresenceProfileControl presenceProfile;
    private TextView badge;
    private View pin;

    /**
     * Set by setValues; stays null until the first bind, which is why the click handlers check it
     * before calling the listener.
     */
    private ChatHistoryEntry historyEntry;

    ChatHistoryEntryItemViewHolder(View itemView,
                                          OnActionListener<ChatHistoryEntry> listener) {
        super(itemView);
        context = itemView.getContext();
        presenceProfile = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_presenceprofilecontrol);
        name = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_name);
        date = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_date);
        lastMessageTextView = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_lastMessage);
        badge = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_badge);
        pin = itemView.findViewById(R.id.ui_chat_history_historyentrycontrol_pin);

        presenceProfile.setOnClickListener(v -> {
            if (historyEntry != null) {
                listener.historyItemAvatarClicked(historyEntry);
            }
        });

        itemView.setOnClickListener(v -> {
            if (historyEntry != null) {
                listener.historyItemClicked(historyEntry);
            }
        });

        itemView.setOnLongClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, itemView);
            popupMenu.getMenuInflater().inflate(R.menu.ui_chat_history_item_menu,
                    popupMenu.getMenu());

            // The menu resource holds both actions, and only the one that applies is kept: a
            // pinned entry loses "pin" and keeps "unpin", an unpinned one the reverse.
            popupMenu.getMenu().removeItem(historyEntry.isPinned()
                    ? R.id.ui_chat_history_item_menu_pin
                    : R.id.ui_chat_history_item_menu_unpin);


            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.ui_chat_history_item_menu_pin:
                    case R.id.ui_chat_history_item_menu_unpin:
                        // Both items share this branch; the new pinned flag is true only when the
                        // chosen item is the pin action.
                        com.prirodor.communicator.service.CommunicatorManager.getInstance().getChatHistoryManager().setPinned(historyEntry.getChatId(), item.getItemId() == R.id.ui_chat_history_item_menu_pin);
                        break;
                }
                // Returns true for every item, so the click counts as handled even for ids not
                // matched above.
                return true;
            });

            popupMenu.show();
            return true;
        });

    }

    public void setValues(ChatHistoryEntry historyEntry) {
        this.historyEntry = historyEntry;
        presenceProfile.set(historyEntry.getAddressBookEntry());

        // Raw Pair, whose second element is the display name; it is cast to String and formatted
        // as a phone number.
        Pair displayNamePair = historyEntry.getRemoteDisplayName();
        name.setText(StringUtils.formatPhoneNumber((String) displayNamePair.second));

        String lastMessageText = null;
        // The first element of getLastMessages is used as the latest message; with an empty list
        // the preview text stays null and the view shows nothing.
        final ChatMessage lastMessage = historyEntry.getLastMessages().isEmpty() ? null : historyEntry.getLastMessages().get(0);

        boolean isLastMessageDeleted = false;
        // A deleted message always shows the deleted placeholder whatever its type, and the flag
        // later selects an italic style.
        if (lastMessage != null && lastMessage.isDeleted()) {
            lastMessageText = context.getString(R.string.chat_history_deleted_message);
            isLastMessageDeleted = true;
        } else if (lastMessage != null) {
            switch (lastMessage.getM_type()) {
                case MessagePlainText:
                    if (historyEntry.isGroupChat()) {
                        // For group chats the sender label is resolved in order: address book
                        // name, then "you" for our own URI, then the contact display name stored
                        // on the entry, then the raw sender string.
                        AddressBookEntry addressBookEntry = CommunicatorManager.getInstance().getAddressBookManager().getAddressBookEntryFromRemote(lastMessage.getM_sender());

                        String from;
                        if (addressBookEntry == null) {
                            if (historyEntry.getCommunicator().getOwnUri().equals(lastMessage.getM_sender())) {
                                from = context.getString(R.string.you);
                            } else {
                                HistoryEntry.Contact contact = historyEntry.getContact(lastMessage.getM_sender());
                                if (contact != null && !TextUtils.isEmpty(contact.getDisplayName())) {
                                    from = contact.getDisplayName();
                                } else {
                                    from = lastMessage.getM_sender();
                                }
                            }
                        } else {
                            from = addressBookEntry.getName();
                        }
                        lastMessageText = from + ": " + lastMessage.getM_content();
                    } else {
                        lastMessageText = lastMessage.getM_content();

                        // In one-to-one chats only our own non-empty messages get the "you: "
                        // prefix; an empty message stays empty and unprefixed.
                        if (historyEntry.getCommunicator().getOwnUri().equals(lastMessage.getM_sender()) && !lastMessageText.isEmpty()) {
                            lastMessageText = context.getString(R.string.you) + ": " + lastMessageText;
                        }
                    }
                    break;
                case File:
                    final FileInfo fileInfo = lastMessage.getM_fileInfo();
                    int patternResId = R.string.history_entry_text_file_message;
                    // Counts as an audio message only if the MIME type starts with "audio/" and
                    // the file name starts with the localized prefix; any other file gets the
                    // generic file text. Types with no case here leave the preview null.
                    if (fileInfo.getM_mimeType().startsWith("audio/") && fileInfo.getM_fileName().startsWith(context.getString(R.string.chat_audio_message_filename_prefix))) {
                        patternResId = R.string.history_entry_text_file_message_audio;
                    }
                    lastMessageText = context.getResources().getString(patternResId);
                    break;
            }
        }

        // Preview is cut to at most 160 characters with no ellipsis; a 200-character message shows
        // its first 160.
        if (lastMessageText != null && lastMessageText.length() > 160) {
            lastMessageText = lastMessageText.substring(0, 160);
        }

        lastMessageTextView.setText(lastMessageText);

        // A missing date blanks the label so a reused view does not keep the previous row's date.
        if (historyEntry.getDate() == null) {
            date.setText("");
        } else {
            SmartDateFormatter smartDateFormatter = new SmartDateFormatter(context,
                    historyEntry.getDate(),
                    SmartDateFormatter.FLAG_ABBREVIATE_MONTH_NAME |
                            SmartDateFormatter.FLAG_DISPLAY_HOURS_FOR_RECENTS);

            date.setText(smartDateFormatter.format());
        }

        // With zero unseen messages the badge is hidden and the text is normal (italic if
        // deleted); any other count shows the number and makes name, date and preview bold
        // (bold-italic if deleted).
        if (historyEntry.getUnseenMessageCount() == 0) {
            badge.setVisibility(View.GONE);
            name.setTypeface(null, Typeface.NORMAL);
            date.setTypeface(null, Typeface.NORMAL);
            lastMessageTextView.setTypeface(null, isLastMessageDeleted ? Typeface.ITALIC : Typeface.NORMAL);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(historyEntry.getUnseenMessageCount()));
            name.setTypeface(null, Typeface.BOLD);
            date.setTypeface(null, Typeface.BOLD);
            lastMessageTextView.setTypeface(null, isLastMessageDeleted ? Typeface.BOLD_ITALIC : Typeface.BOLD);
        }

        int pinVisibility = historyEntry.isPinned() ? View.VISIBLE : View.GONE;
        pin.setVisibility(pinVisibility);
    }

}
