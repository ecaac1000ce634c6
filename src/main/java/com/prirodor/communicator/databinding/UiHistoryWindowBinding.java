/*
 * Binds the history window layout to its list view and its initializing text. inflate creates the
 * window from the layout resource and passes the root to bind. bind finds both views below the
 * root, checking the list first, and throws naming whichever is missing first.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiHistoryWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView with ID call_history; the binding only holds the reference, and any adapter
   * or layout manager is set by the caller.
   */
  @NonNull
  public final RecyclerView callHistory;

  @NonNull
  public final TextView initializingTextView;

  /**
   * Private, so the only source of instances is bind, which has already found both views.
   */
  private UiHistoryWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView callHistory, @NonNull TextView initializingTextView) {
    this.rootView = rootView;
    this.callHistory = callHistory;
    this.initializingTextView = initializingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHistoryWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHistoryWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_history_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHistoryWindowBinding bind(@NonNull View rootView) {
    int id;
    // If call_history is missing, the break happens before initializingTextView is looked up, so
    // only the list's ID appears in the error.
    missingId: {
      id = R.id.call_history;
      RecyclerView callHistory = ViewBindings.findChildViewById(rootView, id);
      if (callHistory == null) {
        break missingId;
      }

      id = R.id.initializingTextView;
      TextView initializingTextView = ViewBindings.findChildViewById(rootView, id);
      if (initializingTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the window's root is not a LinearLayout.
      return new UiHistoryWindowBinding((LinearLayout) rootView, callHistory, initializingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
