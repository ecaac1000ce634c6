/*
 * Binds one profile selector item: a relative layout holding a single text view. Both inflate
 * overloads inflate the item layout and pass the root to bind. bind resolves the text by ID and
 * throws with its resource name if it is absent, so a returned binding always holds it. It shares
 * that text ID with the dropdown variant but inflates a different layout.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

@SuppressWarnings("ALL")
public final class NavigationDrawerProfileSelectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView navigationDrawerProfileSelectorItemText;

  private NavigationDrawerProfileSelectorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView navigationDrawerProfileSelectorItemText) {
    this.rootView = rootView;
    this.navigationDrawerProfileSelectorItemText = navigationDrawerProfileSelectorItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerProfileSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerProfileSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_profile_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerProfileSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so a break always leaves id at
    // navigation_drawer_profile_selector_item_text.
    missingId: {
      id = R.id.navigation_drawer_profile_selector_item_text;
      TextView navigationDrawerProfileSelectorItemText = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerProfileSelectorItemText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NavigationDrawerProfileSelectorItemBinding((RelativeLayout) rootView,
          navigationDrawerProfileSelectorItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
