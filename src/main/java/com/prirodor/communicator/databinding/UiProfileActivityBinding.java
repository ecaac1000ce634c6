/*
 * Binds the profile screen layout to typed final fields: a CoordinatorLayout holding an app bar, a
 * toolbar, a list, a floating action button and a plain View. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up the five children in a fixed order and either
 * creates the binding through the private constructor or throws NullPointerException naming the
 * first one absent.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding for the `ui_profile_activity` layout.
 */
@SuppressWarnings("all")
public final class UiProfileActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View profilePageToolbarFallbackShadow;

  @NonNull
  public final AppBarLayout uiProfileAppbarlayout;

  @NonNull
  public final FloatingActionButton uiProfileEdit;

  @NonNull
  public final Toolbar uiProfileHeader;

  @NonNull
  public final RecyclerView uiProfileList;

  /**
   * Private: only bind builds instances, after every argument has been found.
   */
  private UiProfileActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View profilePageToolbarFallbackShadow,
      @NonNull AppBarLayout uiProfileAppbarlayout, @NonNull FloatingActionButton uiProfileEdit,
      @NonNull Toolbar uiProfileHeader, @NonNull RecyclerView uiProfileList) {
    this.rootView = rootView;
    this.profilePageToolbarFallbackShadow = profilePageToolbarFallbackShadow;
    this.uiProfileAppbarlayout = uiProfileAppbarlayout;
    this.uiProfileEdit = uiProfileEdit;
    this.uiProfileHeader = uiProfileHeader;
    this.uiProfileList = uiProfileList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent;
    // addView below attaches when asked and needs parent non-null in that case.
    View root = inflater.inflate(R.layout.ui_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileActivityBinding bind(@NonNull View rootView) {
    // Each step stores its ID in id before the lookup, and the first miss breaks out with id still
    // naming that view. The message below then reads like
    // com.prirodor.communicator:id/ui_profile_edit.
    int id;
    missingId: {
      // Checked in this order: shadow, app bar, edit button, header, list; with the header and
      // list both absent, the header is named.
      id = R.id.profile_page_toolbar_fallback_shadow;
      View profilePageToolbarFallbackShadow = ViewBindings.findChildViewById(rootView, id);
      if (profilePageToolbarFallbackShadow == null) {
        break missingId;
      }

      id = R.id.ui_profile_appbarlayout;
      AppBarLayout uiProfileAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileAppbarlayout == null) {
        break missingId;
      }

      id = R.id.ui_profile_edit;
      FloatingActionButton uiProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileEdit == null) {
        break missingId;
      }

      id = R.id.ui_profile_header;
      Toolbar uiProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeader == null) {
        break missingId;
      }

      id = R.id.ui_profile_list;
      RecyclerView uiProfileList = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileList == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new UiProfileActivityBinding((CoordinatorLayout) rootView,
          profilePageToolbarFallbackShadow, uiProfileAppbarlayout, uiProfileEdit, uiProfileHeader,
          uiProfileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
