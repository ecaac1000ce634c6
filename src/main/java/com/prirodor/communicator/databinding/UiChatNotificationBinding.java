/*
 * Binds the R.layout.ui_chat_notification layout, a LinearLayout root holding one TextView,
 * reached either through inflate or directly through bind.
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

public final class UiChatNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiChatNotificationText;

  private UiChatNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiChatNotificationText) {
    this.rootView = rootView;
    this.uiChatNotificationText = uiChatNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; attaching happens
    // separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.ui_chat_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatNotificationBinding bind(@NonNull View rootView) {
    // With only one required child, the failure is handled inline instead of through a labeled
    // block; a missing text view throws NullPointerException carrying its resource name.
    int id = R.id.ui_chat_notification_text;
    TextView uiChatNotificationText = ViewBindings.findChildViewById(rootView, id);
    if (uiChatNotificationText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast to LinearLayout; any other root type throws ClassCastException here.
    return new UiChatNotificationBinding((LinearLayout) rootView, uiChatNotificationText);
  }
}
