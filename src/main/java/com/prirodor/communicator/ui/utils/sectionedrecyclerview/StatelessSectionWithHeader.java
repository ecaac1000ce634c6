/*
 * Backs a sectioned RecyclerView section with a list: the content count and each row come from
 * that list, and the header holder is built from a fixed title, description and title resource id.
 */
package com.prirodor.communicator.ui.utils.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.ui.utils.ListHeaderViewHolder;

import java.util.List;

public abstract class StatelessSectionWithHeader<ItemType> extends StatelessSection {

    /**
     * Protected so subclasses can read or replace it; the count and item lookups read it on every
     * call, so they follow its current contents.
     */
    protected List<ItemType> data;

    private final int headerTitleResId;
    private final String headerTitle;
    private final String headerDescription;

    public StatelessSectionWithHeader(String headerTitle,
                                      String headerDescription,
                                      List<ItemType> entities,
                                      int layoutResourceId,
                                      int[] viewResourceId,
                                      int headerTitleResId) {
        super(layoutResourceId, viewResourceId);
        this.data = entities;
        this.headerTitle = headerTitle;
        this.headerDescription = headerDescription;
        this.headerTitleResId = headerTitleResId;
    }

    @Override
    public int getContentItemsTotal() {
        // A null list throws NullPointerException here.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Each call makes a new holder from the same stored header values.
        return new ListHeaderViewHolder(view, headerTitle, headerDescription, headerTitleResId);
    }

    public ItemType getItemAtPosition(int pos) {
        // An index outside 0 to size minus one throws IndexOutOfBoundsException.
        return data.get(pos);
    }
}
