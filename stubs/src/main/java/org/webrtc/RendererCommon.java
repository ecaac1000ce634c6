/*
 * Stand-in for org.webrtc.RendererCommon of the WebRTC Java API, with only what the app calls: the WebRTC build this
 * app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 */
package org.webrtc;

public class RendererCommon {

    /** Renderer events; the app passes none. */
    public interface RendererEvents {
    }

    /** A GL drawer; the app passes none. */
    public interface GlDrawer {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
