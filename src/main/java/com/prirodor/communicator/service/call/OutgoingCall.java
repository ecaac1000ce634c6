/*
 * Call placed by this side. start() sets up the session in one of three ways: a direct call to the
 * other party, a join of two existing calls when the call was transferred, or a group call for the
 * assigned chat. Each path gets the call id from the client, calls initVideo() and commits with
 * updateSession(), except a join that returns one of the original ids. Only the direct path
 * rethrows an uninitialized-client error; every other failure is logged.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;
import android.net.Uri;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.sipclient.MediaDirection;
import com.prirodor.communicator.sipclient.SipClientNotInitializedException;
import com.prirodor.communicator.sipclient.VideoCapturerType;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

public class OutgoingCall extends Call {
    private static final String TAG = "OutgoingCall";

    public OutgoingCall(Context context, Communicator communicator, String other) {
        super(context, communicator, other);
    }

    public OutgoingCall(Context context, Communicator communicator, String other, Uri chatId) {
        super(context, communicator, other, chatId);
    }

    void start(boolean shouldUseVideo, boolean shouldUseAudio) throws Exception {
        if(!isConference) {
            Log.d(TAG, "Calling: " + getOtherParty());
            // In the direct path the local video state is set before the call exists; the group
            // path sets it only after addVideo succeeds.
            if(shouldUseVideo)
                processVideoState(VideoEvent.LocalVideoTurnedOn);
            try {
                // The other party is normalized against localDomain into a SIP address before
                // createCall.
                callId = getCommunicator().getCommunicator().createCall(SipUri.normalizeRemoteParty(getOtherParty(), localDomain));
                initVideo();
                if(shouldUseVideo) {
                    // Order here is create, initVideo, add camera video, add audio, then
                    // updateSession.
                    getCommunicator().getCommunicator().addVideo(callId, VideoCapturerType.Camera, 0);
                }
                if(shouldUseAudio) {
                    getCommunicator().getCommunicator().addAudio(callId);
                    // Records SendRecv as the audio direction last requested.
                    lastRequestedAudioDirection = MediaDirection.SendRecv;
                }
                getCommunicator().getCommunicator().updateSession(callId);
            } catch (Exception e) {
                // CallManager starts the call again once the client is initialized.
                if (e instanceof SipClientNotInitializedException) throw e;
                // Other failures are only logged; if createCall threw, callId is not assigned
                // here.
                Log.e(TAG, "Error in start call: " + e.getMessage());
            }
        } else {
            if(isTransferred()) {
                // The first two entries of originalCallIds are joined; fewer than two throws
                // inside the try and is only logged.
                Log.d(TAG, "Start conference call between: " + originalCallIds.get(0) + " and " + originalCallIds.get(1));
                try {
                    callId = getCommunicator().getCommunicator().join(originalCallIds.get(0), originalCallIds.get(1));
                    // If join returns one of the original ids, that session is reused without
                    // initVideo or updateSession; only a new id gets both.
                    if (!(callId.equals(originalCallIds.get(0)) || callId.equals(originalCallIds.get(1)))) {
                        initVideo();
                        getCommunicator().getCommunicator().updateSession(callId);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in joining party to conference" + e.getMessage());
                }
            } else {
                Log.d(TAG, "Start conference call.");
                try {
                    // Group calls are keyed by the assigned chat URI's string; a null
                    // assignedChatId throws and is only logged.
                    callId = getCommunicator().getCommunicator().createGroupCall(assignedChatId.toString());
                    initVideo();
                    if (shouldUseVideo) {
                        getCommunicator().getCommunicator().addVideo(callId, VideoCapturerType.Camera, 0);
                        processVideoState(VideoEvent.LocalVideoTurnedOn);
                    }
                    getCommunicator().getCommunicator().updateSession(callId);
                } catch (Exception e) {
                    Log.e(TAG, "Error in making conference" + e.getMessage());
                }
            }
        }
    }
    @Override
    public boolean isIncoming() {
        return false;
    }
}
