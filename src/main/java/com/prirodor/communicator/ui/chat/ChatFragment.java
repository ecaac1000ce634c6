/*
 * Shows one chat conversation, either peer-to-peer or group, with a header, a scrolling list of
 * history entries, an input field and an options menu. The Chat is looked up or created lazily by
 * getOrCreateChat, which also builds the list adapter, so nearly every entry point calls it first.
 * A local broadcast receiver is registered when the view is built and removed when it is
 * destroyed; it reacts to chat, presence, file, audio and group events, most of them filtered by
 * chatId. User actions go out as local broadcasts or as calls on the Chat. The scroll position
 * survives history merges through a saved date and offset, and a pending target date keeps older
 * pages loading until that date is reached.
 */
package com.prirodor.communicator.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.chat.Mention;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.service.chat.OnChatMergeFinishedCallback;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.ChatAudioRecordMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessage;
import com.prirodor.communicator.sipclient.ChatNotificationSetting;
import com.prirodor.communicator.sipclient.Communicator;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.ui.search.ChatSearchResultActivity;
import com.prirodor.communicator.ui.utils.WarningAwareFragment;
import com.prirodor.communicator.utils.ActivityUtils;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements ChatSearchFragment.Listener so that a tapped search result can scroll this list or
 * open the full result screen. init, or a restored instance state, must supply chatId, remoteParty
 * and the chat type before the lifecycle methods ask for the chat.
 */
