/*
 * Standalone notification posted under a fixed id and channel, configured through setters and then
 * posted with show or update. show creates a fresh builder and applies the title, content,
 * actions, ongoing flag, content and full-screen intents and the when flag. update reuses the
 * existing builder and reapplies only the title, content, profile image and content intent, plus
 * the actions when the builder has none. The full-screen intent, ongoing flag and showWhen
 * therefore take effect only through show. cancel drops the builder, so the next update falls back
 * to show.
 */
package com.prirodor.communicator.service.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class SimpleNotification extends NotificationBase {
    private Notification notif;
    /**
     * Large icon: null means no icon, and setProfileImage(null) sets it to defaultProfileImage.
     */
    protected transient Bitmap profileImage;
    private String title;
    private String content;
    private boolean showWhen = true;
    protected transient boolean ongoingEvent = false;
    private transient PendingIntent fullscreenIntent;
    protected transient PendingIntent contentIntent;
    /**
     * The order here is the order of buttons on the notification and the index that replaceAction
     * uses.
     */
    private transient List<Action> actions = new ArrayList<>();

    public SimpleNotification(Context context, int id, String channel) {
        super(context, id, channel);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        this.title = context.getString(resId);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowWhen(boolean showWhen) {
        this.showWhen = showWhen;
    }

    public void setOngoingEvent() {
        ongoingEvent = true;
    }

    public void setProfileImage(Drawable profileImageDrawable) {
        if (profileImageDrawable != null) {
            this.profileImage = createBitmapForProfileImage(profileImageDrawable);
        } else {
            this.profileImage = defaultProfileImage;
        }
    }

    /**
     * Takes effect on a later show; update only sets a non-null image, so an icon already on the
     * builder stays.
     */
    public void removeProfileImage() {
        this.profileImage = null;
    }

    public void setFullscreenIntent(PendingIntent fullscreenIntent) {
        this.fullscreenIntent = fullscreenIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void show() {
        builder = new NotificationCompat.Builder(context, channel);
        build(false);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // Reposting the same id through this builder does not sound or vibrate again.
        builder.setOnlyAlertOnce(true);
        for (Action action : actions) {
            builder.addAction(action.getIcon(), action.getText(), action.getIntent());
        }
        if (ongoingEvent) {
            builder.setOngoing(true);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (fullscreenIntent != null) {
            builder.setFullScreenIntent(fullscreenIntent, true);
        }
        builder.setShowWhen(showWhen);
        notif = builder.build();
        android.app.NotificationManager nm = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the same id replaces any notification already shown with that id.
        nm.notify(id, notif);
    }

    public void addAction(int iconResId, String text, PendingIntent pendingIntent) {
        actions.add(new Action(iconResId, text, pendingIntent));
    }

    public void clearActions() {
        actions.clear();
    }

    public void replaceAction(int actionIndex, PendingIntent pendingIntent) {
        // Out-of-range indexes are ignored. The new intent reaches the notification on the next
        // show, or on update only if the builder has no actions yet.
        if (actionIndex < 0 || actionIndex >= actions.size()) return;
        actions.get(actionIndex).replaceIntent(pendingIntent);
    }

    public void update() {
        if (builder == null) {
            show();
            return;
        }
        // Actions are added only when the builder holds none, so repeated updates do not add
        // duplicate buttons.
        if (builder.mActions.isEmpty()) {
            for (Action action : actions) {
                builder.addAction(action.getIcon(), action.getText(), action.getIntent());
            }
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        if (profileImage != null) {
            builder.setLargeIcon(profileImage);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        notif = builder.build();
        android.app.NotificationManager nm = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notif);
    }

    public void cancel() {
        // Clearing the builder makes the next update build from scratch through show.
        builder = null;
        android.app.NotificationManager nm = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    public Notification getNotif() {
        return notif;
    }

    @Override
    protected void build(boolean isSummary, NotificationCompat.Builder builder) {
        super.build(isSummary, builder);
        // The large icon is added on top of the base setup whenever a profile image is set.
        if (profileImage != null) builder.setLargeIcon(profileImage);
    }

    /**
     * Describes one button so it can be re-added to a new builder; its intent can be swapped
     * through replaceIntent.
     */
    class Action {
        private int icon;
        private String text;
        private PendingIntent intent;

        public Action(int icon, String text, PendingIntent intent) {
            this.icon = icon;
            this.text = text;
            this.intent = intent;
        }

        public int getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public PendingIntent getIntent() {
            return intent;
        }

        public void replaceIntent(PendingIntent newIntent) {
            this.intent = newIntent;
        }
    }
}
