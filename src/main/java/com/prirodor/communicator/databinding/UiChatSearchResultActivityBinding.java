/*
 * Exposes the views of the R.layout.ui_chat_search_result_activity screen: a CoordinatorLayout
 * root containing an AppBarLayout, a Toolbar, a title TextView and a RecyclerView. Both inflate
 * overloads route into bind, which looks up the four children in a fixed order and creates the
 * binding only when all are present. A missing child stops the lookups there and raises a
 * NullPointerException naming its resource id. A layout that drops one of these ids therefore
 * fails at bind time rather than at first use of the field.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UiChatSearchResultActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout uiChatSearchResultActivityAppbarlayout;

  /**
   * A view with this id that is not an androidx.appcompat Toolbar causes a ClassCastException when
   * bind assigns the lookup result.
   */
  @NonNull
  public final Toolbar uiChatSearchResultActivityHeader;

  @NonNull
  public final TextView uiChatSearchResultActivityHeaderTitle;

  @NonNull
  public final RecyclerView uiChatSearchResultActivityList;

  private UiChatSearchResultActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout uiChatSearchResultActivityAppbarlayout,
      @NonNull Toolbar uiChatSearchResultActivityHeader,
      @NonNull TextView uiChatSearchResultActivityHeaderTitle,
      @NonNull RecyclerView uiChatSearchResultActivityList) {
    this.rootView = rootView;
    this.uiChatSearchResultActivityAppbarlayout = uiChatSearchResultActivityAppbarlayout;
    this.uiChatSearchResultActivityHeader = uiChatSearchResultActivityHeader;
    this.uiChatSearchResultActivityHeaderTitle = uiChatSearchResultActivityHeaderTitle;
    this.uiChatSearchResultActivityList = uiChatSearchResultActivityList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the root is attached below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ui_chat_search_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatSearchResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go app bar, header, header title, list; the first null breaks out and leaves id
    // naming that view. For example, if the list is missing after the other three resolve, the
    // message names ui_chat_search_result_activity_list.
    missingId: {
      id = R.id.ui_chat_search_result_activity_appbarlayout;
      AppBarLayout uiChatSearchResultActivityAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultActivityAppbarlayout == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_activity_header;
      Toolbar uiChatSearchResultActivityHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultActivityHeader == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_activity_header_title;
      TextView uiChatSearchResultActivityHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultActivityHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ui_chat_search_result_activity_list;
      RecyclerView uiChatSearchResultActivityList = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSearchResultActivityList == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root to be a
      // CoordinatorLayout.
      return new UiChatSearchResultActivityBinding((CoordinatorLayout) rootView,
          uiChatSearchResultActivityAppbarlayout, uiChatSearchResultActivityHeader,
          uiChatSearchResultActivityHeaderTitle, uiChatSearchResultActivityList);
    }
    // The message is built from the resource entry name, so the failing id reads as text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
