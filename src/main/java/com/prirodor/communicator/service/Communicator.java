/*
 * Wraps the native SIP client, drives it through login, reconnect and logout, and keeps a login
 * state machine that the rest of the service reads through getState. There are two ways to start a
 * session. A regular session is built by the four-argument constructor and started with login();
 * the result comes back through the WebServiceInterface and SipClientInitializedInterface
 * callbacks. A meetme session is built by update() from a link and enables calls without a login.
 * On a successful login, mccnLoginSucceeded opens the per-user database, registers the call, chat,
 * history, pickup, voicemail and presence listeners on the shared user proxy, and sets up chat
 * notifications. Logout, failed logins, licence rejection and abort tear down through cleanUp.
 */
package com.prirodor.communicator.service;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.VIPContactManager;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.callpickup.CallPickupManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.chat.ChatMessageLoadResultInterface;
import com.prirodor.communicator.service.chat.ChatNotificationSettingChangeInterface;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.database.Database;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.notification.ChatNotification;
import com.prirodor.communicator.service.sipclient.CommunicatorUserProxy;
import com.prirodor.communicator.service.sipclient.SipClientAuthServerInterface;
import com.prirodor.communicator.service.sipclient.SipClientBrachIdInterface;
import com.prirodor.communicator.service.sipclient.SipClientCallInterface;
import com.prirodor.communicator.service.sipclient.SipClientChatInterface;
import com.prirodor.communicator.service.sipclient.SipClientConferenceRoomEventInterface;
import com.prirodor.communicator.service.sipclient.SipClientConnectionErrorInterface;
import com.prirodor.communicator.service.sipclient.SipClientInitializedInterface;
import com.prirodor.communicator.service.sipclient.SipClientSearchResultInterface;
import com.prirodor.communicator.service.sipclient.SipClientVideoEncoderDecoderFactoryInterface;
import com.prirodor.communicator.service.sipclient.WebServiceInterface;
import com.prirodor.communicator.sipclient.AddressBooks;
import com.prirodor.communicator.sipclient.CallHistory;
import com.prirodor.communicator.sipclient.ChatHistory;
import com.prirodor.communicator.sipclient.ChatSyncServerSettings;
import com.prirodor.communicator.sipclient.ClientDeviceList;
import com.prirodor.communicator.sipclient.ClientType;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.SipUserAgentConfig;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.sipclient.WebServiceAuthenticationMethod;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.Version;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.ContextUtils;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Wraps the SIP client communicator and tracks the login state.
 */
