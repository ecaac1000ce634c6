/*
 * Draws a chat-list row for calls, conferences, presence-share requests and group chat events. set
 * fills the text and direction icons for the entry type. It then places the text left, right or
 * centre by changing the horizontal bias of its constraint, and passes date, seen list and
 * selection to ChatEntry.set. setContentForCall builds the call sentence from direction, missed
 * state, duration and forwarding details.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.history.CallHistoryEntry;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatGroupCreatedHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatParticipantEnteredHistoryEntry;
import com.prirodor.communicator.service.history.ChatParticipantLeftHistoryEntry;
import com.prirodor.communicator.service.history.ChatRenamedHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.DateTime;

import java.util.ArrayList;

public class Event extends ChatEntry {
    private TextView text;
    private ConstraintLayout container;
    private ImageView iconIncoming;
    private ImageView iconOutgoing;

    public Event(Context context, SeenUsersListManager seenUsersListManager) {
        super(context, seenUsersListManager);

        // Inflates the layout into this view itself; the inherited fields date, seenLayout and
        // clickableViewToShowDate are assigned before init() runs.
        LayoutInflater.from(context).inflate(R.layout.ui_chat_event, this);

        text = findViewById(R.id.ui_chat_event_text);
        date = findViewById(R.id.ui_chat_event_date);
        container = findViewById(R.id.ui_chat_event_container);
        iconIncoming = findViewById(R.id.ui_chat_event_icon_incoming);
        iconOutgoing = findViewById(R.id.ui_chat_event_icon_outgoing);
        seenLayout = findViewById(R.id.ui_chat_seen_layout);
        clickableViewToShowDate = container;

        init();
    }

    public void set(HistoryEntry entry, boolean showDate, ArrayList<String> lastSeenUserIds, boolean selected, Chat chat) {
        int textAlignment;

        // set the right content based on the type of the event
        switch (entry.getType()) {
            case Conference:
            case Call:
                setContentForCall((CallHistoryEntry) entry);
                // Any direction other than Incoming is treated as outgoing and right-aligned.
                if(entry.getDirection() != HistoryEntry.Direction.Incoming) // Outgoing
                    textAlignment = Gravity.RIGHT;
                else
                    textAlignment = Gravity.LEFT;
                break;
            case PresenceAuthRequest:
                // A presence-share request is shown on the incoming side with the outgoing icon
                // cleared.
                iconIncoming.setImageResource(R.drawable.ic_pres_req__thick);
                iconOutgoing.setImageDrawable(null);
                text.setText(getContext().getString(R.string.ui_chat_event_presence_share_request));
                textAlignment = Gravity.LEFT;
                break;
            case ChatMessage:
                ChatMessageHistoryEntry entry1 = (ChatMessageHistoryEntry) entry;
                // Keeps the id in the inherited field so the row can be linked to its seen list.
                msgId = entry1.getMessageId();

                boolean isChatEvent = entry1 instanceof ChatGroupCreatedHistoryEntry ||
                    entry1 instanceof ChatParticipantEnteredHistoryEntry ||
                    entry1 instanceof ChatParticipantLeftHistoryEntry ||
                    entry1 instanceof ChatRenamedHistoryEntry;
                // Debug-only checks: the entry must be a group event or a file message and must
                // have exactly one contact.
                Assertions.debugAssert(isChatEvent || entry1 instanceof ChatFileMessageHistoryEntry, "Invalid entry type for chat event: " + entry1.toString());
                Assertions.debugAssert(entry1.getContacts().size() == 1, "Wrong number of contacts in group chat create event: " + entry1.getContacts());

                iconOutgoing.setImageDrawable(null);
                iconIncoming.setImageDrawable(null);
                text.setText(entry1.getText());
                // Chat events are centred and show no icons.
                textAlignment = Gravity.CENTER_HORIZONTAL;
                break;
            default:
                // Other types only receive left alignment; their text and icons are not set here.
                textAlignment = Gravity.LEFT;
                break;
        }

        // set text alignment
        ConstraintSet constraintSet = new ConstraintSet();
        // Copies the container's current constraints, changes only the text's horizontal bias, and
        // applies them back.
        constraintSet.clone(container);
        float horizontalBias;
        // A bias of 1 pins the text right, 0 pins it left, and 0.5 centres it.
        switch (textAlignment) {
            case Gravity.RIGHT:
                horizontalBias = 1;
                break;
            case Gravity.LEFT:
                horizontalBias = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                horizontalBias = 0.5f;
                break;
            default:
                horizontalBias = 0;
        }
        constraintSet.setHorizontalBias(R.id.ui_chat_event_text, horizontalBias);
        constraintSet.applyTo(container);

        // call the update method in the parent class
        super.set(showDate, entry, lastSeenUserIds, selected, chat);
    }

    private void setContentForCall(CallHistoryEntry entry) {
        boolean incoming = entry.getDirection() == HistoryEntry.Direction.Incoming;

        // Remains empty unless the call was forwarded with a known party; it is passed as a format
        // argument to every call string below.
        String forwardedInfo = "";
        if (entry.isForwarded()) {
            // Without a transferer the text names the connected contact as the forward target.
            // With one, an incoming call names the transferer it came from, and an outgoing call
            // names the connected contact.
            if (entry.getTransferer() == null) {
                if (entry.getConnectedContact() != null) {
                    forwardedInfo = getContext().getString(R.string.ui_chat_event_call_forwarded_to, entry.getConnectedContact().getDisplayName());
                }
            } else {
                if (entry.getDirection() == HistoryEntry.Direction.Incoming) {
                    if (entry.getTransferer() != null) {
                        forwardedInfo = getContext().getString(R.string.ui_chat_event_call_forwarded_from, entry.getTransferer().getDisplayName());
                    }
                } else {
                    if (entry.getConnectedContact() != null) {
                        forwardedInfo = getContext().getString(R.string.ui_chat_event_call_forwarded_to, entry.getConnectedContact().getDisplayName());
                    }
                }
            }
        }

        int icon;
        // Four cases: incoming missed, incoming answered with duration, outgoing failed, and
        // outgoing completed with duration.
        if (incoming) {
            if (entry.isMissed()) {
                text.setText(getContext().getString(R.string.ui_chat_event_call_missed, forwardedInfo));
                icon = R.drawable.ic_event_call_missed_thick;
            } else {
                text.setText(getContext().getString(R.string.ui_chat_event_call, forwardedInfo, DateTime.getFormattedElapsedTime(entry.getDuration(), getContext())));
                icon = R.drawable.ic_call_incoming_thick;
            }
        } else {
            if (entry.isMissed()) {
                text.setText(getContext().getString(R.string.ui_chat_event_call_failure, forwardedInfo));
                icon = R.drawable.ic_event_call_failure_thick;
            } else {
                text.setText(getContext().getString(R.string.ui_chat_event_call, forwardedInfo, DateTime.getFormattedElapsedTime(entry.getDuration(), getContext())));
                icon = R.drawable.ic_call_outgoing_thick;
            }
        }
        // Forwarded calls with no transferer but a connected contact use the forwarded icon,
        // picked by missed state.
        if (entry.isForwarded() && entry.getTransferer() == null && entry.getConnectedContact() != null) {
            // use the forwarded-call icon instead
            icon = entry.isMissed() ? R.drawable.call_forwarded_missed :  R.drawable.call_forwarded;
        }
        // The icon goes on the side matching the direction, and the other side is cleared so a
        // recycled row shows no stale icon.
        if (incoming) {
            iconOutgoing.setImageDrawable(null);
            iconIncoming.setImageResource(icon);
        } else {
            iconIncoming.setImageDrawable(null);
            iconOutgoing.setImageResource(icon);
        }
    }
}
