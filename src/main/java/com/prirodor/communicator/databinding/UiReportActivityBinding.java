/*
 * Holds the LinearLayout root of the ui_report_activity layout with its Toolbar, a TextView and an
 * EditText. Both inflate overloads end in bind, which looks up the three children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiReportActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView uiSendReportDefText;

  @NonNull
  public final EditText uiSendReportEdittext;

  private UiReportActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView uiSendReportDefText, @NonNull EditText uiSendReportEdittext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.uiSendReportDefText = uiSendReportDefText;
    this.uiSendReportEdittext = uiSendReportEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens below and, when requested, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ui_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiReportActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Any view under this root with the id R.id.toolbar is matched, and it must be an appcompat
      // Toolbar or the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ui_send_report_def_text;
      TextView uiSendReportDefText = ViewBindings.findChildViewById(rootView, id);
      if (uiSendReportDefText == null) {
        break missingId;
      }

      id = R.id.ui_send_report_edittext;
      EditText uiSendReportEdittext = ViewBindings.findChildViewById(rootView, id);
      if (uiSendReportEdittext == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new UiReportActivityBinding((LinearLayout) rootView, toolbar, uiSendReportDefText,
          uiSendReportEdittext);
    }
    // If only the EditText is missing, for example, the message ends in
    // id/ui_send_report_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
