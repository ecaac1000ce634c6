package com.prirodor.communicator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.LinkProperties;
import android.net.Uri;
import android.os.Looper;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.State;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.service.authentication.OAuth2;
import com.prirodor.communicator.service.authentication.OAuth2Result;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: brings the app, as CommunicatorApp started it, onto a network and signed in to the stand-in server
 * (users in stubs/shadows/resources/standin-users.txt). Only tests may grant the licence that signing in needs.
 */
public final class SignedInApp {
    public static final String SERVICE_URI = "https://pbx.standin.test/mccn";

    private SignedInApp() {
    }

    /** Reports a network with a name server, as Android's network callback would. */
    public static Communicator onNetwork() throws Exception {
        return onNetwork("192.0.2.53");
    }

    /** Reports a network whose only name server is the given one. */
    public static Communicator onNetwork(String nameServer) throws Exception {
        LinkProperties link = new LinkProperties();
        ReflectionHelpers.callInstanceMethod(link, "addDnsServer",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName(nameServer)));
        CommunicatorManager.getInstance().handleNetwork(link);
        return CommunicatorManager.getInstance().getCommunicator();
    }

    /** Signs the user in with a licence for audio, video, desktop sharing, chat and presence; awaits the downloads. */
    public static Communicator signIn(String number, String password) throws Exception {
        StandInServer.grantLicence(new Licence(true, false, true, true, Licence.ESipCallFeatures.SipAudioVideo));
        Communicator communicator = onNetwork();
        communicator.login(true, SERVICE_URI, number, password, null, null);
        await(() -> communicator.getState() == State.LoggedIn && communicator.isConfigDownloaded());
        return communicator;
    }

    /** Signs the user out, as the menu's sign-out does; awaits it. */
    public static void signOut(Communicator communicator) throws InterruptedException {
        communicator.logout(CommunicatorManager.LogoutType.Logout);
        await(() -> communicator.getState() == State.LoggedOut);
    }

    /** Signs the user in (see signIn) ready for calls: with the microphone and phone state granted, and sounds. */
    public static Communicator signInForCalls(String number, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Communicator communicator = signIn(number, password);
        withSounds();
        return communicator;
    }

    /** Stores the user's account as a sign-in through the screens does: the server and a token the server issued. */
    public static void storeAccount(String number, String password) throws Exception {
        FutureTask<OAuth2Result> tokens = new FutureTask<>(
                () -> OAuth2.getInstance().getToken(SERVICE_URI, number, password, null));
        new Thread(tokens).start();
        await(tokens::isDone);
        Context app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(number, app.getString(R.string.account_type));
        accounts.addAccountExplicitly(account, null, null);
        accounts.setUserData(account, "mccnUri", SERVICE_URI);
        accounts.setAuthToken(account, AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT, tokens.get().accessToken);
    }

    /** Waits for the contact of the number in the server's address book, which comes after signing in; the contact. */
    public static AddressBookEntry awaitContact(String number) throws InterruptedException {
        AddressBookManager addressBook = CommunicatorManager.getInstance().getAddressBookManager();
        await(() -> addressBook.lookupContactByNumber(number) != null);
        return addressBook.lookupContactByNumber(number);
    }

    /** Closes the screens not closed yet, while still signed in, so nothing they started runs on into the next test. */
    public static void close(List<? extends ActivityController<?>> screens) throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        await(() -> true);
    }

    /** Lets other threads and the main looper run until the condition holds (5 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("Timed out");
    }

    /**
     * Gives the app's sounds (res/raw, and the default ringtone) to Robolectric's media player, so they "play" as on
     * a device. Call it once signed in.
     */
    public static void withSounds() throws IllegalAccessException, IOException {
        String resources = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(resources + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ringtoneUri),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The ringtone player failed to take the ringtone when the app started, before the media existed.
        MediaPlayer ringtone = ReflectionHelpers.getField(
                CommunicatorManager.getInstance().getCallManager().getRingtonePlayer(), "mediaPlayer");
        ringtone.reset();
        ringtone.setDataSource(RuntimeEnvironment.getApplication(), ringtoneUri);
        ringtone.setLooping(true);
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
