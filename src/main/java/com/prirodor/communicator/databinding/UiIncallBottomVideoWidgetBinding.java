/*
 * Binds the ui_incall_bottom_video_widget layout, whose root is a FrameLayout, to typed references
 * for nine of its views. Both inflate methods funnel into bind, which checks each ID in turn. bind
 * builds the binding only when all nine views are present; otherwise it throws with the resource
 * name of the first absent view. The fields are final, so the binding mirrors the tree as it was
 * at bind time.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.incall.SurfaceViewRenderer;
import com.prirodor.communicator.ui.utils.SquareImageView;

public final class UiIncallBottomVideoWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView uiIncallAvatar;

  @NonNull
  public final CardView uiIncallCardview;

  @NonNull
  public final ImageView uiIncallVideoMore;

  @NonNull
  public final ImageView uiIncallVideoMuted;

  @NonNull
  public final TextView uiIncallVideoName;

  @NonNull
  public final ImageView uiIncallVideoRaiseHand;

  @NonNull
  public final ImageView uiIncallVideoSpeakingIndicator;

  /**
   * bind finds this SurfaceViewRenderer by ID like any other view and does no further setup on it.
   */
  @NonNull
  public final SurfaceViewRenderer uiIncallVideoSurface;

  @NonNull
  public final LinearLayout uiIncallVideoTitle;

  /**
   * Called only from bind. ImageView appears four times among the parameters, so their order must
   * match the field list exactly or views would land in the wrong fields.
   */
  private UiIncallBottomVideoWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView uiIncallAvatar, @NonNull CardView uiIncallCardview,
      @NonNull ImageView uiIncallVideoMore, @NonNull ImageView uiIncallVideoMuted,
      @NonNull TextView uiIncallVideoName, @NonNull ImageView uiIncallVideoRaiseHand,
      @NonNull ImageView uiIncallVideoSpeakingIndicator,
      @NonNull SurfaceViewRenderer uiIncallVideoSurface,
      @NonNull LinearLayout uiIncallVideoTitle) {
    this.rootView = rootView;
    this.uiIncallAvatar = uiIncallAvatar;
    this.uiIncallCardview = uiIncallCardview;
    this.uiIncallVideoMore = uiIncallVideoMore;
    this.uiIncallVideoMuted = uiIncallVideoMuted;
    this.uiIncallVideoName = uiIncallVideoName;
    this.uiIncallVideoRaiseHand = uiIncallVideoRaiseHand;
    this.uiIncallVideoSpeakingIndicator = uiIncallVideoSpeakingIndicator;
    this.uiIncallVideoSurface = uiIncallVideoSurface;
    this.uiIncallVideoTitle = uiIncallVideoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIncallBottomVideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets suitable layout parameters. Attachment
   * happens through addView when requested, which requires a non-null parent.
   */
  @NonNull
  public static UiIncallBottomVideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_incall_bottom_video_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIncallBottomVideoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that view's ID. The lookups run in
    // field order, so the earliest absent view is the one named in the error.
    missingId: {
      id = R.id.ui_incall_avatar;
      SquareImageView uiIncallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallAvatar == null) {
        break missingId;
      }

      id = R.id.ui_incall_cardview;
      CardView uiIncallCardview = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallCardview == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_more;
      ImageView uiIncallVideoMore = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoMore == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_muted;
      ImageView uiIncallVideoMuted = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoMuted == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_name;
      TextView uiIncallVideoName = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoName == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_raise_hand;
      ImageView uiIncallVideoRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoRaiseHand == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_speaking_indicator;
      ImageView uiIncallVideoSpeakingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoSpeakingIndicator == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_surface;
      SurfaceViewRenderer uiIncallVideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoSurface == null) {
        break missingId;
      }

      id = R.id.ui_incall_video_title;
      LinearLayout uiIncallVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiIncallVideoTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException after
      // all nine lookups have passed.
      return new UiIncallBottomVideoWidgetBinding((FrameLayout) rootView, uiIncallAvatar,
          uiIncallCardview, uiIncallVideoMore, uiIncallVideoMuted, uiIncallVideoName,
          uiIncallVideoRaiseHand, uiIncallVideoSpeakingIndicator, uiIncallVideoSurface,
          uiIncallVideoTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
