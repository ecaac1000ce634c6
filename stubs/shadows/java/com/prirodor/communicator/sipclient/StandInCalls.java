/*
 * Stand-in for the calls of the native SIP library (libsipclientwrapper) and of the telephony server behind it, with
 * no media: the server carries calls between a signed-in client and the server's other users, whom test code acts
 * as (the public static hooks), and keeps every user's call history, which a client downloads when it signs in.
 * Callbacks reach the app's CommunicatorUser on the calling thread, as in StandInCommunicator; an incoming call
 * comes as the push message, handed to the app's FCM service as FCM would, then the invitation with its branch id.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.sipclient.NativeHeap.NativeObject;
import com.prirodor.communicator.sipclient.StandInServer.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class StandInCalls {

    /** A call between a signed-in client and one of the server's users (or its voicemail or a parking slot). */
    static final class Call {
        final String callId = UUID.randomUUID().toString();
        final StandInCommunicator client;
        final User local;
        /** The server user at the other end; null for voicemail. */
        User peer;
        /** The further users of a conference. */
        final List<User> others = new ArrayList<>();
        /** The members that a group call rings still. */
        final List<User> rung = new ArrayList<>();
        final boolean incoming;
        final NativeObject info = new NativeObject("CallInfo");
        final Date created = new Date();
        Date connected;
        boolean audio;
        boolean video;
        /** Whether the client shares its screen, which the peer gets as a desktop-share stream. */
        boolean screenShare;
        /** The SSRC of the desktop-share stream of the peer's shared screen; 0 while it shares none. */
        long peerScreenShare;
        boolean offered;
        boolean localHold;
        boolean remoteHold;
        boolean muted;
        /** The tones the other end has heard. */
        final StringBuilder tones = new StringBuilder();

        Call(StandInCommunicator client, User peer, String remoteUri, boolean incoming) {
            this.client = client;
            this.local = client == null ? null : client.account();
            this.peer = peer;
            this.incoming = incoming;
            info.fields.put("m_callId", callId);
            info.fields.put("m_remote", remoteUri);
            info.fields.put("m_displayName", peer == null ? "" : peer.name);
            info.fields.put("m_incoming", incoming);
            info.fields.put("m_state", CallInfo.CallState.Created.swigValue());
        }
    }

    private static final String VOICEMAIL_NUMBER = "voicemail";
    private static final Map<String, Call> calls = new LinkedHashMap<>();
    /** The users parked in each parking slot. */
    private static final Map<String, User> parked = new HashMap<>();
    /** Each user's call history, oldest first. */
    private static final Map<String, List<NativeObject>> histories = new HashMap<>();
    private static final Map<String, Boolean> messageWaiting = new HashMap<>();
    /** The calls ringing at a user with no signed-in client, as caller and callee, which its pickup group may pick up. */
    private static final List<User[]> ringingInGroup = new ArrayList<>();
    /** The calls of users on devices with no client here, as user and remote, which the user's clients may pull. */
    private static final List<User[]> onOtherDevices = new ArrayList<>();
    /** Whom each user talks with since a client transferred them to each other. */
    private static final Map<String, String> transferred = new HashMap<>();

    private StandInCalls() {
    }

    /** Forgets every call, parked call and history, as the server starts afresh. */
    static synchronized void reset() {
        calls.clear();
        parked.clear();
        histories.clear();
        messageWaiting.clear();
        transferred.clear();
        ringingInGroup.clear();
        onOtherDevices.clear();
    }

    // ---- hooks for test code, acting as the server's other users ----

    /**
     * The user fromNumber calls toNumber: each signed-in client of toNumber gets the push message and then the
     * invitation; with none, the call rings on at the server while a client of toNumber's pickup group is signed in
     * (which is told), else it is missed at once. Returns the push's branch id.
     */
    public static String call(String fromNumber, String toNumber, boolean video) {
        User caller = StandInServer.user(fromNumber);
        User callee = StandInServer.user(toNumber);
        String branchId = StandInPush.newBranchId();
        List<StandInCommunicator> clients = StandInServer.clientsOfUser(callee);
        if (clients.isEmpty() && !pickupGroupClients(callee).isEmpty()) {
            synchronized (StandInCalls.class) {
                ringingInGroup.add(new User[] {caller, callee});
            }
            notifyPickupGroup(callee);
            return branchId;
        }
        if (clients.isEmpty()) {
            record(callee, caller, Direction.Missed, new Date(), 0, video);
            record(caller, callee, Direction.Outgoing, new Date(), 0, video);
            return branchId;
        }
        for (StandInCommunicator client : clients) {
            Call call = new Call(client, caller, caller.uri(), true);
            call.video = video;
            call.info.fields.put("m_branchId", branchId);
            call.info.fields.put("m_lastAudioDirection", MediaDirection.SendRecv.swigValue());
            call.info.fields.put("m_lastVideoDirection", (video ? MediaDirection.SendRecv : MediaDirection.Inactive)
                    .swigValue());
            synchronized (StandInCalls.class) {
                calls.put(call.callId, call);
            }
            StandInPush.deliver("INVITE;" + branchId + ";" + caller.uri() + ";1");
            fire(call, CallEvent.CallInvitationReceived);
        }
        return branchId;
    }

    /** The user of the given number talks with remoteNumber on another device; its clients are told and may pull it. */
    public static void callOnOtherDevice(String number, String remoteNumber) {
        User user = StandInServer.user(number);
        synchronized (StandInCalls.class) {
            onOtherDevices.add(new User[] {user, StandInServer.user(remoteNumber)});
        }
        notifyOwnDialogs(user);
    }

    /** The user of the given number answers the call ringing at it. */
    public static void answer(String number) {
        Call call = callOf(number);
        if (call != null && call.rung.remove(StandInServer.user(number))) {
            call.others.add(StandInServer.user(number));
            call.info.fields.put("m_conferenceParties", parties(call.local, call.others));
            fire(call, CallEvent.CallOfferAnswerChanged);
            return;
        }
        if (call == null || call.incoming || call.connected != null) {
            throw new IllegalStateException("No call rings at " + number);
        }
        connect(call);
    }

    /** The user of the given number hangs up its call with the signed-in client (unanswered: the call is missed). */
    public static void hangUp(String number) {
        Call call = callOf(number);
        if (call == null) {
            throw new IllegalStateException(number + " has no call");
        }
        end(call, 0);
    }

    /** The user of the given number holds (or retrieves) its call with the signed-in client. */
    public static void hold(String number, boolean hold) {
        Call call = callOf(number);
        call.remoteHold = hold;
        call.info.fields.put("m_state", stateOf(call.localHold, hold).swigValue());
        fire(call, hold ? CallEvent.CallHeldByRemoteParty : CallEvent.CallRetrievedByRemoteParty);
    }

    /** The user of the given number shares its screen (or stops) on its call with the signed-in client. */
    public static void shareScreen(String number, boolean share) {
        Call call = callOf(number);
        call.peerScreenShare = share ? ThreadLocalRandom.current().nextLong(1, 1L << 32) : 0;
        setDirections(call);
        call.info.fields.put("m_offerAnswerState", CallInfo.OfferAnswerState.AnswerSent.swigValue());
        fire(call, CallEvent.CallOfferAnswerChanged);
    }

    /** Whether the user of the given number is connected to the signed-in client and hears it (not held, not muted). */
    public static synchronized boolean hears(String number) {
        Call call = callOf(number);
        return call != null && call.connected != null && call.audio && !call.localHold && !call.muted;
    }

    /** Whether the user of the given number gets the signed-in client's shared screen as a desktop-share stream. */
    public static synchronized boolean receivesDesktopShare(String number) {
        Call call = callOf(number);
        return call != null && call.connected != null
                && ((int) call.info.fields.get("m_agreedScreenShareDirection") & MediaDirection.Send.swigValue()) != 0;
    }

    /** Whether the user of the given number has a call with a signed-in client, ringing or connected. */
    public static synchronized boolean inCall(String number) {
        return callOf(number) != null;
    }

    /** The DTMF tones the user of the given number has heard on its call. */
    public static synchronized String tonesHeard(String number) {
        Call call = callOf(number);
        return call == null ? "" : call.tones.toString();
    }

    /** The user that the user of the given number talks with since a client transferred them, or null. */
    public static synchronized String talksWith(String number) {
        return transferred.get(number);
    }

    /** The user parked in the slot, or null. */
    public static synchronized String parkedIn(String slot) {
        User user = parked.get(slot);
        return user == null ? null : user.number;
    }

    /** A new voicemail message for the user of the given number (or all heard): its clients are told. */
    public static void leaveVoiceMail(String number, boolean waiting) {
        User user = StandInServer.user(number);
        synchronized (StandInCalls.class) {
            messageWaiting.put(number, waiting);
        }
        for (StandInCommunicator client : StandInServer.clientsOfUser(user)) {
            voiceMailInfo(client, user);
        }
    }

    private static synchronized Call callOf(String number) {
        for (Call call : calls.values()) {
            if (call.peer != null && call.peer.number.equals(number)
                    || call.others.stream().anyMatch(other -> other.number.equals(number))
                    || call.rung.stream().anyMatch(member -> member.number.equals(number))) {
                return call;
            }
        }
        return null;
    }

    // ---- what the server sends a client after its sign-in ----

    /** The user's call history as the server keeps it. */
    static synchronized NativeObject callHistory(User user) {
        NativeObject history = new NativeObject("CallHistory");
        history.items.addAll(histories.getOrDefault(user.number, new ArrayList<>()));
        return history;
    }

    static void voiceMailInfo(StandInCommunicator client, User user) {
        NativeObject info = new NativeObject("VoiceMailInfo");
        synchronized (StandInCalls.class) {
            info.fields.put("m_messageWaiting", messageWaiting.getOrDefault(user.number, false));
        }
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_voiceMailInfoReceived(
                client.user, handles[0]), info);
    }

    // ---- the engine's calls ----

    /** A new outgoing call to remote (sip:number@domain or number); it goes out with the first session update. */
    static String createCall(StandInCommunicator client, String remote) throws SipClientNotInitializedException {
        requireSignedIn(client);
        User peer = StandInServer.user(numberOf(remote));
        Call call = new Call(client, peer, peer == null ? remote : peer.uri(), false);
        synchronized (StandInCalls.class) {
            calls.put(call.callId, call);
        }
        return call.callId;
    }

    /**
     * A conference of the group chat's members on the server, which the client dials with the first session update: it
     * answers at once, with the client's user as its party, and rings the other members, each joining as it answers.
     */
    static String createGroupCall(StandInCommunicator client, String chatId) throws SipClientNotInitializedException {
        requireSignedIn(client);
        String room = "sip:conference-" + UUID.randomUUID() + "@" + StandInServer.domain();
        Call call = new Call(client, null, room, false);
        for (String number : StandInChats.participants(call.local.number, chatId)) {
            if (!number.equals(call.local.number)) {
                call.rung.add(StandInServer.user(number));
            }
        }
        call.audio = true;
        call.info.fields.put("m_conferenceIdentity", room);
        call.info.fields.put("m_groupChatId", chatId);
        call.info.fields.put("m_conferenceParties", parties(call.local, call.others));
        synchronized (StandInCalls.class) {
            calls.put(call.callId, call);
        }
        return call.callId;
    }

    /** A conference control muted or unmuted the user in the group chat's conference: the others hear it or not. */
    static synchronized void muteInConference(String groupChatId, String uri, boolean mute) {
        for (Call call : calls.values()) {
            if (groupChatId.equals(call.info.fields.get("m_groupChatId")) && call.local.uri().equals(uri)) {
                call.muted = mute;
            }
        }
    }

    static String callVoiceMail(StandInCommunicator client) {
        return answeredAtOnce(new Call(client, null, "sip:" + VOICEMAIL_NUMBER + "@" + StandInServer.domain(), false));
    }

    /**
     * Connects the client to the remote of the dialog in the dialog state: the caller of a call ringing in its pickup
     * group, or the remote of its user's own call on another device (pull), who is waiting and so answers at once.
     */
    static String pickupCall(StandInCommunicator client, NativeObject dialogState) {
        boolean pull = Boolean.TRUE.equals(dialogState.fields.get("m_outgoing"));
        List<User[]> dialogs = pull ? onOtherDevices : ringingInGroup;
        User[] found = null;
        synchronized (StandInCalls.class) {
            for (User[] candidate : dialogs) {
                if (candidate[0].uri().equals(dialogState.fields.get("m_callerNum"))
                        && candidate[1].uri().equals(dialogState.fields.get("m_calledNum"))) {
                    found = candidate;
                }
            }
            dialogs.remove(found);
        }
        if (found == null) {
            return "";
        }
        User remote = pull ? found[1] : found[0];
        if (pull) {
            notifyOwnDialogs(found[0]);
        } else {
            notifyPickupGroup(found[1]);
        }
        Call call = new Call(client, remote, remote.uri(), false);
        call.offered = true;
        return answeredAtOnce(call);
    }

    /** The signed-in clients of the other users of the user's pickup group, which is the user's company. */
    private static List<StandInCommunicator> pickupGroupClients(User user) {
        List<StandInCommunicator> result = new ArrayList<>();
        for (StandInCommunicator client : StandInServer.signedInClients()) {
            User member = client.account();
            if (member != null && member != user && member.company.equals(user.company)) {
                result.add(client);
            }
        }
        return result;
    }

    /** Tells the pickup group of the user which calls ring in the group now. */
    private static void notifyPickupGroup(User user) {
        NativeObject states = new NativeObject("DialogStates");
        synchronized (StandInCalls.class) {
            for (User[] ringing : ringingInGroup) {
                if (ringing[1].company.equals(user.company)) {
                    states.items.add(dialogState(ringing[0], ringing[1], DialogState.EventState.Early, false));
                }
            }
        }
        for (StandInCommunicator client : pickupGroupClients(user)) {
            StandInCommunicator.lend(handles -> SipClientWrapperJNI
                    .SwigDirector_CommunicatorUser_notifyPickupGroupDialogStates(client.user, handles[0]), states);
        }
    }

    /** Tells the user's clients which calls the user has on other devices now. */
    private static void notifyOwnDialogs(User user) {
        NativeObject states = new NativeObject("DialogStates");
        synchronized (StandInCalls.class) {
            for (User[] own : onOtherDevices) {
                if (own[0] == user) {
                    states.items.add(dialogState(own[0], own[1], DialogState.EventState.Confirmed, true));
                }
            }
        }
        for (StandInCommunicator client : StandInServer.clientsOfUser(user)) {
            StandInCommunicator.lend(handles -> SipClientWrapperJNI
                    .SwigDirector_CommunicatorUser_notifyOwnDialogStates(client.user, handles[0]), states);
        }
    }

    private static NativeObject dialogState(User caller, User called, DialogState.EventState eventState,
            boolean outgoing) {
        NativeObject state = new NativeObject("DialogState");
        state.fields.put("m_state", eventState.swigValue());
        state.fields.put("m_outgoing", outgoing);
        state.fields.put("m_callerNum", caller.uri());
        state.fields.put("m_calledNum", called.uri());
        return state;
    }

    /** Connects the client to the user parked in the slot, who is waiting and so answers at once. */
    static String unparkCall(StandInCommunicator client, String slot) throws NoSuchCallException {
        User user;
        synchronized (StandInCalls.class) {
            user = parked.remove(slot);
        }
        if (user == null) {
            throw new NoSuchCallException("Nothing is parked in " + slot);
        }
        return answeredAtOnce(new Call(client, user, user.uri(), false));
    }

    /** A call whose far end, a server service or a waiting user, answers as soon as it is reached. */
    private static String answeredAtOnce(Call call) {
        call.audio = true;
        synchronized (StandInCalls.class) {
            calls.put(call.callId, call);
        }
        fire(call, CallEvent.CallWaitingForTrying);
        connect(call);
        return call.callId;
    }

    static void addAudio(String callId, boolean add) throws NoSuchCallException {
        call(callId).audio = add;
    }

    static void addVideo(String callId, VideoCapturerType type, boolean add) throws NoSuchCallException {
        Call call = call(callId);
        if (type == VideoCapturerType.Camera) {
            call.video = add;
        } else {
            call.screenShare = add;
        }
    }

    /**
     * Sends the call's offer: the first one dials the remote, which rings, or fails with 404 where the server knows no
     * such user; a later one renegotiates the media.
     */
    static void updateSession(String callId) throws NoSuchCallException {
        Call call = call(callId);
        setDirections(call);
        if (call.incoming || call.offered) {
            if (call.connected != null) {
                call.info.fields.put("m_offerAnswerState", CallInfo.OfferAnswerState.AnswerReceived.swigValue());
                fire(call, CallEvent.CallOfferAnswerChanged);
            }
            return;
        }
        call.offered = true;
        call.info.fields.put("m_state", CallInfo.CallState.WaitingForTrying.swigValue());
        call.info.fields.put("m_offerAnswerState", CallInfo.OfferAnswerState.OfferSent.swigValue());
        fire(call, CallEvent.CallWaitingForTrying);
        if (call.peer == null && (call.info.fields.containsKey("m_groupChatId") || StandInMeetings.enter(call))) {
            fire(call, CallEvent.CallConferenceStarted);
            connect(call);
            return;
        }
        if (call.peer == null) {
            end(call, 404);
            return;
        }
        call.info.fields.put("m_state", CallInfo.CallState.Ringing.swigValue());
        fire(call, CallEvent.CallRinging);
    }

    static void answerCall(String callId) throws NoSuchCallException {
        Call call = call(callId);
        call.audio = true;
        connect(call);
    }

    static void ringing(String callId) throws NoSuchCallException {
        call(callId).info.fields.put("m_state", CallInfo.CallState.Ringing.swigValue());
    }

    static void queued(String callId) throws NoSuchCallException {
        call(callId).info.fields.put("m_state", CallInfo.CallState.Queued.swigValue());
    }

    /** Ends the call from the client's side; the app has cleaned up already, so no event comes back. */
    static void finishCall(String callId) throws NoSuchCallException {
        Call call = call(callId);
        close(call);
    }

    static void holdCall(String callId, boolean hold) throws NoSuchCallException {
        Call call = call(callId);
        call.localHold = hold;
        call.info.fields.put("m_state", stateOf(hold, call.remoteHold).swigValue());
        fire(call, hold ? CallEvent.CallHeld : CallEvent.CallRetrieved);
    }

    static void muteCall(String callId, boolean mute) throws NoSuchCallException {
        call(callId).muted = mute;
    }

    static void startDtmf(String callId, char tone) throws NoSuchCallException {
        Call call = call(callId);
        synchronized (StandInCalls.class) {
            call.tones.append(tone);
        }
    }

    /** Connects the remote of the first call to that of the second; the client leaves both. */
    static void attendedTransfer(String callId, String targetCallId) throws NoSuchCallException {
        Call transferred = call(callId);
        Call target = call(targetCallId);
        synchronized (StandInCalls.class) {
            StandInCalls.transferred.put(transferred.peer.number, target.peer.number);
            StandInCalls.transferred.put(target.peer.number, transferred.peer.number);
        }
        fire(transferred, CallEvent.CallTransferred);
        end(transferred, 0);
        end(target, 0);
    }

    /**
     * Joins the remotes of two calls in a conference on the server, which becomes the client's new call; the two
     * calls end as completed elsewhere (200).
     */
    static String join(StandInCommunicator client, String callId, String otherCallId) throws NoSuchCallException {
        Call first = call(callId);
        Call second = call(otherCallId);
        String room = "sip:conference-" + first.callId + "@" + StandInServer.domain();
        Call conference = new Call(client, first.peer, room, false);
        conference.others.add(second.peer);
        conference.audio = true;
        conference.offered = true;
        conference.info.fields.put("m_conferenceIdentity", room);
        conference.info.fields.put("m_conferenceParties", parties(first.peer, List.of(second.peer)));
        synchronized (StandInCalls.class) {
            calls.remove(first.callId);
            calls.remove(second.callId);
            calls.put(conference.callId, conference);
        }
        for (Call joined : new Call[] {first, second}) {
            joined.info.fields.put("m_state", CallInfo.CallState.DisconnectedByRemote.swigValue());
            joined.info.fields.put("m_reason", 200);
            fire(joined, CallEvent.CallFinished);
        }
        fire(conference, CallEvent.CallConferenceStarted);
        connect(conference);
        return conference.callId;
    }

    /** The parties of a conference of the first user and the others. */
    private static NativeObject parties(User first, List<User> others) {
        NativeObject parties = new NativeObject("ConferenceParties");
        List<User> present = new ArrayList<>(List.of(first));
        present.addAll(others);
        for (User party : present) {
            NativeObject conferenceParty = new NativeObject("ConferenceParty");
            conferenceParty.fields.put("entity", party.uri());
            conferenceParty.fields.put("userName", party.name);
            parties.entries.put(String.valueOf(parties.entries.size()), conferenceParty);
        }
        return parties;
    }

    /** Parks the call's remote in the slot; the client leaves the call. */
    static void parkCall(String callId, String slot) throws NoSuchCallException {
        Call call = call(callId);
        synchronized (StandInCalls.class) {
            parked.put(slot, call.peer);
        }
        end(call, 0);
    }

    // ---- the call's course ----

    private static void connect(Call call) {
        call.connected = new Date();
        setDirections(call);
        call.info.fields.put("m_state", CallInfo.CallState.Connected.swigValue());
        call.info.fields.put("m_offerAnswerState", (call.incoming ? CallInfo.OfferAnswerState.AnswerSent
                : CallInfo.OfferAnswerState.AnswerReceived).swigValue());
        fire(call, CallEvent.CallOfferAnswerChanged);
        fire(call, CallEvent.CallEstablished);
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_audioReceived(call.client.user, call.callId);
    }

    private static void setDirections(Call call) {
        int audio = (call.audio ? MediaDirection.SendRecv : MediaDirection.Inactive).swigValue();
        int video = (call.video ? MediaDirection.SendRecv : MediaDirection.Inactive).swigValue();
        call.info.fields.put("m_lastAudioDirection", audio);
        call.info.fields.put("m_agreedAudioDirection", audio);
        call.info.fields.put("m_lastVideoDirection", video);
        call.info.fields.put("m_agreedVideoDirection", video);
        call.info.fields.put("m_wantSendVideo", call.video);
        // Directions are bits (Recv 1, Send 2): the client sends its shared screen and receives the peer's.
        call.info.fields.put("m_agreedScreenShareDirection", (call.screenShare ? MediaDirection.Send.swigValue() : 0)
                | (call.peerScreenShare != 0 ? MediaDirection.Recv.swigValue() : 0));
        call.info.fields.put("m_wantSendScreenShare", call.screenShare);
        NativeObject remoteVideos = new NativeObject("VideoInfos");
        if (call.peerScreenShare != 0) {
            NativeObject share = new NativeObject("VideoInfo");
            share.fields.put("m_ssrc", call.peerScreenShare);
            share.fields.put("m_type", VideoType.Screen.swigValue());
            remoteVideos.items.add(share);
        }
        call.info.fields.put("m_remoteVideoInfos", remoteVideos);
    }

    /** The call ends from the server's side with the release code (0 for a hang-up); the client is told. */
    private static void end(Call call, int releaseCode) {
        close(call);
        call.info.fields.put("m_state", CallInfo.CallState.DisconnectedByRemote.swigValue());
        call.info.fields.put("m_releaseCode", releaseCode);
        call.info.fields.put("m_reason", releaseCode);
        fire(call, CallEvent.CallFinished);
    }

    /** Takes the call off the server and writes it into both sides' histories. */
    private static void close(Call call) {
        synchronized (StandInCalls.class) {
            if (calls.remove(call.callId) == null) {
                return;
            }
        }
        StandInMeetings.leave(call);
        long length = call.connected == null ? 0 : (System.currentTimeMillis() - call.connected.getTime()) / 1000;
        if (call.peer == null || call.local == null) {
            return;
        }
        if (call.incoming) {
            record(call.local, call.peer, call.connected == null ? Direction.Missed : Direction.Incoming,
                    call.created, length, call.video);
            record(call.peer, call.local, Direction.Outgoing, call.created, length, call.video);
        } else {
            record(call.local, call.peer, Direction.Outgoing, call.created, length, call.video);
            record(call.peer, call.local, call.connected == null ? Direction.Missed : Direction.Incoming,
                    call.created, length, call.video);
        }
    }

    private static synchronized void record(User user, User remote, Direction direction, Date date, long length,
            boolean video) {
        NativeObject contact = new NativeObject("Contact");
        contact.fields.put("m_name", remote.name);
        contact.fields.put("m_number", remote.number);
        NativeObject item = new NativeObject("CallHistoryItem");
        item.fields.put("m_remote", contact);
        item.fields.put("m_localNumber", user.number);
        item.fields.put("m_direction", direction.swigValue());
        item.fields.put("m_type", CallType.P2P.swigValue());
        item.fields.put("m_mediaType", (video ? MediaType.Video : MediaType.Audio).swigValue());
        item.fields.put("m_date", new Date(date.getTime()));
        item.fields.put("m_length", length);
        histories.computeIfAbsent(user.number, number -> new ArrayList<>()).add(item);
    }

    private static CallInfo.CallState stateOf(boolean heldByLocal, boolean heldByRemote) {
        return heldByLocal && heldByRemote ? CallInfo.CallState.HeldByBoth : heldByLocal ? CallInfo.CallState.Held
                : heldByRemote ? CallInfo.CallState.HeldByRemote : CallInfo.CallState.Connected;
    }

    private static void fire(Call call, CallEvent event) {
        StandInCommunicator.lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_callEvent(
                call.client.user, handles[0], event.swigValue()), call.info);
    }

    private static synchronized Call call(String callId) throws NoSuchCallException {
        Call call = calls.get(callId);
        if (call == null) {
            throw new NoSuchCallException("No call " + callId);
        }
        return call;
    }

    private static void requireSignedIn(StandInCommunicator client) throws SipClientNotInitializedException {
        if (client.account() == null) {
            throw new SipClientNotInitializedException("The SIP client is not initialized");
        }
    }

    /** The number in sip:number@domain, number@domain or number. */
    private static String numberOf(String remote) {
        String number = remote.startsWith("sip:") ? remote.substring(4) : remote;
        int at = number.indexOf('@');
        return at < 0 ? number : number.substring(0, at);
    }
}
