/*
 * Stand-in for org.webrtc.DefaultVideoDecoderFactory of the WebRTC Java API, with only what the app calls: the
 * WebRTC build this app needs (with its patched renderer) is served by no registry, and its native engine, carried
 * by the app's own libsipclientwrapper, cannot run here.
 * It decodes nothing.
 */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
