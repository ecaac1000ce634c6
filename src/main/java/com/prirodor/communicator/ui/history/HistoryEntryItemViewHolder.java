package com.prirodor.communicator.ui.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.history.CallHistoryEntry;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.utils.IconWithBadge;
import com.prirodor.communicator.utils.SmartDateFormatter;
import com.prirodor.communicator.utils.StringUtils;

/**
 * Used to carry aggregated history item, which  extends {@link HistoryEntry}, and present it
 * accordingly.
 */
public class HistoryEntryItemViewHolder extends RecyclerView.ViewHolder {
    // Represents a link between this list element and the controller, which listens to select,
    // and action view requests.
    private OnActionListener actionListener;

    // The currently shown history entry.
    private HistoryEntry historyEntry;

    // All re-usable sub-views
    private IconWithBadge action;
    private TextView     name;
    private TextView     type;
    private TextView     separator;
    private TextView     date;
    private TextView     aggregationCount;
    private TextView     time;
    private PresenceProfileControl presenceProfile;
    private TextView extraInfoText;


    private Context context;

    // Whether clicks on this item are dispatched to the listener.
    private boolean actionsEnabled = true;

    /**
     * The constructor initializes the basic ui elements and elements related data.
     *
     * @param rootView homing all re-usable elements.
     * @param actionListener used to dispatch specific actions.
     */
    public HistoryEntryItemViewHolder(View rootView, final OnActionListener actionListener) {
        super(rootView);

        // Load basic ui elements references
        context = rootView.getContext();
        this.actionListener = actionListener;
        presenceProfile = rootView.findViewById(R.id.ui_history_historyentrycontrol_presenceprofilecontrol);
        name = rootView.findViewById(R.id.ui_history_historyentrycontrol_name);
        type = rootView.findViewById(R.id.ui_history_historyentrycontrol_type);
        separator = rootView.findViewById(R.id.ui_history_historyentrycontrol_second_line_separator);
        date = rootView.findViewById(R.id.ui_history_historyentryconrol_date);
        aggregationCount = rootView.findViewById(R.id.ui_history_historyentrycontrol_aggregation_count);
        extraInfoText = rootView.findViewById(R.id.ui_history_history_entry_control_extra_info_text);

        // The action icon performs the entry's main action.
        action = rootView.findViewById(R.id.ui_history_historyentrycontrol_action);
        // All three click targets require a bound entry and actionsEnabled. An unbound holder, or
        // one showing an unknown or private caller, ignores taps.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyEntry != null && actionsEnabled) {
                    actionListener.performAction(historyEntry);
                }
            }
        });
        time = rootView.findViewById(R.id.ui_history_historyentrycontrol_time);
        // A tap on the row outside the info area and the action icon counts as an avatar click.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (historyEntry != null && actionsEnabled) {
                    actionListener.historyItemAvatarClicked(historyEntry);
                }
            }
        });

        // Attach the information view to the item click listener
        LinearLayout linearLayout = rootView.findViewById(R.id.ui_history_historyentrycontrol_info);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (historyEntry != null && actionsEnabled) {
                    actionListener.historyItemClicked(historyEntry);
                }
            }
        });
    }

    /**
     * Receiving a value object of type {@link CallHistoryManager.AggregatedHistoryEntry} containing
     * the aggregation count results, and a real history entry.
     *
     * Sets the current history item to the holder.
     *
     * @param aggregatedEntry
     * @param isFirstOfDay
     */
    public void setValues(CallHistoryManager.AggregatedHistoryEntry aggregatedEntry, boolean isFirstOfDay) {
        // Holders are recycled, so every view is set again on each bind. A branch that skipped a
        // view would leave the previous entry's content showing.
        historyEntry = aggregatedEntry.entry;
        presenceProfile.set(historyEntry.getAddressBookEntry());

        // Set name and type
        Pair<String, String> nameType = historyEntry.getRemoteDisplayName();

        // If the entry is available, or its is ok to make calls to it.
        actionsEnabled = true;

        // Name fallback order: display name, then contact number, then the unknown-person text.
        // Only the last fallback disables actions.
        if (TextUtils.isEmpty(nameType.second)) {
            // Try to get the phone number
            String phoneNumber = historyEntry.getContactNumber();

            if (TextUtils.isEmpty(phoneNumber)) {
                // If there is no phone number at all for some reason, just replace the fields with text.
                name.setText(R.string.unknown_person);
                actionsEnabled = false;
            } else {
                name.setText(phoneNumber);
            }

        } else if (nameType.second.matches("^([0-9+\\s()\\-])+$")) {
            // Names made only of digits, '+', spaces, brackets and dashes are treated as phone
            // numbers. For example, "+1 (555) 123" is passed through formatPhoneNumber.
            name.setText(StringUtils.formatPhoneNumber(nameType.second));
        } else {
            name.setText(nameType.second);
        }

        // Only make private numbers non-clickable
        HistoryEntry.Contact contact = historyEntry.getContact();
        // Private numbers stay disabled even when a name was found above.
        if (contact != null && contact.isPrivateNumber()) {
            actionsEnabled = false;
        }

        // first is the type label. When it is null, the label and its separator are both hidden.
        if (nameType.first == null) {
            hideType();
        } else {
            type.setText(nameType.first);
            type.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        // Flag used to fetch appropriate string for the given actionButton.
        boolean isUnseen = !historyEntry.isSeen();
        // Content descriptions are built as keys: the optional "unseen_" prefix plus the event
        // key. For example, an unseen missed call gives "unseen_history_event_call_missed".
        String keyPrefix = "";
        if (isUnseen) {
            keyPrefix = "unseen_";
        }

        // The forward text - if such.
        String forwardedText = null;

        switch (historyEntry.getType()) {
            case PresenceAuthRequest:
                // Set the icon
                action.setIcon(R.drawable.ic_pres_req__thick);

                // Make sure the badge is down
                action.setBadge(0);

                // Display content description
                action.setContentDescription(keyPrefix + "history_event_presence");
                break;
            case Call:
            case Conference:
                // Set the icon
                int iconId;
                // A missed incoming call shows the missed icon. A missed outgoing call shows the
                // failure icon.
                if (historyEntry.isMissed()) {
                    if (historyEntry.getDirection() == HistoryEntry.Direction.Incoming) {
                        iconId = R.drawable.ic_event_call_missed_thick;
                    } else {
                        iconId = R.drawable.ic_event_call_failure_thick;
                    }
                } else {
                    if (historyEntry.getDirection() == HistoryEntry.Direction.Incoming) {
                        iconId = R.drawable.ic_call_incoming_thick;
                    } else {
                        iconId = R.drawable.ic_call_outgoing_thick;
                    }
                }

                // Call and Conference entries must be CallHistoryEntry instances, or the cast
                // below throws ClassCastException.
                String suffix;

                // Check if the call is forwarded.
                CallHistoryEntry callHistoryEntry = (CallHistoryEntry) historyEntry;
                if (callHistoryEntry.isForwarded()) {
                    // If the call is forwarded, show a text with the destination / source number
                    forwardedText = getTextForForwardedCallEntry(callHistoryEntry);

                    // Forwarded calls without a transferer get the forwarded icon.
                    if (callHistoryEntry.getTransferer() == null) {
                        // The forwarded icon replaces the direction icon only when there is no
                        // transferer. Transferred calls keep the direction icon.
                        if (historyEntry.isMissed()) {
                            iconId = R.drawable.call_forwarded_missed;
                        } else {
                            iconId = R.drawable.call_forwarded;
                        }
                    }

                    // Content description
                    suffix = "history_event_forwarded_call";
                    // For example, an unseen missed forward gives
                    // "unseen_history_event_forwarded_call_missed".
                    if (historyEntry.isMissed()) {
                        suffix += "_missed";
                    }
                } else {

                    // Content description
                    if (historyEntry.isMissed()) {
                        if (historyEntry.getType() == HistoryEntry.Type.Conference) {
                            suffix = "history_event_conference_missed";
                        } else {
                            suffix = "history_event_call_missed";
                        }
                    } else {
                        if (historyEntry.getType() == HistoryEntry.Type.Conference) {
                            suffix = "history_event_conference";
                        } else {
                            suffix = "history_event_call";
                        }
                    }
                }
                keyPrefix += suffix;
                action.setIcon(iconId);
                action.setBadge(0);

                action.setContentDescription(keyPrefix);
                break;
            case ChatConversation:
                // Set the icon
                action.setIcon(R.drawable.ic_event_chat_thick);

                // Set the badge to the unseen message count.
                long badgeCount = ((ChatHistoryEntry) historyEntry).getUnseenMessageCount();
                // Only chats show a badge. Every other type resets it to 0, so a recycled holder
                // never keeps a stale count.
                action.setBadge(badgeCount);

                keyPrefix += "history_event_chat";
                action.setContentDescription(keyPrefix);
                break;
        }

        //Set time.
        if (historyEntry.getDate() == null) {
            // Without a date the separator is hidden as well, even when a type label is shown.
            separator.setVisibility(View.GONE);
            time.setText("");
        } else {
            time.setText(DateFormat.getTimeFormat(context).format(historyEntry.getDate()));
        }

        // Set the unseen text style.
        int textStyle = isUnseen ? Typeface.BOLD : Typeface.NORMAL;
        name.setTypeface(null, textStyle);
        type.setTypeface(null, textStyle);
        separator.setTypeface(null, textStyle);
        time.setTypeface(null, textStyle);
        aggregationCount.setTypeface(null, textStyle);

        // Set the date if it should be shown.
        if (isFirstOfDay) {
            date.setVisibility(View.VISIBLE);
            date.setText(new SmartDateFormatter(context, historyEntry.getDate(), 0).format());
        } else {
            date.setVisibility(View.GONE);
        }

        // Set aggregation count
        if (aggregatedEntry.aggregationCount == 1) {
            // A count of exactly 1 hides the label. Any other value, including 0, is shown.
            aggregationCount.setVisibility(View.GONE);
        } else {
            aggregationCount.setText(String.format(context.getString(R.string.ui_history_historyentrycontrol_aggregation_count_text), aggregatedEntry.aggregationCount));
            aggregationCount.setVisibility(View.VISIBLE);
        }

        // Set the forwarded texts when included.
        if (forwardedText == null) {
            extraInfoText.setVisibility(View.GONE);
        } else {
            extraInfoText.setVisibility(View.VISIBLE);
            extraInfoText.setText(forwardedText);
        }
    }

    /**
     * Hides the type and its related elements
     */
    private void hideType() {
        type.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
    }

    /**
     * Returns null for entries that are not forwarded, or when the contact it needs is missing,
     * which hides the extra line. With no transferer, or for outgoing calls, it reads "forwarded
     * to" the connected contact. Incoming transfers read "forwarded from" the transferer.
     */
    private String getTextForForwardedCallEntry(CallHistoryEntry historyEntry) {
        // Invalid option
        if (!historyEntry.isForwarded()) {
            return null;
        }

        String text;

        // No transferer: show the contact the call was forwarded to.
        if (historyEntry.getTransferer() == null) {
            HistoryEntry.Contact callee = historyEntry.getConnectedContact();
            if (callee != null) {
                text = String.format(context.getString(R.string.ui_history_history_entry_call_forwarded_to), callee.getDisplayName());
                return text;
            }
            return null; // Safe check
        }

        // Outgoing - we know who we forwarded.
        if (historyEntry.getDirection() == HistoryEntry.Direction.Outgoing) {
            HistoryEntry.Contact callee = historyEntry.getConnectedContact();
            if (callee != null) {
                text = String.format(context.getString(R.string.ui_history_history_entry_call_forwarded_to), callee.getDisplayName());
            } else {
                return null; // Safe check
            }
        } else {
            // Incoming - we know who forwarded us
            HistoryEntry.Contact transferer = historyEntry.getTransferer();
            if (transferer != null) {
                text = String.format(context.getString(R.string.ui_history_history_entry_call_forwarded_from), transferer.getDisplayName());
            } else {
                return null; // Safe check
            }
        }

        return text;
    }
}
