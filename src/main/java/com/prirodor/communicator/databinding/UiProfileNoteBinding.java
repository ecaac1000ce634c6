/*
 * Holds the CardView root of the ui_profile_note layout together with the one TextView inside it.
 * Both inflate overloads end in bind, which fails with a NullPointerException naming the id if
 * that TextView cannot be found.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiProfileNoteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView uiProfileNoteText;

  private UiProfileNoteBinding(@NonNull CardView rootView, @NonNull TextView uiProfileNoteText) {
    this.rootView = rootView;
    this.uiProfileNoteText = uiProfileNoteText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.ui_profile_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileNoteBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always leaves id at ui_profile_note_text, so that is the
    // only name the error can report.
    missingId: {
      id = R.id.ui_profile_note_text;
      TextView uiProfileNoteText = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNoteText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new UiProfileNoteBinding((CardView) rootView, uiProfileNoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
