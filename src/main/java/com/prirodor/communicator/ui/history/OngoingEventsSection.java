/*
 * Shows ongoing call events under a header with a title and subtitle, using two row layouts: a
 * pickup layout and a call pull layout. Each item reports its own view kind, which selects the
 * layout and which this section maps to the matching holder. Binding only hands the item to the
 * holder's refreshValues.
 */
package com.prirodor.communicator.ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.callpickup.OngoingEventItem;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.StatelessSectionWithHeader;

import java.util.List;

public class OngoingEventsSection extends StatelessSectionWithHeader<OngoingEventItem> {

    private final OnActionListener<OngoingEventItem> actionListener;

    /**
     * Constructor
     *
     * @param title          Header title
     * @param subtitle       Header subtitle
     * @param data           Data to show
     * @param actionListener Action listener for this section
     */
    public OngoingEventsSection(String title, String subtitle, List<OngoingEventItem> data,
                                OnActionListener<OngoingEventItem> actionListener) {
        super(title, subtitle, data,
                R.layout.ui_history_listheader,
                new int[] {R.layout.ui_addressbook_pickup_item, R.layout.ui_history_call_pull_item},
                R.id.ui_history_listheader_title);

        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, SectionedRecyclerViewAdapter.ItemViewKind itemViewKind) {
        // Kind 1 matches the pickup layout and kind 2 the pull layout, following their order in
        // the layout array; any other kind gets no holder.
        switch (itemViewKind) {
            case ITEM_VIEW_KIND_1:
                return new PickupItemViewHolder(view, this.actionListener);
            case ITEM_VIEW_KIND_2:
                return new PullItemViewHolder(view, this.actionListener);
            default:
                return null;
        }
    }

    /**
     * Both holder types share the base class, so one cast covers them.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OngoingEventItemViewHolder) holder).refreshValues(this.getItemAtPosition(position));
    }

    @Override
    public SectionedRecyclerViewAdapter.ItemViewKind getItemViewKind(int position) {
        return this.getItemAtPosition(position).getViewKind();
    }
}
