/*
 * Holds typed references to the views of the ui_profile_details layout: a CardView root with three
 * TextViews and two LinearLayouts beneath it. Both inflate overloads end in bind, which can also
 * be called on a root inflated elsewhere. bind looks each child up by id in a fixed order and
 * throws on the first one absent, so any instance it returns has every field set.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView uiProfileAdditionalDetailsTitle;

  @NonNull
  public final TextView uiProfileDetailsCompany;

  @NonNull
  public final TextView uiProfileDetailsDepartment;

  @NonNull
  public final LinearLayout uiProfileDetailsEmails;

  @NonNull
  public final LinearLayout uiProfileDetailsWork;

  private UiProfileDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView uiProfileAdditionalDetailsTitle, @NonNull TextView uiProfileDetailsCompany,
      @NonNull TextView uiProfileDetailsDepartment, @NonNull LinearLayout uiProfileDetailsEmails,
      @NonNull LinearLayout uiProfileDetailsWork) {
    this.rootView = rootView;
    this.uiProfileAdditionalDetailsTitle = uiProfileAdditionalDetailsTitle;
    this.uiProfileDetailsCompany = uiProfileDetailsCompany;
    this.uiProfileDetailsDepartment = uiProfileDetailsDepartment;
    this.uiProfileDetailsEmails = uiProfileDetailsEmails;
    this.uiProfileDetailsWork = uiProfileDetailsWork;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params for
    // that parent, and attaching is done by hand below. With attachToParent true the parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ui_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, which skips the return and reaches the throw.
    missingId: {
      id = R.id.ui_profile_additional_details_title;
      TextView uiProfileAdditionalDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileAdditionalDetailsTitle == null) {
        break missingId;
      }

      id = R.id.ui_profile_details_company;
      TextView uiProfileDetailsCompany = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileDetailsCompany == null) {
        break missingId;
      }

      id = R.id.ui_profile_details_department;
      TextView uiProfileDetailsDepartment = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileDetailsDepartment == null) {
        break missingId;
      }

      id = R.id.ui_profile_details_emails;
      LinearLayout uiProfileDetailsEmails = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileDetailsEmails == null) {
        break missingId;
      }

      id = R.id.ui_profile_details_work;
      LinearLayout uiProfileDetailsWork = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileDetailsWork == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new UiProfileDetailsBinding((CardView) rootView, uiProfileAdditionalDetailsTitle,
          uiProfileDetailsCompany, uiProfileDetailsDepartment, uiProfileDetailsEmails,
          uiProfileDetailsWork);
    }
    // Converts the id to its full resource name. If the department view is absent, for example,
    // the message ends in id/ui_profile_details_department.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
