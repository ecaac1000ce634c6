/*
 * Binds the call-pull list item layout to its remote-party text and its presence control. inflate
 * builds the item from the layout resource and passes it to bind, which finds both views below the
 * root or throws naming the first one missing. The binding keeps the root and both views for the
 * caller to fill in.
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
import com.prirodor.communicator.ui.PresenceProfileControl;

public final class UiHistoryCallPullItemBinding implements ViewBinding {
  /**
   * Root of the item, cast from the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiPullItemRemote;

  @NonNull
  public final PresenceProfileControl uiPullItemRemoteProfile;

  /**
   * Only bind constructs this, so both view arguments have already been checked for null.
   */
  private UiHistoryCallPullItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiPullItemRemote,
      @NonNull PresenceProfileControl uiPullItemRemoteProfile) {
    this.rootView = rootView;
    this.uiPullItemRemote = uiPullItemRemote;
    this.uiPullItemRemoteProfile = uiPullItemRemoteProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHistoryCallPullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHistoryCallPullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; with true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.ui_history_call_pull_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHistoryCallPullItemBinding bind(@NonNull View rootView) {
    int id;
    // The text view is checked before the presence control; if both are missing, only the text
    // view's ID is reported.
    missingId: {
      id = R.id.ui_pull_item_remote;
      TextView uiPullItemRemote = ViewBindings.findChildViewById(rootView, id);
      if (uiPullItemRemote == null) {
        break missingId;
      }

      id = R.id.ui_pull_item_remote_profile;
      PresenceProfileControl uiPullItemRemoteProfile = ViewBindings.findChildViewById(rootView, id);
      if (uiPullItemRemoteProfile == null) {
        break missingId;
      }

      return new UiHistoryCallPullItemBinding((LinearLayout) rootView, uiPullItemRemote,
          uiPullItemRemoteProfile);
    }
    // Turns the failing numeric ID into its resource name, so the exception shows, for example,
    // the name of R.id.ui_pull_item_remote_profile instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
