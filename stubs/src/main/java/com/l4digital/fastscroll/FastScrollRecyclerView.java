/*
 * Stand-in for com.l4digital.fastscroll.FastScrollRecyclerView, which no registry serves: a RecyclerView that, once
 * in a FrameLayout, lays a FastScroller over itself.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    private FastScroller fastScroller;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fastScroller == null && getParent() instanceof FrameLayout) {
            fastScroller = new FastScroller(getContext(), this);
            FrameLayout parent = (FrameLayout) getParent();
            // Added once the parent has attached all its children.
            post(() -> parent.addView(fastScroller, parent.indexOfChild(this) + 1, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        }
    }
}
