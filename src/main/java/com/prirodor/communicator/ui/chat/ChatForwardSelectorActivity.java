/*
 * Lets the user pick a chat destination, either a suggested contact or a typed number, and forward
 * a text message, a file message passed in the intent, or a newly picked file to it. onCreate
 * seeds one of three payload states from intent extras. The file chip and the input field listener
 * then switch between those states. sendMessage validates the destination, finds or creates a
 * group or peer-to-peer chat, sends whichever payload is set, and closes the activity. filesToSend
 * and fileUriToSend are kept so that at most one of them is non-null; when both are null, the
 * comment field's text is the payload.
 */
package com.prirodor.communicator.ui.chat;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.Communicator;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.ui.search.SearchItem;
import com.prirodor.communicator.utils.Assertions;
import com.google.android.material.chip.Chip;

import java.io.File;
import java.util.Objects;

public class ChatForwardSelectorActivity extends BaseActivity
{
    private static final String TAG = ChatForwardSelectorActivity.class.getSimpleName();

    private ContactSelectorAutoCompleteTextView contactTextView;
    /**
     * Forwarded file message taken from the "filesToSend" extra; it is cleared whenever a new file
     * is picked or the chip is closed.
     */
    private Chat.FileMessage filesToSend;
    private EditText commentTextView;
    /**
     * Newly picked file, set only through onSendFile.
     */
    private Uri fileUriToSend;
    /**
     * Used in sendMessage to refuse peer-to-peer destinations that chatWith does not allow; group
     * chats skip this check.
     */
    private LicenceHandler licenceHandler;

    public ChatForwardSelectorActivity()
    {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();

        licenceHandler = communicatorManager.getCommunicator().getLicenceHandler();

        setContentView(R.layout.ui_chat_forward_selector_activity);

        Toolbar tb = findViewById(R.id.ui_chat_forward_toolbar);

        setSupportActionBar(tb);

        contactTextView = findViewById(R.id.chat_forward_selector_contact);
        commentTextView = findViewById(R.id.chat_edit_comment);

        boolean isFileUploadAllowed;

        // Upload stays allowed when there is no SIP-level communicator or the query throws, so the
        // file picker is only disabled on an explicit false.
        try
        {
            Communicator communicator = CommunicatorManager.getInstance().getCommunicator().getCommunicator();

            if (communicator != null)
                isFileUploadAllowed = communicator.isFileUploadEnabled().getFirst();
            else
                isFileUploadAllowed = true;
        }
        catch (Exception e)
        {
            isFileUploadAllowed = true;
        }

        ChatInputField chatInputField = findViewById(R.id.chat_input_field);
        if (!isFileUploadAllowed)
            chatInputField.disableFileUpload();

        chatInputField.setOnActionListener(new ChatInputField.OnActionListener()
        {
            @Override
            public void onSendMessage(String s)
            {
                sendMessage();
            }

            @Override
            public void onStartFileSelectorActivity(int requestCode)
            {
            }

            @Override
            public void onStartTakePhotoActivity(boolean photo)
            {
            }

            @Override
            public void onRequestPermission(String permission)
            {
            }

            @Override
            public void onSendAudioRecord(File audio)
            {
            }

            // A picked file replaces any forwarded file message; passing null makes the chip show
            // the generic placeholder label.
            @Override
            public void onSendFile(Uri fileUri)
            {
                filesToSend = null;
                fileUriToSend = fileUri;

                addFileChip(null);
            }

            @Override
            public void onCompose()
            {
            }
        });

        // When both extras are present, "messageText" wins and "filesToSend" is ignored. Text
        // already in the field is not overwritten.
        if (getIntent().hasExtra("messageText"))
        {
            filesToSend = null;
            fileUriToSend = null;

            if (commentTextView.getText().length() == 0)
                commentTextView.setText(getIntent().getStringExtra("messageText"));
        }
        else if (getIntent().hasExtra("filesToSend"))
        {
            fileUriToSend = null;
            filesToSend = getIntent().getParcelableExtra("filesToSend");

            addFileChip(filesToSend.fileName);
        }

        // Preselects the contact whose URI was passed, so sendMessage can take the selected-item
        // path.
        if (getIntent().hasExtra("selectedRemote"))
            contactTextView.selectItemByUri(getIntent().getStringExtra("selectedRemote"));

        commentTextView.setEnabled(true);
        commentTextView.setFocusable(true);
        commentTextView.setFocusableInTouchMode(true);

        int grey = Color.parseColor("#ffffff");
        commentTextView.setBackgroundColor(grey);
    }

