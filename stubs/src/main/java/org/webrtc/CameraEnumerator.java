/*
 * Stand-in for org.webrtc.CameraEnumerator of the WebRTC Java API, with only what the app calls: the WebRTC build
 * this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's
 * own libsipclientwrapper, cannot run here.
 */
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
