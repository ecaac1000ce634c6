/*
 * Gives typed access to the views of the R.layout.ui_chat_history_historyentrycontrol layout. Its
 * root is a RelativeLayout holding badge, date, last-message and name TextViews, a pin ImageView,
 * a LinearLayout and a PresenceProfileControl. Both inflate overloads end in bind, which looks up
 * each child by id and builds the binding only when all seven are found; otherwise it throws,
 * naming the first absent id. The constructor is private and bind is its only caller, so every
 * public field is non-null once an instance exists.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.PresenceProfileControl;

public final class UiChatHistoryHistoryentrycontrolBinding implements ViewBinding {
  /**
   * The layout root is kept private and handed out through getRoot with its concrete
   * RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uiChatHistoryHistoryentrycontrolBadge;

  @NonNull
  public final TextView uiChatHistoryHistoryentrycontrolDate;

  @NonNull
  public final TextView uiChatHistoryHistoryentrycontrolLastMessage;

  @NonNull
  public final LinearLayout uiChatHistoryHistoryentrycontrolMainInfoLayout;

  @NonNull
  public final TextView uiChatHistoryHistoryentrycontrolName;

  @NonNull
  public final ImageView uiChatHistoryHistoryentrycontrolPin;

  @NonNull
  public final PresenceProfileControl uiChatHistoryHistoryentrycontrolPresenceprofilecontrol;

  /**
   * Reached only from bind after every lookup has succeeded, so it stores the references without
   * checking them again.
   */
  private UiChatHistoryHistoryentrycontrolBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiChatHistoryHistoryentrycontrolBadge,
      @NonNull TextView uiChatHistoryHistoryentrycontrolDate,
      @NonNull TextView uiChatHistoryHistoryentrycontrolLastMessage,
      @NonNull LinearLayout uiChatHistoryHistoryentrycontrolMainInfoLayout,
      @NonNull TextView uiChatHistoryHistoryentrycontrolName,
      @NonNull ImageView uiChatHistoryHistoryentrycontrolPin,
      @NonNull PresenceProfileControl uiChatHistoryHistoryentrycontrolPresenceprofilecontrol) {
    this.rootView = rootView;
    this.uiChatHistoryHistoryentrycontrolBadge = uiChatHistoryHistoryentrycontrolBadge;
    this.uiChatHistoryHistoryentrycontrolDate = uiChatHistoryHistoryentrycontrolDate;
    this.uiChatHistoryHistoryentrycontrolLastMessage = uiChatHistoryHistoryentrycontrolLastMessage;
    this.uiChatHistoryHistoryentrycontrolMainInfoLayout = uiChatHistoryHistoryentrycontrolMainInfoLayout;
    this.uiChatHistoryHistoryentrycontrolName = uiChatHistoryHistoryentrycontrolName;
    this.uiChatHistoryHistoryentrycontrolPin = uiChatHistoryHistoryentrycontrolPin;
    this.uiChatHistoryHistoryentrycontrolPresenceprofilecontrol = uiChatHistoryHistoryentrycontrolPresenceprofilecontrol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created without layout
   * params taken from a parent.
   */
  @NonNull
  public static UiChatHistoryHistoryentrycontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatHistoryHistoryentrycontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step; a null parent is allowed here.
    View root = inflater.inflate(R.layout.ui_chat_history_historyentrycontrol, parent, false);
    // Attaching by hand keeps the inflated layout root, not parent, as the view handed to bind;
    // with attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatHistoryHistoryentrycontrolBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the resource
    // id of the lookup that failed.
    int id;
    // Each lookup assigns id first and breaks out on null; the block ends in a return, so control
    // reaches the code after it only through a break.
    missingId: {
      id = R.id.ui_chat_history_historyentrycontrol_badge;
      TextView uiChatHistoryHistoryentrycontrolBadge = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolBadge == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_date;
      TextView uiChatHistoryHistoryentrycontrolDate = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolDate == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_lastMessage;
      TextView uiChatHistoryHistoryentrycontrolLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolLastMessage == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_main_info_layout;
      LinearLayout uiChatHistoryHistoryentrycontrolMainInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolMainInfoLayout == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_name;
      TextView uiChatHistoryHistoryentrycontrolName = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolName == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_pin;
      ImageView uiChatHistoryHistoryentrycontrolPin = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolPin == null) {
        break missingId;
      }

      id = R.id.ui_chat_history_historyentrycontrol_presenceprofilecontrol;
      PresenceProfileControl uiChatHistoryHistoryentrycontrolPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (uiChatHistoryHistoryentrycontrolPresenceprofilecontrol == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type ends in
      // ClassCastException rather than the missing-view error.
      return new UiChatHistoryHistoryentrycontrolBinding((RelativeLayout) rootView,
          uiChatHistoryHistoryentrycontrolBadge, uiChatHistoryHistoryentrycontrolDate,
          uiChatHistoryHistoryentrycontrolLastMessage,
          uiChatHistoryHistoryentrycontrolMainInfoLayout, uiChatHistoryHistoryentrycontrolName,
          uiChatHistoryHistoryentrycontrolPin, uiChatHistoryHistoryentrycontrolPresenceprofilecontrol);
    }
    // Reached only after a break. If the date view is absent, the badge lookup has already passed
    // and id still equals R.id.ui_chat_history_historyentrycontrol_date, which getResourceName
    // turns into its full resource name for the message. Lookups after the first failure never
    // run, so only one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
