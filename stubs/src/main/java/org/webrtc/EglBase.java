/*
 * Stand-in for org.webrtc.EglBase of the WebRTC Java API, with only what the app calls: the WebRTC build this app
 * needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * Nothing is drawn, so no EGL context is made; the context is a token shared by renderers and codecs.
 */
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context eglBaseContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }
}
