/*
 * Binds the settings screen layout, a LinearLayout with a content frame and a toolbar. inflate
 * loads the layout and passes it to bind, which requires both views and reports the first missing
 * one by resource name.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingsActivityContent;

  @NonNull
  public final Toolbar settingsActivityToolbar;

  /**
   * Only reached from bind once both views are found, which upholds the non-null annotations.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsActivityContent, @NonNull Toolbar settingsActivityToolbar) {
    this.rootView = rootView;
    this.settingsActivityContent = settingsActivityContent;
    this.settingsActivityToolbar = settingsActivityToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the root is added to parent only below and only when
    // requested.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content frame is checked first, so its absence is reported even if the toolbar is
      // missing too.
      id = R.id.settings_activity_content;
      FrameLayout settingsActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityContent == null) {
        break missingId;
      }

      id = R.id.settings_activity_toolbar;
      Toolbar settingsActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsActivityContent,
          settingsActivityToolbar);
    }
    // id is left at the lookup that failed, and its name goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
