/*
 * Binds the contact row layout to typed view references. The inflate methods build the view tree
 * from the layout resource and pass it to bind. bind looks up the info layout, the name text, the
 * number text and the presence control below the root, and fails if any one is absent. A
 * successful binding keeps the root and those four views in final fields, so callers read them
 * directly without repeating the lookups.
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

public final class UiCommonContactBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the view it is given to that type, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiCommonContactInfoLayout;

  @NonNull
  public final TextView uiCommonContactName;

  @NonNull
  public final TextView uiCommonContactNumber;

  @NonNull
  public final PresenceProfileControl uiCommonContactPresenceprofilecontrol;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every view is present.
   */
  private UiCommonContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiCommonContactInfoLayout, @NonNull TextView uiCommonContactName,
      @NonNull TextView uiCommonContactNumber,
      @NonNull PresenceProfileControl uiCommonContactPresenceprofilecontrol) {
    this.rootView = rootView;
    this.uiCommonContactInfoLayout = uiCommonContactInfoLayout;
    this.uiCommonContactName = uiCommonContactName;
    this.uiCommonContactNumber = uiCommonContactNumber;
    this.uiCommonContactPresenceprofilecontrol = uiCommonContactPresenceprofilecontrol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not resolve the root's layout parameters against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type; attaching is
    // always left false here and done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_common_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonContactBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the end of this labeled block. id still holds the last ID
    // tried, so the error names the first missing view, and later lookups are skipped.
    missingId: {
      id = R.id.ui_common_contact_info_layout;
      LinearLayout uiCommonContactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonContactInfoLayout == null) {
        break missingId;
      }

      id = R.id.ui_common_contact_name;
      TextView uiCommonContactName = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonContactName == null) {
        break missingId;
      }

      id = R.id.ui_common_contact_number;
      TextView uiCommonContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonContactNumber == null) {
        break missingId;
      }

      id = R.id.ui_common_contact_presenceprofilecontrol;
      PresenceProfileControl uiCommonContactPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonContactPresenceprofilecontrol == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; if the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new UiCommonContactBinding((LinearLayout) rootView, uiCommonContactInfoLayout,
          uiCommonContactName, uiCommonContactNumber, uiCommonContactPresenceprofilecontrol);
    }
    // Example: if the name text is absent, the break happens with id set to
    // R.id.ui_common_contact_name, and the message ends with that ID's full resource name as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
