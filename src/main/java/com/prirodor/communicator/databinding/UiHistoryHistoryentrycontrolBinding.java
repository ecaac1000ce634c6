/*
 * Binds the history entry row layout to its ten views: the name, date, time, type, extra-info
 * text, aggregation count, second-line separator, the info container, the action icon with badge,
 * and the presence control. inflate creates the row from the layout resource and passes the root
 * to bind. bind looks each view up below the root in a fixed order and throws on the first one
 * missing. On success, the binding holds all ten references in final fields, and callers fill them
 * in directly.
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
import com.prirodor.communicator.ui.utils.IconWithBadge;

public final class UiHistoryHistoryentrycontrolBinding implements ViewBinding {
  /**
   * The row's root view; bind casts the given view to LinearLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiHistoryHistoryEntryControlExtraInfoText;

  /**
   * The field name follows the resource ID ui_history_historyentryconrol_date exactly, so renaming
   * either one means changing the lookup in bind as well.
   */
  @NonNull
  public final TextView uiHistoryHistoryentryconrolDate;

  @NonNull
  public final IconWithBadge uiHistoryHistoryentrycontrolAction;

  @NonNull
  public final TextView uiHistoryHistoryentrycontrolAggregationCount;

  /**
   * The LinearLayout inside the row whose ID is ui_history_historyentrycontrol_info; it is a
   * different object from rootView.
   */
  @NonNull
  public final LinearLayout uiHistoryHistoryentrycontrolInfo;

  @NonNull
  public final TextView uiHistoryHistoryentrycontrolName;

  @NonNull
  public final PresenceProfileControl uiHistoryHistoryentrycontrolPresenceprofilecontrol;

  @NonNull
  public final TextView uiHistoryHistoryentrycontrolSecondLineSeparator;

  @NonNull
  public final TextView uiHistoryHistoryentrycontrolTime;

  @NonNull
  public final TextView uiHistoryHistoryentrycontrolType;

  /**
   * Private, and called only from bind once every lookup has returned a view, so none of the ten
   * fields can be null.
   */
  private UiHistoryHistoryentrycontrolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiHistoryHistoryEntryControlExtraInfoText,
      @NonNull TextView uiHistoryHistoryentryconrolDate,
      @NonNull IconWithBadge uiHistoryHistoryentrycontrolAction,
      @NonNull TextView uiHistoryHistoryentrycontrolAggregationCount,
      @NonNull LinearLayout uiHistoryHistoryentrycontrolInfo,
      @NonNull TextView uiHistoryHistoryentrycontrolName,
      @NonNull PresenceProfileControl uiHistoryHistoryentrycontrolPresenceprofilecontrol,
      @NonNull TextView uiHistoryHistoryentrycontrolSecondLineSeparator,
      @NonNull TextView uiHistoryHistoryentrycontrolTime,
      @NonNull TextView uiHistoryHistoryentrycontrolType) {
    this.rootView = rootView;
    this.uiHistoryHistoryEntryControlExtraInfoText = uiHistoryHistoryEntryControlExtraInfoText;
    this.uiHistoryHistoryentryconrolDate = uiHistoryHistoryentryconrolDate;
    this.uiHistoryHistoryentrycontrolAction = uiHistoryHistoryentrycontrolAction;
    this.uiHistoryHistoryentrycontrolAggregationCount = uiHistoryHistoryentrycontrolAggregationCount;
    this.uiHistoryHistoryentrycontrolInfo = uiHistoryHistoryentrycontrolInfo;
    this.uiHistoryHistoryentrycontrolName = uiHistoryHistoryentrycontrolName;
    this.uiHistoryHistoryentrycontrolPresenceprofilecontrol = uiHistoryHistoryentrycontrolPresenceprofilecontrol;
    this.uiHistoryHistoryentrycontrolSecondLineSeparator = uiHistoryHistoryentrycontrolSecondLineSeparator;
    this.uiHistoryHistoryentrycontrolTime = uiHistoryHistoryentrycontrolTime;
    this.uiHistoryHistoryentrycontrolType = uiHistoryHistoryentrycontrolType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHistoryHistoryentrycontrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHistoryHistoryentrycontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here. When attachToParent is true, the root is added by
    // addView below, which needs a non-null parent; otherwise the parent only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.ui_history_historyentrycontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHistoryHistoryentrycontrolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: extra info, date, action, aggregation count, info, name, presence
    // control, separator, time, type. The first null breaks out of the block with id naming that
    // view, and the views after it are never searched.
    missingId: {
      id = R.id.ui_history_history_entry_control_extra_info_text;
      // findChildViewById searches only the views below the root, and the result is typed by the
      // variable it is assigned to, so a view with the right ID but a wrong class fails with
      // ClassCastException rather than the missing-view error.
      TextView uiHistoryHistoryEntryControlExtraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryEntryControlExtraInfoText == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentryconrol_date;
      TextView uiHistoryHistoryentryconrolDate = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentryconrolDate == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_action;
      IconWithBadge uiHistoryHistoryentrycontrolAction = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolAction == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_aggregation_count;
      TextView uiHistoryHistoryentrycontrolAggregationCount = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolAggregationCount == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_info;
      LinearLayout uiHistoryHistoryentrycontrolInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolInfo == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_name;
      TextView uiHistoryHistoryentrycontrolName = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolName == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_presenceprofilecontrol;
      PresenceProfileControl uiHistoryHistoryentrycontrolPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolPresenceprofilecontrol == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_second_line_separator;
      TextView uiHistoryHistoryentrycontrolSecondLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolSecondLineSeparator == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_time;
      TextView uiHistoryHistoryentrycontrolTime = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolTime == null) {
        break missingId;
      }

      id = R.id.ui_history_historyentrycontrol_type;
      TextView uiHistoryHistoryentrycontrolType = ViewBindings.findChildViewById(rootView, id);
      if (uiHistoryHistoryentrycontrolType == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; the root cast here is the last point at
      // which binding can fail.
      return new UiHistoryHistoryentrycontrolBinding((LinearLayout) rootView,
          uiHistoryHistoryEntryControlExtraInfoText, uiHistoryHistoryentryconrolDate,
          uiHistoryHistoryentrycontrolAction, uiHistoryHistoryentrycontrolAggregationCount,
          uiHistoryHistoryentrycontrolInfo, uiHistoryHistoryentrycontrolName,
          uiHistoryHistoryentrycontrolPresenceprofilecontrol,
          uiHistoryHistoryentrycontrolSecondLineSeparator, uiHistoryHistoryentrycontrolTime,
          uiHistoryHistoryentrycontrolType);
    }
    // Example: if the time and type texts are both absent, the break happens at the time lookup,
    // so the message carries the full name of R.id.ui_history_historyentrycontrol_time and the
    // type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
