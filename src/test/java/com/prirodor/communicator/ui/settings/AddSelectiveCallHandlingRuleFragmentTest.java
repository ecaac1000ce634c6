package com.prirodor.communicator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleMatchType;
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
        WebConfigHandler.setConfig(app, StandInServer.config("100"));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        // As a tap on the rule "calls from numbers starting with 06 go to 0301234567" opens it.
        AddSelectiveCallHandlingRuleFragment editor = AddSelectiveCallHandlingRuleFragment.newInstance(0, 5, "06",
                "0301234567", ExtensionProfileRuleMatchType.StartsWith, ExtensionProfileRuleAction.Forward, 1, 0);
        editor.show(settings.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        View target = editor.getView().findViewById(R.id.targetNumberPatternInputLayout);
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals("0301234567",
                ((EditText) editor.getView().findViewById(R.id.targetNumberPatternInputEditText)).getText().toString());
    }
}
