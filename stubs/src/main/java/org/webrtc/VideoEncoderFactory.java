/*
 * Stand-in for org.webrtc.VideoEncoderFactory of the WebRTC Java API, with only what the app calls: the WebRTC build
 * this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's
 * own libsipclientwrapper, cannot run here.
 * The app only hands a factory to its native engine.
 */
package org.webrtc;

public interface VideoEncoderFactory {
}
