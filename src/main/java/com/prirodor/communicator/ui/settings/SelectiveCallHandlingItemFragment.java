/*
 * Shows the selective call handling rules of one profile as a list, lets the user open a rule in
 * an editor dialog by tapping its row, add a rule with the floating button, and reorder rules by
 * dragging. The profile comes from the "index" argument, and the rows come from
 * SelectiveCallHandlingRulePlaceholderContent. A drag swaps the two rules' priorities and list
 * positions in the ExtensionConfig stored through WebConfigHandler. The add and edit dialogs
 * report back through onDismiss, which calls refreshUI to reload the rows and redraw the adapter.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.WebConfigHandler;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.ExtensionProfileRule;
import com.prirodor.communicator.sipclient.ExtensionProfileRules;
import com.prirodor.communicator.ui.settings.placeholder.SelectiveCallHandlingRulePlaceholderContent;
import com.prirodor.communicator.ui.utils.RecyclerTouchListener;
import com.prirodor.communicator.utils.Log;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A fragment representing the list of selective call handling rules of a profile.
 */
public class SelectiveCallHandlingItemFragment extends SettingsFragment
        implements DialogInterface.OnDismissListener {

    /**
     * Argument key for the number of grid columns; a value of 1 or less gives a plain vertical
     * list.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String TAG = "SelectiveCallHandlingItemFragment";

    private int mColumnCount = 1;
    /**
     * Set in onCreateView and used by refreshUI to reload rows, so it is null until the view has
     * been created.
     */
    private Context context;
    private SelectiveCallHandlingItemRecyclerViewAdapter recyclerviewAdapter;
    private RecyclerTouchListener touchListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SelectiveCallHandlingItemFragment() {
    }

    /**
     * Stores only the column count. The profile index is read from the "index" argument, which
     * this method does not set, so without that argument the fragment works with index -1.
     */
    public static SelectiveCallHandlingItemFragment newInstance(int columnCount) {
        SelectiveCallHandlingItemFragment fragment = new SelectiveCallHandlingItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Cleared first so items inflated by another fragment of the same activity do not stay
        // beside this fragment's menu items.
        menu.clear();
        inflater.inflate(R.menu.selective_call_handling_item_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        final SelectiveCallHandlingItemFragment myself = this;
        View view = inflater.inflate(R.layout.fragment_selective_call_handling_item_list, container, false);
        // If the layout root is not the expected ConstraintLayout, the view is returned as it is,
        // and no list, drag handling or button listener is set up.
        if (!(view instanceof ConstraintLayout)) {
            Log.wtf(TAG, "failed to inflate constraint layout selective call handling fragment");
            return view;
        }

        // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.list);

        // Kept in the field for refreshUI; the local variable below shadows it for the rest of
        // this method.
        context = container.getContext();
        Context context = recyclerView.getContext();
        // A column count of 0, 1 or a negative value gives a linear list; a count of 3, for
        // example, gives a three-column grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        final int profileIndex = getArguments().getInt("index", -1);

        // The adapter is kept in a field so refreshUI can notify it. showRuleEditorDialog reads
        // rows by position from SelectiveCallHandlingRulePlaceholderContent.ITEMS, so it relies on
        // the rows shown here having the same order as that list.
        recyclerView.setAdapter(recyclerviewAdapter = new SelectiveCallHandlingItemRecyclerViewAdapter(
                SelectiveCallHandlingRulePlaceholderContent.getItems(profileIndex, context)));

        // Only row taps are handled: long presses and swipes are switched off, and a tap opens the
        // editor for the rule at that position.
        touchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        touchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {

                        showRuleEditorDialog(position);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                    }
                })
                .setLongClickable(false)
                .setSwipeable(false);
        recyclerView.addOnItemTouchListener(touchListener);

        // The directions given here are replaced by getMovementFlags below, which decides them per
        // row.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // A row cannot be dragged while its background is showing; otherwise it may be
                // dragged in all four directions. The swipe flags are always 0, so onSwiped never
                // runs.
                boolean swipeable = !touchListener.isBgVisible();
                return makeMovementFlags(swipeable ?
                                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END : 0,
                        0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // The config is read fresh on each move, so every step of a drag builds on the
                // result saved by the previous step.
                ExtensionConfig config = WebConfigHandler.getConfig(getContext());
                ExtensionProfileRules m_rules = config.getM_profiles().get(profileIndex).getM_rules();
                // If either position lies beyond the stored rules, nothing is saved, but the row
                // move below is still shown.
                if (m_rules.size() > fromPosition && m_rules.size() > toPosition) {
                    ExtensionProfileRule fromRule = m_rules.get(fromPosition);
                    ExtensionProfileRule toRule = m_rules.get(toPosition);

                    // Both the priority values and the list slots are swapped. For example, moving
                    // slot 0 (priority 10) onto slot 1 (priority 20) leaves the rule now in slot 0
                    // with priority 10 and the rule in slot 1 with priority 20, so priorities stay
                    // in list order.
                    int temp = fromRule.getM_priority();
                    fromRule.setM_priority(toRule.getM_priority());
                    toRule.setM_priority(temp);

                    // A new list is filled slot by slot; only the two swapped positions exchange
                    // rules, and every other rule keeps its slot.
                    ExtensionProfileRules rules = new ExtensionProfileRules(m_rules.size());
                    for (int i = 0; i < m_rules.size(); i++) {
                        if (i == fromPosition)
                            rules.set(i, m_rules.get(toPosition));
                        else if (i == toPosition)
                            rules.set(i, m_rules.get(fromPosition));
                        else
                            rules.set(i, m_rules.get(i));
                    }

                    // Saved before the rows are reloaded, so the reload reads the new order.
                    config.getM_profiles().get(profileIndex).setM_rules(rules);
                    WebConfigHandler.setConfig(getContext(), config);
                    // The rows are read again, so the rule a row hands to the editor has its new priority.
                    SelectiveCallHandlingRulePlaceholderContent.getItems(profileIndex, getContext());
                }


                // Moves the on-screen row whether or not the config was changed; returning true
                // tells ItemTouchHelper that the move happened.
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        // The fragment is captured as `myself` because `this` inside the click listener refers to
        // the listener, not the fragment.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                // Only the profile index is passed, so the dialog opens empty for a new rule.
                AddSelectiveCallHandlingRuleFragment fragment = AddSelectiveCallHandlingRuleFragment.newInstance(
                        getArguments().getInt("index", -1));
                fragment.setDismissListener(myself);
                fragment.show(fragmentManager, "");

            }
        });

        return view;
    }

    /**
     * Opens the same dialog as the add button, but filled with the tapped rule's id, numbers,
     * match type, action, priority and list position, so it edits that rule. Called only from row
     * taps.
     */
    private void showRuleEditorDialog(int position) {
        SelectiveCallHandlingRulePlaceholderContent.PlaceholderItem item = SelectiveCallHandlingRulePlaceholderContent.ITEMS.get(position);
        ExtensionProfileRule rule = item.rule;

        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        AddSelectiveCallHandlingRuleFragment fragment = AddSelectiveCallHandlingRuleFragment.newInstance(
                getArguments().getInt("index", -1),
                rule.getM_id(),
                rule.getM_sourceNumber(),
                rule.getM_targetNumber(),
                rule.getM_matchType(),
                rule.getM_action(),
                rule.getM_priority(),
                position);
        fragment.setDismissListener(this);
        fragment.show(fragmentManager, "");
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // Both the add and the edit dialog register this fragment as their dismiss listener, so
        // every close reloads the list, whether or not anything changed.
        refreshUI();
    }

    @Override
    protected void refreshUI() {
        // Reloads the rows for the profile in the "index" argument before redrawing. The null
        // check covers calls made before onCreateView has built the adapter.
        SelectiveCallHandlingRulePlaceholderContent.getItems(getArguments().getInt("index", -1), context);
        if (recyclerviewAdapter != null)
            recyclerviewAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because the list is built in onCreateView, not from preferences.
     */
    @Override
    protected void setupScreen() {
    }
}
