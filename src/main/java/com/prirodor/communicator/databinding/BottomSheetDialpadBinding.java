/*
 * Binds the bottom_sheet_dialpad layout to typed references: its LinearLayout root, a
 * DialpadWidget, a RelativeLayout of action buttons, a call FloatingActionButton, clear and close
 * ImageButtons, a phone-number EditText and a more Button. Both inflate methods funnel into bind.
 * bind resolves each child once, in a fixed order, and stops at the first absent one by throwing
 * an exception that names it. A binding that is returned therefore has every field filled. Those
 * fields are final, so callers get the same view objects on every read.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.dialpad.DialpadWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomSheetDialpadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialpad;

  @NonNull
  public final DialpadWidget dialpadWindowDialpadWidget;

  @NonNull
  public final RelativeLayout uiDialpadActionButtonsLayout;

  @NonNull
  public final FloatingActionButton uiDialpadWindowCallButton;

  @NonNull
  public final ImageButton uiDialpadWindowClearPhoneNumberButton;

  @NonNull
  public final ImageButton uiDialpadWindowClose;

  @NonNull
  public final EditText uiDialpadWindowEditPhoneNumber;

  @NonNull
  public final Button uiDialpadWindowMoreButton2;

  private BottomSheetDialpadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialpad,
      @NonNull DialpadWidget dialpadWindowDialpadWidget,
      @NonNull RelativeLayout uiDialpadActionButtonsLayout,
      @NonNull FloatingActionButton uiDialpadWindowCallButton,
      @NonNull ImageButton uiDialpadWindowClearPhoneNumberButton,
      @NonNull ImageButton uiDialpadWindowClose, @NonNull EditText uiDialpadWindowEditPhoneNumber,
      @NonNull Button uiDialpadWindowMoreButton2) {
    this.rootView = rootView;
    this.dialpad = dialpad;
    this.dialpadWindowDialpadWidget = dialpadWindowDialpadWidget;
    this.uiDialpadActionButtonsLayout = uiDialpadActionButtonsLayout;
    this.uiDialpadWindowCallButton = uiDialpadWindowCallButton;
    this.uiDialpadWindowClearPhoneNumberButton = uiDialpadWindowClearPhoneNumberButton;
    this.uiDialpadWindowClose = uiDialpadWindowClose;
    this.uiDialpadWindowEditPhoneNumber = uiDialpadWindowEditPhoneNumber;
    this.uiDialpadWindowMoreButton2 = uiDialpadWindowMoreButton2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout
    // parameters. When attachToParent is true the view is added explicitly, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialpadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block is left by break as soon as a lookup returns null. At that point id still
    // holds the ID of the failed lookup, and the code after the block turns it into the exception
    // message. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // This cast needs no lookup. It throws ClassCastException if the inflated root is not a
      // LinearLayout.
      LinearLayout dialpad = (LinearLayout) rootView;

      id = R.id.dialpadWindow_dialpadWidget;
      // The order of these lookups decides which ID is reported. If both the dialpad widget and
      // the call button are absent, only dialpadWindow_dialpadWidget is named, and the later views
      // are never searched for.
      DialpadWidget dialpadWindowDialpadWidget = ViewBindings.findChildViewById(rootView, id);
      if (dialpadWindowDialpadWidget == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_action_buttons_layout;
      RelativeLayout uiDialpadActionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadActionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_window_call_button;
      FloatingActionButton uiDialpadWindowCallButton = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadWindowCallButton == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_window_clear_phone_number_button;
      ImageButton uiDialpadWindowClearPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadWindowClearPhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_window_close;
      ImageButton uiDialpadWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadWindowClose == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_window_edit_phone_number;
      EditText uiDialpadWindowEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadWindowEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_window_more_button2;
      Button uiDialpadWindowMoreButton2 = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadWindowMoreButton2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as dialpad, so both fields refer to
      // one view.
      return new BottomSheetDialpadBinding((LinearLayout) rootView, dialpad,
          dialpadWindowDialpadWidget, uiDialpadActionButtonsLayout, uiDialpadWindowCallButton,
          uiDialpadWindowClearPhoneNumberButton, uiDialpadWindowClose,
          uiDialpadWindowEditPhoneNumber, uiDialpadWindowMoreButton2);
    }
    // getResourceName returns the full package:type/entry name of the ID. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
