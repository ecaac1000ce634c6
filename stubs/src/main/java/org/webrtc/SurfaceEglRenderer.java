/*
 * Stand-in for org.webrtc.SurfaceEglRenderer of the patched WebRTC build, with only what the app calls: the WebRTC
 * build this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the
 * app's own libsipclientwrapper, cannot run here.
 * The patch adds the zoom and pan of the rendered picture; here they are kept as the view's state and nothing is
 * drawn.
 */
package org.webrtc;

public class SurfaceEglRenderer {
    private float surfaceViewScale = 1;
    private float translationX = 0;
    private float translationY = 0;

    SurfaceEglRenderer() {
    }

    public void setSurfaceViewScale(float scale) {
        surfaceViewScale = scale;
    }

    public void addTranslation(float dx, float dy) {
        translationX += dx;
        translationY += dy;
    }

    public void resetTranslation() {
        translationX = 0;
        translationY = 0;
    }
}
