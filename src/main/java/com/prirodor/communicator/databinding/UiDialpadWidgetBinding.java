/*
 * Binds the dialpad grid to its twelve key controls: digits zero to nine, star and pound. inflate
 * creates the GridLayout tree from the layout resource and hands it to bind. bind finds each key
 * below the root in a fixed order and throws as soon as one is missing. The root grid itself is
 * stored twice, as rootView and as uiDialpadWidgetLayout, both pointing to the same object.
 * Callers wire up the keys through the public fields after the binding is built.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.dialpad.DialpadDigitControl;

public final class UiDialpadWidgetBinding implements ViewBinding {
  /**
   * The GridLayout at the top of the inflated layout; bind casts the given view to this type.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final DialpadDigitControl button0;

  @NonNull
  public final DialpadDigitControl button1;

  @NonNull
  public final DialpadDigitControl button2;

  @NonNull
  public final DialpadDigitControl button3;

  @NonNull
  public final DialpadDigitControl button4;

  @NonNull
  public final DialpadDigitControl button5;

  @NonNull
  public final DialpadDigitControl button6;

  @NonNull
  public final DialpadDigitControl button7;

  @NonNull
  public final DialpadDigitControl button8;

  @NonNull
  public final DialpadDigitControl button9;

  @NonNull
  public final DialpadDigitControl buttonPound;

  @NonNull
  public final DialpadDigitControl buttonStar;

  /**
   * The same object as rootView. The layout's top-level grid carries this ID, but the child lookup
   * never matches the root itself, so bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final GridLayout uiDialpadWidgetLayout;

  /**
   * Private, so instances are created only by bind once all twelve keys have been found.
   */
  private UiDialpadWidgetBinding(@NonNull GridLayout rootView, @NonNull DialpadDigitControl button0,
      @NonNull DialpadDigitControl button1, @NonNull DialpadDigitControl button2,
      @NonNull DialpadDigitControl button3, @NonNull DialpadDigitControl button4,
      @NonNull DialpadDigitControl button5, @NonNull DialpadDigitControl button6,
      @NonNull DialpadDigitControl button7, @NonNull DialpadDigitControl button8,
      @NonNull DialpadDigitControl button9, @NonNull DialpadDigitControl buttonPound,
      @NonNull DialpadDigitControl buttonStar, @NonNull GridLayout uiDialpadWidgetLayout) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonPound = buttonPound;
    this.buttonStar = buttonStar;
    this.uiDialpadWidgetLayout = uiDialpadWidgetLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialpadWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialpadWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the LayoutParams type for the grid. Attaching is done
    // by addView below instead of by the inflater, so bind always receives the grid itself.
    View root = inflater.inflate(R.layout.ui_dialpad_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialpadWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run from button0 to button9, then pound, then star. Each null result
    // breaks to the end of the block, with id holding the ID that failed, and the remaining keys
    // are not looked up.
    missingId: {
      id = R.id.button0;
      // findChildViewById searches only the views below rootView, so a key placed at the root
      // would not be found here.
      DialpadDigitControl button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      DialpadDigitControl button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      DialpadDigitControl button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      DialpadDigitControl button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      DialpadDigitControl button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      DialpadDigitControl button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      DialpadDigitControl button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      DialpadDigitControl button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      DialpadDigitControl button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      DialpadDigitControl button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_pound;
      DialpadDigitControl buttonPound = ViewBindings.findChildViewById(rootView, id);
      if (buttonPound == null) {
        break missingId;
      }

      id = R.id.button_star;
      DialpadDigitControl buttonStar = ViewBindings.findChildViewById(rootView, id);
      if (buttonStar == null) {
        break missingId;
      }

      // No lookup is needed for this field: it is the root cast to GridLayout, and the cast throws
      // ClassCastException if the inflated root is some other view.
      GridLayout uiDialpadWidgetLayout = (GridLayout) rootView;

      // The root is cast again for the rootView argument, so both GridLayout fields end up with
      // the same reference.
      return new UiDialpadWidgetBinding((GridLayout) rootView, button0, button1, button2, button3,
          button4, button5, button6, button7, button8, button9, buttonPound, buttonStar,
          uiDialpadWidgetLayout);
    }
    // Example: if every digit is present but the star key is missing, the break leaves id equal to
    // R.id.button_star, and the exception carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
