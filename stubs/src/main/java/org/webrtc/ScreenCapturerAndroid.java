/*
 * Stand-in for org.webrtc.ScreenCapturerAndroid of the WebRTC Java API, with only what the app calls: the WebRTC
 * build this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the
 * app's own libsipclientwrapper, cannot run here.
 * It is a screencast capturer that captures nothing.
 */
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
