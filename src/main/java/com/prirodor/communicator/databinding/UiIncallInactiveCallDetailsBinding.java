/*
 * Binds the ui_incall_inactive_call_details layout, rooted at a LinearLayout, to four child views:
 * an ImageView, two TextViews and an ImageButton. The inflate methods defer to bind, which
 * resolves each ID in order and throws at the first absent one. A returned binding therefore
 * always has all four references set.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiIncallInactiveCallDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callInactivePanelIcon;

  @NonNull
  public final TextView callInactiveRemoteParty;

  @NonNull
  public final TextView callInactiveStateInfo;

  @NonNull
  public final ImageButton uiInactiveLeftPane;

  /**
   * Only bind calls this constructor. The two TextView parameters share a type, so swapping them
   * would compile but assign the fields wrongly.
   */
  private UiIncallInactiveCallDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callInactivePanelIcon, @NonNull TextView callInactiveRemoteParty,
      @NonNull TextView callInactiveStateInfo, @NonNull ImageButton uiInactiveLeftPane) {
    this.rootView = rootView;
    this.callInactivePanelIcon = callInactivePanelIcon;
    this.callInactiveRemoteParty = callInactiveRemoteParty;
    this.callInactiveStateInfo = callInactiveStateInfo;
    this.uiInactiveLeftPane = uiInactiveLeftPane;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-specific layout parameters and stays
   * unattached.
   */
  @NonNull
  public static UiIncallInactiveCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIncallInactiveCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_incall_inactive_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIncallInactiveCallDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still holding that
    // view's ID, and the later lookups are skipped.
    missingId: {
      id = R.id.call_inactive_panel_icon;
      ImageView callInactivePanelIcon = ViewBindings.findChildViewById(rootView, id);
      if (callInactivePanelIcon == null) {
        break missingId;
      }

      id = R.id.call_inactive_remote_party;
      TextView callInactiveRemoteParty = ViewBindings.findChildViewById(rootView, id);
      if (callInactiveRemoteParty == null) {
        break missingId;
      }

      id = R.id.call_inactive_state_info;
      TextView callInactiveStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (callInactiveStateInfo == null) {
        break missingId;
      }

      id = R.id.ui_inactive_left_pane;
      ImageButton uiInactiveLeftPane = ViewBindings.findChildViewById(rootView, id);
      if (uiInactiveLeftPane == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new UiIncallInactiveCallDetailsBinding((LinearLayout) rootView, callInactivePanelIcon,
          callInactiveRemoteParty, callInactiveStateInfo, uiInactiveLeftPane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, as a NullPointerException carrying the full resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
