/*
 * Keeps one Android notification per remote party, all in one notification group with a shared
 * summary notification. Items are collected per party in an insertion-ordered map, and the newest
 * date for each party is kept in a separate map. show rebuilds one party's notification, posted
 * with the shared id and the party string as tag, and then refreshes the summary; subclasses fill
 * in the content through buildSingleNotification and buildSummaryNotification. Removing one party
 * or all items cancels the matching notifications and then updates or cancels the summary. The
 * item and date maps can be round-tripped through a Base64 string of Java serialization, while the
 * context-bound fields are transient.
 */
package com.prirodor.communicator.service.notification;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.Picture;
import com.prirodor.communicator.utils.Avatar;
import com.prirodor.communicator.utils.SipUri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class GroupedNotification<Item extends NotificationItem> extends NotificationBase {
    private static final String TAG = "GroupedNotification";
    /**
     * Transient, so Java serialization does not write it; serializeItems writes only the two maps.
     */
    private final transient Communicator communicator;
    /**
     * Id of the group summary. Each per-party notification uses the inherited id together with the
     * party string as its tag.
     */
    protected int summaryNotificationId;
    // Remote party to notification items map
    protected Map<String, List<Item>> items = new LinkedHashMap<>();
    /**
     * Newest date seen for each remote party, used as that party's notification timestamp.
     */
    protected Map<String, Date> notificationDates = new HashMap<>();
    protected transient Integer inlineMsgButtonTextResId;
    protected transient String[] titles;
    protected transient String contentFmt;
    protected transient NotificationType type;

    GroupedNotification(Context context, NotificationType type, int notificationId, int summaryNotificationId, String
            channel, Communicator communicator) {
        super(context, notificationId, channel);
        this.type = type;
        this.communicator = communicator;
        this.summaryNotificationId = summaryNotificationId;
    }

    public Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Rebuilds and posts the notification for one party, then refreshes the summary. With
     * requestMoreNotifications true, the update is silent and alerts only once; with false, the
     * alert settings from build apply. Does nothing when the party has no items.
     */
    public void show(String remote, boolean requestMoreNotifications) {
        List<Item> remoteItems = items.get(remote);

        if (remoteItems == null || remoteItems.isEmpty()) {
            return;
        }

        NotificationCompat.Builder builder = createBuilder();
        // Common settings are applied first; the party-specific content from
        // buildSingleNotification is added afterwards.
        build(requestMoreNotifications, builder);
        builder.setOnlyAlertOnce(requestMoreNotifications);

        Date date = notificationDates.get(remote);

        // Uses the newest recorded date, so the shown time is not the moment of rebuilding.
        if (date != null) {
            builder.setWhen(date.getTime());
        }

        builder.setSilent(requestMoreNotifications);

        buildSingleNotification(remoteItems, builder);

        // The party string is the tag, so each party gets its own notification under the same id.
        NotificationManagerCompat.from(context).notify(remote, id, builder.build());

        showSummaryNotification();
    }

    public void setContentFormat(String contentFmt) {
        this.contentFmt = contentFmt;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public int getNotifications() {
        return items.size();
    }

    /**
     * Refreshes the contact of every item, then silently re-shows each party that has at least one
     * changed item. Items with a history entry take that entry's contact. Other items look up the
     * address book by the user part of the party's SIP URI.
     */
    public void updateAddressBookEntries(AddressBookManager addressBookManager) {
        Set<String> updatedRemoteParties = new HashSet<>();

        for (List<Item> remoteItems : items.values()) {
            for (Item item : remoteItems) {
                if (item.getHistoryEntry() != null) {
                    // Reference comparison: the item is skipped only when it already holds the
                    // very same contact object.
                    if (item.getAddressBookEntry() == item.getHistoryEntry().getAddressBookEntry()) {
                        continue;
                    }

                    item.setAddressBookEntry(item.getHistoryEntry().getAddressBookEntry());
                } else {
                    SipUri uri = new SipUri(item.getRemoteParty());
                    AddressBookEntry abe = addressBookManager.lookupContactByNumber(uri.getUser());

                    // A failed lookup leaves the current contact in place rather than clearing it.
                    if (abe == null || abe.equals(item.getAddressBookEntry())) {
                        continue;
                    }

                    item.setAddressBookEntry(abe);
                }

                updatedRemoteParties.add(item.getRemoteParty());
            }
        }

        // Each party is shown once even when several of its items changed, because the set drops
        // duplicates.
        for (String remoteParty : updatedRemoteParties) {
            show(remoteParty, true);
        }
    }

    public void addItem(HistoryEntry historyEntry) {
        addItem(instantiateNotificationItem(historyEntry), historyEntry.getDate());
    }

    public void addItem(AddressBookEntry abe, Date date, String remoteName) {
        addItem(instantiateNotificationItem(abe, remoteName), date);
    }

    /**
     * For a party already present, the new item is not stored; the first stored item's aggregation
     * count goes up instead, so the list does not grow. The date is updated in both cases.
     */
    public void addItem(Item item, Date date) {
        String remoteParty = item.getRemoteParty();

        if (items.containsKey(remoteParty)) {
            Item i = items.get(remoteParty).get(0);
            i.increaseAggregationCount();
        } else {
            addItem(remoteParty, item);
        }

        updateNotificationDate(remoteParty, date);
    }

    public void setInlineMsgButton(Integer textResId) {
        this.inlineMsgButtonTextResId = textResId;
    }

    /**
     * Returns false and changes nothing for an unknown party. Otherwise it drops the party's items
     * and date, cancels its notification and refreshes or cancels the summary.
     */
    public boolean removeItemsForRemote(String remote) {
        if (!items.containsKey(remote)) {
            return false;
        }

        items.remove(remote);
        notificationDates.remove(remote);

        cancelNotificationForRemote(remote);
        showSummaryNotification();

        return true;
    }

    /**
     * Cancels the summary, the untagged notification with the base id and each party's tagged
     * notification. The maps are cleared last because the tags come from their keys.
     */
    public void removeAllNotifications() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.cancel(summaryNotificationId);
        notificationManager.cancel(id);

        for (String remote : items.keySet()) {
            notificationManager.cancel(remote, id);
        }

        items.clear();
        notificationDates.clear();
    }

    protected NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);

        // Every notification built here joins the subclass's group, which is what lets the summary
        // bundle them.
        builder.setGroup(getGroupId());

        return builder;
    }


    /**
     * The summary is low priority and silent, so only the per-party notifications alert. Once no
     * items are left, it is cancelled instead.
     */
    protected void showSummaryNotification() {
        if (items.isEmpty()) {
            // remove summary
            NotificationManagerCompat.from(context).cancel(summaryNotificationId);
        } else {
            NotificationCompat.Builder summaryBuilder = createBuilder();
            summaryBuilder.setGroupSummary(true)
                    .setSmallIcon(smallIcon)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setSilent(true)
                    .setCategory(category);
            summaryBuilder.setColor(ContextCompat.getColor(context, R.color.notification_icon_color));
            summaryBuilder.setOnlyAlertOnce(true);

            buildSummaryNotification(summaryBuilder);

            NotificationManagerCompat.from(context).notify(summaryNotificationId, summaryBuilder.build());
        }
    }

    protected abstract void buildSingleNotification(List<Item> remoteItems, NotificationCompat.Builder builder);

    protected abstract void buildSummaryNotification(NotificationCompat.Builder builder);

    /**
     * Builds the reply action for one party. On Android N and later it broadcasts the item's
     * inline-reply intent together with a text input; on older versions the same action carries
     * the open-chat intent. inlineMsgButtonTextResId must be set before this is called, because it
     * supplies the label.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    protected NotificationCompat.Action createActionForInlineReply(final NotificationItemWithIntents item) {
        final String KEY_INLINE_REPLY = "key_inline_reply";

        RemoteInput remoteInput = new RemoteInput.Builder(KEY_INLINE_REPLY)
                .setLabel(context.getString(inlineMsgButtonTextResId))
                .build();

        PendingIntent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each party's reply intent has its own request code, so it keeps its own extras.
            intent = PendingIntent.getBroadcast(context, Objects.hash(item.getRemoteParty()),
                    item.createInlineReplyIntent(context,
                            getCommunicator()).setAction("action.inline.reply"),
                    PendingIntentHelper.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
        } else {
            intent = PendingIntent.getBroadcast(context, Objects.hash(item.getRemoteParty()),
                    item.createOpenChatIntent(context, getCommunicator()),
                    PendingIntentHelper.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
        }

        // setAllowGeneratedReplies lets the system offer suggested replies for the text input.
        return new NotificationCompat.Action.Builder(
                R.drawable.event_chat_thick_white,
                context.getString(inlineMsgButtonTextResId),
                intent)
                .addRemoteInput(remoteInput)
                .setAllowGeneratedReplies(true)
                .build();
    }

    @SuppressLint("UnspecifiedImmutableFlags")
    protected PendingIntent createOnDismissedIntent(int id, String remote) {
        Intent onDismissedIntent = new Intent(context, NotificationActionBroadcastReceiver.class);
        onDismissedIntent.putExtra("id", id);
        if (remote != null) {
            onDismissedIntent.putExtra("remote", remote);
        }
        onDismissedIntent.putExtra("notification_type", type.ordinal());
        onDismissedIntent.setAction("event.notification.dismiss");

        // Each party's intent has its own request code, so it keeps its own extras.
        return PendingIntent.getBroadcast(context.getApplicationContext(), Objects.hash(id, remote), onDismissedIntent,
                PendingIntentHelper.getFlagsImmutable(0));
    }

    protected abstract Item instantiateNotificationItem(HistoryEntry historyEntry);

    protected abstract Item instantiateNotificationItem(AddressBookEntry abe, String remote);

    /**
     * Appends the item to the party's list and creates the list on first use. Unlike addItem(Item,
     * Date), it neither aggregates nor touches dates.
     */
    protected void addItem(String remote, Item item) {
        if (!items.containsKey(remote)) {
            items.put(remote, new ArrayList<Item>());
        }

        items.get(remote).add(item);
    }

    /**
     * Picks a display name and a large icon for an item, taking the contact from the item or,
     * failing that, from a buddy lookup. Icon order: the contact's custom profile image; then, if
     * the contact has no custom image and the item is not a group, the remote party's own base64
     * picture; then the contact's rounded image; finally the shared default avatar. The name is
     * the contact's name, else the history entry's remote display name, else null.
     */
    protected Pair<String, Bitmap> getNameAndIconForNotificationItem(Item item) {
        AddressBookEntry abe = item.getAddressBookEntry();
        String displayName = null;
        Bitmap largeIcon = null;
        boolean useCustomImage = false;

        if (abe == null) {
            AddressBookManager addressBook =
                    CommunicatorManager.getInstance().getAddressBookManager();

            abe = addressBook.getAddressBookEntryForBuddy(item.getRemoteParty());
        }

        if (abe != null) {
            if (abe.hasProfileImage()) {
                // Set even when the drawable below fails to load, which still skips the remote
                // picture fallback.
                useCustomImage = true;

                Drawable profileImageDrawable = abe.getProfileImageRounded();

                if (profileImageDrawable != null) {
                    largeIcon = createBitmapForProfileImage(profileImageDrawable);
                }
            }

            displayName = abe.getName();
        }

        // Fall back to the remote party's own profile picture
        if (largeIcon == null && !useCustomImage && !item.isGroup()) {
            Picture pic = getCommunicator().getCommunicator().getProfilePicture(item.getRemoteParty());

            // An empty base64 string means the party has no picture.
            if (!pic.getM_base64Data().isEmpty()) {
                largeIcon = Avatar.parseBase64Bitmap(pic.getM_base64Data());

                if (largeIcon != null) {
                    largeIcon = createBitmapForProfileImage(Avatar.getRoundedDrawable(null, largeIcon));
                }
            }
        }

        if (largeIcon == null && abe != null) {
            Drawable profileImageDrawable = abe.getProfileImageRounded();

            if (profileImageDrawable != null) {
                largeIcon = createBitmapForProfileImage(profileImageDrawable);
            }
        }

        if (largeIcon == null) {
            largeIcon = defaultProfileImage;
        }

        if (displayName == null || displayName.isEmpty()) {
            HistoryEntry he = item.getHistoryEntry();

            if (he != null) {
                displayName = he.getRemoteDisplayName().second;
            }
        }

        return new Pair<>(displayName, largeIcon);
    }

    protected abstract String getGroupId();

    protected void cancelNotificationForRemote(String party) {
        NotificationManagerCompat.from(context).cancel(party, id);
    }

    /**
     * Keeps only the newest date per party and ignores a null date. Example: with 10:00 stored, a
     * new 09:59 leaves 10:00 in place, while a new 10:05 replaces it.
     */
    protected void updateNotificationDate(String remoteParty, Date date) {
        if (date != null) {
            Date curDate = notificationDates.get(remoteParty);

            if (curDate == null || curDate.before(date)) {
                notificationDates.put(remoteParty, date);
            }
        }
    }

    /**
     * Writes the items and then the dates into one Java serialization stream and Base64-encodes
     * the result; deserializeItems reads them back in the same order.
     */
    protected String serializeItems() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bytes);
        oos.writeObject(items);
        oos.writeObject(notificationDates);
        oos.close();
        bytes.close();

        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Replaces both maps with the decoded ones. The string must come from serializeItems, because
     * the two objects are read in the order they were written.
     */
    protected void deserializeItems(String encodedItems) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bytes = new ByteArrayInputStream(Base64.decode(encodedItems, Base64.DEFAULT));
        ObjectInputStream ois = new ObjectInputStream(bytes);
        Object itemsObj = ois.readObject();
        Object notificationDatesObj = ois.readObject();
        ois.close();
        bytes.close();

        this.items = (Map<String, List<Item>>) itemsObj;
        this.notificationDates = (Map<String, Date>) notificationDatesObj;
    }
}
