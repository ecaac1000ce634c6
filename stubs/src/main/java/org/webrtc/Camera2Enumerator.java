/*
 * Stand-in for org.webrtc.Camera2Enumerator of the WebRTC Java API, with only what the app calls: the WebRTC build
 * this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's
 * own libsipclientwrapper, cannot run here.
 * Cameras are listed from the platform's CameraManager; their capturers switch between them but capture nothing.
 */
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;

public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Capturer(deviceName);
    }

    private class Capturer implements CameraVideoCapturer {
        private String deviceName;

        Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        /** Moves to the next camera in the device list. */
        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            String[] deviceNames = getDeviceNames();
            if (deviceNames.length < 2) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to");
                return;
            }
            int index = Arrays.asList(deviceNames).indexOf(deviceName);
            deviceName = deviceNames[(index + 1) % deviceNames.length];
            switchEventsHandler.onCameraSwitchDone(isFrontFacing(deviceName));
        }

        @Override
        public boolean isScreencast() {
            return false;
        }
    }
}
