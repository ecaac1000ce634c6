/*
 * Opens the main settings page for user 100 and checks three outcomes. The notification bar icon
 * setting posts or cancels the app notification, a crash report limited to Wi-Fi is not sent, and
 * forcing the software echo canceller is saved, applied to WebRtcAudioUtils and followed by a
 * restart. choose picks an entry in a list setting's dialog by its value. exitsTheProcess installs
 * a SecurityManager that turns System.exit into an exception, so the restart can be observed
 * without ending the JVM. The restart is then checked through the alarm it schedules for the main
 * activity.
 */
package com.prirodor.communicator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.prirodor.communicator.AppAfterNativeCrash;
import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.StandInReports;
import com.prirodor.communicator.sipclient.StandInServer;
import com.prirodor.communicator.utils.GlobalPreferences;

import java.security.Permission;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.voiceengine.WebRtcAudioUtils;

/** The main settings page: the app's notification, automatic crash reports and the software echo canceller. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationBarIconShowsAndHidesTheAppNotificationAsChosen() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        PreferenceFragmentCompat screen = openSettings();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Value 0 must post the app notification and value 2 must cancel it; other values are not
        // covered here.
        choose(screen, "notification_bar_icon", "0");
        assertNotNull(shadowOf(notifications).getNotification(R.id.notification_id_app_notification));
        choose(screen, "notification_bar_icon", "2");
        assertNull(shadowOf(notifications).getNotification(R.id.notification_id_app_notification));
    }

    @Test
    @Config(application = AppAfterNativeCrash.class)
    public void crashReportSetToWifiOnlyIsNotSentOverMobileData() throws Exception {
        // The settings the app kept from Ada's sign-in in its run before the crash.
        WebConfigHandler.setConfig(app, StandInServer.config("100"));
        // Value 1 limits reports to Wi-Fi. It is chosen before signing in because the report would
        // go out at sign-in.
        choose(openSettings(), "auto_send_report_network", "1");

        // Robolectric's network is mobile data.
        SignedInApp.signIn("100", "ada-100");

        // No report received shows it was held back over mobile data.
        assertTrue(StandInReports.received().isEmpty());
    }

    @Test
    public void softwareEchoCancellerIsKeptAndTheAppRestartsOnRequest() throws Exception {
        // A device with a hardware echo canceller, so that the setting may be changed.
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_AEC.toString(),
                UUID.randomUUID().toString(), AudioEffect.EFFECT_INSERT, "Echo canceller", "Device"));
        SignedInApp.signIn("100", "ada-100");
        PreferenceFragmentCompat screen = openSettings();

        // The click turns the option on, and the next two checks confirm it is both stored in
        // GlobalPreferences and applied to WebRtcAudioUtils.
        screen.findPreference("force_software_aec").performClick();
        idle();
        assertTrue(new GlobalPreferences(app).getBoolean(GlobalPreferences.FORCE_SOFTWARE_AEC, false));
        assertTrue(WebRtcAudioUtils.useWebRtcBasedAcousticEchoCanceler());
        // The restart question is a framework AlertDialog, unlike the AndroidX dialogs cast
        // elsewhere in these tests.
        android.app.AlertDialog restart = (android.app.AlertDialog) ShadowDialog.getLatestDialog();

        // The positive button must end the process; exitsTheProcess catches that request instead
        // of letting the JVM stop.
        assertTrue(exitsTheProcess(() -> {
            restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The restart is an alarm whose PendingIntent relaunches the main activity; getSavedIntent
        // unwraps the intent inside it.
        Intent start = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(com.prirodor.communicator.ui.main.Activity.class.getName(), start.getComponent().getClassName());
    }

    private static PreferenceFragmentCompat openSettings() {
        Activity settings = Robolectric.buildActivity(Activity.class, new Intent().putExtra("userName", "100"))
                .setup().get();
        idle();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment");
    }

    /** Picks the entry of the given value in the list setting's dialog. */
    private static void choose(PreferenceFragmentCompat screen, String key, String value) {
        ListPreference setting = screen.findPreference(key);
        setting.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, setting.findIndexOfValue(value), 0);
        idle();
    }

    /**
     * Runs the action with the process's exit refused (a test must not end the JVM) and tells whether the action
     * asked to exit.
     */
    @SuppressWarnings("removal")
    private static boolean exitsTheProcess(Runnable action) {
        // Replaces the process-wide security manager: every permission check passes, and only
        // checkExit throws, with the exit status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // Walks the cause chain because the SecurityException may arrive wrapped, for example
            // by a click handler. Any other failure is rethrown unchanged.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof SecurityException) {
                    return true;
                }
            }
            throw e;
        } finally {
            // Removes the manager whether the action returned or threw, so later code runs without
            // it.
            System.setSecurityManager(null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
