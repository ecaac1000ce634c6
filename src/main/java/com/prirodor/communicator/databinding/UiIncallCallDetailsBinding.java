/*
 * Binds the ui_incall_call_details layout, rooted at a LinearLayout, to five child views: four
 * AutoResizeTextView labels and one SquareImageView. inflate always ends in bind, which looks up
 * the five views by ID in a fixed order. bind either builds the binding or throws, naming the
 * first view that is missing.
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
import com.prirodor.communicator.ui.utils.AutoResizeTextView;
import com.prirodor.communicator.ui.utils.SquareImageView;

public final class UiIncallCallDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeTextView callNoRemoteAudioLabel;

  @NonNull
  public final AutoResizeTextView callRemoteParty;

  @NonNull
  public final SquareImageView callRemotePartyAvatar;

  @NonNull
  public final AutoResizeTextView callSecureCallLabel;

  @NonNull
  public final AutoResizeTextView callStateInfo;

  /**
   * Four parameters share the AutoResizeTextView type. The argument order in bind must follow this
   * signature exactly, or labels would be wired to the wrong fields.
   */
  private UiIncallCallDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeTextView callNoRemoteAudioLabel,
      @NonNull AutoResizeTextView callRemoteParty,
      @NonNull SquareImageView callRemotePartyAvatar,
      @NonNull AutoResizeTextView callSecureCallLabel,
      @NonNull AutoResizeTextView callStateInfo) {
    this.rootView = rootView;
    this.callNoRemoteAudioLabel = callNoRemoteAudioLabel;
    this.callRemoteParty = callRemoteParty;
    this.callRemotePartyAvatar = callRemotePartyAvatar;
    this.callSecureCallLabel = callSecureCallLabel;
    this.callStateInfo = callStateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIncallCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching, then adding the view only on request, gives the
   * root parent-specific layout parameters. If attachToParent is true and parent is null, the call
   * fails at addView.
   */
  @NonNull
  public static UiIncallCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_incall_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIncallCallDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id naming that view, skipping the later
    // lookups and the constructor.
    missingId: {
      id = R.id.call_no_remote_audio_label;
      AutoResizeTextView callNoRemoteAudioLabel = ViewBindings.findChildViewById(rootView, id);
      if (callNoRemoteAudioLabel == null) {
        break missingId;
      }

      id = R.id.call_remote_party;
      AutoResizeTextView callRemoteParty = ViewBindings.findChildViewById(rootView, id);
      if (callRemoteParty == null) {
        break missingId;
      }

      id = R.id.call_remote_party_avatar;
      SquareImageView callRemotePartyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callRemotePartyAvatar == null) {
        break missingId;
      }

      id = R.id.call_secure_call_label;
      AutoResizeTextView callSecureCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (callSecureCallLabel == null) {
        break missingId;
      }

      id = R.id.call_state_info;
      AutoResizeTextView callStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (callStateInfo == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires a LinearLayout root.
      return new UiIncallCallDetailsBinding((LinearLayout) rootView, callNoRemoteAudioLabel,
          callRemoteParty, callRemotePartyAvatar, callSecureCallLabel, callStateInfo);
    }
    // Resolves the failed ID to its resource name so the exception message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
