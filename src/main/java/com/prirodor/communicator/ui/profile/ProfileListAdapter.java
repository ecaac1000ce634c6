/*
 * Adapter for a contact profile list built from a single AddressBookEntry: a header row, a note
 * row, one row per phone number, then a details row. Position alone decides the view type.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts to that holder and
 * binds the entry. setEntry replaces the entry and redraws every row, while
 * notifyPresenceStateChanged refreshes only the two rows that show presence.
 */
package com.prirodor.communicator.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;

public class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPEVIEW_HEADER = 0;
    private final static int TYPEVIEW_NOTE = 1;
    private final static int TYPEVIEW_NUMBER = 2;
    private final static int TYPEVIEW_DETAILS = 3;

    private AddressBookEntry entry;
    private NumberListener listener;
    private Context context;

    public ProfileListAdapter(Context context, NumberListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void setEntry(AddressBookEntry entry){
        this.entry = entry;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves this null; getItemViewType returns only the four types
        // below.
        RecyclerView.ViewHolder viewHolder = null;

        final View view;

        switch (viewType){
            case TYPEVIEW_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_profile_header, parent, false);
                viewHolder = new Header(view, listener);
                break;
            case TYPEVIEW_NOTE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_profile_note, parent, false);
                viewHolder = new Note(view);
                break;
            case TYPEVIEW_NUMBER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_profile_number, parent, false);
                viewHolder = new Number(view, context, listener);
                break;
            case TYPEVIEW_DETAILS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_profile_details, parent, false);
                viewHolder = new Details(view, context);
                break;
            default:
                //nothing to do
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type){
            case TYPEVIEW_HEADER:
                ((Header)holder).set(entry);
                break;
            case TYPEVIEW_NOTE:
                ((Note)holder).set(entry);
                break;
            case TYPEVIEW_NUMBER:
                ((Number)holder).setNumber(entry, position-2);
                break;
            case TYPEVIEW_DETAILS:
                ((Details)holder).set(entry);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return TYPEVIEW_HEADER;

        if(position == 1)
            return TYPEVIEW_NOTE;

        // Example: with 2 numbers the count is 5, so positions 2 and 3 are numbers and position 4,
        // the last, is details.
        if(position < getItemCount()-1)
            return TYPEVIEW_NUMBER;

        return TYPEVIEW_DETAILS;
    }


    @Override
    public int getItemCount() {
        // Three fixed rows (header, note, details) plus one per number, and an empty list with no
        // entry. An entry without numbers gives 3 rows, and position 2 then falls through to
        // details.
        return entry!=null? entry.getNumbers().size()+3 : 0;
    }

    /**
     * Positions 0 and 1 are the header and note rows, the rows whose content comes from presence
     * info.
     */
    void notifyPresenceStateChanged(){
        notifyItemChanged(0);
        notifyItemChanged(1);
    }
}