    private void addFileChip(String fileName)
    {
        commentTextView.setVisibility(View.GONE);

        Chip chip = findViewById(R.id.chat_edit_comment_file_chip);
        // An empty name falls back to the placeholder. A name with the audio-message prefix whose
        // forwarded mime type starts with "audio/" is labelled as an audio message instead. On the
        // picked-Uri path filesToSend is null, so that relabelling never applies there.
        if (fileName == null || fileName.isEmpty())
            fileName = getResources().getString(R.string.chat_file_message_placeholder);
        else if (fileName.startsWith(getString(R.string.chat_audio_message_filename_prefix)) && filesToSend != null && filesToSend.mimeType != null && filesToSend.mimeType.startsWith("audio/"))
            fileName = getString(R.string.audio_message_notification_text);

        chip.setText(fileName);

        chip.setVisibility(View.VISIBLE);
        chip.getParent().requestLayout();

        // Closing the chip drops both file payloads and brings the text comment back as the thing
        // to send.
        chip.setOnCloseIconClickListener(view ->
        {
            filesToSend = null;
            fileUriToSend = null;

            chip.setVisibility(View.GONE);
            commentTextView.setVisibility(View.VISIBLE);

            commentTextView.requestFocus();
        });

        ImageView sendButton = findViewById(R.id.ui_chat_send);
        sendButton.setVisibility(View.VISIBLE);
    }

    /**
     * A free-typed destination is checked only when no suggestion is selected. "+420123" passes
     * the digits-and-plus rule, while "bob" or "" stops with a toast.
     */
    private void sendMessage()
    {
        String number = contactTextView.getText().toString();

        SearchItem selectedItem = contactTextView.getSelectedItem();
        if (selectedItem == null)
        {
            if (number.isEmpty())
            {
                Toast.makeText(this, getString(R.string.chat_forward_empty_destination), Toast.LENGTH_LONG).show();
                return;
            }

            if (!number.matches("[0-9+]+"))
            {
                Toast.makeText(this, getString(R.string.chat_forward_non_numeric_destination), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // When not logged in, the activity closes without sending anything.
        if (!CommunicatorManager.getInstance().checkLoggedIn())
        {
            finish();
            return;
        }

        Chat chat;
        ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();

        // Group path: chosen only when the selected item's history entry is a chat conversation
        // flagged as a group; the chat ID comes from the item's URI.
        if (selectedItem != null && selectedItem.getHistoryEntry() != null && selectedItem.getHistoryEntry().getType() == HistoryEntry.Type.ChatConversation && ((ChatHistoryEntry) selectedItem.getHistoryEntry()).isGroupChat())
        {
            ChatID chatID = new ChatID(Objects.requireNonNull(selectedItem.getUri()));
            chat = chatManager.getChat(chatID);
            if (chat == null)
                chat = chatManager.createGroupChat(chatID, getCommunicator());

            chatManager.newGroupChat(this, chatID, null, getCommunicator());

        }
        else
        {
            // Peer-to-peer path: a selected item supplies its number, otherwise the typed number
            // is used. For number "123" and domain "d", the licence check sees "123@d" and the
            // chat is keyed by "sip:123@d".
            String displayNumber = selectedItem != null ? selectedItem.getNumber() : number;

            String destinationUri = displayNumber + "@" + getCommunicator().getDomainName();
            boolean canChat = licenceHandler.canChatWith(destinationUri);
            if (!canChat)
            {
                Toast.makeText(this, getString(R.string.chat_forward_chat_now_allowed), Toast.LENGTH_LONG).show();
                return;
            }

            String destinationSIPUri = "sip:" + destinationUri;

            chat = chatManager.getP2PChatForRemote(destinationSIPUri);
            // An existing chat for the remote is reused before one is created, so repeated
            // forwards reach the same conversation.
            if (chat == null)
                chat = chatManager.createP2PChat(destinationSIPUri, getCommunicator());

            chatManager.newChatToRemote(ChatForwardSelectorActivity.this, destinationSIPUri, getCommunicator());
        }

        Assertions.debugAssert(filesToSend == null || fileUriToSend == null);
        // Send priority is the forwarded file message, then the picked Uri, then a non-empty
        // comment. With nothing to send, the method returns before finish, so the activity stays
        // open.
        if (filesToSend != null)
            chat.sendFile(filesToSend, null);
        else if (fileUriToSend != null)
            chat.sendFile(fileUriToSend, false);
        else if (!commentTextView.getText().toString().isEmpty())
            chat.sendMessage(commentTextView.getText().toString());
        else
            return;

        finish();
    }

    /**
     * Every options item, including the toolbar's up action, simply closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * onCreate's upload check goes one level deeper than this, to the communicator this one
     * returns via its own getCommunicator.
     */
    @Override
    protected com.prirodor.communicator.service.Communicator getCommunicator()
    {
        return CommunicatorManager.getInstance().getCommunicator();
    }
}
