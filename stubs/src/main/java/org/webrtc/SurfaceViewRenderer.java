/*
 * Stand-in for org.webrtc.SurfaceViewRenderer of the patched WebRTC build, with only what the app calls: the WebRTC
 * build this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the
 * app's own libsipclientwrapper, cannot run here.
 * The patch lets subclasses reach eglRenderer. Frames handed to this sink reach it but are not drawn.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    protected final SurfaceEglRenderer eglRenderer = new SurfaceEglRenderer();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, null, null);
    }

    /** There is no EGL surface to set up. */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
            RendererCommon.GlDrawer drawer) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void release() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
