/*
 * Binds the ui_addressbook_item layout, a LinearLayout root holding an ImageView and a
 * ContactControl. inflate builds the tree and passes the root to bind. bind finds both views by
 * ID, the ImageView first, and returns them in a new binding, or throws NullPointerException
 * naming the first missing ID.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.ContactControl;

public final class UiAddressbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uiAddressbookItemCall;

  @NonNull
  public final ContactControl uiAddressbookItemContactControl;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private UiAddressbookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uiAddressbookItemCall,
      @NonNull ContactControl uiAddressbookItemContactControl) {
    this.rootView = rootView;
    this.uiAddressbookItemCall = uiAddressbookItemCall;
    this.uiAddressbookItemContactControl = uiAddressbookItemContactControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout parameters but attached only through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UiAddressbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_addressbook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddressbookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_addressbook_item_call;
      ImageView uiAddressbookItemCall = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookItemCall == null) {
        break missingId;
      }

      id = R.id.ui_addressbook_item_contact_control;
      // The found view is cast to ContactControl at this assignment, so a different view type
      // under this ID throws ClassCastException.
      ContactControl uiAddressbookItemContactControl = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookItemContactControl == null) {
        break missingId;
      }

      // Runs only after both lookups return views; the root is cast to LinearLayout here.
      return new UiAddressbookItemBinding((LinearLayout) rootView, uiAddressbookItemCall,
          uiAddressbookItemContactControl);
    }
    // id still holds whichever of the two IDs failed, because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
