/*
 * Holds the common settings of a notification (id, channel, small icon, auto-cancel, light,
 * vibration, sound and category) and applies them to a NotificationCompat builder. Setters record
 * the flags, build copies them onto a builder, and alert effects are skipped when suppression is
 * requested. It also renders drawables to square bitmaps at the notification large-icon size. One
 * default avatar bitmap is shared by all instances and is created by the first constructor call
 * that takes a context. Apart from the id, the instance fields are transient, so Java
 * serialization does not keep them.
 */
package com.prirodor.communicator.service.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.prirodor.communicator.R;

import java.io.Serializable;

public abstract class NotificationBase implements Serializable {
    /**
     * Static, so it is created once from the avatar vector and reused by every instance.
     */
    protected static transient Bitmap defaultProfileImage;
    protected transient Context context;
    protected transient NotificationCompat.Builder builder;
    protected int id;
    protected transient String channel;
    /**
     * -1 means no icon was set, and build then leaves the builder's icon alone.
     */
    protected transient int smallIcon = -1;
    protected transient boolean autoCancel = false;
    private transient boolean lightNeeded;
    private transient boolean vibrateNeeded;
    private transient boolean soundNeeded;
    protected transient String category;

    public NotificationBase() {
    }

    public NotificationBase(@NonNull Context context, int notificationId, String channel) {
        this.context = context;
        this.id = notificationId;
        this.channel = channel;

        if (defaultProfileImage == null) {
            defaultProfileImage = createBitmapForProfileImage(VectorDrawableCompat.create(context.getResources(),
                    R.drawable.ic_avatar, null));
        }
    }

    public void setAutoCancel() {
        autoCancel = true;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLightNeeded() {
        lightNeeded = true;
    }

    public void setVibrateNeeded(boolean vibrateNeeded) {
        this.vibrateNeeded = vibrateNeeded;
    }

    public void setSoundNeeded(boolean soundNeeded) {
        this.soundNeeded = soundNeeded;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Uses the builder field, which must be assigned before this is called.
     */
    protected void build(boolean suppressAlertEvents) {
        build(suppressAlertEvents, builder);
    }

    /**
     * Priority and colour are always set. Light (blue, 1 s on, 3 s off), vibration (starting at
     * once, for 500 ms) and the default notification sound are set only when requested and not
     * suppressed.
     */
    protected void build(boolean suppressAlertEvents, NotificationCompat.Builder builder) {
        if (autoCancel) {
            builder.setAutoCancel(true);
        }

        if (smallIcon != -1) {
            builder.setSmallIcon(smallIcon);
        }

        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        if (!suppressAlertEvents) {
            if (lightNeeded) {
                builder.setLights(Color.BLUE, 1000, 3000);
            }

            if (vibrateNeeded) {
                builder.setVibrate(new long[]{0, 500});
            }

            if (soundNeeded) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }

        builder.setColor(ContextCompat.getColor(context, R.color.notification_icon_color));

        if (!(category == null)) {
            builder.setCategory(category);
        }
    }

    protected Bitmap createBitmapForProfileImage(Drawable avatar) {
        final int dimen = (int) context.getResources().getDimension(R.dimen.notification_large_icon_size);

        return drawableToBitmap(avatar, dimen);
    }

    /**
     * Create a Bitmap for a drawable object.
     *
     * @param drawable The Drawable from which the Bitmap should be created.
     * @param size     Desired dimension of the Bitmap.
     * @return The resulting Bitmap.
     */
    private static Bitmap drawableToBitmap(Drawable drawable, int size) {
        // Bitmap drawables are returned as they are, without resizing; other drawables are drawn
        // onto a new size-by-size ARGB bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas; otherwise the drawable draws within whatever bounds it
        // had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
