/*
 * Stand-in for com.l4digital.fastscroll.FastScroller, which no registry serves: the fast-scroll handle that a
 * FastScrollRecyclerView lays over its right edge while the list is longer than the screen. Dragging the handle
 * jumps the list to the row at the same height and shows, in a bubble, what the list adapter's SectionIndexer names
 * for that row.
 */
package com.l4digital.fastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("ViewConstructor")
public class FastScroller extends FrameLayout {

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private final RecyclerView list;
    private final View handle;
    private final TextView bubble;
    /** How far from the handle a touch still takes it. */
    private final int touchReach;

    FastScroller(Context context, RecyclerView list) {
        super(context);
        this.list = list;
        float density = getResources().getDisplayMetrics().density;
        touchReach = (int) (32 * density);

        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        handle.setVisibility(INVISIBLE);
        addView(handle, new LayoutParams((int) (6 * density), (int) (48 * density), Gravity.END));

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.DKGRAY);
        bubble = new TextView(context);
        bubble.setBackground(circle);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(28);
        bubble.setGravity(Gravity.CENTER);
        bubble.setVisibility(GONE);
        LayoutParams bubbleParams = new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.END);
        bubbleParams.rightMargin = touchReach;
        addView(bubble, bubbleParams);

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                handle.setVisibility(range > 0 ? VISIBLE : INVISIBLE);
                if (range > 0 && bubble.getVisibility() != VISIBLE) {
                    moveTo((float) list.computeVerticalScrollOffset() / range);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches away from the handle go on to the list below.
                if (handle.getVisibility() != VISIBLE || event.getX() < getWidth() - touchReach
                        || event.getY() < handle.getY() - touchReach
                        || event.getY() > handle.getY() + handle.getHeight() + touchReach) {
                    return false;
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                jumpTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bubble.setVisibility(GONE);
                return true;
            default:
                return false;
        }
    }

    /** Jumps the list to the row at the given height and names its section in the bubble. */
    private void jumpTo(float y) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return;
        }
        float fraction = Math.max(0, Math.min(1, y / getHeight()));
        int position = Math.min((int) (fraction * adapter.getItemCount()), adapter.getItemCount() - 1);
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
        if (adapter instanceof SectionIndexer) {
            bubble.setText(((SectionIndexer) adapter).getSectionText(position));
            bubble.setVisibility(VISIBLE);
        }
        moveTo(fraction);
    }

    private void moveTo(float fraction) {
        handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
        bubble.setTranslationY(Math.min(fraction * getHeight(), getHeight() - bubble.getHeight()));
    }
}
