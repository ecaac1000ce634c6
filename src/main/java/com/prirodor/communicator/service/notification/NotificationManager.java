/*
 * Creates the app's notifications and keeps the chat, missed-call and presence ones in a map by
 * id, while simple notifications are handed out untracked. It records when missed-call
 * notifications were dismissed, either per remote party or for the whole summary, and persists
 * those times per user in SharedPreferences. Dismissals that arrive before
 * loadSavedDismissedNotifications has run for a user are queued in memory and replayed at load
 * time. It also reports whether incoming-call notifications can be shown, and plays the call
 * connected or disconnected tone with a short vibration.
 */
package com.prirodor.communicator.service.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationManager {
    private static final String TAG = "NotificationManager";
    private static NotificationManager ourInstance;

    private Context context;
    /**
     * Only the three create methods for grouped notifications add entries here; a later create
     * with the same id replaces the earlier entry.
     */
    private Map<Integer, GroupedNotification> notifs = new HashMap<>();
    /**
     * Null until loadSavedDismissedNotifications runs; the dismissal methods check it to choose
     * between queuing and persisting.
     */
    private MissedCallNotificationDismisses dismisses;
    private final List<PendingDismiss> pendingDismissedNotifications = new ArrayList<>();
    private MediaPlayer notificationSoundPlayer;


    public NotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Replays queued dismissals in arrival order. The order matters because a summary dismissal
     * clears all per-remote times, and each replay saves at once.
     */
    public void loadSavedDismissedNotifications(String userName) {
        dismisses = MissedCallNotificationDismisses.load(context, userName);
        for (PendingDismiss pd : pendingDismissedNotifications) {
            missedCallNotificationDismissed(pd.id, pd.remote, pd.date);
        }
        pendingDismissedNotifications.clear();
    }

    /**
     * The result is not put into the map, so getNotificationById never returns it.
     */
    public SimpleNotification createSimpleNotification(int id, String channel) {
        return new SimpleNotification(context, id, channel);
    }

    public MissedCallsNotification createMissedCallsNotification(int id, String userName, Communicator communicator) {
        MissedCallsNotification missedCalls = new MissedCallsNotification(context, id, userName, communicator);
        notifs.put(id, missedCalls);
        return missedCalls;
    }

    public ChatNotification createChatNotification(int id, Communicator communicator) {
        ChatNotification cn = new ChatNotification(context, id, communicator);
        notifs.put(id, cn);
        return cn;
    }

    public PresenceNotification createPresenceNotification(int id, String userName, Communicator communicator) {
        PresenceNotification pn = new PresenceNotification(context, id, userName, communicator);
        notifs.put(id, pn);
        return pn;
    }

    public GroupedNotification getNotificationById(int key) {
        return notifs.get(key);
    }

    public void cancel(int id, String remoteParty) {
        // Assumes the id maps to a chat notification or to nothing; any other grouped type stored
        // under that id throws ClassCastException here.
        ChatNotification chat = (ChatNotification)notifs.get(id);
        if (chat != null) {
            chat.removeItems(remoteParty);
        }
    }

    /**
     * Before the saved state is loaded, the dismissal is stamped with the current time and queued
     * rather than dropped.
     */
    public void missedCallNotificationDismissed(Integer id, String remote) {
        if (dismisses == null) {
            pendingDismissedNotifications.add(new PendingDismiss(id, remote, new Date()));
            return;
        }
        missedCallNotificationDismissed(id, remote, new Date());
    }

    public Date getDismissDateForRemote(String remote) {
        if (dismisses == null) {
            // Before loading, the lookup returns the first queued date whose remote matches, so a
            // queued dismissal with a null remote is never considered.
            for (PendingDismiss pd : pendingDismissedNotifications) {
                if (pd.remote != null && pd.remote.equals(remote)) {
                    return pd.date;
                }
            }
            return null;
        }
        // After loading, the result is the later of the summary time and the remote's own time, or
        // whichever of the two exists; null means neither was recorded.
        Date remoteDate = dismisses.remoteMap.get(remote);
        if (remoteDate == null) {
            return dismisses.summaryDismissedAt;
        }
        if (dismisses.summaryDismissedAt == null) {
            return remoteDate;
        }
        return dismisses.summaryDismissedAt.after(remoteDate) ?
                dismisses.summaryDismissedAt :
                remoteDate;
    }

    private void missedCallNotificationDismissed(Integer id, String remote, Date dismissDate) {
        // A missing remote, a missing id or the summary id counts as dismissing the whole summary,
        // which supersedes every per-remote time, so the map is cleared.
        if (remote == null || id == null || id == R.id.notification_id_missed_calls_summary) {
            dismisses.summaryDismissedAt = dismissDate;
            dismisses.remoteMap.clear();
        }
        else {
            dismisses.remoteMap.put(remote, dismissDate);
        }
        // Persists after every change; dismisses must be non-null here, which both callers
        // guarantee.
        dismisses.save(context);
    }

    public boolean isIncomingCallNotificationEnabled() {
        boolean isCallNotifChannelEnabled = true;
        // From API 26 on, the incoming_call_event channel must also not be set to IMPORTANCE_NONE;
        // the channel is expected to exist already, since getNotificationChannel gives null
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager nm = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notifChannel = nm.getNotificationChannel("incoming_call_event");
            isCallNotifChannelEnabled = notifChannel.getImportance() != android.app.NotificationManager.IMPORTANCE_NONE;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && isCallNotifChannelEnabled;
    }

    public void playSound(NotificationSound notifSound) {
        int soundRes;
        // Only the two call tones are mapped; any other value returns before playing or vibrating.
        switch (notifSound) {
            case CallConnected:
                soundRes = R.raw.call_start;
                break;
            case CallDisconnected:
                soundRes = R.raw.call_end;
                break;
            default:
                return;
        }
        // The previous player is stopped and released before a new one is created, so calls in
        // quick succession do not overlap tones or keep old players alive.
        if (notificationSoundPlayer != null) {
            if (notificationSoundPlayer.isPlaying()) {
                notificationSoundPlayer.stop();
            }
            notificationSoundPlayer.release();
            notificationSoundPlayer = null;
        }
        notificationSoundPlayer = MediaPlayer.create(context, soundRes);
        notificationSoundPlayer.start();
        Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // Values are milliseconds: wait 200, then vibrate 200; the repeat index -1 plays the
        // pattern once.
        long[] pattern = { 200, 200 }; // delay, vibration time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above pass audio attributes so the vibration is classed as a
            // notification-ringtone sonification.
            v.vibrate(
                    VibrationEffect.createWaveform(pattern, -1),
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build()
            );
        } else {
            v.vibrate(pattern, -1);
        }
    }

    public enum NotificationSound {
        CallConnected,
        CallDisconnected;
    }

    private static class PendingDismiss {
        Integer id;
        String remote;
        Date date;

        public PendingDismiss(Integer id, String remote, Date date) {
            this.id = id;
            this.remote = remote;
            this.date = date;
        }
    }

    /**
     * Per-user dismissal record, stored under a fixed key in the SharedPreferences file named
     * after the user, as a Base64 string of its Java serialization.
     */
    private static class MissedCallNotificationDismisses implements Serializable {
        private static final transient String key = "dismissed_missed_call_notifs";

        Date summaryDismissedAt;
        Map<String, Date> remoteMap = new HashMap<>();
        private String userName;

        MissedCallNotificationDismisses(String userName) {
            this.userName = userName;
        }

        /**
         * An absent value, or one whose deserialization throws IOException or
         * ClassNotFoundException, yields a fresh empty record for the user.
         */
        static MissedCallNotificationDismisses load(Context context, String userName) {
            SharedPreferences prefs = context.getSharedPreferences(userName, Context.MODE_PRIVATE);
            String dismissed = prefs.getString(key, null);
            if (dismissed == null) {
                return new MissedCallNotificationDismisses(userName);
            }
            byte[] b = Base64.decode(dismissed, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                return (MissedCallNotificationDismisses)ois.readObject();
            }
            catch (IOException | ClassNotFoundException e) {
                return new MissedCallNotificationDismisses(userName);
            }
        }

        /**
         * apply() writes asynchronously; an IOException while serializing skips the write and
         * keeps the previously stored value.
         */
        void save(Context context) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(this);
                oos.close();
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences(userName, Context.MODE_PRIVATE).edit();
                prefsEditor.putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                prefsEditor.apply();
            }
            catch (IOException e) {
            }
        }
    }
}
