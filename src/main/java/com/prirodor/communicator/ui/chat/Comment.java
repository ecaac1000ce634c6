/*
 * Base view for one chat message bubble; subclasses set what it can do through abstract checks,
 * copy text and forward extras. set() binds a history entry: alignment, bubble shape, avatar and
 * name, error icon, a possibly delayed sending spinner and the message view's clip outline, then
 * ChatEntry.set. A long press on the bubble opens a popup menu trimmed by licence, chat
 * membership, direction and those checks. A chosen item copies text, shows details, opens the
 * forward screen, or sends a local broadcast with the message and chat ids.
 */
package com.prirodor.communicator.ui.chat;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.ui.PresenceProfileControl;

import java.util.ArrayList;

public abstract class Comment<EntryType extends ChatMessageHistoryEntry> extends ChatEntry<EntryType> implements PopupMenu.OnMenuItemClickListener
{
    /**
     * Sent as the isGroupChat extra of the delete broadcast.
     */
    private final boolean groupChat;

    private ProgressBar sendingIndicator;

    /**
     * Posts the delayed sending spinner; its callbacks are cleared at the start of each set()
     * because the view can be rebound to another message.
     */
    private Handler handler = new Handler();

    /**
     * Temporary invisible 1x1 view that anchors the popup at the touch point when the bubble is
     * too tall; it is removed and nulled when the menu is dismissed.
     */
    private View anchorForPopup;

    protected TextView remoteName;

    private PresenceProfileControl remoteAvatar;
    protected LinearLayout bubble;
    protected ConstraintLayout bubbleLayout;
    protected ChatID chatId;
    private ImageView status;
    /**
     * Content view a subclass may assign; when set, set() clips it to a rounded outline, and when
     * null no clipping is done.
     */
    protected View message;

    public Comment(Context context, boolean groupChat, SeenUsersListManager seenUsersListManager,
            ChatID chatId) {
        super(context, seenUsersListManager);
        this.chatId = chatId;

        this.groupChat = groupChat;
        // Inflates into this view itself, so the findViewById lookups below search the comment
        // layout.
        inflate( context, R.layout.ui_chat_comment, this );

        date = (TextView)findViewById( R.id.ui_chat_comment_date );
        status = (ImageView)findViewById( R.id.ui_chat_comment_status );
        bubbleLayout = findViewById( R.id.ui_chat_bubble_layout );
        bubble = findViewById( R.id.ui_chat_bubble );
        seenLayout = findViewById( R.id.ui_chat_seen_layout );
        sendingIndicator = findViewById( R.id.ui_chat_sending_indicator );
        remoteAvatar = findViewById(R.id.ui_chat_comment_avatar);
        remoteName = findViewById( R.id.ui_chat_comment_remote_name );

        clickableViewToShowDate = bubble;
        // Long presses on the bubble reach handleLongPress through this detector, with raw screen
        // coordinates for placing the popup.
        gd = new GestureDetectorCompat(getContext(), new LongPressDetector());
        setLongTouchListener(bubble);
        init();
    }

    private GestureDetectorCompat gd;

    /**
     * Feeds each touch on a registered view to the detector and returns the detector's result as
     * whether the event was consumed.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            return gd.onTouchEvent(ev);
        }
    };

    /**
     * Lets subclasses route long presses on other child views to the same menu.
     */
    protected void setLongTouchListener(View v) {
        v.setOnTouchListener(touchListener);
    }

