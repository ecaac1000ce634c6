/*
 * Binds the ui_chat_forward_selector_autocomplete_item layout, a LinearLayout holding a name
 * TextView and a number TextView, to typed final fields. inflate builds the tree from the resource
 * and passes it to bind. bind finds both text views by id and builds the binding only when both
 * exist.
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

public final class UiChatForwardSelectorAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiChatForwardSelectorAutocompleteItemName;

  @NonNull
  public final TextView uiChatForwardSelectorAutocompleteItemNumber;

  private UiChatForwardSelectorAutocompleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiChatForwardSelectorAutocompleteItemName,
      @NonNull TextView uiChatForwardSelectorAutocompleteItemNumber) {
    this.rootView = rootView;
    this.uiChatForwardSelectorAutocompleteItemName = uiChatForwardSelectorAutocompleteItemName;
    this.uiChatForwardSelectorAutocompleteItemNumber = uiChatForwardSelectorAutocompleteItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatForwardSelectorAutocompleteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated row is unattached and its root layout attributes give no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatForwardSelectorAutocompleteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true, parent must be non-null,
    // since the root is then added to it by hand.
    View root = inflater.inflate(R.layout.ui_chat_forward_selector_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatForwardSelectorAutocompleteItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Name is checked before number, so if both are missing the exception names
      // ui_chat_forward_selector_autocomplete_item_name.
      id = R.id.ui_chat_forward_selector_autocomplete_item_name;
      TextView uiChatForwardSelectorAutocompleteItemName = ViewBindings.findChildViewById(rootView, id);
      if (uiChatForwardSelectorAutocompleteItemName == null) {
        break missingId;
      }

      id = R.id.ui_chat_forward_selector_autocomplete_item_number;
      TextView uiChatForwardSelectorAutocompleteItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiChatForwardSelectorAutocompleteItemNumber == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root other than a LinearLayout throws
      // ClassCastException here.
      return new UiChatForwardSelectorAutocompleteItemBinding((LinearLayout) rootView,
          uiChatForwardSelectorAutocompleteItemName, uiChatForwardSelectorAutocompleteItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
