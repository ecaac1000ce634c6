/*
 * Wraps the profile_activity_header_contact_info layout. inflate builds the view tree and passes
 * its root to bind, which finds the two TextViews by ID and returns them with the root cast to
 * LinearLayout, or throws NullPointerException if either one is absent.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class ProfileActivityHeaderContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerViewSubTitle;

  @NonNull
  public final TextView headerViewTitle;

  private ProfileActivityHeaderContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerViewSubTitle, @NonNull TextView headerViewTitle) {
    this.rootView = rootView;
    this.headerViewSubTitle = headerViewSubTitle;
    this.headerViewTitle = headerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityHeaderContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityHeaderContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. The
    // later addView does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_activity_header_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityHeaderContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is checked before the title, so when both are missing the message names
    // header_view_sub_title.
    missingId: {
      id = R.id.header_view_sub_title;
      TextView headerViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewSubTitle == null) {
        break missingId;
      }

      id = R.id.header_view_title;
      TextView headerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups; a root of another type throws
      // ClassCastException.
      return new ProfileActivityHeaderContactInfoBinding((LinearLayout) rootView,
          headerViewSubTitle, headerViewTitle);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
