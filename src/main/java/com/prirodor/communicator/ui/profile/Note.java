/*
 * Card holder that shows the note text from a contact's presence profile. When there is no note,
 * it collapses the card to zero margins and GONE and removes its child. The layout params captured
 * at construction restore the card when a note appears again.
 */
package com.prirodor.communicator.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.sipclient.PresenceInfo;

/**
 * note view class
 */
public class Note extends RecyclerView.ViewHolder {

    private TextView note;
    private CardView view;
    private final ViewGroup.LayoutParams viewLayoutParams;

    public Note(View view) {
        super(view);

        this.view = (CardView)view;
        note = view.findViewById(R.id.ui_profile_note_text);
        viewLayoutParams = this.view.getLayoutParams();
    }

    public void set(AddressBookEntry entry){
        PresenceInfo presence = entry.getPresenceInfo();
        if(hasNote(presence)) {
            note.setText(presence.getM_profile().getM_note());
            // The card's visibility records whether the note view is attached: collapsing removes
            // it with removeAllViews, and it is re-added here only when the card was hidden.
            if(!isShowing()){
                view.setLayoutParams(viewLayoutParams);
                view.setVisibility(View.VISIBLE);

                view.addView(note);
            }
        }
        else{
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, 0, 0, 0);
            view.setLayoutParams(ll);
            view.setVisibility(View.GONE);
            view.removeAllViews();
        }
    }

    private boolean isShowing(){
        return  (view.getVisibility() == View.VISIBLE);
    }

    private boolean hasNote(PresenceInfo presence){
        // A null presence means no note, and so does a profile note that is empty; both collapse
        // the card.
        return (presence != null && !presence.getM_profile().getM_note().isEmpty());
    }
}
