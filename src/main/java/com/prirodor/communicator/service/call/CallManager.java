/*
 * Coordinates every SIP call the app holds. Outgoing starts enter through startCall, while
 * incoming invitations and state changes arrive from the SIP client through callEvent. Both feed
 * one shared list of Call objects plus the current and ringing call IDs. Around that list it
 * drives the ongoing and incoming call notifications, the tones, audio mode, proximity handling
 * and call history, and it announces changes through local broadcasts. A start that lacks
 * permissions or a ready SIP client is stored as a runnable and replayed later by
 * preCallPermissionsRequestAnswered or init. destroy aborts calls and unregisters the receivers,
 * so it belongs at the end of the manager's life.
 */
package com.prirodor.communicator.service.call;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.audio.AudioManager;
import com.prirodor.communicator.service.audio.CallWaitingTonePlayer;
import com.prirodor.communicator.service.audio.RingbackTonePlayer;
import com.prirodor.communicator.service.audio.RingtonePlayer;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.CallHistoryEntry;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.history.NotificatonInterface;
import com.prirodor.communicator.service.notification.ChatNotification;
import com.prirodor.communicator.service.notification.MissedCallsNotification;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.notification.SimpleNotification;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.service.sipclient.SipClientCallInterface;
import com.prirodor.communicator.service.sipclient.SipClientConferenceRoomEventInterface;
import com.prirodor.communicator.sipclient.CallEvent;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;
import com.prirodor.communicator.sipclient.EFinishReason;
import com.prirodor.communicator.sipclient.MediaDirection;
import com.prirodor.communicator.sipclient.SipClientNotInitializedException;
import com.prirodor.communicator.sipclient.VideoCapturerType;
import com.prirodor.communicator.ui.incall.Activity;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.webrtc.VideoTrack;

/**
 * Receives SIP call events, conference room control messages, GSM phone state changes and
 * missed-call history callbacks in one object, so all of them act on the same call list, current
 * call ID and notifications.
 */
