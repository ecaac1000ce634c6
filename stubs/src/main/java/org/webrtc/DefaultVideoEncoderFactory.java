/*
 * Stand-in for org.webrtc.DefaultVideoEncoderFactory of the WebRTC Java API, with only what the app calls: the
 * WebRTC build this app needs (with its patched renderer) is served by no registry, and its native engine, carried
 * by the app's own libsipclientwrapper, cannot run here.
 * It encodes nothing.
 */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
