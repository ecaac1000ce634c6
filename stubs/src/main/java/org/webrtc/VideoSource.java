/*
 * Stand-in for org.webrtc.VideoSource of the WebRTC Java API, with only what the app calls: the WebRTC build this
 * app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * The source encodes nothing; it hands its capturers an observer of their own.
 */
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
    }
}
