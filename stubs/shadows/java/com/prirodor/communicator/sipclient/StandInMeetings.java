/*
 * Stand-in for the meeting rooms of the telephony server behind the native SIP library (libsipclientwrapper): test
 * code opens a room as its organiser would, with the server's users already in it, and invites guests, each by a
 * link. A guest's client (Communicator.enableCallWithoutLogin) is admitted by the invitation in its chat sync
 * settings, with no account, under the identity and name of its SIP settings; its call to the room (StandInCalls)
 * is answered at once by the room, which tells who is in it.
 */
package com.prirodor.communicator.sipclient;

import android.net.Uri;

import com.prirodor.communicator.sipclient.NativeHeap.NativeObject;
import com.prirodor.communicator.sipclient.StandInServer.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInMeetings {

    private static final class Room {
        final String uri;
        final String title;
        /** The participant ids invited as guests. */
        final Set<String> invitations = new HashSet<>();
        /** Who is in the room, as URI and display name, in the order they entered. */
        final Map<String, String> present = new LinkedHashMap<>();

        Room(String uri, String title) {
            this.uri = uri;
            this.title = title;
        }
    }

    private static final Map<String, Room> rooms = new LinkedHashMap<>();

    private StandInMeetings() {
    }

    static synchronized void reset() {
        rooms.clear();
    }

    // ---- hooks for test code, acting as a meeting's organiser ----

    /** Opens a meeting room with the title, where the server's users of the given numbers already are; its URI. */
    public static synchronized String openRoom(String title, String... numbersPresent) {
        Room room = new Room("sip:meeting-" + UUID.randomUUID().toString().substring(0, 8) + "@"
                + StandInServer.domain(), title);
        for (String number : numbersPresent) {
            User user = StandInServer.user(number);
            room.present.put(user.uri(), user.name);
        }
        rooms.put(room.uri, room);
        return room.uri;
    }

    /**
     * Invites a guest to the room: the link the server sends it, with the room's title (summary), the guest's SIP
     * identity (identifier) and the room to call, as user@domain, with the guest's participant id (target).
     */
    public static synchronized String invite(String roomUri) {
        Room room = rooms.get(roomUri);
        String participant = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        room.invitations.add(participant);
        return Uri.parse("https://" + StandInServer.domain() + "/meet").buildUpon()
                .appendQueryParameter("summary", room.title)
                .appendQueryParameter("identifier", "sip:" + participant + "@" + StandInServer.domain())
                .appendQueryParameter("target", room.uri.substring("sip:".length()) + ";participant=" + participant)
                .build().toString();
    }

    /** The display names of who is in the room now. */
    public static synchronized List<String> present(String roomUri) {
        return new ArrayList<>(rooms.get(roomUri).present.values());
    }

    // ---- the guest's client ----

    /**
     * Admits a guest's client whose chat sync settings carry an invitation to one of the rooms, and whose SIP settings
     * name this server's domain; the sign-in fails otherwise. The guest is known by the user part of its SIP identity
     * and by the display name of its SIP settings.
     */
    static void enableCallWithoutLogin(StandInCommunicator client, NativeObject sipSettings,
            NativeObject chatSyncSettings) {
        String participant = (String) chatSyncSettings.fields.getOrDefault("m_authUser", "");
        boolean invited = WebServiceAuthenticationMethod.Invitation.swigValue()
                == (Integer) chatSyncSettings.fields.getOrDefault("m_authenticationMethod", -1)
                && StandInServer.domain().equals(sipSettings.fields.get("m_domainName")) && isInvited(participant);
        if (!invited) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_loginFailed(client.user,
                    LoginFailure.InvalidCredentials.swigValue());
            return;
        }
        String identity = ((String) sipSettings.fields.getOrDefault("m_targetUri", "")).split(";")[0];
        String number = identity.replaceFirst("^sip:", "").split("@")[0];
        client.signIn(new User(new String[] {number,
                (String) sipSettings.fields.getOrDefault("m_displayName", ""), "", "", "", ""}));
    }

    private static synchronized boolean isInvited(String participant) {
        return rooms.values().stream().anyMatch(room -> room.invitations.contains(participant));
    }

    // ---- calls to a room (StandInCalls) ----

    /**
     * The call's offer reaches the room its remote names: the caller enters, and the call takes the room's identity,
     * title and who is in it. False where there is no such room.
     */
    static synchronized boolean enter(StandInCalls.Call call) {
        Room room = rooms.get(roomUriOf(call));
        if (room == null) {
            return false;
        }
        room.present.put(call.local.uri(), call.local.name);
        NativeObject parties = new NativeObject("ConferenceParties");
        room.present.forEach((uri, name) -> {
            NativeObject party = new NativeObject("ConferenceParty");
            party.fields.put("entity", uri);
            party.fields.put("userName", name);
            parties.entries.put(String.valueOf(parties.entries.size()), party);
        });
        call.info.fields.put("m_conferenceIdentity", room.uri);
        call.info.fields.put("m_displayName", room.title);
        call.info.fields.put("m_conferenceParties", parties);
        return true;
    }

    /** The caller of a call that ends leaves the room the call was in, if any. */
    static synchronized void leave(StandInCalls.Call call) {
        Room room = rooms.get(roomUriOf(call));
        if (room != null && call.local != null) {
            room.present.remove(call.local.uri());
        }
    }

    /** The room URI in the call's remote, without its parameters. */
    private static String roomUriOf(StandInCalls.Call call) {
        return ((String) call.info.fields.get("m_remote")).split(";")[0];
    }
}
