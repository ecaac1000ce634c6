/*
 * Reads and writes app settings through Android SharedPreferences: one private store under a fixed
 * name for app-wide values, and per-account stores, opened by the account string as file name, for
 * watch do-not-disturb flags, chat notification text and the last active chat. The typed setters
 * on the app-wide store use commit(), which writes synchronously, while the per-account setters
 * use apply(), which writes to disk in the background. A pending file message is kept as a group
 * of keys built from one id plus fixed suffixes, with a boolean under the bare id marking that the
 * group is present. The protected no-argument constructor leaves both the store and the context
 * null, so the methods here need the Context constructor or fields set another way.
 */
package com.prirodor.communicator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.ChatNotificationSetting;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GlobalPreferences {
    public static final String NOTIFICATIONICON = "notification_bar_icon";
    public static final String LASTEXITWASGRACEFUL = "last_exit_was_graceful";
    public static final String UUID = "UUID";
    public static final String REPORTTEXT = "report_text_save";
    public static final String HISTORYENTRYMERGE = "history_merge_enabled";
    public static final String AUTOREPORT = "auto_send_report_network";
    public static final String WIFIONLY = "wifi_only";
    public static final String MCCN_WEBSERVICE_URI = "mccn_webserice_uri";
    public static final String MCCN_WEBSERVICE_URI_LAST_USED = "mccn_webservice_uri_last_entered";

    public static final String LAST_USED_ACCOUNT = "last_used_account";
    public static final String LAST_USED_USERNAME = "last_used_username";
    public static final String LAST_DISPLAYNAME = "last_displayname";

    public static final String LASTMAININTENT = "last_main_intent";

    /**
     * File name of the app-wide preferences store opened in the constructor.
     */
    private static final String preferenceTag = "communicator_global";
    private SharedPreferences sharedPreferences;

    /**
     * The suffixes below are appended to a caller's sharedId, so one pending file message occupies
     * six keys: the bare id plus these five.
     */
    public static final String SHAREDFILES = "shared_files";
    private static final String FILEPATH_POSTFIX = "_filePath";
    private static final String PREVIEWPATH_POSTFIX = "_previewPath";
    private static final String MIMETYPE_POSTFIX = "_mimeType";
    private static final String FILENAME_POSTFIX = "_FILENAME";
    private static final String MEDIALENGTH_POSTFIX = "_mediaLength";

    private Context context;

    public static final String APP_PERMISSIONS_REQUESTED = "app_permissions_requested";
    public static final String PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted";
    public static final String REQUESTED_PERMISSIONS = "requested_app_permissions";
    public static final String VIBRATE_ON_CONNECT = "vibrate_on_connect";
    public static final String VERSION_CODE = "version_code";
    public static final String FORCE_SOFTWARE_AEC = "force_software_aec";

    protected GlobalPreferences() {

    }

    public GlobalPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        this.sharedPreferences = context.getSharedPreferences(preferenceTag, android.content.Context.MODE_PRIVATE);
        this.context = context;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // commit() blocks until the value is on disk; its success result is discarded here and in
        // the other setters.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void setDate(String key, Date date) {
        // Stored as epoch milliseconds; date must be non-null.
        sharedPreferences.edit().putLong(key, date.getTime()).commit();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    public void addToStringSet(String key, String value) {
        // Android requires that the set returned by getStringSet is not modified, so a copy is
        // edited and written back.
        Set<String> original = getStringSet(key, new HashSet<>());
        Set<String> updated;
        // Guards a null read even though a non-null default is passed.
        if (original == null) {
            updated = new HashSet<>();
        } else {
            updated = new HashSet<>(original);
        }
        // Adding a value already present leaves the set unchanged but still rewrites it.
        updated.add(value);
        sharedPreferences.edit().putStringSet(key, updated).commit();
    }

    public Date getDate(String key) {
        // A missing key reads as 0, and any value of 0 or below maps to null, so a date at or
        // before the epoch, for example new Date(0), reads back as null.
        long time = sharedPreferences.getLong(key, 0);
        return time > 0L ? new Date(time) : null;
    }

    public void setFilesToSend(String sharedId, Chat.FileMessage filesToSend) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null clears the whole group, so a later getFilesToSend for this id returns null.
        if (filesToSend == null) {
            editor.remove(sharedId);
            editor.remove(sharedId + FILEPATH_POSTFIX);
            editor.remove(sharedId + PREVIEWPATH_POSTFIX);
            editor.remove(sharedId + MIMETYPE_POSTFIX);
            editor.remove(sharedId + FILENAME_POSTFIX);
            editor.remove(sharedId + MEDIALENGTH_POSTFIX);
        } else {
            // The marker is what getFilesToSend checks; without it the other keys are ignored.
            editor.putBoolean(sharedId, true);
            // putString with null removes the key, so an absent file or preview reads back as
            // null.
            editor.putString(sharedId + FILEPATH_POSTFIX, filesToSend.file == null ? null : filesToSend.file.getAbsolutePath());
            editor.putString(sharedId + PREVIEWPATH_POSTFIX, filesToSend.previewFile != null ? filesToSend.previewFile.getAbsolutePath() : null);
            editor.putString(sharedId + MIMETYPE_POSTFIX, filesToSend.mimeType);
            editor.putString(sharedId + FILENAME_POSTFIX, filesToSend.fileName);
            editor.putLong(sharedId + MEDIALENGTH_POSTFIX, filesToSend.mediaLength);
        }
        editor.commit();
    }

    public Chat.FileMessage getFilesToSend(String sharedId) {
        Chat.FileMessage filesToSend = null;
        // Returns null unless the marker is true; a missing media length defaults to -1.
        if (sharedPreferences.getBoolean(sharedId, false)) {
            String filePath = sharedPreferences.getString(sharedId + FILEPATH_POSTFIX, null);
            String previewPath = sharedPreferences.getString(sharedId + PREVIEWPATH_POSTFIX, null);
            filesToSend = new Chat.FileMessage(
                    filePath == null ? null : new File(filePath),
                    previewPath == null ? null : new File(previewPath),
                    sharedPreferences.getString(sharedId + MIMETYPE_POSTFIX, null),
                    sharedPreferences.getString(sharedId + FILENAME_POSTFIX, null),
                    sharedPreferences.getLong(sharedId + MEDIALENGTH_POSTFIX, -1L)
            );
        }
        return filesToSend;
    }

    public void setDeviceSpecificDnd(String account, int edgeWatchID, boolean enabled) {
        // Key is the watch id plus a fixed suffix, for example id 7 gives "7@deviceSpecificDND",
        // in the account's own store.
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .putBoolean(edgeWatchID+"@deviceSpecificDND", enabled)
                .apply();
    }

    public boolean getDeviceSpecificDnd(String account, int edgeWatchID) {
        SharedPreferences watchSharedPreferences = context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE);
        // Unset watches read as false.
        return watchSharedPreferences.getBoolean(edgeWatchID+"@deviceSpecificDND", false);
    }

    public boolean isAutoReportSendingEnabled(){
        // Only the stored value "2" disables sending; an unset key reads as "" and so counts as
        // enabled.
        return !getString(AUTOREPORT).equals("2");
    }

    public boolean isAutoReportSendingEnabledOnMobileData(){
        // Only "0" or an unset key allow mobile data; any other stored value, including "2",
        // returns false.
        return getString(AUTOREPORT, "0").equals("0");
    }

    public void setLastUsedAccount(String account) {
        setString(LAST_USED_ACCOUNT, account);
    }

    public String getLastUsedAccount() {
        return getString(LAST_USED_ACCOUNT);
    }

    public void setLastUsedUserName(String username) {
        setString(LAST_USED_USERNAME, username);
    }

    public String getLastUsedUserName() {
        return getString(LAST_USED_USERNAME);
    }

    public void setLastDisplayname(String displayname) {
        setString(LAST_DISPLAYNAME, displayname);
    }

    public String getLastDisplayname() {
        return getString(LAST_DISPLAYNAME);
    }

    /**
     * Static, so callers need no instance; the value is kept per account under one fixed key.
     */
    public static void setChatNotifications(Context context, String account, String value) {
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("chatNotificationsV2", value)
                .apply();
    }

    public static String getChatNotifications(Context context, String account) {
        SharedPreferences preferences = context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE);
        // Returns null when nothing has been stored for the account.
        return preferences.getString("chatNotificationsV2", null);
    }

    public static void clearChatNotifications(Context context, String account) {
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .remove("chatNotificationsV2")
                .apply();
    }

    /**
     * Key is "notification_settings@" plus the ChatID's string form; an unset chat reads as 0, the
     * same number the setter writes for Enabled.
     */
    public int getChatNotificationSettings(ChatID chatId) {
        return getInt("notification_settings@"+chatId, 0);
    }
    public void setChatNotificationSettings(ChatID chatId, ChatNotificationSetting settings) {
        int value;
        // Maps Enabled to 0, Muted to 1 and OnlyMentions to 2; any other constant is stored as -1.
        switch (settings) {
            case Enabled:
                value = 0;
                break;
            case Muted:
                value = 1;
                break;
            case OnlyMentions:
                value = 2;
                break;
            default:
                value = -1;
        }
        setInt("notification_settings@"+chatId, value);
    }

    public void setLastActiveChatId(String account, String chatId){
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("last_active_chat_id", chatId)
                .apply();
    }
    public String getLastActiveChatId(String account){
        SharedPreferences preferences = context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE);
        // Missing values read as an empty string; the remote getter below does the same.
        return preferences.getString("last_active_chat_id", "");
    }
    public void setLastActiveChatRemote(String account, String chatId){
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("last_active_chat_remote", chatId)
                .apply();
    }
    public String getLastActiveChatRemote(String account){
        SharedPreferences preferences = context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE);
        return preferences.getString("last_active_chat_remote", "");
    }
    public void setLastActiveChatIsGroup(String account, boolean isGroup){
        context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE)
                .edit()
                .putBoolean("last_active_chat_is_group", isGroup)
                .apply();
    }
    public Boolean getLastActiveChatIsGroup(String account){
        SharedPreferences preferences = context.getSharedPreferences(account, android.content.Context.MODE_PRIVATE);
        // The primitive result is boxed, so this never returns null; unset reads as false.
        return preferences.getBoolean("last_active_chat_is_group", false);
    }
}
