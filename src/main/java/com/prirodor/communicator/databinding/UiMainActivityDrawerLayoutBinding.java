/*
 * Wraps an inflated drawer-layout view tree and holds typed references to its drawer, its
 * navigation view and the drawer content view. Both inflate overloads inflate the layout resource
 * and pass the result to bind. bind looks up each required child by ID and either builds the
 * binding through the private constructor or throws, so callers get a complete binding or none.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.main.Drawer;
import com.google.android.material.navigation.NavigationView;

/**
 * A view binding for the `ui_main_activity_drawer_layout` layout.
 */
@SuppressWarnings("all")
public final class UiMainActivityDrawerLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in
   * drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Drawer navigationDrawerContent;

  @NonNull
  public final NavigationView navigationView;

  private UiMainActivityDrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull Drawer navigationDrawerContent,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationDrawerContent = navigationDrawerContent;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMainActivityDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainActivityDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; the addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_main_activity_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMainActivityDrawerLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the drawer, so this cast runs before any ID lookup, and a root of another
    // type fails with ClassCastException before any missing-view check.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.navigation_drawer_content;
      Drawer navigationDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerContent == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new UiMainActivityDrawerLayoutBinding((DrawerLayout) rootView, drawerLayout,
          navigationDrawerContent, navigationView);
    }
    // The resource name has the form package:type/entry, e.g.
    // com.prirodor.communicator:id/navigation_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
