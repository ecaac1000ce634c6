/*
 * Binds the ui_chat_filemessage layout to typed final fields. Its ConstraintLayout root holds the
 * cancel, download, type and preview images, the file name and info text, and a progress bar.
 * Inflation goes through the layout resource and ends in bind, which fetches the seven children in
 * a fixed order and builds the binding only after all are found. The root is stored twice:
 * privately for getRoot, and publicly as uiChatFileMessageLayout.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiChatFilemessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatFileMessageCancel;

  @NonNull
  public final ImageView chatFileMessageDownloadIcon;

  @NonNull
  public final TextView chatFileMessageFilename;

  @NonNull
  public final ImageView chatFileMessageIcon;

  @NonNull
  public final TextView chatFileMessageInfo;

  @NonNull
  public final ImageView chatFileMessagePreview;

  @NonNull
  public final ProgressBar chatFileMessageProgress;

  /**
   * Refers to the root view itself, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout uiChatFileMessageLayout;

  private UiChatFilemessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatFileMessageCancel, @NonNull ImageView chatFileMessageDownloadIcon,
      @NonNull TextView chatFileMessageFilename, @NonNull ImageView chatFileMessageIcon,
      @NonNull TextView chatFileMessageInfo, @NonNull ImageView chatFileMessagePreview,
      @NonNull ProgressBar chatFileMessageProgress,
      @NonNull ConstraintLayout uiChatFileMessageLayout) {
    this.rootView = rootView;
    this.chatFileMessageCancel = chatFileMessageCancel;
    this.chatFileMessageDownloadIcon = chatFileMessageDownloadIcon;
    this.chatFileMessageFilename = chatFileMessageFilename;
    this.chatFileMessageIcon = chatFileMessageIcon;
    this.chatFileMessageInfo = chatFileMessageInfo;
    this.chatFileMessagePreview = chatFileMessagePreview;
    this.chatFileMessageProgress = chatFileMessageProgress;
    this.uiChatFileMessageLayout = uiChatFileMessageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatFilemessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for an unattached view. Without a parent, the root's layout attributes give
    // no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatFilemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root. The optional addView below
    // attaches it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_chat_filemessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatFilemessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step records the id before looking it up, so a break leaves id on the failing view.
      // If cancel and progress are both absent, only cancel is reported because it is checked
      // first.
      id = R.id.chat_file_message_cancel;
      ImageView chatFileMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageCancel == null) {
        break missingId;
      }

      id = R.id.chat_file_message_download_icon;
      ImageView chatFileMessageDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageDownloadIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_message_filename;
      TextView chatFileMessageFilename = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageFilename == null) {
        break missingId;
      }

      id = R.id.chat_file_message_icon;
      ImageView chatFileMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_message_info;
      TextView chatFileMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageInfo == null) {
        break missingId;
      }

      id = R.id.chat_file_message_preview;
      ImageView chatFileMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessagePreview == null) {
        break missingId;
      }

      id = R.id.chat_file_message_progress;
      ProgressBar chatFileMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageProgress == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a missing child is reported before a
      // wrong root type. A wrong root type throws ClassCastException only once all seven lookups
      // succeed.
      ConstraintLayout uiChatFileMessageLayout = (ConstraintLayout) rootView;

      return new UiChatFilemessageBinding((ConstraintLayout) rootView, chatFileMessageCancel,
          chatFileMessageDownloadIcon, chatFileMessageFilename, chatFileMessageIcon,
          chatFileMessageInfo, chatFileMessagePreview, chatFileMessageProgress,
          uiChatFileMessageLayout);
    }
    // getResourceName turns the stored numeric id into a string of the form package:id/name, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
