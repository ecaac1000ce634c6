/*
 * Binds the R.layout.ui_chat_rename_group layout, a LinearLayout root containing one EditText, so
 * callers reach the text field as a typed final field.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiChatRenameGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the constructor after bind has found it, so it stays non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final EditText uiChatRenameGroup;

  private UiChatRenameGroupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText uiChatRenameGroup) {
    this.rootView = rootView;
    this.uiChatRenameGroup = uiChatRenameGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRenameGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRenameGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand if requested; attachToParent true
    // needs a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_chat_rename_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRenameGroupBinding bind(@NonNull View rootView) {
    // The single lookup throws as soon as the view is absent, using the resource name of
    // ui_chat_rename_group in the message.
    int id = R.id.ui_chat_rename_group;
    EditText uiChatRenameGroup = ViewBindings.findChildViewById(rootView, id);
    if (uiChatRenameGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UiChatRenameGroupBinding((LinearLayout) rootView, uiChatRenameGroup);
  }
}
