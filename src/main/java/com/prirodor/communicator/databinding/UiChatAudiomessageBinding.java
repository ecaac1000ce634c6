/*
 * Exposes the views of the audio message item: a ConstraintLayout root with a download icon, a
 * file info text, a play ImageView, a SeekBar and a time text. Both inflate overloads produce a
 * detached or manually attached root and call bind, which requires all five children and otherwise
 * throws with the resource name of the first one it could not find. Because construction goes only
 * through bind, holders of this binding can use each field without null checks.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiChatAudiomessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatFileMessageDownloadIcon;

  @NonNull
  public final TextView chatFileMessageInfo;

  @NonNull
  public final ImageView uiChatAudioPlay;

  @NonNull
  public final SeekBar uiChatAudioSeekbar;

  @NonNull
  public final TextView uiChatAudioTime;

  private UiChatAudiomessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatFileMessageDownloadIcon, @NonNull TextView chatFileMessageInfo,
      @NonNull ImageView uiChatAudioPlay, @NonNull SeekBar uiChatAudioSeekbar,
      @NonNull TextView uiChatAudioTime) {
    this.rootView = rootView;
    this.chatFileMessageDownloadIcon = chatFileMessageDownloadIcon;
    this.chatFileMessageInfo = chatFileMessageInfo;
    this.uiChatAudioPlay = uiChatAudioPlay;
    this.uiChatAudioSeekbar = uiChatAudioSeekbar;
    this.uiChatAudioTime = uiChatAudioTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatAudiomessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatAudiomessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is consumed by the if below, not by inflate; true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.ui_chat_audiomessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatAudiomessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order is download icon, info, play, seekbar, time; for a layout lacking both the play
    // and seekbar views, the exception names ui_chat_audio_play.
    missingId: {
      id = R.id.chat_file_message_download_icon;
      ImageView chatFileMessageDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageDownloadIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_message_info;
      TextView chatFileMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatFileMessageInfo == null) {
        break missingId;
      }

      id = R.id.ui_chat_audio_play;
      ImageView uiChatAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (uiChatAudioPlay == null) {
        break missingId;
      }

      id = R.id.ui_chat_audio_seekbar;
      SeekBar uiChatAudioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (uiChatAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.ui_chat_audio_time;
      TextView uiChatAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (uiChatAudioTime == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout follows the five successful lookups, so a root of
      // another type fails here with ClassCastException.
      return new UiChatAudiomessageBinding((ConstraintLayout) rootView,
          chatFileMessageDownloadIcon, chatFileMessageInfo, uiChatAudioPlay,
          uiChatAudioSeekbar, uiChatAudioTime);
    }
    // id still holds the constant of the lookup that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
