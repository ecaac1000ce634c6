/*
 * Signs in user 100 and opens the settings activity before each test, and each test changes one
 * setting. The settings cover quick profile switches, rules, forwarding, call waiting, call
 * barring and profile names. Most tests then pause the controller, after which the change is
 * uploaded, and poll StandInServer.config until the server's copy shows it; the device-specific Do
 * Not Disturb is awaited before the pause. screen looks up whichever page currently holds the
 * settings_fragment tag, so it is called afresh after selectItem changes pages.
 * confirmLatestDialogWith is package-visible and is also used by CallForwardPreferenceTest.
 */
package com.prirodor.communicator.ui.settings;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfile;
import com.prirodor.communicator.sipclient.OutgoingCallBarring;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings Ada (100) changes: each is stored and, on leaving the screen, uploaded to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so a test can pause the activity, the step after which its changes reach the server.
     */
    private ActivityController<Activity> controller;
    private Activity settings;

    @Before
    public void openSettings() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        controller = Robolectric.buildActivity(Activity.class, new Intent().putExtra("userName", "100")).setup();
        settings = controller.get();
        idle();
    }

    @Test
    public void activeProfileQuickSettingIsUploaded() throws Exception {
        // One click turns the switch on; pausing then starts the upload that the await polls for.
        screen().findPreference("profile0@anonymous_call_rejection").performClick();
        controller.pause();

        await(() -> serverProfile(0).getM_anonymousCallRejection());
    }

    @Test
    public void doNotDisturbForTheProfileAndThisDeviceReachesTheServer() throws Exception {
        screen().findPreference("profile0@do_not_disturb").performClick();
        screen().findPreference("profile0@device_specific_do_not_disturb").performClick();
        // This device's DND goes to the server at once.
        await(() -> Boolean.TRUE.equals(serverProfile(0).getM_deviceSpecificDnd()));
        controller.pause();

        await(() -> serverProfile(0).getM_doNotDisturb());
    }

    @Test
    public void selectiveCallHandlingRuleIsUploaded() throws Exception {
        Bundle profile = new Bundle();
        profile.putInt("index", 0);
        settings.selectItem(Activity.PROFILE_PREFERENCE, profile);
        // Profile 0 is selected first, so the rule list opened next belongs to profile 0.
        settings.selectItem(Activity.SELECTIVE_CALL_HANDLING_EDITOR, null);
        idle();
        settings.getSupportFragmentManager().findFragmentByTag("settings_fragment").getView()
                .findViewById(R.id.fab).performClick();
        idle();
        View editor = null;
        // Takes the view of the last rule editor found among the attached fragments.
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddSelectiveCallHandlingRuleFragment) {
                editor = fragment.getView();
            }
        }
        ((EditText) editor.findViewById(R.id.numberPatternInputEditText)).setText("06");
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP event 50 ms apart deliver a tap to the OK button through its touch
        // handling.
        editor.findViewById(R.id.okButton).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editor.findViewById(R.id.okButton).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        controller.pause();

        // Polls until the server's profile holds exactly one rule, then checks that it is the one
        // typed.
        await(() -> serverProfile(0).getM_rules().size() == 1);
        assertEquals("06", serverProfile(0).getM_rules().get(0).getM_sourceNumber());
    }

    @Test
    public void callForwardingToATypedNumberIsUploaded() throws Exception {
        String key = "profile0@call_forward_unconditional";
        screen().scrollToPreference(key);
        idle();
        screen().findPreference(key).performClick();
        idle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // The last entry is "To a number…".
        choices.getListView().performItemClick(null, choices.getListView().getCount() - 1, 0);
        idle();
        // That entry opens a text dialog for the number, which is filled in and confirmed here.
        confirmLatestDialogWith("0612345678");
        controller.pause();

        await(() -> serverProfile(0).getM_callForwardUnconditional());
        assertEquals("0612345678", serverProfile(0).getM_callForwardUnconditionalNumber());
    }

    @Test
    public void callWaitingSwitchedOffInAdvancedSettingsIsUploaded() throws Exception {
        // Call waiting must be on at the server beforehand, or the click below would not be
        // switching it off.
        assertTrue(StandInServer.config("100").getM_callWaiting());
        settings.selectItem(Activity.ADVANCED_PREFERENCE, null);
        idle();

        screen().findPreference("call_waiting").performClick();
        controller.pause();

        await(() -> !StandInServer.config("100").getM_callWaiting());
    }

    @Test
    public void outgoingCallBarringTheServerLetsTheUserEditIsUploaded() throws Exception {
        settings.selectItem(Activity.ADVANCED_PREFERENCE, null);
        idle();
        TwoStatePreference premium = screen().findPreference("outgoing_call_barring_premium_numbers");
        TwoStatePreference international = screen().findPreference("outgoing_call_barring_international_numbers");
        // Premium-number barring arrives on and locked and international barring off and editable;
        // only the editable one is clicked.
        assertTrue(premium.isChecked() && !premium.isEnabled());
        assertTrue(!international.isChecked() && international.isEnabled());

        international.performClick();
        controller.pause();

        // isOn reads the uploaded barring state for the International type.
        await(() -> serverBarring().isOn(OutgoingCallBarring.Type.International));
    }

    @Test
    public void advancedSettingsWithoutCallBarringTakeANewConfiguration() throws Exception {
        ExtensionConfig withoutBarring = StandInServer.config("100");
        // A server that offers no outgoing call barring sends its configuration again while the advanced page is open.
        withoutBarring.setM_outgoingCallBarring(null);
        // The first delivery applies before the advanced page is built; the second arrives while
        // it is shown, and the page must then drop the barring category.
        CommunicatorManager.getInstance().getCommunicator().configDownloaded(withoutBarring);
        settings.selectItem(Activity.ADVANCED_PREFERENCE, null);
        idle();

        CommunicatorManager.getInstance().getCommunicator().configDownloaded(withoutBarring);
        idle();

        // findPreference returns null once the category has been removed from the page.
        assertNull(screen().findPreference("outgoing_call_barring_category"));
    }

    @Test
    public void renamedProfileIsUploaded() throws Exception {
        Bundle profile = new Bundle();
        profile.putInt("index", 1);
        settings.selectItem(Activity.PROFILE_PREFERENCE, profile);
        idle();

        // profile1@name belongs to the page of profile index 1 selected above.
        screen().findPreference("profile1@name").performClick();
        idle();
        confirmLatestDialogWith("Travelling");
        controller.pause();

        await(() -> "Travelling".equals(serverProfile(1).getM_name()));
    }

    /**
     * Looks the fragment up on every call, so it follows page changes made through selectItem.
     */
    private PreferenceFragmentCompat screen() {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment");
    }

    /**
     * Reads the server's current copy rather than the app's, so checks pass only once the change
     * has been uploaded.
     */
    private static ExtensionProfile serverProfile(int index) {
        return StandInServer.config("100").getM_profiles().get(index);
    }

    private static OutgoingCallBarring serverBarring() {
        return StandInServer.config("100").getM_outgoingCallBarring();
    }

    /** Types the text into the latest dialog's field and confirms it. */
    static void confirmLatestDialogWith(String text) {
        // Expects the latest dialog to be an AndroidX AlertDialog holding an EditText with id
        // android.R.id.edit, the id preference edit dialogs use.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Runs every task queued on the main looper before the caller continues.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
