/*
 * Wraps the search layout, whose root is a CoordinatorLayout, as typed references to five
 * descendant views. Both inflate overloads end in bind. bind looks up the views by ID in field
 * order and constructs the binding only if all five exist; otherwise it throws
 * NullPointerException naming the first missing ID. Callers that already hold an inflated root can
 * call bind on it directly.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SearchBinding implements ViewBinding {
  /**
   * getRoot returns this field with its concrete CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final FloatingActionButton searchFabDialpad;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  private SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView resultList,
      @NonNull AppBarLayout searchAppBar, @NonNull FloatingActionButton searchFabDialpad,
      @NonNull Toolbar searchToolbar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.searchAppBar = searchAppBar;
    this.searchFabDialpad = searchFabDialpad;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent and returns the root itself for bind. addView then attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order result_list, search_app_bar, search_fab_dialpad, search_toolbar,
    // search_view. The first null ends the block with id set to that view's ID.
    missingId: {
      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_app_bar;
      AppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.search_fab_dialpad;
      // The assignment casts the found view to FloatingActionButton, so a different widget under
      // this ID throws ClassCastException instead of the missing-view error.
      FloatingActionButton searchFabDialpad = ViewBindings.findChildViewById(rootView, id);
      if (searchFabDialpad == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a CoordinatorLayout or the
      // cast throws.
      return new SearchBinding((CoordinatorLayout) rootView, resultList, searchAppBar,
          searchFabDialpad, searchToolbar, searchView);
    }
    // Converts the remembered numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
