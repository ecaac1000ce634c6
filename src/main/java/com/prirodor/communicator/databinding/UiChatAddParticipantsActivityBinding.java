/*
 * Binds the add-participants screen: a LinearLayout root with one
 * ContactSelectorAutoCompleteTextView under the id chat_forward_selector_contact. The inflate
 * overloads route into bind, which either returns a binding holding that single view or throws
 * naming the missing id.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.chat.ContactSelectorAutoCompleteTextView;

public final class UiChatAddParticipantsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactSelectorAutoCompleteTextView chatForwardSelectorContact;

  private UiChatAddParticipantsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactSelectorAutoCompleteTextView chatForwardSelectorContact) {
    this.rootView = rootView;
    this.chatForwardSelectorContact = chatForwardSelectorContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatAddParticipantsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatAddParticipantsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_chat_add_participants_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatAddParticipantsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means chat_forward_selector_contact was not found
    // under the root.
    missingId: {
      id = R.id.chat_forward_selector_contact;
      ContactSelectorAutoCompleteTextView chatForwardSelectorContact = ViewBindings.findChildViewById(rootView, id);
      if (chatForwardSelectorContact == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new UiChatAddParticipantsActivityBinding((LinearLayout) rootView,
          chatForwardSelectorContact);
    }
    // The error text is the fixed prefix joined to getResourceName's full name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
