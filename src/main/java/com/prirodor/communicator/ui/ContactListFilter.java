package com.prirodor.communicator.ui;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.ui.search.SearchItem;
import com.prirodor.communicator.ui.utils.MatchContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Fills target with the items of source that match the filter text, in MatchContact's order, and
 * refreshes the adapter showing target. An empty text keeps every item.
 */
public class ContactListFilter extends Filter {
    private final Set<SearchItem> source;
    private final List<SearchItem> target;
    private final RecyclerView.Adapter<?> adapter;
    private final boolean sorted;

    public ContactListFilter(Set<SearchItem> source, List<SearchItem> target, RecyclerView.Adapter<?> adapter) {
        this(source, target, adapter, false);
    }

    /**
     * With sorted, the items are put in SearchItem order (by ordering, then name) before matching,
     * so matches of equal rank come in that order rather than the set's.
     */
    public ContactListFilter(Set<SearchItem> source, List<SearchItem> target, RecyclerView.Adapter<?> adapter, boolean sorted) {
        this.source = source;
        this.target = target;
        this.adapter = adapter;
        this.sorted = sorted;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<SearchItem> items = new ArrayList<>(source);
        if (sorted) {
            Collections.sort(items);
        }
        List<SearchItem> matches = (constraint == null || constraint.length() == 0)
                ? items
                : MatchContact.filterList(items, constraint);

        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        target.clear();
        target.addAll((List<SearchItem>) results.values);
        adapter.notifyDataSetChanged();
    }
}
