/*
 * Binds the call_uri_view layout, a LinearLayout whose one required child is the TextView
 * call_uri_view_text. Both inflate methods lead to bind. bind returns a binding only when that
 * text view is found below the root, and otherwise throws an exception that names its ID.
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

public final class CallUriViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callUriViewText;

  private CallUriViewBinding(@NonNull LinearLayout rootView, @NonNull TextView callUriViewText) {
    this.rootView = rootView;
    this.callUriViewText = callUriViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallUriViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallUriViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added to the parent by hand. Passing
    // attachToParent true with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.call_uri_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallUriViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The block is left with id still set to call_uri_view_text when the lookup returns null. The
    // code after the block reports that ID.
    missingId: {
      id = R.id.call_uri_view_text;
      TextView callUriViewText = ViewBindings.findChildViewById(rootView, id);
      if (callUriViewText == null) {
        break missingId;
      }

      // This point is reached only when the text view was found. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CallUriViewBinding((LinearLayout) rootView, callUriViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
