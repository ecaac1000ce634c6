/*
 * Wraps a layout whose only bound view is its LinearLayout root, so bind does no child lookups and
 * just checks and casts the root.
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

public final class UiChatActivityWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiChatActivityWrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatActivityWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatActivityWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate-then-add pattern; parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.ui_chat_activity_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatActivityWrapperBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is the only missing-view case and is signalled with
    // the plain message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiChatActivityWrapperBinding((LinearLayout) rootView);
  }
}
