/*
 * Stand-in for the telephony server that the native SIP library (libsipclientwrapper) talks to, kept in memory: its
 * web service (sign-in, configuration, address book, push tokens), its authorization server (OAuth2 tokens), its
 * presence server and its licence server. Its domain, the oldest client version it accepts, the profiles and outgoing
 * call barring an extension starts with, its users, their device limits and who signs in with a one-time password
 * come from standin-users.txt. Like any stand-in for a licence server it grants nothing: only test code may hand it
 * a licence to give out (grantLicence). Test code may also act as its other users.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.sipclient.NativeHeap.NativeObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class StandInServer {

    static final class User {
        final String number;
        final String name;
        final String password;
        final String company;
        final String department;
        final String email;
        NativeObject config;
        NativeObject presence = new NativeObject("PresenceInfo");
        NativeObject permanentPresence = new NativeObject("PresenceInfo");
        /** The URIs this user watches. */
        final Set<String> buddies = new LinkedHashSet<>();
        /** Who asked to watch this user: true once allowed, false once refused, null while unanswered. */
        final Map<String, Boolean> watchers = new LinkedHashMap<>();
        final Set<String> pushTokens = new LinkedHashSet<>();
        /** The public (E.164) number the address book gives beside the extension, or empty. */
        String e164 = "";
        /** The devices the user is signed in on (ClientDevice), by their unique id. */
        final Map<String, NativeObject> devices = new LinkedHashMap<>();
        /** When the user last published a presence or signed out, or null. */
        Date lastActive;

        User(String[] columns) {
            number = columns[0];
            name = columns[1];
            password = columns[2];
            company = columns[3];
            department = columns[4];
            email = columns[5];
        }

        String uri() {
            return "sip:" + number + "@" + domain;
        }
    }

    private static String domain;
    private static String minimumClientVersion;
    private static String feedbackEmail;
    private static final List<String> profileNames = new ArrayList<>();
    /** The outgoing call barring an extension starts with, as "Type on|off [editable]" entries. */
    private static final List<String> outgoingCallBarring = new ArrayList<>();
    /** How many devices a user may be signed in on at once, by number; no limit for the others. */
    private static final Map<String, Integer> deviceLimits = new HashMap<>();
    /** The users whose token requests need a one-time password, and the code last sent to each. */
    private static final Set<String> oneTimePasswordUsers = new LinkedHashSet<>();
    private static final Map<String, String> sentOneTimePasswords = new HashMap<>();
    private static final Random random = new Random();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, User> accessTokens = new HashMap<>();
    private static final Map<String, User> refreshTokens = new HashMap<>();
    /** Whether the authorization server fails, answering every token request with a server error. */
    private static boolean authorizationFails;
    /** The clients signed in to this server. */
    private static final List<StandInCommunicator> clients = new ArrayList<>();
    private static NativeObject licence;

    static {
        reset();
    }

    private StandInServer() {
    }

    /** Starts the server afresh from its data file; clients signed in to it are cut off. */
    static synchronized void reset() {
        for (StandInCommunicator client : new ArrayList<>(clients)) {
            client.cutOff();
        }
        clients.clear();
        users.clear();
        profileNames.clear();
        outgoingCallBarring.clear();
        deviceLimits.clear();
        oneTimePasswordUsers.clear();
        sentOneTimePasswords.clear();
        accessTokens.clear();
        refreshTokens.clear();
        authorizationFails = false;
        StandInCalls.reset();
        StandInMeetings.reset();
        StandInReports.reset();
        StandInChats.reset();
        StandInWebPages.reset();
        licence = new NativeObject("Licence");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/standin-users.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("domain=")) {
                    domain = line.substring("domain=".length());
                } else if (line.startsWith("feedback_email=")) {
                    feedbackEmail = line.substring("feedback_email=".length());
                } else if (line.startsWith("minimum_client_version=")) {
                    minimumClientVersion = line.substring("minimum_client_version=".length());
                } else if (line.startsWith("profiles=")) {
                    profileNames.addAll(List.of(line.substring("profiles=".length()).split(";")));
                } else if (line.startsWith("outgoing_call_barring=")) {
                    outgoingCallBarring.addAll(List.of(line.substring("outgoing_call_barring=".length()).split(";")));
                } else if (line.startsWith("device_limits=")) {
                    for (String limit : line.substring("device_limits=".length()).split(";")) {
                        deviceLimits.put(limit.split(":")[0], Integer.parseInt(limit.split(":")[1]));
                    }
                } else if (line.startsWith("one_time_password_users=")) {
                    oneTimePasswordUsers.addAll(
                            List.of(line.substring("one_time_password_users=".length()).split(";")));
                } else {
                    User user = new User(line.split(";", -1));
                    users.put(user.number, user);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stand-in server's users", e);
        }
        for (User user : users.values()) {
            user.config = newConfig();
        }
    }

    /**
     * The configuration a new extension gets: the profiles, the first one active, none time-activated, and the outgoing
     * call barring, its types on (m_values) and editable (m_editable) by their numbers.
     */
    private static NativeObject newConfig() {
        NativeObject profiles = new NativeObject("ExtensionProfiles");
        for (int i = 0; i < profileNames.size(); i++) {
            NativeObject profile = new NativeObject("ExtensionProfile");
            profile.fields.put("m_id", i + 1);
            profile.fields.put("m_name", profileNames.get(i));
            profile.fields.put("m_active", i == 0);
            profile.fields.put("m_deviceSpecificDnd", false);
            for (String activation : new String[] {"m_activationTimeWorkingDays", "m_activationTimeNonWorkingDays",
                    "m_activationTimeSundays", "m_activationTimeHighDays"}) {
                profile.fields.put(activation, null);
            }
            profiles.items.add(profile);
        }
        NativeObject config = new NativeObject("ExtensionConfig");
        config.fields.put("m_profiles", profiles);
        config.fields.put("m_deviceSpecificDNDSupported", true);
        config.fields.put("m_callWaiting", true);
        config.fields.put("m_callWaitingEditable", true);
        NativeObject barring = new NativeObject("OutgoingCallBarring");
        barring.fields.put("m_values", new NativeObject("OutgoingCallBarringTypes"));
        barring.fields.put("m_editable", new NativeObject("OutgoingCallBarringTypes"));
        for (String entry : outgoingCallBarring) {
            String[] words = entry.split(" ");
            Integer type = OutgoingCallBarring.Type.valueOf(words[0]).swigValue();
            if (words[1].equals("on")) {
                ((NativeObject) barring.fields.get("m_values")).items.add(type);
            }
            if (words.length > 2 && words[2].equals("editable")) {
                ((NativeObject) barring.fields.get("m_editable")).items.add(type);
            }
        }
        config.fields.put("m_outgoingCallBarring", barring);
        return config;
    }

    // ---- hooks for test code, which may grant a licence and act as the server's other users ----

    /** Grants the given licence to every sign-in from now on, until the server is reset after the test. */
    public static synchronized void grantLicence(Licence granted) {
        licence = NativeHeap.copyOf(NativeHeap.object(Licence.getCPtr(granted)));
    }

    /** The user of the given number publishes a presence: its watchers are told. */
    public static synchronized void publishPresence(String number, PresenceInfo info) {
        User user = users.get(number);
        user.presence = NativeHeap.copyOf(NativeHeap.object(PresenceInfo.getCPtr(info)));
        user.permanentPresence = NativeHeap.copyOf(user.presence);
        user.lastActive = new Date();
        notifyWatchers(user);
    }

    /** The user fromNumber asks to watch the presence of toNumber, whose signed-in clients are asked. */
    public static synchronized void requestPresenceAuthorization(String fromNumber, String toNumber) {
        String watcher = users.get(fromNumber).uri();
        User user = users.get(toNumber);
        user.watchers.put(watcher, null);
        for (StandInCommunicator client : clientsOf(user)) {
            client.requestPresenceAuth(watcher);
        }
    }

    /** True once number allowed watcherNumber to watch its presence, false once it refused, else null. */
    public static synchronized Boolean presenceAuthorization(String number, String watcherNumber) {
        return users.get(number).watchers.get(users.get(watcherNumber).uri());
    }

    /** The presence the user of the given number shows its watchers. */
    public static synchronized PresenceInfo presence(String number) {
        return new PresenceInfo(NativeHeap.handle(presenceOf(users.get(number))), true);
    }

    /** The users whose presence the user of the given number watches, as URIs. */
    public static synchronized List<String> buddies(String number) {
        return new ArrayList<>(users.get(number).buddies);
    }

    public static synchronized List<String> pushTokens(String number) {
        return new ArrayList<>(users.get(number).pushTokens);
    }

    /** A copy of the configuration the server keeps for the user of the given number. */
    public static synchronized ExtensionConfig config(String number) {
        return new ExtensionConfig(NativeHeap.handle(NativeHeap.copyOf(users.get(number).config)), true);
    }

    /** The SIP registrations of the user's clients are lost, as on a server restart or a network break. */
    public static synchronized void dropRegistrations(String number) {
        for (StandInCommunicator client : clientsOf(users.get(number))) {
            client.loseRegistration();
        }
    }

    /** Gives the user a public (E.164) number, which address books downloaded from now on list beside it. */
    public static synchronized void giveE164(String number, String e164) {
        users.get(number).e164 = e164;
    }

    /** The user of the given number signs in on a device with no client here, which the server counts. */
    public static synchronized void signInOnOtherDevice(String number, String deviceName) {
        String uniqueId = UUID.randomUUID().toString();
        users.get(number).devices.put(uniqueId, clientDevice(uniqueId, deviceName));
    }

    /** The names of the devices the user of the given number is signed in on. */
    public static synchronized List<String> deviceNames(String number) {
        List<String> names = new ArrayList<>();
        for (NativeObject device : users.get(number).devices.values()) {
            names.add((String) device.fields.get("m_deviceName"));
        }
        return names;
    }

    /** The one-time password last sent to the user of the given number on its second channel (its phone), or null. */
    public static synchronized String sentOneTimePassword(String number) {
        return sentOneTimePasswords.get(number);
    }

    /** The user's profiles are switched by the legacy activation times, which the configuration says from now on. */
    public static synchronized void useLegacyActivationTimes(String number) {
        users.get(number).config.fields.put("m_useLegacyActivationTimes", true);
    }

    // ---- sign-in and OAuth2 ----

    static String domain() {
        return domain;
    }

    /** The user a user name (number or number@domain) and password sign in as, or null. */
    static synchronized User authenticate(String userName, String password) {
        User user = users.get(userName.endsWith("@" + domain)
                ? userName.substring(0, userName.length() - domain.length() - 1) : userName);
        return user != null && user.password.equals(password) ? user : null;
    }

    static synchronized User user(String number) {
        return users.get(number);
    }

    static synchronized User userOfAccessToken(String accessToken) {
        return accessTokens.get(accessToken);
    }

    /** New access and refresh tokens for the user; the refresh token replaced, if any, no longer works. */
    static synchronized String[] issueTokens(User user, String replacedRefreshToken) {
        refreshTokens.remove(replacedRefreshToken);
        String[] tokens = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        accessTokens.put(tokens[0], user);
        refreshTokens.put(tokens[1], user);
        return tokens;
    }

    /**
     * Null where the user may have tokens. A user who signs in with a one-time password and gives none is sent a new
     * code on a second channel; a code given must be the one last sent, which then is used up.
     */
    static synchronized OAuth2TokenRequestResult checkOneTimePassword(User user, String oneTimePassword) {
        if (!oneTimePasswordUsers.contains(user.number)) {
            return null;
        }
        if (oneTimePassword == null || oneTimePassword.isEmpty()) {
            sentOneTimePasswords.put(user.number, String.format("%06d", random.nextInt(1_000_000)));
            return OAuth2TokenRequestResult.OneTimePasswordRequired;
        }
        if (!oneTimePassword.equals(sentOneTimePasswords.get(user.number))) {
            return OAuth2TokenRequestResult.InvalidOneTimePassword;
        }
        sentOneTimePasswords.remove(user.number);
        return null;
    }

    /** The authorization server fails from now on: it answers every token request with a server error. */
    public static synchronized void failAuthorization() {
        authorizationFails = true;
    }

    static synchronized boolean authorizationFails() {
        return authorizationFails;
    }

    static synchronized User userOfRefreshToken(String refreshToken) {
        return refreshTokens.get(refreshToken);
    }

    static synchronized NativeObject licence() {
        return NativeHeap.copyOf(licence);
    }

    static boolean grantsSipAudio(NativeObject licence) {
        Object features = licence.fields.get("sipCallFeatures");
        return features != null && (Integer) features >= Licence.ESipCallFeatures.SipAudio.swigValue();
    }

    static synchronized String feedbackEmail() {
        return feedbackEmail;
    }

    static synchronized NativeObject minimumClientVersion() {
        String[] parts = minimumClientVersion.split("\\.");
        NativeObject version = new NativeObject("Version");
        version.fields.put("m_major", Integer.parseInt(parts[0]));
        version.fields.put("m_minor", Integer.parseInt(parts[1]));
        version.fields.put("m_patch", Integer.parseInt(parts[2]));
        return version;
    }

    /**
     * Signs the user in on the device (a DeviceInfo), in place of the replaced device (a ClientDevice) where one is
     * named. Null once signed in; past the user's device limit, the list of the devices the user is signed in on.
     */
    static synchronized NativeObject admitDevice(User user, NativeObject deviceInfo, NativeObject replaced) {
        if (replaced != null) {
            user.devices.remove(replaced.fields.get("m_uniqueId"));
        }
        String uniqueId = (String) deviceInfo.fields.get("m_uniqueDeviceId");
        if (!user.devices.containsKey(uniqueId)
                && user.devices.size() >= deviceLimits.getOrDefault(user.number, Integer.MAX_VALUE)) {
            NativeObject list = new NativeObject("ClientDeviceList");
            list.items.addAll(user.devices.values());
            return list;
        }
        user.devices.putIfAbsent(uniqueId, clientDevice(uniqueId, (String) deviceInfo.fields.get("m_description")));
        return null;
    }

    private static NativeObject clientDevice(String uniqueId, String deviceName) {
        NativeObject device = new NativeObject("ClientDevice");
        device.fields.put("m_uniqueId", uniqueId);
        device.fields.put("m_deviceName", deviceName);
        return device;
    }

    static synchronized void signOutDevice(User user, String uniqueId) {
        user.devices.remove(uniqueId);
    }

    static synchronized void signIn(StandInCommunicator client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    /** The client signs out; once the user's last client is gone, its watchers see it offline. */
    static synchronized void signOut(StandInCommunicator client) {
        User user = client.account();
        if (clients.remove(client) && user != null) {
            user.lastActive = new Date();
            if (clientsOf(user).isEmpty()) {
                user.presence = new NativeObject("PresenceInfo");
                notifyWatchers(user);
            }
        }
    }

    static synchronized List<StandInCommunicator> clientsOfUser(User user) {
        return clientsOf(user);
    }

    static synchronized List<StandInCommunicator> signedInClients() {
        return new ArrayList<>(clients);
    }

    private static List<StandInCommunicator> clientsOf(User user) {
        List<StandInCommunicator> result = new ArrayList<>();
        for (StandInCommunicator client : clients) {
            if (client.account() == user) {
                result.add(client);
            }
        }
        return result;
    }

    // ---- web service ----

    static synchronized NativeObject config(User user) {
        return NativeHeap.copyOf(user.config);
    }

    /** Keeps an uploaded configuration, except what only the server sets, and the barring of the editable types. */
    static synchronized void uploadConfig(User user, NativeObject uploaded) {
        NativeObject kept = NativeHeap.copyOf(uploaded);
        for (String serverField : new String[] {"m_callWaitingEditable", "m_deviceSpecificDNDSupported",
                "m_allowChatToEveryNumber", "m_fallbackToGSMNumbers", "m_outgoingCallBarring"}) {
            kept.fields.remove(serverField);
            if (user.config.fields.containsKey(serverField)) {
                kept.fields.put(serverField, user.config.fields.get(serverField));
            }
        }
        if (!Boolean.TRUE.equals(user.config.fields.get("m_callWaitingEditable"))) {
            kept.fields.put("m_callWaiting", user.config.fields.get("m_callWaiting"));
        }
        NativeObject barring = (NativeObject) kept.fields.get("m_outgoingCallBarring");
        NativeObject uploadedBarring = (NativeObject) uploaded.fields.get("m_outgoingCallBarring");
        if (barring != null && uploadedBarring != null) {
            List<Object> on = ((NativeObject) barring.fields.get("m_values")).items;
            Object uploadedOn = uploadedBarring.fields.get("m_values");
            for (Object type : ((NativeObject) barring.fields.get("m_editable")).items) {
                on.remove(type);
                if (uploadedOn != null && ((NativeObject) uploadedOn).items.contains(type)) {
                    on.add(type);
                }
            }
        }
        user.config = kept;
    }

    /** Switches the device-specific do-not-disturb of a profile; false where the server has no such setting. */
    static synchronized boolean setDeviceSpecificDnd(User user, int profileIndex, boolean enabled) {
        List<Object> profiles = ((NativeObject) user.config.fields.get("m_profiles")).items;
        if (!Boolean.TRUE.equals(user.config.fields.get("m_deviceSpecificDNDSupported"))
                || profileIndex < 0 || profileIndex >= profiles.size()) {
            return false;
        }
        ((NativeObject) profiles.get(profileIndex)).fields.put("m_deviceSpecificDnd", enabled);
        return true;
    }

    /** The position of the active profile in the user's configuration, or -1. */
    static synchronized int activeProfileIndex(User user) {
        List<Object> profiles = ((NativeObject) user.config.fields.get("m_profiles")).items;
        for (int i = 0; i < profiles.size(); i++) {
            if (Boolean.TRUE.equals(((NativeObject) profiles.get(i)).fields.get("m_active"))) {
                return i;
            }
        }
        return -1;
    }

    /** The domain address book: every user of the server. */
    static synchronized NativeObject addressBooks() {
        NativeObject items = new NativeObject("AddressBookItems");
        for (User user : users.values()) {
            NativeObject item = new NativeObject("AddressBookItem");
            item.fields.put("m_number", user.number);
            item.fields.put("m_name", user.name);
            item.fields.put("m_company", user.company);
            item.fields.put("m_department", user.department);
            item.fields.put("m_email", user.email);
            item.fields.put("m_local", true);
            item.fields.put("m_e164", user.e164);
            items.items.add(item);
        }
        NativeObject book = new NativeObject("AddressBook");
        book.fields.put("m_displayName", domain);
        book.fields.put("m_items", items);
        NativeObject books = new NativeObject("AddressBooks");
        books.entries.put("domain", book);
        return books;
    }

    static synchronized void addPushToken(User user, String token) {
        user.pushTokens.add(token);
    }

    static synchronized void deletePushToken(User user, String token) {
        user.pushTokens.remove(token);
    }

    // ---- presence ----

    /**
     * What watchers of the user see: the presence it published, with its permanent activities and profile, and when the
     * user was last active.
     */
    static synchronized NativeObject presenceOf(User user) {
        NativeObject presence = NativeHeap.copyOf(user.presence);
        Map<String, Object> permanent = NativeHeap.copyOf(user.permanentPresence).fields;
        if (permanent.containsKey("m_profile")) {
            presence.fields.put("m_profile", permanent.get("m_profile"));
        }
        if (user.lastActive != null) {
            ((NativeObject) presence.fields.computeIfAbsent("m_profile", name -> new NativeObject("PresenceProfile")))
                    .fields.put("m_lastActive", new Date(user.lastActive.getTime()));
        }
        if (permanent.containsKey("m_loggedInToCC")) {
            presence.fields.put("m_loggedInToCC", permanent.get("m_loggedInToCC"));
        }
        if (permanent.containsKey("m_activities")) {
            NativeObject activities = (NativeObject) presence.fields.computeIfAbsent("m_activities",
                    name -> new NativeObject("Activities"));
            for (Object activity : ((NativeObject) permanent.get("m_activities")).items) {
                if (!activities.items.contains(activity)) {
                    activities.items.add(activity);
                }
            }
        }
        return presence;
    }

    static synchronized NativeObject permanentPresence(User user) {
        return NativeHeap.copyOf(user.permanentPresence);
    }

    static synchronized void publishPresence(User user, NativeObject presence) {
        user.presence = NativeHeap.copyOf(presence);
        user.lastActive = new Date();
        notifyWatchers(user);
    }

    static synchronized void publishPermanentPresence(User user, NativeObject presence) {
        user.permanentPresence = NativeHeap.copyOf(presence);
        for (StandInCommunicator client : clientsOf(user)) {
            client.permanentPresenceReceived(user.permanentPresence);
        }
        notifyWatchers(user);
    }

    /** Tells the user's own clients and the clients of every user that watches it. */
    private static void notifyWatchers(User user) {
        NativeObject presence = presenceOf(user);
        for (StandInCommunicator client : new ArrayList<>(clients)) {
            User watcher = client.account();
            if (watcher == user || watcher != null && watcher.buddies.contains(user.uri())
                    && Boolean.TRUE.equals(user.watchers.get(watcher.uri()))) {
                client.notifyPresence(user.uri(), presence);
            }
        }
    }

    /** The user's buddy list, each with the presence it sees. */
    static synchronized NativeObject buddyList(User user) {
        NativeObject list = new NativeObject("BuddyInfoList");
        for (String uri : user.buddies) {
            list.items.add(buddyInfo(uri));
        }
        return list;
    }

    private static NativeObject buddyInfo(String uri) {
        NativeObject buddy = new NativeObject("BuddyInfo");
        buddy.fields.put("m_buddy", uri);
        User user = userOfUri(uri);
        buddy.fields.put("m_hasPresenceInfo", user != null);
        if (user != null) {
            buddy.fields.put("m_presenceInfo", presenceOf(user));
        }
        return buddy;
    }

    private static User userOfUri(String uri) {
        for (User user : users.values()) {
            if (user.uri().equals(uri)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user starts watching the buddy; adding one who asked to watch the user also allows that. The server's
     * other users allow being watched at once, so the new buddy list comes with the buddy's presence.
     */
    static synchronized void addBuddy(User user, String uri) {
        user.buddies.add(uri);
        if (user.watchers.containsKey(uri)) {
            user.watchers.put(uri, true);
        }
        User buddy = userOfUri(uri);
        if (buddy != null) {
            buddy.watchers.put(user.uri(), true);
        }
        for (StandInCommunicator client : clientsOf(user)) {
            client.buddyListReceived(buddyList(user));
        }
    }

    static synchronized void removeBuddy(User user, String uri) {
        user.buddies.remove(uri);
        for (StandInCommunicator client : clientsOf(user)) {
            client.buddyRemoved(uri);
        }
    }

    static synchronized void refusePresenceAuthorization(User user, String watcherUri) {
        user.watchers.put(watcherUri, false);
    }
}