public class CallManager implements
        SipClientCallInterface, SipClientConferenceRoomEventInterface,
        PhoneStateListener, NotificatonInterface {
    private final static String TAG = "CallManager";
    /**
     * Channel IDs used by the notifications built here and registered in
     * createNotificationChannels. Incoming calls use high importance, missed calls default
     * importance and the ongoing call low importance.
     */
    private static final String NOTIF_CHANNEL_ID_CALL = "call_events";
    public static final String NOTIF_CHANNEL_ID_INCOMING_CALL = "incoming_call_event";
    public static final String NOTIF_CHANNEL_ID_MISSED_CALL = "missed_call_events";

    private Context context;
    private AddressBookManager addressBookManager;
    private CallHistoryManager callHistoryManager;
    private GlobalReceiver globalReceiver = new GlobalReceiver();
    private LocalReceiver localReceiver = new LocalReceiver();
    /**
     * Calls that have already been given an ID. startCall refuses a non-transferred start once
     * listed plus starting calls reach two. Entries are replaced by addOrUpdateCall and removed
     * only by handleCallFinished or abortCalls, and their order decides which call becomes current
     * after a hang-up.
     */
    private List<Call> calls = new ArrayList<>();
    /**
     * ID of the call the user is on. It is written only through setCurrentCallId or abortCalls,
     * under the write lock. getCurrentCall resolves it by lookup, so it yields null when the ID is
     * no longer listed.
     */
    private String currentCallId;
    /**
     * ID of the incoming call awaiting an answer. showIncomingCallNotification sets it, and
     * acceptCall or cancelIncomingCallNotification clears it. GlobalReceiver uses it to tell a
     * rejection apart from hanging up the current call.
     */
    private String incomingRingingCallId;
    private AudioManager audioManager;
    private RingtonePlayer ringtonePlayer;
    private RingbackTonePlayer ringbackTonePlayer;
    private CallWaitingTonePlayer callWaitingTonePlayer;
    /**
     * Only the write lock is taken in this class, and only around assignments to currentCallId.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Presence presence;
    private SimpleNotification incomingCallNotif;
    private SimpleNotification callNotif;
    private final MissedCallsNotification missedNotif;
    private final NotificationManager notificationManager;
    /**
     * True between onAudioEnabled and onAudioDisabled. The flag makes onAudioEnabled act only once
     * per audio session, so the proximity manager is acquired once and released once.
     */
    private boolean audioActive = false;
    /**
     * Deferred action replayed by preCallPermissionsRequestAnswered once the user answers the
     * permission request. startCall stores its start runnable here, and acceptCall stores a retry
     * of itself. The field is cleared after every answer that does not throw.
     */
    private Runnable onPreCallPermissionsGranted = null;
    /**
     * Call start that failed with SipClientNotInitializedException. init runs it once and then
     * clears it.
     */
    private Runnable onSipClientInitialized = null;
    private ProximityManager proximityManager;

    // Tone to alert user that there is no remote audio
    private MediaPlayer noRemoteAudioPlayer;
    /**
     * Looper of a dedicated thread. It plays the busy or congestion tone after a failed call and
     * runs the loudspeaker and Bluetooth adjustments posted at the end of audio, so the 2.5 second
     * tone wait never blocks the calling thread.
     */
    private Handler tonePlayerHandler;
    /**
     * Failure tone currently playing on tonePlayerHandler. It stays non-null until the tone stops,
     * which keeps handleCallFinished from starting a second tone over it.
     */
    private RingbackTonePlayer tonePlayer;

    /***
     * Number of calls that are being started but not yet added to the call list
     */
    private int callsStarting = 0;

    /**
     * Set once ringing should end: the call was accepted, cancelled or dismissed early. A new
     * incoming notification clears it. Other components read it through shouldStopRinging().
     */
    private boolean shouldStopRinging = false;

    /**
     * Builds the audio and proximity helpers, the missed-call notification, the ongoing call
     * notification with a finish action, and the incoming call notification. It then creates the
     * channels, registers both receivers and starts the tone thread. The receivers are live as
     * soon as this returns, and only destroy unregisters them.
     */
    public CallManager(Context context,
                       AddressBookManager addressBookManager,
                       CallHistoryManager callHistoryManager,
                       Presence presence,
                       NotificationManager notificationManager,
                       Communicator communicator) {
        this.context = context;
        this.addressBookManager = addressBookManager;
        this.callHistoryManager = callHistoryManager;
        this.presence = presence;
        this.notificationManager = notificationManager;
        audioManager = new AudioManager(context);
        proximityManager = new ProximityManager(context);
        ringtonePlayer = new RingtonePlayer(context);
        missedNotif = notificationManager.createMissedCallsNotification(R.id.notification_id_missed_call, NOTIF_CHANNEL_ID_MISSED_CALL, communicator);

        callNotif = notificationManager.createSimpleNotification(R.id.notification_id_ongoing_call, NOTIF_CHANNEL_ID_CALL);
        callNotif.setSmallIcon(R.drawable.call_thick_white);
        callNotif.setTitle(context.getResources().getString(R.string.ui_notification_call));
        callNotif.setOngoingEvent();
        callNotif.setCategory(Notification.CATEGORY_CALL);
        // The finish broadcast is limited to this package. GlobalReceiver handles it by rejecting
        // a ringing call, or by finishing the current call when nothing rings.
        Intent finishCurrentCallIntent = new Intent("action.finish.current.call")
                .setPackage(context.getPackageName());
        // Immutable PendingIntent with REQUEST_CODE_ACTIVE_CALL. The other call intents reuse that
        // request code and are told apart by their action, component and kind (broadcast or
        // activity).
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Events.REQUEST_CODE_ACTIVE_CALL, finishCurrentCallIntent, PendingIntentHelper.getFlagsImmutable(0));
        callNotif.addAction(R.drawable.call_reject_no_ring_lined,
                context.getResources().getString(R.string.ui_notification_finish_call),
                pendingIntent);

        incomingCallNotif = createIncomingCallNotif(notificationManager, context);

        createNotificationChannels(context);
        // register broadcast receivers
        context.registerReceiver(globalReceiver, new IntentFilter("action.accept.current.call"), Context.RECEIVER_NOT_EXPORTED);
        // Both receivers on the system context are registered RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach GlobalReceiver; the notification actions come from this
        // app.
        context.registerReceiver(globalReceiver, new IntentFilter("action.finish.current.call"), Context.RECEIVER_NOT_EXPORTED);
        // In-process broadcasts handled by LocalReceiver cover five cases: clearing missed
        // notifications, address book changes, hang-up from Bluetooth, and accepting or rejecting
        // an added media channel.
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("action.clear.missed.notifs"));
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("event.addressbook.changed"));
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("event.bluetooth.finish.call"));
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("action.reject.channel"));
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("action.accept.channel"));

        // Separate thread for tone playback and audio tweaks; destroy quits its looper.
        HandlerThread tonePlayerHandlerThread = new HandlerThread("TonePlayerHandlerThread");
        tonePlayerHandlerThread.start();
        tonePlayerHandler = new Handler(tonePlayerHandlerThread.getLooper());
    }

    /*
     * Creates the notification channels for incoming call alert,
     * missed call alert and call events.
     */
    private void createNotificationChannels(Context context) {
        // Notification channels exist only from Android O on; on older releases this method does
        // nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            final NotificationChannel incomingCallEventsChannel = new NotificationChannel(NOTIF_CHANNEL_ID_INCOMING_CALL,
                    context.getString(R.string.ui_notification_channel_incoming_call_event),
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            incomingCallEventsChannel.setSound(null, null); // we don't want extra sounds
            notificationManager.createNotificationChannel(incomingCallEventsChannel);
            final NotificationChannel missedCallEventsChannel = new NotificationChannel(NOTIF_CHANNEL_ID_MISSED_CALL,
                    context.getString(R.string.ui_notification_channel_missed_call_events),
                    android.app.NotificationManager.IMPORTANCE_DEFAULT);
            missedCallEventsChannel.setSound(null, null); // we don't want extra sounds
            notificationManager.createNotificationChannel(missedCallEventsChannel);
            // Low importance means the ongoing call notification appears without sound or
            // heads-up, even though no sound is cleared on this channel.
            final NotificationChannel callEventsChannel = new NotificationChannel(NOTIF_CHANNEL_ID_CALL,
                    context.getString(R.string.ui_notification_channel_call_events),
                    android.app.NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(callEventsChannel);
        }
    }

    /**
     * Call this once the SIP client is ready. It runs the start that was parked during
     * initialization, then clears the field so the start runs only once.
     */
    public void init() {
        if(onSipClientInitialized != null) {
            onSipClientInitialized.run();
            onSipClientInitialized = null;
        }
    }

    /**
     * Aborts the calls first, while the audio helpers and receivers still exist. It then
     * unregisters both receivers and quits the tone thread before finishing the audio manager and
     * ringtone player. A single unregisterReceiver call on LocalBroadcastManager removes all five
     * local filters.
     */
    public void destroy() {
        abortCalls();

        context.unregisterReceiver(globalReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
        tonePlayerHandler.getLooper().quit();
        audioManager.finish();
        ringtonePlayer.finish();
    }

    /**
     * Returns a new HashMap keyed by call ID on every call. Changing the map does not change the
     * call list.
     */
    public Map<String, Call> getCallMap() {
        Map<String, Call> calls = new HashMap<>();
        for (Call c : this.calls)
            calls.put(c.getId(), c);

        return calls;
    }

    /**
     * Includes calls that are still starting, so this is true from the moment startCall counts a
     * start, even while the call list is empty.
     */
    public boolean hasCall() {
        return !calls.isEmpty() || callsStarting > 0;
    }

    public boolean hasCall(String cid) {
        return getCall(cid) != null;
    }

    public int getNumberOfStartingCalls() {
        return callsStarting;
    }

    private int getNumberOfCalls() {
        return calls.size();
    }

    /**
     * Returns null both when there is no current ID and when the ID names a call that is no longer
     * listed.
     */
    public Call getCurrentCall() {
        if (currentCallId == null)
            return null;
        return getCall(currentCallId);
    }

    public Call getIncomingRingingCall() {
        if (incomingRingingCallId == null)
            return null;
        return getCall(incomingRingingCallId);
    }

    public String getCurrentCallId() {
        return currentCallId;
    }

    /**
     * Acts only with exactly two calls, both established. It passes the first and second listed
     * IDs to the first call's SIP client for an attended transfer. Any exception is logged and the
     * calls stay as they were.
     */
    public void transferCall() {
        if (calls.size() != 2)
            return;

        Call call1 = calls.get(0), call2 = calls.get(1);
        if (!call1.getState().isEstablished() || !call2.getState().isEstablished())
            return;

        try {
            call1.getCommunicator().getCommunicator().attendedTransfer(call1.getId(), call2.getId());
        }
        catch(Exception e) {
            Log.e(TAG, "Could not transfer call" + ": " + e.getMessage());
        }
    }

    /**
     * Round-robin search that starts after the current call. Example: with calls [A, B, C] and B
     * current at index 1, it checks index 2 and then (1+2)%3 = 0, returning the first established
     * call. It returns null with fewer than two calls, when the current ID is not listed, or when
     * no other call is established.
     */
    public Call getNextCall() {
        if (calls.size() < 2) {
            Log.d(TAG, "No next call - there is only 1 call");
            return null;
        }

        int cnt = 0;
        for (; cnt < calls.size(); ++cnt)
            if (calls.get(cnt).getId().equals(currentCallId))
                break;

        if (cnt >= calls.size()) {
            Log.d(TAG, "No next call - current call not found");
            return null;
        }

        for (int i = 1; i < calls.size(); ++i) {
            int index = (cnt + i) % calls.size();
            if (calls.get(index).getState().isEstablished())
                return calls.get(index);
        }

        return null;
    }

    /**
     * Refused while a GSM call is off hook. The current ID and the notification move to the next
     * call first; then the old call is put on hold and the next one is taken off hold. It also
     * returns quietly when either call cannot be found.
     */
    public void switchToNextCall() {
        if (isGSMCallInProgess()) {
            return;
        }

        Call nextCall = getNextCall();
        if (nextCall == null)
            return;

        Call currentCall = getCurrentCall();
        if (currentCall == null)
            return;

        stopNoRemoteAudioNotificationSound();

        setCurrentCallId(nextCall.getId());
        showNotification(callNotif, Activity.class, nextCall.getActiveRemoteNameAndAvatar());
        currentCall.setHoldState(true);
        nextCall.setHoldState(false);
    }

    /**
     * True only when READ_PHONE_STATE is granted and the telephony call state is off hook. Without
     * the permission, a GSM call is never detected.
     */
    public boolean isGSMCallInProgess() {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /**
     * If a call with this remote already exists, it is reused: its mute state is set, the call
     * activity reopens, and the call becomes current. When the call has no audio, the activity
     * gets the add-media-channel action. The method then returns true without starting a second
     * call.
     */
    public boolean startAudioCall(String configName, AddressBookEntry entry, boolean fullscreen) {
        if (entry != null)
            addressBookManager.setDefaultNumberForEntry(entry, configName);

        Call call = getCallWithRemote(configName);
        if (call != null) {
            Log.i(TAG, "Already having a call with this remote (" + configName + ", callId = " + call.callId + "), switch to CallActivity");
            call.muteMicrophone(fullscreen, true);
            startCallActivity(call.callId, false, true, call.hasAudio() ? null : "action.add.media.channel");
            setCurrentCallId(call.callId);
            return true;
        }

        // Otherwise starts an audio-only outgoing call on the main communicator, through
        // startCall's checks.
        return startCall(new OutgoingCall(context, CommunicatorManager.getInstance().getCommunicator(), configName), false, true, fullscreen);
    }

    /**
     * Numbers that WebConfigHandler routes to GSM go to the system phone app instead of SIP. With
     * CALL_PHONE granted it dials directly with ACTION_CALL; otherwise it opens the dialer
     * prefilled with ACTION_DIAL. In the GSM branch an empty string does nothing.
     */
    public void startAudioCall(String urlOrNumber, boolean fullScreen) {
         if (!WebConfigHandler.isNumberFallbackToGSM(context, urlOrNumber)) {
            Call call = getCallWithRemote(urlOrNumber);
            if (call != null) {
                Log.i(TAG, "Already having a call with this remote (" + urlOrNumber + ", callId = " + call.callId + "), switch to CallActivity");
                call.muteMicrophone(fullScreen, true);
                startCallActivity(call.callId, false, true, call.hasAudio() ? null : "action.add.media.channel");
                setCurrentCallId(call.callId);
            }
            else {
                startCall(new OutgoingCall(context, CommunicatorManager.getInstance().getCommunicator(), urlOrNumber), false, true, fullScreen);
            }
        }
        else {
            Log.i(TAG, "Tried to call " + urlOrNumber + ", but this number should be called on GSM");
            if (!urlOrNumber.equals("")) {
                Uri number = Uri.parse("tel:" + urlOrNumber);
                Intent callIntent;

                // starting the incall activity happens by android "phone application"
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callIntent = new Intent(Intent.ACTION_CALL, number);
                } else {
                    callIntent = new Intent(Intent.ACTION_DIAL, number);
                }
                // NEW_TASK is required because the context here is not necessarily an Activity.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        }
    }

    public boolean startVideoCall(String configName, AddressBookEntry entry, boolean fullscreen) {
        if (entry != null)
            addressBookManager.setDefaultNumberForEntry(entry, configName);

        return startVideoCall(configName, fullscreen);
    }

    /**
     * Same reuse rule as the audio start, but the existing call's activity opens with video
     * enabled, and the current ID is set before the activity starts.
     */
    public boolean startVideoCall(String configName, boolean fullscreen) {
        Call call = getCallWithRemote(configName);
        if (call != null) {
            Log.i(TAG, "Already having a call with this remote (" + configName + ", callId = " + call.callId + "), switch to CallActivity");
            call.muteMicrophone(fullscreen, true);
            setCurrentCallId(call.callId);
            startCallActivity(call.callId, true, true, call.hasAudio() ? null : "action.add.media.channel");
            return true;
        }

        return startCall(new OutgoingCall(context, CommunicatorManager.getInstance().getCommunicator(), configName), true, true, fullscreen);
    }

    public boolean startMeetmeCall(String configName, AddressBookEntry entry, boolean mutedMic, boolean isVideo, Uri scheduledTalkUri) {
        if (entry != null)
            addressBookManager.setDefaultNumberForEntry(entry, configName);

        return startMeetmeCall(configName, mutedMic, isVideo, scheduledTalkUri);
    }

    /**
     * Meetme calls use the separate meetme communicator, which is told it is in the foreground
     * before the call starts. handleCallFinished sends it back to the background, or aborts it,
     * once the last meetme call ends. The optional scheduledTalkUri is handed to the OutgoingCall.
     */
    public boolean startMeetmeCall(String configName, boolean mutedMic, boolean isVideo, Uri scheduledTalkUri) {
        Call call = getCallWithRemote(configName);
        if (call != null) {
            call.muteMicrophone(mutedMic, true);
            setCurrentCallId(call.callId);
            startCallActivity(call.callId, isVideo, true, call.hasAudio() ? null : "action.add.media.channel");
            return true;
        }

        CommunicatorManager.getInstance().getMeetmeCommunicator().getCommunicator().setAppInBackground(false);

        return startCall(new OutgoingCall(context, CommunicatorManager.getInstance().getMeetmeCommunicator(), configName, scheduledTalkUri), isVideo, true, mutedMic);
    }

    /**
     * Voice mail, pickup and unpark each wrap their target in an OutgoingCall type and start audio
     * only with the microphone unmuted, through the same startCall checks.
     */
    public boolean callVoiceMail() {
        return startCall(new VoiceMailCall(context, CommunicatorManager.getInstance().getCommunicator()), false, true, false);
    }

    public boolean pickupCall(OngoingEventItem item) {
        return startCall(new PickupCall(context, CommunicatorManager.getInstance().getCommunicator(), item), false, true, false);
    }

    public boolean unparkCall(String slotTarget) {
        return startCall(new UnparkCall(context, CommunicatorManager.getInstance().getCommunicator(), slotTarget), false, true, false);
    }

    /**
     * Merges exactly two established calls. Both are told to join, then a new OutgoingCall
     * carrying both calls as conference info is started through startCall, whose checks still
     * decide whether it starts.
     */
    public boolean startConferenceCall() {
        if (calls.size() != 2 || !calls.get(0).getState().isEstablished() || !calls.get(1).getState().isEstablished()) {
            Log.w(TAG, "Can not start conference call because at least two active call needed!");
            return false;
        }

        // Merge the two calls into a conference call.
        calls.get(0).onJoinAction();
        calls.get(1).onJoinAction();
        OutgoingCall outgoingCall = new OutgoingCall(context, CommunicatorManager.getInstance().getCommunicator(), "");
        outgoingCall.setConferenceInfo(calls);
        return startCall(outgoingCall, false, true, false);
    }

    /**
     * The new call object is built before the search. If a listed call is already assigned to
     * groupChatId, that call is shown and made current, and the new object is never started.
     */
    public boolean startConferenceCall(List<String> participants, ChatID groupChatId) {
        OutgoingCall newCall = new OutgoingCall(context, CommunicatorManager.getInstance().getCommunicator(), "");
        newCall.setConferenceParties(participants);
        newCall.assignChatId(groupChatId);

        // Check if there is already a call assigned for this chat. If yes, just show the call.
        for (Call call : calls) {
            if (groupChatId.equals(call.getAssignedChatId())) {
                startCallActivity(call.callId, false, true, call.hasAudio() ? null : "action.add.media.channel");
                setCurrentCallId(call.callId);
                return true;
            }
        }

        return startCall(newCall, false, true, false);
    }

    public void registerReceiverForBluetoothEvents() {
        if(audioManager != null && audioManager.isAlive()) {
            audioManager.registerReceiverForBluetoothEvents();
        }
    }

    /**
     * A listed call with the same ID is replaced in place, keeping its position for getNextCall
     * and handleCallFinished; otherwise the call is appended. Only a newly appended meetme call
     * sends the meetme-changed broadcast.
     */
    private void addOrUpdateCall(Call call) {
        int i = 0;
        for (; i < calls.size(); ++i) {
            if (calls.get(i).getId().equals(call.getId()))
                break;
        }

        if (i < calls.size()) {
            calls.set(i, call);
            Log.d(TAG, "Call with id " + call.getId() + " has been updated");
        }
        else {
            calls.add(call);
            Log.d(TAG, "Call with id " + call.getId() + " has been added");

            if (call.isMeetme()) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.meetme.call.changed"));
            }
        }
    }

    /**
     * Returns false without starting in four cases: a GSM call is off hook, the other party is
     * empty, the current call is not yet established, or listed plus starting calls already reach
     * two. Transferred calls skip both the limit and the hold of the current call.
     */
    @SuppressLint("MissingPermission")
    private boolean startCall(final OutgoingCall call, final boolean isVideo, final boolean hasAudio, final boolean mutedMic) {
        if (isGSMCallInProgess()) {
            Log.d(TAG, "Do not start outgoing call while GSM call is in progress");
            Toast.makeText(context, context.getString(R.string.call_gsm_call_in_progress), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (call.getOtherParty().isEmpty()) {
            Log.d(TAG, "Not starting outgoing call because other party is empty");
            return false;
        }

        stopNoRemoteAudioNotificationSound();

        Call currentCall = getCurrentCall();
        if (currentCall != null && !currentCall.getState().isEstablished()) {
            Log.w(TAG, "Current call is not established yet, can not start a new one");
            return false;
        }

        if(!call.isTransferred()) {
            // The limit counts starts that are still in flight. Example: one listed call plus one
            // pending start gives 1 + 1 = 2, so a third start is refused.
            if(calls.size() + callsStarting == 2) {
                Log.w(TAG, "Unable to start new call because we already have 2");
                return false;
            }

            // The counter goes up before the hold and the start, so hasCall and the busy check in
            // callEvent already see the pending call. The runnable's finally block, or a denied
            // permission answer, takes it back down.
            callsStarting++;
            // If there is already another call running, hold it.
            if (currentCall != null && !currentCall.getState().isHeldByLocal()) {
                // if is in not in HeldByLocalState yet (it can be HeldByRemote), set it to HeldByLocalState
                currentCall.setHoldState(true);
            }
        }

        // Captured once, at this point. If the runnable later runs after the user has been asked
        // for permissions, it registers the phone state listener then.
        final boolean hasPhoneStatePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        Runnable startCallRunnable = new Runnable() {
            @Override
            public void run() throws RuntimeException {
                if (!hasPhoneStatePermission)
                    CommunicatorManager.getInstance().registerPhoneStateListener();

                // Start failures other than an uninitialized client are only logged, and the flow
                // continues. A call that got no ID then falls into the null-ID branch below.
                try {
                    call.start(isVideo, hasAudio);
                    call.muteMicrophone(mutedMic, true);
                } catch (SipClientNotInitializedException ex) {
                    // This call objet has to be started after initialization is done.
                    onSipClientInitialized = this;
                    // This return skips the finally block below, so callsStarting stays raised
                    // until init replays the parked start.
                    return;
                } catch (Exception ex) {
                    Log.e(TAG, "Error in starting call: " + ex.getMessage());
                }

                try {
                    String cid = call.getId();
                    // A null ID means no SIP call exists. A toast is shown and a RuntimeException
                    // escapes. When the runnable runs directly, startCall turns that into false;
                    // when it runs deferred, preCallPermissionsRequestAnswered logs it.
                    if (cid == null) {
                        Toast.makeText(context, R.string.network_unreachable, Toast.LENGTH_LONG).show();
                        throw new RuntimeException();
                    }
                    // The call is listed and made current before the notification and the call
                    // service start, so both see it as the current call.
                    addOrUpdateCall(call);
                    // This event indicates the activities that call references changed.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.call.added"));
                    setCurrentCallId(cid);

                    showNotification(callNotif, Activity.class, call.getActiveRemoteNameAndAvatar());

                    CallServiceHandler.getInstance().start(context);
                }
                finally {
                    // Runs in every outcome of the second block, including the null-ID exception.
                    // The guard logs instead of letting the counter go negative.
                    if(callsStarting > 0) {
                        callsStarting--;
                    } else {
                        Log.e(TAG, "Number of calls starting is zero while trying to decrement");
                    }
                }
            }
        };

        // A missing phone state permission, microphone permission (for audio) or camera permission
        // (for video) parks the runnable instead of running it. The method still sets up audio,
        // opens the call activity and returns true while the start waits for
        // preCallPermissionsRequestAnswered.
        if (!hasPhoneStatePermission ||
                (hasAudio && ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) ||
                (isVideo && ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // we need to (re)ask for some permissions
            onPreCallPermissionsGranted = startCallRunnable;
        } else {
            try {
                startCallRunnable.run();
            } catch(RuntimeException e) {
                return false;
            }
        }

        // Audio setup runs even when the start is deferred. The earpiece is forced only for a
        // first voice call; with an existing current call, the output stays as it was.
        if (hasAudio) {
            audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION); // Sets the settings for one-to-one conversation.

            onAudioEnabled(isVideo);

            if (!isVideo && currentCall == null) {
                audioManager.setLoudspeakerActive(false);
            }
        }

        startCallActivity(call.callId, isVideo, hasAudio, null);
        return true;
    }

    public void startCallActivity(String callId, boolean isVideo, boolean hasAudio, String action) {
        context.startActivity(getIntentForCallActivity(callId, isVideo, hasAudio, action));
    }

    @NonNull
    private Intent getIntentForCallActivity(String callId, boolean isVideo, boolean hasAudio, String action) {
        Intent intent = new Intent(context, Activity.class);
        if (action != null)
            intent.setAction(action);
        intent.putExtra("call_id", callId);
        intent.putExtra("video_enabled", isVideo);
        intent.putExtra("audio_enabled", hasAudio);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Marks the call as the ringing one and starts the incoming call service. It then rebuilds the
     * incoming notification in its full form, with decline and accept actions, before posting it.
     */
    public void showIncomingCallNotification(Call call) {
        incomingRingingCallId = call.getId();
        Log.d(TAG, "Show incomingcall notification");
        IncomingCallServiceHandler.getInstance(context).start(context);
        setIncomingNotificationAsEarly(false);

        // From Android S on, action index 1 (the accept action added second by
        // setIncomingNotificationAsEarly(false)) becomes an activity PendingIntent. It opens the
        // in-call screen with the accept action instead of sending the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If `incomingCallNotif` contains an optional "answer call" action, update the PendingIntent so
            // that it opens CallActivity and asks it to automatically answer the call when on foreground
            Intent answerCallActivityIntent = getIntentForCallActivity(call.getId(), false, true, "action.accept.current.call");
            answerCallActivityIntent.putExtra("started_from_incoming_call_notification", true);
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent that already
            // exists, so the accept action carries this call's ID.
            PendingIntent answerCallActivityOpenerPending = PendingIntent.getActivity(
                    context,
                    Events.REQUEST_CODE_ACTIVE_CALL,
                    answerCallActivityIntent,
                    PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
            );
            incomingCallNotif.replaceAction(1, answerCallActivityOpenerPending);
        }
        Log.d(TAG, "Show incomingcall notification calls showNotification with remote name: " + call.getRemoteNameAndAvatar().first);
        showNotification(incomingCallNotif, com.prirodor.communicator.ui.incomingcall.Activity.class, call.getRemoteNameAndAvatar());

        // Cleared last, so ringing is allowed again for the new call.
        this.shouldStopRinging = false;
    }

    @Override
    public void callEvent(CallInfo callInfo, CallEvent event, Communicator communicator) {
        String cid = callInfo.getM_callId();
        Log.d(TAG, "Call event " + event + " for " + callInfo.getM_callId());

        switch (event) {
            case CallInvitationReceivedWithoutSdp:
            case CallInvitationReceived: {
                BackgroundHandler backgroundHandler = BackgroundHandler.getInstance(context);
                try {
                    // An invitation with no matching pending push branch ID is refused with the
                    // default reason, and the method returns before reading the remote. The
                    // finally block stops the push background work in both outcomes.
                    if (!backgroundHandler.removePendingBranchId(callInfo.getM_branchId())) {
                        Log.d(TAG, "No pending push, rejecting call: " + cid);
                        dismissEarlyCallNotification();
                        try {
                            communicator.getCommunicator().finishCall(cid, EFinishReason.EVDefaultReason);
                        } catch (Exception E) {
                        }
                        return;
                    }
                } finally {
                    backgroundHandler.stopBackground(context, "push_message", callInfo.getM_branchId());
                }
                // A remote URI with no user part is rewritten to anonymous.invalid, and the caller
                // is shown as anonymous.
                SipUri remoteSipUri = new SipUri(callInfo.getM_remote());
                String remoteUsername = remoteSipUri.getUser();
                if(remoteUsername == null || remoteUsername.isEmpty()) {
                    callInfo.setM_remote("anonymous.invalid");
                    remoteUsername = "anonymous";
                }

                // A profile ID of -1 skips the per-device do-not-disturb check. When that setting
                // is on, the call is refused as busy and logged as a missed incoming call.
                int profileId = CommunicatorManager.getInstance().getAndSetActiveProfileId();
                // If device specific DND setting for this user is true, then don't show incoming call
                if(profileId != -1 && WebConfigHandler.getDeviceSpecificDND(context, profileId, communicator.getUserName())) {
                    Log.d(TAG, "Device specific DND is active, rejecting call: " + cid);
                    try {
                        communicator.getCommunicator().finishCall(cid, EFinishReason.EVBusyHere);
                    } catch (Exception E) {
                    }
                    dismissEarlyCallNotificationAndCreateHistoryEvent(remoteUsername, callInfo, communicator);
                }
                // In case we have received an invitation, show the notification
                else if (!isGSMCallInProgess() && notificationManager.isIncomingCallNotificationEnabled()) {

                    // Busy rules: one call that is not established or has call waiting off, two or
                    // more calls, or any call still starting. Any of these refuses the invitation
                    // as busy and records it as missed. Example: one established call with call
                    // waiting enabled lets the invitation through as a waiting call.
                    if (calls.size() == 1 && (!calls.get(0).getState().isEstablished() || !WebConfigHandler.isCallWaitingEnabled(context))
                            || calls.size() > 1 || callsStarting > 0) {
                        Log.d(TAG, "Call in progress or no call waiting feature, an incoming call was rejected, CID: " + cid);
                        try {
                            communicator.getCommunicator().finishCall(callInfo.getM_callId(), EFinishReason.EVBusyHere);
                        } catch (Exception E) {
                            Log.e(TAG, "Error occured: " + E.getMessage());
                        }
                        dismissEarlyCallNotificationAndCreateHistoryEvent(remoteUsername, callInfo, communicator);
                        return;
                    }

                    // check the call id to the dismissed call ids list
                    String branchId = callInfo.getM_branchId();
                    // A branch ID the user already rejected from the early notification is
                    // finished as rejected by user. No history entry is written here.
                    if(CommunicatorManager.getInstance().isRejecteadEarlyCall(branchId)) {
                        CommunicatorManager.getInstance().removeRejectedEarlyCall(branchId);
                        Log.d(TAG, "Finishing call as it has already been rejected. branch id: " + branchId);

                        try {
                            communicator.getCommunicator().finishCall(callInfo.getM_callId(), EFinishReason.EVRejectedByUser);
                        } catch (Exception E) {
                            Log.e(TAG, "Error occured: " + E.getMessage());
                        }

                        return;
                    }

                    String remoteAuthority = remoteSipUri.getHost();

                    // the remote authority is not empty or is not local domain name, then add the parsed host
                    String caller = remoteUsername;
                    if(remoteAuthority != null && !remoteAuthority.isEmpty() && !remoteAuthority.equals(communicator.getDomainName())) {
                        caller += "@" + remoteAuthority;
                    }

                    // Listed before the event is forwarded, because forwardCallEvent finds calls
                    // by ID in the list.
                    IncomingCall c = new IncomingCall(context, communicator, cid, caller);
                    addOrUpdateCall(c);
                    forwardCallEvent(cid, callInfo, event);

                    // With another call present, the newcomer is a waiting call: the waiting tone
                    // plays, it is reported as queued, and the current call stays unchanged.
                    // Otherwise it rings in ringtone audio mode, is reported as ringing, and
                    // becomes current.
                    if (calls.size() > 1) {
                        playCallWaitingToneFor(cid);
                        try {
                            communicator.getCommunicator().queued(cid);
                        } catch (Exception E) {
                            Log.e(TAG, "Error occured: " + E.getMessage());
                        }
                    } else {
                        // This event indicates the activities that call references changed.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.call.added"));
                        audioManager.setMode(android.media.AudioManager.MODE_RINGTONE); // Sets the settings for incoming conversation.
                        playRingtone();
                        try {
                            communicator.getCommunicator().ringing(cid);
                        } catch (Exception E) {
                            Log.e(TAG, "Error occured: " + E.getMessage());
                        }
                        setCurrentCallId(cid);
                    }

                    // Both paths show the incoming notification, which sets incomingRingingCallId
                    // for acceptCall and the receivers.
                    showIncomingCallNotification(c);
                    CommunicatorManager.getInstance().appActivityUpdated();
                } else {
                    // Reached when a GSM call is off hook or incoming call notifications are
                    // disabled. Both cases refuse the call as busy and record a missed call.
                    if (isGSMCallInProgess()) {
                        Log.d(TAG, "GSM call in progress, an incoming call was rejected. CID: " + cid);
                    } else {
                        Log.d(TAG, "Incoming call notifications are NOT enabled, an incoming call was rejected. CID: " + cid);
                    }
                    try {
                        communicator.getCommunicator().finishCall(cid, EFinishReason.EVBusyHere);
                    } catch (Exception E) {}

                    dismissEarlyCallNotificationAndCreateHistoryEvent(remoteUsername, callInfo, communicator);
                }
                break;
            }
            case CallOfferAnswerChanged:
            case CallRetrieved:
            case CallWaiting:
            case CallWaitingForTrying:
            case CallWaitingForRinging:
            case CallRinging: {
                // forwardCallEvent returns the call it found. Only an offer/answer change on a
                // conference call refreshes the ongoing notification, so the participant list
                // shown stays current.
                Call currentCall = forwardCallEvent(cid, callInfo, event);
                if(event == CallEvent.CallOfferAnswerChanged && currentCall != null && currentCall.isConference()) {
                    // Update the notification when the conference participants change.
                    showNotification(callNotif, Activity.class, currentCall.getActiveRemoteNameAndAvatar());
                }
                break;
            }
            case CallHeld:
            case CallHeldByRemoteParty:
            case CallRetrievedByRemoteParty:
            case CallTransferred:
            case CallConferenceStarted: {
                forwardCallEvent(cid, callInfo, event);
                break;
            }
            case CallEstablished: {
                // The waiting tone stops on establishment. Ringback stops only for the current
                // outgoing call, and communication mode is set unless the agreed audio direction
                // is inactive.
                stopCallWaitingToneFor(cid);

                // if the call's ringback tone was playing, it must be stopped
                if (isCurrentCall(cid) && !callInfo.getM_incoming()) {
                    stopRingbackTone();
                }
                if (callInfo.getM_agreedAudioDirection() != MediaDirection.Inactive) {
                    audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
                }
                // The connect sound plays only for the current call, and only while the
                // vibrate_on_connect preference is on (default true).
                if(isCurrentCall(cid)) {
                    GlobalPreferences prefs = new GlobalPreferences(context);
                    if(prefs.getBoolean("vibrate_on_connect", true)) {
                        CommunicatorManager.getInstance().getNotificationManager().playSound(NotificationManager.NotificationSound.CallConnected);
                    }
                }
                forwardCallEvent(cid, callInfo, event);
                // The current call is read after forwarding and need not be cid. For an incoming
                // establishment its microphone is unmuted, and the ongoing notification shows its
                // active remote.
                Call currentCall = getCurrentCall();
                if (currentCall != null) {
                    if (callInfo.getM_incoming()) {
                        currentCall.muteMicrophone(false, true);
                    }
                    updateNotification(callNotif, currentCall.getActiveRemoteNameAndAvatar());
                }
                break;
            }
            case CallFinished: {
                if(isCurrentCall(cid)) {
                    // Stop playing the no remote audio tone.
                    stopNoRemoteAudioNotificationSound();
                }

                // Detect call finishing reason.
                boolean finishedByUser = false;
                // The call counts as finished by the user only when the reason code is exactly
                // 200. That value suppresses the history entry in handleCallFinished; any other
                // code passes false, so history is written.
                int reason = callInfo.getM_reason();
                handleCallFinished(cid, callInfo.getM_releaseCode(), (reason == 200) ? true : finishedByUser);
                break;
            }
        }
    }

    /**
     * Reports a connection error to every call, then clears the current ID and the list without
     * writing history. It also cancels the ongoing notification, stops the call service and
     * silences every tone player.
     */
    public void abortCalls() {
        for (Call call : calls)
            call.connectionError();

        lock.writeLock().lock();
        currentCallId = null;
        lock.writeLock().unlock();
        calls.clear();

        callNotif.cancel();
        CallServiceHandler.getInstance().stop(context);

        stopRingtone();
        stopRingbackTone();
        stopCallWaitingToneForAll();
        stopNoRemoteAudioNotificationSound();
    }

    /**
     * Returns the call it found, or null with a warning when no listed call has cid. Callers use
     * the return value instead of looking the call up again.
     */
    private Call forwardCallEvent(String cid, CallInfo callInfo, CallEvent event) {
        Call call = getCall(cid);
        if(call == null) {
            Log.w(TAG, "There is no call with CID (" + cid + ") to forward event: " + event);
        }
        else {
            call.callEvent(callInfo, event);
        }
        return call;
    }

    /**
     * cid must be non-null; a null currentCallId simply compares as false.
     */
    private boolean isCurrentCall(String cid) {
        return cid.equals(currentCallId);
    }

    /**
     * Linear search by ID. A null cid yields null, so callers may pass currentCallId or
     * incomingRingingCallId even when they are unset.
     */
    private Call getCall(String cid) {
        if(cid == null) {
            return null;
        }

        for (Call call : calls) {
            if (call.getId().equals(cid)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Adds the entry to the grouped missed-calls notification and shows it for that remote's SIP
     * URI.
     */
    @Override
    public void addMissedNotification(HistoryEntry historyEntry) {
        Log.d(TAG, "Add missed call notification for remote: " + historyEntry.getRemoteUri());
        missedNotif.addItem(historyEntry);
        missedNotif.show(historyEntry.getRemoteSipUri(), false);
    }

    @Override
    public void acknowledgeMissedCallEvent(String sipauth) {
        notificationManager.missedCallNotificationDismissed(null, sipauth);
    }

    /**
     * LocalReceiver chooses between clearing everything and clearing one remote, based on whether
     * the remote_party extra is present.
     */
    private void clearMissedNotification() {
        Log.d(TAG, "Clear all missed call notification");
        missedNotif.removeAllNotifications();
    }

    private void clearMissedNotification(String remote) {
        Log.d(TAG, "Clear missed call notification for remote: " + remote);
        missedNotif.removeItemsForRemote(remote);
    }

    /**
     * On idle, the saved audio output is reapplied after 2 s and the end of the GSM call is
     * broadcast. On off hook, a SIP call that is still being set up is finished as busy, and an
     * established one is put on hold. Ringing is only logged.
     */
    @Override
    public void onCallStateChanged(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(TAG, "GSM call state: idle");
                // Reapply the current audio output mode after a short delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the mode the audio manager already reports pushes it again to
                        // both the audio and proximity managers.
                        setAudioOutputMode(getAudioOutputMode());
                    }
                }, 2000); // 2 sec
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.gsm.call.finished"));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "GSM call state: offhook");
                Call call = getCurrentCall();
                if (call == null) {
                    break;
                }
                // Other states, such as a call already held locally, are left untouched.
                switch (call.getState()) {
                    case WaitingForTrying:
                    case WaitingForRinging:
                    case IncomingRinging:
                    case OutgoingRinging:
                        call.finish(EFinishReason.EVBusyHere);
                        break;
                    case Established:
                    case HeldByRemote:
                        // put sip call on hold, user can retrieve it manually or wait util gsm call ends
                        call.setHoldState(true);
                        break;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "GSM call state: ringing");
                break;
        }
    }

    /**
     * Keeps the proximity manager in step: it is told the internal speaker is active only for
     * InternalSpeaker.
     */
    public void setAudioOutputMode(AudioManager.AudioOutputMode mode) {
        audioManager.setAudioOutputMode(mode);
        proximityManager.setInternalSpeakerActive(mode == AudioManager.AudioOutputMode.InternalSpeaker);
    }

    public AudioManager.AudioOutputMode getAudioOutputMode() {
        return audioManager.getAudioOutputMode();
    }

    public boolean isBluetoothDeviceActive() {
        return audioManager.isBluetoothDeviceActive();
    }

    /**
     * Every change, including to null, sends event.active.call.changed so the activities re-read
     * the current call.
     */
    private void setCurrentCallId(String id) {
        Log.d(TAG, "Setting current call to " + id);

        lock.writeLock().lock();
        currentCallId = id;
        lock.writeLock().unlock();

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.active.call.changed"));
    }

    private void playRingtone() {
        ringtonePlayer.playRingtone();
    }

    public void stopRingtone() {
        ringtonePlayer.stopRingtone();
    }

    /**
     * A player is created on demand and dropped on stop, so each ringback uses a fresh one. These
     * tone methods synchronize on this instance, the same monitor the failure tone waits on in
     * handleCallFinished.
     */
    public synchronized void playRingbackTone() {
        if (ringbackTonePlayer == null)
            ringbackTonePlayer = new RingbackTonePlayer();
        ringbackTonePlayer.playRingbackTone(RingbackTonePlayer.ToneType.Ringing);
    }

    private synchronized void stopRingbackTone() {
        if (ringbackTonePlayer == null)
            return;

        ringbackTonePlayer.stopRingbackTone();
        ringbackTonePlayer = null;
    }

    /**
     * Creates the player on demand; playCallWaitingToneFor calls this while holding the instance
     * lock.
     */
    public CallWaitingTonePlayer getCallWaitingTonePlayer() {
        if (callWaitingTonePlayer == null)
            callWaitingTonePlayer = new CallWaitingTonePlayer();
        return callWaitingTonePlayer;
    }

    private synchronized  void playCallWaitingToneFor(String callId) {
        getCallWaitingTonePlayer().playFor(callId);
    }

    /**
     * After stopping for callId the player is dropped, and the next playCallWaitingToneFor creates
     * a new one.
     */
    private synchronized void stopCallWaitingToneFor(String callId) {
        if (callWaitingTonePlayer == null)
            return;

        callWaitingTonePlayer.stopFor(callId);
        callWaitingTonePlayer = null;
    }

    private synchronized void stopCallWaitingToneForAll() {
        if (callWaitingTonePlayer == null)
            return;

        callWaitingTonePlayer.stopForAll();
        callWaitingTonePlayer = null;
    }

    /**
     * Points a tap on the notification at actClazz, bringing an existing instance to the front,
     * then refreshes the content.
     */
    public void showNotification(SimpleNotification notif, Class<?> actClazz, Pair<String, Drawable> nameAndPhoto) {
        Intent intent = new Intent(context, actClazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notif.setContentIntent(PendingIntent.getActivity(context, Events.REQUEST_CODE_ACTIVE_CALL, intent, PendingIntentHelper.getFlagsImmutable(Intent.FLAG_ACTIVITY_NEW_TASK)));
        updateNotification(notif, nameAndPhoto);
    }

    /**
     * A null pair clears both text and image; a pair with a null drawable keeps the name and
     * removes the image. update() posts the result.
     */
    private void updateNotification(SimpleNotification notif, Pair<String, Drawable> nameAndPhoto) {
        if (nameAndPhoto == null) {
            notif.setContent("");
            notif.removeProfileImage();
        } else {
            notif.setContent(nameAndPhoto.first);
            if(nameAndPhoto.second != null) {
                notif.setProfileImage(nameAndPhoto.second);
            } else {
                notif.removeProfileImage();
            }
        }
        notif.update();
    }

    /**
     * An unknown ID is logged and ignored.
     */
    public void parkCall(String cid, String parkingSlot) {
        Call call = getCall(cid);
        if (call == null) {
            Log.e(TAG, "No call found to park: " + cid);
            return;
        }

        call.parkCall(parkingSlot);
    }

    /**
     * Without the microphone or phone state permission, this only parks itself for
     * preCallPermissionsRequestAnswered. Otherwise it stops the ringtone, holds any other current
     * call and makes the ringing call current. It then swaps the incoming notification for the
     * ongoing one and sets audio, answering last.
     */
    public void acceptCall() {
        boolean hasPhoneStatePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean hasRecordAudioPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!hasRecordAudioPermission || !hasPhoneStatePermission) {
            // we need to (re)ask for some permissions
            onPreCallPermissionsGranted = new Runnable() {
                @Override
                public void run() {
                    acceptCall();
                }
            };
            return;
        }

        Call call = getCall(incomingRingingCallId);
        stopRingtone();
        // With no ringing call, any stray incoming notification and service are cleared and
        // ringing is marked to stop.
        if (call == null) {
            Log.d(TAG, "Cancel incomingcall notification because there is no ringing call");
            // remove the notification just in case
            IncomingCallServiceHandler.getInstance(context).stop(context);
            incomingCallNotif.cancel();
            this.shouldStopRinging = true;
            return;
        }
        // Always true here, because a missing permission returned earlier.
        if (hasPhoneStatePermission)
            CommunicatorManager.getInstance().registerPhoneStateListener();

        Call currentCall = getCurrentCall();
        if (currentCall != null && !currentCall.getId().equals(incomingRingingCallId)) {
            currentCall.setHoldState(true);
        }

        // This event indicates the activities that call references changed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.call.added"));

        setCurrentCallId(incomingRingingCallId);
        showNotification(callNotif, Activity.class, call.getActiveRemoteNameAndAvatar());

        CallServiceHandler.getInstance().start(context);

        Log.d(TAG, "Cancel incomingcall notification as call is accepted");
        IncomingCallServiceHandler.getInstance(context).stop(context);
        incomingCallNotif.cancel();
        this.shouldStopRinging = true;

        incomingRingingCallId = null;

        if(call.hasAudio()) {
            audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
        }

        // getCurrentCall() is now the accepted call, since its ID was set above. With one call,
        // the earpiece is chosen and audio is enabled for voice.
        if (calls.size() <= 1 && getCurrentCall().hasAudio()) {
            // Do not set the audio to speaker/headset immediatelly if there are two calls.
            audioManager.setLoudspeakerActive(false);
            onAudioEnabled(false);
        }

        // The answer is sent only after the notification and audio mode have been set up.
        call.answer();
    }

    public ProximityManager getProximityManager() {
        return proximityManager;
    }

    @Override
    public void audioReceived(String cid) {
        Log.d(TAG, "Audio received. Call id:" + cid);

        Call call = getCall(cid);
        if (call != null) {
            call.setAudioReceived(true);
        }
        stopCallWaitingToneFor(cid);
        if (isCurrentCall(cid)) {
            Log.d(TAG, "Stop playing ringback tone.");
            stopRingbackTone();
        }
    }

    @Override
    public void audioChangeDetected(String sipCallId, boolean hasRemoteAudio) {
        Call activeCall = getCall(sipCallId);
        if (activeCall == null) return;

        activeCall.setHasRemoteAudio(hasRemoteAudio);

        if (!isCurrentCall(sipCallId) || !activeCall.getState().isEstablished()) return;

        if (hasRemoteAudio) {
            stopNoRemoteAudioNotificationSound();
        } else {
            playNoRemoteAudioNotificationSound();
        }
    }

    @Override
    public void earlyMediaGone(String cid) {
        Call activeCall = getCall(cid);
        if (activeCall == null) return;

        if (!isCurrentCall(cid)) return;

        if(!activeCall.isIncoming() && (activeCall.getState() == State.OutgoingRinging
                || activeCall.getState() == State.Waiting)) {
            playRingbackTone();
        }
    }

    @Override
    public void speakerListChanged(String callId, ArrayList<String> speakers) {
        Intent speakerListChangedIntent = new Intent("event.speaker.list.changed").
                putExtra("speaker_list", speakers).
                putExtra("call_id", callId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(speakerListChangedIntent);
    }

    @Override
    public VideoTrack createVideoTrack(String callId, VideoCapturerType capturerType) {
        Call call = getCall(callId);
        if(call == null) {
            Log.w(TAG, "There is no call with CID (" + callId + ") to start create video track.");
            return null;
        }
        return call.createVideoTrack(capturerType);
    }

    @Override
    public void startVideoCapture(String cid, int mode, VideoCapturerType capturerType) {
        Call call = getCall(cid);
        if(call == null) {
            Log.w(TAG, "There is no call with CID (" + cid + ") to start video capturing.");
        }
        else {
            call.startVideoCapture(mode, capturerType);
        }
    }

    @Override
    public void stopVideoCapture(String cid, VideoCapturerType capturerType) {
        Call call = getCall(cid);
        if(call == null) {
            Log.w(TAG, "There is no call with CID (" + cid + ") to stop video capturing.");
        }
        else {
            call.stopVideoCapture(capturerType);
        }
    }

    /**
     * Duration stays 0 unless connected. When connected, it is the seconds since connectTime (or
     * since startTime when connectTime is null), rounded up: connected 61.2 s ago gives ceil(61.2)
     * = 62. Entries that never connected are marked missed, and incoming ones also get a missed
     * notification.
     */
    private void addHistoryEntry(String remoteUri, boolean isIncoming, Set<String> otherParties, Date startTime, Date connectTime, boolean connected, boolean isConferenceCall, ChatID groupChatId, Communicator communicator) {
        long duration = 0;
        if (connected) {
            duration = (long) (connectTime != null ? Math.ceil((System.currentTimeMillis() - connectTime.getTime()) / 1000.0) : Math.ceil((System.currentTimeMillis() - startTime.getTime()) / 1000.0));
        }

        CallHistoryEntry historyEntry = CallHistoryEntry.create(remoteUri,
                isIncoming ? HistoryEntry.Direction.Incoming : HistoryEntry.Direction.Outgoing, otherParties, startTime, duration,
                addressBookManager, context, isConferenceCall, communicator);
        historyEntry.setChatId(groupChatId);
        List<HistoryEntry> historyEntryList = Collections.singletonList((HistoryEntry) historyEntry);
        // The entry is merged into group chat history before it is marked missed and stored.
        CommunicatorManager.getInstance().getChatHistoryManager().mergeGroupChatHistory(historyEntryList, communicator);

        if (!connected) {
            historyEntry.setMissed();
            if (isIncoming) {
                addMissedNotification(historyEntry);
            }
        }

        // The second argument is true only for an incoming call that never connected.
        callHistoryManager.addHistoryEntry(historyEntry, isIncoming && !connected);
    }

    /**
     * If permission is granted, the parked action runs, and a RuntimeException from it is logged.
     * If denied, a pending start is taken off the counter (releasing audio when no call is
     * listed), or else the ringing call is finished. requireNonNull throws if a grant arrives with
     * nothing parked.
     */
    public void preCallPermissionsRequestAnswered(boolean audioPermissionGranted) {
        Log.i(TAG, "Pre-call permissions request answered: " + audioPermissionGranted);

        if (audioPermissionGranted) {
            Runnable granted = Objects.requireNonNull(onPreCallPermissionsGranted);
            try {
                granted.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "Deferred call start failed: " + e.getMessage());
            }
        } else if (callsStarting > 0) {
            callsStarting--;
            if(calls.isEmpty()) {
                onAudioDisabled(null);
            }
        } else {
            Call call = getIncomingRingingCall();
            if (call != null)
                call.finish(EFinishReason.EVDefaultReason);
        }

        // After any answer that does not throw, activities are told to re-read the current call
        // and the parked action is dropped.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.active.call.changed"));
        onPreCallPermissionsGranted = null;
    }

    public SimpleNotification getCallNotif() {
        return callNotif;
    }

    public SimpleNotification getIncomingCallNotif() {
        return incomingCallNotif;
    }

    @Override
    public void callNotFoundOnServer(String callId) {
        Log.i(TAG, "Call not found on server: " + callId);
        BackgroundHandler backgroundHandler = BackgroundHandler.getInstance(context);
        backgroundHandler.removePendingBranchId(callId);
        dismissEarlyCallNotification();
        backgroundHandler.stopBackground(context, "push_message", callId);
    }

    /**
     * Works in a fixed order. It captures whether the call was current and established before
     * removal, stops tones and notifications, and records history. It then forwards CallFinished,
     * removes the call, clears its participant maps and settles the meetme communicator. Finally
     * it releases audio if this was the last call and moves currentCallId.
     */
    public void handleCallFinished(String cid, int callFinishedReasonCode, boolean finishedByUser) {

        Call call = getCall(cid);
        if (call == null) {
            Log.i(TAG, "There is no call with ID: " + cid);
            return;
        }

        boolean isCurrentCall = isCurrentCall(cid); // must be calculated before the call is removed
        boolean established = call.wasEstablished();

        if (isCurrentCall) {
            stopNoRemoteAudioNotificationSound();
        }

        GlobalPreferences prefs = new GlobalPreferences(context);
        if(prefs.getBoolean("vibrate_on_connect", true)) {
            // The disconnect sound plays only for an established current call the user did not
            // end, and only with vibrate_on_connect on.
            if(isCurrentCall && established && !call.wasFinishedByTheUser()) {
                CommunicatorManager.getInstance().getNotificationManager().playSound(NotificationManager.NotificationSound.CallDisconnected);
            }
        }

        // A finished ringing call takes its incoming notification, waiting tone and service with
        // it.
        if(incomingRingingCallId != null && incomingRingingCallId.equals(cid)) {
            cancelIncomingCallNotification(call);
        }

        call.setReleaseCode(callFinishedReasonCode);
        // A current call that never connected stops its ringtone or ringback. With a code of 400
        // or more, and no failure tone already playing, a tone is queued on the tone thread.
        if (isCurrentCall && !established) {
            if (call.isIncoming())
                stopRingtone();
            else
                stopRingbackTone();

            if (callFinishedReasonCode >= 400 && tonePlayer == null) {
                tonePlayerHandler.post(() -> {
                    tonePlayer = new RingbackTonePlayer();
                    // Code 486 plays the Busy tone, and any other code of 400 or more plays
                    // Congestion. The tone thread waits up to 2500 ms on this object's monitor,
                    // then stops the tone and clears the field.
                    tonePlayer.playRingbackTone(callFinishedReasonCode == 486 ? RingbackTonePlayer.ToneType.Busy : RingbackTonePlayer.ToneType.Congestion);
                    synchronized (CallManager.this) {
                        try {
                            CallManager.this.wait(2500);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    tonePlayer.stopRingbackTone();
                    tonePlayer = null;
                });
            }
        }

        if (!finishedByUser) {
            // History uses the remote URI for meetme calls and for calls with no assigned chat;
            // otherwise it uses the chat ID string.
            String remoteName = (call.getCommunicator().isMeetme() ||
                                 (call.getAssignedChatId() == null)) ? call.getRemoteUri() :
                                                                       call.getAssignedChatId().toString();

            addHistoryEntry(remoteName, call.isIncoming(), call.getOtherParties(), new Date(call.getCreatedTime()), call.getCallConnectedTime(),
                            established, call.isConference(), call.getAssignedChatId(), call.getCommunicator());
        }

        // Forwarded with a null CallInfo while the call is still listed, because forwardCallEvent
        // finds it by ID.
        forwardCallEvent(cid, null, CallEvent.CallFinished);
        int i = 0;
        for (; i < calls.size(); ++i) {
            if (calls.get(i).getId().equals(cid)) {
                Log.d(TAG, "Call with id " + cid + " has been removed");
                calls.remove(i);
                break;
            }
        }

        ParticipantManager.getInstance().participantInfoMapsByCallId.remove(cid);
        ParticipantManager.getInstance().desktopSharingParticipantInfoMapsByCallId.remove(cid);

        // If there is no meetme call left, put the meetme communicator in background or abort it
        if (call.isMeetme()) {
            // Only when no other meetme call remains: the meetme communicator goes to the
            // background if the main communicator is logged in, and is aborted otherwise.
            boolean meetmeCallInProgress = false;
            for (Call c : calls) {
                if (c.isMeetme()) {
                    meetmeCallInProgress = true;
                    break;
                }
            }
            if (!meetmeCallInProgress) {
                if(CommunicatorManager.getInstance().getCommunicator().getState().isLoggedIn()) {
                    CommunicatorManager.getInstance().getMeetmeCommunicator().getCommunicator().setAppInBackground(true);
                }
                else {
                    CommunicatorManager.getInstance().getMeetmeCommunicator().abort();
                }
            }

            // This event indicates the meetme activities that a meetme call finished.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.meetme.call.changed"));
        }

        // With no calls left, audio is reset and the loudspeaker is switched off on the tone
        // thread. The task posted next runs after that and restores Bluetooth output when a device
        // is active.
        boolean noMoreCalls = calls.isEmpty();
        if (noMoreCalls) {
            onAudioDisabled(null);
            tonePlayerHandler.post(() -> {
                if (isBluetoothDeviceActive()) {
                    audioManager.setAudioOutputMode(AudioManager.AudioOutputMode.Bluetooth);
                }
            });
        }

        // If the finished call was current, the first remaining listed call becomes current, with
        // no hold change here, or the ID becomes null. In the other branches the ongoing
        // notification is refreshed for the unchanged current call, or cancelled with the call
        // service when no call is left.
        if (isCurrentCall) {
            String nextId = noMoreCalls ? null : calls.get(0).getId();
            if (nextId == null) {
                callNotif.cancel();
                CallServiceHandler.getInstance().stop(context);
            } else {
                Call nextCall = getCall(nextId);
                showNotification(callNotif, Activity.class, nextCall.getActiveRemoteNameAndAvatar());
            }

            setCurrentCallId(nextId);
        } else if (!noMoreCalls) {
            showNotification(callNotif, Activity.class, getCurrentCall().getActiveRemoteNameAndAvatar());
        } else {
            callNotif.cancel();
            CallServiceHandler.getInstance().stop(context);
        }

        CommunicatorManager.getInstance().appActivityUpdated();
    }

    /**
     * Relies on the State declaration order: true when some call is at or after Established and
     * before Finished.
     */
    public boolean isInCall() {
        for (Call c : calls) {
            if (c.getState().compareTo(State.Established) >= 0 && c.getState().compareTo(State.Finished) < 0)
                return true;
        }

        return false;
    }

    /**
     * Static, taking its dependencies as arguments. Title and actions are added later by
     * setIncomingNotificationAsEarly.
     */
    @NonNull
    public static SimpleNotification createIncomingCallNotif(NotificationManager notificationManager, Context context) {
        SimpleNotification notif = notificationManager.createSimpleNotification(R.id.notification_id_incoming_call, NOTIF_CHANNEL_ID_INCOMING_CALL);
        notif.setSmallIcon(R.drawable.call_thick_white);
        notif.setOngoingEvent();
        notif.setCategory(Notification.CATEGORY_CALL);
        return notif;
    }

    /**
     * Early mode shows the early title with no actions. Full mode shows the incoming title and
     * adds the decline and accept broadcasts in that order, so accept is action index 1. Both
     * modes set the full-screen intent that opens the incoming call screen.
     */
    public void setIncomingNotificationAsEarly(boolean isEarly) {
        if(isEarly) {
            incomingCallNotif.setTitle(R.string.notification_early_incoming_call_title);
            incomingCallNotif.clearActions();
            incomingCallNotif.setSmallIcon(R.drawable.call_thick_white);
        } else {
            incomingCallNotif.setSmallIcon(R.drawable.call_thick_white);
            incomingCallNotif.setTitle(R.string.notification_incoming_call_title);
            Intent rejectCallIntent = new Intent("action.finish.current.call");
            // The decline intent is limited to this package only from Android U on; the accept
            // intent has no package set.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                rejectCallIntent.setPackage(context.getPackageName());
            }
            incomingCallNotif.addAction(R.drawable.call_reject_no_ring_lined,
                    context.getString(R.string.notification_decline_call),
                    PendingIntent.getBroadcast(context, Events.REQUEST_CODE_ACTIVE_CALL, rejectCallIntent, PendingIntentHelper.getFlagsImmutable(0)));
            incomingCallNotif.addAction(R.drawable.call_thick_white, context.getString(R.string.notification_accept_call),
                    PendingIntent.getBroadcast(context, Events.REQUEST_CODE_ACTIVE_CALL, new Intent("action.accept.current.call"), PendingIntentHelper.getFlagsImmutable(0)));
        }
        incomingCallNotif.setFullscreenIntent(getIncomingCallActivityOpenerIntent(context));
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public RingtonePlayer getRingtonePlayer() {
        return ringtonePlayer;
    }

    /**
     * FLAG_ONE_SHOT lets this full-screen intent fire only once.
     */
    public static PendingIntent getIncomingCallActivityOpenerIntent(Context context) {
        return PendingIntent.getActivity(
                context,
                Events.REQUEST_CODE_ACTIVE_CALL,
                new Intent(context, com.prirodor.communicator.ui.incomingcall.Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntentHelper.getFlagsImmutable(PendingIntent.FLAG_ONE_SHOT));
    }

    public boolean shouldStopRinging() {
        return shouldStopRinging;
    }

    public void setShouldStopRinging(boolean value) {
        this.shouldStopRinging = value;
    }

    /**
     * A conference call matches when configName equals its other party or remote URI as text.
     * Other calls decide through isSameRemote.
     */
    private Call getCallWithRemote(String configName) {
        for (Call call : calls) {
            if(call.isConference()) {
                if(configName.equals(call.getOtherParty()) || configName.equals(call.getRemoteUri())) {
                    return call;
                }
            }
            else if(call.isSameRemote(configName)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Does nothing a second time until onAudioDisabled runs. When the saved output is the internal
     * speaker, video switches to the loudspeaker and voice turns on proximity handling.
     */
    public void onAudioEnabled(boolean isVideo) {
        if (audioActive)
            return;

        audioActive = true;
        proximityManager.acquire();

        // Initialize the internal speaker mode or set the audio output to internal speaker if it was initially set.
        if (getAudioOutputMode() == AudioManager.AudioOutputMode.InternalSpeaker) {
            if (isVideo) {
                setAudioOutputMode(AudioManager.AudioOutputMode.Loudspeaker);
            } else {
                proximityManager.setInternalSpeakerActive(true);
            }
        }
        else {
            proximityManager.setInternalSpeakerActive(false);
        }
    }

    /**
     * Does nothing while any call other than exceptCall still has audio; pass null to consider
     * every call.
     */
    public void onAudioDisabled(Call exceptCall) {
        for (Call call : calls) {
            if (call != exceptCall && call.hasAudio())
                return;
        }

        audioManager.resetAudio();
        proximityManager.release();
        audioActive = false;
        tonePlayerHandler.post(() -> audioManager.setLoudspeakerActive(false));
    }

    @Override
    public void conferenceRoomEventReceived(ChatID conferenceChatId, ConferenceControlMessage controlMessage, Communicator communicator) {
        boolean muteMic;
        ConferenceControlMessage.Type type = controlMessage.getM_type();
        if (type == ConferenceControlMessage.Type.Mute)
            muteMic = true;
        else if (type == ConferenceControlMessage.Type.Unmute)
            muteMic = false;
        else
            return;

        Call currentCall = getCurrentCall();
        if (currentCall == null) return;

        for (int i = 0; i < controlMessage.getM_targets().size(); ++i) {
            if (controlMessage.getM_targets().get(i).equals(currentCall.getOwnUri())) {
                if(conferenceChatId.equals(currentCall.getAssignedChatId())) {
                    currentCall.muteMicrophone(muteMic, false);
                }
                break;
            }
        }
    }

    public Call getAssignedCall(ChatID chatID) {
        for (Call call : calls) {
            if(chatID.equals(call.getAssignedChatId())) {
                return call;
            }
        }
        return null;
    }

    /**
     * Records an invitation refused before it was listed as a missed incoming history entry, with
     * the remote user as the only party. Conference and group chat come from the invitation, where
     * an empty string means none.
     */
    private void dismissEarlyCallNotificationAndCreateHistoryEvent(String remoteUsername, CallInfo callInfo, Communicator communicator) {
        dismissEarlyCallNotification();

        Set<String> otherParties = new HashSet<>(Collections.singletonList(remoteUsername));
        addHistoryEntry(remoteUsername, true, otherParties, new Date(System.currentTimeMillis()), null,
                false, !callInfo.getM_conferenceIdentity().isEmpty(),
                callInfo.getM_groupChatId().isEmpty() ? null : new ChatID (callInfo.getM_groupChatId()), communicator);
    }

    /**
     * Does nothing while a ringing call is shown, so refusing a second invitation leaves the first
     * call's notification in place. Otherwise it clears the early notification and service, and
     * broadcasts a finished early state.
     */
    private void dismissEarlyCallNotification() {
        if(incomingRingingCallId != null) {
            return;
        }

        this.shouldStopRinging = true;

        Log.d(TAG, "Dismiss early incoming call notification");
        IncomingCallServiceHandler.getInstance(context).stop(context);
        incomingCallNotif.cancel();
        Intent intent = new Intent("event.call.state.changed")
                .putExtra("state", State.Finished.ordinal())
                .putExtra("early", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        CommunicatorManager.getInstance().appActivityUpdated();
    }

    /**
     * Restarts the looping alert from scratch. A player that fails to start is released, and the
     * field is left null.
     */
    private void playNoRemoteAudioNotificationSound() {
        stopNoRemoteAudioNotificationSound();

        noRemoteAudioPlayer = MediaPlayer.create(context, R.raw.no_remote_audio);
        try {
            noRemoteAudioPlayer.setLooping(true);
            noRemoteAudioPlayer.start();
            Log.d(TAG, "Started no remote audio notification sound");
        } catch (IllegalStateException e) {
            noRemoteAudioPlayer.reset();
            noRemoteAudioPlayer.release();
            noRemoteAudioPlayer = null;

            Log.e(TAG, "Could not start no remote audio notification sound");
        }
    }

    /**
     * stop() is called only while playing; then the player is reset and released. Nulling the
     * field turns repeated calls into no-ops.
     */
    private void stopNoRemoteAudioNotificationSound() {
        if (noRemoteAudioPlayer == null)
            return;

        Log.d(TAG, "Stopping no remote audio notification sound");

        if (noRemoteAudioPlayer.isPlaying()) {
            try {
                noRemoteAudioPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "Could not stop no remote audio notification sound, stop() called in illegal state");
            }
        }

        noRemoteAudioPlayer.reset();
        noRemoteAudioPlayer.release();
        noRemoteAudioPlayer = null;
    }

    /**
     * Clears the ringing ID and the waiting tone for that call, stops the incoming service and
     * notification, and marks ringing to stop.
     */
    private void cancelIncomingCallNotification(Call call) {
        stopCallWaitingToneFor(call.getId());

        // in case the user already answered the call or the call was
        // cancelled, we cancel the notification
        incomingRingingCallId = null;
        Log.d(TAG, "Cancel incomingcall notification");
        IncomingCallServiceHandler.getInstance(context).stop(context);
        incomingCallNotif.cancel();
        this.shouldStopRinging = true;
    }

    /**
     * Handles the notification actions. Finish rejects the ringing call if there is one, otherwise
     * it ends the current call with the default reason. A call receiving a desktop share only
     * drops its audio channel.
     */
    private class GlobalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.finish.current.call")) {
                Call call = getIncomingRingingCall();
                EFinishReason finishReason = EFinishReason.EVRejectedByUser;
                if (call == null) {
                    call = getCurrentCall();
                    finishReason = EFinishReason.EVDefaultReason;
                }

                // Stop playing the no remote audio tone upon pressing the "reject the call" button.
                stopNoRemoteAudioNotificationSound();

                if (call != null) {
                    if (call.isReceivingDesktopShare()) {
                        Log.d(TAG, "Rejecting audio call.");


                        call.closeAudio();
                        cancelIncomingCallNotification(call);
                    }
                    else {
                        Log.d(TAG, "Finishing call. Reason: " + finishReason.toString());
                        call.finish(finishReason);
                    }
                }
            }
            else if (action.equals("action.accept.current.call")) {
                // Accept acts only while a call is ringing. The call activity opens even when
                // acceptCall has parked itself waiting for permissions.
                Call call = getIncomingRingingCall();
                if (call != null) {
                    Log.d(TAG, "Accepting call");
                    acceptCall();
                    startCallActivity(call.getId(), false, true, null);
                }
            }
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            switch (action) {
                case "action.accept.channel":
                case "action.reject.channel": {
                    // Accept adds audio before the session update, while reject only updates the
                    // session. Only the audio channel type is handled, and an exception is taken
                    // to mean the call already ended.
                    Call call = getCall(intent.getStringExtra("call_id"));
                    if (call != null) {
                        String type = intent.getStringExtra("channel");
                        switch (type) {
                            case "audio":
                                try {
                                    if (action.equals("action.accept.channel")) {
                                        call.getCommunicator().getCommunicator().addAudio(call.getId());
                                    }
                                    call.getCommunicator().getCommunicator().updateSession(call.getId());
                                } catch (Exception e) {
                                    Log.d(TAG, "Call has already been finished: " + call.getId());
                                }
                                break;
                        }
                    }
                    break;
                }
                case "action.clear.missed.notifs":
                    if (intent.hasExtra("remote_party")) {
                        String remote = intent.getStringExtra("remote_party");
                        clearMissedNotification(remote);
                    } else {
                        clearMissedNotification();
                    }
                    break;
                case "event.bluetooth.finish.call":
                    Call call = getCurrentCall();
                    if(call != null) {
                        call.finish(EFinishReason.EVDefaultReason);
                    }

                    // After the hang-up, output goes to Bluetooth if any call is still listed or
                    // starting.
                    if(hasCall()) {
                        setAudioOutputMode(AudioManager.AudioOutputMode.Bluetooth);
                    }
                    break;
                case "event.addressbook.changed": // This event arrives when a new entry added, removed or changed int the android device phone book
                    missedNotif.updateAddressBookEntries(addressBookManager);

                    Communicator communicator = CommunicatorManager.getInstance().getCommunicator();
                    ChatNotification chatNotification = communicator.getChatNotifications();
                    if(chatNotification != null) {
                        chatNotification.updateAddressBookEntries(addressBookManager);
                    }

                    // The incoming notification is refreshed so the caller's new contact name and
                    // photo appear while it rings.
                    Call incomingCall = getIncomingRingingCall();
                    if (incomingCall == null) {
                        return;
                    }
                    Log.d(TAG, "Update incomingcall notification as address book is changed");
                    updateNotification(incomingCallNotif, incomingCall.getRemoteNameAndAvatar());

            }
        }
    }

}
