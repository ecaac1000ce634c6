/*
 * Binds the ui_chat_forward_selector_activity layout to typed fields: a LinearLayout root with a
 * contact selector, a ChatInputField and an AppCompat Toolbar. inflate builds the tree from the
 * resource and hands the root to bind. bind looks up the three children in order and, if any is
 * absent, throws with the first missing id.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.chat.ChatInputField;
import com.prirodor.communicator.ui.chat.ContactSelectorAutoCompleteTextView;

public final class UiChatForwardSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactSelectorAutoCompleteTextView chatForwardSelectorContact;

  @NonNull
  public final ChatInputField chatInputField;

  @NonNull
  public final Toolbar uiChatForwardToolbar;

  private UiChatForwardSelectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactSelectorAutoCompleteTextView chatForwardSelectorContact,
      @NonNull ChatInputField chatInputField, @NonNull Toolbar uiChatForwardToolbar) {
    this.rootView = rootView;
    this.chatForwardSelectorContact = chatForwardSelectorContact;
    this.chatInputField = chatInputField;
    this.uiChatForwardToolbar = uiChatForwardToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatForwardSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatForwardSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so root is the layout's own LinearLayout. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_chat_forward_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatForwardSelectorActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chat_forward_selector_contact;
      // The result is cast to the declared class on assignment, so a view with this id of another
      // type throws ClassCastException here instead of the missing-view error.
      ContactSelectorAutoCompleteTextView chatForwardSelectorContact = ViewBindings.findChildViewById(rootView, id);
      if (chatForwardSelectorContact == null) {
        break missingId;
      }

      id = R.id.chat_input_field;
      ChatInputField chatInputField = ViewBindings.findChildViewById(rootView, id);
      if (chatInputField == null) {
        break missingId;
      }

      id = R.id.ui_chat_forward_toolbar;
      // The layout must use the androidx.appcompat Toolbar class for this id, since the field and
      // the cast are typed to it.
      Toolbar uiChatForwardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uiChatForwardToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's LinearLayout root.
      return new UiChatForwardSelectorActivityBinding((LinearLayout) rootView,
          chatForwardSelectorContact, chatInputField, uiChatForwardToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
