/*
 * Wraps one inflated pickup-item row, a LinearLayout holding caller, called and calling text views
 * plus two PresenceProfileControl views, and exposes each as a final field. Both inflate overloads
 * end in bind, which looks up every required child under the root and builds the object only when
 * all five are present, otherwise throwing with the missing id's resource name. The constructor is
 * private, so every binding comes from bind and all its fields are non-null.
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

public final class UiAddressbookPickupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiAddressbookPickupItemCalled;

  @NonNull
  public final PresenceProfileControl uiAddressbookPickupItemCalledProfile;

  @NonNull
  public final TextView uiAddressbookPickupItemCaller;

  @NonNull
  public final PresenceProfileControl uiAddressbookPickupItemCallerProfile;

  @NonNull
  public final TextView uiAddressbookPickupItemCalling;

  private UiAddressbookPickupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiAddressbookPickupItemCalled,
      @NonNull PresenceProfileControl uiAddressbookPickupItemCalledProfile,
      @NonNull TextView uiAddressbookPickupItemCaller,
      @NonNull PresenceProfileControl uiAddressbookPickupItemCallerProfile,
      @NonNull TextView uiAddressbookPickupItemCalling) {
    this.rootView = rootView;
    this.uiAddressbookPickupItemCalled = uiAddressbookPickupItemCalled;
    this.uiAddressbookPickupItemCalledProfile = uiAddressbookPickupItemCalledProfile;
    this.uiAddressbookPickupItemCaller = uiAddressbookPickupItemCaller;
    this.uiAddressbookPickupItemCallerProfile = uiAddressbookPickupItemCallerProfile;
    this.uiAddressbookPickupItemCalling = uiAddressbookPickupItemCalling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressbookPickupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without parent layout params and left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddressbookPickupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach; parent only supplies layout params. Attachment happens
    // on the next lines, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_addressbook_pickup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddressbookPickupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every break skips the return and lands on the error path with id still set to the failed
    // lookup; if both the called and caller views are absent, only
    // ui_addressbook_pickup_item_called is reported.
    missingId: {
      id = R.id.ui_addressbook_pickup_item_called;
      TextView uiAddressbookPickupItemCalled = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookPickupItemCalled == null) {
        break missingId;
      }

      id = R.id.ui_addressbook_pickup_item_called_profile;
      PresenceProfileControl uiAddressbookPickupItemCalledProfile = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookPickupItemCalledProfile == null) {
        break missingId;
      }

      id = R.id.ui_addressbook_pickup_item_caller;
      TextView uiAddressbookPickupItemCaller = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookPickupItemCaller == null) {
        break missingId;
      }

      id = R.id.ui_addressbook_pickup_item_caller_profile;
      PresenceProfileControl uiAddressbookPickupItemCallerProfile = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookPickupItemCallerProfile == null) {
        break missingId;
      }

      id = R.id.ui_addressbook_pickup_item_calling;
      TextView uiAddressbookPickupItemCalling = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookPickupItemCalling == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new UiAddressbookPickupItemBinding((LinearLayout) rootView,
          uiAddressbookPickupItemCalled, uiAddressbookPickupItemCalledProfile,
          uiAddressbookPickupItemCaller, uiAddressbookPickupItemCallerProfile,
          uiAddressbookPickupItemCalling);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
