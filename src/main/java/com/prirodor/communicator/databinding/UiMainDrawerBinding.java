/*
 * Binds the navigation drawer's inflated view tree to typed final fields: a ScrollView root
 * holding two spinners, their title text views, several LinearLayout entries and one more text
 * view. The inflate overloads inflate the layout and hand the root to bind. bind looks up ten
 * required children in a fixed order and builds the binding through the private constructor only
 * when every lookup succeeds.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.UserActionAwareSpinner;

/**
 * A view binding for the `ui_main_drawer` layout.
 */
@SuppressWarnings("all")
public final class UiMainDrawerBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind stores the same object in navigationDrawerScrollView,
   * so both fields name one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView navigationDrawerPresenceSelectorTitle;

  /**
   * Typed as the app's own spinner subclass, so the child with this ID must be that class and not
   * a plain Spinner, or assigning the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final UserActionAwareSpinner navigationDrawerPresenceSpinner;

  @NonNull
  public final Spinner navigationDrawerProfileSelector;

  @NonNull
  public final TextView navigationDrawerProfileSelectorTitle;

  @NonNull
  public final ScrollView navigationDrawerScrollView;

  @NonNull
  public final LinearLayout uiMainDrawerCheckForUpdates;

  @NonNull
  public final LinearLayout uiMainDrawerLoginCc;

  @NonNull
  public final TextView uiMainDrawerLoginCcText;

  @NonNull
  public final LinearLayout uiMainDrawerLogout;

  @NonNull
  public final LinearLayout uiMainDrawerSendReport;

  @NonNull
  public final LinearLayout uiMainDrawerSettings;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * present.
   */
  private UiMainDrawerBinding(@NonNull ScrollView rootView,
      @NonNull TextView navigationDrawerPresenceSelectorTitle,
      @NonNull UserActionAwareSpinner navigationDrawerPresenceSpinner,
      @NonNull Spinner navigationDrawerProfileSelector,
      @NonNull TextView navigationDrawerProfileSelectorTitle,
      @NonNull ScrollView navigationDrawerScrollView,
      @NonNull LinearLayout uiMainDrawerCheckForUpdates, @NonNull LinearLayout uiMainDrawerLoginCc,
      @NonNull TextView uiMainDrawerLoginCcText, @NonNull LinearLayout uiMainDrawerLogout,
      @NonNull LinearLayout uiMainDrawerSendReport, @NonNull LinearLayout uiMainDrawerSettings) {
    this.rootView = rootView;
    this.navigationDrawerPresenceSelectorTitle = navigationDrawerPresenceSelectorTitle;
    this.navigationDrawerPresenceSpinner = navigationDrawerPresenceSpinner;
    this.navigationDrawerProfileSelector = navigationDrawerProfileSelector;
    this.navigationDrawerProfileSelectorTitle = navigationDrawerProfileSelectorTitle;
    this.navigationDrawerScrollView = navigationDrawerScrollView;
    this.uiMainDrawerCheckForUpdates = uiMainDrawerCheckForUpdates;
    this.uiMainDrawerLoginCc = uiMainDrawerLoginCc;
    this.uiMainDrawerLoginCcText = uiMainDrawerLoginCcText;
    this.uiMainDrawerLogout = uiMainDrawerLogout;
    this.uiMainDrawerSendReport = uiMainDrawerSendReport;
    this.uiMainDrawerSettings = uiMainDrawerSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root typed as ScrollView, narrowing the View that the ViewBinding interface
    // declares.
    return rootView;
  }

  @NonNull
  public static UiMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the next step adds the root
    // itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ui_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMainDrawerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the first in this sequence is reported.
      id = R.id.navigation_drawer_presence_selector_title;
      TextView navigationDrawerPresenceSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceSelectorTitle == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_presence_spinner;
      UserActionAwareSpinner navigationDrawerPresenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerPresenceSpinner == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_profile_selector;
      Spinner navigationDrawerProfileSelector = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerProfileSelector == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_profile_selector_title;
      TextView navigationDrawerProfileSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerProfileSelectorTitle == null) {
        break missingId;
      }

      // No lookup here, because the scroll view is the root. This cast runs only after the four
      // lookups above, so a wrong-typed root with one of those views missing throws
      // NullPointerException, while a wrong-typed root that has them throws ClassCastException
      // here.
      ScrollView navigationDrawerScrollView = (ScrollView) rootView;

      id = R.id.ui_main_drawer_check_for_updates;
      LinearLayout uiMainDrawerCheckForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerCheckForUpdates == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_login_cc;
      LinearLayout uiMainDrawerLoginCc = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerLoginCc == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_login_cc_text;
      TextView uiMainDrawerLoginCcText = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerLoginCcText == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_logout;
      LinearLayout uiMainDrawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerLogout == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_send_report;
      LinearLayout uiMainDrawerSendReport = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerSendReport == null) {
        break missingId;
      }

      id = R.id.ui_main_drawer_settings;
      LinearLayout uiMainDrawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (uiMainDrawerSettings == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as
      // navigationDrawerScrollView.
      return new UiMainDrawerBinding((ScrollView) rootView, navigationDrawerPresenceSelectorTitle,
          navigationDrawerPresenceSpinner, navigationDrawerProfileSelector,
          navigationDrawerProfileSelectorTitle, navigationDrawerScrollView,
          uiMainDrawerCheckForUpdates, uiMainDrawerLoginCc, uiMainDrawerLoginCcText,
          uiMainDrawerLogout, uiMainDrawerSendReport, uiMainDrawerSettings);
    }
    // Names the view as package:type/entry, e.g.
    // com.prirodor.communicator:id/ui_main_drawer_logout. A missing view fails with
    // NullPointerException rather than yielding a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