public class ChatFragment extends WarningAwareFragment
                          implements ChatSearchFragment.Listener {
    private static final String TAG = "ChatFragment";

    private ListView commentList;
    /**
     * Stays null until createCommentAdapter runs. Several methods test it and return early rather
     * than touch the list.
     */
    private CommentArrayAdapter adapter = null;
    private String remoteParty;
    /**
     * Cached chat. getOrCreateChat replaces it when it is null or closed, so other code reads it
     * only after that call.
     */
    private Chat chat;
    private ChatID chatId;
    private Receiver receiver = new Receiver();
    private ChatInputField input;
    private Header header;
    private Button newMessagesIndicator;
    private FloatingActionButton scrollDownButton;
    private ChatManager chatManager;

    private ChatType chatType;

    /**
     * Date of the first visible entry, recorded just before a history merge. It is cleared once
     * the merge has restored the scroll position.
     */
    private Date oldScrollPosition = null;
    /**
     * Pixel offset of the first visible row's top from the list's top padding, passed to
     * setSelectionFromTop after a merge.
     */
    private int oldScrollPadding;
    /**
     * Target date that is not yet in the loaded history. While it is non-null, each finished merge
     * either scrolls to it or loads another page.
     */
    private Date dateToLoad;
    /**
     * Controls whether the up arrow is shown on dual-pane layouts and whether it is drawn as a
     * close icon.
     */
    private final boolean showCloseButton;
    /**
     * Destination chosen when the camera is started. It is saved in the instance state because the
     * activity may be recreated while the camera app runs, and it is consumed in onActivityResult.
     */
    private Uri capturedFileUri;
    /**
     * One-shot action queued until the chat history reports it is initialized. It is run and
     * cleared by the history-initialized broadcast, and a later assignment replaces an earlier
     * pending one.
     */
    private Runnable onHistoryInitialized;
    /**
     * Message id of a file still being downloaded for opening. A matching download-finished event
     * opens that file.
     */
    private String openFileForMessage;
    /**
     * The open-file broadcast held while the storage permission dialog is shown.
     * onRequestPermissionsResult resumes it.
     */
    private Intent processAfterPermissionRequestResult;

    /**
     * Persisted as the boolean "groupChat" in the instance state, where true means GroupChat.
     */
    private enum ChatType {PeerToPeer, GroupChat}
    /**
     * Request codes shared with onActivityResult and onRequestPermissionsResult, which switch on
     * them to resume the matching action.
     */
    private static final int REQUEST_CODE_ATTACH_FILE = 1;
    private static final int REQUEST_CODE_ATTACH_IMAGE = 2;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 3;
    private static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 4;
    private static final int REQUEST_CODE_TAKE_PHOTO = 5;
    private static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_IMAGE = 6;
    private static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_VIDEO = 7;
    /**
     * Counted in characters of the input's Editable. Longer text is cut to this size in
     * sendMessage after a dialog is shown.
     */
    private static final int MAX_MESSAGE_SIZE = 7000;

    /**
     * Used when the framework recreates the fragment, which leaves showCloseButton false.
     */
    public ChatFragment() {
        this.showCloseButton = false;
    }

    public ChatFragment(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOrCreateChat does nothing new while this manager is null.
        chatManager = CommunicatorManager.getInstance().getChatManager();
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            String tmp = savedInstanceState.getString("captured_file_uri");
            this.capturedFileUri = tmp == null ? null : Uri.parse(tmp);
            this.chatId = savedInstanceState.getString("chat_id") == null ? null :
                    ChatID.create(savedInstanceState.getString("chat_id"));
            this.remoteParty = savedInstanceState.getString("remoteParty");
            this.chatType = savedInstanceState.getBoolean("groupChat") ? ChatType.GroupChat : ChatType.PeerToPeer;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Uri tmp = this.capturedFileUri;
        outState.putString("captured_file_uri", tmp == null ? null : tmp.toString());
        outState.putString("chat_id", chatId.toString());
        outState.putString("remoteParty", remoteParty);
        outState.putBoolean("groupChat", chatType == ChatType.GroupChat);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Upload stays enabled unless the communicator exists and reports it as disabled. An
        // exception from the query is swallowed and leaves it enabled.
        boolean fileUploadEnabled = true;
        View v = inflater.inflate(R.layout.ui_chat_activity, container, false);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // The up affordance appears on single-pane layouts or when a close button was requested.
        // The close icon replaces the default arrow only in the second case.
        boolean isDualPane = getResources().getBoolean(R.bool.dual_pane);
        if (!isDualPane || showCloseButton) {
            ActionBar ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                if (showCloseButton)
                    ab.setHomeAsUpIndicator(R.drawable.ic_action_close);
            }
        }

        header = v.findViewById(R.id.ui_chat_header);

        commentList = v.findViewById(R.id.chat_comment_list);
        commentList.setDivider(null);
        // Hides the keyboard while the user drags the list. Returning false lets the list still
        // handle the touch and scroll.
        commentList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = MotionEventCompat.getActionMasked(event);
                if (action == MotionEvent.ACTION_MOVE) {
                    hideKeyboard();
                }
                return false;
            }
        });

        try {
            Communicator communicator = CommunicatorManager.getInstance().getCommunicator().getCommunicator();
            if (communicator != null)
                fileUploadEnabled = communicator.isFileUploadEnabled().getFirst();
        } catch (Exception ignored) {
        }

        input = v.findViewById(R.id.chat_input_field);

        if (!fileUploadEnabled) input.disableFileUpload();

        // Bridges the input field's events to this fragment: typing, sending text, files and
        // audio, picking or capturing files, and permission requests.
        input.setOnActionListener(new ChatInputField.OnActionListener() {
            @Override
            public void onCompose() {
                // Nothing is sent unless the communicator state is exactly LoggedIn.
                if (!isServiceUsable()) return;
                getOrCreateChat().composeText();
            }
            @Override
            public void onSendMessage(String text) { ChatFragment.this.sendMessage(text); }
            @Override
            public void onSendFile(Uri file) { ChatFragment.this.sendFile(file, false); }
            @Override
            public void onStartFileSelectorActivity(int option) {
                Intent intent = new Intent().setType(option == R.id.chat_attach_menu_image ? "image/*" : "*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent = ActivityUtils.getIntentForExternalIntent(getContext(), intent, "Select a file");
                if (intent == null) return;
                // Only the file option maps to REQUEST_CODE_ATTACH_FILE; any other option uses the
                // image code. In onActivityResult, that code decides whether the file is saved in
                // pictures.
                startActivityForResult(intent, option == R.id.chat_attach_menu_file ? REQUEST_CODE_ATTACH_FILE : REQUEST_CODE_ATTACH_IMAGE);
            }
            @Override
            public void onStartTakePhotoActivity(boolean asVideo) {
                // When the camera permission is missing, the request code records whether video
                // was wanted, so onRequestPermissionsResult can start the right capture after the
                // grant.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startTakePhotoIntent(asVideo);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, asVideo ? REQUEST_CODE_CAMERA_PERMISSION_FOR_VIDEO : REQUEST_CODE_CAMERA_PERMISSION_FOR_IMAGE);
                }
            }

            @Override
            public void onRequestPermission(String permission) {
                // The result is handled in onRequestPermissionsResult, which tells the input field
                // that recording may start.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_AUDIO_PERMISSION);
            }

            @Override
            public void onSendAudioRecord(File audioFile) {
                // Reads the recording's duration from its metadata. Android reports
                // METADATA_KEY_DURATION in milliseconds. The retriever is released in the finally
                // block even if reading fails.
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                int duration;
                try {
                    metaRetriever.setDataSource(getContext(), Uri.fromFile(audioFile));
                    duration = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    try {
                        metaRetriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // Audio records are sent as audio/mp4 with the measured duration and are not saved
                // in pictures.
                ChatFragment.this.sendFile(Uri.fromFile(audioFile), false, "audio/mp4", duration);
            }
        });

        newMessagesIndicator = v.findViewById(R.id.chat_new_message_notif);
        newMessagesIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls to the last entry. The indicator is shown by onNewIncomingMessage
                // when new messages arrive below the visible area.
                if (adapter == null) {
                    Log.wtf(TAG, "No comment adapter!");
                    return;
                }
                commentList.smoothScrollToPosition(adapter.getCount() - 1);
            }
        });

        scrollDownButton = v.findViewById(R.id.chat_scroll_down_fab);
        // Unlike the indicator, this jumps straight to the last row without animation.
        scrollDownButton.setOnClickListener(v1 -> commentList.setSelection(commentList.getCount() - 1));

        errorView = v.findViewById(R.id.error_view);

        // Registered once per view creation and unregistered in onDestroyView, so events arrive
        // only while the view exists.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        // Each action listed here needs a matching branch in Receiver.onReceive; an action without
        // a branch is received and ignored.
        String actions[] = {
                "event.buddy.presence.state.changed",
                "event.chat.contact.updated",
                "event.new.chat.from.remote",
                "event.chat.changed",
                "event.chat.message.history.initialized",
                "event.chat.message.received",
                "event.chat.id.changed",
                "event.group.chat.participant.list.changed",
                "event.group.chat.name.changed",
                "action.open.file",
                "event.file.download.finished",
                "event.audio.playback.started",
                "event.meetme.call.changed",
                "action.edit.chat.message",
                "action.quote.chat.message",
                "action.resend.chat.message",
                "event.file.upload.failed"
        };
        for (String action: actions)
            filter.addAction(action);
        lbm.registerReceiver(receiver, filter);

        return v;
    }

    /**
     * Keeps the returned Uri so that onActivityResult knows where the captured photo or video was
     * written.
     */
    private void startTakePhotoIntent(boolean asVideo) {
        this.capturedFileUri = ActivityUtils.startTakePhotoIntent(getContext(), this, REQUEST_CODE_TAKE_PHOTO, asVideo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ATTACH_FILE:
            case REQUEST_CODE_ATTACH_IMAGE:
                // A cancelled picker returns without sending anything.
                if (resultCode != Activity.RESULT_OK) return;
                this.sendFile(data.getData(), requestCode == REQUEST_CODE_ATTACH_IMAGE);
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Captured media is always sent with saveInPictures true. The Uri is cleared
                    // whether or not the capture succeeded.
                    this.sendFile(this.capturedFileUri, true);
                }
                this.capturedFileUri = null;
                break;
            default:
                Log.e(TAG, "Unkown request code: " + requestCode);
                break;
        }
    }

    public void hideKeyboard() {
        this.input.hideKeyboard();
    }

    /**
     * Has three outcomes. When a manager exists and the cached chat is missing or closed, the chat
     * is looked up by chatId. If none is open, a group chat is created from chatId or a P2P chat
     * from remoteParty. Then a fresh adapter is built, and group chats refresh their mention
     * candidates. When the chat is cached but no adapter exists yet, only the adapter is built.
     * Otherwise the cached chat is returned unchanged. It returns null when there is no manager
     * and no cached chat.
     */
    private Chat getOrCreateChat() {
        if (this.chatManager != null && (this.chat == null || this.chat.isClosed())) {
            this.chat = this.chatManager.getChat(this.chatId);
            if (this.chat == null || this.chat.isClosed()) {
                com.prirodor.communicator.service.Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
                if (isGroupChat()) {
                    this.chat = this.chatManager.createGroupChat(this.chatId, communicator);
                } else {
                    this.chat = this.chatManager.createP2PChat(this.remoteParty, communicator);
                }
            }
            createCommentAdapter();
            if (isGroupChat()) {
                this.input.setPossibleMentions(this.chat.getContacts(), this.chat.getChatId());
            }
        } else if(this.adapter == null && this.chat != null) {
            createCommentAdapter();
        }
        return this.chat;
    }

    /**
     * Replaces the list's adapter with one bound to the current chat. Any previous adapter and its
     * scroll position are dropped.
     */
    private void createCommentAdapter() {
        this.adapter = new CommentArrayAdapter(getContext(), this.chat, isGroupChat());
        this.commentList.setAdapter(this.adapter);
        this.adapter.setChat(this.chat);
    }

    /**
     * Clearing chat first forces getOrCreateChat to resolve the chat for the new id, even if the
     * previous chat is still open.
     */
    public void init(ChatID chatId, String remoteParty, boolean isGroupChat) {
        this.remoteParty = remoteParty;
        this.chatId = chatId;
        this.chatType = isGroupChat ? ChatType.GroupChat : ChatType.PeerToPeer;
        this.chat = null;
        getOrCreateChat();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Inside the in-call activity the chat is a side pane, so home closes that pane
                // instead of leaving the activity.
                if (getActivity() instanceof com.prirodor.communicator.ui.incall.Activity) {
                    ((com.prirodor.communicator.ui.incall.Activity)getActivity()).closeRightPane();
                } else {
                    getActivity().onBackPressed();
                }
                return true;
            case R.id.action_menu_call:
                callContacts();
                break;
            case R.id.action_menu_search_in_chat: {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Search needs the chat's history entry. Groups and P2P chats are found through
                // different lookups, and nothing opens if either the manager or the entry is
                // missing.
                ChatHistoryManager chm = CommunicatorManager.getInstance().getChatHistoryManager();
                if (chm != null) {
                    ChatHistoryEntry chatEntry = null;
                    if (this.chat.isGroupChat()) {
                        chatEntry = chm.getGroup(this.chatId);
                    } else {
                        chatEntry = chm.getEntry(this.chatId);
                    }

                    if (chatEntry != null) {
                        ChatSearchFragment searchFragment = new ChatSearchFragment(chatEntry, this);
                        searchFragment.show(fm, "search.xml");
                    }
                }
                break;
            }
            case R.id.action_menu_clear_chat_history: {
                // Clearing the history is requested by broadcast and handled elsewhere. This
                // fragment does not change its own list here.
                Intent intent = new Intent("action.delete.chat.message");
                intent.putExtra("chat_id", this.chatId.getIdString());
                intent.putExtra("isGroupChat", isGroupChat());
                intent.setPackage(getContext().getPackageName());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                break;
            }
            case R.id.action_menu_create_group_chat: {
                Assertions.debugAssert(!isGroupChat());
                Intent intent = new Intent(getContext(), AddParticipantsActivity.class);
                // The new group starts with the current P2P partner as its only listed
                // participant.
                intent.putStringArrayListExtra("participants", new ArrayList<>(Arrays.asList(this.remoteParty)));
                intent.putExtra("creation", true);
                intent.setPackage(getContext().getPackageName());
                startActivity(intent);
                break;
            }
            case R.id.action_menu_add_participants: {
                Assertions.debugAssert(isGroupChat());
                Intent intent = new Intent(getContext(), AddParticipantsActivity.class);
                intent.putExtra("creation", false);
                intent.putExtra("chat_id", this.chatId.getIdString());
                intent.setPackage(getContext().getPackageName());
                startActivity(intent);
                break;
            }
            case R.id.action_menu_leave_group: {
                Assertions.debugAssert(isGroupChat());

                Chat myChat  = getOrCreateChat();

                // The sole admin cannot leave; a dialog asks them to grant admin rights first, and
                // nothing else happens.
                if (myChat.amIAdmin() && !myChat.hasMoreAdmin()) {
                    AlertDialog dialog = new MaterialAlertDialogBuilder(getContext())
                            .setMessage(R.string.ui_chat_grant_admin_before_leave)
                            .setPositiveButton(R.string.ui_chat_grant_admin_before_leave_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    Intent intent = new Intent("action.leave_group_chat");
                    intent.putExtra("chat_id", this.chatId.getIdString());
                    intent.setPackage(getContext().getPackageName());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    // remove fragment
                    if (!getResources().getBoolean(R.bool.dual_pane)) getActivity().finish();
                    // Marks the local chat as no longer in the group right after the leave request
                    // is broadcast.
                    myChat.setInGroup(false);
                }
                break;
            }
            case R.id.action_menu_participant_list: {
                Assertions.debugAssert(isGroupChat());
                Intent intent = new Intent(getContext(), com.prirodor.communicator.ui.participantlist.Activity.class);
                intent.putExtra("chat_id", this.chatId.getIdString());
                intent.setPackage(getContext().getPackageName());
                startActivity(intent);
                break;
            }
            case R.id.action_menu_notification_settings: {
                // One listener serves both the list items and the Save button. An item tap stores
                // its index in selected, and Save maps 0 to Enabled, 1 to Muted and 2 to
                // OnlyMentions. If no item is tapped, selected stays null and Save changes
                // nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                final ChatFragment self = this;

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    private Integer selected = null;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (this.selected != null) {
                                ChatNotificationSetting newSetting = ChatNotificationSetting.Enabled;
                                switch (this.selected) {
                                    case 0:
                                        newSetting = ChatNotificationSetting.Enabled;
                                        break;
                                    case 1:
                                        newSetting = ChatNotificationSetting.Muted;
                                        break;
                                    case 2:
                                        newSetting = ChatNotificationSetting.OnlyMentions;
                                        break;
                                }

                                // A separate variable is needed because the lambda below can only
                                // capture an effectively final value, and newSetting is reassigned
                                // in the switch.
                                ChatNotificationSetting finalNewSetting = newSetting;
                                self.getOrCreateChat()
                                    .getCommunicator()
                                    .getCommunicator()
                                    .setChatNotificationSetting(self.getChatId(), newSetting, (result) -> {
                                        // The result callback is posted to the main looper before
                                        // the UI is touched. The app context is used if the
                                        // fragment is already detached. The preference is stored
                                        // only when the server call succeeds; otherwise a toast
                                        // reports the failure.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            Context ctx = self.getContext();
                                            if (ctx == null) ctx = CommunicatorApp.getAppContext();

                                            if (ctx == null) {
                                                Log.wtf(TAG, "Could not get a valid context after chat notification settings change");
                                                return;
                                            }

                                            if (result) {
                                                GlobalPreferences preferences = new GlobalPreferences(ctx);
                                                preferences.setChatNotificationSettings(self.getChatId(), finalNewSetting);
                                            } else {
                                                Toast.makeText(ctx, R.string.ui_chat_save_notification_setting_fail, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                });
                            }
                        } else {
                            this.selected = which;
                        }
                    }
                };

                // P2P chats offer only the first two options, so OnlyMentions, which is index 2,
                // can be chosen only in groups. The stored setting is used as the checked index.
                String[] options = getResources().getStringArray(R.array.chat_notification_settings_items);
                if (!isGroupChat()) {
                    options = new String[] {options[0], options[1]};
                }

                builder.setTitle(R.string.chat_menu_notification_settings)
                    .setPositiveButton(R.string.chat_notification_dialog_save, listener)
                    .setSingleChoiceItems(options,new GlobalPreferences(getContext()).getChatNotificationSettings(this.getChatId()), listener)
                    .create()
                    .show();
                break;
            }
            case R.id.action_menu_rename_group:
                // debugAssert checks only that the item belongs to a group chat; renameGroup does
                // the actual work.
                Assertions.debugAssert(isGroupChat());
                renameGroup();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        if (this.chat != null) this.chat.chatHistory.resetAudioMessageMediaPlayers();
        super.onStop();
    }

    @Override
    public com.prirodor.communicator.service.Communicator getCommunicator() {
        return getOrCreateChat().getCommunicator();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.chat == null && this.chatId != null) getOrCreateChat();
        if (this.chat == null || !this.chat.getCommunicator().getState().isLoggedIn()) {
            Log.d(TAG, "Not logged in - finishing chat fragment.");
            getActivity().finish();
            return;
        }
        header.set(getOrCreateChat());
        header.setClickable(!isGroupChat());
        if (!isGroupChat()) {
            // Only P2P headers open the contact's profile. The phone contact's id is preferred,
            // the other contact id is used otherwise, and nothing happens without a contact.
            header.setOnClickListener((view) -> {
                Intent intent = new Intent(getContext(), com.prirodor.communicator.ui.profile.Activity.class);
                intent.setPackage(getContext().getPackageName());
                AddressBookEntry contact = getOrCreateChat().getContact();
                if (contact == null) return;
                intent.putExtra("contact_id", contact.getPhoneContact() != null ? contact.getPhoneContact().getContactId() :
                        contact.getMccnContact().getContactId());
                startActivity(intent);
            });
        }

        enableChat();

        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int previousFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) { }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Older history loads only when the first visible item moves to 0 from a nonzero
                // position and the history reports more entries. Repeated onScroll calls while
                // resting at the top therefore do not reload.
                boolean loadMore = this.previousFirstVisibleItem != 0 &&
                                    firstVisibleItem == 0 &&
                                    ChatFragment.this.getOrCreateChat().chatHistory.hasMore;
                this.previousFirstVisibleItem = firstVisibleItem;

                if(loadMore) {
                    ChatFragment.this.loadMoreMessages();
                }

                // At the bottom, both the indicator and the button are hidden. Above it, the
                // button appears only if neither is showing, so a visible new-messages indicator
                // takes precedence over the button.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    newMessagesIndicator.setVisibility(View.INVISIBLE);
                    ChatFragment.this.scrollDownButton.setVisibility(View.GONE);
                } else if (newMessagesIndicator.getVisibility() != View.VISIBLE &&
                        ChatFragment.this.scrollDownButton.getVisibility() != View.VISIBLE) {
                    ChatFragment.this.scrollDownButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // The two callbacks bracket a history merge. The first records the date and pixel offset
        // of the top row, and the second restores them, jumps to a pending date, or keeps the
        // previous first row on top.
        getOrCreateChat().setChatMergeFinishedCallback(new OnChatMergeFinishedCallback() {
            @Override
            public void onChatToBeRefreshed() {
                HistoryEntry entry = adapter.getItem(commentList.getFirstVisiblePosition());
                if (entry != null) {
                    oldScrollPosition = entry.getDate();
                    View c = commentList.getChildAt(0);
                    // A negative value means the row is partly scrolled off. For example, a child
                    // top of 8 with a top padding of 16 gives -8.
                    oldScrollPadding = (c == null) ? 0 : (c.getTop() - commentList.getPaddingTop());
                    Log.d(TAG, "onChatToBeRefreshed - oldScrollPosition: " + oldScrollPosition + " oldScrollPadding:" + oldScrollPadding);
                }
            }

            @Override
            public void onChatMergeFinished(int delta) {
                if (delta > 0) {
                    Log.d(TAG, "Added " + delta + " messages from history");
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-setting the adapter makes the list pick up the merged entries,
                            // and the selections below then reposition it.
                            commentList.setAdapter(adapter);
                            Log.d(TAG, "onChatMergeFinished");

                            // A pending scroll-to-date takes priority over restoring the old
                            // position. Example: with a target of 10:00 and an oldest loaded entry
                            // of 09:30, the target is in range and its index is selected. With an
                            // oldest entry of 11:00, another page loads if one exists, or the
                            // target is dropped.
                            if (dateToLoad != null) {
                                Date entryTime = ChatFragment.this.chat.chatHistory.getOldestEntryTime();
                                if (entryTime == null) {
                                    dateToLoad = null;
                                    return;
                                }

                                if (entryTime.compareTo(dateToLoad) <= 0) {
                                    int i = ChatFragment.this.chat.chatHistory.getIndex(dateToLoad);
                                    dateToLoad = null;
                                    if (i >= 0) {
                                        commentList.setSelection(i);
                                    }
                                } else {
                                    if (ChatFragment.this.chat.chatHistory.hasMore) {
                                        loadMoreMessages();
                                    } else {
                                        dateToLoad = null;
                                    }
                                }
                                return;
                            }

                            // Runs when the merge was announced through onChatToBeRefreshed rather
                            // than through a scroll to the top.
                            if (oldScrollPosition != null) {
                                // Find the first comment which is not older than the old position.
                                int i = 0;
                                // Walks forward until getItem returns null or an entry is not
                                // older than the saved date. For example, with saved 12:05 and
                                // entries 12:00, 12:03, 12:05, the loop stops at index 2.
                                while (true) {
                                    HistoryEntry entry = adapter.getItem(i);
                                    if (entry == null || !entry.getDate().before(oldScrollPosition)) {
                                        break;
                                    }
                                    i++;
                                }
                                // Restores both the row and its pixel offset, so the view does not
                                // jump by a partial row.
                                commentList.setSelectionFromTop(i, oldScrollPadding);
                                oldScrollPosition = null;
                            } else {
                                commentList.setSelection(delta); // Keep the previously first comment at the top.
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.chat == null || !this.chat.getCommunicator().getState().isLoggedIn()) {
            Log.d(TAG, "Not logged in - finishing chat fragment.");
            getActivity().finish();
            return;
        }

        if (commentList == null) {
            Log.wtf(TAG, "No comment list, UI is not initialized?");
            getActivity().finish();
            return;
        }
        this.chatManager.setActiveChat(getOrCreateChat());

        Log.d(TAG, "Set seen " + chatId + " from ChatFragment, send broadcast");
        Intent intent = new Intent("action.clear.chat.notifs");
        intent.putExtra("chat_id", chatId.getIdString());
        intent.setPackage(getContext().getPackageName());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        if (!isGroupChat())
            CommunicatorManager.getInstance().getCallHistoryManager().acknowledgeNewEntries(remoteParty);

        if (this.getOrCreateChat().isHistoryInitialized()) {
            // -1 means the launching intent carried no "date" extra. In that case the list goes to
            // the oldest unseen incoming message instead.
            long dt1 = getActivity().getIntent().getLongExtra("date", -1);
            if (dt1 != -1) {
                Date dt = new Date(dt1);
                scrollToDate(dt);
            } else {
                scrollToOldestUnseenIncomingMessage();
            }
            getOrCreateChat().setSeen();
            header.startLastSeenRefreshTimer();
        }
    }

    /**
     * Selects the oldest unseen incoming message. An index of -1 means none is unseen, and the
     * last entry is selected. An empty list is left alone.
     */
    private void scrollToOldestUnseenIncomingMessage() {
        if (this.adapter == null || this.commentList == null) {
            Log.w(TAG, "Can not scroll to the oldest unseen message: no adapter/no ui (no chat?)");
            return;
        }

        if(!this.adapter.isEmpty()) {
            int messageIndex = getOrCreateChat().chatHistory.getOldestUnseenMessageIndex();
            commentList.setSelection(messageIndex == -1 ? this.adapter.getCount() - 1 : messageIndex);
        }
    }

    /**
     * A loaded date is selected at once. An unloaded date with more history pending is stored in
     * dateToLoad and loading continues in onChatMergeFinished. If there is no more history, the
     * list goes to the last entry.
     */
    public void scrollToDate(Date dt) {
        if (this.adapter == null || this.commentList == null) {
            Log.w(TAG, "Can not scroll to date: no adapter/no UI (no chat?)");
            return;
        }

        if (!this.adapter.isEmpty()) {
            Chat.ChatHistory h = getOrCreateChat().chatHistory;
            int i = h.getIndex(dt);
            if (i >= 0) {
                commentList.setSelection(i);
                dateToLoad = null;
            } else {
                if (h.hasMore) {
                    dateToLoad = dt;
                    loadMoreMessages();
                } else {
                    dateToLoad = null;
                    commentList.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void onPause() {
        chatManager.clearActiveChat();
        input.cancel();
        header.stopLastSeenRefreshTimer();
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getOrCreateChat();

        menu.clear();
        inflater.inflate(isGroupChat() ? R.menu.chat_activity_options_menu_group : R.menu.chat_activity_options_menu, menu);

        if (chat.getCommunicator().isMeetme() ||
                chat.getCommunicator().getLicenceHandler().getLicence().isChatSupported()) {
            if (!isGroupChat() && !chat.getCommunicator().getLicenceHandler().canChatWith(this.remoteParty)) {
                menu.removeItem(R.id.action_menu_create_group_chat);
            }
            if (isGroupChat() && !chat.isInGroup()) {
                menu.removeItem(R.id.action_menu_call);
                menu.removeItem(R.id.action_menu_leave_group);
                menu.removeItem(R.id.action_menu_participant_list);
                menu.removeItem(R.id.action_menu_add_participants);
            } else {
                // A chat without contacts offers no call.
                if (chat.getContacts().isEmpty())
                    menu.removeItem(R.id.action_menu_call);
            }
            // Inside the in-call activity a call is already in progress, so the call item is
            // removed.
            if (getActivity() instanceof com.prirodor.communicator.ui.incall.Activity)
                menu.removeItem(R.id.action_menu_call);
            if (chat.getCommunicator().isMeetme()) {
                menu.removeItem(R.id.action_menu_create_group_chat);
                menu.removeItem(R.id.action_menu_leave_group);
                menu.removeItem(R.id.action_menu_add_participants);
                menu.removeItem(R.id.action_menu_rename_group);
                menu.removeItem(R.id.action_menu_search_in_chat);
            }
        } else {
            menu.removeItem(R.id.action_menu_create_group_chat);
            menu.removeItem(R.id.action_menu_notification_settings);
            menu.removeItem(R.id.action_menu_clear_chat_history);
            menu.removeItem(R.id.action_menu_add_participants);
            menu.removeItem(R.id.action_menu_participant_list);
            menu.removeItem(R.id.action_menu_leave_group);
            menu.removeItem(R.id.action_menu_rename_group);
            menu.removeItem(R.id.action_menu_search_in_chat);
            if (isGroupChat() && !chat.isInGroup())
                menu.removeItem(R.id.action_menu_call);
        }
    }

    @Override
    public void onSearchResultEntryTapped(ChatSearchFragment fragment, ChatSearchResultEntry entry, ChatHistoryEntry chatEntry) {
        if (entry.getNumberOfMatches() > 1) {
            Intent intent = new Intent(getContext(), ChatSearchResultActivity.class);
            intent.putExtra("chat_id", entry.getChatId().toString());
            intent.putExtra("title", chatEntry.getRemoteDisplayName().second);
            intent.putExtra("text_to_search", fragment.getCurrentQuery());
            intent.setPackage(getContext().getPackageName());
            startActivity(intent);
            fragment.dismiss();
        } else {
            if (entry.getDate() != null)
                scrollToDate(entry.getDate());
            fragment.dismiss();
        }
    }

    /**
     * A group call needs the participant list, so it waits for the history to initialize. Meetme
     * groups join a meetme call; other groups start a conference with each contact's MCCN URI if
     * it has one, or its default phone number. P2P chats place an audio call to the contact's
     * default number.
     */
    private void callContacts() {
        Chat chat = this.getOrCreateChat();
        if (chat.isGroupChat()) {
            Runnable callback = () -> {

                if (chat.getCommunicator().isMeetme()) {
                    CommunicatorManager.getInstance().startMeetmeCall(chat.getRemoteUri(), null, false, false, null);
                    return;
                }

                // this.chat is read again because the callback may run later, from the
                // history-initialized broadcast.
                if (this.chat == null) return;
                List<AddressBookEntry> contacts = this.chat.getContacts();
                List<String> numbers = new ArrayList<>();
                for (AddressBookEntry c : contacts) {
                    numbers.add(c.hasMccnContactUri() ? c.getMccnContact().getContactUri() : c.getDefaultPhoneNumber());
                }
                CommunicatorManager.getInstance().startConferenceCall(numbers, this.chatId);
            };

            if (chat.isHistoryInitialized()) {
                callback.run();
            } else {
                // Only one deferred call is kept; pressing call again before initialization
                // replaces the earlier one.
                onHistoryInitialized = callback;
            }
        } else {
            AddressBookEntry contact = getOrCreateChat().getContact();
            // A peer-to-peer call without a matching contact logs every address book number at
            // debug level and then returns without calling.
            if (contact == null) {
                Log.d(TAG, "Address book:");
                for (AddressBookEntry contact1 : CommunicatorManager.getInstance().getAddressBookManager().getAddressBook()) {
                    for (PhoneNumber number : contact1.getNumbers()) {
                        Log.d(TAG, number.number);
                    }
                }
                return;
            }
            CommunicatorManager.getInstance().startAudioCall(contact.getDefaultPhoneNumber());
        }
    }

    /**
     * The message body is read from the input field, not from the parameter. The parameter carries
     * attached text, and a non-empty one sets hasAttachedText. Empty input sends nothing.
     */
    private void sendMessage(String text) {
        Editable spannable = this.input.getEnteredText();
        int length = spannable.length();
        if (length == 0) return;

        if (length > MAX_MESSAGE_SIZE) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(getContext())
                    .setMessage(R.string.ui_chat_message_too_long)
                    .setPositiveButton(R.string.ui_chat_message_too_long_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // After the dialog is shown, the content is cut to its first MAX_MESSAGE_SIZE
            // characters and still sent. For example, 7200 characters become 7000.
            spannable.replace(0, spannable.length(), spannable.toString(), 0, MAX_MESSAGE_SIZE);
        }

        // MentionInfo stays null when the text has no mention spans. Each span becomes a Mention
        // built from its start, its length (end minus start) and its URI.
        MentionInfo mentions = null;
        ChatInputField.MentionSpan[] mentionSpans = spannable.getSpans(0, length, ChatInputField.MentionSpan.class);
        if (mentionSpans.length > 0) {
            mentions = new MentionInfo();
        }
        for (ChatInputField.MentionSpan span : mentionSpans) {
            mentions.add(new Mention(spannable.getSpanStart(span), spannable.getSpanEnd(span) - spannable.getSpanStart(span), span.getUri()));
        }

        String body = this.input.getEnteredText().toString();
        // The text is cleared only after the body has been read from the field.
        this.input.clearText();

        boolean hasAttachedText = false;
        if(text != null && !text.isEmpty()) {
            hasAttachedText = true;
        }
        getOrCreateChat().sendMessage(body, mentions, text, hasAttachedText);
    }

    /**
     * Sends without an explicit content type or duration, for picked or captured files.
     */
    private void sendFile(Uri file, boolean saveInPictures) {
        getOrCreateChat().sendFile(file, saveInPictures);
    }

    /**
     * Variant used for audio records, where the type and duration are already known.
     */
    private void sendFile(Uri file, boolean saveInPictures, String contentType, long duration) {
        getOrCreateChat().sendFile(file, saveInPictures, contentType, duration);
    }

    /**
     * Requires exactly the LoggedIn state, not merely a state that counts as logged in.
     */
    private boolean isServiceUsable() {
        return getOrCreateChat().getCommunicator().getState() == State.LoggedIn;
    }

    /**
     * A group chat is enabled while it is in the group and either (a) it is not meetme and the
     * licence supports chat, or (b) it is meetme and a call is assigned to this chat. A P2P chat
     * is enabled when the licence allows chatting with the party. The menu is then rebuilt, and
     * the keyboard is hidden when the chat is disabled.
     */
    private void enableChat() {
        getOrCreateChat();

        boolean enable = false;
        if (isGroupChat()) {
            if (chat.isInGroup() && (!chat.getCommunicator().isMeetme() &&
                    chat.getCommunicator().getLicenceHandler().getLicence().isChatSupported()))
                enable = true;
            else if (chat.isInGroup() && chat.getCommunicator().isMeetme()) {
                if (CommunicatorManager.getInstance().getCallManager().getAssignedCall(chatId) != null)
                    enable = true;
            }
        } else enable = chat.getCommunicator().getLicenceHandler().canChatWith(remoteParty);
        this.input.enable(enable);

        getActivity().invalidateOptionsMenu();
        if (!enable) hideKeyboard();
    }

    private void loadMoreMessages() {
        getOrCreateChat().loadMoreMessages();
    }

    /**
     * Shows the indicator only when the last entry is off screen. For example, with 50 entries and
     * position 45 last visible, the button is hidden and the indicator shown.
     */
    private void onNewIncomingMessage() {
        if (this.commentList.getLastVisiblePosition() < this.adapter.getCount() - 1) {
            scrollDownButton.setVisibility(View.GONE);
            this.newMessagesIndicator.setVisibility(View.VISIBLE);
        }
    }

    private boolean isGroupChat() {
        return this.chatType == ChatType.GroupChat ;
    }

    /**
     * Asks the communicator for the preview or the full file. An empty path means the file is not
     * local yet, so the entry is marked Transferring and its id remembered; the download-finished
     * event then opens it.
     */
    private void processOpenFile(Intent intent) {
        getOrCreateChat();

        String msgId = intent.getStringExtra("msgId");
        String filePath;
        if (intent.getBooleanExtra("showPreview", false))
            filePath = chat.getCommunicator().getCommunicator().getFilePreview(chatId, msgId, Chat.getFilePreviewDir(getContext()));
        else
            filePath = chat.getCommunicator().getCommunicator().getFile(chatId, msgId, Chat.getFileDir());
        if (filePath.isEmpty()) {
            ChatFileMessageHistoryEntry entry = (ChatFileMessageHistoryEntry)chat.chatHistory.getComment(msgId);
            entry.setFileTransferState(Chat.TransferState.Transferring);
            this.adapter.notifyDataSetChanged();
            openFileForMessage = msgId;
        } else {
            openFile(msgId, filePath, intent.getStringExtra("mimeType"));
        }
    }

    /**
     * Audio messages play in place. Other files are opened through a FileProvider Uri with read
     * permission granted. The MIME type is normalized when one is given, and a toast reports when
     * no app can view the file.
     */
    private void openFile(String msgId, String filePath, String mimeType) {
        getOrCreateChat();

        ChatFileMessageHistoryEntry file = (ChatFileMessageHistoryEntry) chat.chatHistory.getComment(msgId);

        if (file.isAudioMessage()) {
            ((ChatAudioRecordMessageHistoryEntry)chat.chatHistory.getComment(msgId)).playAudio();
        } else {
            Uri uri = FileProvider.getUriForFile(getContext(), getString(R.string.fileprovider_authority), new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (mimeType.isEmpty()) intent.setData(uri);
            else intent.setDataAndTypeAndNormalize(uri, mimeType);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "Can not open file: " + e);
                Toast.makeText(getContext(), R.string.ui_chat_open_file_activity_not_found_toast, Toast.LENGTH_SHORT).show();
            }
            openFileForMessage = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION:
                Intent intent = this.processAfterPermissionRequestResult;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    processOpenFile(intent);
                } else if (intent.getBooleanExtra("showPreview", false)) {
                    String filePath = ((ChatFileMessageHistoryEntry) getOrCreateChat().chatHistory.getComment(intent.getStringExtra("msgId"))).getFilePreviewPath();
                    File previewFile = new File(filePath);
                    if (previewFile.canRead()) {
                        processOpenFile(this.processAfterPermissionRequestResult);
                    }
                }
                this.processAfterPermissionRequestResult = null;
                break;
            case REQUEST_CODE_RECORD_AUDIO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    input.recordAudioPermissionGranted();
                break;
            case REQUEST_CODE_CAMERA_PERMISSION_FOR_VIDEO:
            case REQUEST_CODE_CAMERA_PERMISSION_FOR_IMAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The request code tells whether video was asked for when the permission was
                    // requested.
                    startTakePhotoIntent(requestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_VIDEO);
                }
                break;
        }
    }

    /**
     * Builds a dialog with a name field. Both the OK button and the keyboard Done action run the
     * same callback and then dismiss the dialog. An empty name is ignored, and no broadcast is
     * sent for it.
     */
    private void renameGroup() {

        LinearLayout layoutWrapper = (LinearLayout) getLayoutInflater().inflate(R.layout.ui_chat_rename_group, null);
        EditText ui_name = layoutWrapper.findViewById(R.id.ui_chat_rename_group);
        Runnable okCallBack = () -> {
            String groupName = ui_name.getText().toString();
            if (TextUtils.isEmpty(groupName)) return;
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action.rename_group_chat")
                .putExtra("chat_id", chatId.getIdString())
                .putExtra("groupName", groupName)
                .setPackage(getContext().getPackageName()));
        };
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.chat_menu_rename_group_name)
                .setView(layoutWrapper)
                .setPositiveButton(R.string.chat_menu_rename_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okCallBack.run();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.chat_menu_rename_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        ui_name.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                okCallBack.run();
                dialog.dismiss();
                return true;
            }
            return false;
        });
        // Opens the soft keyboard together with the dialog so the name can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

    }

    /**
     * Handles every action registered in onCreateView. It first resolves the chat and adapter,
     * then checks most events against the current chatId, so events for other chats are ignored.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrCreateChat();

            String action = intent.getAction();
            // Applies only to P2P chats whose contact has an MCCN URI. The header refreshes when
            // the event names no buddy or names this contact.
            if (action.equals("event.buddy.presence.state.changed")) {
                if (isGroupChat()) return;
                String remoteUri;
                AddressBookEntry contact = getOrCreateChat().getContact();
                if (contact == null) return;
                if (contact.hasMccnContact())
                    remoteUri = contact.getMccnContact().getContactUri();
                else return;
                if (remoteUri == null) return;
                if (!intent.hasExtra("buddy") || remoteUri.equals(intent.getStringExtra("buddy")))
                    header.set(getOrCreateChat());
            } else if (action.equals("event.chat.contact.updated")) {
                // Ignored unless the event's remote party equals this chat's remoteParty.
                if (!intent.hasExtra("remote_party") || !intent.getStringExtra("remote_party").equals(remoteParty)) return;
                header.set(getOrCreateChat());
            } else if (action.equals("event.new.chat.from.remote")) {
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                onNewIncomingMessage();
            } else if (action.equals("event.chat.changed")) {
                // Repaints the list only when an adapter and a chat exist and the event's id
                // matches this chat.
                if (adapter == null) {
                    return;
                }

                if (!intent.hasExtra("chat_id") ||
                        chat == null ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                adapter.notifyDataSetChanged();
            } else if (action.equals("event.chat.message.history.initialized")) {
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                if (ChatFragment.this.onHistoryInitialized != null) {
                    ChatFragment.this.onHistoryInitialized.run();
                    ChatFragment.this.onHistoryInitialized = null;
                }
                enableChat();
                // Scrolling and marking as seen apply only while this chat is the active one,
                // which onResume sets and onPause clears. Marking as seen also requires the
                // fragment to be visible, so it waits until the list is attached to its window,
                // which can come after the history when the chat is opened.
                if (chatId.equals(chatManager.getActiveChatId())) {
                    long dt1 = getActivity().getIntent().getLongExtra("date", -1);
                    if (dt1 != -1) {
                        Date dt = new Date(dt1);
                        scrollToDate(dt);
                    } else {
                        scrollToOldestUnseenIncomingMessage();
                    }
                    commentList.post(() -> {
                        if(ChatFragment.this.isVisible()) {
                            getOrCreateChat().setSeen();
                        }
                    });
                }
            } else if(action.equals("event.chat.message.received")) {
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                onNewIncomingMessage();
            } else if (action.equals("event.chat.id.changed")) {
                // Follows a chat id change and writes the new id back into the activity's intent,
                // so later reads of that intent see the current id.
                ChatID oldChatId = ChatID.create(intent.getStringExtra("oldChatId"));
                if (!oldChatId.equals(chatId)) return;
                chatId = ChatID.create(intent.getStringExtra("newChatId"));
                ChatFragment.this.getActivity().getIntent().putExtra("chat_id", chatId.getIdString());
            } else if (action.equals("event.group.chat.participant.list.changed")) {
                // A membership change can enable or disable the input, and it changes who can be
                // mentioned.
                enableChat();
                input.possibleMentionsUpdated();
            } else if (action.equals("event.group.chat.name.changed")) {
                header.set(getOrCreateChat());
            } else if (action.equals("action.open.file")) {
                // Up to Android Q, opening a file needs the write storage permission. Without it,
                // the intent is kept and the request resumes in onRequestPermissionsResult.
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ChatFragment.this.processAfterPermissionRequestResult = intent;
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION);
                    return;
                }
                processOpenFile(intent);
            } else if (action.equals("event.file.download.finished")) {
                // Opens the file only when it is the one this fragment is waiting for in this
                // chat.
                if (ChatID.create(intent.getStringExtra("chat_id")).equals(chat.getChatId()) &&
                        intent.getStringExtra("msgId").equals(ChatFragment.this.openFileForMessage)) {
                    openFile(ChatFragment.this.openFileForMessage,
                            intent.getStringExtra("filePath"),
                            intent.getStringExtra("mimeType"));
                }
            } else if (action.equals("event.audio.playback.started")) {
                // Pauses every other audio message in this chat, so at most one recording plays at
                // a time.
                if (ChatID.create(intent.getStringExtra("chat_id")).equals(chat.getChatId())) {
                    String currentMsgId = intent.getStringExtra("msgId");
                    for (HistoryEntry historyEntry : chat.chatHistory.getHistory())
                        if (historyEntry.getType().equals(HistoryEntry.Type.ChatMessage)) {
                            if (((ChatMessageHistoryEntry) historyEntry).getMessageType().equals(ChatMessage.Type.File)) {
                                ChatFileMessageHistoryEntry fileMessage = (ChatFileMessageHistoryEntry) historyEntry;
                                if (fileMessage.isAudioMessage() && !fileMessage.getMessageId().equals(currentMsgId)) {
                                    ((ChatAudioRecordMessageHistoryEntry) historyEntry).pauseAudio();
                                }
                            }
                        }
                }
            } else if (action.equals("event.meetme.call.changed")) {
                enableChat();
            } else if (action.equals("action.edit.chat.message")) {
                // Loads the message text and mentions into the input with its id, so that sending
                // edits it. No quote source is passed.
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                String id = intent.getStringExtra("msgId");
                ChatPlainTextHistoryEntry msg = (ChatPlainTextHistoryEntry) chat.chatHistory.getComment(id);
                input.setEditText(id, msg.getText(), msg.getMentions(), null, null);
            } else if (action.equals("action.quote.chat.message")) {
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                String id = intent.getStringExtra("msgId");
                ChatPlainTextHistoryEntry msg = (ChatPlainTextHistoryEntry) chat.chatHistory.getComment(id);
                // Quoting passes no message id, so a new message is sent. The quoted sender's URI
                // and name go along with the text.
                input.setEditText(null, msg.getText(), msg.getMentions(), msg.getRemoteUri(), msg.getContactName(false));
            } else if (action.equals("event.file.upload.failed")) {
                if (!intent.hasExtra("cause")) return;
                int causeV = intent.getIntExtra("cause", -1);
                // The cause arrives as an enum ordinal and is checked against the enum's range
                // before use. Only size and disabled-upload failures show a toast.
                if (causeV < 0 || causeV >= Chat.FileUploadError.Type.values().length) return;
                Chat.FileUploadError.Type cause = Chat.FileUploadError.Type.values()[causeV];
                int message = 0;
                switch (cause) {
                    case FILE_SIZE_EXCEEDS_LIMIT:
                        message = R.string.chat_can_not_send_file_due_to_size;
                        break;
                    case FILE_UPLOADING_DISABLED:
                        message = R.string.chat_can_not_be_send_file_because_it_is_disabled;
                        break;
                    default:
                        break;
                }
                if (message != 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals("action.resend.chat.message")) {
                if (!intent.hasExtra("chat_id") ||
                        !ChatID.create(intent.getStringExtra("chat_id")).equals(chatId)) return;
                String id = intent.getStringExtra("msgId");
                ChatPlainTextHistoryEntry msg = (ChatPlainTextHistoryEntry) chat.chatHistory.getComment(id);
                // Resending marks the message as in progress and sends its text again under the
                // same id, with no attached text.
                if (msg == null) return;
                msg.setStatus(MessageState.SendingInProgress);
                getOrCreateChat().sendMessage(msg.getText(), msg.getMentions(), id, false);
            }
        }
    };

    /**
     * Reflects the latest id, since an id-changed event can replace it while the fragment lives.
     */
    public ChatID getChatId() {
        return this.chatId;
    }
}
