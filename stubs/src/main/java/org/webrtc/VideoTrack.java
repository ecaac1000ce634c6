/*
 * Stand-in for org.webrtc.VideoTrack of the WebRTC Java API, with only what the app calls: the WebRTC build this app
 * needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * The track carries no media.
 */
package org.webrtc;

public class VideoTrack {

    public void dispose() {
    }
}
