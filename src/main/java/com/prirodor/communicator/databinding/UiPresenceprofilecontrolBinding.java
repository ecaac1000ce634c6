/*
 * Wraps an inflated presence-profile control, a PercentRelativeLayout with two image views, and
 * gives typed access to them. inflate creates the view tree and passes it to bind. bind checks
 * both images by ID, picture first and then status, and either constructs the binding or throws
 * naming the first absent one.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

/**
 * A view binding for the `ui_presenceprofilecontrol` layout.
 */
@SuppressWarnings("all")
public final class UiPresenceprofilecontrolBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView uiPresenceprofilecontrolPicture;

  @NonNull
  public final ImageView uiPresenceprofilecontrolStatus;

  private UiPresenceprofilecontrolBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView uiPresenceprofilecontrolPicture,
      @NonNull ImageView uiPresenceprofilecontrolStatus) {
    this.rootView = rootView;
    this.uiPresenceprofilecontrolPicture = uiPresenceprofilecontrolPicture;
    this.uiPresenceprofilecontrolStatus = uiPresenceprofilecontrolStatus;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPresenceprofilecontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPresenceprofilecontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, addView below attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_presenceprofilecontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPresenceprofilecontrolBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so after a break it names the missing image; if both are missing,
    // the picture's ID is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.ui_presenceprofilecontrol_picture;
      ImageView uiPresenceprofilecontrolPicture = ViewBindings.findChildViewById(rootView, id);
      if (uiPresenceprofilecontrolPicture == null) {
        break missingId;
      }

      id = R.id.ui_presenceprofilecontrol_status;
      ImageView uiPresenceprofilecontrolStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiPresenceprofilecontrolStatus == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a PercentRelativeLayout
      // throws ClassCastException only once both images were found.
      return new UiPresenceprofilecontrolBinding((PercentRelativeLayout) rootView,
          uiPresenceprofilecontrolPicture, uiPresenceprofilecontrolStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
