/*
 * Extends the text bubble with a link preview block and mention spans. The parent's set fills the
 * text and the common parts. This class then shows or hides the preview image and the three
 * preview texts. Finally it replaces the text with a spannable carrying one MentionSpan per
 * mention. The overrides turn on editing and quoting for every such message, and resend only for
 * outgoing ones that failed.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.Mention;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.MessageState;

import java.io.File;
import java.util.ArrayList;

/**
 * Chat bubble for a plain text message: its mentions are marked and a link preview, once it has
 * arrived, is shown below the text. Such messages can be edited, quoted and, after a failed send,
 * sent again.
 */
public class RichTextMessageView extends TextMessage<ChatPlainTextHistoryEntry> {

    private final ImageView linkPreviewImage;
    private final TextView linkTitle;
    private final TextView linkDescription;
    private final TextView linkUrl;

    public RichTextMessageView(Context context, boolean groupChat, SeenUsersListManager seenUsersListManager,
                               ChatID chatId) {
        // The preview views are looked up only after the base constructors have inflated the
        // bubble.
        super(context, groupChat, seenUsersListManager, chatId);

        linkPreviewImage = findViewById(R.id.ui_chat_comment_link_preview);
        linkTitle = findViewById(R.id.ui_chat_comment_link_title);
        linkDescription = findViewById(R.id.ui_chat_comment_link_description);
        linkUrl = findViewById(R.id.ui_chat_comment_link_url);
    }

    @Override
    boolean canBeEdited() {
        return true;
    }

    @Override
    boolean canBeQuoted() {
        return true;
    }

    @Override
    boolean allowResend() {
        // Only an outgoing message in the Error state can be sent again. Incoming messages and
        // messages in any other state cannot.
        return historyEntry.getDirection() == HistoryEntry.Direction.Outgoing
                && historyEntry.getStatus() == MessageState.Error;
    }

    @Override
    public void set(ChatPlainTextHistoryEntry item,
                    boolean showDate,
                    ArrayList<String> lastSeenBy,
                    AddressBookEntry contact,
                    boolean firstInGroup,
                    boolean lastInGroup,
                    int listWidth,
                    boolean selected,
                    Chat chat) {
        // super.set puts the plain text or the deleted placeholder in first, and the mention pass
        // below may replace it.
        super.set(item, showDate, lastSeenBy, contact, firstInGroup, lastInGroup, listWidth, selected, chat);

        // A deleted message shows no preview, even when one is stored.
        WebPagePreview preview = item.isDeleted() ? null : item.getLinkPreview();
        showPreviewText(linkTitle, preview == null ? null : preview.title);
        showPreviewText(linkDescription, preview == null ? null : preview.description);
        showPreviewText(linkUrl, preview == null ? null : preview.url);
        // The image shows only when a path is set and the file exists. Otherwise it is cleared as
        // well as hidden, so no bitmap from an earlier message stays in the view.
        if (preview != null && !TextUtils.isEmpty(preview.previewPath) && new File(preview.previewPath).exists()) {
            linkPreviewImage.setImageBitmap(BitmapFactory.decodeFile(preview.previewPath));
            linkPreviewImage.setVisibility(VISIBLE);
        } else {
            linkPreviewImage.setImageDrawable(null);
            linkPreviewImage.setVisibility(GONE);
        }

        // Deleted messages keep the placeholder, and messages without mentions keep the plain text
        // that the parent set.
        if (item.isDeleted() || item.getMentions() == null) {
            return;
        }
        // Marked as the input field marks them: the span covers '@' and the name, the name is
        // kept without the '@'. Zero-length mentions are skipped.
        String messageText = item.getText();
        SpannableString spannable = new SpannableString(messageText);
        for (Mention mention : item.getMentions()) {
            if (mention.getLength() > 0) {
                // Index and length must lie inside the text, or substring and setSpan throw. For
                // example, in "Hello @Anna there", index 6 and length 5 span "@Anna" from 6 to 11,
                // and the name kept is "Anna", from 7 to 11.
                spannable.setSpan(
                        new ChatInputField.MentionSpan(mention.getRemoteUri(),
                                messageText.substring(mention.getIndex() + 1, mention.getIndex() + mention.getLength())),
                        mention.getIndex(), mention.getIndex() + mention.getLength(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // This replaces the text from super.set with the same characters plus the mention spans.
        text.setText(spannable);
    }

    private static void showPreviewText(TextView view, String value) {
        view.setText(value);
        // A null or empty value hides its view, so each preview field shows only when present.
        view.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }
}
