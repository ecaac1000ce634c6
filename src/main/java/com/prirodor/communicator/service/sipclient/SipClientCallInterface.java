/*
 * Declares callbacks for call events, audio and early-media changes, and speaker list updates.
 * Beyond notifications, implementers must build the local VideoTrack for a call id and capturer
 * type, and start or stop capture for that pair.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.sipclient.CallEvent;
import com.prirodor.communicator.sipclient.CallInfo;
import com.prirodor.communicator.sipclient.VideoCapturerType;

import java.util.ArrayList;

import org.webrtc.VideoTrack;

public interface SipClientCallInterface {
    void callEvent(CallInfo i, CallEvent callEvent, Communicator communicator);
    void callNotFoundOnServer(String callId);
    void audioReceived(String callId);
    void audioChangeDetected(String callId, boolean audioOn);
    void earlyMediaGone(String callId);
    VideoTrack createVideoTrack(String callId, VideoCapturerType captureType); //return local video
    void startVideoCapture(String callId, int video_id, VideoCapturerType captureType);
    void stopVideoCapture(String callId, VideoCapturerType captureType);
    void speakerListChanged(String callId, ArrayList<String> speaker);
}
