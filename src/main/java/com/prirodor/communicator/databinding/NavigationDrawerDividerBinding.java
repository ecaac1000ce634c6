/*
 * Binds the navigation drawer divider layout, which exposes no child views, so the binding keeps
 * only its root. Both inflate overloads end in bind.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class NavigationDrawerDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NavigationDrawerDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerDividerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, so any non-null view of any type is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavigationDrawerDividerBinding(rootView);
  }
}
