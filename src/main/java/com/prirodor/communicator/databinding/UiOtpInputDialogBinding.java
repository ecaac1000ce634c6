/*
 * Holds typed references to the views of an inflated OTP input dialog layout: a cancel button,
 * title, content and status text views, and the OtpView input field. inflate builds the view tree
 * and passes its root to bind. bind looks up the five children by ID and returns a binding only
 * when all of them exist, otherwise it throws.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.mukeshsolanki.OtpView;

/**
 * A view binding for the `ui_otp_input_dialog` layout.
 */
@SuppressWarnings("all")
public final class UiOtpInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button otpInputDialogCancel;

  @NonNull
  public final TextView otpInputDialogContent;

  /**
   * Typed as the OtpView class from the imported library, so the view found under this ID must be
   * that class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final OtpView otpInputDialogOtpInput;

  @NonNull
  public final TextView otpInputDialogStatus;

  @NonNull
  public final TextView otpInputDialogTitle;

  private UiOtpInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button otpInputDialogCancel, @NonNull TextView otpInputDialogContent,
      @NonNull OtpView otpInputDialogOtpInput, @NonNull TextView otpInputDialogStatus,
      @NonNull TextView otpInputDialogTitle) {
    this.rootView = rootView;
    this.otpInputDialogCancel = otpInputDialogCancel;
    this.otpInputDialogContent = otpInputDialogContent;
    this.otpInputDialogOtpInput = otpInputDialogOtpInput;
    this.otpInputDialogStatus = otpInputDialogStatus;
    this.otpInputDialogTitle = otpInputDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOtpInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOtpInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when requested, is done by addView below
    // and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ui_otp_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOtpInputDialogBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was being looked up, which is how the message
    // below names the first missing view.
    int id;
    missingId: {
      // Checks run cancel, content, input, status, title; with both status and title absent, the
      // exception names status.
      id = R.id.otp_input_dialog_cancel;
      Button otpInputDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (otpInputDialogCancel == null) {
        break missingId;
      }

      id = R.id.otp_input_dialog_content;
      TextView otpInputDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (otpInputDialogContent == null) {
        break missingId;
      }

      id = R.id.otp_input_dialog_otp_input;
      OtpView otpInputDialogOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInputDialogOtpInput == null) {
        break missingId;
      }

      id = R.id.otp_input_dialog_status;
      TextView otpInputDialogStatus = ViewBindings.findChildViewById(rootView, id);
      if (otpInputDialogStatus == null) {
        break missingId;
      }

      id = R.id.otp_input_dialog_title;
      TextView otpInputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpInputDialogTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new UiOtpInputDialogBinding((ConstraintLayout) rootView, otpInputDialogCancel,
          otpInputDialogContent, otpInputDialogOtpInput, otpInputDialogStatus, otpInputDialogTitle);
    }
    // The name reads like com.prirodor.communicator:id/otp_input_dialog_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
