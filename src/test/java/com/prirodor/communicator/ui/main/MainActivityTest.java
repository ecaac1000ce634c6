/*
 * Robolectric tests of the main screen and its drawer. Before each test, signInAndOpen signs in
 * afresh as 100 and builds a new activity. The tests work the drawer, tabs and lists as a user
 * would. They then use SignedInApp.await until the StandInServer records the change, or until the
 * screen shows what the server sent. Update checks put a FakeAppUpdateManager into the private
 * manager field of the InAppUpdateManager singleton, and some restore the previous value because
 * the singleton lasts beyond a single test. Private helpers build PNG bytes, register system apps
 * for intents, and read views back as text.
 */
package com.prirodor.communicator.ui.main;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.l4digital.fastscroll.FastScroller;
import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.InAppUpdateManager;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.Picture;
import com.prirodor.communicator.sipclient.StandInCalls;
import com.prirodor.communicator.sipclient.StandInChats;
import com.prirodor.communicator.sipclient.StandInServer;
import com.prirodor.communicator.ui.utils.UserActionAwareSpinner;
import com.prirodor.communicator.utils.GlobalPreferences;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen and its drawer, signed in to the stand-in server as Ada (100). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set before every test by signInAndOpen. Tests that log out and back in keep using this same
     * instance.
     */
    private Communicator communicator;
    private Activity activity;

    @Before
    public void signInAndOpen() throws Exception {
        // Signs in as 100 with password ada-100. The returned Communicator is what tests poll for
        // state and use to log out and in.
        communicator = SignedInApp.signIn("100", "ada-100");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(() -> true);
    }

    @Test
    public void showsThreeTabsAndOwnNameInTheDrawer() throws Exception {
        // Three tabs here. The chat licence test below sees two.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The owner's name arrives from the server after the screen is up, so it is awaited rather
        // than asserted at once.
        await(() -> "Ada Lindqvist".equals(text(R.id.ui_main_drawer_owner_name)));
        assertEquals("100", text(R.id.ui_main_drawer_owner_phone));
    }

    @Test
    public void contactsTabListsTheServersAddressBook() throws Exception {
        RecyclerView contacts = activity.findViewById(R.id.addressBook);
        // Awaits one name, then reads the whole list once. rows binds every adapter item, so names
        // outside the visible area count too.
        await(() -> rows(contacts).contains("Bruno Keller"));
        String rows = rows(contacts);
        assertTrue(rows, rows.contains("Chiara Neri") && rows.contains("Dmitri Volkov"));
    }

    @Test
    public void contactsTabListsVipContactsFirstAndScrollsFastByInitials() throws Exception {
        // awaitContact returns the address book entry for 103, which becomes the only VIP contact
        // added here.
        CommunicatorManager.getInstance().getAddressBookManager().addToVIPContacts(SignedInApp.awaitContact("103"));
        RecyclerView contacts = activity.findViewById(R.id.addressBook);
        // The VIP section comes first.
        await(() -> rows(contacts).indexOf("Dmitri Volkov") < rows(contacts).indexOf("Bruno Keller"));

        // The fast-scroll handle, dragged from the top of the list to its bottom.
        ViewGroup tab = (ViewGroup) contacts.getParent();
        // A touch one pixel from the right edge, near the top, lands on the FastScroller handle.
        // Its bubble then shows the VIP section's mark.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tab.getWidth() - 1, 1, 0));
        assertEquals("\u2605", bubble(tab));
        // Dragging to the bottom makes the bubble show the initial of the last section, which is D
        // for this address book.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, tab.getWidth() - 1,
                tab.getHeight() - 1, 0));
        assertEquals("D", bubble(tab));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tab.getWidth() - 1,
                tab.getHeight() - 1, 0));

        // last is the adapter's final position, VIP rows included. After release, the list must
        // end up with that row fully visible.
        int last = contacts.getAdapter().getItemCount() - 1;
        await(() -> ((LinearLayoutManager) contacts.getLayoutManager()).findLastCompletelyVisibleItemPosition() == last);
    }

    @Test
    public void presenceStateChosenInTheDrawerReachesTheServer() throws Exception {
        UserActionAwareSpinner states = activity.findViewById(R.id.navigation_drawer_presence_spinner);
        PresenceSelectorAdapter adapter = (PresenceSelectorAdapter) states.getAdapter();

        // getIndex maps the state to its position in the adapter. setSelection then plays the role
        // of the user's pick.
        states.setSelection(adapter.getIndex(Presence.State.Busy));

        // The server's record for 100 is checked first.
        await(() -> Presence.getState(StandInServer.presence("100")) == Presence.State.Busy);
        // The server's answer sets the state the app shows.
        await(() -> CommunicatorManager.getInstance().getPresence().getState() == Presence.State.Busy);
    }

    @Test
    public void presenceNoteTypedInTheDrawerReachesTheServer() throws Exception {
        PresenceNoteEditor note = activity.findViewById(R.id.ui_main_drawer_status_text);
        note.setText("Back at three");
        // The Done editor action submits the note typed with setText.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);

        await(() -> "Back at three".equals(StandInServer.presence("100").getM_profile().getM_note()));
    }

    @Test
    public void croppedAvatarIsPublishedAndRemovedFromTheDrawer() throws Exception {
        // tmpAvatar is the private file that the crop result is read from. Writing an 8x8 PNG into
        // it acts as a finished crop.
        File cropped = ReflectionHelpers.getField(activity, "tmpAvatar");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calling onActivityResult with CROP_PICTURE and RESULT_OK makes the screen publish that
        // file, and no result intent is needed.
        activity.onActivityResult(ActivityAbstract.CROP_PICTURE, android.app.Activity.RESULT_OK, null);
        await(() -> publishesAnAvatar());

        activity.findViewById(R.id.ui_main_drawer_avatar).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choose a new one, then remove (no camera here).
        assertEquals(2, options.getListView().getCount());
        // Item 1 is remove. The server's icon must go, and so must the app's local avatar.
        shadowOf(options.getListView()).performItemClick(1);

        await(() -> !publishesAnAvatar());
        assertNull(CommunicatorManager.getInstance().getPresence().getAvatar());
    }

    @Test
    public void pictureFromTheGalleryIsCroppedAndPublished() throws Exception {
        // A gallery app is registered so the request to get an image has an app to resolve to.
        installAppFor(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        activity.findViewById(R.id.ui_main_drawer_avatar).performClick();
        // Item 0 chooses a new picture.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);

        // The gallery answers with the picture the user picked.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A 640x480 PNG is served at the picked URI. The result is sent back to the exact intent
        // the screen started for a result.
        byte[] picture = png(640, 480);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(picked));

        cropAndAwaitThePublishedAvatar(picture);
    }

    @Test
    public void photoFromTheCameraIsCroppedAndPublished() throws Exception {
        // With the camera feature, the CAMERA permission and a camera app, the options dialog
        // offers taking a photo as item 1.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        installAppFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        activity.findViewById(R.id.ui_main_drawer_avatar).performClick();
        // Choose, take.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);

        // The camera's photo, where the app asked for it.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The screen names where the photo goes in EXTRA_OUTPUT. Serving the PNG there and
        // answering with null data acts like a camera that wrote to that URI.
        byte[] photo = png(640, 480);
        shadowOf(activity.getContentResolver()).registerInputStream(
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class), new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null);

        cropAndAwaitThePublishedAvatar(photo);
    }

    @Test
    public void tabsShowMissedCallsAndUnreadMessagesAsBadges() throws Exception {
        SignedInApp.withSounds();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // badge returns an empty string for a hidden badge, so the sum is empty only if neither
        // tab shows one.
        assertEquals("", badge(tabs, 1) + badge(tabs, 2));

        // Awaiting the ringing call before hanging up ensures the call reached the app.
        // Unanswered, it counts as one missed call on tab 1.
        StandInCalls.call("101", "100", false);
        await(() -> CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall() != null);
        StandInCalls.hangUp("101");
        // Two messages from 103 make tab 2 show 2.
        StandInChats.send("103", "100", "Truck arrives at 9");
        StandInChats.send("103", "100", "Gate 4");

        await(() -> "1".equals(badge(tabs, 1)) && "2".equals(badge(tabs, 2)));
    }

    @Test
    public void historyTabKeepsItsMissedCallBadgeOnceChatIsNoLongerLicensed() throws Exception {
        SignedInApp.withSounds();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // After this licence and a fresh login, the screen has two tabs. Tab 1 is still the call
        // history, which must keep counting missed calls.
        StandInServer.grantLicence(new Licence(false, false, true, false, Licence.ESipCallFeatures.SipAudio));
        // Logging out and waiting for LoggedOut before logging in again makes the new licence part
        // of a new sign-in.
        communicator.logout(CommunicatorManager.LogoutType.Logout);
        await(() -> communicator.getState() == State.LoggedOut);
        communicator.login(true, SignedInApp.SERVICE_URI, "100", "ada-100", null, null);
        await(() -> tabs.getTabCount() == 2);

        StandInCalls.call("101", "100", false);
        await(() -> CommunicatorManager.getInstance().getCallManager().getIncomingRingingCall() != null);
        StandInCalls.hangUp("101");

        await(() -> "1".equals(badge(tabs, 1)));
    }

    @Test
    public void profileChosenInTheDrawerBecomesActiveOnTheServer() throws Exception {
        Spinner profiles = activity.findViewById(R.id.navigation_drawer_profile_selector);
        // The server holds three profiles for 100. Selecting position 2 must make that one active
        // on the server.
        assertEquals(3, profiles.getCount());

        profiles.setSelection(2);

        await(() -> StandInServer.config("100").getM_profiles().get(2).getM_active());
        // Profile 0 is not active afterwards.
        assertFalse(StandInServer.config("100").getM_profiles().get(0).getM_active());
    }

    @Test
    public void callCentreLoginShowsUnderAnAgentLicenceAndReachesTheServer() throws Exception {
        View login = activity.findViewById(R.id.ui_main_drawer_login_cc);
        // Hidden at first. It is checked again after a login under a licence with the agent
        // capability.
        assertEquals(View.GONE, login.getVisibility());
        Licence agent = new Licence(false, false, true, true, Licence.ESipCallFeatures.SipAudioVideo);
        agent.setCCAgentCapability(true);
        StandInServer.grantLicence(agent);
        communicator.logout(CommunicatorManager.LogoutType.Logout);
        await(() -> communicator.getState() == State.LoggedOut);
        communicator.login(true, SignedInApp.SERVICE_URI, "100", "ada-100", null, null);

        await(() -> login.getVisibility() == View.VISIBLE);
        login.performClick();

        // Both the server's presence and the app's own presence must report the call centre login.
        await(() -> StandInServer.presence("100").getM_loggedInToCC());
        await(() -> CommunicatorManager.getInstance().getPresence().isLoggedInToCC());
    }

    @Test
    public void drawerOpensSettingsReportAndPrivacyPolicy() throws Exception {
        activity.findViewById(R.id.ui_main_drawer_settings).performClick();
        Intent settings = nextStartedActivity();
        assertEquals(com.prirodor.communicator.ui.settings.Activity.class.getName(),
                settings.getComponent().getClassName());
        // The settings screen receives the user name as the extension at the service's domain.
        assertEquals("100@pbx.standin.test", settings.getStringExtra("userName"));

        activity.findViewById(R.id.ui_main_drawer_send_report).performClick();
        assertEquals(ReportActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The privacy policy handler is called directly with a null view, and must open an https
        // page with ACTION_VIEW.
        activity.onPrivacyPolicyPressed(null);
        Intent privacy = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void checkForUpdatesWithoutAStoreEndsAsAFailedCheck() throws Exception {
        activity.findViewById(R.id.ui_main_drawer_check_for_updates).performClick();

        InAppUpdateManager updates = InAppUpdateManager.getInstance();
        // checkInProgress is private state, read by reflection. Without a store, the finished
        // check leaves no update info.
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));
        assertNull(updates.getAppUpdateInfo());
    }

    @Test
    public void checkForUpdatesAfterTheStoreHadNoNewerVersionSaysSo() throws Exception {
        InAppUpdateManager updates = InAppUpdateManager.getInstance();
        // A check the screen started by itself may still be running, so the manager is swapped
        // only after it ends.
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));
        // The Play Store, which has no newer version.
        ReflectionHelpers.setField(updates, "manager", new FakeAppUpdateManager(activity));
        View checkForUpdates = activity.findViewById(R.id.ui_main_drawer_check_for_updates);
        checkForUpdates.performClick();
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));

        // The toast is asserted after a second click, once the first check has finished and found
        // no update.
        checkForUpdates.performClick();
        assertEquals(activity.getString(R.string.app_update_no_update_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdatesOpensAgainAnUpdateTheStoreOffersOnlyInTheBackground() throws Exception {
        InAppUpdateManager updates = InAppUpdateManager.getInstance();
        // Kept so it can be put back, because InAppUpdateManager is a singleton.
        Object noStore = ReflectionHelpers.getField(updates, "manager");
        FakeAppUpdateManager store = backgroundUpdateChecked(updates);
        // The user declines the update from the background check, so the drawer click has to open
        // the confirmation again.
        store.userRejectsUpdate();

        activity.findViewById(R.id.ui_main_drawer_check_for_updates).performClick();
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));
        // The manager outlives the test; the next tests find no store again.
        ReflectionHelpers.setField(updates, "manager", noStore);

        // Asserted only after the manager has been restored, so a failure here still leaves the
        // next tests without a store.
        assertTrue(store.isConfirmationDialogVisible());
    }

    @Test
    public void acceptedBackgroundUpdateOffersTheRestartOnceItIsDownloaded() throws Exception {
        InAppUpdateManager updates = InAppUpdateManager.getInstance();
        Object noStore = ReflectionHelpers.getField(updates, "manager");
        FakeAppUpdateManager store = backgroundUpdateChecked(updates);
        // Accepted and downloading, but not complete.
        store.userAcceptsUpdate();
        store.downloadStarts();
        // The update flow's answer once the user has accepted.
        ReflectionHelpers.callInstanceMethod(activity, "updateFlowFinished",
                ReflectionHelpers.ClassParameter.from(ActivityResult.class, new ActivityResult(Activity.RESULT_OK, null)));
        // snackbarForRestart is read before and after downloadCompletes. That shows the restart
        // offer appears only once the download is done.
        Object offeredWhileDownloading = ReflectionHelpers.getField(activity, "snackbarForRestart");
        store.downloadCompletes();
        Object offeredOnceDownloaded = ReflectionHelpers.getField(activity, "snackbarForRestart");
        // Restores the earlier manager before the assertions, for the same reason as above.
        ReflectionHelpers.setField(updates, "manager", noStore);

        assertNull(offeredWhileDownloading);
        assertNotNull(offeredOnceDownloaded);
    }

    /** Checks from the drawer with the Play Store, which has a newer version that it lets the app install only in the background. */
    private FakeAppUpdateManager backgroundUpdateChecked(InAppUpdateManager updates) throws Exception {
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        // An update with version code 2 that allows only the FLEXIBLE type. The drawer click then
        // checks against this store.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        ReflectionHelpers.setField(updates, "manager", store);
        activity.findViewById(R.id.ui_main_drawer_check_for_updates).performClick();
        await(() -> !ReflectionHelpers.<Boolean>getField(updates, "checkInProgress"));
        return store;
    }

    @Test
    public void signOutFromTheDrawerClosesTheScreenAndTheSignInScreenWaitsForTheUser() throws Exception {
        // Ada's account as a sign-in through the screens stores it, with a token the server issued.
        SignedInApp.storeAccount("100", "ada-100");
        // With the account stored and marked as last used, the sign-in screen has what it needs to
        // sign in by itself. The checks below show that it does not.
        new GlobalPreferences(activity).setLastUsedAccount("100");
        // Earlier starts are cleared, so the next started activity is the one the logout opens.
        shadowOf(activity.getApplication()).clearNextStartedActivities();

        activity.findViewById(R.id.ui_main_drawer_logout).performClick();

        await(() -> communicator.getState() == State.LoggedOut);
        // Logging out also finishes the main screen.
        assertTrue(activity.isFinishing());
        android.app.Activity login = Robolectric.buildActivity(com.prirodor.communicator.ui.login.Activity.class,
                nextStartedActivity()).setup().get();
        await(() -> true);
        // The login button is enabled and the state is still LoggedOut after the new screen
        // settles, so no automatic sign-in began.
        assertTrue(login.findViewById(R.id.ui_login_login).isEnabled());
        assertEquals(State.LoggedOut, communicator.getState());
    }

    @Test
    public void warningBannerShowsWhenTheNetworkGoes() throws Exception {
        TextView banner = activity.findViewById(R.id.error_view);

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // No active network, followed by the manager's onLost callback for network 1, as the
        // system reports a lost network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommunicatorManager.getInstance().onLost(org.robolectric.shadows.ShadowNetwork.newInstance(1));

        // The banner has to be shown and has to carry the network_not_available text.
        await(() -> banner.isShown()
                && activity.getString(R.string.network_not_available).equals(banner.getText().toString()));
    }

    /** Answers the crop screen the app opened on the picture with a square of it, and waits for it on the server. */
    private void cropAndAwaitThePublishedAvatar(byte[] picture) throws Exception {
        // The crop screen receives the picture as a file path in image-path. Its bytes must equal
        // the picture exactly. The 256x256 PNG written back stands in for the cropped result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        File path = new File(crop.getStringExtra("image-path"));
        assertArrayEquals(picture, Files.readAllBytes(path.toPath()));
        Files.write(path.toPath(), png(256, 256));
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, null);

        await(() -> publishesAnAvatar());
    }

    /** An app of the system that answers the intent. */
    private void installAppFor(Intent intent) {
        // Registering these package and activity names makes the intent resolve to an app.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.system.app";
        app.activityInfo.name = "com.example.system.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * A blank ARGB_8888 bitmap of the given size, as PNG bytes. For PNG the quality of 100 is
     * ignored.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String badge(TabLayout tabs, int tab) {
        TextView badge = tabs.getTabAt(tab).getCustomView().findViewById(R.id.badge);
        // A badge that is not VISIBLE counts as empty, whatever text it still holds.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Looks among the tab's direct children for the FastScroller, and returns its texts joined and
     * trimmed. Returns null when there is none.
     */
    private static String bubble(ViewGroup tab) {
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof FastScroller) {
                return texts(tab.getChildAt(i)).trim();
            }
        }
        return null;
    }

    private static boolean publishesAnAvatar() {
        Picture icon = StandInServer.presence("100").getM_profile().getM_icon();
        // An icon counts as published only when present and not empty. So after removal the server
        // may still hold an empty Picture.
        return icon != null && !icon.isEmpty();
    }

    /** The text of every row the list's adapter binds. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound off screen, so rows that are not laid out are included
            // too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            all.append(texts(row.itemView)).append('\n');
        }
        return all.toString();
    }

    private static String texts(View view) {
        // Walks the tree depth first. A TextView gives its text, a ViewGroup joins its children's
        // texts with spaces, and any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    private String text(int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
