/*
 * Wraps the ui_chat_comment_text layout so callers reach its link description, preview image,
 * title, URL and comment text through typed fields instead of repeated lookups. Both inflate
 * methods build the tree from the layout resource and pass its root to bind, which can also be
 * called on a tree inflated elsewhere. bind looks up each child once and only then calls the
 * private constructor, so any returned binding has every field filled. A missing child ends in an
 * exception that names its id.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class UiChatCommentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uiChatCommentLinkDescription;

  @NonNull
  public final ImageView uiChatCommentLinkPreview;

  @NonNull
  public final TextView uiChatCommentLinkTitle;

  @NonNull
  public final TextView uiChatCommentLinkUrl;

  @NonNull
  public final ConstraintLayout uiChatCommentMessage;

  @NonNull
  public final TextView uiChatCommentText;

  private UiChatCommentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uiChatCommentLinkDescription, @NonNull ImageView uiChatCommentLinkPreview,
      @NonNull TextView uiChatCommentLinkTitle, @NonNull TextView uiChatCommentLinkUrl,
      @NonNull ConstraintLayout uiChatCommentMessage, @NonNull TextView uiChatCommentText) {
    this.rootView = rootView;
    this.uiChatCommentLinkDescription = uiChatCommentLinkDescription;
    this.uiChatCommentLinkPreview = uiChatCommentLinkPreview;
    this.uiChatCommentLinkTitle = uiChatCommentLinkTitle;
    this.uiChatCommentLinkUrl = uiChatCommentLinkUrl;
    this.uiChatCommentMessage = uiChatCommentMessage;
    this.uiChatCommentText = uiChatCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes produce no layout params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root rather than the
    // parent, and any attaching is done by hand afterwards. With attachToParent true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.ui_chat_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatCommentTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup that returns null wins. If the preview image is absent, id still holds
      // ui_chat_comment_link_preview at the break, so the message names that view even if later
      // views are missing too.
      id = R.id.ui_chat_comment_link_description;
      TextView uiChatCommentLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentLinkDescription == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_link_preview;
      ImageView uiChatCommentLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentLinkPreview == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_link_title;
      TextView uiChatCommentLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentLinkTitle == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_link_url;
      TextView uiChatCommentLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentLinkUrl == null) {
        break missingId;
      }

      // The message container is the root itself, not a child, so it needs no lookup. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout uiChatCommentMessage = (ConstraintLayout) rootView;

      id = R.id.ui_chat_comment_text;
      TextView uiChatCommentText = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentText == null) {
        break missingId;
      }

      return new UiChatCommentTextBinding((ConstraintLayout) rootView,
          uiChatCommentLinkDescription, uiChatCommentLinkPreview, uiChatCommentLinkTitle,
          uiChatCommentLinkUrl, uiChatCommentMessage, uiChatCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
