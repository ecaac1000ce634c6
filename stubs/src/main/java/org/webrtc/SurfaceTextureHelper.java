/*
 * Stand-in for org.webrtc.SurfaceTextureHelper of the WebRTC Java API, with only what the app calls: the WebRTC
 * build this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the
 * app's own libsipclientwrapper, cannot run here.
 * No frames are captured, so the helper owns no texture and no thread.
 */
package org.webrtc;

public class SurfaceTextureHelper {

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
