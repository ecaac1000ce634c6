/*
 * A spinner adapter listing profile names as plain text, with one layout for the selected view and
 * another for dropdown rows. updateProfileNames replaces the contents with the names read from
 * WebConfigHandler. The items live in the adapter's own storage, so clear and addAll notify the
 * spinner through ArrayAdapter's default change notification. Both view paths share one helper
 * that recycles views and binds the name.
 */
package com.prirodor.communicator.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;

final class ProfileSelectorAdapter extends ArrayAdapter<String> implements SpinnerAdapter {
    ProfileSelectorAdapter(Context context) {
        super(context, R.layout.navigation_drawer_profile_selector_item);
    }

    // region SPINNER - PROFILE SELECTING OPTIONS

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        return getView(i, convertView, parent, R.layout.navigation_drawer_profile_selector_item);
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup parent) {
        return getView(i, convertView, parent, R.layout.navigation_drawer_profile_selector_dropdown_item);
    }

    /**
     * A recycled view is reused as is, so both layouts must contain the same text id for the name
     * to be set.
     */
    private View getView(int i, View convertView, ViewGroup parent, int layout) {
        View v = convertView;

        if (null == v) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(layout, parent, false);
        }

        TextView item = v.findViewById(R.id.navigation_drawer_profile_selector_item_text);
        item.setText(getItem(i));

        return v;
    }

    void updateProfileNames() {
        // Contents are replaced, not merged: the old names are cleared before the new array is
        // added in its given order.
        String[] profileNames = WebConfigHandler.getProfileNames(getContext());

        clear();
        addAll(profileNames);
    }

    // endregion
}
