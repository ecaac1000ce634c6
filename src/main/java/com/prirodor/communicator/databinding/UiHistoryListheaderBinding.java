/*
 * Binds the history list header layout to its single title text. inflate builds the header from
 * the layout resource, and bind finds the title below the root or throws with the title's resource
 * name.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiHistoryListheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiHistoryListheaderTitle;

  /**
   * Private, so instances come only from bind, after the title has been found.
   */
  private UiHistoryListheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiHistoryListheaderTitle) {
    this.rootView = rootView;
    this.uiHistoryListheaderTitle = uiHistoryListheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHistoryListheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHistoryListheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by addView, so attachToParent true
    // requires a parent.
    View root = inflater.inflate(R.layout.ui_history_listheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHistoryListheaderBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of using a labeled block to
    // track the failing ID.
    int id = R.id.ui_history_listheader_title;
    TextView uiHistoryListheaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (uiHistoryListheaderTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting the root throws ClassCastException if the header's root is not a LinearLayout.
    return new UiHistoryListheaderBinding((LinearLayout) rootView, uiHistoryListheaderTitle);
  }
}
