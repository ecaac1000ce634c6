/*
 * Feeds a list of aggregated call history entries into a sectioned recycler view as one section
 * with no header, using a single history entry layout. Each row gets a HistoryEntryItemViewHolder
 * wired to the shared action listener. When a row is bound, the section decides whether it shows
 * its date by comparing it with the row above.
 */
package com.prirodor.communicator.ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.StatelessSection;
import com.prirodor.communicator.utils.DateTime;

import java.util.List;

public class HistorySection extends StatelessSection {

    private List<CallHistoryManager.AggregatedHistoryEntry> data;
    private OnActionListener actionListener;

    /**
     * Constructor
     *
     * @param data           History data list to show
     * @param actionListener Action listener for this section
     */
    public HistorySection(List<CallHistoryManager.AggregatedHistoryEntry> data,
                          OnActionListener actionListener) {
        super(new int[]{R.layout.ui_history_historyentrycontrol});

        this.data = data;
        this.actionListener = actionListener;
    }

    @Override
    public int getContentItemsTotal() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, SectionedRecyclerViewAdapter.ItemViewKind itemViewKind) {
        return new HistoryEntryItemViewHolder(view, actionListener);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryEntryItemViewHolder itemHolder = (HistoryEntryItemViewHolder) holder;
        CallHistoryManager.AggregatedHistoryEntry item = data.get(position);
        HistoryEntry prevItem = null;
        if (position != 0) {
            prevItem = data.get(position - 1).entry;
        }
        // The date shows on the first row and on any row whose day differs from the previous row's
        // day, so a run of same-day rows shows it once. For days Mon, Mon, Tue at positions 0, 1,
        // 2 the results are true, false, true.
        boolean showDate = true;
        if (prevItem != null) {
            showDate = !(DateTime.isSameDay(prevItem.getDate(), item.entry.getDate()));
        }

        itemHolder.setValues(item, showDate);
    }
}
