/*
 * Renders one chat search hit, used both for results across all histories and for results within
 * one chat. The two bind methods set the avatar and title differently and then share
 * setContentAndDate. That method shows either a match count or the message with the search text in
 * bold, shortened around the first match. A tap reports the last bound search entry and chat
 * history entry to OnChatSearchResultEntryListener.
 */
package com.prirodor.communicator.ui.chathistory;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.utils.SmartDateFormatter;
import com.prirodor.communicator.utils.StringUtils;

public class ChatSearchResultEntryViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private PresenceProfileControl presenceProfileControl;
    private TextView titleView;
    private TextView contentView;
    private TextView dateLabel;

    private ChatSearchResultEntry entry;
    private ChatHistoryEntry historyEntry;
    private OnChatSearchResultEntryListener chatSearchResultEntryListener;

    /**
     * Character budget for the highlighted message snippet built in highlightText.
     */
    private static final int maxMessageLength = 100;

    // For search results across all histories
    public ChatSearchResultEntryViewHolder(Context context, View v, OnChatSearchResultEntryListener chatSearchResultEntryListener) {
        this(context, v, null, chatSearchResultEntryListener);
    }

    // For search results in specific chats
    public ChatSearchResultEntryViewHolder(Context context, View v, ChatHistoryEntry entry, OnChatSearchResultEntryListener chatSearchResultEntryListener) {
        super(v);
        this.context = context;
        this.historyEntry = entry;
        this.chatSearchResultEntryListener = chatSearchResultEntryListener;

        presenceProfileControl = v.findViewById(R.id.ui_chat_search_result_presenceprofilecontrol);
        titleView = v.findViewById(R.id.ui_chat_search_result_title);
        contentView = v.findViewById(R.id.ui_chat_search_result_content);
        dateLabel = v.findViewById(R.id.ui_chat_search_result_date);


        v.setOnClickListener(view -> {
            // Reads the fields, not the constructor arguments, so it reports the entry and chat
            // history entry from the latest bind.
            chatSearchResultEntryListener.chatSearchResultEntryTapped(this.entry, historyEntry);
        });
    }

    public void setValuesForOverallResult(ChatSearchResultEntry entry, ChatHistoryEntry historyEntry, String searchText) {
        this.entry = entry;
        // Replaces any chat history entry set at construction; when it is null the row shows the
        // "unknown person" label and a blank avatar.
        this.historyEntry = historyEntry;

        if (historyEntry == null) {
            presenceProfileControl.set(null);
            titleView.setText(R.string.unknown_person);
        } else {
            AddressBookEntry addressBookEntry = historyEntry.getAddressBookEntry();
            presenceProfileControl.set(addressBookEntry);

            Pair displayNamePair = historyEntry.getRemoteDisplayName();
            String displayName = StringUtils.formatPhoneNumber((String) displayNamePair.second);
            titleView.setText(displayName);
        }

        setContentAndDate(searchText);
    }

    public void setValuesForChat(ChatSearchResultEntry chatEntry, String searchText) {
        this.entry = chatEntry;

        AddressBookEntry addressBookEntry = null;
        AddressBookManager addressBookManager = CommunicatorManager.getInstance().getAddressBookManager();
        // Outgoing hits show our own address book entry and incoming ones the sender's; with no
        // manager or no match the title falls back to the raw sender string.
        if (chatEntry.isOutgoing()) {
            addressBookEntry = addressBookManager == null ? null : addressBookManager.getMyself();
        } else {
            addressBookEntry = addressBookManager == null ? null : addressBookManager.getAddressBookEntryFromRemote(chatEntry.getSender());
        }

        presenceProfileControl.set(addressBookEntry);
        titleView.setText(addressBookEntry == null ? chatEntry.getSender() : addressBookEntry.getName());

        setContentAndDate(searchText);
    }

    private void setContentAndDate(String searchText) {
        final long numberOfMatches = entry.getNumberOfMatches();
        // More than one match in the entry shows a count message instead of text, e.g. 3 matches
        // fills the format string with 3; an empty search leaves the content blank.
        if (numberOfMatches > 1) {
            contentView.setText(String.format(context.getString(R.string.search_result_multiple_result), numberOfMatches));
        } else if (searchText == null || searchText.isEmpty()) {
            contentView.setText("");
        } else {
            final Spannable textToDisplay = highlightText(entry.getMessage(), searchText, maxMessageLength);
            contentView.setText(textToDisplay);
        }

        // The date is hidden when there is no date and also for multi-match entries, which span
        // several messages.
        if (entry.getDate() == null || numberOfMatches > 1) {
            dateLabel.setText("");
        } else {
            SmartDateFormatter smartDateFormatter = new SmartDateFormatter(context, entry.getDate(),
                    SmartDateFormatter.FLAG_ABBREVIATE_MONTH_NAME |
                            SmartDateFormatter.FLAG_DISPLAY_HOURS_FOR_RECENTS);

            dateLabel.setText(smartDateFormatter.format());
        }
    }

    private Spannable highlightText(String text, String highlightText, int maximumLength) {
        // Matches are searched in an accent-stripped, lower-cased copy, and the positions found
        // there are applied to the original text.
        String tmp = StringUtils.stripAccentsWithDecomposition(text).toLowerCase();
        int highlightIndex = tmp.indexOf(highlightText);

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        if (highlightIndex < 0) {
            return spannableStringBuilder;
        }

        // Bold every occurrence; the first one stays the anchor for shortening
        int matchIndex = highlightIndex;
        do {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), matchIndex, matchIndex + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes one character past the previous match, so overlapping occurrences
            // are bolded too.
            matchIndex = tmp.indexOf(highlightText, ++matchIndex);
        } while (matchIndex >= 0);

        // Text that already fits within the limit is returned whole with its bold spans.
        if (maximumLength >= text.length()) {
            return spannableStringBuilder;
        }

        // Half of the budget left after the search text, minus 2 for the ellipses: with 100 and a
        // 6-character search text this gives (94/2)-2 = 45, so the window spans from 45 characters
        // before the first match to 45 after its start.
        int shorteningLength = ((maximumLength - highlightText.length()) / 2) - 2;

        int startIndex = highlightIndex - shorteningLength;
        int endIndex = highlightIndex + shorteningLength;
        boolean shortenBeginning = startIndex > 0;
        boolean shortenEnding = endIndex < text.length();

        // The tail is cut first so that startIndex still points at the same characters when the
        // front is cut next.
        if (shortenEnding) {
            spannableStringBuilder.delete(endIndex, spannableStringBuilder.length());
            spannableStringBuilder.append("…");
        }

        if (shortenBeginning) {
            // Removes the leading characters and puts an ellipsis in their place.
            spannableStringBuilder.delete(0, startIndex - 1);
            spannableStringBuilder.insert(0, "…");
        }

        return spannableStringBuilder;
    }
}
