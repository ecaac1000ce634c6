/*
 * Wraps one inflated R.layout.ui_chat_mention_selector_item row: a ConstraintLayout root with a
 * name TextView and a PresenceProfileControl. Callers can inflate through either inflate overload
 * or pass an existing row view to bind. Both paths construct the binding only in bind, after both
 * children have been found.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.PresenceProfileControl;

public final class UiChatMentionSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatMentionSelectorItemName;

  @NonNull
  public final PresenceProfileControl chatMentionSelectorItemPresenceprofilecontrol;

  private UiChatMentionSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatMentionSelectorItemName,
      @NonNull PresenceProfileControl chatMentionSelectorItemPresenceprofilecontrol) {
    this.rootView = rootView;
    this.chatMentionSelectorItemName = chatMentionSelectorItemName;
    this.chatMentionSelectorItemPresenceprofilecontrol = chatMentionSelectorItemPresenceprofilecontrol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatMentionSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatMentionSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching guarantees that root is the row's own root view, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.ui_chat_mention_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatMentionSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // The name view is looked up before the presence control, so when both are absent the error
    // reports the name id.
    missingId: {
      id = R.id.chat_mention_selector_item_name;
      TextView chatMentionSelectorItemName = ViewBindings.findChildViewById(rootView, id);
      if (chatMentionSelectorItemName == null) {
        break missingId;
      }

      id = R.id.chat_mention_selector_item_presenceprofilecontrol;
      PresenceProfileControl chatMentionSelectorItemPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (chatMentionSelectorItemPresenceprofilecontrol == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view message.
      return new UiChatMentionSelectorItemBinding((ConstraintLayout) rootView,
          chatMentionSelectorItemName, chatMentionSelectorItemPresenceprofilecontrol);
    }
    // getResourceName expands the integer id into its resource name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
