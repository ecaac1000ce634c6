/*
 * Shows missed calls as one notification per caller, grouped under a summary that lists each
 * caller with a call count. A new call is ignored when the same caller already has one within
 * three seconds; otherwise it is appended, so each list normally holds one item per missed call. A
 * caller's notification offers a call-back action unless the number is private, and may also offer
 * an inline message action. Tapping it opens the history screen, and dismissing it is reported.
 * The summary uses an inbox style with one line per caller.
 */
package com.prirodor.communicator.service.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.NotificationProxyActivity;
import com.prirodor.communicator.ui.main.Activity;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MissedCallsNotification extends GroupedNotification<NotificationItemWithIntents> {

    private static final String groupName = "concerto_missed_calls_notifications_group";

    public MissedCallsNotification(Context context, int notificationId, String channel, Communicator communicator) {
        super(context, NotificationType.MissedCalls, notificationId, R.id.notification_id_missed_calls_summary,
                channel, communicator);
        setSmallIcon(R.drawable.call_thick_white);
        setTitles(context.getResources().getStringArray(R.array.ui_notification_missed_calls_title));
        setContentFormat(context.getResources().getString(R.string.ui_notification_missed_calls_content_format));
        setAutoCancel();
        setLightNeeded();
        setInlineMsgButton(R.string.missed_call_notification_message_action);
    }

    /**
     * Replaces the base aggregation: each missed call is kept as its own item, except
     * near-duplicates. Example: with a stored call at 12:00:00.000, a new one at 12:00:02.500
     * differs by 2500 ms, which is under 3000, so it is dropped together with its date. Stored and
     * new items both need a history entry, since their dates are read.
     */
    @Override
    public void addItem(NotificationItemWithIntents item, Date date) {
        boolean itemAlreadyExists = false;
        String remoteParty = item.getRemoteParty();

        if (items.containsKey(remoteParty)) {
            List<NotificationItemWithIntents> itemList = items.get(remoteParty);
            for (NotificationItemWithIntents notifyItem : itemList) {
                long itemTimeStamp = notifyItem.getHistoryEntry().getDate().getTime();
                long newItemTimeStamp = item.getHistoryEntry().getDate().getTime();
                long delta = Math.abs(newItemTimeStamp - itemTimeStamp);
                if (delta < 3000) {
                    itemAlreadyExists = true;
                    break;
                }
            }
        }

        if (!itemAlreadyExists) {
            addItem(remoteParty, item);

            updateNotificationDate(remoteParty, date);
        }
    }

    @Override
    protected void buildSingleNotification(List<NotificationItemWithIntents> remoteItems,
                                           NotificationCompat.Builder builder) {
        String contentText = null;
        Bitmap largeIcon = null;
        // The newest call sets the action targets, the name and the icon.
        NotificationItemWithIntents lastItem = remoteItems.get(remoteItems.size() - 1);

        if (!PhoneNumber.isPrivate(lastItem.getRemoteParty())) {
            final Intent actionCallBackMissed;
            // From Android 12 (S) on, the call-back goes through a proxy activity; earlier
            // versions broadcast to the receiver directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                actionCallBackMissed = new Intent(this.context, NotificationProxyActivity.class)
                        .setAction("action.call.back.missed");
            } else {
                actionCallBackMissed = new Intent(this.context, NotificationActionBroadcastReceiver.class)
                        .setAction("action.call.back.missed");
            }
            actionCallBackMissed.putExtra("remote", lastItem.getRemoteParty());
            // Participants are added only when the history entry belongs to a chat.
            if (lastItem.getHistoryEntry() != null && lastItem.getHistoryEntry().getChatId() != null) {
                actionCallBackMissed.putExtra("participants",
                        lastItem.getHistoryEntry().getMembersAsStringArray());
            }
            final PendingIntent actionCallBackMissedPending;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The request code is the party's hash, so each caller keeps its own pending
                // intent and extras under FLAG_UPDATE_CURRENT.
                actionCallBackMissedPending = PendingIntent.getActivity(
                        this.context, lastItem.getRemoteParty().hashCode(), actionCallBackMissed,
                        PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                actionCallBackMissedPending = PendingIntent.getBroadcast(
                        this.context, lastItem.getRemoteParty().hashCode(), actionCallBackMissed,
                        PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
            }
            builder.addAction(R.drawable.call_thick_white,
                    context.getResources().getString(R.string.ui_notification_call_back),
                    actionCallBackMissedPending);

            Pair<String, Bitmap> tuple = getNameAndIconForNotificationItem(lastItem);
            contentText = tuple.first;
            largeIcon = tuple.second;
        } else {
            // Private number received - show appropriate notification
            contentText = context.getString(R.string.ui_history_private_number_name);
        }

        // titles[0] is used for a single missed call and titles[1] for several.
        int notificationTitleIndex = remoteItems.size() > 1 ? 1 : 0;
        builder.setContentTitle(titles[notificationTitleIndex]);

        if (remoteItems.size() > 1) {
            // Example: a caller with three missed calls is shown as the name followed by (3).
            contentText = String.format("%s (%d)", contentText, remoteItems.size());
        }

        builder.setContentText(contentText);

        LicenceHandler licenceHandler = getCommunicator().getLicenceHandler();
        // The message action needs a button label, plus either chat permission for this party from
        // the licence handler or a meetme communicator.
        if (inlineMsgButtonTextResId != null &&
                ((licenceHandler != null && licenceHandler.canChatWith(lastItem.getRemoteParty())) ||
                        getCommunicator().isMeetme())) {
            NotificationCompat.Action inlineReplyAction = createActionForInlineReply(lastItem);
            builder.addAction(inlineReplyAction);
        }

        Intent showCall = new Intent(this.context, Activity.class);
        showCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        showCall.setAction("action.show.history");
        // Every caller's tap intent uses this one request code and targets the same history
        // screen.
        PendingIntent showPendingIntent = PendingIntent.getActivity(this.context, Events.REQUEST_CODE_MISSED_CALLS, showCall,
                PendingIntentHelper.getFlagsImmutable(0));
        builder.setContentIntent(showPendingIntent);
        builder.setLargeIcon(largeIcon);

        // Dismissing one caller's notification reports its id and its party.
        PendingIntent onDismissPendingIntent = createOnDismissedIntent(id, lastItem.getRemoteParty());
        builder.setDeleteIntent(onDismissPendingIntent);
    }

    @Override
    protected void buildSummaryNotification(NotificationCompat.Builder builder) {
        String contentText;
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        for (Map.Entry<String, List<NotificationItemWithIntents>> missedCallList : items.entrySet()) {
            NotificationItemWithIntents notificationItem = missedCallList.getValue().get(0);
            String displayName = getNameAndIconForNotificationItem(notificationItem).first;
            int count = missedCallList.getValue().size();

            if (count == 1) {
                contentText = displayName;
            } else {
                contentText = String.format("%s (%d)", displayName, count);
            }

            inboxStyle.addLine(contentText);
        }

        builder.setStyle(inboxStyle);

        int titleIndex = 0;

        if (items.size() > 1) {
            titleIndex = 1;
        }

        String title = titles[titleIndex];

        String contentTitle = String.format(contentFmt, items.size());
        inboxStyle.setBigContentTitle(contentTitle);
        inboxStyle.setSummaryText(title);

        Intent showCall = new Intent(this.context, Activity.class);
        showCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        showCall.setAction("action.show.history");
        // The intent targets an activity, so it has to be started as one on every API level
        PendingIntent showPendingIntent = PendingIntent.getActivity(this.context, Events.REQUEST_CODE_MISSED_CALLS, showCall,
                PendingIntentHelper.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));

        // The summary's dismissal passes its own id and no party.
        builder.setContentIntent(showPendingIntent).setDeleteIntent(createOnDismissedIntent(summaryNotificationId,
                null));
    }

    @Override
    protected NotificationItemWithIntents instantiateNotificationItem(HistoryEntry historyEntry) {
        return new NotificationItemWithIntents(historyEntry);
    }

    @Override
    protected NotificationItemWithIntents instantiateNotificationItem(AddressBookEntry abe, String remote) {
        return new NotificationItemWithIntents(abe, remote);
    }

    @Override
    protected String getGroupId() {
        return groupName;
    }
}
