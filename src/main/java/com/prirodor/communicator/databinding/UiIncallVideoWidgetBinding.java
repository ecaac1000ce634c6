/*
 * Binds the ui_incall_video_widget layout. The inflate overloads build the view tree from that
 * layout resource, can add it to a parent, and pass the root to bind. bind looks up each required
 * child by id and fills the public final fields. The FrameLayout root holds a SquareImageView, a
 * CardView, a SurfaceViewRenderer, a TextView, a LinearLayout and four ImageViews. A binding can
 * only be built through bind, so every field points at a view found under the root, and a missing
 * child makes bind throw instead of returning a partial binding.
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

public final class UiIncallVideoWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so a layout whose root is
   * not a FrameLayout fails with ClassCastException before any binding exists.
   */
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

  @NonNull
  public final SurfaceViewRenderer uiIncallVideoSurface;

  @NonNull
  public final LinearLayout uiIncallVideoTitle;

  /**
   * Private, so the only way to get an instance is through bind, and bind calls this only after
   * every lookup has returned a non-null view.
   */
  private UiIncallVideoWidgetBinding(@NonNull FrameLayout rootView,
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
  public static UiIncallVideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The inflated root gets no LayoutParams from a
    // container until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIncallVideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's
    // LayoutParams for that parent's type, while adding the view stays a separate step. When
    // attachToParent is true, parent is dereferenced on the next line, so it must then be
    // non-null.
    View root = inflater.inflate(R.layout.ui_incall_video_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIncallVideoWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the view that was not
    // found. The checks run in field order and stop at the first miss: if both the avatar and the
    // card are absent, only the avatar's id is reported.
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

      return new UiIncallVideoWidgetBinding((FrameLayout) rootView, uiIncallAvatar, uiIncallCardview,
          uiIncallVideoMore, uiIncallVideoMuted, uiIncallVideoName, uiIncallVideoRaiseHand,
          uiIncallVideoSpeakingIndicator, uiIncallVideoSurface, uiIncallVideoTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, for example one ending in id/ui_incall_video_surface when the renderer is absent, so
    // the message names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
