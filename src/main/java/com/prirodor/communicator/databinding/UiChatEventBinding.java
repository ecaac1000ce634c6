/*
 * Binds the ui_chat_event layout to typed fields: a LinearLayout root holding an event container
 * with date, text, incoming and outgoing icons, and a LastSeenByLayout. inflate builds the tree
 * from the resource and hands the root to bind. bind looks up the six children in order and builds
 * the binding only when all are found. The root doubles as chatEntry, so getRoot and chatEntry
 * return the same object.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.chat.LastSeenByLayout;

public final class UiChatEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field under this name, while rootView is only
   * reachable through getRoot.
   */
  @NonNull
  public final LinearLayout chatEntry;

  @NonNull
  public final ConstraintLayout uiChatEventContainer;

  @NonNull
  public final TextView uiChatEventDate;

  @NonNull
  public final ImageView uiChatEventIconIncoming;

  @NonNull
  public final ImageView uiChatEventIconOutgoing;

  @NonNull
  public final TextView uiChatEventText;

  @NonNull
  public final LastSeenByLayout uiChatSeenLayout;

  private UiChatEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatEntry,
      @NonNull ConstraintLayout uiChatEventContainer, @NonNull TextView uiChatEventDate,
      @NonNull ImageView uiChatEventIconIncoming, @NonNull ImageView uiChatEventIconOutgoing,
      @NonNull TextView uiChatEventText, @NonNull LastSeenByLayout uiChatSeenLayout) {
    this.rootView = rootView;
    this.chatEntry = chatEntry;
    this.uiChatEventContainer = uiChatEventContainer;
    this.uiChatEventDate = uiChatEventDate;
    this.uiChatEventIconIncoming = uiChatEventIconIncoming;
    this.uiChatEventIconOutgoing = uiChatEventIconOutgoing;
    this.uiChatEventText = uiChatEventText;
    this.uiChatSeenLayout = uiChatSeenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is unattached and carries no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is a
    // separate addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ui_chat_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout chatEntry = (LinearLayout) rootView;

      id = R.id.ui_chat_event_container;
      ConstraintLayout uiChatEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiChatEventContainer == null) {
        break missingId;
      }

      id = R.id.ui_chat_event_date;
      TextView uiChatEventDate = ViewBindings.findChildViewById(rootView, id);
      if (uiChatEventDate == null) {
        break missingId;
      }

      id = R.id.ui_chat_event_icon_incoming;
      ImageView uiChatEventIconIncoming = ViewBindings.findChildViewById(rootView, id);
      if (uiChatEventIconIncoming == null) {
        break missingId;
      }

      id = R.id.ui_chat_event_icon_outgoing;
      ImageView uiChatEventIconOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (uiChatEventIconOutgoing == null) {
        break missingId;
      }

      id = R.id.ui_chat_event_text;
      TextView uiChatEventText = ViewBindings.findChildViewById(rootView, id);
      if (uiChatEventText == null) {
        break missingId;
      }

      id = R.id.ui_chat_seen_layout;
      // LastSeenByLayout is looked up like the platform widgets. A view with this id of another
      // class fails the implicit cast at this assignment instead of reaching the missing-view
      // path.
      LastSeenByLayout uiChatSeenLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSeenLayout == null) {
        break missingId;
      }

      return new UiChatEventBinding((LinearLayout) rootView, chatEntry, uiChatEventContainer,
          uiChatEventDate, uiChatEventIconIncoming, uiChatEventIconOutgoing, uiChatEventText,
          uiChatSeenLayout);
    }
    // Only reached through a break, with id holding the last requested resource. For a missing
    // seen layout, the message ends with id/ui_chat_seen_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
