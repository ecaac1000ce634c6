/*
 * Stand-in for org.webrtc.voiceengine.WebRtcAudioUtils of the WebRTC Java API, with only what the app calls: the
 * WebRTC build this app needs (with its patched renderer) is served by no registry, and its native engine, carried
 * by the app's own libsipclientwrapper, cannot run here.
 * It keeps the choice of WebRTC's own echo canceller over the platform's.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {
    private static boolean useWebRtcBasedAcousticEchoCanceler = false;

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        useWebRtcBasedAcousticEchoCanceler = enable;
    }

    public static synchronized boolean useWebRtcBasedAcousticEchoCanceler() {
        return useWebRtcBasedAcousticEchoCanceler;
    }
}
