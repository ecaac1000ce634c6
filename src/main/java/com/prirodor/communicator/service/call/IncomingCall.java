/*
 * Call for an incoming call: stores the call id received from the client, sets up video state and
 * reports itself as incoming.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;

public class IncomingCall extends Call {
    public IncomingCall(Context context, Communicator communicator,
                        String newCallId, String otherParty) {
        super(context, communicator, otherParty);
        callId = newCallId;
        initVideo();
    }

    @Override
    public boolean isIncoming() {
        return true;
    }

}
