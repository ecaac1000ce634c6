/*
 * Holds typed references to the views of the ui_profile_header layout: a CardView root containing
 * a TextView, a PresenceProfileControl, and three ImageView and LinearLayout pairs. inflate builds
 * the view tree and hands its root to bind, which can also be used on a root inflated elsewhere.
 * bind looks up all eight children in a fixed order and stops at the first one missing with a
 * NullPointerException naming it, so a returned instance never has a null field.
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
import com.prirodor.communicator.ui.PresenceProfileControl;

public final class UiProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView uiProfileHeaderCall;

  @NonNull
  public final LinearLayout uiProfileHeaderCallContainer;

  @NonNull
  public final ImageView uiProfileHeaderChat;

  @NonNull
  public final LinearLayout uiProfileHeaderChatContainer;

  @NonNull
  public final ImageView uiProfileHeaderVideocall;

  @NonNull
  public final LinearLayout uiProfileHeaderVideocallContainer;

  @NonNull
  public final TextView uiProfileName;

  /**
   * The layout must put this id on a PresenceProfileControl, since a view of another type fails
   * with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final PresenceProfileControl uiProfilePicture;

  private UiProfileHeaderBinding(@NonNull CardView rootView,
      @NonNull ImageView uiProfileHeaderCall,
      @NonNull LinearLayout uiProfileHeaderCallContainer, @NonNull ImageView uiProfileHeaderChat,
      @NonNull LinearLayout uiProfileHeaderChatContainer,
      @NonNull ImageView uiProfileHeaderVideocall,
      @NonNull LinearLayout uiProfileHeaderVideocallContainer, @NonNull TextView uiProfileName,
      @NonNull PresenceProfileControl uiProfilePicture) {
    this.rootView = rootView;
    this.uiProfileHeaderCall = uiProfileHeaderCall;
    this.uiProfileHeaderCallContainer = uiProfileHeaderCallContainer;
    this.uiProfileHeaderChat = uiProfileHeaderChat;
    this.uiProfileHeaderChatContainer = uiProfileHeaderChatContainer;
    this.uiProfileHeaderVideocall = uiProfileHeaderVideocall;
    this.uiProfileHeaderVideocallContainer = uiProfileHeaderVideocallContainer;
    this.uiProfileName = uiProfileName;
    this.uiProfilePicture = uiProfilePicture;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create matching layout params. The root is attached on
    // the next lines only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one fails and breaks out of this block,
    // id names the missing view for the message below.
    missingId: {
      id = R.id.ui_profile_header_call;
      ImageView uiProfileHeaderCall = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderCall == null) {
        break missingId;
      }

      id = R.id.ui_profile_header_call_container;
      LinearLayout uiProfileHeaderCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderCallContainer == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if ui_profile_header_chat and
      // ui_profile_header_videocall are both absent, only the chat id appears in the error.
      id = R.id.ui_profile_header_chat;
      ImageView uiProfileHeaderChat = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderChat == null) {
        break missingId;
      }

      id = R.id.ui_profile_header_chat_container;
      LinearLayout uiProfileHeaderChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderChatContainer == null) {
        break missingId;
      }

      id = R.id.ui_profile_header_videocall;
      ImageView uiProfileHeaderVideocall = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderVideocall == null) {
        break missingId;
      }

      id = R.id.ui_profile_header_videocall_container;
      LinearLayout uiProfileHeaderVideocallContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileHeaderVideocallContainer == null) {
        break missingId;
      }

      id = R.id.ui_profile_name;
      TextView uiProfileName = ViewBindings.findChildViewById(rootView, id);
      if (uiProfileName == null) {
        break missingId;
      }

      id = R.id.ui_profile_picture;
      PresenceProfileControl uiProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (uiProfilePicture == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with a different root type throws
      // ClassCastException here rather than during a lookup.
      return new UiProfileHeaderBinding((CardView) rootView, uiProfileHeaderCall,
          uiProfileHeaderCallContainer, uiProfileHeaderChat, uiProfileHeaderChatContainer,
          uiProfileHeaderVideocall, uiProfileHeaderVideocallContainer, uiProfileName,
          uiProfilePicture);
    }
    // getResourceName gives the id's full name with package, type and entry. When that view is
    // absent, the name ends in something like id/ui_profile_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
