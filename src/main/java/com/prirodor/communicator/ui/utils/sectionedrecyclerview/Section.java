package com.prirodor.communicator.ui.utils.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows in a {@link SectionedRecyclerViewAdapter}: an optional header followed by the
 * content items, each item inflated from the layout of its {@link SectionedRecyclerViewAdapter.ItemViewKind}.
 */
public abstract class Section {

    /**
     * Null for a section without a header.
     */
    private final Integer headerResourceId;
    /**
     * Indexed by ItemViewKind ordinal.
     */
    private final int[] itemResourceIds;

    Section(Integer headerResourceId, int[] itemResourceIds) {
        this.headerResourceId = headerResourceId;
        this.itemResourceIds = itemResourceIds;
    }

    /**
     * A section without content takes no rows, so an empty list shows no lone header.
     */
    public boolean isVisible() {
        return getContentItemsTotal() > 0;
    }

    public boolean hasHeader() {
        return headerResourceId != null;
    }

    /**
     * Sections here have no footer row.
     */
    public boolean hasFooter() {
        return false;
    }

    Integer getHeaderResourceId() {
        return headerResourceId;
    }

    int getItemResourceId(SectionedRecyclerViewAdapter.ItemViewKind itemViewKind) {
        return itemResourceIds[itemViewKind.ordinal()];
    }

    /**
     * The rows this section takes: the header, if any, plus the content items.
     */
    public int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    /**
     * The header layout shown as inflated; sections that fill their header override this.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view, SectionedRecyclerViewAdapter.ItemViewKind itemViewKind);

    /**
     * position is the index among this section's content items, the header not counted.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Which item layout the content item at position uses.
     */
    public SectionedRecyclerViewAdapter.ItemViewKind getItemViewKind(int position) {
        return SectionedRecyclerViewAdapter.ItemViewKind.ITEM_VIEW_KIND_1;
    }
}
