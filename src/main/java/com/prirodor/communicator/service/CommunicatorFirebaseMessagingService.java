/*
 * Handles Firebase pushes and token refreshes. Each push carries a ';'-separated SIP payload.
 * After filtering on login state and priority, the main looper starts the "push_message"
 * background job. Its started callback logs in if needed, then after 500 ms passes the raw payload
 * to the SIP layer and syncs chat. The branch id is recorded, and an early call or chat
 * notification may be shown.
 */
package com.prirodor.communicator.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.notification.SimpleNotification;
import com.prirodor.communicator.utils.Log;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class CommunicatorFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "CommunicatorFirebaseMessagingService";
    /**
     * Also used by BackgroundHandler as the prefix that marks push jobs.
     */
    public static final String INIT_PUSH_MESSAGE = "push_message";
    public static final String NOTIF_CHANNEL_ID_CHAT_EARLY = "chat_events_early";
    private static final String PUSH_MSG_DATA_KEY_SIP_MSG = "prirodor_sip_msg";

    private enum MessageType {
        CallInvitation, Chat
    }

    private enum MessageCategory {
        ChatMessage,
        ChatMessageSeen,
        ChatMessageDeleted
    }

    /**
     * Type code from payload field 3; unknown codes map to null.
     */
    private Map<String, MessageType> messageTypeMap = new HashMap<String, MessageType>() {{
        put("1", MessageType.CallInvitation);
        put("2", MessageType.Chat);
    }};

    /**
     * Category code from payload field 4, read only for chat messages.
     */
    private Map<String, MessageCategory> messageCategoryMap = new HashMap<String, MessageCategory>() {{
        put("0", MessageCategory.ChatMessageSeen);
        put("1", MessageCategory.ChatMessageDeleted);
        put("2", MessageCategory.ChatMessage);
    }};

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // A new token is forwarded only when both it and the manager are non-null.
        if (token != null) {
            final CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
            if (communicatorManager != null) {
                communicatorManager.pushNotificationTokenRefreshed(token);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        final String dataString = data.get(PUSH_MSG_DATA_KEY_SIP_MSG);
        if (dataString == null) {
            Log.e(TAG, "No data found on push notification: " + data);
            return ;
        }
        // Fields: 1 is the branch id, 3 the type, 4 the category, 5 an own-device flag "1".
        // Example: "x;b7;y;2;2;0" gives branch "b7", Chat, ChatMessage, not own device.
        String[] msgParts = dataString.split(";");
        final String branchId = msgParts[1];
        MessageType msgType = msgParts.length > 3 ? messageTypeMap.get(msgParts[3]) : null;
        // Category and own-device flag are read only for Chat, so both stay null otherwise.
        MessageCategory msgCategory = MessageType.Chat.equals(msgType) ? messageCategoryMap.get(msgParts[4]) : null;
        Boolean isOwnDeviceMessage = MessageType.Chat.equals(msgType) ?
                msgParts[5].equals("1") : null;
        Log.d(TAG ,"Push notification received. Current token: " +
                CommunicatorManager.getInstance().getPushNotificationToken() +
                ". Data: " + dataString +
                " Msg type: " + msgType +
                " Msg category: " + msgCategory +
                " From own device: " + isOwnDeviceMessage +
                " Priority: " + message.getPriority() +
                " Original priority: " +  message.getOriginalPriority());
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            Log.d(TAG, "Notifications are NOT enabled");
        }

        final CommunicatorManager communicatorManager  = CommunicatorManager.getInstance();
        final Communicator communicator = communicatorManager.getCommunicator();
        // While logged out, a push is dropped if credentials are required, or if it is a chat
        // deletion or an own-device chat message. Unboxing isOwnDeviceMessage is reached only for
        // ChatMessage, which implies Chat and a non-null flag.
        if (!communicator.getState().isLoggedIn() && (communicator.isUsernamePasswordRequired() ||
                (MessageType.Chat.equals(msgType) &&
                        (MessageCategory.ChatMessageDeleted.equals(msgCategory) ||
                        (MessageCategory.ChatMessage.equals(msgCategory) && isOwnDeviceMessage))))) {
            Log.d(TAG, "Ignore message as app is not logged in.");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31+, pushes below high priority are ignored while the app is in the
            // background.
            if (communicatorManager.isInBackground() && message.getPriority() != RemoteMessage.PRIORITY_HIGH) {
                Log.d(TAG, "Ignore message with priority: " + message.getPriority() + " when app " +
                        "is in background");
                return;
            }
        }
        final MessageType msgTypeFinal = msgType;
        final MessageCategory msgCategoryFinal = msgCategory;
        final Boolean isOwnDeviceMessageFinal = isOwnDeviceMessage;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, where BackgroundHandler's timeout stops also run.
        mainHandler.post(() -> {
            BackgroundHandler backgroundHandler = BackgroundHandler.getInstance(getApplicationContext());
            // 10 s timeout, no timeout callback and a null JobInfo, so the handler builds its own
            // job; the started callback is stored under branchId.
            backgroundHandler.startBackground(getApplicationContext(),
                    INIT_PUSH_MESSAGE, 10000, null, null,
                    () -> {
                        // Login state is checked only once the job or service has started, not
                        // when the push arrived.
                        Boolean needLogin = !communicator.getState().isLoggingIn() &&
                                !communicator.getState().isLoggedIn();
                        Log.d(TAG, "Job started for branchId: " + branchId + ", need login: " + needLogin);
                        communicatorManager.handleNetwork(null);
                        if (needLogin) {
                            communicator.login(true);
                        }
                        // Handle the SIP message and synchronize chat after a short delay
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            CommunicatorManager.getInstance()
                                    .getCommunicator()
                                    .getCommunicator()
                                    .sipMessageReceived(dataString);
                            try {
                                communicator.synchronizeChatOnPushMessage();
                            } catch (Exception e) {
                                Log.d(TAG, "exception during chat sync: " + e);
                            }
                        }, 500);
                    }, branchId);
            // Recorded after the job is started; a push-job timeout clears it.
            backgroundHandler.addPendingBranchId(branchId);
            if (msgTypeFinal != null) {
                if (msgTypeFinal.equals(MessageType.CallInvitation)) {
                    CallManager callManager = communicatorManager.getCallManager();
                    if (callManager == null) {
                        Log.e(TAG, "No callmanager when processing PUSH message for call");
                    } else {
                        // The early notification appears only if no call is already ringing, but
                        // setShouldStopRinging(false) runs for every call push.
                        if (callManager.getIncomingRingingCall() == null) {
                            callManager.setIncomingNotificationAsEarly(true);
                            callManager.showNotification(callManager.getIncomingCallNotif(),
                                                com.prirodor.communicator
                                                .ui.incomingcall.Activity.class, null);
                            Log.d(TAG, "Showing early incoming call notification");
                        }
                        callManager.setShouldStopRinging(false);
                    }
                } else if (msgTypeFinal.equals(MessageType.Chat) && msgCategoryFinal != null &&
                        !isOwnDeviceMessageFinal) {
                    // Only ChatMessage shows a notification; seen and deleted categories do
                    // nothing here.
                    switch (msgCategoryFinal) {
                        case ChatMessage:
                            // Creating an existing channel again does not change its importance.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ((NotificationManager) getApplicationContext()
                                            .getSystemService(Context.NOTIFICATION_SERVICE))
                                            .createNotificationChannel(new NotificationChannel(
                                                    NOTIF_CHANNEL_ID_CHAT_EARLY,
                                                    getApplicationContext().getString(R.string
                                                            .ui_notification_channel_chat_events),
                                                    NotificationManager.IMPORTANCE_LOW));
                            }
                            // BackgroundHandler cancels this same notification id when the push
                            // job times out.
                            SimpleNotification simpleNotification = CommunicatorManager.getInstance()
                                    .getNotificationManager().createSimpleNotification(
                                    R.id.notification_id_synchronizing_chat_message,
                                            NOTIF_CHANNEL_ID_CHAT_EARLY);

                            // Opens the main screen on chat history. Dual-pane layouts reuse the
                            // activity; others clear the task. FLAG_CANCEL_CURRENT replaces any
                            // earlier intent with the same request code.
                            simpleNotification.setContentIntent(PendingIntent.getActivity(
                                    getApplicationContext(),
                                    Events.REQUEST_CODE_CHAT,
                                    new Intent(getApplicationContext(),
                                            com.prirodor.communicator.ui.main.Activity.class)
                                            .addFlags((getApplicationContext().getResources()
                                                    .getBoolean(R.bool.dual_pane) ?
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                                    : Intent.FLAG_ACTIVITY_CLEAR_TASK) |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .setAction("action.show.chat.history")
                                            .setPackage(getPackageName()),
                                    PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_CANCEL_CURRENT)));

                            // The synchronizing placeholder is silent, with no sound or vibration.
                            simpleNotification.setSoundNeeded(false);
                            simpleNotification.setVibrateNeeded(false);
                            simpleNotification.setSmallIcon(R.drawable.event_chat_thick_white);
                            simpleNotification.setTitle(getApplicationContext().getString(R.string
                                    .notification_synchronizing_chat_message_title));

                            simpleNotification.show();
                            break;
                    }
                }
            }
        });
    }
}
