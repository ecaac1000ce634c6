/*
 * Checks the dialog that edits one selective call handling rule, opened over the settings activity
 * with a configuration stored through WebConfigHandler. The first test opens a Forward rule and
 * expects the target number field to be visible and filled. The second deletes a rule id the
 * stored profile does not hold and expects the profile's other rule to remain. Each dialog is
 * shown through the fragment manager, and the main looper is idled so its view exists before it is
 * read.
 */
package com.prirodor.communicator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleMatchType;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddSelectiveCallHandlingRuleFragmentTest {
    @Test
    public void editingAForwardRuleShowsWhereItForwardsTo() {
        Application app = RuntimeEnvironment.getApplication();
        // The editor reads and writes this stored configuration, so it is set before the activity
        // is built.
        WebConfigHandler.setConfig(app, StandInServer.config("100"));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        // As a tap on the rule "calls from numbers starting with 06 go to 0301234567" opens it.
        AddSelectiveCallHandlingRuleFragment editor = AddSelectiveCallHandlingRuleFragment.newInstance(0, 5, "06",
                "0301234567", ExtensionProfileRuleMatchType.StartsWith, ExtensionProfileRuleAction.Forward, 1, 0);
        // Showing a DialogFragment only queues the transaction; the idle that follows runs it, so
        // getView is no longer null.
        editor.show(settings.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        View target = editor.getView().findViewById(R.id.targetNumberPatternInputLayout);
        // With the Forward action the target number field must be shown, holding the rule's
        // target.
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals("0301234567",
                ((EditText) editor.getView().findViewById(R.id.targetNumberPatternInputEditText)).getText().toString());
    }

    @Test
    public void deletingARuleNoLongerStoredKeepsTheOtherRules() {
        Application app = RuntimeEnvironment.getApplication();
        ExtensionConfig config = StandInServer.config("100");
        // A second rule (id 6, prefix 07, Reject, priority 2) that the editor below does not refer
        // to.
        ExtensionProfileRule other = new ExtensionProfileRule();
        other.setM_id(6);
        other.setM_sourceNumber("07");
        other.setM_targetNumber("");
        other.setM_matchType(ExtensionProfileRuleMatchType.StartsWith);
        other.setM_action(ExtensionProfileRuleAction.Reject);
        other.setM_priority(2);
        // Appended to profile 0 before the configuration is stored, so after the delete exactly
        // this rule should remain.
        config.getM_profiles().get(0).getM_rules().add(other);
        WebConfigHandler.setConfig(app, config);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        // The editor of rule 5, which the stored configuration no longer holds, as after a download.
        AddSelectiveCallHandlingRuleFragment editor = AddSelectiveCallHandlingRuleFragment.newInstance(0, 5, "06",
                "", ExtensionProfileRuleMatchType.StartsWith, ExtensionProfileRuleAction.Reject, 1, 0);
        editor.show(settings.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        View delete = editor.getView().findViewById(R.id.deleteButton);
        long now = SystemClock.uptimeMillis();
        // The delete button gets a DOWN and an UP event 50 ms apart, a tap delivered through the
        // view's touch handling.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the stored configuration back: deleting id 5 must leave rule 6 untouched, so one
        // rule with prefix 07 is left.
        ExtensionProfileRules rules = WebConfigHandler.getConfig(app).getM_profiles().get(0).getM_rules();
        assertEquals(1, rules.size());
        assertEquals("07", rules.get(0).getM_sourceNumber());
    }
}
