/*
 * Gives typed access to the chat screen's views: a LinearLayout root containing the comment
 * ListView, a ChatInputField, a new-message Button, a scroll-down FloatingActionButton, a Toolbar
 * and a Header. inflate always funnels into bind, which resolves all six children in a fixed order
 * and either returns a fully populated binding or throws naming the first absent id. Fields are
 * final and set once by the private constructor, so a binding never changes which views it refers
 * to.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.chat.ChatInputField;
import com.prirodor.communicator.ui.chat.Header;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UiChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chatCommentList;

  @NonNull
  public final ChatInputField chatInputField;

  @NonNull
  public final Button chatNewMessageNotif;

  @NonNull
  public final FloatingActionButton chatScrollDownFab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Header uiChatHeader;

  private UiChatActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView chatCommentList,
      @NonNull ChatInputField chatInputField, @NonNull Button chatNewMessageNotif,
      @NonNull FloatingActionButton chatScrollDownFab, @NonNull Toolbar toolbar,
      @NonNull Header uiChatHeader) {
    this.rootView = rootView;
    this.chatCommentList = chatCommentList;
    this.chatInputField = chatInputField;
    this.chatNewMessageNotif = chatNewMessageNotif;
    this.chatScrollDownFab = chatScrollDownFab;
    this.toolbar = toolbar;
    this.uiChatHeader = uiChatHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached, with no parent to resolve layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate; the view is added to parent explicitly, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Six lookups run in declaration order, chat_comment_list first and ui_chat_header last; a
    // layout missing both toolbar and ui_chat_header reports toolbar.
    missingId: {
      id = R.id.chat_comment_list;
      ListView chatCommentList = ViewBindings.findChildViewById(rootView, id);
      if (chatCommentList == null) {
        break missingId;
      }

      id = R.id.chat_input_field;
      ChatInputField chatInputField = ViewBindings.findChildViewById(rootView, id);
      if (chatInputField == null) {
        break missingId;
      }

      id = R.id.chat_new_message_notif;
      Button chatNewMessageNotif = ViewBindings.findChildViewById(rootView, id);
      if (chatNewMessageNotif == null) {
        break missingId;
      }

      id = R.id.chat_scroll_down_fab;
      FloatingActionButton chatScrollDownFab = ViewBindings.findChildViewById(rootView, id);
      if (chatScrollDownFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ui_chat_header;
      Header uiChatHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHeader == null) {
        break missingId;
      }

      // All six children are non-null here; the root must still be a LinearLayout or the cast
      // throws ClassCastException.
      return new UiChatActivityBinding((LinearLayout) rootView, chatCommentList, chatInputField,
          chatNewMessageNotif, chatScrollDownFab, toolbar, uiChatHeader);
    }
    // Turns the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
