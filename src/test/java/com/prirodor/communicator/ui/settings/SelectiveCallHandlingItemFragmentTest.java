/*
 * Drives the selective call handling list of profile 0 with touch events. Two rules are added with
 * the floating button, the second is dragged above the first, and the moved rule is reopened and
 * edited. After each step the rules stored through WebConfigHandler are read back, so the test
 * checks what was saved as well as the list. The settings field is set at the start of the test,
 * and ruleEditor depends on it. Each gesture helper ends with idle, so fragment transactions and
 * list updates have run before the next check.
 */
package com.prirodor.communicator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectiveCallHandlingItemFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity settings;

    @Test
    public void addsReordersAndEditsRules() {
        // Stored before the activity is built, so its screens start from this configuration.
        WebConfigHandler.setConfig(app, StandInServer.config("100"));
        settings = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle profile = new Bundle();
        profile.putInt("index", 0);
        // Profile 0 is selected before the rule list opens, and the stored rules are then read
        // from profile 0.
        settings.selectItem(Activity.PROFILE_PREFERENCE, profile);
        settings.selectItem(Activity.SELECTIVE_CALL_HANDLING_EDITOR, null);
        idle();
        View screen = settings.getSupportFragmentManager().findFragmentByTag("settings_fragment").getView();
        RecyclerView list = screen.findViewById(R.id.list);

        screen.findViewById(R.id.fab).performClick();
        confirmRuleEditorWith("06");
        screen.findViewById(R.id.fab).performClick();
        confirmRuleEditorWith("07");
        // New rules are stored in the order they were added.
        assertEquals(Arrays.asList("06", "07"), storedSourceNumbers());

        // Drags row 1 (07) above row 0 (06); the stored order must follow the new list order.
        dragAboveFirstRow(list, 1);
        assertEquals(Arrays.asList("07", "06"), storedSourceNumbers());

        // The row tapped is the rule the editor opens with.
        tap(list, 1);
        assertEquals("06", ((EditText) ruleEditor().getView().findViewById(R.id.numberPatternInputEditText)).getText().toString());
        confirmRuleEditorWith("08");
        // The edit replaces 06 with 08 in place instead of adding a third rule.
        assertEquals(Arrays.asList("07", "08"), storedSourceNumbers());
        // The edited rule keeps the priority of its place after the drag.
        ExtensionProfileRules rules = WebConfigHandler.getConfig(app).getM_profiles().get(0).getM_rules();
        assertEquals(Arrays.asList(1, 2), Arrays.asList(rules.get(0).getM_priority(), rules.get(1).getM_priority()));
        // Position 1 is rebound after the edit, so its text must now contain 08.
        String secondRow = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)).getText().toString();
        assertTrue(secondRow, secondRow.contains("08"));
    }

    /**
     * Keeps the last match, so if several editors are attached the last one in getFragments order
     * is returned; null when none is open.
     */
    private Fragment ruleEditor() {
        Fragment editor = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddSelectiveCallHandlingRuleFragment) {
                editor = fragment;
            }
        }
        return editor;
    }

    /** Sets the number pattern in the open rule editor and taps OK. */
    private void confirmRuleEditorWith(String numberPattern) {
        // Idles first so the editor opened by the preceding tap or button click has its view.
        idle();
        View editor = ruleEditor().getView();
        ((EditText) editor.findViewById(R.id.numberPatternInputEditText)).setText(numberPattern);
        long now = SystemClock.uptimeMillis();
        // The OK button gets a DOWN and an UP event 50 ms apart, a tap delivered through its touch
        // handling.
        editor.findViewById(R.id.okButton).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editor.findViewById(R.id.okButton).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private List<String> storedSourceNumbers() {
        ExtensionProfileRules rules = WebConfigHandler.getConfig(app).getM_profiles().get(0).getM_rules();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rules.size(); i++) {
            numbers.add(rules.get(i).getM_sourceNumber());
        }
        return numbers;
    }

    /**
     * Finds the ItemTouchHelper among the list's item decorations, where it attaches itself, then
     * drags the row at position to 10 px above the top of row 0.
     */
    private static void dragAboveFirstRow(RecyclerView list, int position) {
        ItemTouchHelper dragger = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                dragger = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(position);
        float x = dragged.itemView.getWidth() / 2f;
        float y = dragged.itemView.getTop() + dragged.itemView.getHeight() / 2f;
        // The offset from the dragged row's top to 10 px above row 0's top. For row 1 of height h
        // directly under row 0 it is -h - 10.
        float above = list.findViewHolderForAdapterPosition(0).itemView.getTop() - dragged.itemView.getTop() - 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The DOWN is dispatched before startDrag so the helper has an active touch to follow.
        dragger.startDrag(dragged);
        // The first move hands the gesture to the dragger, the second moves the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + above / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, y + above, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + above, 0));
        idle();
    }

    /**
     * Taps at x = 5, halfway down the row, with DOWN and UP events 50 ms apart.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
