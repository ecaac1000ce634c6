/*
 * Stand-in for org.webrtc.CapturerObserver of the WebRTC Java API, with only what the app calls: the WebRTC build
 * this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's
 * own libsipclientwrapper, cannot run here.
 * The app only passes it from a source to a capturer.
 */
package org.webrtc;

public interface CapturerObserver {
}
