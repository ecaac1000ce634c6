package com.prirodor.communicator.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.sipclient.PresenceInfo;

/**
 * A contact's round avatar with the image of its presence state in the corner.
 */
public class PresenceProfileControl extends FrameLayout {
    private final ImageView picture;
    private final ImageView status;
    private boolean defaultAvatar = true;

    public PresenceProfileControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_presenceprofilecontrol, this);
        picture = findViewById(R.id.ui_presenceprofilecontrol_picture);
        status = findViewById(R.id.ui_presenceprofilecontrol_status);
    }

    /**
     * Shows the entry's avatar and, where its presence is known, its presence state; a null entry
     * shows the default avatar without a state.
     */
    public void set(AddressBookEntry entry) {
        if (entry == null) {
            setAvatar((Drawable) null);
            hidePresenceStateIndicator();
            return;
        }

        setAvatar(entry.getProfileImageRounded());
        PresenceInfo presenceInfo = entry.getPresenceInfo();
        if (presenceInfo == null) {
            hidePresenceStateIndicator();
        } else {
            setPresenceState(Presence.getState(presenceInfo));
        }
    }

    /**
     * A null avatar shows the default one.
     */
    public void setAvatar(Drawable avatar) {
        defaultAvatar = avatar == null;
        if (avatar == null) {
            picture.setImageResource(R.drawable.ic_avatar);
        } else {
            picture.setImageDrawable(avatar);
        }
    }

    public void setPresenceState(Presence.State state) {
        status.setImageResource(PresenceImageFactory.getResourceId(state));
        status.setVisibility(VISIBLE);
    }

    public void hidePresenceStateIndicator() {
        status.setVisibility(GONE);
    }

    public boolean isDefaultAvatar() {
        return defaultAvatar;
    }
}
