/*
 * Binds the address-book window layout, a FrameLayout holding a FastScrollRecyclerView list and an
 * initializing text view, to typed fields. Either inflate overload inflates the layout detached
 * and hands the root to bind, which finds both children and fails with the missing view's resource
 * name if one is absent.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.l4digital.fastscroll.FastScrollRecyclerView;

public final class UiAddressbookWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastScrollRecyclerView addressBook;

  @NonNull
  public final TextView initializingTextView;

  private UiAddressbookWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FastScrollRecyclerView addressBook, @NonNull TextView initializingTextView) {
    this.rootView = rootView;
    this.addressBook = addressBook;
    this.initializingTextView = initializingTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressbookWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddressbookWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ui_addressbook_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddressbookWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // addressBook is checked before initializingTextView, so when both are missing the error names
    // addressBook.
    missingId: {
      id = R.id.addressBook;
      FastScrollRecyclerView addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.initializingTextView;
      TextView initializingTextView = ViewBindings.findChildViewById(rootView, id);
      if (initializingTextView == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both children resolve; any other root type
      // fails here with ClassCastException.
      return new UiAddressbookWindowBinding((FrameLayout) rootView, addressBook,
          initializingTextView);
    }
    // Reached only through a break; id is the last one assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
