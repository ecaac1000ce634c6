/*
 * Base holder for rows of ongoing call events. It remembers the item last bound and, when the
 * row's action button is tapped, passes that item to the listener's pickupCall. Subclasses fill
 * their own views and must call refreshValues on this class so the button acts on the current
 * item.
 */
package com.prirodor.communicator.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.utils.StringUtils;

class OngoingEventItemViewHolder extends RecyclerView.ViewHolder {
    private OngoingEventItem callToPickup;

    OngoingEventItemViewHolder(View view, final OnActionListener actionListener) {
        super(view);

        // empty listener so clicks on the item itself are consumed
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView actionButton = view.findViewById(R.id.ui_ongoing_event_action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.pickupCall(callToPickup);
            }
        });
    }

    /**
     * Runs on every bind; without it a recycled row's button would act on the item it showed
     * before.
     */
    public void refreshValues(OngoingEventItem item) {
        callToPickup = item;
    }

    /**
     * Conference numbers get a fixed label. Otherwise the default number is looked up on the
     * entry: an absent number gives an empty label, a private one gives the private-number label,
     * and any other gives the entry name passed through the phone number formatter.
     */
    static void setContactName(TextView textView, AddressBookEntry entry) {
        if (PhoneNumber.isConference(entry.getDefaultPhoneNumber())) {
            textView.setText(R.string.ui_history_conference_name);
        } else {
            PhoneNumber calledNumber = entry.getNumber(entry.getDefaultPhoneNumber());
            if (calledNumber == null) {
                textView.setText("");
            } else if (calledNumber.isPrivate()) {
                textView.setText(R.string.ui_history_private_number_name);
            } else {
                textView.setText(StringUtils.formatPhoneNumber(entry.getName()));
            }
        }
    }
}
