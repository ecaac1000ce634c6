/*
 * Stand-in for the client engine of the native SIP library (libsipclientwrapper): one per native Communicator that
 * SipClientWrapperJNI creates. It signs in to StandInServer, keeps the client's settings and answers the app's
 * CommunicatorUser through SipClientWrapperJNI.SwigDirector_CommunicatorUser_*, as the native code does: on the
 * calling thread, except OAuth2 answers, which come from another thread once the caller waits for them. It also
 * writes the native log file, and keeps the sign-in for later (the cached login data) in the app's files directory.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.sipclient.NativeHeap.NativeObject;
import com.prirodor.communicator.sipclient.StandInServer.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import org.webrtc.PeerConnectionFactory;

final class StandInCommunicator {

    private static final Map<Long, StandInCommunicator> communicators = new HashMap<>();
    private static final String CACHED_LOGIN_FILE = "standin-login";
    private static final long ANSWER_DELAY_LIMIT_MILLIS = 5000;
    private static final Object LOG_LOCK = new Object();
    private static String logPath;
    private static long maxLogSize;

    final CommunicatorUser user;
    private final String filesDir;
    private volatile String webServiceUri = "";
    private volatile User account;
    /** The unique id of the device the client signed in on. */
    private volatile String deviceId;
    /** Whether the sign-in came with SIP service, which the server gives only under a licence for SIP audio. */
    private volatile boolean sipService;
    /** Whether the client is registered for SIP (the native "SIP client initialized"). */
    private volatile boolean registered;
    /** Whether the app told the client it runs in the background, where the server reaches it by push. */
    private volatile boolean inBackground;
    /** Where the client keeps the files it downloads when the app names no directory. */
    private volatile String fileCachingDirectory = "";
    private PeerConnectionFactory peerConnectionFactory;

    private StandInCommunicator(CommunicatorUser user, String filesDir) {
        this.user = user;
        this.filesDir = filesDir;
    }

    static long create(CommunicatorUser user, String filesDir) {
        long handle = NativeHeap.create("Communicator");
        StandInCommunicator communicator = new StandInCommunicator(user, filesDir);
        synchronized (communicators) {
            communicators.put(handle, communicator);
        }
        return handle;
    }

    static StandInCommunicator of(long handle) {
        synchronized (communicators) {
            return communicators.get(handle);
        }
    }

    static void delete(long handle) {
        StandInCommunicator communicator;
        synchronized (communicators) {
            communicator = communicators.remove(handle);
        }
        if (communicator != null) {
            communicator.abort();
        }
        NativeHeap.delete(handle);
    }

    User account() {
        return account;
    }

    // ---- settings ----

    void setWebServiceUri(String uri) {
        webServiceUri = uri == null ? "" : uri;
    }

    /** The address the server takes problem reports at by e-mail, or "" while no server is set. */
    String feedbackEmail() {
        return webServiceUri.isEmpty() ? "" : StandInServer.feedbackEmail();
    }

    void setAppInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    boolean isInBackground() {
        return inBackground;
    }

    void setFileCachingDirectory(String directory) {
        fileCachingDirectory = directory == null ? "" : directory;
    }

    String fileCachingDirectory() {
        return fileCachingDirectory;
    }

    // ---- sign-in, sign-out and OAuth2 ----

    private File cachedLogin() {
        return filesDir.isEmpty() ? null : new File(filesDir, CACHED_LOGIN_FILE);
    }

    boolean hasCachedLoginData() {
        return cachedLogin() != null && cachedLogin().exists();
    }

    boolean isUsernamePasswordRequired() {
        return !hasCachedLoginData();
    }

    /**
     * Signs in with a user name and password, or with an OAuth2 access token where one is given, on the device, in
     * place of the replaced device where one is named. With no web service URI set, the server can't be reached.
     */
    void login(String userName, String password, boolean rememberLogin, String accessToken, long device,
            long replacedDevice) {
        if (webServiceUri.isEmpty()) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_loginFailed(user, LoginFailure.ServerError.swigValue());
            return;
        }
        User signingIn = accessToken.isEmpty() ? StandInServer.authenticate(userName, password)
                : StandInServer.userOfAccessToken(accessToken);
        if (signingIn == null) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_loginFailed(user,
                    LoginFailure.InvalidCredentials.swigValue());
            return;
        }
        if (!admitDevice(signingIn, device, replacedDevice)) {
            return;
        }
        if (rememberLogin && cachedLogin() != null) {
            try {
                Files.writeString(cachedLogin().toPath(), signingIn.number);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot keep the login data", e);
            }
        }
        signIn(signingIn);
    }

    /** Signs in again as the user of the cached login data. */
    void loginWithCachedData(long device, long replacedDevice) {
        User signingIn = null;
        if (hasCachedLoginData()) {
            try {
                signingIn = StandInServer.user(Files.readString(cachedLogin().toPath()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the login data", e);
            }
        }
        if (signingIn == null) {
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_loginFailed(user,
                    LoginFailure.UsernamePasswordRequired.swigValue());
            return;
        }
        if (admitDevice(signingIn, device, replacedDevice)) {
            signIn(signingIn);
        }
    }

    /** Whether the server lets the user sign in on the device; else it answers with the user's devices. */
    private boolean admitDevice(User signingIn, long device, long replacedDevice) {
        NativeObject devices = StandInServer.admitDevice(signingIn, NativeHeap.object(device),
                NativeHeap.object(replacedDevice));
        if (devices != null) {
            lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_deviceLimitExceeded(user, handles[0]),
                    devices);
            return false;
        }
        deviceId = NativeHeap.field(device, "m_uniqueDeviceId", null);
        return true;
    }

    /** Signs in as the user; a meeting's guest (StandInMeetings), who is no user of the server, gets no downloads. */
    void signIn(User signedIn) {
        account = signedIn;
        StandInServer.signIn(this);
        NativeObject licence = StandInServer.licence();
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_loginSucceeded(user, signedIn.number,
                StandInServer.domain(), handles[0], "", false, false, false, false, handles[1], false),
                licence, StandInServer.minimumClientVersion());
        sipService = StandInServer.grantsSipAudio(licence);
        if (sipService) {
            register();
            if (StandInServer.user(signedIn.number) == signedIn) {
                download(signedIn);
            }
        }
    }

    private void register() {
        registered = true;
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_sipClientInitialized(user);
    }

    /** What the server sends after a sign-in: configuration, contacts, presence, voicemail and history. */
    private void download(User signedIn) {
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_configDownloaded(user,
                NativeHeap.handle(StandInServer.config(signedIn)));
        // The app reads the list of removed address books after the callback, uncopied, so that list stays.
        long removedAddressBooks = NativeHeap.create("StringList");
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_addressBooksChanged(user, handles[0],
                handles[1], removedAddressBooks), StandInServer.addressBooks(), new NativeObject("AddressBooks"));
        buddyListReceived(StandInServer.buddyList(signedIn));
        permanentPresenceReceived(StandInServer.permanentPresence(signedIn));
        StandInCalls.voiceMailInfo(this, signedIn);
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_callHistoryDownloaded(user, handles[0]),
                StandInCalls.callHistory(signedIn));
        StandInChats.synchronize(this, true);
    }

    void logout() {
        if (cachedLogin() != null) {
            cachedLogin().delete();
        }
        if (account != null) {
            StandInServer.signOutDevice(account, deviceId);
        }
        abort();
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_loggedOut(user);
    }

    /** Stops the client's work: its session with the server ends with no further word. */
    void abort() {
        StandInServer.signOut(this);
        cutOff();
    }

    void cutOff() {
        account = null;
        sipService = false;
        registered = false;
        peerConnectionFactory = null;
    }

    /** Asks for tokens with a user name and password, and the one-time password where the user needs one. */
    void getAuthToken(String userName, String password, String oneTimePassword) {
        User tokenUser = webServiceUri.isEmpty() ? null : StandInServer.authenticate(userName, password);
        OAuth2TokenRequestResult refusal = tokenUser == null ? null
                : StandInServer.checkOneTimePassword(tokenUser, oneTimePassword);
        answerTokens(refusal, tokenUser == null || refusal != null ? null : StandInServer.issueTokens(tokenUser, null));
    }

    void refreshAuthToken(String refreshToken) {
        User tokenUser = webServiceUri.isEmpty() ? null : StandInServer.userOfRefreshToken(refreshToken);
        answerTokens(null, tokenUser == null ? null : StandInServer.issueTokens(tokenUser, refreshToken));
    }

    /**
     * Answers a token request once the calling thread waits for the answer, as a reply over the network comes after
     * the request: the refusal where there is one, else the tokens. With no web service URI set, the authorization
     * server can't be reached; where it fails, it answers with a server error.
     */
    private void answerTokens(OAuth2TokenRequestResult refusal, String[] tokens) {
        OAuth2TokenRequestResult result = webServiceUri.isEmpty() || StandInServer.authorizationFails()
                ? OAuth2TokenRequestResult.ServerError
                : refusal != null ? refusal
                : tokens == null ? OAuth2TokenRequestResult.InvalidCredentials : OAuth2TokenRequestResult.NoError;
        answerOnceCallerWaits(() -> {
            boolean issued = result == OAuth2TokenRequestResult.NoError;
            SipClientWrapperJNI.SwigDirector_CommunicatorUser_authorizationTokensReceived(user, result.swigValue(),
                    issued ? tokens[0] : "", issued ? tokens[1] : "");
        }, "standin-authorization-server");
    }

    /**
     * Runs a server's answer on another thread once the calling thread waits (for the answer, or for its next task),
     * or after a few seconds at most, so the caller has taken in what its request returned before the answer comes.
     */
    static void answerOnceCallerWaits(Runnable answer, String name) {
        Thread caller = Thread.currentThread();
        Thread answering = new Thread(() -> {
            long deadline = System.currentTimeMillis() + ANSWER_DELAY_LIMIT_MILLIS;
            while (caller.isAlive() && caller.getState() != Thread.State.WAITING
                    && caller.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < deadline) {
                LockSupport.parkNanos(1_000_000);
            }
            answer.run();
        }, name);
        answering.setDaemon(true);
        answering.start();
    }

    // ---- network ----

    /** Registers anew; the server confirms as after the sign-in. */
    void reConnect() throws SipClientNotInitializedException {
        if (!sipService) {
            throw new SipClientNotInitializedException("The SIP client is not initialized");
        }
        register();
    }

    void loseRegistration() {
        registered = false;
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_lostRegistration(user);
    }

    PeerConnectionFactory peerConnectionFactory() throws SipClientNotInitializedException {
        requireRegistration();
        if (peerConnectionFactory == null) {
            peerConnectionFactory = new PeerConnectionFactory();
        }
        return peerConnectionFactory;
    }

    private User requireRegistration() throws SipClientNotInitializedException {
        User signedIn = account;
        if (!registered || signedIn == null) {
            throw new SipClientNotInitializedException("The SIP client is not initialized");
        }
        return signedIn;
    }

    // ---- web service ----

    void uploadConfig(long config) {
        User signedIn = account;
        if (signedIn != null) {
            StandInServer.uploadConfig(signedIn, NativeHeap.object(config));
        }
    }

    boolean setDeviceSpecificDnd(int profileIndex, boolean enabled) {
        User signedIn = account;
        return signedIn != null && StandInServer.setDeviceSpecificDnd(signedIn, profileIndex, enabled);
    }

    int activeProfileId() {
        User signedIn = account;
        return signedIn == null ? -1 : StandInServer.activeProfileIndex(signedIn);
    }

    void addPushNotificationToken(String token) {
        User signedIn = account;
        if (signedIn != null) {
            StandInServer.addPushToken(signedIn, token);
        }
    }

    void deletePushNotificationToken(String token) {
        User signedIn = account;
        if (signedIn != null) {
            StandInServer.deletePushToken(signedIn, token);
        }
    }

    // ---- presence ----

    void publishPresence(long presence) throws SipClientNotInitializedException {
        StandInServer.publishPresence(requireRegistration(), NativeHeap.object(presence));
    }

    void publishPermanentPresence(long presence) throws SipClientNotInitializedException {
        StandInServer.publishPermanentPresence(requireRegistration(), NativeHeap.object(presence));
    }

    void addBuddy(long buddyInfo) throws SipClientNotInitializedException {
        StandInServer.addBuddy(requireRegistration(), NativeHeap.field(buddyInfo, "m_buddy", ""));
    }

    void removeBuddy(String uri) throws SipClientNotInitializedException {
        StandInServer.removeBuddy(requireRegistration(), uri);
    }

    void rejectPresenceAuthRequest(String uri) {
        User signedIn = account;
        if (signedIn != null) {
            StandInServer.refusePresenceAuthorization(signedIn, uri);
        }
    }

    void notifyPresence(String uri, NativeObject presence) {
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_notifyPresenceInfo(user, uri, handles[0]),
                presence);
    }

    void buddyListReceived(NativeObject buddies) {
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_buddyInfoListReceived(user, handles[0]),
                buddies);
    }

    void permanentPresenceReceived(NativeObject presence) {
        lend(handles -> SipClientWrapperJNI.SwigDirector_CommunicatorUser_permanentPresenceReceived(user,
                handles[0]), presence);
    }

    void requestPresenceAuth(String uri) {
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_requestPresenceAuth(user, uri);
    }

    void buddyRemoved(String uri) {
        SipClientWrapperJNI.SwigDirector_CommunicatorUser_buddyRemoved(user, uri);
    }

    /** Lends the app copies of native objects for the length of a callback, as the native code passes references. */
    static void lend(Consumer<long[]> callback, NativeObject... objects) {
        long[] handles = new long[objects.length];
        for (int i = 0; i < objects.length; i++) {
            handles[i] = NativeHeap.handle(NativeHeap.copyOf(objects[i]));
        }
        try {
            callback.accept(handles);
        } finally {
            for (long handle : handles) {
                NativeHeap.delete(handle);
            }
        }
    }

    // ---- the native log ----

    static void initLogging(String path, long maxSize) {
        synchronized (LOG_LOCK) {
            logPath = path;
            maxLogSize = maxSize;
        }
    }

    /** Appends a line to the log file; a full file moves on to .old, .old.1 and .old.2, the oldest dropped. */
    static void logMessage(String text, int level, String fileName, int line) {
        synchronized (LOG_LOCK) {
            if (logPath != null) {
                log(String.format(Locale.ROOT, "%tF %<tT.%<tL %s %s:%d %s%n", new Date(), LogLevel.swigToEnum(level),
                        fileName, line, text));
            }
        }
    }

    private static void log(String entry) {
        if (new File(logPath).length() + entry.length() > maxLogSize) {
            String[] rotation = {logPath, logPath + ".old", logPath + ".old.1", logPath + ".old.2"};
            for (int i = rotation.length - 1; i > 0; i--) {
                new File(rotation[i]).delete();
                new File(rotation[i - 1]).renameTo(new File(rotation[i]));
            }
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logPath, true), StandardCharsets.UTF_8)) {
            writer.write(entry);
        } catch (IOException e) {
            // A line that can't be written is lost, as in the native log.
        }
    }
}
