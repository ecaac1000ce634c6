/*
 * Stand-in for org.webrtc.VideoCapturer of the WebRTC Java API, with only what the app calls: the WebRTC build this
 * app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 */
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    // No capturer captures anything here, so these do nothing.
    default void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
    }

    default void startCapture(int width, int height, int framerate) {
    }

    default void stopCapture() {
    }

    default void dispose() {
    }

    boolean isScreencast();
}
