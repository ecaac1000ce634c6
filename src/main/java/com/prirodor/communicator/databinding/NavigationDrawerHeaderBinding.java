/*
 * Binds the navigation drawer header and holds typed references to the owner's avatar control, the
 * company, name and phone text views, and the presence status note editor. The inflate overloads
 * inflate the header layout and pass its root to bind. bind resolves the five children in a fixed
 * order and throws on the first one missing, so a returned binding always holds all five. The root
 * must be a LinearLayout, or the final cast throws ClassCastException.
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
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.main.PresenceNoteEditor;

@SuppressWarnings("ALL")
public final class NavigationDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result takes its type from the assigned variable, so a view of another class under
   * this ID fails with ClassCastException at assignment, not with the missing-view message.
   */
  @NonNull
  public final PresenceProfileControl uiMainDrawerAvatar;

  @NonNull
  public final TextView uiMainDrawerOwnerCompany;

  @NonNull
  public final TextView uiMainDrawerOwnerName;

  @NonNull
  public final TextView uiMainDrawerOwnerPhone;

  @NonNull
  public final PresenceNoteEditor uiMainDrawerStatusText;

  private NavigationDrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PresenceProfileControl uiMainDrawerAvatar,
      @NonNull TextView uiMainDrawerOwnerCompany, @NonNull TextView uiMainDrawerOwnerName,
      @NonNull TextView uiMainDrawerOwnerPhone,
      @NonNull PresenceNoteEditor uiMainDrawerStatusText) {
    this.rootView = rootView;
    this.uiMainDrawerAvatar = uiMainDrawerAvatar;
    this.uiMainDrawerOwnerCompany = uiMainDrawerOwnerCompany;
    this.uiMainDrawerOwnerName = uiMainDrawerOwnerName;
    this.uiMainDrawerOwnerPhone = uiMainDrawerOwnerPhone;
    this.uiMainDrawerStatusText = uiMainDrawerStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it pointing at the failing view.
    // For example, if the phone view is absent, the first three lookups succeed and id holds
    // ui_main_drawer_owner_phone when control leaves the block, so the status text is never looked
    // up.
    missingId: {
      id = R.id.ui_main_drawer_avatar;
      PresenceProfileControl uiMainDrawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerAvatar == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_owner_company;
      TextView uiMainDrawerOwnerCompany = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerOwnerCompany == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_owner_name;
      TextView uiMainDrawerOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerOwnerName == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_owner_phone;
      TextView uiMainDrawerOwnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerOwnerPhone == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_status_text;
      PresenceNoteEditor uiMainDrawerStatusText = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerStatusText == null) {
        break missingId;
      }

      return new NavigationDrawerHeaderBinding((LinearLayout) rootView, uiMainDrawerAvatar,
          uiMainDrawerOwnerCompany, uiMainDrawerOwnerName, uiMainDrawerOwnerPhone,
          uiMainDrawerStatusText);
    }
    // getResourceName yields the full name in package:type/entry form, so the example above
    // produces a message ending in id/ui_main_drawer_owner_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
