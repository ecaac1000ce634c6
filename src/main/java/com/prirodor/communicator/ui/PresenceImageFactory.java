/*
 * Maps each presence state to its drawable resource, both for the avatar corner in
 * PresenceProfileControl and for the small icon of a notification showing the user's own presence.
 */
package com.prirodor.communicator.ui;

import androidx.core.app.NotificationCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.presence.Presence;

/**
 * The image of each presence state.
 */
public class PresenceImageFactory {

    /**
     * Available and any state without its own case fall through to the available image, so every
     * value of the enum gets an image.
     */
    public static int getResourceId(Presence.State state) {
        switch (state) {
            case Busy:
                return R.drawable.presence_state_busy;
            case CCAux1:
                return R.drawable.presence_state_ccaux1;
            case CCAux2:
                return R.drawable.presence_state_ccaux2;
            case CCAux3:
                return R.drawable.presence_state_ccaux3;
            case Meal:
                return R.drawable.presence_state_meal;
            case Meeting:
                return R.drawable.presence_state_meeting;
            case InCall:
                return R.drawable.presence_state_incall;
            case AfterCallWork:
                return R.drawable.presence_state_after_call_work;
            case Away:
                return R.drawable.presence_state_away;
            case Offline:
                return R.drawable.presence_state_offline;
            case Available:
            default:
                return R.drawable.presence_state_available;
        }
    }

    /**
     * Gives the notification the image of the own presence state as its small icon.
     */
    public static void create(NotificationCompat.Builder builder, Presence presence) {
        // presence must not be null. Its state goes through getResourceId, so the icon matches the
        // image the avatars use.
        builder.setSmallIcon(getResourceId(presence.getState()));
    }
}
