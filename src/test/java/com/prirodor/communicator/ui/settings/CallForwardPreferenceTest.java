/*
 * Exercises the preference for forwarding unanswered calls in profile 0 of extension 100. choose
 * stores the server's configuration, builds the settings activity, scrolls to the preference,
 * clicks it and picks the list entry holding the given value. The tests then answer the follow-up
 * dialogs with SettingsTest.confirmLatestDialogWith and check the communicator_settings shared
 * preferences and the preference summary. choose fills the screen and forward fields, so it must
 * run before any assertion uses them.
 */
package com.prirodor.communicator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallForwardPreferenceTest {
    /**
     * The number is stored under this key and the ring time under the same key with _timeout
     * appended.
     */
    private static final String KEY = "profile0@call_forward_noanswer";
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsFragment screen;
    private CallForwardPreference forward;

    /** Chooses where unanswered calls go on the settings screen of extension 100. */
    private void choose(String value) {
        // The configuration the server keeps for extension 100, stored as after its download.
        WebConfigHandler.setConfig(app, StandInServer.config("100"));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        screen = (SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment");
        // Brings the preference's row into the list and lets the looper run before it is looked up
        // and clicked.
        screen.scrollToPreference(KEY);
        idle();

        forward = screen.findPreference(KEY);
        forward.performClick();
        idle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // findIndexOfValue turns the value into its entry position, so the pick does not depend on
        // the order of the entries.
        choices.getListView().performItemClick(null, forward.findIndexOfValue(value), 0);
        idle();
    }

    @Test
    public void forwardsUnansweredCallsToANumberAfterATimeout() {
        choose("toNumber");
        SettingsTest.confirmLatestDialogWith("06301234567");
        // Forwarding unanswered calls asks next how long to ring first.
        SettingsTest.confirmLatestDialogWith("20");

        SharedPreferences stored = app.getSharedPreferences("communicator_settings", Context.MODE_PRIVATE);
        // Both answers are stored as strings, the number under KEY and the seconds under
        // KEY_timeout.
        assertEquals("06301234567", stored.getString(KEY, null));
        assertEquals("20", stored.getString(KEY + "_timeout", null));
        String summary = forward.getSummary().toString();
        assertTrue(summary, summary.contains("06301234567") && summary.contains("20"));
        // The dialogs' hidden items are gone from the screen again.
        assertNull(screen.findPreference(KEY + "_toNumber"));
        assertNull(screen.findPreference(KEY + "_timeout"));
    }

    @Test
    public void forwardsUnansweredCallsToVoicemailAfterATimeoutGivenOnTheSecondTry() {
        choose("voicemail");
        // How long to ring first: 0 s is out of range, so the question comes again.
        SettingsTest.confirmLatestDialogWith("0");
        // The second answer, 25, is accepted and then shows in the summary.
        SettingsTest.confirmLatestDialogWith("25");

        String summary = forward.getSummary().toString();
        assertTrue(summary, summary.contains("25"));
    }

    /**
     * Runs every task queued on the main looper, so dialogs and fragment changes are in place
     * before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
