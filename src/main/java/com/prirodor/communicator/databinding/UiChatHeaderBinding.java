/*
 * Binds the ui_chat_header layout, a LinearLayout holding a name, a last-active text and a
 * PresenceProfileControl, to typed final fields. inflate builds the tree from the resource and
 * calls bind. bind looks up the three children in order and builds the binding only if none is
 * missing.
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

public final class UiChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiChatHeaderLastActive;

  @NonNull
  public final TextView uiChatHeaderName;

  @NonNull
  public final PresenceProfileControl uiChatHeaderPpc;

  private UiChatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiChatHeaderLastActive, @NonNull TextView uiChatHeaderName,
      @NonNull PresenceProfileControl uiChatHeaderPpc) {
    this.rootView = rootView;
    this.uiChatHeaderLastActive = uiChatHeaderLastActive;
    this.uiChatHeaderName = uiChatHeaderName;
    this.uiChatHeaderPpc = uiChatHeaderPpc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header root is detached and gets no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ui_chat_header_last_active;
      TextView uiChatHeaderLastActive = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHeaderLastActive == null) {
        break missingId;
      }

      id = R.id.ui_chat_header_name;
      TextView uiChatHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHeaderName == null) {
        break missingId;
      }

      id = R.id.ui_chat_header_ppc;
      // The found view is cast to PresenceProfileControl on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      PresenceProfileControl uiChatHeaderPpc = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHeaderPpc == null) {
        break missingId;
      }

      return new UiChatHeaderBinding((LinearLayout) rootView, uiChatHeaderLastActive,
          uiChatHeaderName, uiChatHeaderPpc);
    }
    // If the name view is missing, id still holds ui_chat_header_name and the message ends in
    // id/ui_chat_header_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
