/*
 * Tracks the user's own presence and the presence of buddies for a SIP client, relaying the SIP
 * presence callbacks into the address book, the call history, a grouped notification and local
 * broadcasts. Two presence objects are kept: presenceInfo holds the transient state sent on each
 * publish, and permanentPresenceInfo holds the profile (note, icon, contact center login) plus
 * sticky activities such as Busy or Meal. setState with publish=true sends a user-chosen state to
 * the SIP client, while with publish=false it records what the server reported and broadcasts it.
 * The constructor registers a local receiver that destroy must unregister, and getState reports
 * Offline until setNetworkReachable(true) is called.
 */
package com.prirodor.communicator.service.presence;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.PresenceAuthRequestEntry;
import com.prirodor.communicator.service.notification.GroupedNotification;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.sipclient.SipClientConnectionErrorInterface;
import com.prirodor.communicator.service.sipclient.SipClientPresenceInterface;
import com.prirodor.communicator.sipclient.Activities;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.sipclient.BuddyInfoList;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.sipclient.SipClientNotInitializedException;
import com.prirodor.communicator.utils.Avatar;
import com.prirodor.communicator.utils.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Presence implements SipClientPresenceInterface {
    private static final String TAG = "Presence";

    private static final String NOTIF_CHANNEL_ID = "presence_events";

    public static final long AfterCallWorkDelay = 60000;

    /**
     * Local states. Only getState(PresenceInfo) produces InCall and AfterCallWork, from server
     * activities, and Offline also comes from the network being unreachable.
     */
    public enum State {
        Available,
        Busy,
        CCAux1,
        CCAux2,
        CCAux3,
        Meal,
        Meeting,
        InCall,
        AfterCallWork,
        Away,
        Offline,
    }

    /**
     * States kept as activities in permanentPresenceInfo rather than in the per-publish presence.
     * Because this is a HashMap, when several are present, getState(PresenceInfo) returns
     * whichever entry the hash order reaches first.
     */
    public static final Map<State, PresenceInfo.Activity> permStates = new HashMap<State, PresenceInfo.Activity>() {{
        put(State.Busy, PresenceInfo.Activity.Busy);
        put(State.CCAux1, PresenceInfo.Activity.CCAux1);
        put(State.CCAux2, PresenceInfo.Activity.CCAux2);
        put(State.CCAux3, PresenceInfo.Activity.CCAux3);
        put(State.Meal, PresenceInfo.Activity.Meal);
        put(State.Meeting, PresenceInfo.Activity.Meeting);
    }};

    /**
     * Covers every one of the eleven State values, so a lookup for any state finds a string
     * resource.
     */
    public static Map<State, Integer> stateToStringResId = fillStateToStringResIdMap();

    private Context context;
    private AddressBookManager addressBookManager;
    private CallHistoryManager callHistoryManager;
    private GroupedNotification notifs;
    private Communicator communicator;
    /**
     * Rebuilt from scratch on every published setState, so only activities added during that call
     * are sent.
     */
    private PresenceInfo presenceInfo = new PresenceInfo(true);
    private SipClientConnectionErrorInterface connErrorListener;
    private Bitmap avatar;
    /**
     * Last own state reported by the server; it starts as Available and is not changed by a
     * published setState.
     */
    private State notifiedState = State.Available;
    /**
     * Login flag as last reported by the server; toggleLoginCC flips this value, not the one in
     * permanentPresenceInfo.
     */
    private boolean notifiedLoggedInToCC = false;
    /**
     * Replaced wholesale by permanentPresenceReceived, and edited in place by setState, setNote,
     * setAvatar and toggleLoginCC before being republished.
     */
    private PresenceInfo permanentPresenceInfo = new PresenceInfo();
    private LocalReceiver localReceiver = new LocalReceiver();
    private boolean isNetworkReachable = false;
    /**
     * Copied from own presence notifications; it stays 0 until the first notification carrying
     * presence info arrives.
     */
    private long afterCallWorkExpires = 0;

    public Presence(Context aContext,
                    NotificationManager notifsManager,
                    AddressBookManager aAddressBookManager,
                    CallHistoryManager history,
                    Communicator aCommunicator) {
        context = aContext;
        addressBookManager = aAddressBookManager;
        callHistoryManager = history;
        communicator = aCommunicator;
        context.getResources();
        notifs = notifsManager.createPresenceNotification(R.id.notification_id_presence, NOTIF_CHANNEL_ID, aCommunicator);

        // Notification channels exist only from Android O. The grouped notification was given
        // NOTIF_CHANNEL_ID, so the channel is created here before any authorization request is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIF_CHANNEL_ID, context.getString(R.string.ui_notification_channel_presence_events), android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Lets other components clear authorization notifications, either for one buddy through
        // the "buddy" extra or for all of them when that extra is absent.
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, new IntentFilter("action.clear.presence.notifs"));
    }

    public long getAfterCallWorkExpires() {
        return afterCallWorkExpires;
    }

    /**
     * Must be called once the object is no longer used; otherwise the LocalBroadcastManager
     * singleton keeps the receiver registered.
     */
    public void destroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
    }

    @Override
    public void notifyPresenceInfo(String remote, PresenceInfo presInfo) {
        Log.d(TAG, "notifyPresenceInfo:" + remote + ", online: " + (presInfo == null ? "unknown" : presInfo.getM_online()));
        // Pending authorization notifications for this remote are cleared first, whatever the
        // address book then reports.
        clearNotifications(remote);
        // The change broadcast is sent only when the address book says the buddy's state actually
        // changed.
        if (addressBookManager.buddyPresenceStateChanged(remote, presInfo)) {
            Intent i = new Intent("event.buddy.presence.state.changed");
            i.putExtra("buddy", remote);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }

        // Only our own URI updates local state; an own notification without presence info only
        // sets the state to offline.
        if (remote.equals(communicator.getOwnUri())) {
            // A null presInfo maps to Offline through getState(PresenceInfo), and publish=false
            // records it as notifiedState before the early return.
            setState(getState(presInfo), false);
            if (presInfo == null) {
                return;
            }
            // Only the profile is taken from the notification; the permanent activities keep their
            // local value.
            permanentPresenceInfo.setM_profile(presInfo.getM_profile());
            notifiedLoggedInToCC = presInfo.getM_loggedInToCC();
            afterCallWorkExpires = presInfo.getM_afterCallWorkExpires();
            updateOwnProfile();
        }
    }

    @Override
    public void buddyRemoved(String remote) {
        Log.d(TAG, "buddyRemoved:" + remote);
        clearNotifications(remote);
        // A removed buddy is handled as a buddy with no presence info.
        if (addressBookManager.buddyPresenceStateChanged(remote, null)) {
            Intent i = new Intent("event.buddy.presence.state.changed");
            i.putExtra("buddy", remote);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }
        // This callback, like buddyInfoListReceived and permanentPresenceReceived, turns off the
        // presence-server warning that presenceConnectionError turns on.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.off")
                .setPackage(context.getPackageName())
                .putExtra("warning_type", Events.PRESENCE_SERVER_WARNING));
    }

    @Override
    public void buddyInfoListReceived(BuddyInfoList buddies) {
        Log.d(TAG, "buddyInfoListReceived: " + buddies.size());
        // A full list replaces everything, so every pending authorization notification is cleared.
        clearNotifications(null);
        addressBookManager.setBuddyInfoList(buddies);
        // An empty list still replaces the address book's buddies and announces the change, but
        // warning type 3 stays as it was.
        if (buddies.size() == 0) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.buddy.presence.state.changed"));
            return;
        }
        // Buddies without presence info keep whatever setBuddyInfoList gave them. Per-buddy
        // broadcasts are not sent here; one change broadcast at the end covers the whole list.
        for (BuddyInfo buddy : buddies) {
            if (!buddy.getM_hasPresenceInfo()) {
                continue;
            }
            addressBookManager.buddyPresenceStateChanged(buddy.getM_buddy(), new PresenceInfo(buddy.getM_presenceInfo()));
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.buddy.presence.state.changed"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.off")
                .setPackage(context.getPackageName())
                .putExtra("warning_type", Events.PRESENCE_SERVER_WARNING));
    }

    @Override
    public void requestPresenceAuth(String remote) {
        Log.d(TAG, "Presence authorization request from: " + remote);
        // The history entry is added before the address book state is checked, so every request is
        // recorded.
        callHistoryManager.addHistoryEntry(new PresenceAuthRequestEntry(remote, new Date(), addressBookManager, context), true);

        AddressBookEntry eab = addressBookManager.getAddressBookEntryForBuddy(remote);
        // If the buddy has no entry yet, or address book merging has not finished, the request is
        // stored for later; otherwise a presence-disabled entry is marked as requested.
        if (eab == null || !addressBookManager.isMergingFinished()) {
            addressBookManager.storePresenceAuthRequest(remote);
        } else if (!eab.isPresenceEnabled()) {
            eab.presenceRequested();
        }

        // The notification item is keyed by remote; eab may still be null here when the buddy is
        // unknown.
        notifs.addItem(eab, null, remote);
        notifs.show(remote, false);
    }

    @Override
    public void presenceConnectionError()
    {
        Log.e(TAG, "Presence connection error");

        CommunicatorManager.getInstance().handleNetwork(null);

        // Raises the warning that the success callbacks above turn off again.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.on")
                .setPackage(context.getPackageName())
                .putExtra("warning_type", Events.PRESENCE_SERVER_WARNING));
    }

    public void setConnectionErrorListener(SipClientConnectionErrorInterface connErrorListener) {
        this.connErrorListener = connErrorListener;
    }

    @Override
    public void permanentPresenceReceived(PresenceInfo presInfo) {
        Log.d(TAG, "Presence profile received");
        // Later edits by setState, setNote and setAvatar modify this received instance directly.
        permanentPresenceInfo = presInfo;
        updateOwnProfile();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.warning.off")
                .setPackage(context.getPackageName())
                .putExtra("warning_type", Events.PRESENCE_SERVER_WARNING));
    }

    public void setState(State state, boolean publish) {
        // An unpublished repeat of the current notified state returns early, except AfterCallWork,
        // which always passes and so rebroadcasts on each notification.
        if (publish || state != notifiedState || state == State.AfterCallWork) {
            Log.d(TAG, publish ? "Change presence state to: " + state : "Notified own presence state: " + state);
        } else {
            return;
        }
        boolean changePermanentAlso = false;

        if (state != null) {
            if (!publish) {
                notifiedState = state;
            }

            // Example: the user publishes Meal while the permanent activities hold Busy.
            // presenceInfo is reset, Meal is added and Busy removed from the permanent activities,
            // and both objects are published. With publish=false the same edits happen, but only
            // locally.
            changePermanentAlso = publish || permStates.containsKey(state) ||
                    ((!permanentPresenceInfo.getM_activities().empty()) && (state == State.Available));

            if (changePermanentAlso) {
                if (publish) {
                    // Resetting drops any Away activity left over from an earlier published call.
                    presenceInfo = new PresenceInfo(true);
                }

                switch (state) {
                    case Available:
                        // when switching to available state, change permanent presence only if some permanent state is set
                        if (!permanentPresenceInfo.getM_activities().empty()) {
                            removeOtherPermanentStates(null);
                        } else {
                            changePermanentAlso = false;
                        }
                        break;
                    case Busy:
                    case CCAux1:
                    case CCAux2:
                    case CCAux3:
                    case Meal:
                    case Meeting:
                        PresenceInfo.Activity activity = permStates.get(state);
                        if (!permanentPresenceInfo.getM_activities().hasValue(activity)) {
                            permanentPresenceInfo.getM_activities().add(activity);
                            removeOtherPermanentStates(activity);
                        } else {
                            // when switching to unavailable state set presence only if actual permanent state differs
                            changePermanentAlso = false;
                        }
                        break;
                    // Away goes only into the transient presence, so a permanent state such as
                    // Busy stays set alongside it.
                    case Away:
                        changePermanentAlso = false;
                        presenceInfo.getM_activities().add(PresenceInfo.Activity.Away);
                        break;
                    // For InCall, AfterCallWork and Offline, a publish sends the freshly reset
                    // transient presence and leaves the permanent activities untouched.
                    default:
                        changePermanentAlso = false;
                        break;
                }
            }
        }

        // The transient presence is always sent on publish, while the permanent one is sent only
        // when its activities were changed above. Unpublished calls instead tell the UI and
        // refresh the app notification.
        if (publish) {
            publishPresenceInfoOnSip();
            if (changePermanentAlso) {
                publishPermanentPresenceInfo();
            }
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.own.presence.state.changed"));

            CommunicatorManager.getInstance().updateAppNotification();
        }
    }

    public String getNote() {
        return permanentPresenceInfo.getM_profile().getM_note();
    }

    public void setNote(String note) {
        permanentPresenceInfo.getM_profile().setM_note(note);
        publishPermanentPresenceInfo();
    }

    public void toggleLoginCC()
    {
        // The new value is based on the server-notified flag, so two calls before the server
        // confirms the first publish the same value twice.
        permanentPresenceInfo.setM_loggedInToCC(!notifiedLoggedInToCC);
        publishPermanentPresenceInfo();
    }

    public boolean isLoggedInToCC()
    {
        return notifiedLoggedInToCC;
    }

    public State getState() {
        // Network reachability overrides the notified state.
        if (!isNetworkReachable) {
            return State.Offline;
        }
        return notifiedState;
    }

    public void setNetworkReachable(boolean val) {
        isNetworkReachable = val;

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.own.presence.state.changed"));

        CommunicatorManager.getInstance().updateAppNotification();
    }

    public final Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        // The local avatar changes at once; a null bitmap clears the profile icon, otherwise the
        // bitmap is encoded by Avatar.get.
        this.avatar = avatar;
        permanentPresenceInfo.getM_profile().setM_icon(avatar == null ? null : Avatar.get(avatar));
        publishPermanentPresenceInfo();
    }

    /**
     * Priority is OnThePhone, then AfterCallWork, then any permanent state, then Away, and
     * otherwise Available. Example: activities Busy and Away give Busy, and an offline or null
     * info gives Offline.
     */
    public static State getState(PresenceInfo info) {
        if ((info == null) || !info.getM_online()) {
            return State.Offline;
        }

        Activities activities = info.getM_activities();

        if (activities.hasValue(PresenceInfo.Activity.OnThePhone)) {
            return State.InCall;
        } else if (activities.hasValue(PresenceInfo.Activity.AfterCallWork)) {
            return State.AfterCallWork;
        } else {
            for (Map.Entry<State, PresenceInfo.Activity> entry : permStates.entrySet()) {
                if (activities.hasValue(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }

        if (activities.hasValue(PresenceInfo.Activity.Away)) {
            return State.Away;
        } else {
            return State.Available;
        }
    }

    // if remote equals to null clear all notifications
    private void clearNotifications(String remote) {
        if (remote == null) {
            notifs.removeAllNotifications();
        } else {
            notifs.removeItemsForRemote(remote);
        }
    }

    private static Map<State, Integer> fillStateToStringResIdMap() {
        Map<State, Integer> map = new HashMap<>();
        map.put(State.Available, R.string.presence_state_available);
        map.put(State.Busy, R.string.presence_state_busy);
        map.put(State.CCAux1, R.string.presence_state_ccaux1);
        map.put(State.CCAux2, R.string.presence_state_ccaux2);
        map.put(State.CCAux3, R.string.presence_state_ccaux3);
        map.put(State.Meal, R.string.presence_state_meal);
        map.put(State.Meeting, R.string.presence_state_meeting);
        map.put(State.AfterCallWork, R.string.presence_state_after_call_work);
        map.put(State.InCall, R.string.presence_state_incall);
        map.put(State.Away, R.string.presence_state_away);
        map.put(State.Offline, R.string.presence_state_offline);

        return map;
    }

    private void updateOwnProfile() {
        // A null icon clears the avatar, while an empty icon leaves the current avatar as it was;
        // only a non-empty icon is decoded.
        if (permanentPresenceInfo.getM_profile().getM_icon() == null) {
            avatar = null;
        } else if (!permanentPresenceInfo.getM_profile().getM_icon().isEmpty()) {
            avatar = Avatar.parseBase64Bitmap(permanentPresenceInfo.getM_profile().getM_icon().getM_base64Data());
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.own.presence.profile.received"));

        // The own URI is pushed into the address book with the permanent info, so the user's own
        // entry shows the same profile.
        addressBookManager.buddyPresenceStateChanged(communicator.getOwnUri(), permanentPresenceInfo);
    }

    private void publishPermanentPresenceInfo() {
        // Failures are logged and not thrown, so when the SIP client is not initialized the change
        // stays only in the local copy and is not retried here.
        try {
            communicator.getCommunicator().publishPermanentPresenceInfo(permanentPresenceInfo);
        } catch (SipClientNotInitializedException e) {
            Log.d(TAG, "Could not publish profile, sipClient is not initialized yet");
        } catch (Exception e) {
            Log.e(TAG, "Exception occured when publishing permanent presence: " + e.getMessage());
        }
    }

    private void publishPresenceInfoOnSip() {
        try {
            communicator.getCommunicator().publishPresenceInfoOnSip(presenceInfo);
        } catch (SipClientNotInitializedException e) {
            Log.d(TAG, "Could not publish presence state, sipClient is not initialized yet");
        } catch (Exception e) {
            Log.e(TAG, "Exception occured when publishing presence state: " + e.getMessage());
        }
    }

    /**
     * Removes every permanent activity except the given one; null removes all of them. Activities
     * outside permStates are kept.
     */
    private void removeOtherPermanentStates(PresenceInfo.Activity except) {
        for (PresenceInfo.Activity a : permStates.values()) {
            if (!a.equals(except)) {
                permanentPresenceInfo.getM_activities().remove(a);
            }
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.clear.presence.notifs")) {
                // A missing "buddy" extra yields null, which clears all authorization
                // notifications.
                clearNotifications(intent.getStringExtra("buddy"));
            }
        }
    }
}
