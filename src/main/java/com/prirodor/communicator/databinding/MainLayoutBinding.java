/*
 * Binds the main layout, whose root is a linear layout, and exposes an optional right-hand frame
 * pane. The pane lookup has no failure path, so bind never throws for it, and callers must
 * null-check mainRightPane before they use it.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final FrameLayout mainRightPane;

  private MainLayoutBinding(@NonNull LinearLayout rootView, @Nullable FrameLayout mainRightPane) {
    this.rootView = rootView;
    this.mainRightPane = mainRightPane;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it must be non-null if attachToParent
    // is true, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // The right pane may be absent from the layout; it is then left null
    FrameLayout mainRightPane = ViewBindings.findChildViewById(rootView, R.id.main_right_pane);
    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new MainLayoutBinding((LinearLayout) rootView, mainRightPane);
  }
}
