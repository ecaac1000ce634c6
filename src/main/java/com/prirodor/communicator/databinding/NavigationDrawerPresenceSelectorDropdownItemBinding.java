/*
 * Binds one dropdown entry of the drawer's presence selector: a relative layout holding a
 * presence-state image and a presence-state text. Both inflate overloads inflate the item layout
 * and pass the root to bind. bind checks the image first and then the text, and throws on the
 * first one missing, so a returned binding always holds both. The state text ID is also looked up
 * by the non-dropdown presence selector item binding, because each layout resolves it separately.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class NavigationDrawerPresenceSelectorDropdownItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navigationDrawerPresenceStateImage;

  @NonNull
  public final TextView navigationDrawerPresenceStateText;

  private NavigationDrawerPresenceSelectorDropdownItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navigationDrawerPresenceStateImage,
      @NonNull TextView navigationDrawerPresenceStateText) {
    this.rootView = rootView;
    this.navigationDrawerPresenceStateImage = navigationDrawerPresenceStateImage;
    this.navigationDrawerPresenceStateText = navigationDrawerPresenceStateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_presence_selector_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view; if both are
    // absent, only the image ID appears in the message.
    missingId: {
      id = R.id.navigation_drawer_presence_state_image;
      ImageView navigationDrawerPresenceStateImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceStateImage == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_presence_state_text;
      TextView navigationDrawerPresenceStateText = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceStateText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // children were found.
      return new NavigationDrawerPresenceSelectorDropdownItemBinding((RelativeLayout) rootView,
          navigationDrawerPresenceStateImage, navigationDrawerPresenceStateText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
