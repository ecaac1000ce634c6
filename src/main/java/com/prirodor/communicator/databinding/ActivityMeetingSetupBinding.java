/*
 * Holds typed references to the views of the meeting set-up layout. The inflate overloads inflate
 * that layout and pass it to bind. bind looks up each required child by ID and fails with the name
 * of the first one it cannot find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.AutoResizeTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class ActivityMeetingSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial uiMeetingSetupCameraOff;

  @NonNull
  public final AutoResizeTextView uiMeetingSetupConferenceName;

  @NonNull
  public final Button uiMeetingSetupConnect;

  @NonNull
  public final TextInputEditText uiMeetingSetupDisplayName;

  @NonNull
  public final SwitchMaterial uiMeetingSetupMuteMic;

  @NonNull
  public final PreviewView uiMeetingSetupOwnVideoPreview;

  /**
   * The same object as rootView, exposed publicly under its layout ID.
   */
  @NonNull
  public final CoordinatorLayout uiMeetingSetupRoot;

  private ActivityMeetingSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial uiMeetingSetupCameraOff,
      @NonNull AutoResizeTextView uiMeetingSetupConferenceName, @NonNull Button uiMeetingSetupConnect,
      @NonNull TextInputEditText uiMeetingSetupDisplayName,
      @NonNull SwitchMaterial uiMeetingSetupMuteMic, @NonNull PreviewView uiMeetingSetupOwnVideoPreview,
      @NonNull CoordinatorLayout uiMeetingSetupRoot) {
    this.rootView = rootView;
    this.uiMeetingSetupCameraOff = uiMeetingSetupCameraOff;
    this.uiMeetingSetupConferenceName = uiMeetingSetupConferenceName;
    this.uiMeetingSetupConnect = uiMeetingSetupConnect;
    this.uiMeetingSetupDisplayName = uiMeetingSetupDisplayName;
    this.uiMeetingSetupMuteMic = uiMeetingSetupMuteMic;
    this.uiMeetingSetupOwnVideoPreview = uiMeetingSetupOwnVideoPreview;
    this.uiMeetingSetupRoot = uiMeetingSetupRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_meeting_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing view,
    // checked in the order camera-off, conference name, connect, display name, mute mic, preview.
    missingId: {
      id = R.id.ui_meeting_setup_camera_off;
      // The search covers the root's children and their descendants, not the root view itself.
      SwitchMaterial uiMeetingSetupCameraOff = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupCameraOff == null) {
        break missingId;
      }

      id = R.id.ui_meeting_setup_conference_name;
      AutoResizeTextView uiMeetingSetupConferenceName = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupConferenceName == null) {
        break missingId;
      }

      id = R.id.ui_meeting_setup_connect;
      Button uiMeetingSetupConnect = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupConnect == null) {
        break missingId;
      }

      id = R.id.ui_meeting_setup_display_name;
      TextInputEditText uiMeetingSetupDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupDisplayName == null) {
        break missingId;
      }

      id = R.id.ui_meeting_setup_mute_mic;
      SwitchMaterial uiMeetingSetupMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupMuteMic == null) {
        break missingId;
      }

      id = R.id.ui_meeting_setup_own_video_preview;
      PreviewView uiMeetingSetupOwnVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (uiMeetingSetupOwnVideoPreview == null) {
        break missingId;
      }

      // The root itself serves as this view, so it needs no lookup, but a root that is not a
      // CoordinatorLayout fails here with a ClassCastException.
      CoordinatorLayout uiMeetingSetupRoot = (CoordinatorLayout) rootView;

      return new ActivityMeetingSetupBinding((CoordinatorLayout) rootView, uiMeetingSetupCameraOff,
          uiMeetingSetupConferenceName, uiMeetingSetupConnect, uiMeetingSetupDisplayName,
          uiMeetingSetupMuteMic, uiMeetingSetupOwnVideoPreview, uiMeetingSetupRoot);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
