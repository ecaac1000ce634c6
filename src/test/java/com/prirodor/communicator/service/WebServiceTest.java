/*
 * Signs user 100 in against StandInServer and checks three exchanges with its web service: profile
 * settings uploaded and downloaded again, server users merged in as contacts, and a push token
 * added and removed. The settings test edits the stored ExtensionConfig through WebConfigHandler,
 * activates the edited profile, signs out and clears the stored preferences. Because of that, the
 * values seen after the second sign-in can only come from the server.
 */
package com.prirodor.communicator.service;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfile;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleAction;
import com.prirodor.communicator.sipclient.ExtensionProfileRuleMatchType;
import com.prirodor.communicator.sipclient.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in app's exchange with the stand-in server's web service: settings, address book, push token. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uploadedSettingsComeBackWithTheNextDownload() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        // As the settings screens edit the stored configuration; choosing a profile uploads it.
        ExtensionConfig config = WebConfigHandler.getConfig(app);
        // Index 1 is the profile edited here, activated by activateProfile(1), and read back after
        // the download.
        ExtensionProfile meeting = config.getM_profiles().get(1);
        meeting.setM_callForwardBusy(true);
        meeting.setM_callForwardBusyNumber("0301234567");
        ExtensionProfileRule rule = new ExtensionProfileRule();
        rule.setM_sourceNumber("103");
        rule.setM_targetNumber("0309876543");
        rule.setM_action(ExtensionProfileRuleAction.Forward);
        rule.setM_matchType(ExtensionProfileRuleMatchType.Identical);
        meeting.getM_rules().add(rule);
        // Stored before activation, which uploads the stored configuration rather than this
        // object.
        WebConfigHandler.setConfig(app, config);
        CommunicatorManager.getInstance().activateProfile(1);
        signOut(communicator);
        // Nothing is left on the device, as on another one.
        app.getSharedPreferences(WebConfigHandler.PREFERENCE_TAG, Context.MODE_PRIVATE).edit().clear().commit();

        SignedInApp.signIn("100", "ada-100");

        ExtensionProfile downloaded = WebConfigHandler.getConfig(app).getM_profiles().get(1);
        // The active flag shows that the activation of profile 1 also made the round trip.
        assertTrue(downloaded.getM_active());
        assertEquals("0301234567", downloaded.getM_callForwardBusyNumber());
        assertEquals(1, downloaded.getM_rules().size());
        assertEquals("103", downloaded.getM_rules().get(0).getM_sourceNumber());
        assertEquals(ExtensionProfileRuleAction.Forward, downloaded.getM_rules().get(0).getM_action());
    }

    @Test
    public void theServersUsersArriveAsContacts() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        AddressBookManager addressBook = CommunicatorManager.getInstance().getAddressBookManager();

        await(addressBook::isMergingFinished);

        // 101 to 103; 100 is the user.
        assertEquals(3, addressBook.getAddressBook().size());
        // The server user is found by its extension number alone.
        assertEquals("Chiara Neri", addressBook.lookupContactByNumber("102").getName());
    }

    @Test
    public void pushTokenIsAddedWhenSignedInAndDeletedAtSignOut() throws Exception {
        Communicator communicator = SignedInApp.signIn("100", "ada-100");
        // Firebase has no token at the sign-in here; it hands one to the app's messaging service later.
        Robolectric.buildService(CommunicatorFirebaseMessagingService.class).create().get().onNewToken("token-1");
        // The server holds exactly one entry, the token prefixed with FCM:.
        assertEquals(List.of("FCM:token-1"), StandInServer.pushTokens("100"));

        signOut(communicator);

        // After sign-out the list is empty, not absent.
        assertEquals(List.of(), StandInServer.pushTokens("100"));
    }
}
