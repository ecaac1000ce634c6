/*
 * A bottom sheet behavior that ignores finger gestures. Each touch and nested-scroll callback is
 * overridden to intercept, handle or consume nothing, so drags on the sheet or its content do not
 * move it. The inherited state setters are left unchanged.
 */
package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * The no-argument form is for attaching the behavior in code; the two-argument form is the one
     * a CoordinatorLayout uses when the behavior is declared in a layout.
     */
    public LockedBottomSheetBehavior() {

    }

    public LockedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false lets touches pass through to the child, so the sheet never starts a
        // drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Refusing nested scrolls means that scrolling content inside the sheet cannot drag it.
        return false;
    }

    /**
     * Left empty so nothing is written to consumed, and the content keeps the whole scroll
     * distance.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {

    }
}
