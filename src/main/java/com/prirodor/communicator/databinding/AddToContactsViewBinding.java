/*
 * Wraps the add_to_contacts_view layout, whose root is a LinearLayout, and exposes only that root
 * because no child views are looked up. Both inflate methods end in bind, and bind can also wrap a
 * view that already exists.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirodor.communicator.R;

public final class AddToContactsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddToContactsViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToContactsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToContactsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // parameters. Attaching happens by hand below, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_to_contacts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToContactsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AddToContactsViewBinding((LinearLayout) rootView);
  }
}
