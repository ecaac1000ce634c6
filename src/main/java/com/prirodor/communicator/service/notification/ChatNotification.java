/*
 * Keeps the chat notifications of one communicator. Each message becomes an item in a per-chat
 * list, keyed by the group chat id or the remote party, and changes are saved to GlobalPreferences
 * under the user name so loadSavedNotifications can restore them. Showing can be held back:
 * handleChatNotificationTimeout shows chats whose silent wait has reached zero, and otherwise
 * schedules a ChatNotificationTimerService job that calls it again on the main thread. The
 * builders turn one chat's list into a notification and all chats into an inbox summary, and the
 * remove methods trim lists and then refresh or clear the display.
 */
package com.prirodor.communicator.service.notification;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.jobs.ChatNotificationTimerService;
import com.prirodor.communicator.ui.NotificationProxyActivity;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

import java.io.InvalidClassException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class ChatNotification extends GroupedNotification<ChatNotificationItem> {

    private static final transient String TAG = "ChatNotification";

    private static final transient String groupId = "concerto_chat_notifications_group";

    /**
     * Used both as the job_name extra and as the BackgroundHandler name when starting and stopping
     * the timer, so a stop matches the pending start.
     */
    private static final transient String INIT_CHAT_NOTIFICATION_TIMER = "chat_notification_timer";

    /**
     * True from scheduling the timer until the next timeout check or cancel; while it is set,
     * show(ChatID, true) does nothing.
     */
    private transient boolean isChatNotificationTimerRunning = false;

    /**
     * While null, buildSingleNotification leaves the mark-as-seen action out.
     */
    private transient Integer markAsSeenButtonTextResId;

    public ChatNotification(final Context context, final int id,
                            final Communicator communicator) {
        super(context, NotificationType.Chats, id,
                R.id.notification_id_chat_summary, "chat_events", communicator);
    }

    /**
     * Restores what save() stored for the current user name, then shows each chat and the summary;
     * null saved data means there is nothing to restore.
     */
    public void loadSavedNotifications() {
        final String savedData = GlobalPreferences.getChatNotifications(context, getCommunicator().getUserName());
        if (savedData == null) {
            /* no data was saved */
            return;
        }

        try {
            deserializeItems(savedData);
            Log.d(TAG, "Loaded " + items.size() + " chat notification(s). id: " + id);
            // A String key resolves to the inherited show overload, not show(ChatID, boolean), so
            // restoring skips the timer check.
            for (final String remoteParty : items.keySet()) {
                show(remoteParty, true /* autoGrouping */);
            }
            showSummaryNotification();
        } catch (final InvalidClassException e) {
            Log.e(TAG, "Cannot deserialize notifications: " + e.getMessage());
            /* remove the saved data: */
            GlobalPreferences.setChatNotifications(context, getCommunicator().getUserName(), null);
        } catch (final Exception e) {
            Log.e(TAG, "Cannot load notifications: " + e.toString());
        }
    }

    /**
     * In each chat's list only the first item with a non-null timeout is examined. A value of 0
     * marks the chat as expired; a larger value is a wait still running, and the smallest such
     * wait becomes the next timer. Expired chats take priority: they are shown and no timer is
     * scheduled. Example: waits of 0 (not silent), 3000 and 1500 give one expired chat with alerts
     * on and no timer; waits of only 3000 and 1500 set the timer to 1500.
     */
    public void handleChatNotificationTimeout() {
        Log.d(TAG, "Check chat notification timeout.");
        final Set<String> expiredItemKeys = new HashSet<>();
        Integer nextTimeout = null;
        boolean alertNeeded = false;
        for (final List<ChatNotificationItem> itemList : items.values()) {
            for (final ChatNotificationItem item : itemList) {
                final Integer remainingWaitTime = item.getSilentNotificationTimeout();
                if (remainingWaitTime != null) {
                    if (remainingWaitTime == 0) {
                        /* the remaining time is 0, we found an expired item: */
                        Log.d(TAG, "Found expired chat notification: " + item.getChatId());
                        /* need a vibrate for each vibrate notifications: */
                        if (!item.isSilent()) {
                            alertNeeded = true;
                        }
                        expiredItemKeys.add(item.getChatId());
                    } else {
                        // When several chats are waiting, the shortest wait is used.
                        if (nextTimeout == null || remainingWaitTime < nextTimeout) {
                            nextTimeout = remainingWaitTime;
                        }
                    }
                    /* only the first item with a timeout is checked in each list: */
                    break;
                }
            }
        }

        // Cleared first because this call is either the timer's own callback or a fresh check; it
        // is set again only if a new timer is scheduled below.
        isChatNotificationTimerRunning = false;

        if (!expiredItemKeys.isEmpty()) {
            // Sound and vibration are on only if at least one expired chat is not silent.
            setVibrateNeeded(alertNeeded);
            setSoundNeeded(alertNeeded);

            for (final String remoteParty : expiredItemKeys) {
                // With autoGrouping false, show cancels any timer and resets the timeouts of all
                // items in every chat, not only those of this chat.
                show(new ChatID(remoteParty), false /* autoGrouping */);
            }
        } else if (nextTimeout != null) {
            /* we need to schedule the next wait timeout: */
            Log.d(TAG, "Start chat notification timer: " + nextTimeout);
            // The timer job finds this object again through the notification manager by this id,
            // so the id is passed instead of a reference.
            final Bundle bundle = new Bundle();
            /* we will manually lookup the ChatNotification using the id's value: */
            bundle.putInt("notification_id", this.id);
            bundle.putString("job_name", INIT_CHAT_NOTIFICATION_TIMER);

            /* scheduler the callback of the timer: */
            final ComponentName serviceComponent = new ComponentName(context, ChatNotificationTimerService.class);
            final JobInfo.Builder builder = new JobInfo.Builder(209967928, serviceComponent);
            // Latency and deadline are equal, so the job becomes due after nextTimeout
            // milliseconds and no later.
            builder.setMinimumLatency(nextTimeout);
            builder.setOverrideDeadline(nextTimeout);

            // setTransientExtras exists only from Android O, so below that level the job is built
            // without the bundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setTransientExtras(bundle);
            }

            JobInfo jobInfo = builder.build();

            // BackgroundHandler gets the name, the delay, a runnable that repeats this check, and
            // the job; cancelChatNotificationTimer later stops it by the same name.
            BackgroundHandler.getInstance(context).startBackground(context, INIT_CHAT_NOTIFICATION_TIMER, nextTimeout, () -> handleChatNotificationTimeout(), jobInfo);
            isChatNotificationTimerRunning = true;
        }
    }

    public void setMarkAsSeenButton(final Integer markAsSeenButtonTextResId) {
        this.markAsSeenButtonTextResId = markAsSeenButtonTextResId;
    }

    /**
     * Messages of a group chat are grouped under its chat id whatever peer sent them, and a
     * one-to-one chat is grouped under the remote party. The title captured here serves later as
     * the fallback name. The key's date is then set to utc and every item is saved.
     */
    public void addItem(final String messageId, final Date utc, final String remoteParty,
                        final String text, final Chat chat, final boolean silent) {
        final String title;
        final String key;
        if (chat.isGroupChat()) {
            title = chat.getGroupName();
            /* group chats should be in one notification even if they are from multiple peers: */
            key = chat.getChatId().toString();
        } else {
            title = chat.getContact().getName();
            key = remoteParty;
        }

        this.addItem(key, new ChatNotificationItem(key, title, messageId, text, chat, utc, silent));

        updateNotificationDate(key, utc);
        save();
    }

    /**
     * Check if a chat notification has been registered by this messageId in the right chat.
     */
    public boolean hasItem(final ChatID chatID, final String messageId) {
        final List<ChatNotificationItem> itemList = items.get(chatID);
        if (itemList == null) {
            return false;
        }

        for (final ChatNotificationItem item : itemList) {
            if (messageId.equals(item.getMessageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes each item of the chat that has this message id. If none matched, nothing is saved or
     * redrawn. An emptied list removes the chat; otherwise the chat's date moves to the last item,
     * which is taken as the newest, and the chat is shown again.
     */
    public void removeItem(final ChatID chatID, final String messageId) {
        final List<ChatNotificationItem> notificationList = items.get(chatID);
        if (notificationList == null) {
            return;
        }

        if (!notificationList.removeIf(notification -> notification.getMessageId().equals(messageId))) {
            return;
        }

        if (notificationList.isEmpty()) {
            /* remove the list from the map overall: */
            removeItemsForRemote(chatID.toString());
        } else {
            /* update the notification date to the newest: */
            final ChatNotificationItem lastNotificationItem = notificationList.get(notificationList.size() - 1);
            updateNotificationDate(lastNotificationItem.getRemoteParty(), lastNotificationItem.getWhen());
            save();

            /* show the updated chat notification set: */
            show(chatID.toString(), true/* autoGrouping */);
        }
    }

    public void notificationDismissed(final Integer notificationId, final String chatIdString) {
        // The null check must come first, because comparing the Integer with the resource id
        // unboxes it and would throw on null.
        if (notificationId == null || notificationId == R.id.notification_id_chat_summary) {
            Log.d(TAG, "Summary notification has been dismissed by the user");
            removeAllNotifications();
            return;
        }

        // Removing a single chat needs its key from the dismissed notification's intent.
        if (chatIdString == null) {
            Log.w(TAG, "Could not found chatid for notification id");
            return;
        }

        Log.d(TAG, "Clear chat notification for " + chatIdString + " because it has been dismissed by the user");
        removeItems(chatIdString);
        save();
    }

    /**
     * Keeps only as many of the chat's newest items as it has unseen messages. Example: five items
     * and an unseen count of 2 remove the three oldest; a count of 0 removes the chat entirely.
     */
    public void updateChatNotification(final ChatHistoryEntry latestEntry) {
        removeSeenItems(latestEntry.getChatId().toString(), latestEntry.getUnseenMessageCount());
    }

    /**
     * With autoGrouping true, chatId is not used: unless a timer is pending, the timeout check
     * decides which chats appear or schedules the next timer. With false, any timer is cancelled
     * and every item's timeout is reset before the chat is shown at once.
     */
    public void show(final ChatID chatId, final boolean autoGrouping) {
        if (autoGrouping) {
            if (isChatNotificationTimerRunning) {
                Log.d(TAG, "Chat notification timer has already been running.");
                return;
            }

            handleChatNotificationTimeout();
        } else {
            cancelChatNotificationTimer();
            // After we have cancelled the timer, we force show the chat notification.
            // Therefore we reset all timeout settings in the chat notification items.
            for (final List<ChatNotificationItem> itemList : items.values()) {
                for (final ChatNotificationItem item : itemList) {
                    item.resetSilentNotificationTimeout();
                }
            }

            show(chatId.getIdString(), autoGrouping);
        }
    }

    /**
     * A keep count of 0 removes every item of the key; the result is false only for an unknown
     * key.
     */
    public boolean removeItems(final String remoteParty) {
        return this.removeSeenItems(remoteParty, 0);
    }

    @Override
    public void removeAllNotifications() {
        super.removeAllNotifications();
        Log.d(TAG, "Clear chat notifications");
        // Besides the base call, this cancels a pending timer and saves the items.
        cancelChatNotificationTimer();
        save();
    }

    /**
     * The list's last item is the newest, and it drives the title, icon, actions and intents. A
     * single item shows its text, prefixed with the sender in a group chat. With more items, a
     * format string receives the newest text and the count of the others, so four items pass 3.
     */
    @Override
    protected void buildSingleNotification(final List<ChatNotificationItem> singleNotificationList,
                                           final NotificationCompat.Builder builder) {
        final ChatNotificationItem latestNotificationItem = singleNotificationList.get(singleNotificationList.size() - 1);

        final String remoteParty = latestNotificationItem.getRemoteParty();
        final Pair<String, Bitmap> contactNameAndIcon = getNameAndIconForNotificationItem(latestNotificationItem);
        final String contactName = contactNameAndIcon.first;
        final boolean isGroupChat = latestNotificationItem.isGroup();
        String title = contactName;
        // Group chats use the stored group name as the title, with a default when it is empty;
        // contactName stays the sender named in the text.
        if (isGroupChat) {
            title = latestNotificationItem.getTitle();
            /* when the group name is empty, then use a default fallback: */
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.group_chat_default_name);
            }
        }

        final Bitmap icon = contactNameAndIcon.second;

        /* set the texts on the UI: */
        builder.setContentTitle(title);
        final String msgText;
        if (singleNotificationList.size() == 1) {
            final String latestText = singleNotificationList.get(0).getText();
            if (isGroupChat) {
                msgText = String.format("%s: %s", contactName, latestText);
            } else {
                msgText = latestText;
            }
        } else {
            if (isGroupChat) {
                msgText = String.format(context.getString(R.string.chat_notification_group_multiple_msgs), contactName,
                        latestNotificationItem.getText(), singleNotificationList.size() - 1);
            } else {
                msgText = String.format(context.getString(R.string.chat_notification_multiple_msgs),
                        latestNotificationItem.getText(), singleNotificationList.size() - 1);
            }
        }

        builder.setContentText(msgText);

        /* add the inline msg button, unless the licence doesn't allow chat with the remote party: */
        /* check if the licence allows chating with the remote party: */
        final LicenceHandler licenceHandler = getCommunicator().getLicenceHandler();
        // There is no reply action when its text resource is unset, or when the licence handler is
        // missing or refuses chat with this party and the communicator is not in meetme mode.
        if (inlineMsgButtonTextResId == null || ((licenceHandler == null || !licenceHandler.canChatWith(remoteParty)) && !getCommunicator().isMeetme())) {
            /* do NOT add inline msg button: */
        } else {
            builder.addAction(createActionForInlineReply(latestNotificationItem));
        }

        /* add the mark message as seen option or other action: */
        if (markAsSeenButtonTextResId != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            flags = PendingIntentHelper.getFlags(flags, true);

            // The system treats PendingIntents that differ only in extras as the same one. A
            // request code per party, together with FLAG_UPDATE_CURRENT, gives each chat its own
            // intent carrying its latest extras.
            final PendingIntent seenPendingIntent = PendingIntent.getBroadcast(
                    context, remoteParty.hashCode(),
                    new Intent(context, NotificationActionBroadcastReceiver.class)
                            .setAction("action.mark.as.seen")
                            .putExtra("key_remote_party", latestNotificationItem.getRemoteParty())
                            .putExtra("key_chat_id", latestNotificationItem.getChatId())
                            .putExtra("key_group_chat", latestNotificationItem.isGroup())
                            .putExtra("key_newest_message_id", latestNotificationItem.getMessageId())
                            .putExtra("meetme", getCommunicator().isMeetme()),
                    flags);

            String markAsSeenButtonText = context.getString(markAsSeenButtonTextResId);
            builder.addAction(new NotificationCompat.Action.Builder(
                    R.drawable.tick_mark_thick_white, markAsSeenButtonText,
                    seenPendingIntent).build());
        }

        builder.setContentIntent(getContentIntent(latestNotificationItem));
        builder.setLargeIcon(icon);

        /* set the on dismissed intent (Swipe off): */
        builder.setDeleteIntent(createOnDismissedIntent(this.id, latestNotificationItem.getRemoteParty()));
    }

    /**
     * Each chat gets one inbox line: its name, taken from the first item, followed by the text
     * when there is one item or contentFmt with the count otherwise. The summary text is titles[1]
     * for several chats and titles[0] for one, and the big title formats the number of chats.
     */
    @Override
    protected void buildSummaryNotification(final NotificationCompat.Builder builder) {
        final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

        // Create multiple lines for the summary notification.
        for (final Map.Entry<String, List<ChatNotificationItem>> notificationItemListEntry
                : items.entrySet()) {
            final ChatNotificationItem notificationItem = notificationItemListEntry.getValue().get(0);
            final Pair<String, Bitmap> contactNameAndIcon = getNameAndIconForNotificationItem(notificationItem);
            final String title = contactNameAndIcon.first;
            final List<ChatNotificationItem> chatNotificationsOnRemoteParty = notificationItemListEntry.getValue();
            if (chatNotificationsOnRemoteParty.size() == 1) {
                final String line = String.format("%s: %s", title, chatNotificationsOnRemoteParty.get(0).getText());
                style.addLine(line);
            } else {
                final String line = String.format("%s: %s", title,
                        String.format(contentFmt, chatNotificationsOnRemoteParty.size()));
                style.addLine(line);
            }
        }

        /* pick the right summary string: */
        final String summaryText;
        if (items.size() > 1) {
            summaryText = titles[1];
        } else {
            summaryText = titles[0];
        }

        style.setBigContentTitle(String.format(contentFmt, items.size()));
        style.setSummaryText(summaryText);
        builder.setStyle(style);

        final Intent clickActionIntent;
        /* on S+ the click is handled by an activity, below by the broadcast receiver: */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clickActionIntent = new Intent(context, NotificationProxyActivity.class);
        } else {
            clickActionIntent = new Intent(context, NotificationActionBroadcastReceiver.class);
        }
        clickActionIntent.setAction("action.show.chat.history");

        // Collections.max throws on an empty collection, so the newest child date is only set when
        // there is one.
        if (!notificationDates.isEmpty()) {
            /* set the summary date to the newest date of its children: */
            final long newestDate = Collections.max(notificationDates.values()).getTime();
            builder.setWhen(newestDate);
        }

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        flags = PendingIntentHelper.getFlags(flags, true);

        final PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context,
                    Events.REQUEST_CODE_CHAT, clickActionIntent, flags);
        } else {
            contentIntent = PendingIntent.getBroadcast(context,
                    Events.REQUEST_CODE_CHAT, clickActionIntent, flags);
        }

        // The delete intent carries summaryNotificationId and no chat, which notificationDismissed
        // handles by clearing all chats.
        builder.setContentIntent(contentIntent)
                .setDeleteIntent(createOnDismissedIntent(summaryNotificationId, null));
    }

    /**
     * Builds one chat's tap action: the show-chat action with the group and meetme flags, the chat
     * id when known, and the remote party only for one-to-one chats. From Android 12 an activity
     * may not be started from a receiver in response to a notification tap, so that level targets
     * the activity directly. The party's hash as request code keeps chats from overwriting each
     * other's intent.
     */
    protected PendingIntent getContentIntent(final ChatNotificationItem latestNotificationItem) {
        final Intent contentIntent;
        /* on S+ the click is handled by an activity, below by the broadcast receiver: */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = new Intent(context, NotificationProxyActivity.class);
        } else {
            contentIntent = new Intent(context, NotificationActionBroadcastReceiver.class);
        }
        contentIntent.putExtra("groupChat",
                latestNotificationItem.isGroup())
                .putExtra("meetme", getCommunicator().isMeetme())
                .setAction("action.show.chat");
        if (latestNotificationItem.getChatId() != null) {
            contentIntent.putExtra("chat_id", latestNotificationItem.getChatId());
        }
        if (!latestNotificationItem.isGroup()) {
            contentIntent.putExtra("remoteParty",
                    latestNotificationItem.getRemoteParty());
        }
        int contentIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        contentIntentFlags = PendingIntentHelper.getFlags(contentIntentFlags, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, latestNotificationItem.getRemoteParty().hashCode(), contentIntent, contentIntentFlags);
        } else {
            return PendingIntent.getBroadcast(context, latestNotificationItem.getRemoteParty().hashCode(), contentIntent, contentIntentFlags);
        }
    }

    @Override
    protected ChatNotificationItem instantiateNotificationItem(final AddressBookEntry addressBookEntry, final String remoteParty) {
        return null;
    }

    @Override
    protected ChatNotificationItem instantiateNotificationItem(final HistoryEntry historyEntry) {
        return null;
    }

    @Override
    protected String getGroupId() {
        return groupId;
    }

    /**
     * The base name is kept when present; otherwise the title captured in addItem is paired with
     * the base icon.
     */
    @Override
    protected Pair<String, Bitmap> getNameAndIconForNotificationItem(final ChatNotificationItem notificationItem) {
        final Pair<String, Bitmap> contactNameAndIcon
                = super.getNameAndIconForNotificationItem(notificationItem);
        if (contactNameAndIcon.first != null) {
            return contactNameAndIcon;
        }
        /* pick a name from the chat notification */
        return new Pair<>(notificationItem.getTitle(), contactNameAndIcon.second);
    }

    /**
     * Stops the job only when one is marked as running, using the name it was started under.
     */
    private void cancelChatNotificationTimer() {
        if (isChatNotificationTimerRunning) {
            BackgroundHandler.getInstance(context).stopBackground(context, INIT_CHAT_NOTIFICATION_TIMER, "");
            isChatNotificationTimerRunning = false;
        }
    }

    /**
     * Any failure is logged and swallowed, so the change then exists only in memory.
     */
    private void save() {
        Log.d(TAG, "Saving " + items.size() + " chat notification(s). id: " + id);

        try {
            final String serializedData = serializeItems();
            GlobalPreferences.setChatNotifications(context, getCommunicator().getUserName(), serializedData);
        } catch (final Exception e) {
            Log.e(TAG, "Cannot save chat notifications: " + e.toString());
        }
    }

    /**
     * @param keepItemCount the count of the items to keep from counting backward.
     */
    private boolean removeSeenItems(final String remoteParty,
                                    final long keepItemCount) {
        // Walks the key's list from newest to oldest; among items whose chat id equals the key it
        // keeps the first keepItemCount and removes the rest. Example: five matching items and a
        // keep count of 2 keep the two newest and remove three. A non-zero keep count refreshes
        // the summary; 0 removes the entry and clears everything if no chat remains.
        if (!items.containsKey(remoteParty)) {
            return false;
        }
        final List<ChatNotificationItem> itemList = items.get(remoteParty);

        int numItemsRemoved = 0;
        try {
            if (!itemList.isEmpty()) {
                final ListIterator<ChatNotificationItem> listIterator
                        = itemList.listIterator(itemList.size());
                long keepCount = keepItemCount;
                while (listIterator.hasPrevious()) {
                    final ChatNotificationItem notificationItem = listIterator.previous();
                    // Items with another chat id are neither counted nor removed.
                    if (notificationItem.getChatId().equals(remoteParty)) {
                        if (keepCount == 0) {
                            listIterator.remove();
                            ++numItemsRemoved;
                        } else {
                            --keepCount;
                        }
                    }
                }
            }

            if (numItemsRemoved > 0) {
                Log.d(TAG, "Removed " + numItemsRemoved + " chat notification(s). Chat id: " + remoteParty);
            } else {
                Log.d(TAG, "No notification has been removed for " + remoteParty);
            }

            // Returning here still runs the finally block, so the trimmed list is saved.
            if (keepItemCount != 0) {
                showSummaryNotification();
                return true;
            }

            removeItemsForRemote(remoteParty);
            if (items.isEmpty()) {
                Log.d(TAG, "No more chat notifications.");
                removeAllNotifications();
            } else {
                showSummaryNotification();
            }
        } finally {
            /* Save the changes to avoid restoring on restart. The changes could have been made in the try block */
            save();
        }
        return true;
    }
}
