/*
 * Binds the ongoing-event action button layout, whose root is itself an image view, so no child
 * lookup is needed. Both inflate overloads end in bind, which checks the root for null and then
 * casts it once for each field.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class OngoingEventItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView uiOngoingEventActionButton;

  private OngoingEventItemActionButtonBinding(@NonNull ImageView rootView,
      @NonNull ImageView uiOngoingEventActionButton) {
    this.rootView = rootView;
    this.uiOngoingEventActionButton = uiOngoingEventActionButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingEventItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingEventItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.ongoing_event_item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingEventItemActionButtonBinding bind(@NonNull View rootView) {
    // This null check is the only validation besides the casts below, since no child lookup can
    // report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The action button is the root view itself, so both fields refer to one ImageView; a root of
    // another type throws ClassCastException.
    ImageView uiOngoingEventActionButton = (ImageView) rootView;

    return new OngoingEventItemActionButtonBinding((ImageView) rootView,
        uiOngoingEventActionButton);
  }
}
