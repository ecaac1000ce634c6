/*
 * Builds and holds the app's service managers and SIP communicator as one process-wide instance,
 * then tracks the network to decide when calls, reports and background mode are allowed. The
 * static init(Context) must run before getInstance() returns anything. The private init() creates
 * the history, address book, presence, call and chat managers in dependency order, then registers
 * receivers and a default-network callback. Network events from either path go to handleNetwork,
 * which rebuilds the shared dnsServers list, derives networkType and passes the result to the main
 * and meetme communicators. Call entry points run through CheckBeforeCall, which applies the
 * wifi_only rule and then a 2G check that can hold the call until a dialog answers.
 */
package com.prirodor.communicator.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneContactManager;
import com.prirodor.communicator.service.call.CallManager;
import com.prirodor.communicator.service.call.PhoneStateProxy;
import com.prirodor.communicator.service.callpickup.CallPickupManager;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.service.sipclient.LogFloodedInterface;
import com.prirodor.communicator.service.voicemail.VoiceMail;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.DeviceInfo;
import com.prirodor.communicator.sipclient.DisabledNetworkException;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.ui.LowNetworkQualityDialogActivity;
import com.prirodor.communicator.ui.PresenceImageFactory;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.Reporter;

import java.io.File;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import org.webrtc.EglBase;

/**
 * Extends NetworkCallback so the instance itself can be registered as the default network callback
 * in init(), and implements the call history listener so new history items are routed to chats and
 * frequent contacts.
 */
public class CommunicatorManager extends ConnectivityManager.NetworkCallback implements CallHistoryManager.OnCallHistoryChangedListener, LogFloodedInterface, AfterSocketCreationCallback {
    /**
     * The same id both creates the channel and builds the notification in getAppNotification, so
     * the two must stay equal.
     */
    private static final String NOTIF_CHANNEL_ID_APP = "app_notification";
    private static final String TAG = "CommunicatorManager";

    public enum LogoutType {
        WaitForNetwork, Logout, CancelLogin
    }

    /**
     * -1 means no usable network; otherwise a ConnectivityManager type. Only handleNetwork writes
     * it, and isNetworkEnabled and the crash report rule compare it with TYPE_WIFI.
     */
    private int networkType = -1;
    /**
     * Extra info of the connected active network, or null. A change here counts as a network
     * change even when the type stays the same.
     */
    private String networkExtra = null;
    /**
     * Zip of log files made in init() after an ungraceful exit. It is cleared once a send is
     * attempted, or by invalidateAutoCrashReport.
     */
    private File crashReportFile = null;
    /**
     * A set, so adding an address twice stores it once, and removing an absent address does
     * nothing.
     */
    private Set<String> rejectedEarlyCalls = new HashSet<>();
    /**
     * Filled once in init() and passed to both the main and the meetme Communicator constructors.
     */
    StringList certs = new StringList();
    File filesDir;
    /**
     * The same list object goes to both Communicator constructors and to every handleNetwork call
     * on them. handleNetwork clears and refills it in place instead of replacing it.
     */
    private StringList dnsServers = new StringList();

    public boolean hasCachedLoginData() {
        return getCommunicator().getCommunicator().hasCachedLoginData();
    }

    /**
     * Starts true, so the first appActivityUpdated that finds a foreground reason calls
     * setAppInBackground(false).
     */
    private boolean inBackground = true;

    public boolean isInBackground() {
        return inBackground;
    }


    /**
     * Handles the shutdown broadcast, which is only logged, and the legacy connectivity broadcast.
     * Other actions fall through with no effect.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_SHUTDOWN)) {
                Log.i(TAG, "Shutdown broadcast received");
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Passing null makes handleNetwork scan all networks and the active network on its
                // own.
                handleNetwork(null);
            }
        }
    };

    /**
     * Set by invalidateAutoCrashReportWhenInited before the instance exists. init() reads it once
     * and then resets it, so it suppresses the crash report of one start only.
     */
    private static boolean dismissAutoCrashReportWhenCreated = false;
    /**
     * Stays null until init or initTest runs.
     */
    private static CommunicatorManager ourInstance;
    private Context context;
    private Communicator communicator;
    private Communicator meetmeCommunicator;
    private EglBase.Context eglContext;
    private EglBase eglBase;
    private AddressBookManager addressBookManager;
    private CallHistoryManager callHistoryManager;
    private ChatHistoryManager chatHistoryManager;
    private CallManager callManager;
    private NotificationManager notificationManager;
    private ChatManager chatManager;
    private CallPickupManager callPickupManager;

