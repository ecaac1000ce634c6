package com.prirodor.communicator.ui.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;

/**
 * Touches on the rows of a RecyclerView. A tap on a row reports the row's position. With swiping
 * on, a row's foreground (its view rowFG, else the row itself) slides left to show what lies
 * beneath; the background stays visible until the next touch, which only closes it.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private final int longPressTimeout;

    private OnRowClickListener clickListener;
    private boolean longClickable;
    private boolean swipeable;

    private View touchedRow;
    private float downX;
    private float downY;
    private long downTime;
    private boolean moved;
    private boolean swiping;
    /**
     * The foreground slid open, null while no background is visible.
     */
    private View openForeground;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * A long-clickable row takes a press held past the long-press timeout as no tap.
     */
    public RecyclerTouchListener setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
        return this;
    }

    public RecyclerTouchListener setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
        return this;
    }

    public boolean isBgVisible() {
        return openForeground != null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return handleTouch(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        handleTouch(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * A touch anywhere on the screen outside the open row closes it.
     */
    @Override
    public void getTouchCoordinates(MotionEvent ev) {
        if (openForeground == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        int[] location = new int[2];
        openForeground.getLocationOnScreen(location);
        float y = ev.getRawY();
        if (y < location[1] || y > location[1] + openForeground.getHeight()) {
            closeBackground();
        }
    }

    /**
     * Returns true while the gesture is a swipe, so the list does not scroll meanwhile.
     */
    private boolean handleTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedRow = recyclerView.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                downTime = e.getEventTime();
                moved = false;
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (touchedRow == null) {
                    return false;
                }
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    // Only a sideways move starts a swipe, and not while another row is open.
                    swiping = swipeable && openForeground == null && Math.abs(dx) > Math.abs(dy);
                    if (openForeground != null) {
                        closeBackground();
                    }
                }
                if (swiping) {
                    View foreground = getForeground(touchedRow);
                    foreground.setTranslationX(Math.max(-foreground.getWidth(), Math.min(0, dx)));
                }
                return swiping;
            }
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    View foreground = getForeground(touchedRow);
                    // Past half its width the foreground opens fully, else it slides back.
                    if (-foreground.getTranslationX() > foreground.getWidth() / 2f) {
                        foreground.setTranslationX(-foreground.getWidth());
                        openForeground = foreground;
                    } else {
                        foreground.setTranslationX(0);
                    }
                    return true;
                }
                if (moved || touchedRow == null) {
                    return false;
                }
                if (openForeground != null) {
                    closeBackground();
                    return false;
                }
                if (longClickable && e.getEventTime() - downTime >= longPressTimeout) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(touchedRow);
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onRowClicked(position);
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    getForeground(touchedRow).setTranslationX(0);
                }
                return false;
            default:
                return false;
        }
    }

    private View getForeground(View row) {
        View foreground = row.findViewById(R.id.rowFG);
        return foreground != null ? foreground : row;
    }

    private void closeBackground() {
        openForeground.setTranslationX(0);
        openForeground = null;
    }
}
