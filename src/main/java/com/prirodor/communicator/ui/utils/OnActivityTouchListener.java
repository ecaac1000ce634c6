package com.prirodor.communicator.ui.utils;

import android.view.MotionEvent;

/**
 * Interface used to allow the Activity to controll Fragments behaviour.
 */
public interface OnActivityTouchListener {
    /**
     * Receives the activity's motion events so a fragment can react to where the screen was
     * touched.
     */
    void getTouchCoordinates(MotionEvent ev);
}
