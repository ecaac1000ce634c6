/*
 * Binds the dialpad key layout to its three views: the digit text, the letters text and the icon.
 * inflate builds the tree from the layout resource, and bind finds each view below the root,
 * throwing if one is missing. Once created, the binding keeps these references in final fields for
 * the life of the view tree.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiDialpadDigitControlBinding implements ViewBinding {
  /**
   * The key's root; bind requires it to be a LinearLayout and casts it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiDialpadDigitControlChars;

  @NonNull
  public final TextView uiDialpadDigitControlDigit;

  @NonNull
  public final ImageView uiDialpadDigitControlIcon;

  /**
   * Only bind calls this, after checking that all three views exist, so the fields are never null.
   */
  private UiDialpadDigitControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiDialpadDigitControlChars, @NonNull TextView uiDialpadDigitControlDigit,
      @NonNull ImageView uiDialpadDigitControlIcon) {
    this.rootView = rootView;
    this.uiDialpadDigitControlChars = uiDialpadDigitControlChars;
    this.uiDialpadDigitControlDigit = uiDialpadDigitControlDigit;
    this.uiDialpadDigitControlIcon = uiDialpadDigitControlIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialpadDigitControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialpadDigitControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView yourself gives the same tree as letting
    // the inflater attach it, but it always returns the layout's own root rather than the parent;
    // calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_dialpad_digit_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialpadDigitControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chars, digit, icon; the first null breaks out with id still set to
    // that view's ID, and no later view is searched.
    missingId: {
      id = R.id.ui_dialpad_digit_control_chars;
      TextView uiDialpadDigitControlChars = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadDigitControlChars == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_digit_control_digit;
      TextView uiDialpadDigitControlDigit = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadDigitControlDigit == null) {
        break missingId;
      }

      id = R.id.ui_dialpad_digit_control_icon;
      ImageView uiDialpadDigitControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiDialpadDigitControlIcon == null) {
        break missingId;
      }

      return new UiDialpadDigitControlBinding((LinearLayout) rootView, uiDialpadDigitControlChars,
          uiDialpadDigitControlDigit, uiDialpadDigitControlIcon);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message; for example, a missing icon is reported by the name of
    // R.id.ui_dialpad_digit_control_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
