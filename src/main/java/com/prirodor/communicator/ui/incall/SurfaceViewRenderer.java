/*
 * Extends the WebRTC video renderer with optional touch zoom: a pinch scales the picture between
 * 1x and 5x, a double tap animates between 1x and 5x over 300 ms, and a drag pans while zoomed. A
 * single tap performs a click, and a long press notifies an OnTouchEventListener. zoomScale and
 * isZoomed are shared by the touch handler, the pinch listener and the zoom animation, and each
 * change is pushed to eglRenderer. init creates the gesture detectors, so it must run before
 * touches arrive while zooming is enabled.
 */
package com.prirodor.communicator.ui.incall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

public class SurfaceViewRenderer extends org.webrtc.SurfaceViewRenderer {

    private ScaleGestureDetector scaleGestureDetector;

    private float touchX, touchY;
    private Context context;
    private OnTouchEventListener onTouchEventListener;

    private boolean isZoomingEnabled = false;
    private float zoomScale = 1;
    private static final float minScale = 1;
    private static final float maxScale = 5;

    private boolean isZoomed = false;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;

    public SurfaceViewRenderer(Context context) {
        super(context);
        this.context = context;
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Turning zooming off stops any running animation first, so its update listener cannot reapply
     * a scale after the view is reset to 1x with no translation.
     */
    public void setZoomingEnabled(boolean isZoomingEnabled) {
        this.isZoomingEnabled = isZoomingEnabled;
        if (!this.isZoomingEnabled) {
            if (zoomAnimator != null && zoomAnimator.isRunning()) {
                zoomAnimator.cancel();
            }
            zoomScale = 1;
            isZoomed = false;
            if (eglRenderer != null) {
                eglRenderer.setSurfaceViewScale(zoomScale);
                eglRenderer.resetTranslation();
            }
        }
    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        this.onTouchEventListener = onTouchEventListener;
    }

    @Override
    public void init(EglBase.Context sharedContext,
            RendererCommon.RendererEvents rendererEvents,
            int[] configAttributes,
            RendererCommon.GlDrawer drawer) {
        super.init(sharedContext, rendererEvents, configAttributes, drawer);

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * With zooming off, events go to the base class unchanged. Otherwise both detectors see every
     * event before the manual pan handling below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isZoomingEnabled) {
            return super.onTouchEvent(event);
        }

        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Multi-touch is only handled as a two-finger move
        if (event.getPointerCount() > 1 && (event.getPointerCount() != 2 || event.getActionMasked() != MotionEvent.ACTION_MOVE)) {
            return false;
        }

        switch (event.getActionMasked()) {
            // Returning true on down keeps the rest of the gesture's events coming to this view.
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getRawX();
                touchY = event.getRawY();
            }
            return true;

            case MotionEvent.ACTION_UP: {
                touchX = touchY = 0;
            }
            return false;

            // Pans by the finger movement since the last event, scaled by the zoom: a 10 px move
            // right at 2x adds 20 to x. The y change is negated before it is passed. The reference
            // point then moves, so each move adds only its own step.
            case MotionEvent.ACTION_MOVE: {
                if (isZoomed) {
                    final float dx = (event.getRawX() - touchX) * zoomScale;
                    final float dy = -(event.getRawY() - touchY) * zoomScale;
                    eglRenderer.addTranslation(dx, dy);
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }
            }
            return true;
        }

        return false;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (zoomAnimator != null && zoomAnimator.isRunning()) {
                zoomAnimator.cancel();
            }
            final float sc = zoomScale;
            zoomScale *= detector.getScaleFactor();
            zoomScale = Math.max(minScale, Math.min(zoomScale, maxScale));
            eglRenderer.setSurfaceViewScale(zoomScale);
            isZoomed = zoomScale > 1.0f;
            if (sc > zoomScale) {
                eglRenderer.addTranslation(0, 0);
            }
            return true;
        }

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onSingleTapConfirmed(MotionEvent event) {
            return performClick();
        }

        public void onLongPress(MotionEvent event) {
            if (onTouchEventListener != null) {
                onTouchEventListener.onLongPress();
            }
        }

        /**
         * When not zoomed the scale is 1, so the target is maxScale; when zoomed it animates back
         * to 1. Each frame updates zoomScale and isZoomed, and the translation is reset once the
         * scale reaches 1.
         */
        public boolean onDoubleTap(MotionEvent event) {
            if (zoomAnimator != null && zoomAnimator.isRunning()) {
                zoomAnimator.cancel();
            }
            float prevZs = isZoomed ? zoomScale : 1.0f;
            float nextZs = !isZoomed ? Math.max(zoomScale, maxScale) : 1.0f;
            zoomAnimator = ValueAnimator.ofFloat(prevZs, nextZs);
            zoomAnimator.addUpdateListener(animator -> {
                zoomScale = (Float) animator.getAnimatedValue();
                eglRenderer.setSurfaceViewScale(zoomScale);
                isZoomed = zoomScale > 1.0f;
                if (!isZoomed) {
                    eglRenderer.resetTranslation();
                }
            });

            zoomAnimator.setDuration(300);
            zoomAnimator.start();
            return super.onDoubleTap(event);
        }

        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

    }

    /**
     * Callback for a long press on the video, the only gesture this view reports to outside code.
     */
    public interface OnTouchEventListener {
        void onLongPress();
    }
}
