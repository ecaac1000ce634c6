/*
 * Binds the R.layout.ui_chat_last_seen_by_layout tree into one object: a LinearLayout root with a
 * nested LinearLayout for avatars and a TextView beside it. Both inflate overloads funnel into
 * bind, which resolves the two children by id and throws NullPointerException naming the first one
 * it cannot find.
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

public final class UiChatLastSeenByLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiChatSeenAvatars;

  @NonNull
  public final TextView uiChatSeenAvatarsMore;

  private UiChatLastSeenByLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiChatSeenAvatars, @NonNull TextView uiChatSeenAvatarsMore) {
    this.rootView = rootView;
    this.uiChatSeenAvatars = uiChatSeenAvatars;
    this.uiChatSeenAvatarsMore = uiChatSeenAvatarsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatLastSeenByLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatLastSeenByLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent decides attachment below, and
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ui_chat_last_seen_by_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatLastSeenByLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatars first, then the "more" text; the first null breaks out with id still set
    // to that view's resource id.
    missingId: {
      id = R.id.ui_chat_seen_avatars;
      LinearLayout uiChatSeenAvatars = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSeenAvatars == null) {
        break missingId;
      }

      id = R.id.ui_chat_seen_avatars_more;
      TextView uiChatSeenAvatarsMore = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSeenAvatarsMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the type getRoot returns; any other root type
      // throws ClassCastException.
      return new UiChatLastSeenByLayoutBinding((LinearLayout) rootView, uiChatSeenAvatars,
          uiChatSeenAvatarsMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
