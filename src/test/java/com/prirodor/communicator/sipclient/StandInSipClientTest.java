package com.prirodor.communicator.sipclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sign-in jobs through the app's wrapper of the native SIP library (sipclient.Communicator and CommunicatorUser),
 * as far as they run while the service classes that join them (service.Communicator, CommunicatorUserProxy) don't
 * compile yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInSipClientTest {
    private static final String DOMAIN = "pbx.standin.test";

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private Licence licence;
    private ExtensionConfig config;
    private AddressBooks addressBooks;
    private PresenceInfo notifiedPresence;
    private String[] tokens;
    private Communicator communicator;

    private class Recorder extends CommunicatorUser {
        @Override
        public void loginSucceeded(String shortNumber, String domain, Licence grantedLicence, String selfServiceUrl,
                boolean rtcp, boolean rtcpXr, boolean video, boolean videoPreview, Version version, boolean cached) {
            licence = new Licence(grantedLicence);
            events.add("loginSucceeded " + shortNumber + "@" + domain);
        }

        @Override
        public void loginFailed(LoginFailure reason) {
            events.add("loginFailed " + reason);
        }

        @Override
        public void sipClientInitialized() {
            events.add("sipClientInitialized");
        }

        @Override
        public void configDownloaded(ExtensionConfig downloaded) {
            config = downloaded;
            events.add("configDownloaded");
        }

        @Override
        public void addressBooksChanged(AddressBooks inserted, AddressBooks updated, StringList removed) {
            addressBooks = new AddressBooks(inserted);
            events.add("addressBooksChanged");
        }

        @Override
        public void buddyInfoListReceived(BuddyInfoList list) {
            events.add("buddyInfoListReceived " + list.size());
        }

        @Override
        public void permanentPresenceReceived(PresenceInfo info) {
            events.add("permanentPresenceReceived");
        }

        @Override
        public void voiceMailInfoReceived(VoiceMailInfo info) {
            events.add("voiceMailInfoReceived");
        }

        @Override
        public void callHistoryDownloaded(CallHistory history) {
            events.add("callHistoryDownloaded");
        }

        @Override
        public void chatHistoryDownloaded(ChatHistory history) {
            events.add("chatHistoryDownloaded");
        }

        @Override
        public void chattoSynchronizationFinished(int newMessages) {
            events.add("chattoSynchronizationFinished");
        }

        @Override
        public void loggedOut() {
            events.add("loggedOut");
        }

        @Override
        public void notifyPresenceInfo(String uri, PresenceInfo info) {
            notifiedPresence = new PresenceInfo(info);
            events.add("notifyPresenceInfo " + uri);
        }

        @Override
        public void requestPresenceAuth(String uri) {
            events.add("requestPresenceAuth " + uri);
        }

        @Override
        public void lostRegistration() {
            events.add("lostRegistration");
        }

        @Override
        public void authorizationTokensReceived(OAuth2TokenRequestResult result, String access, String refresh) {
            synchronized (StandInSipClientTest.this) {
                tokens = new String[] {result.toString(), access, refresh};
                StandInSipClientTest.this.notifyAll();
            }
        }
    }

    @Before
    public void createCommunicator() {
        StringList none = new StringList();
        communicator = Communicator.create(ClientType.MOBILE, new Recorder(), none,
                RuntimeEnvironment.getApplication().getFilesDir().getPath(), true, () -> { }, none);
        communicator.setWebServiceUri("https://" + DOMAIN + "/mccn");
    }

    private void signIn(String user, String password) {
        communicator.login(user, password, new DeviceInfo(), true, new ClientDevice(), "");
    }

    private void signInLicensed() {
        StandInServer.grantLicence(new Licence(false, false, true, true, Licence.ESipCallFeatures.SipAudio));
        signIn("100", "ada-100");
        events.clear();
    }

    @Test
    public void unknownUserOrWrongPasswordFails() {
        signIn("100", "wrong");
        signIn("999", "ada-100");

        assertEquals(List.of("loginFailed InvalidCredentials", "loginFailed InvalidCredentials"), events);
        assertFalse(communicator.hasCachedLoginData());
    }

    @Test
    public void signInGetsALicenceThatGrantsNothing() {
        signIn("100@" + DOMAIN, "ada-100");

        assertEquals(List.of("loginSucceeded 100@" + DOMAIN), events);
        assertFalse(licence.sipAudioSupported());
        assertFalse(licence.isChatSupported());
    }

    @Test
    public void licensedSignInIsFollowedByTheDownloads() {
        StandInServer.grantLicence(new Licence(false, false, true, true, Licence.ESipCallFeatures.SipAudio));

        signIn("100", "ada-100");

        assertEquals(List.of("loginSucceeded 100@" + DOMAIN, "sipClientInitialized", "configDownloaded",
                "addressBooksChanged", "buddyInfoListReceived 0", "permanentPresenceReceived", "voiceMailInfoReceived",
                "callHistoryDownloaded", "chatHistoryDownloaded", "chattoSynchronizationFinished"), events);
        assertTrue(licence.sipAudioSupported());
        assertEquals("Office", config.getM_profiles().get(0).getM_name());
        assertTrue(addressBooks.hasValue("domain"));
        AddressBookItems contacts = addressBooks.iterator().next().getM_items();
        assertEquals(4, contacts.size());
        assertEquals("Bruno Keller", contacts.get(1).getM_name());
    }

    @Test
    public void uploadedConfigComesBackAtTheNextSignIn() throws Exception {
        signInLicensed();
        ExtensionConfig changed = new ExtensionConfig(config);
        changed.getM_profiles().get(1).setM_callForwardUnconditional(true);
        changed.getM_profiles().get(1).setM_callForwardUnconditionalNumber("0301234567");
        changed.setM_deviceSpecificDNDSupported(false);
        communicator.uploadConfig(changed);
        communicator.logout();
        assertEquals(List.of("loggedOut"), events);
        assertFalse(communicator.hasCachedLoginData());

        signIn("100", "ada-100");

        ExtensionProfile meeting = config.getM_profiles().get(1);
        assertTrue(meeting.getM_callForwardUnconditional());
        assertEquals("0301234567", meeting.getM_callForwardUnconditionalNumber());
        assertTrue(config.getM_deviceSpecificDNDSupported());
    }

    @Test
    public void ownPresenceIsEchoedAndABuddysPresenceArrives() throws Exception {
        signInLicensed();
        PresenceInfo away = new PresenceInfo(true);
        away.getM_activities().add(PresenceInfo.Activity.Away);

        communicator.publishPresenceInfoOnSip(away);
        assertEquals(List.of("notifyPresenceInfo sip:100@" + DOMAIN), events);
        assertTrue(notifiedPresence.getM_activities().hasValue(PresenceInfo.Activity.Away));

        communicator.addNewBuddy(new BuddyInfo("sip:101@" + DOMAIN));
        assertEquals("buddyInfoListReceived 1", events.get(events.size() - 1));
        PresenceInfo note = new PresenceInfo(true);
        note.getM_profile().setM_note("In Berlin today");
        StandInServer.publishPresence("101", note);

        assertEquals("notifyPresenceInfo sip:101@" + DOMAIN, events.get(events.size() - 1));
        assertEquals("In Berlin today", notifiedPresence.getM_profile().getM_note());
        assertEquals(List.of("sip:101@" + DOMAIN), StandInServer.buddies("100"));
    }

    @Test
    public void presenceRequestsArriveAndAreAnswered() throws Exception {
        signInLicensed();

        StandInServer.requestPresenceAuthorization("101", "100");
        StandInServer.requestPresenceAuthorization("102", "100");
        communicator.addNewBuddy(new BuddyInfo("sip:101@" + DOMAIN));
        communicator.rejectPresenceAuthRequest("sip:102@" + DOMAIN);

        assertEquals(List.of("requestPresenceAuth sip:101@" + DOMAIN, "requestPresenceAuth sip:102@" + DOMAIN),
                events.subList(0, 2));
        assertEquals(Boolean.TRUE, StandInServer.presenceAuthorization("100", "101"));
        assertEquals(Boolean.FALSE, StandInServer.presenceAuthorization("100", "102"));
    }

    @Test
    public void pushTokenIsAddedAndDeleted() {
        signInLicensed();

        communicator.addPushNotificationToken("FCM:token-1");
        assertEquals(List.of("FCM:token-1"), StandInServer.pushTokens("100"));
        communicator.deletePushNotificationToken("FCM:token-1");
        assertEquals(List.of(), StandInServer.pushTokens("100"));
    }

    @Test
    public void lostRegistrationIsRestoredByReconnecting() throws Exception {
        signInLicensed();

        StandInServer.dropRegistrations("100");
        communicator.reConnect(new StringList(), true);

        assertEquals(List.of("lostRegistration", "sipClientInitialized"), events);
    }

    @Test
    public void oauth2TokensAnswerTheWaitingCallerAndSignIn() throws Exception {
        synchronized (this) {
            communicator.getAuthToken("101", "bruno-101");
            while (tokens == null) {
                wait();
            }
        }
        assertEquals("NoError", tokens[0]);

        communicator.login("", "", new DeviceInfo(), true, new ClientDevice(), tokens[1]);

        assertEquals(List.of("loginSucceeded 101@" + DOMAIN), events);
    }

    @Test
    public void cachedLoginDataSignsInAgainWithoutPassword() {
        signIn("102", "chiara-102");
        events.clear();
        assertTrue(communicator.hasCachedLoginData());

        communicator.abort();
        communicator.login(new DeviceInfo(), true, new ClientDevice());

        assertEquals(List.of("loginSucceeded 102@" + DOMAIN), events);
    }
}
