/*
 * Shows or cancels a single ongoing voicemail notification according to the message-waiting flag
 * of each VoiceMailInfo received. The constructor builds the notification once and wires its tap
 * to an intent with action action.call.voicemail. On Android 8 and above it also registers the
 * notification's high-importance channel. voiceMailInfoReceived then only toggles the
 * notification.
 */
package com.prirodor.communicator.service.voicemail;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.notification.SimpleNotification;
import com.prirodor.communicator.service.sipclient.SipClientVoiceMailNotificationInterface;
import com.prirodor.communicator.sipclient.VoiceMailInfo;
import com.prirodor.communicator.ui.NotificationProxyActivity;

public class VoiceMail implements SipClientVoiceMailNotificationInterface {
    private SimpleNotification notif;
    private static final String NOTIF_CHANNEL_ID = "voicemail_events";

    public VoiceMail(Context context, NotificationManager notificationManager) {
        Resources resources = context.getResources();
        // Created before the channel exists; it is only shown later, from voiceMailInfoReceived.
        notif = notificationManager.createSimpleNotification(R.id.notification_id_voicemail, NOTIF_CHANNEL_ID);
        notif.setSmallIcon(R.drawable.voice_mail1_white);
        notif.setTitle(resources.getString(R.string.ui_notification_voicemail_title));
        notif.setContent(resources.getString(R.string.ui_notification_voicemail_content));
        notif.setLightNeeded();
        notif.setOngoingEvent();
        notif.setShowWhen(false);

        // From Android 12 an app may not start an activity from a receiver triggered by a
        // notification tap. Those versions therefore route the tap through an activity, and older
        // ones through a broadcast.
        Intent resultIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            resultIntent = new Intent(context, NotificationProxyActivity.class);
        else
            resultIntent = new Intent(context, NotificationActionBroadcastReceiver.class);
        resultIntent.setAction("action.call.voicemail");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent resultPendingIntent = null;
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same
        // intent instead of reusing it. The choice between getActivity and getBroadcast must match
        // the intent target chosen above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
        else
            resultPendingIntent = PendingIntent.getBroadcast(context, 1, resultIntent, PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
        notif.setContentIntent(resultPendingIntent);

        //Android Oreo and above need a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIF_CHANNEL_ID,
                    context.getString(R.string.ui_notification_channel_voicemail_events),
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            android.app.NotificationManager systemNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            systemNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void voiceMailInfoReceived(VoiceMailInfo v) {
        // The same notification object and id are reused, so repeated waiting reports re-show one
        // notification rather than stacking new ones.
        if(v.getM_messageWaiting())
            notif.show();
        else
            notif.cancel();
    }
}
