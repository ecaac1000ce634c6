/*
 * An outgoing call with the fixed target vm_listen; its start calls the communicator's voice-mail
 * entry instead of dialing, and an exception is only logged, leaving callId as it was.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.utils.Log;

public class VoiceMailCall extends OutgoingCall {

    private static final String TAG = "VoiceMailCall";

    public VoiceMailCall(Context context, Communicator communicator) {
        super(context, communicator, "vm_listen");
    }

    @Override
    void start(boolean useRfc2833, boolean useVideo) {
        Log.d(TAG, "Calling voice-mail");
        try {
            callId = getCommunicator().getCommunicator().callVoiceMail();
        } catch (Exception e) {
            Log.e(TAG, "Error in calling voice-mail: " + e.getMessage());
        }
    }

}
