/*
 * Binds the permission request layout, rooted in a LinearLayout, to final fields: accept and skip
 * buttons, their container, an icon, a scroll view and three text views. The two inflate overloads
 * inflate the layout and delegate to bind. bind resolves the eight children by ID in a fixed order
 * and builds the binding through the private constructor, or throws NullPointerException naming
 * the first one it could not find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

/**
 * A view binding for the `ui_permissionrequester` layout.
 */
@SuppressWarnings("all")
public final class UiPermissionrequesterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding keeps pointing
   * at the views found when bind ran.
   */
  @NonNull
  public final Button uiPermissionRequesterAccept;

  @NonNull
  public final LinearLayout uiPermissionRequesterButtons;

  @NonNull
  public final ImageView uiPermissionRequesterIcon;

  @NonNull
  public final ScrollView uiPermissionRequesterScrollview;

  @NonNull
  public final Button uiPermissionRequesterSkip;

  @NonNull
  public final TextView uiPermissionRequesterUsage1stline;

  @NonNull
  public final TextView uiPermissionRequesterUsage2ndline;

  @NonNull
  public final TextView uiPermissionRequsterPermissionName;

  /**
   * Private constructor: only bind creates instances, after every argument has been found
   * non-null.
   */
  private UiPermissionrequesterBinding(@NonNull LinearLayout rootView,
      @NonNull Button uiPermissionRequesterAccept,
      @NonNull LinearLayout uiPermissionRequesterButtons,
      @NonNull ImageView uiPermissionRequesterIcon,
      @NonNull ScrollView uiPermissionRequesterScrollview, @NonNull Button uiPermissionRequesterSkip,
      @NonNull TextView uiPermissionRequesterUsage1stline,
      @NonNull TextView uiPermissionRequesterUsage2ndline,
      @NonNull TextView uiPermissionRequsterPermissionName) {
    this.rootView = rootView;
    this.uiPermissionRequesterAccept = uiPermissionRequesterAccept;
    this.uiPermissionRequesterButtons = uiPermissionRequesterButtons;
    this.uiPermissionRequesterIcon = uiPermissionRequesterIcon;
    this.uiPermissionRequesterScrollview = uiPermissionRequesterScrollview;
    this.uiPermissionRequesterSkip = uiPermissionRequesterSkip;
    this.uiPermissionRequesterUsage1stline = uiPermissionRequesterUsage1stline;
    this.uiPermissionRequesterUsage2ndline = uiPermissionRequesterUsage2ndline;
    this.uiPermissionRequsterPermissionName = uiPermissionRequsterPermissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPermissionrequesterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPermissionrequesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees this layout's own root rather than the parent;
    // addView below attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_permissionrequester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPermissionrequesterBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so its last value survives a break and identifies the
    // view that was missing.
    int id;
    missingId: {
      // Order of checks: accept, buttons, icon, scroll view, skip, first line, second line,
      // permission name; if skip and icon are both missing, icon is reported.
      id = R.id.ui_permission_requester_accept;
      Button uiPermissionRequesterAccept = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterAccept == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_buttons;
      LinearLayout uiPermissionRequesterButtons = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterButtons == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_icon;
      ImageView uiPermissionRequesterIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterIcon == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_scrollview;
      ScrollView uiPermissionRequesterScrollview = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterScrollview == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_skip;
      Button uiPermissionRequesterSkip = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterSkip == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_usage_1stline;
      TextView uiPermissionRequesterUsage1stline = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterUsage1stline == null) {
        break missingId;
      }

      id = R.id.ui_permission_requester_usage_2ndline;
      TextView uiPermissionRequesterUsage2ndline = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequesterUsage2ndline == null) {
        break missingId;
      }

      id = R.id.ui_permission_requster_permission_name;
      TextView uiPermissionRequsterPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (uiPermissionRequsterPermissionName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new UiPermissionrequesterBinding((LinearLayout) rootView, uiPermissionRequesterAccept,
          uiPermissionRequesterButtons, uiPermissionRequesterIcon, uiPermissionRequesterScrollview,
          uiPermissionRequesterSkip, uiPermissionRequesterUsage1stline,
          uiPermissionRequesterUsage2ndline, uiPermissionRequsterPermissionName);
    }
    // The name reads like com.prirodor.communicator:id/ui_permission_requster_permission_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resolved name tells the caller which view is absent, instead of
    // handing back fields that would fail later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
