/*
 * Binds the ui_incall_activity layout to typed references for twenty-two of its views, plus its
 * LinearLayout root. Callers either inflate the layout with one of the two inflate methods or pass
 * an already inflated view to bind. Both routes end in bind, which looks up each view by ID and
 * stops at the first one that is absent. If every lookup succeeds, bind passes all the views to
 * the private constructor. The binding holds only final references, so it reflects the view tree
 * as it was at bind time and never queries it again.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.incall.CallControlPushButton;
import com.prirodor.communicator.ui.incall.CallControlToggleButton;
import com.prirodor.communicator.ui.utils.IconWithBadge;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UiIncallActivityBinding implements ViewBinding {
  /**
   * This field is private, so outside code reaches the root only through getRoot. Its type matches
   * the cast in bind, which throws ClassCastException if the layout's top element is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind calls the constructor only
   * after every lookup has returned a view. Callers therefore need no null checks.
   */
  @NonNull
  public final ViewSwitcher callDetailsSwitcher;

  @NonNull
  public final FrameLayout incallActivityRightPane;

  @NonNull
  public final IconWithBadge uiIncallActivityOpenChatButton;

  @NonNull
  public final ImageButton uiIncallActivityOpenLeftPaneButton;

  @NonNull
  public final LinearLayout uiIncallBottomControlButtonsLayout;

  @NonNull
  public final CallControlPushButton uiIncallBottomFinish;

  @NonNull
  public final CallControlPushButton uiIncallBottomMore;

  @NonNull
  public final CallControlToggleButton uiIncallBottomMute;

  @NonNull
  public final CallControlToggleButton uiIncallBottomVideo;

  @NonNull
  public final RecyclerView uiIncallBottomVideoList;

  @NonNull
  public final GridLayout uiIncallControlButtonsLayout;

  @NonNull
  public final FrameLayout uiIncallControlLayout;

  @NonNull
  public final FrameLayout uiIncallControlPadding;

  @NonNull
  public final FloatingActionButton uiIncallFinish;

  @NonNull
  public final Space uiIncallFinishSpace;

  @NonNull
  public final ViewSwitcher uiIncallInactiveCallSwitcher;

  @NonNull
  public final LinearLayout uiIncallMainLayout;

  /**
   * Despite its name, uiIncallRoot is a CoordinatorLayout found by ID below the root, not the root
   * itself. The outer LinearLayout is held separately in rootView.
   */
  @NonNull
  public final CoordinatorLayout uiIncallRoot;

  @NonNull
  public final LinearLayout uiIncallTopSwitchers;

  @NonNull
  public final RecyclerView uiIncallVideoGrid;

  @NonNull
  public final FrameLayout uiIncallVideoGridLayout;

  @NonNull
  public final ViewSwitcher uiIncallVideocallSwitcher;

  /**
   * Only bind calls this constructor, passing arguments in the same order as the fields. Several
   * parameters share a type: there are four FrameLayouts and three ViewSwitchers. Swapping two of
   * them would still compile but would wire the wrong views to the fields.
   */
  private UiIncallActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSwitcher callDetailsSwitcher, @NonNull FrameLayout incallActivityRightPane,
      @NonNull IconWithBadge uiIncallActivityOpenChatButton,
      @NonNull ImageButton uiIncallActivityOpenLeftPaneButton,
      @NonNull LinearLayout uiIncallBottomControlButtonsLayout,
      @NonNull CallControlPushButton uiIncallBottomFinish,
      @NonNull CallControlPushButton uiIncallBottomMore,
      @NonNull CallControlToggleButton uiIncallBottomMute,
      @NonNull CallControlToggleButton uiIncallBottomVideo,
      @NonNull RecyclerView uiIncallBottomVideoList,
      @NonNull GridLayout uiIncallControlButtonsLayout,
      @NonNull FrameLayout uiIncallControlLayout, @NonNull FrameLayout uiIncallControlPadding,
      @NonNull FloatingActionButton uiIncallFinish, @NonNull Space uiIncallFinishSpace,
      @NonNull ViewSwitcher uiIncallInactiveCallSwitcher,
      @NonNull LinearLayout uiIncallMainLayout, @NonNull CoordinatorLayout uiIncallRoot,
      @NonNull LinearLayout uiIncallTopSwitchers, @NonNull RecyclerView uiIncallVideoGrid,
      @NonNull FrameLayout uiIncallVideoGridLayout,
      @NonNull ViewSwitcher uiIncallVideocallSwitcher) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, not from
    // this constructor.
    this.rootView = rootView;
    this.callDetailsSwitcher = callDetailsSwitcher;
    this.incallActivityRightPane = incallActivityRightPane;
    this.uiIncallActivityOpenChatButton = uiIncallActivityOpenChatButton;
    this.uiIncallActivityOpenLeftPaneButton = uiIncallActivityOpenLeftPaneButton;
    this.uiIncallBottomControlButtonsLayout = uiIncallBottomControlButtonsLayout;
    this.uiIncallBottomFinish = uiIncallBottomFinish;
    this.uiIncallBottomMore = uiIncallBottomMore;
    this.uiIncallBottomMute = uiIncallBottomMute;
    this.uiIncallBottomVideo = uiIncallBottomVideo;
    this.uiIncallBottomVideoList = uiIncallBottomVideoList;
    this.uiIncallControlButtonsLayout = uiIncallControlButtonsLayout;
    this.uiIncallControlLayout = uiIncallControlLayout;
    this.uiIncallControlPadding = uiIncallControlPadding;
    this.uiIncallFinish = uiIncallFinish;
    this.uiIncallFinishSpace = uiIncallFinishSpace;
    this.uiIncallInactiveCallSwitcher = uiIncallInactiveCallSwitcher;
    this.uiIncallMainLayout = uiIncallMainLayout;
    this.uiIncallRoot = uiIncallRoot;
    this.uiIncallTopSwitchers = uiIncallTopSwitchers;
    this.uiIncallVideoGrid = uiIncallVideoGrid;
    this.uiIncallVideoGridLayout = uiIncallVideoGridLayout;
    this.uiIncallVideocallSwitcher = uiIncallVideocallSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was inflated or passed to bind, typed as LinearLayout.
    return rootView;
  }

  /**
   * Inflates without a parent. Layout parameters declared on the XML root are therefore not
   * resolved against any container, and the view is left unattached.
   */
  @NonNull
  public static UiIncallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIncallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attachment is always false here. This gives the
    // root layout parameters suited to that parent while this method decides for itself whether to
    // attach. parent must be non-null whenever attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ui_incall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call. A missing child view therefore throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static UiIncallActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // The labelled block gives one exit for every failed lookup. Any null result breaks out to the
    // error code below, while full success returns from inside the block.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // order is reported. ViewBindings.findChildViewById searches the descendants of rootView,
      // not rootView itself.
      id = R.id.call_details_switcher;
      ViewSwitcher callDetailsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (callDetailsSwitcher == null) {
        break missingId;
      }

      id = R.id.incall_activity_right_pane;
      FrameLayout incallActivityRightPane = ViewBindings.findChildViewById(rootView, id);
      if (incallActivityRightPane == null) {
        break missingId;
      }

      id = R.id.ui_incall_activity_open_chat_button;
      IconWithBadge uiIncallActivityOpenChatButton = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallActivityOpenChatButton == null) {
        break missingId;
      }

      id = R.id.ui_incall_activity_open_left_pane_button;
      ImageButton uiIncallActivityOpenLeftPaneButton = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallActivityOpenLeftPaneButton == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_control_buttons_layout;
      LinearLayout uiIncallBottomControlButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomControlButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_finish;
      CallControlPushButton uiIncallBottomFinish = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomFinish == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_more;
      CallControlPushButton uiIncallBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomMore == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_mute;
      CallControlToggleButton uiIncallBottomMute = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomMute == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_video;
      CallControlToggleButton uiIncallBottomVideo = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomVideo == null) {
        break missingId;
      }

      id = R.id.ui_incall_bottom_video_list;
      RecyclerView uiIncallBottomVideoList = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallBottomVideoList == null) {
        break missingId;
      }

      id = R.id.ui_incall_control_buttons_layout;
      GridLayout uiIncallControlButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallControlButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ui_incall_control_layout;
      FrameLayout uiIncallControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallControlLayout == null) {
        break missingId;
      }

      id = R.id.ui_incall_control_padding;
      FrameLayout uiIncallControlPadding = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallControlPadding == null) {
        break missingId;
      }

      id = R.id.ui_incall_finish;
      FloatingActionButton uiIncallFinish = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallFinish == null) {
        break missingId;
      }

      id = R.id.ui_incall_finish_space;
      Space uiIncallFinishSpace = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallFinishSpace == null) {
        break missingId;
      }

      id = R.id.ui_incall_inactive_call_switcher;
      ViewSwitcher uiIncallInactiveCallSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallInactiveCallSwitcher == null) {
        break missingId;
      }

      id = R.id.ui_incall_main_layout;
      LinearLayout uiIncallMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallMainLayout == null) {
        break missingId;
      }

      id = R.id.ui_incall_root;
      CoordinatorLayout uiIncallRoot = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallRoot == null) {
        break missingId;
      }

      id = R.id.ui_incall_top_switchers;
      LinearLayout uiIncallTopSwitchers = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallTopSwitchers == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_grid;
      RecyclerView uiIncallVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoGrid == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_grid_layout;
      FrameLayout uiIncallVideoGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoGridLayout == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor call below only if it succeeds.
      id = R.id.ui_incall_videocall_switcher;
      ViewSwitcher uiIncallVideocallSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideocallSwitcher == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. A root of any other type
      // fails here with ClassCastException, even though every child was found.
      return new UiIncallActivityBinding((LinearLayout) rootView, callDetailsSwitcher,
          incallActivityRightPane, uiIncallActivityOpenChatButton,
          uiIncallActivityOpenLeftPaneButton, uiIncallBottomControlButtonsLayout,
          uiIncallBottomFinish, uiIncallBottomMore, uiIncallBottomMute, uiIncallBottomVideo,
          uiIncallBottomVideoList, uiIncallControlButtonsLayout, uiIncallControlLayout,
          uiIncallControlPadding, uiIncallFinish, uiIncallFinishSpace,
          uiIncallInactiveCallSwitcher, uiIncallMainLayout, uiIncallRoot, uiIncallTopSwitchers,
          uiIncallVideoGrid, uiIncallVideoGridLayout, uiIncallVideocallSwitcher);
    }
    // Gives the full resource name, e.g. "com.prirodor.communicator:id/ui_incall_finish", so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception type is NullPointerException, so a caller that
    // wants to catch a missing-view failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
