/*
 * Binds the ui_account_activity layout, a LinearLayout root holding twelve descendant views: three
 * TextInputLayout containers, three TextInputEditText fields, a ProgressBar, a Button, an
 * AutoResizeTextView, two TextViews and a nested LinearLayout. Callers either use one of the
 * inflate overloads, which hands the new root to bind, or call bind on an existing root. bind
 * looks up the twelve views by ID in field order. It either builds the binding with all of them or
 * throws NullPointerException naming the first ID that was not found. Every field is final, so a
 * binding keeps the same views for its lifetime.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.AutoResizeTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UiAccountActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. This is separate from rootLayout, which is
   * found by ID beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputLayoutMccnUri;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Obtained from the root_layout ID lookup, not from the bind argument, so it is a different
   * field from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AutoResizeTextView uiLoginCancelLogin;

  @NonNull
  public final Button uiLoginLogin;

  @NonNull
  public final TextInputEditText uiLoginMccnUri;

  @NonNull
  public final TextInputEditText uiLoginPassword;

  @NonNull
  public final TextView uiLoginSendReport;

  @NonNull
  public final TextView uiLoginTextView;

  @NonNull
  public final TextInputEditText uiLoginUsername;

  /**
   * Private and reached only from bind, so all twelve arguments are lookup results that have
   * already been checked for null.
   */
  private UiAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayoutMccnUri, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutUsername, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootLayout, @NonNull AutoResizeTextView uiLoginCancelLogin,
      @NonNull Button uiLoginLogin, @NonNull TextInputEditText uiLoginMccnUri,
      @NonNull TextInputEditText uiLoginPassword, @NonNull TextView uiLoginSendReport,
      @NonNull TextView uiLoginTextView, @NonNull TextInputEditText uiLoginUsername) {
    this.rootView = rootView;
    this.inputLayoutMccnUri = inputLayoutMccnUri;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutUsername = inputLayoutUsername;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.uiLoginCancelLogin = uiLoginCancelLogin;
    this.uiLoginLogin = uiLoginLogin;
    this.uiLoginMccnUri = uiLoginMccnUri;
    this.uiLoginPassword = uiLoginPassword;
    this.uiLoginSendReport = uiLoginSendReport;
    this.uiLoginTextView = uiLoginTextView;
    this.uiLoginUsername = uiLoginUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the new root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static UiAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.ui_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. For example, if the progressBar ID is missing, the three
    // TextInputLayout lookups succeed first, then the block breaks with id set to
    // R.id.progressBar, so the message names it and the last eight lookups are skipped.
    missingId: {
      id = R.id.input_layout_mccn_uri;
      TextInputLayout inputLayoutMccnUri = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMccnUri == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_username;
      TextInputLayout inputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ui_login_cancel_login;
      // The cast to AutoResizeTextView happens at this assignment; a plain view under this ID
      // throws ClassCastException rather than the missing-view error.
      AutoResizeTextView uiLoginCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginCancelLogin == null) {
        break missingId;
      }

      id = R.id.ui_login_login;
      Button uiLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginLogin == null) {
        break missingId;
      }

      id = R.id.ui_login_mccn_uri;
      // Each edit field is looked up separately from its TextInputLayout. A layout that is present
      // while its edit text is absent still makes bind fail.
      TextInputEditText uiLoginMccnUri = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginMccnUri == null) {
        break missingId;
      }

      id = R.id.ui_login_password;
      TextInputEditText uiLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPassword == null) {
        break missingId;
      }

      id = R.id.ui_login_send_report;
      TextView uiLoginSendReport = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginSendReport == null) {
        break missingId;
      }

      id = R.id.ui_login_textView;
      TextView uiLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginTextView == null) {
        break missingId;
      }

      id = R.id.ui_login_username;
      TextInputEditText uiLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginUsername == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new UiAccountActivityBinding((LinearLayout) rootView, inputLayoutMccnUri,
          inputLayoutPassword, inputLayoutUsername, progressBar, rootLayout, uiLoginCancelLogin,
          uiLoginLogin, uiLoginMccnUri, uiLoginPassword, uiLoginSendReport, uiLoginTextView,
          uiLoginUsername);
    }
    // Turns the remembered numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
