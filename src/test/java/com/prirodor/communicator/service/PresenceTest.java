/*
 * Signs user 100 in before each test and waits for the address book merge, then tests presence in
 * both directions. It checks that its own state, note and avatar are kept by StandInServer, that
 * another user's published activity reaches the watched contact, and that incoming authorization
 * requests are answered by adding one buddy and rejecting the other. Every result that needs a
 * server round trip is polled with await.
 */
package com.prirodor.communicator.service;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Presence of the signed-in user 100 and of the stand-in server's other users. */
@RunWith(RobolectricTestRunner.class)
public class PresenceTest {
    /**
     * SIP URIs of users 101 and 102, the keys getAddressBookEntryForBuddy looks entries up by.
     */
    private static final String BRUNO = "sip:101@pbx.standin.test";
    private static final String CHIARA = "sip:102@pbx.standin.test";

    private CommunicatorManager manager;
    private Presence presence;
    private AddressBookManager addressBook;

    @Before
    public void signIn() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        manager = CommunicatorManager.getInstance();
        presence = manager.getPresence();
        addressBook = manager.getAddressBookManager();
        // The tests look up entries for the other users, so the merge is awaited first.
        await(addressBook::isMergingFinished);
    }

    @Test
    public void ownStateNoteAndAvatarArePublishedAndKept() throws Exception {
        presence.setState(Presence.State.Meeting, true);
        presence.setNote("In Berlin today");
        presence.setAvatar(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        // The app takes its state from the server's echo.
        await(() -> presence.getState() == Presence.State.Meeting);
        // Read back from StandInServer rather than from the app, so the check covers what was
        // actually published.
        PresenceInfo kept = StandInServer.presence("100");
        assertEquals(Presence.State.Meeting, Presence.getState(kept));
        assertEquals("In Berlin today", kept.getM_profile().getM_note());
        // Only non-emptiness of the icon is checked; the encoding of the 8 by 8 bitmap is not
        // compared.
        assertFalse(kept.getM_profile().getM_icon().isEmpty());
    }

    @Test
    public void watchedUsersPresenceReachesTheContact() throws Exception {
        // As the contact's profile screen asks to watch it.
        manager.addNewBuddy(new BuddyInfo(BRUNO));
        PresenceInfo busy = new PresenceInfo(true);
        busy.getM_activities().add(PresenceInfo.Activity.Busy);

        StandInServer.publishPresence("101", busy);

        await(() -> Presence.getState(addressBook.getAddressBookEntryForBuddy(BRUNO).getPresenceInfo())
                == Presence.State.Busy);
    }

    @Test
    public void presenceRequestsArriveAndAreAnswered() throws Exception {
        StandInServer.requestPresenceAuthorization("101", "100");
        StandInServer.requestPresenceAuthorization("102", "100");
        // Both requests are awaited before either is answered.
        await(() -> addressBook.getAddressBookEntryForBuddy(BRUNO).isPresenceRequested()
                && addressBook.getAddressBookEntryForBuddy(CHIARA).isPresenceRequested());

        // As the presence request dialog allows one and refuses the other.
        manager.addNewBuddy(new BuddyInfo(BRUNO));
        manager.rejectPresenceAuthRequest(CHIARA);

        // Adding 101 as a buddy is recorded as allowing it, and the explicit rejection of 102 is
        // recorded as refused.
        assertEquals(Boolean.TRUE, StandInServer.presenceAuthorization("100", "101"));
        assertEquals(Boolean.FALSE, StandInServer.presenceAuthorization("100", "102"));
    }
}
