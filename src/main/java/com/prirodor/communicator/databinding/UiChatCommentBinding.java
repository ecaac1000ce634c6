/*
 * Binds one chat comment row: a LinearLayout root holding the bubble containers and layout, two
 * Guidelines, an avatar PresenceProfileControl, date and remote-name texts, a status ImageView, a
 * LastSeenByLayout, a sending ProgressBar and a ViewStub for the message content. Inflation
 * funnels into bind, which treats the root itself as chatEntry and then resolves twelve children
 * in field order, returning a binding only when every one is found. Any absent child stops the
 * search and raises a NullPointerException carrying that child's resource name, so a partly bound
 * row is never produced.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.chat.LastSeenByLayout;

public final class UiChatCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout chatEntry;

  /**
   * Final reference to the ViewStub found at bind time; inflating the stub later does not update
   * this field.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final LinearLayout uiChatBubble;

  @NonNull
  public final LinearLayout uiChatBubbleContainer;

  @NonNull
  public final Guideline uiChatBubbleGuidelineIncoming;

  @NonNull
  public final Guideline uiChatBubbleGuidelineOutgoing;

  @NonNull
  public final ConstraintLayout uiChatBubbleLayout;

  @NonNull
  public final PresenceProfileControl uiChatCommentAvatar;

  @NonNull
  public final TextView uiChatCommentDate;

  @NonNull
  public final TextView uiChatCommentRemoteName;

  @NonNull
  public final ImageView uiChatCommentStatus;

  @NonNull
  public final LastSeenByLayout uiChatSeenLayout;

  @NonNull
  public final ProgressBar uiChatSendingIndicator;

  /**
   * Private, so bind is the only way to obtain an instance; it stores the arguments without checks
   * because bind has already verified each one.
   */
  private UiChatCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatEntry,
      @NonNull ViewStub contentStub, @NonNull LinearLayout uiChatBubble,
      @NonNull LinearLayout uiChatBubbleContainer,
      @NonNull Guideline uiChatBubbleGuidelineIncoming,
      @NonNull Guideline uiChatBubbleGuidelineOutgoing,
      @NonNull ConstraintLayout uiChatBubbleLayout,
      @NonNull PresenceProfileControl uiChatCommentAvatar, @NonNull TextView uiChatCommentDate,
      @NonNull TextView uiChatCommentRemoteName, @NonNull ImageView uiChatCommentStatus,
      @NonNull LastSeenByLayout uiChatSeenLayout, @NonNull ProgressBar uiChatSendingIndicator) {
    this.rootView = rootView;
    this.chatEntry = chatEntry;
    this.contentStub = contentStub;
    this.uiChatBubble = uiChatBubble;
    this.uiChatBubbleContainer = uiChatBubbleContainer;
    this.uiChatBubbleGuidelineIncoming = uiChatBubbleGuidelineIncoming;
    this.uiChatBubbleGuidelineOutgoing = uiChatBubbleGuidelineOutgoing;
    this.uiChatBubbleLayout = uiChatBubbleLayout;
    this.uiChatCommentAvatar = uiChatCommentAvatar;
    this.uiChatCommentDate = uiChatCommentDate;
    this.uiChatCommentRemoteName = uiChatCommentRemoteName;
    this.uiChatCommentStatus = uiChatCommentStatus;
    this.uiChatSeenLayout = uiChatSeenLayout;
    this.uiChatSendingIndicator = uiChatSendingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the returned row still needs adding to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the following if, not by inflate; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_chat_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever parent was used, the view handed to bind is the freshly inflated row, not the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UiChatCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // chatEntry is the root itself, not a found child; the cast comes first, so a root of
      // another type throws ClassCastException before any lookup runs.
      LinearLayout chatEntry = (LinearLayout) rootView;

      // Twelve lookups follow in field order and the first missing one wins; with both date and
      // status absent, the message names ui_chat_comment_date.
      id = R.id.content_stub;
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.ui_chat_bubble;
      LinearLayout uiChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (uiChatBubble == null) {
        break missingId;
      }

      id = R.id.ui_chat_bubble_container;
      LinearLayout uiChatBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiChatBubbleContainer == null) {
        break missingId;
      }

      id = R.id.ui_chat_bubble_guideline_incoming;
      Guideline uiChatBubbleGuidelineIncoming = ViewBindings.findChildViewById(rootView, id);
      if (uiChatBubbleGuidelineIncoming == null) {
        break missingId;
      }

      id = R.id.ui_chat_bubble_guideline_outgoing;
      Guideline uiChatBubbleGuidelineOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (uiChatBubbleGuidelineOutgoing == null) {
        break missingId;
      }

      id = R.id.ui_chat_bubble_layout;
      ConstraintLayout uiChatBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChatBubbleLayout == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_avatar;
      PresenceProfileControl uiChatCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentAvatar == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_date;
      TextView uiChatCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentDate == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_remote_name;
      TextView uiChatCommentRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentRemoteName == null) {
        break missingId;
      }

      id = R.id.ui_chat_comment_status;
      ImageView uiChatCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiChatCommentStatus == null) {
        break missingId;
      }

      id = R.id.ui_chat_seen_layout;
      LastSeenByLayout uiChatSeenLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSeenLayout == null) {
        break missingId;
      }

      id = R.id.ui_chat_sending_indicator;
      ProgressBar uiChatSendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uiChatSendingIndicator == null) {
        break missingId;
      }

      // chatEntry and the cast root are passed as separate arguments but are the same LinearLayout
      // instance.
      return new UiChatCommentBinding((LinearLayout) rootView, chatEntry, contentStub, uiChatBubble,
          uiChatBubbleContainer, uiChatBubbleGuidelineIncoming, uiChatBubbleGuidelineOutgoing,
          uiChatBubbleLayout, uiChatCommentAvatar, uiChatCommentDate, uiChatCommentRemoteName,
          uiChatCommentStatus, uiChatSeenLayout, uiChatSendingIndicator);
    }
    // id holds the constant last assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view, so
    // callers handling this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
