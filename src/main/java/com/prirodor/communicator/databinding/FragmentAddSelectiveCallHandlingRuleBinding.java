/*
 * Binds the fragment_add_selective_call_handling_rule layout, rooted at a ScrollView, to fourteen
 * typed child views. These are a title and two other TextViews, two TextInputEditTexts and two
 * TextInputLayouts, two NumberPickers and two LinearLayouts, and OK, cancel and delete Buttons.
 * Both inflate methods end in bind, which resolves every view below the root. None of the fourteen
 * is optional, so a layout variant that drops any of them, the delete button included, makes bind
 * throw. Once built, the binding only hands out the final references it was given.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddSelectiveCallHandlingRuleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView ifSourceNumberView;

  /**
   * The edit text and its neighbouring TextInputLayout are found by separate IDs. bind does not
   * check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText numberPatternInputEditText;

  @NonNull
  public final TextInputLayout numberPatternInputLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout ruleActionLayout;

  /**
   * Both pickers are only located here. bind sets no value range or displayed values on them.
   */
  @NonNull
  public final NumberPicker ruleActionPicker;

  @NonNull
  public final LinearLayout ruleMatchTypeLayout;

  @NonNull
  public final NumberPicker ruleMatchTypePicker;

  @NonNull
  public final TextInputEditText targetNumberPatternInputEditText;

  @NonNull
  public final TextInputLayout targetNumberPatternInputLayout;

  @NonNull
  public final TextView thenView;

  /**
   * The constructor is private, so instances come only from bind, after all fourteen lookups have
   * returned non-null.
   */
  private FragmentAddSelectiveCallHandlingRuleBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull TextView dialogTitle,
      @NonNull TextView ifSourceNumberView, @NonNull TextInputEditText numberPatternInputEditText,
      @NonNull TextInputLayout numberPatternInputLayout, @NonNull Button okButton,
      @NonNull LinearLayout ruleActionLayout, @NonNull NumberPicker ruleActionPicker,
      @NonNull LinearLayout ruleMatchTypeLayout, @NonNull NumberPicker ruleMatchTypePicker,
      @NonNull TextInputEditText targetNumberPatternInputEditText,
      @NonNull TextInputLayout targetNumberPatternInputLayout, @NonNull TextView thenView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.dialogTitle = dialogTitle;
    this.ifSourceNumberView = ifSourceNumberView;
    this.numberPatternInputEditText = numberPatternInputEditText;
    this.numberPatternInputLayout = numberPatternInputLayout;
    this.okButton = okButton;
    this.ruleActionLayout = ruleActionLayout;
    this.ruleActionPicker = ruleActionPicker;
    this.ruleMatchTypeLayout = ruleMatchTypeLayout;
    this.ruleMatchTypePicker = ruleMatchTypePicker;
    this.targetNumberPatternInputEditText = targetNumberPatternInputEditText;
    this.targetNumberPatternInputLayout = targetNumberPatternInputLayout;
    this.thenView = thenView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSelectiveCallHandlingRuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSelectiveCallHandlingRuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent supplies layout parameters
    // without taking the view. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_selective_call_handling_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSelectiveCallHandlingRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A null lookup breaks out of the labelled block with id still holding the ID that failed. The
    // code after the block reports that ID, and the lookups after it are skipped.
    missingId: {
      // The lookups run in alphabetical order of their ID names. If okButton and thenView are both
      // absent, the exception names okButton, and thenView is never searched for.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ifSourceNumberView;
      TextView ifSourceNumberView = ViewBindings.findChildViewById(rootView, id);
      if (ifSourceNumberView == null) {
        break missingId;
      }

      id = R.id.numberPatternInputEditText;
      TextInputEditText numberPatternInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberPatternInputEditText == null) {
        break missingId;
      }

      id = R.id.numberPatternInputLayout;
      TextInputLayout numberPatternInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberPatternInputLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ruleActionLayout;
      LinearLayout ruleActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleActionLayout == null) {
        break missingId;
      }

      id = R.id.ruleActionPicker;
      NumberPicker ruleActionPicker = ViewBindings.findChildViewById(rootView, id);
      if (ruleActionPicker == null) {
        break missingId;
      }

      id = R.id.ruleMatchTypeLayout;
      LinearLayout ruleMatchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleMatchTypeLayout == null) {
        break missingId;
      }

      id = R.id.ruleMatchTypePicker;
      NumberPicker ruleMatchTypePicker = ViewBindings.findChildViewById(rootView, id);
      if (ruleMatchTypePicker == null) {
        break missingId;
      }

      id = R.id.targetNumberPatternInputEditText;
      TextInputEditText targetNumberPatternInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (targetNumberPatternInputEditText == null) {
        break missingId;
      }

      id = R.id.targetNumberPatternInputLayout;
      TextInputLayout targetNumberPatternInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetNumberPatternInputLayout == null) {
        break missingId;
      }

      id = R.id.thenView;
      TextView thenView = ViewBindings.findChildViewById(rootView, id);
      if (thenView == null) {
        break missingId;
      }

      // This return is reached only when every lookup succeeded. The cast throws
      // ClassCastException if the inflated root is not a ScrollView.
      return new FragmentAddSelectiveCallHandlingRuleBinding((ScrollView) rootView, cancelButton,
          deleteButton, dialogTitle, ifSourceNumberView, numberPatternInputEditText,
          numberPatternInputLayout, okButton, ruleActionLayout, ruleActionPicker,
          ruleMatchTypeLayout, ruleMatchTypePicker, targetNumberPatternInputEditText,
          targetNumberPatternInputLayout, thenView);
    }
    // getResourceName builds the package:type/entry name of the failing ID for the message. It
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
