/*
 * Tests the row touch handling of RecyclerTouchListener by passing synthetic MotionEvents straight
 * into its onInterceptTouchEvent on a RecyclerView that is laid out off-screen. The list has three
 * 100-pixel rows and is 400 pixels wide. Setup records every reported row click in a list. The
 * tests then check those clicks, the open-row state from isBgVisible, and the translation of each
 * row's foreground view. send keeps the down time of the current gesture, so each later event of
 * that gesture carries the same down time, as MotionEvent expects.
 */
package com.prirodor.communicator.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerTouchListenerTest {
    /**
     * Rows cover y 0–99, 100–199 and 200–299; from 300 to the 500-pixel bottom there is no row.
     */
    private static final int ROW_HEIGHT = 100;
    private static final int WIDTH = 400;

    private RecyclerView recyclerView;
    private RecyclerTouchListener listener;
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * Set on each ACTION_DOWN and reused by the MOVE and UP events that follow it.
     */
    private long downTime;

    @Before
    public void showThreeRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                View foreground = new View(parent.getContext());
                foreground.setId(R.id.rowFG);
                row.addView(foreground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out make the LinearLayoutManager create and place the three rows;
        // without this getChildAt finds no children and no touch lands on a row.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, WIDTH, 500);

        listener = new RecyclerTouchListener(activity, recyclerView).setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                clicked.add(position);
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
            }
        });
    }

    /**
     * Returns the listener's own result: true means it takes over the gesture, which the swipe
     * test asserts.
     */
    private boolean send(int action, float x, float y, long time) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = time;
        }
        return listener.onInterceptTouchEvent(recyclerView, MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    /**
     * A tap at x 200 with no movement between down and up, held for heldFor milliseconds.
     */
    private void tap(float y, long heldFor) {
        long now = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 200, y, now);
        send(MotionEvent.ACTION_UP, 200, y, now + heldFor);
    }

    /**
     * Child index equals adapter position here because all three rows are laid out and nothing has
     * scrolled.
     */
    private View foregroundOfRow(int position) {
        return recyclerView.getChildAt(position).findViewById(R.id.rowFG);
    }

    @Test
    public void aTapInPlaceClicksTheRowUnderIt() {
        // y 150 falls in the second row, position 1.
        tap(150, 10);
        // Below the last row.
        tap(450, 10);
        // Moved past the touch slop: a scroll or drag, not a tap.
        long now = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 200, 50, now);
        send(MotionEvent.ACTION_MOVE, 200, 120, now + 10);
        send(MotionEvent.ACTION_UP, 200, 120, now + 20);
        // Only the first tap counted: the tap below the rows and the dragged gesture add nothing.
        assertEquals(Arrays.asList(1), clicked);

        // The press is held 100 ms past the long-press timeout on row 2 (y 250). It adds nothing
        // until setLongClickable(true). After that, both the long and the short press report row
        // 2, which gives [1, 2, 2].
        long longPress = ViewConfiguration.getLongPressTimeout() + 100;
        tap(250, longPress);
        listener.setLongClickable(true);
        tap(250, longPress);
        tap(250, 10);
        assertEquals(Arrays.asList(1, 2, 2), clicked);
    }

    @Test
    public void aSwipeOverHalfTheRowShowsTheBackgroundUntilTheNextTouch() {
        long now = SystemClock.uptimeMillis();
        // Before setSwipeable, a 250-pixel swipe to the left is not intercepted and the foreground
        // stays in place.
        send(MotionEvent.ACTION_DOWN, 350, 50, now);
        assertFalse(send(MotionEvent.ACTION_MOVE, 100, 50, now + 10));
        send(MotionEvent.ACTION_UP, 100, 50, now + 20);
        assertFalse(listener.isBgVisible());
        assertEquals(0f, foregroundOfRow(0).getTranslationX(), 0f);

        listener.setSwipeable(true);
        send(MotionEvent.ACTION_DOWN, 350, 50, now);
        // Once swipeable, a 100-pixel move to the left is intercepted and the foreground follows
        // the finger to translationX -100.
        assertTrue(send(MotionEvent.ACTION_MOVE, 250, 50, now + 10));
        assertEquals(-100f, foregroundOfRow(0).getTranslationX(), 0f);
        send(MotionEvent.ACTION_UP, 250, 50, now + 20);
        // A quarter of the width slides back.
        assertFalse(listener.isBgVisible());
        assertEquals(0f, foregroundOfRow(0).getTranslationX(), 0f);

        // 250 of 400 pixels is more than half, so on release the row opens fully: the foreground
        // goes to -WIDTH and the background shows.
        send(MotionEvent.ACTION_DOWN, 350, 50, now);
        send(MotionEvent.ACTION_MOVE, 100, 50, now + 10);
        send(MotionEvent.ACTION_UP, 100, 50, now + 20);
        assertTrue(listener.isBgVisible());
        assertEquals(-WIDTH, foregroundOfRow(0).getTranslationX(), 0f);

        // The next tap only closes the open row, even on another row.
        tap(150, 10);
        assertFalse(listener.isBgVisible());
        assertEquals(0f, foregroundOfRow(0).getTranslationX(), 0f);
        // An empty list shows that the closing tap on row 1 was consumed and not reported as a
        // click.
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void aScrollFromTheOpenRowClosesIt() {
        // Opens row 0 with the same 250-pixel swipe as the previous test before trying a scroll.
        listener.setSwipeable(true);
        long now = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 350, 50, now);
        send(MotionEvent.ACTION_MOVE, 100, 50, now + 10);
        send(MotionEvent.ACTION_UP, 100, 50, now + 20);
        assertTrue(listener.isBgVisible());

        // A 70-pixel vertical drag that starts on the open row closes it, with no tap needed.
        send(MotionEvent.ACTION_DOWN, 200, 50, now + 100);
        send(MotionEvent.ACTION_MOVE, 200, 120, now + 110);
        send(MotionEvent.ACTION_UP, 200, 120, now + 120);
        assertFalse(listener.isBgVisible());
        assertEquals(0f, foregroundOfRow(0).getTranslationX(), 0f);
    }
}
