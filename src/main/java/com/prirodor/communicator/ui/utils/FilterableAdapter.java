package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter that shows the items passing a filter of its subclass's making. The list given
 * to the constructor is the one shown, and filtering refills it from a copy of all its items.
 *
 * @param <T> the item type
 * @param <F> what a filter text is turned into once, before the items are tested
 */
public abstract class FilterableAdapter<T, F> extends ArrayAdapter<T> implements Filterable {
    private final List<T> allItems;
    private final Filter filter = new ItemFilter();

    public FilterableAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
        allItems = new ArrayList<>(items);
    }

    /**
     * Called on the filtering thread for each non-empty filter text.
     */
    protected abstract F prepareFilter(CharSequence constraint);

    protected abstract boolean passesFilter(T item, F filter);

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> passed = new ArrayList<>();
            // An empty text keeps every item.
            if (constraint == null || constraint.length() == 0) {
                passed.addAll(allItems);
            } else {
                F prepared = prepareFilter(constraint);
                for (T item : allItems) {
                    if (passesFilter(item, prepared)) {
                        passed.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = passed;
            results.count = passed.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setNotifyOnChange(false);
            clear();
            addAll((List<T>) results.values);
            notifyDataSetChanged();
        }
    }
}
