/*
 * Binds the QR code input layout to its camera surface, overlay image, app bar and toolbar.
 * inflate loads the layout and hands it to bind, which fetches the four views by ID in a fixed
 * order. bind throws with the resource name of the first view it cannot find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityQrcodeInputBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView qrCameraOverlay;

  @NonNull
  public final SurfaceView qrCameraView;

  @NonNull
  public final AppBarLayout uiProfileAppbarlayout;

  @NonNull
  public final Toolbar uiProfileHeader;

  /**
   * Private so that only bind, after all lookups succeed, creates instances.
   */
  private ActivityQrcodeInputBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView qrCameraOverlay, @NonNull SurfaceView qrCameraView,
      @NonNull AppBarLayout uiProfileAppbarlayout, @NonNull Toolbar uiProfileHeader) {
    this.rootView = rootView;
    this.qrCameraOverlay = qrCameraOverlay;
    this.qrCameraView = qrCameraView;
    this.uiProfileAppbarlayout = uiProfileAppbarlayout;
    this.uiProfileHeader = uiProfileHeader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and handled below, keeping a single path through bind for both
    // overloads.
    View root = inflater.inflate(R.layout.activity_qrcode_input, parent, false);
    // With attachToParent true a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run overlay, camera view, app bar, toolbar; a break from any of them leaves id at
    // the failed lookup.
    missingId: {
      id = R.id.qr_camera_overlay;
      ImageView qrCameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrCameraOverlay == null) {
        break missingId;
      }

      id = R.id.qr_camera_view;
      SurfaceView qrCameraView = ViewBindings.findChildViewById(rootView, id);
      if (qrCameraView == null) {
        break missingId;
      }

      // The app bar and toolbar IDs carry "profile" names in this QR layout, so the binding must
      // use those IDs as they stand.
      id = R.id.ui_profile_appbarlayout;
      AppBarLayout uiProfileAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileAppbarlayout == null) {
        break missingId;
      }

      id = R.id.ui_profile_header;
      Toolbar uiProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeader == null) {
        break missingId;
      }

      // A layout root that is not a PercentRelativeLayout causes a ClassCastException.
      return new ActivityQrcodeInputBinding((PercentRelativeLayout) rootView, qrCameraOverlay,
          qrCameraView, uiProfileAppbarlayout, uiProfileHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message carries the full resource name from getResourceName, such
    // as package, type and entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
