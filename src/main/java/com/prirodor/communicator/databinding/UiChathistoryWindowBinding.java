/*
 * Binds the R.layout.ui_chathistory_window layout, a LinearLayout root with a RecyclerView and a
 * TextView. It uses the same inflate-then-bind path, and bind throws NullPointerException naming
 * the first child id it cannot find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiChathistoryWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatHistory;

  @NonNull
  public final TextView chatHistoryInitializingTextView;

  private UiChathistoryWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatHistory, @NonNull TextView chatHistoryInitializingTextView) {
    this.rootView = rootView;
    this.chatHistory = chatHistory;
    this.chatHistoryInitializingTextView = chatHistoryInitializingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChathistoryWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChathistoryWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below so that bind always
    // receives the inflated root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ui_chathistory_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChathistoryWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are absent the error names
      // chat_history.
      id = R.id.chat_history;
      RecyclerView chatHistory = ViewBindings.findChildViewById(rootView, id);
      if (chatHistory == null) {
        break missingId;
      }

      id = R.id.chatHistoryInitializingTextView;
      TextView chatHistoryInitializingTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryInitializingTextView == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a LinearLayout, and any other
      // type throws ClassCastException.
      return new UiChathistoryWindowBinding((LinearLayout) rootView, chatHistory,
          chatHistoryInitializingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // After a break, id holds whichever lookup failed, and its resource name forms the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
