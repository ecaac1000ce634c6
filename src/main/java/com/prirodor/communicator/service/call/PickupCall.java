/*
 * Outgoing call that picks up an ongoing event described by an OngoingEventItem. The other party
 * is the remote's default phone number, resolved against the communicator's domain. start()
 * ignores the video and audio flags and asks the client to pick up the stored dialog state, then
 * initializes video and updates the session.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

public class PickupCall extends OutgoingCall {
    private static final String TAG = "PickupCall";
    private OngoingEventItem callToPickup;

    public PickupCall(Context context, Communicator linphoneService, OngoingEventItem eventToPickup) {
        super(context, linphoneService, new SipUri(eventToPickup.getRemote().getDefaultPhoneNumber()).getNumber(linphoneService.getDomainName()));
        callToPickup = eventToPickup;
    }

    @Override
    void start(boolean shouldUseVideo, boolean shouldUseAudio) {
        try {
            callId = getCommunicator().getCommunicator().pickupCall(callToPickup.dialogState);
            initVideo();
            getCommunicator().getCommunicator().updateSession(callId);
        } catch (Exception e) {
            // Unlike OutgoingCall.start, every failure here, including an uninitialized client, is
            // only logged and not rethrown.
            Log.e(TAG, "Error in picking up call: " + e.getMessage());
        }
    }
}
