/*
 * Binds one R.layout.ui_chat_search_result_item row: a LinearLayout root holding content, date and
 * title TextViews and a PresenceProfileControl. inflate creates the view tree and passes its root
 * to bind, and bind can also be given a row that is already inflated. All four children must
 * exist, because bind refuses to construct the binding otherwise and the public fields are
 * declared non-null.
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

public final class UiChatSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uiChatSearchResultContent;

  @NonNull
  public final TextView uiChatSearchResultDate;

  @NonNull
  public final PresenceProfileControl uiChatSearchResultPresenceprofilecontrol;

  @NonNull
  public final TextView uiChatSearchResultTitle;

  /**
   * The argument order (content, date, presence control, title) must match the call in bind. Three
   * of the four are TextViews, so swapping two of them would still compile and bind the wrong
   * views.
   */
  private UiChatSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiChatSearchResultContent, @NonNull TextView uiChatSearchResultDate,
      @NonNull PresenceProfileControl uiChatSearchResultPresenceprofilecontrol,
      @NonNull TextView uiChatSearchResultTitle) {
    this.rootView = rootView;
    this.uiChatSearchResultContent = uiChatSearchResultContent;
    this.uiChatSearchResultDate = uiChatSearchResultDate;
    this.uiChatSearchResultPresenceprofilecontrol = uiChatSearchResultPresenceprofilecontrol;
    this.uiChatSearchResultTitle = uiChatSearchResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the row's own root, which bind casts;
    // attaching then happens only if attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.ui_chat_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, date, presence control, title; the first null breaks out with id left
    // on that view's resource id.
    missingId: {
      id = R.id.ui_chat_search_result_content;
      TextView uiChatSearchResultContent = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultContent == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_date;
      TextView uiChatSearchResultDate = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultDate == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_presenceprofilecontrol;
      PresenceProfileControl uiChatSearchResultPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultPresenceprofilecontrol == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_title;
      TextView uiChatSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new UiChatSearchResultItemBinding((LinearLayout) rootView, uiChatSearchResultContent,
          uiChatSearchResultDate, uiChatSearchResultPresenceprofilecontrol, uiChatSearchResultTitle);
    }
    // Only the first missing child is reported, because lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
