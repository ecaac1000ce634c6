/*
 * Stand-in for the push service (FCM) through which the telephony server wakes a client whose app is in the
 * background (a call's invitation, a chat message): the server's data message is handed to the app's FCM service as
 * FCM delivers it.
 */
package com.prirodor.communicator.sipclient;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.prirodor.communicator.service.CommunicatorFirebaseMessagingService;

import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;

final class StandInPush {

    private StandInPush() {
    }

    /**
     * A chat message from the sender waits at the server for a user whose clients are in the background: the app
     * gets a chat push ("x;branch;sender;type 2;category 2 (message);own 0") and synchronizes its chats.
     */
    static void chatMessage(List<StandInCommunicator> clients, String sender) {
        for (StandInCommunicator client : clients) {
            if (client.isInBackground()) {
                deliver("MESSAGE;" + newBranchId() + ";" + sender + ";2;2;0");
                return;
            }
        }
    }

    /** A new SIP branch id, which the push carries and the server's request after it repeats. */
    static String newBranchId() {
        return "z9hG4bK" + UUID.randomUUID().toString().replace("-", "");
    }

    /** Hands the server's push message to the app's FCM service as FCM delivers it. */
    static void deliver(String message) {
        Bundle data = new Bundle();
        data.putString("prirodor_sip_msg", message);
        data.putString("google.priority", "high");
        data.putString("google.delivered_priority", "high");
        Robolectric.buildService(CommunicatorFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }
}
