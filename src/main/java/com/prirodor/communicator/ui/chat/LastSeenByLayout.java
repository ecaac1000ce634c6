/*
 * Row of avatars for the users who have seen a message. update rebuilds the row on each call. It
 * shows at most eight avatars and reveals a "more" indicator when there are further addresses.
 * Each address is looked up in the address book, falls back to an unknown contact built from the
 * chat, and finally to a default avatar. The layout is clickable only while it shows at least one
 * avatar.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;

public class LastSeenByLayout extends LinearLayout {

    private final static String TAG = "LastSennByLayout";

    private LinearLayout seenAvatars;
    private TextView seenAvatarsMoreIndicator;

    /**
     * Cap on avatars in the row; an address beyond it only makes the "more" indicator visible.
     */
    private static final int MAX_NUMBER_OF_SEEN_AVATARS_FOR_A_ROW = 8;


    public LastSeenByLayout(Context context) {
        this(context, null);
    }

    public LastSeenByLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_chat_last_seen_by_layout, this);

        seenAvatars = findViewById(R.id.ui_chat_seen_avatars);
        seenAvatarsMoreIndicator = findViewById(R.id.ui_chat_seen_avatars_more);
    }

    void update(ArrayList<String> lastSeenBy, Chat chat) {
        // With no viewers, both views are hidden and clicks are disabled.
        if (lastSeenBy == null || lastSeenBy.isEmpty()) {
            setClickable(false);
            seenAvatars.setVisibility(GONE);
            seenAvatarsMoreIndicator.setVisibility(GONE);
        } else {
            seenAvatars.setVisibility(VISIBLE);
            seenAvatarsMoreIndicator.setVisibility(GONE);

            // Old avatars are removed because every update rebuilds the row from scratch.
            seenAvatars.removeAllViews();
            int iconSize = (int) getResources().getDimension(R.dimen.chat_seen_avatar_size);
            int iconSpacing = (int) getResources().getDimension(R.dimen.chat_seen_avatar_spacing);

            for (String addr : lastSeenBy) {
                // The cap is checked before an avatar is added. With 10 addresses, 8 avatars
                // appear and the ninth turns on the indicator. With exactly 8, the loop ends and
                // the indicator stays hidden.
                if (seenAvatars.getChildCount() >= MAX_NUMBER_OF_SEEN_AVATARS_FOR_A_ROW) {
                    seenAvatarsMoreIndicator.setVisibility(VISIBLE);
                    break;
                }

                ImageView avatar = new ImageView(getContext());
                AddressBookEntry contact = CommunicatorManager.getInstance().getAddressBookManager().getAddressBookEntryForBuddy(addr);
                // An unknown contact is built only when a chat is given: the number comes from the
                // address and the communicator's domain, and the name from the chat's display
                // name.
                if (contact == null && chat != null) {
                    contact = AddressBookEntry.createUnknownContact(new SipUri(addr).getNumber(chat.getCommunicator().getDomainName()), chat.getDisplayName(addr));
                }
                Drawable drawable = contact == null ? null : contact.getProfileImageRounded();
                // The default avatar is used when there is no contact or the contact has no
                // rounded image.
                if (drawable == null) {
                    avatar.setImageResource(R.drawable.ic_avatar);
                } else {
                    avatar.setImageDrawable(drawable);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                // Every avatar, including the first, gets the start margin as spacing.
                params.setMarginStart(iconSpacing);
                avatar.setLayoutParams(params);
                // The raw address is used as the accessibility description.
                avatar.setContentDescription(addr);

                seenAvatars.addView(avatar);
            }

            setClickable(true);
        }
    }
}
