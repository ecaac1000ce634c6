/*
 * A spinner adapter for choosing a presence state, backed by one static list that every instance
 * shares. updatePresenceStates rebuilds that list with either two or eight states and then
 * refreshes the views. The selected view shows the state's text, plus a timer when the state is
 * AfterCallWork. Dropdown rows show the text with the state's icon. getIndex and getState
 * translate between spinner positions and states for the caller.
 */
package com.prirodor.communicator.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.presence.Presence;

import java.util.ArrayList;

/**
 * Presence (DND, Busy, etc.) selection requires more extensions to the behavior of the classes on
 * which it is based.
 */
final class PresenceSelectorAdapter extends ArrayAdapter<PresenceSelectorItem> implements SpinnerAdapter {
    /**
     * The ArrayAdapter is built on this very list, so changes made here change what the adapter
     * shows. Being static, it is shared by all adapters and stays empty until updatePresenceStates
     * runs.
     */
    private static final ArrayList<PresenceSelectorItem> list = new ArrayList<>();

    PresenceSelectorAdapter(Context context) {
        super(context, R.layout.navigation_drawer_presence_selector_item, list);
    }

    /**
     * With extended false the list is [Available, Busy]; with true it holds eight states with
     * AfterCallWork last.
     */
    public void updatePresenceStates(boolean extended) {
        list.clear();
        // required
        list.add(new PresenceSelectorItem(Presence.State.Available));
        list.add(new PresenceSelectorItem(Presence.State.Busy));
        // optional
        if (extended) {
            list.add(new PresenceSelectorItem(Presence.State.CCAux1));
            list.add(new PresenceSelectorItem(Presence.State.CCAux2));
            list.add(new PresenceSelectorItem(Presence.State.CCAux3));
            list.add(new PresenceSelectorItem(Presence.State.Meal));
            list.add(new PresenceSelectorItem(Presence.State.Meeting));
            list.add(new PresenceSelectorItem(Presence.State.AfterCallWork));
        }
        // The list is edited directly rather than through the adapter's add methods, so observers
        // must be told explicitly or the spinner keeps stale rows.
        notifyDataSetChanged();
    }

    // region SPINNER - STATE SETTING OPTIONS

    @Override
    public boolean isEnabled(int index) {
        // Disable option
        return getState(index) != Presence.State.AfterCallWork;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View v = getView(i, convertView, parent, R.layout.navigation_drawer_presence_selector_item);

        TextView timerView = v.findViewById(R.id.navigation_drawer_presence_state_timer);
        // The timer text is the raw value from getAfterCallWorkExpires() turned into a string,
        // read fresh each time the view is bound.
        if (getState(i) == Presence.State.AfterCallWork) {
            timerView.setVisibility(View.VISIBLE);
            String expires = String.valueOf(CommunicatorManager.getInstance().getPresence().getAfterCallWorkExpires());
            timerView.setText(expires);
        } else {
            timerView.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup parent) {
        View v = getView(i, convertView, parent, R.layout.navigation_drawer_presence_selector_dropdown_item);

        ImageView image = v.findViewById(R.id.navigation_drawer_presence_state_image);
        // Only dropdown rows get an icon; the collapsed view shows text and the optional timer.
        image.setImageResource(list.get(i).getImageId());

        return v;
    }

    /**
     * Inflates the given layout only when no recycled view is offered. Both layouts must contain
     * the state text id, because the text is set the same way for either.
     */
    private View getView(int i, View convertView, ViewGroup parent, int layout) {
        View v = convertView;
        if (null == v) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(layout, parent, false);
        }

        TextView itemView = v.findViewById(R.id.navigation_drawer_presence_state_text);
        itemView.setText(list.get(i).getTextId());

        return v;
    }

    /**
     * Returns the first position whose state equals tgtState, or null if absent, e.g. Meal when
     * the list was built with extended false. Callers must check for null before unboxing.
     */
    Integer getIndex(Presence.State tgtState) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getState().equals(tgtState)) {
                return i;
            }
        }

        return null;
    }

    /**
     * An index outside the current list size throws IndexOutOfBoundsException from the list.
     */
    Presence.State getState(int index) {
        return list.get(index).getState();
    }

    //endregion
}
