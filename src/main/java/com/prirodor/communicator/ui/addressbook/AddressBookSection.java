/*
 * Binds one list of address book entries under a titled header. It creates a ContactItemViewHolder
 * with the shared action listener for each row and fills it from the entry at the bound position.
 * The stored index lets the adapter tell the sections apart.
 */
package com.prirodor.communicator.ui.addressbook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.StatelessSectionWithHeader;

import java.util.List;

public class AddressBookSection extends StatelessSectionWithHeader<AddressBookEntry> {
    /**
     * Holds one of the adapter's SECTION_INDEX values, read back through getIndex when the adapter
     * picks fast-scroll labels.
     */
    private int index;
    private final OnActionListener actionListener;

    public AddressBookSection(int index, String title, String stitle, List<AddressBookEntry> list, OnActionListener listener) {
        super(title, stitle, list, R.layout.ui_addressbook_listheader, new int[] {R.layout.ui_addressbook_item}, R.id.ui_addressbook_listheader_title);
        this.index = index;
        actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, SectionedRecyclerViewAdapter.ItemViewKind kind) {
        return new ContactItemViewHolder(view, actionListener);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactItemViewHolder contactHolder = (ContactItemViewHolder) holder;
        AddressBookEntry item = this.getItemAtPosition(position);

        contactHolder.setValues(item);
    }

    public int getIndex() {
        return this.index;
    }
}
