/*
 * Binds the chat_input_field layout, rooted at a ConstraintLayout, to ten typed child references.
 * These are an ImageInputAwareEditText, an audio-record ProgressBar and time TextView, a
 * MaterialTextView, a Chip, a RecyclerView, and four ImageViews for attach, cancel, record-audio
 * and send. Both inflate methods end in bind. bind looks each view up below the root in a fixed
 * order and either builds the binding with all of them or throws an exception naming the first one
 * missing. The binding keeps no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.chat.ImageInputAwareEditText;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public final class ChatInputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chatAudioRecordProgressbar;

  @NonNull
  public final TextView chatAudioRecordTime;

  /**
   * The view with this ID must be an ImageInputAwareEditText or a subclass of it.
   * findChildViewById returns a generic type, so a mismatch surfaces as a ClassCastException when
   * bind assigns the result.
   */
  @NonNull
  public final ImageInputAwareEditText chatEditComment;

  @NonNull
  public final MaterialTextView chatEditCommentEditMessage;

  @NonNull
  public final Chip chatEditCommentFileChip;

  @NonNull
  public final RecyclerView chatInputMentionList;

  @NonNull
  public final ImageView uiChatAttach;

  @NonNull
  public final ImageView uiChatCancel;

  @NonNull
  public final ImageView uiChatRecordAudio;

  @NonNull
  public final ImageView uiChatSend;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private ChatInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar chatAudioRecordProgressbar, @NonNull TextView chatAudioRecordTime,
      @NonNull ImageInputAwareEditText chatEditComment,
      @NonNull MaterialTextView chatEditCommentEditMessage,
      @NonNull Chip chatEditCommentFileChip, @NonNull RecyclerView chatInputMentionList,
      @NonNull ImageView uiChatAttach, @NonNull ImageView uiChatCancel,
      @NonNull ImageView uiChatRecordAudio, @NonNull ImageView uiChatSend) {
    this.rootView = rootView;
    this.chatAudioRecordProgressbar = chatAudioRecordProgressbar;
    this.chatAudioRecordTime = chatAudioRecordTime;
    this.chatEditComment = chatEditComment;
    this.chatEditCommentEditMessage = chatEditCommentEditMessage;
    this.chatEditCommentFileChip = chatEditCommentFileChip;
    this.chatInputMentionList = chatInputMentionList;
    this.uiChatAttach = uiChatAttach;
    this.uiChatCancel = uiChatCancel;
    this.uiChatRecordAudio = uiChatRecordAudio;
    this.uiChatSend = uiChatSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent contributes only layout
    // parameters. The explicit addView that follows requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.chat_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id still naming the view that was searched for. Views
    // after the first missing one are never looked up. For example, if ui_chat_cancel and
    // ui_chat_send are both absent, the message names ui_chat_cancel because it is checked first.
    missingId: {
      id = R.id.chat_audio_record_progressbar;
      ProgressBar chatAudioRecordProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (chatAudioRecordProgressbar == null) {
        break missingId;
      }

      id = R.id.chat_audio_record_time;
      TextView chatAudioRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (chatAudioRecordTime == null) {
        break missingId;
      }

      id = R.id.chat_edit_comment;
      ImageInputAwareEditText chatEditComment = ViewBindings.findChildViewById(rootView, id);
      if (chatEditComment == null) {
        break missingId;
      }

      id = R.id.chat_edit_comment_edit_message;
      MaterialTextView chatEditCommentEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatEditCommentEditMessage == null) {
        break missingId;
      }

      id = R.id.chat_edit_comment_file_chip;
      Chip chatEditCommentFileChip = ViewBindings.findChildViewById(rootView, id);
      if (chatEditCommentFileChip == null) {
        break missingId;
      }

      id = R.id.chat_input_mention_list;
      RecyclerView chatInputMentionList = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMentionList == null) {
        break missingId;
      }

      id = R.id.ui_chat_attach;
      ImageView uiChatAttach = ViewBindings.findChildViewById(rootView, id);
      if (uiChatAttach == null) {
        break missingId;
      }

      id = R.id.ui_chat_cancel;
      ImageView uiChatCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCancel == null) {
        break missingId;
      }

      id = R.id.ui_chat_record_audio;
      ImageView uiChatRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (uiChatRecordAudio == null) {
        break missingId;
      }

      id = R.id.ui_chat_send;
      ImageView uiChatSend = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSend == null) {
        break missingId;
      }

      // This return is reached only after all ten lookups succeed. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ChatInputFieldBinding((ConstraintLayout) rootView, chatAudioRecordProgressbar,
          chatAudioRecordTime, chatEditComment, chatEditCommentEditMessage, chatEditCommentFileChip,
          chatInputMentionList, uiChatAttach, uiChatCancel, uiChatRecordAudio, uiChatSend);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
