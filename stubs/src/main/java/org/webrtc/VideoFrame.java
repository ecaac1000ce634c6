/*
 * Stand-in for org.webrtc.VideoFrame of the WebRTC Java API, with only what the app calls: the WebRTC build this app
 * needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * A frame carries no pixel buffer here, so releasing it frees nothing.
 */
package org.webrtc;

public class VideoFrame {

    public void release() {
    }
}
