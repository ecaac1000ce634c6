/*
 * Stand-in for org.webrtc.CameraVideoCapturer of the WebRTC Java API, with only what the app calls: the WebRTC build
 * this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's
 * own libsipclientwrapper, cannot run here.
 */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    /** Camera events; the app passes none. */
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
