/*
 * Wraps the views of the participant_list_item layout in one object, so callers read them as typed
 * fields instead of repeating lookups. The one-argument inflate delegates to the three-argument
 * inflate, which inflates the layout and hands its root to bind. bind can also be called directly
 * on a root that was inflated elsewhere. bind looks up the ten child views by ID in a fixed order
 * and passes them, with the root cast to FrameLayout, to the private constructor, so a binding
 * either holds all ten views or is not created. Every field is final and is set only in that
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.PresenceProfileControl;

public final class ParticipantListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot, and the view under which all ten public
   * fields were looked up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout participantListItemLayout;

  @NonNull
  public final ImageView participantListItemMuted;

  @NonNull
  public final TextView participantListItemName;

  @NonNull
  public final TextView participantListItemNotInCall;

  @NonNull
  public final FrameLayout participantListItemOpacity;

  @NonNull
  public final TextView participantListItemOrganizer;

  @NonNull
  public final PresenceProfileControl participantListItemPresenceprofilecontrol;

  @NonNull
  public final ImageView participantListItemRaiseHand;

  @NonNull
  public final ImageView participantListItemSpeakingIndicator;

  @NonNull
  public final TextView participantListItemYou;

  /**
   * Private, so every instance comes from bind after all ten lookups have returned non-null views;
   * the arguments are stored without further checks.
   */
  private ParticipantListItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout participantListItemLayout, @NonNull ImageView participantListItemMuted,
      @NonNull TextView participantListItemName, @NonNull TextView participantListItemNotInCall,
      @NonNull FrameLayout participantListItemOpacity, @NonNull TextView participantListItemOrganizer,
      @NonNull PresenceProfileControl participantListItemPresenceprofilecontrol,
      @NonNull ImageView participantListItemRaiseHand,
      @NonNull ImageView participantListItemSpeakingIndicator, @NonNull TextView participantListItemYou) {
    this.rootView = rootView;
    this.participantListItemLayout = participantListItemLayout;
    this.participantListItemMuted = participantListItemMuted;
    this.participantListItemName = participantListItemName;
    this.participantListItemNotInCall = participantListItemNotInCall;
    this.participantListItemOpacity = participantListItemOpacity;
    this.participantListItemOrganizer = participantListItemOrganizer;
    this.participantListItemPresenceprofilecontrol = participantListItemPresenceprofilecontrol;
    this.participantListItemRaiseHand = participantListItemRaiseHand;
    this.participantListItemSpeakingIndicator = participantListItemSpeakingIndicator;
    this.participantListItemYou = participantListItemYou;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, while
    // false keeps the root unattached. With true, inflate would return the parent rather than the
    // layout root that bind expects. Attaching is done afterwards with addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.participant_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first ID, in the order below, whose view is not found.
   * For example, if the layout and muted views exist but participant_list_item_name does not, the
   * message ends with that ID's resource name and the remaining seven lookups never run.
   */
  @NonNull
  public static ParticipantListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // A break leaves this block, skips the return and falls through to the throw below; finishing
    // every lookup returns from inside the block.
    missingId: {
      id = R.id.participant_list_item_layout;
      LinearLayout participantListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemLayout == null) {
        break missingId;
      }

      id = R.id.participant_list_item_muted;
      ImageView participantListItemMuted = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemMuted == null) {
        break missingId;
      }

      id = R.id.participant_list_item_name;
      TextView participantListItemName = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemName == null) {
        break missingId;
      }

      id = R.id.participant_list_item_not_in_call;
      TextView participantListItemNotInCall = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemNotInCall == null) {
        break missingId;
      }

      id = R.id.participant_list_item_opacity;
      FrameLayout participantListItemOpacity = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemOpacity == null) {
        break missingId;
      }

      id = R.id.participant_list_item_organizer;
      TextView participantListItemOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemOrganizer == null) {
        break missingId;
      }

      id = R.id.participant_list_item_presenceprofilecontrol;
      // The lookup is generic, so the cast to PresenceProfileControl happens at this assignment. A
      // view with this ID but of another type throws ClassCastException here rather than the
      // missing-view error.
      PresenceProfileControl participantListItemPresenceprofilecontrol = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemPresenceprofilecontrol == null) {
        break missingId;
      }

      id = R.id.participant_list_item_raise_hand;
      ImageView participantListItemRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemRaiseHand == null) {
        break missingId;
      }

      id = R.id.participant_list_item_speaking_indicator;
      ImageView participantListItemSpeakingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemSpeakingIndicator == null) {
        break missingId;
      }

      id = R.id.participant_list_item_you;
      TextView participantListItemYou = ViewBindings.findChildViewById(rootView, id);
      if (participantListItemYou == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException at this point.
      return new ParticipantListItemBinding((FrameLayout) rootView, participantListItemLayout,
          participantListItemMuted, participantListItemName, participantListItemNotInCall,
          participantListItemOpacity, participantListItemOrganizer,
          participantListItemPresenceprofilecontrol, participantListItemRaiseHand,
          participantListItemSpeakingIndicator, participantListItemYou);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
