/*
 * Holds the ConstraintLayout root of the ui_welcome_screen layout with its Button, two TextViews
 * and an ImageView. Both inflate overloads build the tree and pass the root to bind. bind finds
 * the four children in a fixed order and throws a NullPointerException naming the first one
 * missing, so every field of a returned instance is set.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button uiWelcomeScreenContinue;

  @NonNull
  public final TextView uiWelcomeScreenLink;

  @NonNull
  public final ImageView uiWelcomeScreenLogo;

  @NonNull
  public final TextView uiWelcomeScreenTitle;

  private UiWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button uiWelcomeScreenContinue, @NonNull TextView uiWelcomeScreenLink,
      @NonNull ImageView uiWelcomeScreenLogo, @NonNull TextView uiWelcomeScreenTitle) {
    this.rootView = rootView;
    this.uiWelcomeScreenContinue = uiWelcomeScreenContinue;
    this.uiWelcomeScreenLink = uiWelcomeScreenLink;
    this.uiWelcomeScreenLogo = uiWelcomeScreenLogo;
    this.uiWelcomeScreenTitle = uiWelcomeScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent. Attaching is
    // done by hand, and only with a non-null parent.
    View root = inflater.inflate(R.layout.ui_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the id being sought, and
    // the code after the block reports it.
    missingId: {
      id = R.id.ui_welcome_screen_continue;
      Button uiWelcomeScreenContinue = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeScreenContinue == null) {
        break missingId;
      }

      id = R.id.ui_welcome_screen_link;
      TextView uiWelcomeScreenLink = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeScreenLink == null) {
        break missingId;
      }

      id = R.id.ui_welcome_screen_logo;
      ImageView uiWelcomeScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeScreenLogo == null) {
        break missingId;
      }

      id = R.id.ui_welcome_screen_title;
      TextView uiWelcomeScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeScreenTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new UiWelcomeScreenBinding((ConstraintLayout) rootView, uiWelcomeScreenContinue,
          uiWelcomeScreenLink, uiWelcomeScreenLogo, uiWelcomeScreenTitle);
    }
    // If the logo and title are both missing, the logo is checked first, so the message ends in
    // id/ui_welcome_screen_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