    private class LongPressDetector extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public void onLongPress(MotionEvent e) {
            handleLongPress(e.getRawX(), e.getRawY());
        }
    }

    /**
     * Each check removes its menu item when it returns false; edit, quote, forward and resend are
     * also dropped when the licence lacks chat or the user is not a member of the chat.
     */
    abstract boolean canBeCopied();
    abstract boolean canBeForwarded();
    abstract boolean canBeEdited();
    abstract boolean canBeQuoted();
    abstract boolean allowResend();
    abstract protected void fillForwardMessageIntentExtras(Intent intent);

    /**
     * Text the copy item puts on the clipboard; the base returns empty text.
     */
    protected CharSequence getCopiableText() {
        return "";
    }

    private void handleLongPress( float rawX, float rawY ) {
        // No menu for a missing or deleted message.
        if (historyEntry == null || ((ChatMessageHistoryEntry)historyEntry).isDeleted())
            return;

        View anchor = bubble;
        ListView listView = null;
        // Walks up the view tree to the nearest ListView ancestor; if there is none, listView
        // stays null and the tall-bubble check is skipped.
        ViewParent parent = anchor.getParent();
        while( true ) {
            if( parent == null )
                break;

            if( parent instanceof ListView ) {
                listView = (ListView)parent;
                break;
            }

            parent = parent.getParent();
        }

        // If the bubble is too tall the menu would be shown outside the screen, so anchor it at the touch position instead.
        if( listView != null && anchor.getHeight() > listView.getHeight() * 0.7 )
        {
            // Example: in a 1000 px tall list a 750 px bubble exceeds 700 and gets this
            // touch-point anchor, while a 600 px bubble keeps itself as anchor.
            anchorForPopup = new View(getContext());
            anchorForPopup.setBackgroundColor(0x00ffffff);
            parent = listView.getParent();
            if( parent instanceof RelativeLayout ) {
                RelativeLayout rl = (RelativeLayout)parent;

                // Shifts the raw screen x and y by the layout's on-screen position before using them
                // as margins inside that layout.
                int[] rlLocation = new int[2];
                rl.getLocationOnScreen(rlLocation);
                // Example: a touch at raw (300, 900) in a layout whose top-left is at (0, 200) on
                // screen gives margins of 300 and 700.
                rawX -= rlLocation[0];
                rawY -= rlLocation[1];

                // A 1x1 view pinned top-left with these margins sits under the finger, so the
                // popup opens there.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( 1, 1 );
                lp.addRule( RelativeLayout.ALIGN_PARENT_START );
                lp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
                lp.leftMargin = (int)rawX;
                lp.topMargin = (int)rawY;

                rl.addView( anchorForPopup, lp );

                anchor = anchorForPopup;
            }
            else {
                // When the list's parent is not a RelativeLayout there is nowhere to add the
                // anchor, so no menu is shown.
                anchor = null;
            }
        }

        if( anchor != null ) {
            PopupMenu menu = new PopupMenu( getContext(), anchor );
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate( R.menu.ui_chat_comment_menu, menu.getMenu() );

            boolean chatNotNullAndMember = false;

            if (chatId != null) {
                Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(chatId);
                // A direct chat counts as membership whenever the chat exists; a group chat needs
                // the user still in the group. With no chatId or no known chat the flag stays
                // false.
                if (chat != null) chatNotNullAndMember = chat.isGroupChat() ? chat.isInGroup(): true;
            }

            Menu menuToModify = menu.getMenu();

            if( historyEntry != null && ((ChatMessageHistoryEntry)historyEntry).getCommunicator().getLicenceHandler().getLicence().isChatSupported() && chatNotNullAndMember)
            {
                // Edit is kept only for outgoing messages that the subclass allows to be edited.
                if( ((ChatMessageHistoryEntry)historyEntry).getDirection() != HistoryEntry.Direction.Outgoing || !canBeEdited()) {
                    menuToModify.removeItem(R.id.ui_chat_comment_menu_edit);
                }
                if(!canBeQuoted()) {
                    menuToModify.removeItem(R.id.ui_chat_comment_menu_quote);
                }
                if(!canBeForwarded()) {
                    menuToModify.removeItem(R.id.ui_chat_comment_menu_forward);
                }
                if (!allowResend()) {
                    menuToModify.removeItem(R.id.ui_chat_comment_menu_resend_message);
                }
            }
            else {
                menuToModify.removeItem(R.id.ui_chat_comment_menu_edit);
                menuToModify.removeItem(R.id.ui_chat_comment_menu_quote);
                menuToModify.removeItem(R.id.ui_chat_comment_menu_forward);
                menuToModify.removeItem(R.id.ui_chat_comment_menu_resend_message);
            }

            if (!canBeCopied()) {
                menuToModify.removeItem(R.id.ui_chat_comment_menu_copy);
            }
            // Delete is hidden without a chat id, since the delete broadcast reads
            // chatId.getIdString().
            if (chatId == null) {
                menuToModify.removeItem(R.id.ui_chat_comment_menu_delete);
            }

            // Removes the temporary anchor on dismiss, so repeated long presses do not leave
            // invisible views in the layout.
            menu.setOnDismissListener(menu1 -> {
                if (anchorForPopup != null) {
                    ViewGroup parent1 = (ViewGroup) anchorForPopup.getParent();
                    parent1.removeView(anchorForPopup);
                    anchorForPopup = null;
                }
            });
            menu.setOnMenuItemClickListener( this );

            menu.show();
        }
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        // The message may have been deleted while the menu was open; the click is then marked
        // handled and does nothing.
        if (historyEntry == null || ((ChatMessageHistoryEntry)historyEntry).isDeleted())
            return true;

        switch( item.getItemId() ) {
            case R.id.ui_chat_comment_menu_copy: {
                ClipData clip = ClipData.newPlainText(getContext().getResources().getText(R.string.chat_comment_copy_clipboard_label), getCopiableText());
                ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clip);
            } break;

            case R.id.ui_chat_comment_menu_message_details: {
                AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
                // Shows the sender's name and the formatted date, with an empty string when the
                // entry has no date.
                builder.setMessage(getResources().getString(R.string.ui_chat_comment_details_content,
                        ((ChatMessageHistoryEntry)historyEntry).getAddressBookEntry().getName(),
                        ((ChatMessageHistoryEntry)historyEntry).getDate() == null ? "" : dateFormat.format(((ChatMessageHistoryEntry)historyEntry).getDate()) ) ).show();
            } break;

            case R.id.ui_chat_comment_menu_delete: {
                // The subclass hook runs before the hosting screen is told through the local
                // broadcast.
                onDelete();
                Intent intent = new Intent("action.delete.chat.message");
                // Each broadcast case sends the message id and chat id string as extras; delete
                // also says whether the chat is a group chat.
                intent.putExtra("msgId", msgId);
                intent.putExtra("chat_id", chatId.getIdString());
                intent.putExtra("isGroupChat", groupChat);
                intent.setPackage(getContext().getPackageName());
                LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
            } break;
            case R.id.ui_chat_comment_menu_edit: {
                Intent intent = new Intent("action.edit.chat.message");
                intent.putExtra("msgId", msgId);
                intent.putExtra("chat_id", chatId.getIdString());
                intent.setPackage(getContext().getPackageName());
                LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
            } break;

            case R.id.ui_chat_comment_menu_quote: {
                Intent intent = new Intent("action.quote.chat.message");
                intent.putExtra("msgId", msgId);
                intent.putExtra("chat_id", chatId.getIdString());
                intent.setPackage(getContext().getPackageName());
                LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
            } break;

            case R.id.ui_chat_comment_menu_forward: {
                // Forwarding opens a selector activity instead of broadcasting; the subclass adds
                // the content to forward as extras.
                Intent intent = new Intent(getContext(), ChatForwardSelectorActivity.class);
                intent.setPackage(getContext().getPackageName());
                fillForwardMessageIntentExtras(intent);
                getContext().startActivity(intent);

            } break;

            case R.id.ui_chat_comment_menu_resend_message: {
                Intent intent = new Intent("action.resend.chat.message");
                intent.putExtra("msgId", msgId);
                intent.putExtra("chat_id", chatId.getIdString());
                intent.setPackage(getContext().getPackageName());
                LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
            } break;
        }

        // Returns true for every item, unknown ids included, marking the click handled.
        return true;
    }

    /**
     * Hook for subclasses to act before the delete broadcast goes out; the base does nothing.
     */
    protected void onDelete() {
        // do nothing
    }

    /**
     * Binds one entry to a view that may have shown another message before; alignment, background,
     * avatar, name, status and spinner are set on both the incoming and outgoing paths, so nothing
     * carries over.
     */
    protected void set( EntryType comment,
            boolean ignoreMessageHighlighting,
            ArrayList<String> highlights,
            AddressBookEntry remoteContact,
            boolean firstMessageInSequence,
            boolean lastMessageInSequence,
            int nbOfSeenUsers,
            boolean allSeenUsers,
            Chat chat) {
        // Cancels a spinner still pending from the previous message bound here, so it cannot
        // appear on this one.
        handler.removeCallbacksAndMessages(null);

        // The error icon shows only for outgoing, non-deleted messages in the Error state.
        boolean showErrorStatus = !comment.isDeleted()
                && comment.getDirection() == HistoryEntry.Direction.Outgoing
                && comment.getStatus() != null && comment.getStatus() == MessageState.Error;

        if (showErrorStatus) {
            status.setImageResource(R.drawable.ic_message_delivery_error);
        } else {
            status.setImageDrawable(null);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the current constraints and clears both horizontal ends, so the connections
        // below replace those of the last binding instead of adding to them.
        constraintSet.clone(bubbleLayout);

        constraintSet.clear(R.id.ui_chat_bubble, ConstraintSet.LEFT);
        constraintSet.clear(R.id.ui_chat_bubble, ConstraintSet.RIGHT);

        int sendVisibility = View.GONE;

        // Incoming: the bubble is pinned between the parent's left and the incoming guideline, and
        // bias 0 pushes it left; its shape depends on being last in the sequence.
        if( comment.getDirection() == HistoryEntry.Direction.Incoming ) {
            bubble.setBackground(ContextCompat.getDrawable(getContext(), lastMessageInSequence ? R.drawable.chat_incoming_last_bubble : R.drawable.chat_incoming_middle_bubble));

            constraintSet.connect(R.id.ui_chat_bubble, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(R.id.ui_chat_bubble, ConstraintSet.RIGHT,
                    R.id.ui_chat_bubble_guideline_incoming, ConstraintSet.LEFT);

            constraintSet.setHorizontalBias(R.id.ui_chat_bubble, 0);

            status.setVisibility(View.GONE);
            if(firstMessageInSequence) {
                remoteAvatar.setVisibility(VISIBLE);
                constraintSet.setVisibility(R.id.ui_chat_comment_remote_name, VISIBLE);

                remoteAvatar.set(remoteContact);
                remoteName.setText((remoteContact != null) ? remoteContact.getName() : "");
                // Measures the name with unspecified size so its height can push the avatar down
                // below it.
                remoteName.measure(0, 0);
                ((ViewGroup.MarginLayoutParams) remoteAvatar.getLayoutParams()).topMargin = remoteName.getMeasuredHeight();
            }
            else {
                // INVISIBLE rather than GONE keeps the avatar's space reserved on follow-on
                // messages.
                remoteAvatar.setVisibility(INVISIBLE);
                constraintSet.setVisibility(R.id.ui_chat_comment_remote_name, GONE);
            }
        }
        else {
            status.setVisibility(View.VISIBLE);
            remoteAvatar.setVisibility(GONE);
            constraintSet.setVisibility(R.id.ui_chat_comment_remote_name, GONE);

            // Outgoing: the bubble is pinned between the outgoing guideline and the parent's
            // right, and bias 1 pushes it right; its shape depends on being first in the sequence.
            bubble.setBackground(ContextCompat.getDrawable(getContext(), firstMessageInSequence ? R.drawable.chat_outgoing_first_bubble : R.drawable.chat_outgoing_middle_bubble));
            constraintSet.connect(R.id.ui_chat_bubble, ConstraintSet.LEFT,
                    R.id.ui_chat_bubble_guideline_outgoing, ConstraintSet.LEFT);
            constraintSet.connect(R.id.ui_chat_bubble, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

            constraintSet.setHorizontalBias(R.id.ui_chat_bubble, 1);

            if (comment.getStatus() == MessageState.SendingInProgress) {
                // Time left before the spinner may show: if the entry says now plus 400 ms, it is
                // posted 400 ms later; if that moment has passed, it shows at once through
                // sendVisibility.
                long showTime = comment.getSendingIndicatorVisibilityTimeFrom() - System.currentTimeMillis();
                if (showTime < 0) {
                    sendVisibility = View.VISIBLE;
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked when it fires because the message may have finished
                            // sending in the meantime.
                            if ((comment.getStatus() == MessageState.SendingInProgress)) {
                                sendingIndicator.setVisibility(View.VISIBLE);
                            }
                        }
                    }, showTime);
                }
            }
        }

        constraintSet.applyTo(bubbleLayout);

        LinearLayout commentLayout = findViewById( R.id.chat_entry );
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)commentLayout.getLayoutParams();

        // Only the first message of a sequence gets spacing above it; later ones sit flush.
        lp.topMargin = firstMessageInSequence ? (int)getResources().getDimension(R.dimen.chat_space_between_elements) : 0;

        commentLayout.setLayoutParams( lp );

        // GONE unless set VISIBLE above; a delayed spinner is shown later by the posted runnable.
        sendingIndicator.setVisibility(sendVisibility);

        super.set(ignoreMessageHighlighting, comment, highlights, allSeenUsers, chat);
        // This id is what the menu's broadcasts send as msgId.
        msgId = comment.getMessageId();
        if(message != null) {
            // The outline runs one radius past one edge so only the corners on the far side look
            // rounded. With radius 12 and a 200x80 view, an incoming first message gets Rect(0,
            // -12, 200, 80), which hides the top corners. Other incoming messages extend left, and
            // outgoing ones extend right.
            message.setOutlineProvider(new ViewOutlineProvider() {
                boolean incoming = comment.getDirection() == HistoryEntry.Direction.Incoming;

                int radius = (int) Comment.this.getContext().getResources().getDimension(R.dimen.chat_bubble_radius);

                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = incoming ?
                            firstMessageInSequence ? new Rect(0, -radius, view.getWidth(), view.getHeight()) : new Rect(-radius, 0, view.getWidth(), view.getHeight())
                            : new Rect(0, 0, view.getWidth() + radius, view.getHeight());
                    outline.setRoundRect(rect, radius);
                }
            });
            // Without this the outline only shapes shadows; clipping makes the content itself
            // follow the rounded shape.
            message.setClipToOutline(true);
        }
    }
}
