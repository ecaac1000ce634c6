/*
 * Wraps the participant list wrapper layout, whose root is a LinearLayout; the binding exposes no
 * child views, so bind only validates and casts the root.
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

public final class ActivityParticipantListWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityParticipantListWrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantListWrapperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantListWrapperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_participant_list_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantListWrapperBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails with "rootView" rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActivityParticipantListWrapperBinding((LinearLayout) rootView);
  }
}
