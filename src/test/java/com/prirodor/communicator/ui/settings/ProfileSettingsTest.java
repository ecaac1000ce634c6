/*
 * Sets profile 1's working-day activation time through its time dialog and checks that the value
 * reaches StandInServer once the settings activity pauses. The test opens the profile page with
 * selectItem and sets the NumberPicker to the entry labelled 07:45 in TimePreference.values. It
 * confirms, reopens the dialog to see it start at the saved entry, confirms again and pauses the
 * controller. numberPickerIn finds the picker in the dialog's view tree by a depth-first search.
 */
package com.prirodor.communicator.ui.settings;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.sipclient.StandInServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A profile's settings page for Ada (100), whose server switches profiles by the legacy activation times. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Test
    public void activationTimeOnWorkingDaysIsUploaded() throws Exception {
        StandInServer.useLegacyActivationTimes("100");
        SignedInApp.signIn("100", "ada-100");
        ActivityController<Activity> controller =
                Robolectric.buildActivity(Activity.class, new Intent().putExtra("userName", "100")).setup();
        Bundle profile = new Bundle();
        profile.putInt("index", 1);
        // Index 1 selects the second profile, matching the profile1@ prefix of the key read below.
        controller.get().selectItem(Activity.PROFILE_PREFERENCE, profile);
        idle();

        Preference activationTime = ((PreferenceFragmentCompat) controller.get().getSupportFragmentManager()
                .findFragmentByTag("settings_fragment")).findPreference("profile1@activate_on_working_days");
        activationTime.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's value is an index into TimePreference.values, so the position of 07:45 in
        // that array is what the picker gets.
        int quarterToEight = Arrays.asList(TimePreference.values).indexOf("07:45");
        numberPickerIn(dialog.getWindow().getDecorView()).setValue(quarterToEight);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Opened again, the dialog starts at the saved time, which setting it without scrolling keeps.
        activationTime.performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(quarterToEight, numberPickerIn(dialog.getWindow().getDecorView()).getValue());
        // Confirming the reopened dialog unchanged must keep 07:45 rather than reset it, which the
        // server check below requires.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pausing the activity leads to the upload; the server's copy is then polled until profile
        // 1 holds 07:45.
        controller.pause();

        await(() -> "07:45".equals(
                StandInServer.config("100").getM_profiles().get(1).getM_activationTimeWorkingDays()));
    }

    /**
     * Returns the first NumberPicker met in a depth-first walk of the view tree, or null if there
     * is none.
     */
    private static NumberPicker numberPickerIn(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker picker = numberPickerIn(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
