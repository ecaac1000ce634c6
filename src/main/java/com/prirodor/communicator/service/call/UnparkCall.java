/*
 * An outgoing call that starts by unparking rather than dialing: start passes the target given at
 * construction to the communicator's unparkCall, stores the returned call id and sets up video. An
 * exception is only logged, which leaves callId as it was.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.utils.Log;

public class UnparkCall extends OutgoingCall {

    private static final String TAG = "UnparkCall";

    public UnparkCall(Context context, Communicator communicator, String target) {
        super(context, communicator, target);
    }

    @Override
    void start(boolean useRfc2833, boolean useVideo) {
        Log.d(TAG, "Unpark call" + (getOtherParty().isEmpty() ? "" : " from " + getOtherParty()));
        try {
            callId = getCommunicator().getCommunicator().unparkCall(getOtherParty());
            initVideo();
        } catch (Exception e) {
            Log.e(TAG, "Error in unparking call: " + e.getMessage());
        }
    }

}
