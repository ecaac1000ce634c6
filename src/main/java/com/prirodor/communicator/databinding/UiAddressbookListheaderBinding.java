/*
 * Binds the ui_addressbook_listheader layout, a LinearLayout root with one TextView found by ID.
 * inflate creates the tree, and bind checks for that view before wrapping it together with the
 * root.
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

public final class UiAddressbookListheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiAddressbookListheaderTitle;

  private UiAddressbookListheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiAddressbookListheaderTitle) {
    this.rootView = rootView;
    this.uiAddressbookListheaderTitle = uiAddressbookListheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressbookListheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout root is what bind receives. A true attachToParent
   * then adds that root to parent, which must not be null.
   */
  @NonNull
  public static UiAddressbookListheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_addressbook_listheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddressbookListheaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns the binding or breaks with id set to
    // ui_addressbook_listheader_title, so that is the only ID the error can name.
    missingId: {
      id = R.id.ui_addressbook_listheader_title;
      TextView uiAddressbookListheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAddressbookListheaderTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the title lookup
      // succeeded.
      return new UiAddressbookListheaderBinding((LinearLayout) rootView,
          uiAddressbookListheaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
