package com.prirodor.communicator.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.ui.incall.ContactListEntry;
import com.prirodor.communicator.ui.utils.MatchingData;

/**
 * A contact row: avatar with presence, name and number. Tapping the avatar and tapping the name
 * and number are told apart to the listener.
 */
public class ContactControl extends LinearLayout {
    private final PresenceProfileControl presenceProfileControl;
    private final TextView name;
    private final TextView number;
    private ContactControlClickListener listener;

    public ContactControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_common_contact, this);
        presenceProfileControl = findViewById(R.id.ui_common_contact_presenceprofilecontrol);
        name = findViewById(R.id.ui_common_contact_name);
        number = findViewById(R.id.ui_common_contact_number);

        findViewById(R.id.ui_common_contact_info_layout).setOnClickListener(v -> {
            if (listener != null) {
                listener.clicked();
            }
        });
        presenceProfileControl.setOnClickListener(v -> {
            if (listener != null) {
                listener.avatarClicked();
            }
        });
    }

    public void setListener(ContactControlClickListener listener) {
        this.listener = listener;
    }

    public void setValues(ContactListEntry entry) {
        presenceProfileControl.set(entry.abe);
        name.setText(entry.abe.getName());
        number.setText(entry.number);
    }

    /**
     * For search results: the matched part of the name and of the number (or other matched field)
     * is shown in bold. Without name data the entry's name is shown; without data, no number.
     */
    public void setValues(AddressBookEntry entry, MatchingData nameData, MatchingData data) {
        presenceProfileControl.set(entry);
        if (nameData != null) {
            name.setText(highlight(nameData));
        } else {
            name.setText(entry != null ? entry.getName() : "");
        }
        number.setText(data != null ? highlight(data) : "");
    }

    private static CharSequence highlight(MatchingData data) {
        SpannableString text = new SpannableString(data.getContent());
        Integer start = data.getMatchStart();
        if (start != null && data.getMatchLength() > 0) {
            int end = Math.min(start + data.getMatchLength(), text.length());
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
