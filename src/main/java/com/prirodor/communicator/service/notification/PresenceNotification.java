/*
 * Grouped notification for incoming presence authorization requests, built on the shared grouping
 * base with plain notification items. The constructor sets the icon, titles, content format,
 * auto-cancel and light. It turns sound and vibration off when do-not-disturb applies to the
 * active profile. A single notification describes only the last item in the list and opens the
 * main activity on that request, while the summary opens the history view.
 */
package com.prirodor.communicator.service.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.app.NotificationCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.sipclient.ExtensionProfile;
import com.prirodor.communicator.ui.main.Activity;

import java.util.List;

public class PresenceNotification extends GroupedNotification<NotificationItem> {
    private static final String groupId = "concerto_presence_notifications_group";

    public PresenceNotification(Context context, int id, String userName, Communicator communicator) {
        super(context, NotificationType.PresenceRequests, id, R.id.notification_id_presence_reqs_summary, userName, communicator);

        setSmallIcon(R.drawable.pres_req__thick_white);
        Resources res = context.getResources();
        // Index 0 is the title used for a single request and index 1 the one used for several.
        setTitles(res.getStringArray(R.array.ui_notification_presence_title));
        setContentFormat(res.getString(R.string.ui_notification_presence_content_format));
        setAutoCancel();
        setLightNeeded();
        // Meetme mode skips this check. With an active profile (id 0 or above), the user's
        // device-specific setting decides first, and only when it is off does the profile's own
        // doNotDisturb flag count.
        boolean isDnD = false;
        if (!communicator.isMeetme()) {
            com.prirodor.communicator.sipclient.Communicator sipComm = communicator.getCommunicator();
            if (sipComm != null) {
                int activeProfileId = sipComm.getActiveProfileId();
                if (activeProfileId >= 0) {
                    boolean isUserDnD = WebConfigHandler.getDeviceSpecificDND(context, activeProfileId, communicator.getUserName());
                    if (isUserDnD) {
                        isDnD = true;
                    } else {
                        ExtensionProfile p = WebConfigHandler.getExtensionProfile(context, activeProfileId);
                        if (p != null && p.getM_doNotDisturb()) {
                            isDnD = true;
                        }
                    }
                }
            }
        }
        setVibrateNeeded(!isDnD);
        setSoundNeeded(!isDnD);
    }

    @Override
    protected NotificationItem instantiateNotificationItem(HistoryEntry historyEntry) {
        return new NotificationItem(historyEntry);
    }

    @Override
    protected NotificationItem instantiateNotificationItem(AddressBookEntry abe, String remoteParty) {
        return new NotificationItem(abe, remoteParty);
    }

    @Override
    protected void buildSingleNotification(List<NotificationItem> items, NotificationCompat.Builder builder) {
        // Requires a non-empty list; only the last item is rendered.
        NotificationItem ni = items.get(items.size() - 1);
        String remoteParty = ni.getRemoteParty();
        // Falls back to the remote party only when there is no address book entry; an entry's name
        // is used even if it is empty.
        String displayableName = ni.getAddressBookEntry() == null ? remoteParty : ni.getAddressBookEntry().getName();
        String text = String.format(context.getString(R.string.presence_auth_request_msg), displayableName);
        builder.setContentTitle(titles[0]);
        builder.setContentText(text);
        Intent intent = new Intent(context, Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("buddy", remoteParty);
        intent.putExtra("name", displayableName);
        intent.setAction("action.show.presence.request");
        // Shares its request code with the summary, but the differing actions keep the two
        // PendingIntents distinct; FLAG_UPDATE_CURRENT refreshes the buddy and name extras on an
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Events.REQUEST_CODE_PRESENCE_REQUESTS, intent, PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(pendingIntent);
    }

    @Override
    protected void buildSummaryNotification(NotificationCompat.Builder builder) {
        // With zero or one item the title at index 0 is used; with two or more, the one at index
        // 1.
        builder.setContentTitle(titles[items.size() <= 1 ? 0 : 1]);
        Intent intent = new Intent(context, Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("action.show.history");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Events.REQUEST_CODE_PRESENCE_REQUESTS, intent, PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(pendingIntent);
    }

    @Override
    protected String getGroupId() {
        return groupId;
    }
}
