/*
 * Wraps the switch_with_description layout, a LinearLayout root holding two TextViews and a
 * Switch. inflate produces the root and passes it to bind. bind finds the three views by ID and
 * returns a binding holding them, or throws NullPointerException naming the first ID not found.
 * The fields are final and are assigned only in the private constructor that bind calls.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class SwitchWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switchWithDescriptionDescription;

  @NonNull
  public final Switch switchWithDescriptionSwitch;

  @NonNull
  public final TextView switchWithDescriptionTitle;

  /**
   * Called only from bind with non-null lookup results, so each field refers to a view beneath the
   * root.
   */
  private SwitchWithDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchWithDescriptionDescription, @NonNull Switch switchWithDescriptionSwitch,
      @NonNull TextView switchWithDescriptionTitle) {
    this.rootView = rootView;
    this.switchWithDescriptionDescription = switchWithDescriptionDescription;
    this.switchWithDescriptionSwitch = switchWithDescriptionSwitch;
    this.switchWithDescriptionTitle = switchWithDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the new root is added to parent through addView after inflation. It
   * is inflated against parent first, so it carries layout parameters suited to that container.
   */
  @NonNull
  public static SwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run description, then switch, then title. If both the switch and the title are
    // missing, the message names switch_with_description_switch, because the break happens there.
    missingId: {
      id = R.id.switch_with_description_description;
      TextView switchWithDescriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (switchWithDescriptionDescription == null) {
        break missingId;
      }

      id = R.id.switch_with_description_switch;
      // The assignment casts to android.widget.Switch, so a different widget class under this ID
      // throws ClassCastException.
      Switch switchWithDescriptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchWithDescriptionSwitch == null) {
        break missingId;
      }

      id = R.id.switch_with_description_title;
      TextView switchWithDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchWithDescriptionTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after all three lookups succeed.
      return new SwitchWithDescriptionBinding((LinearLayout) rootView,
          switchWithDescriptionDescription, switchWithDescriptionSwitch,
          switchWithDescriptionTitle);
    }
    // id holds the ID of the lookup that returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