    private PhoneStateProxy phoneStateProxy;
    private VoiceMail voiceMail;
    private Presence presence;
    private Timer backgroundTimer;
    /**
     * Built lazily by getDeviceInfo and shared by all callers.
     */
    private static DeviceInfo deviceInfo;

    private boolean activeBaseActivity = false;
    /**
     * A counter rather than a flag, so several main activities can be active at once. Each
     * setActiveMainActivity(true) needs a matching false.
     */
    private int activeMainActivity = 0;

    public static CommunicatorManager getInstance() {
        return ourInstance;
    }

    /**
     * Uses the application context, so the singleton holds no activity. A second call replaces the
     * instance and runs the full setup again.
     */
    public static void init(Context context) {
        ourInstance = new CommunicatorManager(context.getApplicationContext());

        ourInstance.init();
    }

    /**
     * Builds an instance with a null context and only three collaborators. init() is not run, so
     * the other managers stay null and no receivers or callbacks are registered.
     */
    public static void initTest(Communicator communicatorParam,
                                AddressBookManager addressBookManagerParam,
                                ChatHistoryManager chatHistoryManagerParam) {
        ourInstance = new CommunicatorManager(null);
        ourInstance.communicator = communicatorParam;
        ourInstance.addressBookManager = addressBookManagerParam;
        ourInstance.chatHistoryManager = chatHistoryManagerParam;
    }

    private CommunicatorManager(Context context) {
        this.context = context;
    }