public class Communicator
  implements WebServiceInterface,
             SipClientInitializedInterface,
             SipClientConnectionErrorInterface,
             SipClientVideoEncoderDecoderFactoryInterface {
    private static final String TAG = "CommunicatorManager";
    /**
     * Key in the default shared preferences that holds the newest process-exit timestamp already
     * logged, so each exit record is logged once across logins.
     */
    private static final String LAST_EXIT_INFO_PROCESS_TIME = "LastExitInfoProcessTime";

    /**
     * Native client. It is null for the name-only constructor and after abort(), and update()
     * replaces it whenever the meetme link or display name changes.
     */
    private com.prirodor.communicator.sipclient.Communicator communicator;
    private final Context context;
    private final StringList certs;
    private final File filesDir;
    private LicenceHandler licenceHandler;
    /**
     * Starts at LoggedOut and should change only through setState, so that the side effects there
     * are applied: clearing loginInProgressUser, presence reachability and the last used user
     * name.
     */
    private State state = State.LoggedOut;
    /**
     * Kept only while the state is LoggedOutNeedFirstLogin or LoggedOutNeedRelogin; setState
     * clears it on a move to any other state.
     */
    private String loginInProgressUser;
    private Version minimumRequiredVersion;
    private String shortNumber;
    private String domainName;
    /**
     * Set at the start of each full login from whether an auth token was given; loginFailed uses
     * it to choose which login screen to open.
     */
    private boolean hasAuthServer = false;
    /**
     * Raw token without the "FCM:" prefix. It is assigned only after it was sent to the web
     * service while logged in, and cleanUp clears it.
     */
    private String pushNotificationToken = null;
    /**
     * Single proxy for the whole lifetime of this object; every native client created here gets
     * it, and all listener registration goes through it.
     */
    private final CommunicatorUserProxy communicatorUserProxy = new CommunicatorUserProxy(this);
    private Database database;
    private ChatNotification notifs;
    /**
     * True while a reconnect was postponed because the app was in the background without a
     * background job; the next handleNetwork call tries it again.
     */
    private boolean delayedReconnect = false;
    private boolean configDownloaded = false;
    /**
     * Set by a CancelLogin logout and consumed by loggedOut, which then opens the login screen
     * with "login_canceled" instead of "logged_out".
     */
    private boolean loginCanceled = false;
    /**
     * Report ids registered by handleReportSent; only these produce a toast when
     * reportSendingFinished arrives.
     */
    private Set<Long> manualReportIds = new HashSet<>();
    /**
     * Fetched lazily from the native client in sipClientInitialized; cleanUp disposes it and sets
     * it back to null.
     */
    private PeerConnectionFactory peerConnectionFactory = null;
    /**
     * Set by onSipConnectionError so that handleNetwork reconnects a logged-in session;
     * handleNetwork clears it at the end of every call.
     */
    private boolean sipConnectionError = false;
    /**
     * The four warning flags are only stored here and returned by the getters; callers set them
     * through the matching setters.
     */
    private boolean networkWarningIsOn = false;
    private boolean sipConnectionWarningIsOn = false;
    private boolean presenceServerWarningIsOn = false;
    private boolean dataSyncWarningIsOn = false;
    /**
     * Copied from the fromCache argument of the latest mccnLoginSucceeded call.
     */
    private boolean isLoggedInFromCache = false;
    private StringList dnsServers = new StringList();
    /**
     * Used only to read historical process exit reasons during login on Android R and later.
     */
    private final ActivityManager activityManager =
            (ActivityManager) ContextUtils.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    /**
     * Has one thread, so address book merges run one at a time in arrival order. Logout and login
     * cancel replace it with a new pool after shutdownNow, because a shut-down executor rejects
     * new tasks.
     */
    ExecutorService addressBookMergeExecutorService = Executors.newFixedThreadPool(1);

    /**
     * True once update() has built a meetme session and false after the four-argument constructor.
     * Meetme sessions skip address book, call history, config and most login set-up.
     */
    private boolean isMeetme;
    /**
     * Link and display name that the current meetme client was built from; update() compares
     * against them to avoid rebuilding.
     */
    private Uri uri;
    private String displayName;

    /**
     * Holds only an extension and a domain. Context, certificates, files dir and the native client
     * stay null, so only name-based methods such as getUserName, getOwnUri and isMe are usable.
     */
    public Communicator(String shortNumber, String domainName) {
        this.shortNumber = shortNumber;
        this.domainName = domainName;
        context = null;
        certs = null;
        filesDir = null;
    }
    /**
     * Constructs the communicator object
     */
    public Communicator(final Context context, final StringList certs, final File filesDir, Uri uri, String displayName, StringList dnsServers) {
        this.context = context;
        this.certs = certs;
        this.filesDir = filesDir;
        this.dnsServers = dnsServers;

        communicatorUserProxy.setLogFloodedListener(CommunicatorManager.getInstance());
        communicatorUserProxy.setVideoEncoderDecoderFactoryListener(this);

        update(uri, displayName);
    }

    /**
     * Constructs the communicator object
     */
    public Communicator(final Context context, final StringList certs, final File filesDir, StringList dnsServers) {
        this.context = context;
        this.certs = certs;
        this.filesDir = filesDir;
        this.dnsServers = dnsServers;

        isMeetme = false;

        communicatorUserProxy.setLogFloodedListener(CommunicatorManager.getInstance());
        communicatorUserProxy.setVideoEncoderDecoderFactoryListener(this);

        this.communicator = com.prirodor.communicator.sipclient.Communicator.create(
                ClientType.MOBILE,
                communicatorUserProxy,
                certs,
                filesDir == null ? "" : filesDir.getPath(),
                true,
                CommunicatorManager.getInstance(),
                dnsServers
        );
        // The certificates are also installed for plain HTTP requests through this static call,
        // apart from the ones passed to create.
        com.prirodor.communicator.sipclient.Communicator.setCertificatesForHttpRequests(certs);
        this.communicator.setWebServiceUri(ServiceUriHandler.getCurrentServiceUri(context));
        this.communicator.setFileCachingDirectory(Chat.getPrivateFileTransferDir(context).getAbsolutePath());
    }

    /** Must be called to clean up the threads if the app won't be used anymore */
    public void abort() {
        if (communicator != null) {
            cleanUp(CommunicatorManager.LogoutType.Logout);
            setState(State.LoggedOut);
            communicatorUserProxy.removeListener((WebServiceInterface) this);
            communicator.abort();
            communicator.delete();
            communicator = null;
        }
    }

    /**
     * Returns false with no change when a client already exists for an equal uri and displayName.
     * Otherwise it tears down the old client through abort, builds a new meetme client from the
     * link's "identifier", "outbound_proxy", "target" and "chatto" query parameters, and returns
     * true.
     */
    public boolean update(Uri uri, String displayName) {
        if (this.communicator != null && uri.equals(this.uri) && displayName.equals(this.displayName)) {
            return false;
        }

        abort();

        this.uri = uri;
        this.displayName = displayName;

        isMeetme = true;

        this.communicator = com.prirodor.communicator.sipclient.Communicator.create(
                ClientType.MOBILE,
                communicatorUserProxy,
                certs,
                filesDir == null ? "" : filesDir.getPath(),
                true,
                CommunicatorManager.getInstance(),
                dnsServers
        );
        com.prirodor.communicator.sipclient.Communicator.setCertificatesForHttpRequests(certs);
        this.communicator.setWebServiceUri(ServiceUriHandler.getCurrentServiceUri(context));
        this.communicator.setFileCachingDirectory(Chat.getPrivateFileTransferDir(context).getAbsolutePath());
        SipUserAgentConfig sipUserAgentConfig = new SipUserAgentConfig();
        // The login id is the link's identifier with ";device=" and this device's unique id
        // appended; the SIP domain is then taken from the host part of that id as parsed by
        // SipUri.
        String loginId = uri.getQueryParameter("identifier")
                + ";device="
                + CommunicatorManager.getInstance().getDeviceInfo(context).getM_uniqueDeviceId();
        String domain = new SipUri(loginId).getHost();
        String outboundProxy = uri.getQueryParameter("outbound_proxy");

        // The realm, local port and MSRP port bounds are fixed constants here, not values read
        // from the link.
        sipUserAgentConfig.setM_targetUri(loginId); // targetUri
        sipUserAgentConfig.setM_realm("concerto"); //realm
        sipUserAgentConfig.setM_localPort(5060);
        sipUserAgentConfig.setM_msrpMinPort(50000);
        sipUserAgentConfig.setM_msrpMaxPort(50100);
        sipUserAgentConfig.setM_displayName(displayName);
        // The outbound proxy is set only when the link carries one; otherwise the config keeps its
        // own default.
        if (outboundProxy != null) {
            String proxy = outboundProxy;
            sipUserAgentConfig.setM_outboundProxy(proxy);
        }
        sipUserAgentConfig.setM_domainName(domain);

        // The target parameter is URL-decoded and every ";" is turned into "?", so that the
        // parameter part can be read as a query; its "participant" value becomes the chat sync
        // user.
        Uri target = Uri.parse(Uri.decode(uri.getQueryParameter("target")).replace(";", "?"));

        ChatSyncServerSettings chatSyncServerSettings = new ChatSyncServerSettings();
        // Chat sync authenticates with the Invitation method rather than with the user's own
        // login.
        chatSyncServerSettings.setM_authenticationMethod(WebServiceAuthenticationMethod.Invitation);
        chatSyncServerSettings.setM_authUser(target.getQueryParameter("participant"));
        chatSyncServerSettings.setM_authPassword("notused");
        String chatTo = uri.getQueryParameter("chatto");
        // A link without "chatto" gives an empty chat sync URI.
        chatSyncServerSettings.setM_uri(chatTo != null ? chatTo : "");

        // The meetme flow enables calls here instead of going through login(), and awaits the answers as it does.
        setState(State.LoggingIn);
        // mccnLoginSucceeded continues past its state check only because LoggingIn was set just
        // above; the listeners are added before the native call is made.
        communicatorUserProxy.addListener((WebServiceInterface) this);
        communicatorUserProxy.addListener((SipClientInitializedInterface) this);
        this.communicator.enableCallWithoutLogin(sipUserAgentConfig, chatSyncServerSettings);

        return true;
    }

    /**
     * true - for meetme apps, false otherwise
     * */
    public boolean isMeetme() {
        return isMeetme;
    }

    public com.prirodor.communicator.sipclient.Communicator getCommunicator() {
        return communicator;
    }

    public PeerConnectionFactory getPeerConnectionFactory() {
        return peerConnectionFactory;
    }

    /** return the user name as shortNumber@domain*/
    public String getUserName() {
        // For example, shortNumber "200" and domain "d" give "200@d". Before a login has filled
        // these fields, either part can be null and is printed as "null".
        return String.format("%s@%s", shortNumber, domainName);
    }

    /** return sip:user@domain*/
    public String getOwnUri() {
        // With the example above, this gives "sip:200@d".
        return new StringBuilder()
                .append("sip:")
                .append(getUserName())
                .toString();
    }

    /** return the logged in user's domain*/
    public String getDomainName() {
        return domainName;
    }

    /**
     * The participant is normalized against the own domain, and the result must equal getOwnUri
     * exactly.
     */
    public boolean isMe(String participant) {
        return SipUri.normalizeRemoteParty(participant, getDomainName()).equals(getOwnUri());
    }

    /** return the logged in user's extension*/
    public String getShortNumber() {
        return shortNumber;
    }

    public Database getDatabase() {
        return database;
    }

    public LicenceHandler getLicenceHandler() {
        return licenceHandler;
    }

    public ChatNotification getChatNotifications() {
        return notifs;
    }

    public Version getMinimumRequiredVersion() {
        return minimumRequiredVersion;
    }

    /**
     * True only when both versions are known and the app version orders before the minimum from
     * the last login; false if either one is null.
     */
    public boolean isImmediateAppUpgradeRequired() {
        Version currentAppVersion = Version.getAppVersion(context);
        return (currentAppVersion != null && minimumRequiredVersion != null) &&
                (currentAppVersion.compareTo(minimumRequiredVersion) < 0);
    }

    /**
     * Handles network change. If there's no network, logs out/exits, otherwise depending on the state reconnects or tries to login
     */
    public void handleNetwork(final boolean firstLogin, final StringList dnsServers) {
        // reconnect with new nat mapping
        boolean reconnect = false;
        int networkType = CommunicatorManager.getInstance().getNetworkType();
        boolean networkEnabled = CommunicatorManager.getInstance().isNetworkEnabled();

        // The new DNS list is stored even when no reconnect follows, so a later reconnect or
        // setNameServers call uses it.
        this.dnsServers = dnsServers;

        // a network type of -1 means there is no network
        switch (state) {
            case LoggedOutNeedFirstLogin:
            case LoggedOutNeedRelogin:
                // A login waiting for the network resumes only when a network exists, is enabled
                // and the caller marks a first login. For example, LoggedOutNeedFirstLogin calls
                // login(true), which moves to LoggingInFirst.
                if (networkType != -1 && networkEnabled && firstLogin) {
                    login(state == State.LoggedOutNeedFirstLogin);
                }
                break;
            case LoggingIn:
            case LoggingInFirst:
            case LoggingInNeedRelogin:
            case LoggingInFirstNeedRelogin:
                // A login in progress is dropped into a wait state only when a network exists but
                // is disabled. With no network at all (-1), the login attempt is left running.
                if (networkType != -1 && !networkEnabled) {
                    Log.d(TAG, "Calling logout in handleNetwork in state " + state);
                    logout(CommunicatorManager.LogoutType.WaitForNetwork);
                }
                break;
            case LoggedIn:
            case LoggedInNoNetwork:
                // The session stays logged in, but its state is marked as having no network, and
                // background jobs are cleared.
                if (networkType == -1) {
                    // No network!
                    setState(State.LoggedInNoNetwork);
                    BackgroundHandler.getInstance(context).clear(context);
                    break;
                }
                if (!networkEnabled) {
                    Log.d(TAG, "Calling logout in handleNetwork in state " + state);
                    logout(CommunicatorManager.LogoutType.WaitForNetwork);
                    break;
                }
                // A reconnect happens on first login, after a postponed reconnect or after a SIP
                // error. It is postponed again when the app is in the background without a
                // background job; in that case the state is left unchanged and the next call tries
                // again.
                if (firstLogin || delayedReconnect || sipConnectionError) {
                    delayedReconnect = CommunicatorManager.getInstance().isInBackground() &&
                            !BackgroundHandler.getInstance(context).hasBackground();

                    if (!delayedReconnect) {
                        // Override "logged in" state if it is in the state LoggedInNoNetwork
                        setState(State.LoggedIn);
                        try {
                            // On failure the error is only logged; reconnect stays false, so the
                            // name servers below may still be updated.
                            communicator.reConnect(dnsServers, true);
                            reconnect = true;
                        } catch (Exception e) {
                            Log.d(TAG, "Exception occured while reconnecting: " + e.getMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }

        // When no reconnect pushed the new DNS list, a first-login call hands it to the client
        // directly.
        if (!reconnect && firstLogin) {
            try {
                this.communicator.setNameServers(this.dnsServers);
            } catch (Exception e) {
                Log.d(TAG, "Exception occured while setting nameservers: " + e.getMessage());
            }
        }

        // Cleared on every call, so one SIP error forces at most one reconnect attempt.
        sipConnectionError = false;
    }

    /**
     * If the client needs no username or password, it logs in with the stored service URI (an
     * empty string when none) and no credentials or token, which takes the device-info-only branch
     * below. Otherwise it opens the login screen.
     */
    public void login(boolean firstLogin) {
        if (!this.communicator.isUsernamePasswordReqiured()) {
            String serviceUri = ServiceUriHandler.getCurrentServiceUri(context);
            login(firstLogin, null == serviceUri || serviceUri.isEmpty() ? "" : serviceUri, null, null, null, null);
        } else {
            CommunicatorManager.getInstance().startLoginActivity(null, true);
        }
    }

    /*
    * Starts the login procedure
    * */
    public void login(boolean firstLogin, String serviceUri, String userName, String password, com.prirodor.communicator.sipclient.ClientDevice clientDevice, String authToken) {
        // Set before any state check, so even a discarded request changes which path loginFailed
        // later takes.
        hasAuthServer = !TextUtils.isEmpty(authToken);
        if ((state == State.LoggedOut) ||
                (state == State.LoggedOutNeedRelogin) ||
                (state == State.LoggedOutNeedFirstLogin) ||
                (state == State.LoggingInFirstNeedRelogin) ||
                (state == State.LoggingInNeedRelogin)) {
            if (CommunicatorManager.getInstance().hasCachedLoginData() ||
                    ((CommunicatorManager.getInstance().getNetworkType() != -1) && (CommunicatorManager.getInstance().isNetworkEnabled()))) {
                // Null credentials are accepted, but an empty one returns without changing the
                // state. For example, userName "" returns, while userName and password both null
                // go on to LoggingIn or LoggingInFirst.
                if ((userName == null || !userName.isEmpty()) && (password == null || !password.isEmpty())) {
                    setState(firstLogin ? State.LoggingInFirst : State.LoggingIn);
                } else {
                    return;
                }
            } else {
                Log.d(TAG, "Discard login while network type is " + CommunicatorManager.getInstance().getNetworkType());
                setState(firstLogin ? State.LoggedOutNeedFirstLogin : State.LoggedOutNeedRelogin);
                return;
            }
        } else {
            Log.d(TAG, "Discard login while service is in " + state + " state");
            // When the login screen is showing during a discarded request, the main activity is
            // started in a new, cleared task instead.
            if (CommunicatorApp.isLoginActivityVisible()) {
                Intent notifyOpenIntent = new Intent(context, com.prirodor.communicator.ui.main.Activity.class);
                notifyOpenIntent.setPackage(context.getPackageName());
                notifyOpenIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(notifyOpenIntent);
            }
            return;
        }

        // The result callbacks arrive through these listeners, so they are registered before the
        // native login call below.
        communicatorUserProxy.addListener((WebServiceInterface) this);
        communicatorUserProxy.addListener((SipClientInitializedInterface) this);
        communicatorUserProxy.addListener((SipClientConnectionErrorInterface) this);

        // A non-empty service URI becomes the client's URI and the stored current one, and its
        // host is saved as the last used service.
        if (!TextUtils.isEmpty(serviceUri)) {
            communicator.setWebServiceUri(serviceUri);
            ServiceUriHandler.setCurrentServiceUri(context, serviceUri);
            ServiceUriHandler.setLastUsedServiceUri(context, Uri.parse(serviceUri).getHost());
        }

        // A login with credentials or a token runs on a new thread, with nulls turned into empty
        // strings. Without either, the device-info login runs on the caller's thread. A missing
        // client device is replaced by a new default instance.
        if (userName != null || password != null || hasAuthServer) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Communicator.this.communicator.login(Objects.toString(userName, ""),
                            Objects.toString(password, ""),
                            CommunicatorManager.getInstance().getDeviceInfo(context),
                            true,
                            clientDevice == null ? new com.prirodor.communicator.sipclient.ClientDevice() : clientDevice,
                            Objects.toString(authToken, ""));
                }
            }).start();
        } else {
            communicator.login(CommunicatorManager.getInstance().getDeviceInfo(context),
                    true,
                    clientDevice == null ? new com.prirodor.communicator.sipclient.ClientDevice() : clientDevice);
        }
    }

    /**
     * return true if the license grant audio functionalities otherwise false.
     */
    public boolean checkAudioInLicence(Licence licence) {
        if (!licence.sipAudioSupported()) {
            Log.i(TAG, "Login failed: SIP audio not supported");
            cleanUp(CommunicatorManager.LogoutType.Logout);
            setState(State.LoggedOut);
            communicator.abort();
            communicatorUserProxy.removeListener((WebServiceInterface) this);
            CommunicatorManager.getInstance().startLoginActivity(
                    new CommunicatorManager.IntentModifier() {
                        @Override
                        public void modifyIntent(Intent intent) {
                            intent.putExtra("errorCode", ErrorCode.FeatureNotEnabled.ordinal());
                        }
                    },
                    false
            );
            return false;
        }
        return true;
    }

    /**
     * Successful login notification
     */
    @Override
    public void mccnLoginSucceeded(final String shortNumber, final String domainName, final Licence licence, final com.prirodor.communicator.sipclient.Version version, boolean fromCache) {

        // updatePushNotificationTokenInWebService sends the token only while the state counts as
        // logged in.
        if (pushNotificationToken != null) {
            updatePushNotificationTokenInWebService(pushNotificationToken);
        }

        isLoggedInFromCache = fromCache;


        minimumRequiredVersion = new Version(version.getM_major(), version.getM_minor(), version.getM_patch());

        if (state == State.LoggedIn) {
            boolean sendIntent = true;

            // The handler is read through the manager's current communicator, not through this
            // object's field.
            LicenceHandler handler = CommunicatorManager.getInstance().getCommunicator().getLicenceHandler();
            if (handler == null || handler.getLicence() != licence) {
                sendIntent = checkAudioInLicence(licence);
            }

            if (sendIntent) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("event.logged.in")
                                .setPackage(context.getPackageName()));
            }

            return;
        }

        if ((state != State.LoggingIn) && (state != State.LoggingInFirst)) {
            return;
        }

        // Passing pid 0 and maxNum 0 asks Android for all stored exit records of the package. Each
        // record newer than the saved timestamp is logged with its trace; when no timestamp is
        // saved, every record is logged. The largest timestamp is then saved. For example, with a
        // saved 1000 and records at 900, 1200 and 1500, the records at 1200 and 1500 are logged
        // and 1500 is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            List<ApplicationExitInfo> applicationExitInfos = activityManager.getHistoricalProcessExitReasons(null, 0, 0);

            Long lastExitInfoProcessTime = sharedPrefs.getLong(LAST_EXIT_INFO_PROCESS_TIME, 0);

            Log.d(TAG, "Got " + applicationExitInfos.size() + " number of application ExitInfo" +
                    " Last ExitInfo process timestamp: " + lastExitInfoProcessTime);

            Long lastExitInfoProcessTimeNext = lastExitInfoProcessTime;

            for (ApplicationExitInfo applicationExitInfo : applicationExitInfos) {
                if (lastExitInfoProcessTime == 0 ||
                        applicationExitInfo.getTimestamp() > lastExitInfoProcessTime) {
                    Log.e(TAG, "ExitInfo reason: " + applicationExitInfo.getReason() +
                            ", description: " + applicationExitInfo.getDescription() +
                            ", timestamp: " + applicationExitInfo.getTimestamp() +
                            ", process name: " + applicationExitInfo.getProcessName() +
                            ", pid: " + applicationExitInfo.getPid());

                    // The trace stream can be null for some exit reasons; a failure while reading
                    // it is only logged and does not stop the loop.
                    try (InputStream traceStream = applicationExitInfo.getTraceInputStream()) {
                        if (traceStream != null) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(
                                    traceStream));

                            String line;
                            StringBuilder stringBuilder = new StringBuilder();

                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line);
                                stringBuilder.append('\n');
                            }

                            Log.e(TAG, String.format("ExitInfo trace: %s", stringBuilder));
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Failed to get ExitInfo trace");
                    }

                    if (applicationExitInfo.getTimestamp() > lastExitInfoProcessTimeNext) {
                        lastExitInfoProcessTimeNext = applicationExitInfo.getTimestamp();
                    }
                }
            }

            sharedPrefs.edit().putLong(LAST_EXIT_INFO_PROCESS_TIME, lastExitInfoProcessTimeNext).apply();
        }

        CommunicatorManager.getInstance().sendAutoCrashReport();

        AddressBookManager addressBookManager = CommunicatorManager.getInstance().getAddressBookManager();
        // The handler is replaced before the audio check, so it holds the new licence even when
        // the check rejects it.
        licenceHandler = new LicenceHandler(context, licence, addressBookManager);
        if (!checkAudioInLicence(licence)) {
            return;
        }

        // The identity is taken over only after the licence passed; it is then saved as the last
        // used user name.
        this.shortNumber = shortNumber;
        this.domainName = domainName;

        new GlobalPreferences(context).setLastUsedUserName(getUserName());
        Log.i(TAG, "Login succeeded. Short num: " + shortNumber + " domain: " + domainName);

        // Any earlier database is closed before the one named after this user is opened, so only
        // one is held.
        if (database != null) {
            database.close();
        }
        database = new Database(context, getUserName(), addressBookManager);
        database.open();

        // LoggedIn is set before the managers register, so their callbacks see a logged-in
        // session.
        setState(State.LoggedIn);

        CallManager callManager = CommunicatorManager.getInstance().getCallManager();
        communicatorUserProxy.addListener((SipClientCallInterface) callManager);
        communicatorUserProxy.addListener((SipClientConferenceRoomEventInterface) callManager);

        ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
        chatManager.updateActiveChatInSipclient();


        communicatorUserProxy.addListener((SipClientChatInterface) chatManager);
        communicatorUserProxy.addListener((ChatNotificationSettingChangeInterface) chatManager);
        communicatorUserProxy.addListener((SipClientConferenceRoomEventInterface) chatManager);

        // Chat notifications are set up when the licence supports chat or in meetme mode; the
        // notification id depends on the mode, the light is on, and vibration and sound are off.
        if ((licenceHandler.getLicence().isChatSupported()) || (isMeetme)) {
            notifs = CommunicatorManager.getInstance().getNotificationManager()
                    .createChatNotification(isMeetme ? R.id.notification_id_meetme_chat : R.id.notification_id_chat, this);
            notifs.setSmallIcon(R.drawable.event_chat_thick_white);
            notifs.setTitles(context.getResources().getStringArray(R.array.ui_notification_chat_title));
            notifs.setLightNeeded();
            notifs.setVibrateNeeded(false);
            notifs.setSoundNeeded(false);
            notifs.setContentFormat(context.getResources().getString(R.string.ui_notification_chat_content_format));
            notifs.setInlineMsgButton(R.string.chat_notification_reply_action);
            notifs.setMarkAsSeenButton(R.string.notification_mark_as_seen);

            // Timed-out notifications are handled and saved ones are restored before the
            // "chatto_sync" background job starts.
            notifs.handleChatNotificationTimeout();
            notifs.loadSavedNotifications();

            BackgroundHandler.getInstance(context).startBackground(context, "chatto_sync");
        }

        // A meetme session stops here: no dismissed notifications, address book, history, pickup,
        // voicemail, presence, branch id or push token set-up.
        if (isMeetme) {
            return;
        }

        CommunicatorManager.getInstance().getNotificationManager().loadSavedDismissedNotifications(getUserName());

        CallHistoryManager callHistoryManager = CommunicatorManager.getInstance().getCallHistoryManager();
        ChatHistoryManager chatHistoryManager = CommunicatorManager.getInstance().getChatHistoryManager();
        CallPickupManager callPickupManager = CommunicatorManager.getInstance().getCallPickupManager();

        // Each manager is initialised with the database opened above and the new domain before its
        // listener is added to the proxy.
        addressBookManager.setVIPManager(new VIPContactManager(database));
        addressBookManager.init(database, shortNumber, domainName);
        callHistoryManager.init(database, addressBookManager, domainName);
        communicatorUserProxy.addListener(callHistoryManager);
        chatHistoryManager.init(addressBookManager);
        callPickupManager.setLocalDomain(domainName);
        communicatorUserProxy.addListener(callPickupManager);
        communicatorUserProxy.addListener(CommunicatorManager.getInstance().getVoiceMail());

        communicatorUserProxy.addListener(CommunicatorManager.getInstance().getPresence());
        // For each received branch id, the pending entry and its "push_message" background job are
        // removed.
        communicatorUserProxy.addListener(new SipClientBrachIdInterface() {
            @Override
            public void branchIdReceived(final String branchId) {
                BackgroundHandler bh = BackgroundHandler.getInstance(context);
                bh.removePendingBranchId(branchId);
                bh.stopBackground(context, "push_message", branchId);
            }
        });

        if(CommunicatorApp.isLoginActivityVisible()) {
            Intent notifyOpenIntent = new Intent(context, com.prirodor.communicator.ui.main.Activity.class);
            notifyOpenIntent.setPackage(context.getPackageName());
            notifyOpenIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(notifyOpenIntent);
        }

        // Firebase is initialised first. A token that already exists is sent now; otherwise it
        // comes later through pushNotificationTokenRefreshed.
        FirebaseApp.initializeApp(context);

        String token =  FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            pushNotificationTokenRefreshed(token);
        }
        else {
            Log.i(TAG, "No valid token acquired yet, waiting for onTokenRefresh");
        }

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.logged.in"));
    }

    @Override
    public void loginFailed() {
        Log.i(TAG, "Login failed");
        cleanUp(CommunicatorManager.LogoutType.Logout);
        setState(State.LoggedOut);
        communicatorUserProxy.removeListener((WebServiceInterface) this);

        if (hasAuthServer) {
            CommunicatorManager.getInstance().startLoginActivity(
                    new CommunicatorManager.IntentModifier() {
                        @Override
                        public void modifyIntent(Intent intent) {
                            intent.putExtra("errorCode", ErrorCode.InvalidCredentials.ordinal());
                        }
                    },
                    false
            );
        } else {
            Intent loginWindow = new Intent(context, com.prirodor.communicator.ui.account.Activity.class);
            loginWindow.setPackage(context.getPackageName());
            loginWindow.putExtra("errorCode", ErrorCode.InvalidCredentials.ordinal());
            loginWindow.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(loginWindow);
        }
    }

    @Override
    public void certificateInvalidated() {
        Log.i(TAG, "Login failed: certificate invalidated");
        cleanUp(CommunicatorManager.LogoutType.Logout);
        setState(State.LoggedOut);
        communicatorUserProxy.removeListener((WebServiceInterface) this);
        CommunicatorManager.getInstance().startLoginActivity(
                new CommunicatorManager.IntentModifier() {
                    @Override
                    public void modifyIntent(Intent intent) {
                        intent.putExtra("errorCode", ErrorCode.ClientCertError.ordinal());
                    }
                },
                false
        );
    }

    @Override
    public void deviceLimitExceeded(ClientDeviceList clientDevices) {
        cleanUp(CommunicatorManager.LogoutType.Logout);
        setState(State.LoggedOut);
        communicatorUserProxy.removeListener((WebServiceInterface) this);

        final List<ClientDevice> devices = new ArrayList<>();
        for (int i = 0; i < clientDevices.size(); i++)  {
            devices.add(new ClientDevice(clientDevices.get(i)));
        }
        CommunicatorManager.getInstance().startLoginActivity(
                new CommunicatorManager.IntentModifier() {
                    @Override
                    public void modifyIntent(Intent intent) {
                        intent.putExtra(
                                "errorCode",
                                 ErrorCode.ClientDeviceLimitExceeded.ordinal());
                        intent.putExtra("device_list", (ArrayList<ClientDevice>) devices);
                    }
                },
                false
        );
    }


    @Override
    public void serverErrorOccured(ErrorCode errorCode) {
        Log.e(TAG, "Webservice error: " + errorCode);
        if ((state == State.LoggingIn) ||
                (state == State.LoggingInFirst) ||
                (state == State.LoggingInFirstNeedRelogin) ||
                (state == State.LoggingInNeedRelogin)) {
            CommunicatorManager.getInstance().startLoginActivity(null, false);
            if (errorCode == ErrorCode.InvalidCredentials) {
                setState(State.LoggedOut);
            }
        }

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.server.error.occured")
                        .putExtra("errorCode", errorCode.ordinal()));

        if ((errorCode == ErrorCode.NoError)
                || (errorCode == ErrorCode.InvalidMethodCall)) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.warning.off")
                    .setPackage(context.getPackageName())
                    .putExtra("warning_type", Events.DATA_SYNC_WARNING));
        } else if (errorCode == ErrorCode.InvalidCredentials) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("event.warning.on")
                    .setPackage(context.getPackageName())
                    .putExtra("warning_type", Events.DATA_SYNC_WARNING));
        }
    }

    @Override
    public void addressBooksChanged(AddressBooks inserted, AddressBooks updated, StringList removedAddressBookIds) {
        if (isMeetme) {
            return;
        }

        Log.i(TAG, "Address books has been downloaded, number of inserted: " + (inserted == null ? 0 : inserted.size())
                + ", updated: " + (updated == null ? 0 : updated.size()) + ", deleted: " + (removedAddressBookIds == null ? 0 : removedAddressBookIds.size()));
        addressBookMergeExecutorService.execute(CommunicatorManager.getInstance().getAddressBookManager().mergeAndSetAddressBook(inserted, updated, removedAddressBookIds, shortNumber));
    }

    @Override
    public void callHistoryDownloaded(final CallHistory callHistory) {
        if (isMeetme) {
            return;
        }

        Log.i(TAG, "Call history has been updated from MCCN, size = " + callHistory.size());
        CommunicatorManager.getInstance().getCallHistoryManager().mergeMccnHistory(callHistory);
    }

    @Override
    public void chatHistoryDownloaded(final ChatHistory chats) {
        Log.i(TAG, "Chat history has been updated from MCCN, size = " + chats.size());
        CommunicatorManager.getInstance().getChatHistoryManager().mergeMccnHistory(chats, this);
    }

    @Override
    public void configDownloaded(final ExtensionConfig config) {
        if (isMeetme) {
            return;
        }

        Log.d(TAG, "Web settings has been downloaded.\n");
        WebConfigHandler.setConfig(context, config);
        configDownloaded = true;
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.webconfig.updated"));
    }

    @Override
    public void loggedOut() {
        Log.i(TAG, "Logged out");
        ServiceUriHandler.setCurrentServiceUri(context, null);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent("event.logged.out"));
        communicatorUserProxy.removeListener((WebServiceInterface) this);
        NotificationManager mgr = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        mgr.cancelAll();
        // loginCanceled is consumed once; the next logout opens the login screen as logged out.
        if (loginCanceled) {
            CommunicatorManager.getInstance().startLoginActivity(
                    new CommunicatorManager.IntentModifier() {
                        @Override
                        public void modifyIntent(Intent intent) {
                            intent.putExtra("login_canceled", true);
                        }
                    },
                    false
            );
            loginCanceled = false;
        } else {
            CommunicatorManager.getInstance().startLoginActivity(
                    new CommunicatorManager.IntentModifier() {
                        @Override
                        public void modifyIntent(Intent intent) {
                            intent.putExtra("logged_out", true);
                        }
                    },
                    true
            );
        }

        setState(State.LoggedOut);

        //END the current background process.
        BackgroundHandler.getInstance(context).stopBackground(context, "logout-job", "");
    }

    @Override
    public void reportSendingFinished(long reportId, boolean succeeded) {
        if (manualReportIds.remove(reportId)) {
            if (succeeded) {
                Toast.makeText(
                        context,
                        context.getString(R.string.send_report_confirmation),
                        Toast.LENGTH_SHORT
                ).show();
                new GlobalPreferences(context).setString("report_text_save", "");
            } else {
                Toast.makeText(
                        context,
                        context.getString(R.string.send_report_confirmation_error),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    @Override
    public void sipClientInitialized() {
        Log.i(TAG, "SIP client has been initialized");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.warning.off")
                    .setPackage(context.getPackageName())
                    .putExtra("warning_type", Events.SIP_CONNECTION_WARNING));
        setState(State.LoggedIn);
        if (!isMeetme) {
            CommunicatorManager.getInstance().getPresence().setState(null, true);
        }
        try {
            if (peerConnectionFactory == null){
                peerConnectionFactory = communicator.getPeerConnectionFactory();
            }
        } catch(Exception e) {
            Log.d(TAG, "SipClient has already been destroyed (or just shutting down): " + e.getMessage());
        }
        CommunicatorManager.getInstance().getCallManager().init();
    }

    @Override
    public void onSipConnectionError() {
        this.sipConnectionError = true;
        CommunicatorManager.getInstance().handleNetwork(null);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.warning.on")
                    .setPackage(context.getPackageName())
                    .putExtra("warning_type", Events.SIP_CONNECTION_WARNING));
    }

    /**
     * While not logged in, the token is dropped; the next full login asks Firebase for it again.
     */
    public void pushNotificationTokenRefreshed(String token) {
        updatePushNotificationTokenInWebService(token);
    }

    public String getPushNotificationToken() {
        // For example, a stored token "abc" gives "FCM:abc"; the result is null when no token has
        // been registered.
        return pushNotificationToken == null ? null : "FCM:" + pushNotificationToken;
    }

    /**
     * Repeating the current state has no effect. Moving to any state other than the two
     * LoggedOutNeed states clears loginInProgressUser. A logged-in state reports the network as
     * reachable only for exactly LoggedIn (skipped in meetme mode), and any other state clears the
     * last used user name.
     */
    public void setState(State newState) {
        if (state != newState) {
            Log.d(TAG, "Updating state to " + newState);
            state = newState;
            if ((newState != State.LoggedOutNeedFirstLogin) &&
                    (newState != State.LoggedOutNeedRelogin)) {
                loginInProgressUser = null;
            }
            if (state.isLoggedIn()) {
                if (!isMeetme) {
                    CommunicatorManager.getInstance().getPresence().setNetworkReachable(state == State.LoggedIn);
                }
            } else {
                new GlobalPreferences(context).setLastUsedUserName(null);
            }
        }
    }

    public State getState() {
        return state;
    }

    @Override
    public VideoDecoderFactory createVideoDecoderFactory() {
        return new DefaultVideoDecoderFactory(CommunicatorManager.getInstance().getEglContext());
    }

    @Override
    public VideoEncoderFactory createVideoEncoderFactory() {
        return new DefaultVideoEncoderFactory(
                CommunicatorManager.getInstance().getEglContext(), /* enableIntelVp8Encoding */true, /* enableH264HighProfile */false);
    }

    /**
     * WaitForNetwork keeps the database, aborts the client and picks the waiting state:
     * LoggedOutNeedFirstLogin after a first-login attempt, LoggedOutNeedRelogin otherwise.
     * CancelLogin and Logout reset the merge executor and cancel history merges. CancelLogin then
     * finishes at once through loggedOut. Logout does nothing when already LoggedOut.
     */
    public void logout(CommunicatorManager.LogoutType logoutType) {
        Log.d(TAG, "logout called with type: " + logoutType);
        switch (logoutType) {
            case WaitForNetwork:
                Log.i(TAG, "Aborting network activity/webservice operations");
                cleanUp(logoutType);
                communicator.abort();
                setState(state == State.LoggingInFirst
                        || state == State.LoggingInFirstNeedRelogin
                        ? State.LoggedOutNeedFirstLogin
                        : State.LoggedOutNeedRelogin);
                break;
            case CancelLogin:
                Log.i(TAG, "Cancelling login, aborting webservice operations");
                loginCanceled = true;
                Log.d(TAG, "Shutdown addressBookMergeExecutorService on login cancel");
                addressBookMergeExecutorService.shutdownNow();
                addressBookMergeExecutorService = Executors.newFixedThreadPool(1);

                if (!isMeetme) {
                    CommunicatorManager.getInstance().getCallHistoryManager().cancelMerge();
                    CommunicatorManager.getInstance().getChatHistoryManager().cancelMerge();
                }

                cleanUp(logoutType);
                loggedOut();
                communicator.abort();
                break;
            case Logout:
                Log.d(TAG, "Shutdown addressBookMergeExecutorService on logout");
                addressBookMergeExecutorService.shutdownNow();
                addressBookMergeExecutorService = Executors.newFixedThreadPool(1);

                if (!isMeetme) {
                    CommunicatorManager.getInstance().getCallHistoryManager().cancelMerge();
                    CommunicatorManager.getInstance().getChatHistoryManager().cancelMerge();
                }

                if (state != State.LoggedOut) {
                    if (pushNotificationToken != null) {
                        // The push token is deleted before cleanUp, because cleanUp sets
                        // pushNotificationToken to null.
                        communicator.deletePushNotificationToken(getPushNotificationToken());
                    }
                    cleanUp(logoutType);
                    State oldState = state;
                    Log.i(TAG, "Logging out");
                    setState(State.LoggingOut);

                    // A session that was waiting for the network has no server session to end, so
                    // loggedOut runs directly. A repeated Logout while LoggingOut does not call
                    // the server twice.
                    if ((oldState == State.LoggedOutNeedRelogin) ||
                            (oldState == State.LoggedOutNeedFirstLogin)) {
                        loggedOut();
                    } else if (oldState != State.LoggingOut) {
                        Log.d(TAG, "Calling logout() in communicator");
                        // The "logout-job" background job is started with 30000 before the native
                        // logout; loggedOut stops it when the server answers.
                        BackgroundHandler.getInstance(context).startBackground(context, "logout-job", 30000);
                        communicator.logout();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The server always gets the "FCM:"-prefixed form, while the field keeps the raw token. When
     * the state is not logged in, nothing is sent and the field is unchanged.
     */
    private void updatePushNotificationTokenInWebService(String token) {
        if (state.isLoggedIn()) {
            if (pushNotificationToken == null) {
                Log.i(TAG, "Adding Firebase token");
            } else {
                Log.i(TAG, "Refreshing Firebase token");
            }
            communicator.addPushNotificationToken("FCM:" + token);
            pushNotificationToken = token;
        } else {
            Log.d(TAG, "Not updating the push token in logged out state");
        }
    }

    /**
     * Removes the call listeners, disposes the peer connection factory, and closes the database
     * unless the reason is WaitForNetwork, so it can be reused on reconnect. It then drops every
     * SIP client listener, resets the config flag and push token, and clears background jobs.
     */
    private void cleanUp(CommunicatorManager.LogoutType logoutType) {
        CallManager callManager = CommunicatorManager.getInstance().getCallManager();
        communicatorUserProxy.removeListener((SipClientCallInterface) callManager);
        communicatorUserProxy.removeListener((SipClientConferenceRoomEventInterface) callManager);

        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }


        if (logoutType !=  CommunicatorManager.LogoutType.WaitForNetwork) {
            if (database != null) {
                database.close();
                database = null;
            }
        }

        communicatorUserProxy.removeAllSipClientListeners();

        configDownloaded = false;
        pushNotificationToken = null;
        BackgroundHandler.getInstance(context).clear(context);
    }

    /**
     * Search results and chat message loads reach the given listeners through the shared proxy.
     */
    public void addSearchResultListener(SipClientSearchResultInterface listener) {
        communicatorUserProxy.addListener(listener);
    }

    public void removeSearchResultListener(SipClientSearchResultInterface listener) {
        communicatorUserProxy.removeListener(listener);
    }

    public void addChatMessageLoadListener(ChatMessageLoadResultInterface listener) {
        communicatorUserProxy.addListener(listener);
    }

    public void removeChatMessageLoadListener(ChatMessageLoadResultInterface listener) {
        communicatorUserProxy.removeListener(listener);
    }

    public void setAuthServerListener(SipClientAuthServerInterface listener) {
        communicatorUserProxy.setListener(listener);
    }

    public boolean isUsernamePasswordRequired() {
        return communicator.isUsernamePasswordReqiured();
    }

    /**
     * An id must be registered here before its result arrives; otherwise reportSendingFinished
     * shows no toast.
     */
    public void handleReportSent(Long reportId) {
        manualReportIds.add(reportId);
    }

    public boolean isConfigDownloaded() {
        return configDownloaded;
    }

    /**
     * Does nothing until a login has set up chat notifications.
     */
    public void updateChatNotification(ChatHistoryEntry entry) {
        if (notifs != null) {
            notifs.updateChatNotification(entry);
        }
    }

    /**
     * Runs only when logged in and the licence supports chat or the session is meetme; otherwise
     * it returns without syncing.
     */
    public void synchronizeChatOnPushMessage() throws Exception {
        if (state.isLoggedIn() && ((licenceHandler.getLicence().isChatSupported()) || (isMeetme))) {
            communicator.synchronizeChat(new ChatID(""));
        }
    }

    /**
     * The value survives only until setState moves to a state other than the two LoggedOutNeed
     * states.
     */
    public void setLoginInProgressUser(String username) {
        loginInProgressUser = username;
    }

    public String getLoginInProgressUser() {
        return loginInProgressUser;
    }

    public void setNetworkWarningIsOn(boolean flag) {
        networkWarningIsOn = flag;
    }

    public void setSipConnectionWarningIsOn(boolean flag) {
        sipConnectionWarningIsOn = flag;
    }

    public void setPresenceServerWarningIsOn(boolean flag) {
        presenceServerWarningIsOn = flag;
    }

    public void setDataSyncWarningIsOn(boolean flag) {
        dataSyncWarningIsOn = flag;
    }

    public boolean isNetworkWarningOn() {
        return networkWarningIsOn;
    }

    public boolean isSipConnectionWarningOn() {
        return sipConnectionWarningIsOn;
    }

    public boolean isPresenceServerWarningOn() {
        return presenceServerWarningIsOn;
    }

    public boolean isDataSyncWarningOn() {
        return dataSyncWarningIsOn;
    }

    public boolean isLoggedInFromCache() {
        return isLoggedInFromCache;
    }
}
