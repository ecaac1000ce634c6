package com.prirodor.communicator.ui.history;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.callpickup.CallPickupManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;

/**
 * History adapter is used for fulfilling the history items into the {@link CallHistoryWindow}
 */
public class CallHistoryAdapter extends SectionedRecyclerViewAdapter {
    private static final String TAG = "CallHistoryAdapter";

    private static final String SECTION_NAME_ONGOING_EVENTS = "section_ongoing_events";
    private static final String SECTION_NAME_SEEN_EVENTS    = "section_seen_events";

    /**
     * Class constructor
     *
     * @param context application context
     * @param onActionListener on action listener
     */
    public CallHistoryAdapter(Context context, CallPickupManager callPickupManager, CallHistoryManager callHistoryManager, OnActionListener onActionListener) {

        // Add ongoing events section
        addSection(SECTION_NAME_ONGOING_EVENTS, new OngoingEventsSection(context.getString(R.string.ui_history_ongoing_events), "Ongoing", callPickupManager.getOngoingEvents(), onActionListener));

        // Add history section
        addSection(SECTION_NAME_SEEN_EVENTS, new HistorySection(callHistoryManager.getAggregatedEntries(), onActionListener));

        // Both managers hold this adapter so they can push refreshes to it. The sections keep the
        // lists the managers returned at construction.
        callHistoryManager.setAdapter(this);
        callPickupManager.setAdapter(this);
    }

    /**
     * The positions are ignored. Every call redraws both sections in full.
     */
    public void refreshOngoingEventList(int removedPos, int removedCount) {
        // Refreshes the whole list.
        notifyDataSetChanged();
    }
}