    private void init() {
        phoneStateProxy = new PhoneStateProxy();
        eglBase = EglBase.create();
        eglContext = eglBase.getEglBaseContext();
        GlobalPreferences gp = new GlobalPreferences(context);

        // The history managers come first because AddressBookManager takes both of them, and
        // CallPickupManager takes the address book.
        callHistoryManager = new CallHistoryManager(context, gp);
        chatHistoryManager = new ChatHistoryManager(context, gp);
        addressBookManager = new AddressBookManager(context, callHistoryManager, chatHistoryManager);
        callPickupManager = new CallPickupManager(context, addressBookManager);
        // The history managers get the address book only after it exists, which breaks the
        // circular dependency between them.
        chatHistoryManager.init(addressBookManager);
        callHistoryManager.init(null, addressBookManager, null);
        callHistoryManager.setOnCallHistoryChangedListener(this);

        // The address book is registered as a contacts observer only when READ_CONTACTS is
        // granted; otherwise this setup gives it no contact change notifications.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED) {
            context.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI,
                    true, addressBookManager);
        } else {
            Log.d(TAG, "No permission to read phone contacts.");
        }

        // The certificates must be in certs before the Communicator constructor below receives
        // them.
        for (String cert : CertificateManager.getCertificates(context)) {
            this.certs.add(cert);
        }
        StringList httpCerts = CertificateManager.getCertificatesForHttp();

        filesDir = context.getFilesDir();
        // dnsServers is still empty here; the first handleNetwork call fills it.
        communicator = new Communicator(context, certs, filesDir, dnsServers);
        com.prirodor.communicator.sipclient.Communicator.setCertificatesForHttpRequests(httpCerts);
        addressBookManager.setPhoneContactManager(new PhoneContactManager(context.getContentResolver(), context));
        notificationManager = new NotificationManager(context);
        presence = new Presence(context, notificationManager, addressBookManager, callHistoryManager, communicator);
        // CallManager is created after presence and the communicator because it takes both.
        callManager = new CallManager(context, addressBookManager, callHistoryManager, presence, notificationManager, communicator);

        // Without READ_PHONE_STATE no listener is registered here; registerPhoneStateListener is
        // public so it can run later, once callManager exists.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            registerPhoneStateListener();
        }

        callHistoryManager.setNotificatonInterface(callManager);
        chatManager = new ChatManager(context, notificationManager, addressBookManager, callHistoryManager, chatHistoryManager);

        context.registerReceiver(msgReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN), Context.RECEIVER_NOT_EXPORTED);
        context.registerReceiver(msgReceiver, new IntentFilter(Intent.ACTION_USER_BACKGROUND), Context.RECEIVER_NOT_EXPORTED);
        // On API 24 and later, except on one device brand, the instance receives default-network
        // callbacks. Otherwise msgReceiver gets the legacy connectivity broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Build.BRAND.equals("motorola")) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.registerDefaultNetworkCallback(this);
        } else {
            context.registerReceiver(msgReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        }

        voiceMail = new VoiceMail(context, notificationManager);

        // The last exit counts as ungraceful if the native crash indicator file exists or the
        // stored last_exit_was_graceful is false. For example, no file and a stored true give a
        // graceful exit and no report.
        boolean nativeCrashIndicatorPresent = new File(CommunicatorApp.getNativeCrashIndicatorFilePath(context)).exists();
        Log.i(TAG, "Native crash indicator file " + (nativeCrashIndicatorPresent ? "" : "NOT ") + "found");
        boolean wasGracefulExit = !nativeCrashIndicatorPresent && gp.getBoolean("last_exit_was_graceful", true);
        Log.i(TAG, "Last exit was graceful? " + wasGracefulExit);
        if (!wasGracefulExit && !dismissAutoCrashReportWhenCreated && gp.isAutoReportSendingEnabled()) {
            // The report file is kept for sendAutoCrashReport. Login is posted to the main looper
            // so it runs after init() returns; ourInstance is already assigned by then.
            crashReportFile = Reporter.zipLogFiles(context);
            new Handler(Looper.getMainLooper()).post(() -> getCommunicator().login(true));
        }
        // Stores true and deletes the indicator file right after reading them, so the next start
        // reads fresh state.
        setGracefulExit(true);
        // Reset so that only this one start skips the report.
        dismissAutoCrashReportWhenCreated = false;
    }

    public Communicator getCommunicator() {
        return communicator;
    }

    public Communicator getMeetmeCommunicator() {
        return meetmeCommunicator;
    }

    public EglBase.Context getEglContext() {
        return eglContext;
    }

    public AddressBookManager getAddressBookManager() {
        return addressBookManager;
    }

    public CallHistoryManager getCallHistoryManager() {
        return callHistoryManager;
    }

    public ChatHistoryManager getChatHistoryManager() {
        return chatHistoryManager;
    }

    public CallManager getCallManager() {
        return callManager;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public Presence getPresence() {
        return presence;
    }

    public CallPickupManager getCallPickupManager() {
        return callPickupManager;
    }

    public VoiceMail getVoiceMail() {
        return voiceMail;
    }

    /**
     * Registers the proxy before setting callManager as its listener. If callManager is still
     * null, the proxy gets a null listener.
     */
    public void registerPhoneStateListener() {
        phoneStateProxy.register(context);
        phoneStateProxy.setListener(callManager);
    }

    public void registerReceiverForBluetoothEvents() {
        // callManager may not be set yet when this is called, so check for null.
        if (callManager != null)
            callManager.registerReceiverForBluetoothEvents();
    }

    /**
     * Save the previous communicator exit for crash reporting.
     *
     * @param graceful Whether the last communicator exit was graceful or not.
     */
    private void setGracefulExit(Boolean graceful) {
        // A false value only writes the preference; the indicator file is deleted only when
        // graceful is true.
        GlobalPreferences globalPreferences = new GlobalPreferences(context);
        globalPreferences.setBoolean("last_exit_was_graceful", graceful);
        File f = new File(CommunicatorApp.getNativeCrashIndicatorFilePath(context));
        if (graceful && f.exists()) {
            if (!f.delete()) {
                Log.e(TAG, "Native crash indicator file could not be deleted");
            }
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // With non-null properties, handleNetwork skips the all-networks scan, so dnsServers stays
        // empty for this call.
        handleNetwork(linkProperties);
        Log.i(TAG, "Network link properties changed on network: " + network.toString());
    }

    @Override
    public void onAvailable(Network network) {
        handleNetwork(null);
        Log.i(TAG, "Network available: " + network.toString());
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        // Only logged; state is updated when onLost arrives.
        Log.i(TAG, "Network onLosing: " + network.toString());
    }

    @Override
    public void onLost(Network network) {
        handleNetwork(null);
        Log.i(TAG, "Network lost: " + network.toString());
    }

    @Override
    public void onUnavailable() {
        handleNetwork(null);
        Log.i(TAG, "Network onUnavailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        handleNetwork(null);
        Log.i(TAG, "Network capabilities changed on network: " + network.toString());
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        handleNetwork(null);
        Log.i(TAG, "Network blocked status changed on network: " + network.toString() + ", blocked: " + blocked);
    }

    /**
     * Synchronized because callbacks and the receiver can arrive on different threads, and each
     * call rewrites dnsServers, networkType and networkExtra. It returns the new networkType.
     */
    public synchronized int handleNetwork(LinkProperties newLinkProperties) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared first, so each call rebuilds the list from scratch.
        dnsServers.clear();
        boolean nonLocalDns = true;
        StringBuilder dnsInfo = new StringBuilder();

        if (newLinkProperties == null) {
            // Below API 23 nothing is scanned; the properties stay null and only the active
            // NetworkInfo decides the type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] networks = connMgr.getAllNetworks();

                for (Network network : networks) {
                    LinkProperties linkProperties = connMgr.getLinkProperties(network);

                    if (linkProperties != null) {

                        NetworkCapabilities caps = connMgr.getNetworkCapabilities(network);
                        Log.d(TAG, "Network: " + network.toString() +
                                ", link properties: " + linkProperties.toString() +
                                ", capabilites: " + ((caps == null) ? "unknown (null)" : caps.toString()));

                        // Collects every non-loopback DNS server from all networks. The inner loop
                        // compares host strings, so a server reported by both wifi and mobile is
                        // added only once.
                        for (InetAddress address : linkProperties.getDnsServers()) {
                            if (address.isLoopbackAddress())
                                continue;

                            boolean exists = false;

                            for (int i = 0; i < dnsServers.size(); ++i) {
                                if (dnsServers.get(i).equals(address.getHostAddress())) {
                                    exists = true;
                                    break;
                                }
                            }

                            if (!exists) {
                                dnsServers.add(address.getHostAddress());
                            }
                        }
                    }
                }

                Network network = connMgr.getActiveNetwork();

                if (network == null) {
                    Log.d(TAG, "No default network or default network is blocked");
                } else {
                    Log.d(TAG, "Active network: " + network.toString());
                }

                // These are the active network's properties, used below only for the local-DNS
                // check, not for the list.
                newLinkProperties = connMgr.getLinkProperties(network);
            }
        }

        // nonLocalDns starts true when there are no properties. When properties exist, it stays
        // true only if at least one DNS server is non-loopback, so a network with only loopback
        // DNS, or with none at all, is treated as unusable.
        if (newLinkProperties != null) {
            nonLocalDns = false;
            for (InetAddress address : newLinkProperties.getDnsServers()) {
                dnsInfo.append(" ").append(address.getHostAddress());

                if (!address.isLoopbackAddress())
                    nonLocalDns = true;
            }
        }

        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        int oldNetworkType = networkType;
        String oldNetworkExtra = networkExtra;

        // With only local DNS, the communicators receive an empty list. Otherwise the list is only
        // appended to the log text.
        if (!nonLocalDns) {
            dnsServers.clear();
        } else if (!dnsServers.isEmpty()) {
            boolean first = true;
            for (int i = 0; i < dnsServers.size(); ++i) {
                if (!first)
                    dnsInfo.append(",");
                else
                    first = false;

                dnsInfo.append(dnsServers.get(i));
            }

            nonLocalDns = true;
        }

        // -1 when DNS is only local, there is no active network, or it is not connected; otherwise
        // the platform type, such as TYPE_WIFI.
        networkType = !nonLocalDns || (activeNetwork == null) || !activeNetwork.isConnected() ? -1 : activeNetwork.getType();
        networkExtra = (activeNetwork == null) || !activeNetwork.isConnected() ? null : activeNetwork.getExtraInfo();

        // True when the type differs or the extra differs in either direction, with null handled
        // on both sides. For example, wifi to wifi with a new extra counts as a change, while the
        // same type with null extra on both sides does not.
        boolean hasNetworkChanged = networkType != oldNetworkType ||
                (networkExtra != null && !networkExtra.equals(oldNetworkExtra)) ||
                (oldNetworkExtra != null && !oldNetworkExtra.equals(networkExtra));

        Log.i(TAG, "Network is " + (hasNetworkChanged ? "" : "not ") + "changed. " + ((activeNetwork == null) ? "No network is reachable." : activeNetwork));
        Log.d(TAG, "DNS:" + dnsInfo.toString());
        // Both communicators are called on every event, with the flag telling them whether
        // anything changed.
        communicator.handleNetwork(hasNetworkChanged, dnsServers);
        if (meetmeCommunicator != null)
            meetmeCommunicator.handleNetwork(hasNetworkChanged, dnsServers);

        // The warning broadcast goes out only on a change. It turns on when there is no network or
        // wifi_only rules out the current one, and turns off otherwise.
        if (hasNetworkChanged) {
            int warningType = Events.NETWORK_WARNING;

            if (networkType == -1 || !isNetworkEnabled()) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.on")
                        .setPackage(context.getPackageName())
                        .putExtra("warning_type", warningType));
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.off")
                        .setPackage(context.getPackageName())
                        .putExtra("warning_type", warningType));
            }
        }

        return networkType;
    }

    /**
     * Shows a toast and blocks the action while callManager is still null or the wifi_only
     * setting rules out the current network.
     */
    private boolean checkWifiOnly() {
        // isNetworkEnabled reads networkType from the last handleNetwork, so the check is only as
        // fresh as the last network event.
        if (callManager == null || !isNetworkEnabled()) {
            Toast.makeText(context, context.getString(R.string.no_wifi_connection), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Template for starting a call. run() applies the wifi_only check, then wraps afterCheck in a
     * CheckNetworkQuality carrying isMeetme, so the real action runs only if both checks pass.
     */
    private abstract class CheckBeforeCall {
        private final boolean isMeetme;

        public CheckBeforeCall() {
            this.isMeetme = false;
        }

        public CheckBeforeCall(boolean isMeetme) {
            this.isMeetme = isMeetme;
        }

        public abstract void afterCheck();

        public void run() {
            if (!checkWifiOnly()) return;
            new CheckNetworkQuality(isMeetme) {
                @Override
                public void afterCheck() {
                    CheckBeforeCall.this.afterCheck();
                }
            }.run();
        }
    }

    /**
     * Runs afterCheck at once if wifi is connected or connecting. On mobile, with
     * READ_PHONE_STATE, a 2G radio type opens a warning dialog and defers afterCheck. Without that
     * permission, or on any other type, the call goes ahead; with no connected network it stops
     * after a toast.
     */
    private abstract class CheckNetworkQuality {
        private final boolean isMeetme;

        public CheckNetworkQuality(boolean isMeetme) {
            this.isMeetme = isMeetme;
        }

        public abstract void afterCheck();

        public void run() {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo == null || !mobileInfo.isConnectedOrConnecting()) {
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
                    return;
                }
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    int type = tel.getNetworkType();
                    Log.d(TAG, "Checking network type: " + type);
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:                // 1  2G
                        case TelephonyManager.NETWORK_TYPE_EDGE:                // 2  2G
                        case TelephonyManager.NETWORK_TYPE_CDMA:                // 4  2G
                        case TelephonyManager.NETWORK_TYPE_1xRTT:               // 7  2G
                        case TelephonyManager.NETWORK_TYPE_IDEN:                // 11 2G
                            Log.d(TAG, "2G network detected");
                            // NEW_TASK is needed because context is the application context, not
                            // an activity.
                            final Intent dialogIntent = new Intent(context, LowNetworkQualityDialogActivity.class);
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            dialogIntent.putExtra("isMeetme", isMeetme);
                            context.startActivity(dialogIntent);
                            // Stores this check so that onBadNetworkQualityDialogResult can finish
                            // it. A newer 2G check overwrites an older pending one.
                            checkNetworkQuality = this;
                            return;
                    }
                }
            }
            afterCheck();
        }
    }

    /**
     * Holds at most one deferred check, the most recent one.
     */
    private CheckNetworkQuality checkNetworkQuality;

    /**
     * Resumes the check stored by CheckNetworkQuality.run, running its afterCheck and so starting
     * the held action.
     */
    public void onBadNetworkQualityDialogResult() {
        checkNetworkQuality.afterCheck();
    }

    /**
     * Each start method wraps its CallManager call in a CheckBeforeCall. The call runs at once,
     * later after the dialog, or not at all, depending on the checks.
     */
    public void startAudioCall(String address) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startAudioCall(address, false);
            }
        }.run();
    }

    public void startAudioCall(String address, AddressBookEntry entry, boolean shouldUsePrimaryContact) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startAudioCall(address, entry, shouldUsePrimaryContact);
            }
        }.run();
    }

    public void startVideoCall(String address) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startVideoCall(address, false);
            }
        }.run();
    }

    public void startVideoCall(String address, AddressBookEntry entry, boolean shouldUsePrimaryContact) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startVideoCall(address, entry, shouldUsePrimaryContact);
            }
        }.run();
    }

    public void startMeetmeCall(String address, AddressBookEntry entry, boolean shouldUsePrimaryContact, boolean startWithVideo, Uri cameraUrl) {
        // Passes true so the low-quality dialog receives isMeetme.
        new CheckBeforeCall(true) {
            @Override
            public void afterCheck() {
                callManager.startMeetmeCall(address, entry, shouldUsePrimaryContact, startWithVideo, cameraUrl);
            }
        }.run();
    }

    public void callVoiceMail() {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.callVoiceMail();
            }
        }.run();
    }

    public void startConferenceCall() {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startConferenceCall();
            }
        }.run();
    }

    public void startConferenceCall(List<String> recipients, ChatID chatID) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.startConferenceCall(recipients, chatID);
            }
        }.run();
    }

    public void pickupCall(OngoingEventItem callToPickup) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.pickupCall(callToPickup);
            }
        }.run();
    }

    public void unparkCall(String parkingSlot) {
        new CheckBeforeCall() {
            @Override
            public void afterCheck() {
                callManager.unparkCall(parkingSlot);
            }
        }.run();
    }

    /**
     * True on wifi or when wifi_only is off. For example, mobile with wifi_only on gives false,
     * while networkType -1 with wifi_only off gives true.
     */
    public boolean isNetworkEnabled() {
        return networkType == ConnectivityManager.TYPE_WIFI || !new GlobalPreferences(context).getBoolean("wifi_only", false);
    }

    /**
     * Needs auto reporting on, and either wifi or the separate mobile-data permission.
     */
    private boolean isReportSendingAllowedOnCurrentNetwork() {
        GlobalPreferences globalPreferences = new GlobalPreferences(context);
        return globalPreferences.isAutoReportSendingEnabled() &&
                (networkType == ConnectivityManager.TYPE_WIFI || globalPreferences.isAutoReportSendingEnabledOnMobileData());
    }

    /**
     * Built once per process from the stored UUID and the device description. Later calls return
     * the cached object and ignore their context.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo == null) {
            String uuid = getUUID(context);
            String devDescription = getDeviceDescription();

            deviceInfo = new DeviceInfo();

            deviceInfo.setM_description(devDescription);
            deviceInfo.setM_uniqueDeviceId(uuid);
        }

        return deviceInfo;
    }

    /**
     * The id is generated when none is stored and saved at once, so later starts reuse the same
     * value.
     */
    private static String getUUID(Context context) {
        GlobalPreferences globalPreferences = new GlobalPreferences(context);

        String uuid = globalPreferences.getString("UUID");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            Log.d(TAG, "generated UUID: " + uuid);
            globalPreferences.setString("UUID", uuid);
        }
        return uuid;
    }

    private static String getDeviceDescription() {
        String devDescription = Build.MANUFACTURER + " " + Build.MODEL;
        Log.d(TAG, "device description: " + devDescription);
        return devDescription;
    }

    /**
     * Entries tied to a chat go only to that chat. Other entries update frequent contacts for each
     * contact that has an address book entry, and are added to the peer-to-peer chat of each of
     * that entry's contact ids, prefixed with "sip:".
     */
    @Override
    public void callHistoryItemAdded(HistoryEntry entry) {
        if (entry.getChatId() != null) {
            Chat chat = chatManager.getChat(entry.getChatId());
            if (chat != null) {
                chat.addEvent(entry);
            }
            return;
        }
        List<HistoryEntry.Contact> contacts = entry.getContacts();
        for (HistoryEntry.Contact contact : contacts) {
            if (contact.getEntry() == null) continue;
            addressBookManager.updateFrequentlyCalledContacts(
                    contact.getNumber(), callHistoryManager.getNumberOfCallEvents());
            for (String id : contact.getEntry().getContactIds()) {
                Chat chat = chatManager.getP2PChatForRemote("sip:" + id);
                if (chat == null) continue;
                chat.addEvent(entry);
            }
        }
    }

    /**
     * Builds the ongoing app notification. The title comes from the main communicator, or from the
     * meetme one when the main one is not logged in and a meetme communicator exists.
     */
    public Notification getAppNotification() {
        // ensure channel is created for android >= 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel that already exists is allowed by the
            // platform.
            NotificationChannel channel = new NotificationChannel(CommunicatorManager.NOTIF_CHANNEL_ID_APP, context.getString(R.string.ui_notification_channel_app_events), android.app.NotificationManager.IMPORTANCE_LOW);

            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, com.prirodor.communicator.ui.main.Activity.class);

        Communicator c = getCommunicator();

        if (!c.getState().isLoggedIn() && getMeetmeCommunicator() != null)
            c = getMeetmeCommunicator();

        // Apply notification builder pattern
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CommunicatorManager.NOTIF_CHANNEL_ID_APP)
                        .setContentTitle(c.getShortNumber())
                        .setShowWhen(false)
                        .setContentIntent(
                                PendingIntent.getActivity(context,
                                        Events.REQUEST_CODE_SHOW_APP,
                                        intent,
                                        PendingIntentHelper.getFlagsImmutable(0)))
                        .setOngoing(true);

        PresenceImageFactory.create(builder, getPresence());

        return builder.build();
    }

    /**
     * notification_bar_icon "1" hides the notification, and "2" hides it only while logged in; any
     * other value shows it. For example, "2" while logged out shows it.
     */
    public void updateAppNotification() {
        GlobalPreferences globalPreferences = new GlobalPreferences(context);
        String notificationBarIcon = globalPreferences.getString("notification_bar_icon", "1");

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationBarIcon.equals("1") || (notificationBarIcon.equals("2") && getCommunicator().getState() == State.LoggedIn)) {
            notificationManager.cancel(R.id.notification_id_app_notification);
        } else {
            notificationManager.notify(R.id.notification_id_app_notification, getAppNotification());
        }

    }

    /**
     * Broadcasts the configuration change before uploading, so listeners hear of it even when no
     * config exists or the network is disabled.
     */
    public void uploadConfig() {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("event.configuration.changed"));

        ExtensionConfig config = WebConfigHandler.getConfig(context);
        if (config != null) {
            Log.d(TAG, "Uploading web settings.\n");
            try {
                communicator.getCommunicator().uploadConfig(config);
            } catch (DisabledNetworkException e) {
                Toast.makeText(context, context.getString(R.string.no_wifi_connection), Toast.LENGTH_LONG).show();
            }
        } else {
            Log.e(TAG, "Could not upload config");
        }
    }

    public void activateProfile(int profileNumber) {
        WebConfigHandler.activateProfile(context, profileNumber);
        // The profile is activated locally first, so the upload carries the new profile.
        uploadConfig();
    }

    /**
     * clearTask true clears the whole task; false uses CLEAR_TOP. The modifier can change the
     * intent before it starts.
     */
    public void startLoginActivity(IntentModifier intentModifier, boolean clearTask) {
        Intent intent = new Intent(context, com.prirodor.communicator.ui.login.Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | (clearTask ? Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (intentModifier != null) {
            intentModifier.modifyIntent(intent);
        }
        context.startActivity(intent);
    }

    /**
     * Any exception from the communicator is logged and turned into false; the same pattern is
     * used for removing a buddy and rejecting an auth request.
     */
    public boolean addNewBuddy(BuddyInfo buddy) {
        try {
            communicator.getCommunicator().addNewBuddy(buddy);
            return true;
        } catch (Exception e) {
            Log.i(TAG, "Exception occured when adding new buddy: " + e.getMessage());

            return false;
        }
    }

    public boolean removeBuddy(String buddyId) {
        try {
            communicator.getCommunicator().removeBuddy(buddyId);
            return true;
        } catch (Exception e) {
            Log.i(TAG, "Exception occured when removing buddy: " + e.getMessage());

            return false;
        }
    }

    public boolean rejectPresenceAuthRequest(String buddyId) {
        try {
            communicator.getCommunicator().rejectPresenceAuthRequest(buddyId);
            return true;
        } catch (Exception e) {
            Log.i(TAG, "Exception occured when rejecting presence authorization request: " + e.getMessage());

            return false;
        }

    }

    public void refreshConnections() {
        try {
            communicator.getCommunicator().refreshConnection();
        } catch (Exception e) {
            Log.d(TAG, "Exception occured when refreshing connections: " + e.getMessage());
        }

    }

    /**
     * A meetme communicator has no profiles, so -1 is returned without changes. Otherwise the
     * communicator's active profile is applied to the local web config.
     */
    public int getAndSetActiveProfileId() {
        if (communicator.isMeetme()) return -1;

        int activeProfileId = communicator.getCommunicator().getActiveProfileId();
        WebConfigHandler.activateProfile(context, activeProfileId);
        return activeProfileId;
    }

    public interface IntentModifier {
        void modifyIntent(Intent intent);
    }

    public boolean checkLoggedIn() {
        // LoggedOutNeedRelogin gets the wifi toast, and any other non-LoggedIn state gets the
        // unreachable toast.
        State state = communicator.getState();
        if (state != State.LoggedIn) {
            if (state == State.LoggedOutNeedRelogin)
                Toast.makeText(context, context.getString(R.string.no_wifi_connection), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, context.getString(R.string.network_unreachable), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void setActiveBaseActivity(boolean activeBaseActivity) {
        this.activeBaseActivity = activeBaseActivity;
        appActivityUpdated();
    }

    public void setActiveMainActivity(boolean active) {
        if (active)
            ++activeMainActivity;
        else
            --activeMainActivity;
        appActivityUpdated();
    }

    /**
     * The app counts as foreground when not logged in, when the base activity is active, when any
     * main activity is active, or during a call. LoggedInNoNetwork still counts as logged in.
     * setAppInBackground is called only on a transition, so repeated updates with the same result
     * send nothing.
     */
    public void appActivityUpdated() {
        boolean hasCall = false;
        if (callManager != null)
            hasCall = callManager.hasCall();
        boolean loggedIn = true;
        if (communicator.getState() != State.LoggedIn
                && communicator.getState() != State.LoggedInNoNetwork
        ) {
            loggedIn = false;
        }
        Log.d(TAG, "App activity updated (loggedin: " + loggedIn + ", main active: " + activeMainActivity +
                ", base active: " + activeBaseActivity + ", has call: " + hasCall + ", in background: " + inBackground + ")");
        if (!loggedIn || activeBaseActivity || activeMainActivity > 0 || hasCall) {
            if (inBackground) {
                communicator.getCommunicator().setAppInBackground(false);
                inBackground = false;
            }
        } else {
            if (!inBackground) {
                communicator.getCommunicator().setAppInBackground(true);
                inBackground = true;
            }
        }
    }

    public void startPreferenceActivity() {
        Intent intent = new Intent(context, com.prirodor.communicator.ui.settings.Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userName", communicator.getUserName());
        context.startActivity(intent);
    }

    @Override
    public void logFlooded() {
        Log.e(TAG, "Restarting application as log is flooded.");
        // The unchecked exception ends the calling code path once the log is flooded.
        throw new RuntimeException("Log is flooded");
    }

    /**
     * Returns -1 when the network is disabled; otherwise it returns whatever the communicator
     * returns.
     */
    public long sendReport(String subject, String message, boolean includeLogs) {
        try {
            return communicator.getCommunicator().sendReport(subject, message, includeLogs);
        } catch (DisabledNetworkException e) {
            return -1;
        }
    }

    void invalidateAutoCrashReport() {
        crashReportFile = null;
    }

    static void invalidateAutoCrashReportWhenInited() {
        dismissAutoCrashReportWhenCreated = true;
    }

    /**
     * The report waits until a network allows sending. Once sent, the file is dropped whether the
     * send succeeded or not.
     */
    public void sendAutoCrashReport() {
        if (crashReportFile != null) {
            if (isReportSendingAllowedOnCurrentNetwork()) {
                Log.i(TAG, Reporter.sendReport(context, crashReportFile, "Automatic crash report.\n", true) != -1 ? "Crash report sent" : "Failed to send crash report");
                crashReportFile = null;
            } else {
                Log.i(TAG, "Not sending crash report as it is not allowed on the current network.");
            }
        }
    }

    void pushNotificationTokenRefreshed(String token) {
        communicator.pushNotificationTokenRefreshed(token);
    }

    String getPushNotificationToken() {
        return communicator.getPushNotificationToken();
    }

    /**
     * A second call updates the existing meetme communicator and returns its result. The first
     * call creates it with the shared certs, filesDir and dnsServers.
     */
    public boolean initMeetme(Uri appInstanceConfigUrl, String tenantAuthorizationToken) {
        if (meetmeCommunicator != null)
            return meetmeCommunicator.update(appInstanceConfigUrl, tenantAuthorizationToken);
        meetmeCommunicator = new Communicator(context, certs, filesDir, appInstanceConfigUrl, tenantAuthorizationToken, dnsServers);
        return true;
    }

    public String getFeedbackEmail() {
        return communicator.getCommunicator().getFeedbackEmail();
    }

    public void addRejectedEarlyCall(String address) {
        rejectedEarlyCalls.add(address);
    }

    public void removeRejectedEarlyCall(String address) {
        rejectedEarlyCalls.remove(address);
    }

    public boolean isRejecteadEarlyCall(String address) {
        // A null address is never treated as rejected.
        if (address == null) return false;
        return rejectedEarlyCalls.contains(address);
    }

    public int getNetworkType() {
        return networkType;
    }

    @Override
    public void socketCreated() {
    }
}
