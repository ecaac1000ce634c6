/*
 * Binds plain-text history entries into a RichTextMessageView the way the chat's list binds a row,
 * then reads back what the row shows. message() builds an incoming, delivered entry from user 101
 * with a chosen text, deletion state, mentions and link preview. show() binds that entry into a
 * new view. One test checks the mention span and the link preview's title, description and
 * visibility. The other checks that a removed message shows the deleted-message text instead of
 * its own text and keeps the link title hidden.
 */
package com.prirodor.communicator.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.Mention;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.WebPagePreview;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RichTextMessageViewTest {
    /**
     * Serves both as the chat's id and as the sender of every message built here.
     */
    private static final String BRUNO = "sip:101@pbx.standin.test";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheTextWithItsMentionAndLinkPreview() throws IOException {
        // A real PNG is written to the cache directory so the preview has an image file at the
        // path it is given.
        File image = new File(app.getCacheDir(), "preview.png");
        // try-with-resources closes the stream, so the file is complete before the view reads it;
        // a failed write throws IOException out of the test.
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4 by 3 ARGB bitmap is enough to give a valid image; PNG is lossless, so the
            // quality value of 100 does not change the output.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MentionInfo mentions = new MentionInfo();
        // Offsets 0 to 4 cover the four characters "@" plus the name at the start of the text; the
        // span's end is checked against 4 further down.
        mentions.add(new Mention(0, 4, "sip:100@pbx.standin.test"));
        // The arguments are the URL, the charset, the title and description as bytes in that
        // charset, and the image path; the asserts expect them back decoded as the link title and
        // link description.
        WebPagePreview preview = new WebPagePreview("https://example.org/news", "UTF-8",
                "News".getBytes(StandardCharsets.UTF_8), "What happened today".getBytes(StandardCharsets.UTF_8), image.getPath());

        View view = show(message("@Ada https://example.org/news", MessageDeletionState.NotDeleted, mentions, preview));

        TextView text = view.findViewById(R.id.ui_chat_comment_text);
        // The shown text keeps the "@" and the URL; the mention only adds a span on top of it.
        assertEquals("@Ada https://example.org/news", text.getText().toString());
        // Scans the whole text, so exactly one MentionSpan in any position is expected.
        ChatInputField.MentionSpan[] marked = ((Spanned) text.getText()).getSpans(0, text.length(), ChatInputField.MentionSpan.class);
        assertEquals(1, marked.length);
        // The span's name is the mentioned name without the leading "@".
        assertEquals("Ada", marked[0].getName());
        assertEquals(4, ((Spanned) text.getText()).getSpanEnd(marked[0]));
        assertEquals("News", ((TextView) view.findViewById(R.id.ui_chat_comment_link_title)).getText().toString());
        assertEquals("What happened today", ((TextView) view.findViewById(R.id.ui_chat_comment_link_description)).getText().toString());
        // The preview container must be visible once a preview with a title is bound.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ui_chat_comment_link_preview).getVisibility());
    }

    @Test
    public void showsADeletedMessageAsDeleted() {
        // The stored text "secret" must not be shown once the deletion state is Removed.
        View view = show(message("secret", MessageDeletionState.Removed, null, null));

        assertEquals(app.getString(R.string.chat_history_deleted_message),
                ((TextView) view.findViewById(R.id.ui_chat_comment_text)).getText().toString());
        // This message also has no preview, so the link title stays GONE here.
        assertEquals(View.GONE, view.findViewById(R.id.ui_chat_comment_link_title).getVisibility());
    }

    /**
     * Every message built here is incoming from user 101, delivered, stamped with the current time
     * and given the same id "message-1".
     */
    private ChatPlainTextHistoryEntry message(String text, MessageDeletionState deletion, MentionInfo mentions,
                                              WebPagePreview preview) {
        CommunicatorManager manager = CommunicatorManager.getInstance();
        return (ChatPlainTextHistoryEntry) ChatMessageHistoryEntry.create(ChatID.create(BRUNO), HistoryEntry.Direction.Incoming,
                BRUNO, "Bruno Keller", new Date(), text, MessageState.Delivered, deletion,
                ChatMessage.Type.MessagePlainText, "message-1", null, preview, true, manager.getAddressBookManager(),
                mentions, false, app, manager.getCommunicator());
    }

    /** Bound as the chat's list binds a message row. */
    private View show(ChatPlainTextHistoryEntry message) {
        // The callback ignores the id it receives, so nothing here reacts to clicks on the row.
        RichTextMessageView view = new RichTextMessageView(new ContextThemeWrapper(app, R.style.AppTheme), false,
                messageId -> { }, ChatID.create(BRUNO));
        view.set(message, true, null, null, true, true, 1080, false, null);
        return view;
    }
}
