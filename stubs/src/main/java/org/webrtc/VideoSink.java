/*
 * Stand-in for org.webrtc.VideoSink of the WebRTC Java API, with only what the app calls: the WebRTC build this app
 * needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 */
package org.webrtc;

public interface VideoSink {
    /** Takes a frame; the caller releases it afterwards. */
    void onFrame(VideoFrame frame);
}
