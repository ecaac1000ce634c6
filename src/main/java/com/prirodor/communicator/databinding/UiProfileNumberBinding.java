/*
 * Holds typed references to the views of the ui_profile_number layout: a CardView root with two
 * TextViews, an ImageView and six LinearLayouts beneath it. Both inflate overloads build the tree
 * and pass its root to bind, which may also wrap a root inflated elsewhere. bind finds all nine
 * children in a fixed order and throws a NullPointerException naming the first id that is missing,
 * so a returned instance has every field non-null.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiProfileNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout uiProfileCallOptionsContainer;

  @NonNull
  public final ImageView uiProfileExpandButton;

  /**
   * A LinearLayout child with its own id, separate from the CardView root held in rootView.
   */
  @NonNull
  public final LinearLayout uiProfileNumber;

  @NonNull
  public final LinearLayout uiProfileNumberCall;

  @NonNull
  public final LinearLayout uiProfileNumberChat;

  @NonNull
  public final LinearLayout uiProfileNumberSetDefault;

  @NonNull
  public final TextView uiProfileNumberType;

  @NonNull
  public final TextView uiProfileNumberValue;

  @NonNull
  public final LinearLayout uiProfileNumberVideocall;

  private UiProfileNumberBinding(@NonNull CardView rootView,
      @NonNull LinearLayout uiProfileCallOptionsContainer, @NonNull ImageView uiProfileExpandButton,
      @NonNull LinearLayout uiProfileNumber, @NonNull LinearLayout uiProfileNumberCall,
      @NonNull LinearLayout uiProfileNumberChat,
      @NonNull LinearLayout uiProfileNumberSetDefault, @NonNull TextView uiProfileNumberType,
      @NonNull TextView uiProfileNumberValue, @NonNull LinearLayout uiProfileNumberVideocall) {
    this.rootView = rootView;
    this.uiProfileCallOptionsContainer = uiProfileCallOptionsContainer;
    this.uiProfileExpandButton = uiProfileExpandButton;
    this.uiProfileNumber = uiProfileNumber;
    this.uiProfileNumberCall = uiProfileNumberCall;
    this.uiProfileNumberChat = uiProfileNumberChat;
    this.uiProfileNumberSetDefault = uiProfileNumberSetDefault;
    this.uiProfileNumberType = uiProfileNumberType;
    this.uiProfileNumberValue = uiProfileNumberValue;
    this.uiProfileNumberVideocall = uiProfileNumberVideocall;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout params are left to whoever
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ui_profile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileNumberBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first. Breaking out of this labeled block on a null skips the
    // constructor call and leaves id pointing at the view not found.
    missingId: {
      id = R.id.ui_profile_call_options_container;
      LinearLayout uiProfileCallOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileCallOptionsContainer == null) {
        break missingId;
      }

      id = R.id.ui_profile_expand_button;
      ImageView uiProfileExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileExpandButton == null) {
        break missingId;
      }

      // Lookup order matters only for the error. With ui_profile_number and
      // ui_profile_number_value both absent, the message names ui_profile_number because it is
      // checked first.
      id = R.id.ui_profile_number;
      LinearLayout uiProfileNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumber == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_call;
      LinearLayout uiProfileNumberCall = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberCall == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_chat;
      LinearLayout uiProfileNumberChat = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberChat == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_set_default;
      LinearLayout uiProfileNumberSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberSetDefault == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_type;
      TextView uiProfileNumberType = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberType == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_value;
      TextView uiProfileNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberValue == null) {
        break missingId;
      }

      id = R.id.ui_profile_number_videocall;
      LinearLayout uiProfileNumberVideocall = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileNumberVideocall == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new UiProfileNumberBinding((CardView) rootView, uiProfileCallOptionsContainer,
          uiProfileExpandButton, uiProfileNumber, uiProfileNumberCall, uiProfileNumberChat,
          uiProfileNumberSetDefault, uiProfileNumberType, uiProfileNumberValue,
          uiProfileNumberVideocall);
    }
    // The message carries the full resource name rather than the numeric id. For example, it ends
    // in id/ui_profile_number_videocall when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
