/*
 * Drives the app's start in Robolectric by opening, one after another, each activity the app
 * starts, from the intent the application's shadow recorded, and checks which screen comes next.
 * Results of screens that the account screen started for a result are handed back by hand through
 * its shadow. Two stored preferences decide the path: whether the privacy policy was accepted and
 * whether the permissions were requested. Together they decide whether the account screen shows
 * its form at once or first starts the welcome and the permission requester. A last test checks
 * that each manifest component names a class of the right kind.
 */
package com.prirodor.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.StandInServer;
import com.prirodor.communicator.ui.welcome.PermissionRequesterActivity;
import com.prirodor.communicator.ui.welcome.WelcomeActivity;
import com.prirodor.communicator.utils.GlobalPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start from the launcher as Android runs it: the main screen hands a signed-out user to the sign-in screen,
 * which asks the AccountManager to add an account; the account service binds this app's authenticator, whose
 * intent opens the account screen with the privacy welcome and the permission requester before its form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application Robolectric created for this test; its shadow records the activities started
     * and the permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the activity named by the intent's component through setup, so it is created, started
     * and resumed with that intent; the intent must name its component explicitly.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher to the account screen, through the sign-in screen and the authenticator. */
    private Activity startFromLauncher() throws Exception {
        // The main screen is not kept; only the activities it leads to are checked.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = open(SignedInApp.nextStartedActivity());
        assertEquals(com.prirodor.communicator.ui.login.Activity.class, login.getClass());
        // nextStartedActivity waits up to 5 s, which gives the account service time to bind the
        // authenticator and start the account screen.
        return open(SignedInApp.nextStartedActivity());
    }

    /** Runs the screen the account screen started for a result, and hands that result back. */
    private Activity answer(Activity account, Class<? extends Activity> expected, Activity screen) {
        // The screen must already be finishing, so the result code and data its shadow holds are
        // final before they are passed on.
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        // receiveResult looks up the request of a matching earlier start, so this intent is built
        // to match the one the account screen started: the expected class in this package.
        Intent request = new Intent(account, expected).setPackage(app.getPackageName());
        shadowOf(account).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        // Idling the main looper lets the account screen act on the result, such as starting its
        // next screen, before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    private static void assertSignInForm(Activity account) {
        assertEquals(com.prirodor.communicator.ui.account.Activity.class, account.getClass());
        // The form's button is wired only once the welcome and the permission requester are behind.
        assertTrue(account.findViewById(R.id.ui_login_login).hasOnClickListeners());
        // The user-name field of the form must be showing, not hidden behind a later step.
        assertEquals(View.VISIBLE, account.findViewById(R.id.ui_login_username).getVisibility());
    }

    @Test
    public void firstStartWalksThroughPrivacyAndPermissionsToTheSignInForm() throws Exception {
        Activity account = startFromLauncher();
        assertEquals(com.prirodor.communicator.ui.account.Activity.class, account.getClass());

        // With neither preference set, the account screen first starts the privacy welcome.
        Intent next = SignedInApp.nextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        Activity welcome = open(next);
        // Continue sets the welcome's result and finishes it, which answer then checks and passes
        // back.
        welcome.findViewById(R.id.ui_welcome_screen_continue).performClick();
        answer(account, WelcomeActivity.class, welcome);

        next = SignedInApp.nextStartedActivity();
        assertEquals(PermissionRequesterActivity.class.getName(), next.getComponent().getClassName());
        Activity requester = open(next);
        List<String> asked = new ArrayList<>();
        // The requester stays open while it has permissions left to offer; each round answers one
        // accept tap, and the loop ends once the requester finishes itself.
        while (!requester.isFinishing()) {
            // Accept each permission the requester offers; the user grants it in the system dialog.
            requester.findViewById(R.id.ui_permission_requester_accept).performClick();
            String[] permissions = shadowOf(requester).getLastRequestedPermission().requestedPermissions;
            asked.addAll(Arrays.asList(permissions));
            shadowOf(app).grantPermissions(permissions);
            Intent dialog = shadowOf(requester).getNextStartedActivityForResult().intent;
            // The system dialog's answer is replayed with zero-filled results, e.g. new int[3]
            // gives {0, 0, 0}; 0 is PackageManager.PERMISSION_GRANTED, so every permission counts
            // as granted.
            shadowOf(requester).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]));
        }
        // containsAll lets the requester ask for more than these three, and the message shows the
        // full list asked when one is missing.
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.POST_NOTIFICATIONS)));
        assertSignInForm(answer(account, PermissionRequesterActivity.class, requester));
    }

    @Test
    public void startAfterPrivacyAndPermissionsOpensTheSignInFormDirectly() throws Exception {
        GlobalPreferences preferences = new GlobalPreferences(app);
        preferences.setBoolean("privacy_policy_accepted", true);
        // With both steps marked done, the account screen should skip the welcome and the
        // requester.
        preferences.setBoolean(GlobalPreferences.APP_PERMISSIONS_REQUESTED, true);

        Activity account = startFromLauncher();

        assertSignInForm(account);
        // No further activity was started, so neither the welcome nor the requester was launched.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstStartFromASignInLinkEndsSignedInOnTheMainScreen() throws Exception {
        GlobalPreferences preferences = new GlobalPreferences(app);
        preferences.setBoolean("privacy_policy_accepted", true);
        preferences.setBoolean(GlobalPreferences.APP_PERMISSIONS_REQUESTED, true);
        // Granted before the sign-in, since signing in needs a licence that only tests may grant.
        StandInServer.grantLicence(new Licence(false, false, true, true, Licence.ESipCallFeatures.SipAudioVideo));
        // The communicator is kept so its state can be awaited once the form is submitted.
        Communicator communicator = SignedInApp.onNetwork();
        // The link carries the service address and the user name 100 as query parameters, so the
        // account form arrives filled except for the password.
        Uri link = Uri.parse("https://" + app.getString(R.string.mccn_uri_intent_http_scheme_host)).buildUpon()
                .appendQueryParameter("webserviceuri", SignedInApp.SERVICE_URI)
                .appendQueryParameter("username", "100").build();

        Activity account = open(
                new Intent(Intent.ACTION_VIEW, link, app, com.prirodor.communicator.ui.account.Activity.class));
        ((TextView) account.findViewById(R.id.ui_login_password)).setText("ada-100");
        account.findViewById(R.id.ui_login_login).performClick();

        // After a successful sign-in the account screen finishes and starts the main screen.
        SignedInApp.await(account::isFinishing);
        Activity main = open(SignedInApp.nextStartedActivity());
        assertEquals(com.prirodor.communicator.ui.main.Activity.class, main.getClass());
        // The activity the main screen starts next is opened without checking its type; once the
        // communicator reports LoggedIn, the next started activity must be the main screen again.
        open(SignedInApp.nextStartedActivity());
        SignedInApp.await(() -> communicator.getState() == State.LoggedIn);
        assertEquals(com.prirodor.communicator.ui.main.Activity.class.getName(),
                SignedInApp.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyManifestComponentResolvesToItsClass() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES
                | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        List<ComponentInfo> components = new ArrayList<>();
        components.addAll(Arrays.asList(info.activities));
        components.addAll(Arrays.asList(info.services));
        components.addAll(Arrays.asList(info.receivers));
        components.addAll(Arrays.asList(info.providers));
        List<String> missing = new ArrayList<>();
        for (ComponentInfo component : components) {
            try {
                Class<?> type = Class.forName(component.name);
                // The expected base is picked by kind. ServiceInfo and ProviderInfo are told apart
                // by type, but receivers and activities share one info type, so a receiver is
                // recognised by its membership in the receivers array.
                Class<?> base = component instanceof ServiceInfo ? android.app.Service.class
                        : component instanceof ProviderInfo ? android.content.ContentProvider.class
                        : Arrays.asList(info.receivers).contains(component) ? android.content.BroadcastReceiver.class
                        : Activity.class;
                if (!base.isAssignableFrom(type)) {
                    missing.add(component.name + " is no " + base.getSimpleName());
                }
            } catch (ClassNotFoundException e) {
                // A class missing from the classpath is recorded by its name alone.
                missing.add(component.name);
            }
        }
        assertEquals(new ArrayList<String>(), missing);
        // More than 30 components guards against package info coming back nearly empty, which
        // would let the check above pass with nothing checked.
        assertTrue(components.size() > 30);
        // The launcher intent must resolve to the main screen, the one startFromLauncher opens
        // first.
        assertEquals(new ComponentName(app, com.prirodor.communicator.ui.main.Activity.class),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
    }
}
