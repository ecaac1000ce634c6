/*
 * Binds the network error layout, whose root is itself a text view, so the binding needs no child
 * lookups. Both inflate overloads end in bind, which casts the root once for each field.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class NetworkerrorViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView errorView;

  private NetworkerrorViewBinding(@NonNull TextView rootView, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkerrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkerrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.networkerror_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkerrorViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because without child lookups nothing else would catch it
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorView is the root itself, so errorView and getRoot() return the same TextView; a root of
    // another type throws ClassCastException here.
    TextView errorView = (TextView) rootView;

    return new NetworkerrorViewBinding((TextView) rootView, errorView);
  }
}
