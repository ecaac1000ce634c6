/*
 * Provides a dialog for searching. A toolbar with a SearchView passes each change of query text to
 * the subclass's search method, and the results appear in a RecyclerView backed by the adapter the
 * subclass creates. A dialpad bottom sheet and its button are looked up, and the sheet starts
 * hidden. On every resume, the dual_pane resource decides whether the dialog is a fixed-size
 * centered window or fills the screen. The soft keyboard is hidden both when a query is submitted
 * and when the dialog is cancelled.
 */
package com.prirodor.communicator.ui.search;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Adapter is the subclass's concrete adapter type, so subclasses can call its own methods on
 * searchListAdapter without casting.
 */
public abstract class SearchFragmentBase<Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends DialogFragment
{
    protected AppBarLayout appBar;
    protected Adapter searchListAdapter;
    protected SearchView searchView;
    protected RecyclerView resultList;
    protected FloatingActionButton dialpadButton;
    /**
     * Controls the dialpad sheet; onCreateView leaves it in STATE_HIDDEN.
     */
    protected BottomSheetBehavior dialpadBehavior;
    protected View dialpad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu below is called and can clear the host activity's menu
        // items.
        setHasOptionsMenu(true);

        // Set before the dialog exists because onCreateDialog passes getTheme(), which returns the
        // theme given here.
        setStyle(STYLE_NO_TITLE, com.prirodor.communicator.R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.prirodor.communicator.R.layout.search, container, false);

        Toolbar myToolbar = view.findViewById(com.prirodor.communicator.R.id.search_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(v -> {
            searchView.clearFocus();
            dismiss();
        });

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        appBar = view.findViewById(com.prirodor.communicator.R.id.search_app_bar);

        // createAdapter runs before searchView, dialpadButton and dialpad are assigned, so an
        // implementation must not use those fields.
        searchListAdapter = createAdapter();
        resultList = view.findViewById(com.prirodor.communicator.R.id.result_list);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(searchListAdapter);

        searchView = view.findViewById(com.prirodor.communicator.R.id.search_view);
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // Uses the host activity's searchable configuration, looked up by its component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning true marks the submit as handled, so SearchView does not run its
                // default submit action; results already come from onQueryTextChange.
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Every change of text starts a new search; returning false leaves SearchView its
                // default handling of the change.
                search(newText);
                return false;
            }
        });

        dialpadButton = view.findViewById(com.prirodor.communicator.R.id.search_fab_dialpad);

        dialpad = view.findViewById(com.prirodor.communicator.R.id.dialpad);
        dialpadBehavior = BottomSheetBehavior.from(dialpad);
        dialpadBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();

        // In dual pane the dialog is 600 px wide and at least 900 px tall, taking half the visible
        // frame when that is larger: a 2000 px frame gives 1000, and a 1600 px frame gives
        // max(800, 900) = 900.
        boolean dualPane = getResources().getBoolean(com.prirodor.communicator.R.bool.dual_pane);
        if (dualPane) {
            Rect displayRectangle = new Rect();
            getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getWindowVisibleDisplayFrame(displayRectangle);

            int width = 600;
            int height = Math.max(displayRectangle.height() / 2, 900);

            window.setLayout(width, height);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Clear the menu inherited from the host activity
        menu.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void cancel()
            {
                // A cancel, such as a back press, hides the keyboard first; the guard skips that
                // when the fragment no longer has an activity or a view.
                if ((getActivity() != null) && (getView() != null)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                super.cancel();
            }
        };
    }

    protected abstract Adapter createAdapter();
    protected abstract void search(String query);
    public abstract String getCurrentQuery();

    /**
     * Hides the soft keyboard attached to the search field's window, then drops focus from the
     * field.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        searchView.clearFocus();
    }

}
