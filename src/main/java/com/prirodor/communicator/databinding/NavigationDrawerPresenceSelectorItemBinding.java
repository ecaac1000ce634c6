/*
 * Binds one presence selector item: a linear layout holding the presence-state text and a timer
 * text view. Both inflate overloads inflate the item layout and pass the root to bind. bind looks
 * up the state text first and then the timer, and throws on the first one missing, so a returned
 * binding always holds both. It reuses the same state text ID as the dropdown item binding, but
 * each binding resolves it inside its own layout.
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

@SuppressWarnings("ALL")
public final class NavigationDrawerPresenceSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navigationDrawerPresenceStateText;

  @NonNull
  public final TextView navigationDrawerPresenceStateTimer;

  private NavigationDrawerPresenceSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navigationDrawerPresenceStateText,
      @NonNull TextView navigationDrawerPresenceStateTimer) {
    this.rootView = rootView;
    this.navigationDrawerPresenceStateText = navigationDrawerPresenceStateText;
    this.navigationDrawerPresenceStateTimer = navigationDrawerPresenceStateTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_presence_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerPresenceSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first lookup that failed; with both views absent, the message names
    // only navigation_drawer_presence_state_text.
    missingId: {
      id = R.id.navigation_drawer_presence_state_text;
      TextView navigationDrawerPresenceStateText = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceStateText == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_presence_state_timer;
      TextView navigationDrawerPresenceStateTimer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceStateTimer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new NavigationDrawerPresenceSelectorItemBinding((LinearLayout) rootView,
          navigationDrawerPresenceStateText, navigationDrawerPresenceStateTimer);
    }
    // getResourceName renders the failing id as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
