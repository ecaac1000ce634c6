/*
 * Renders one participant tile. It attaches a video receiver's sink to the tile's renderer and
 * switches between video and avatar as video availability changes. It sizes the tile as a grid
 * cell or a square bottom-strip cell and fills in the name, mute, raised-hand and speaking
 * indicators. onBind and onRecycled both detach the renderer from the previous receiver before it
 * is reused. A single runnable built in onBind opens an action dialog from the more button, a long
 * press on the video, or a long click on the tile. Chosen actions either send conference-control
 * requests through the chat manager or flip a local participant flag and broadcast
 * "event.video.changed" with the call id.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.DesktopShareParticipantInfo;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.sipclient.VideoReceiver;
import com.prirodor.communicator.ui.utils.SquareImageView;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.RendererCommon;

public class VideoViewHolder extends RecyclerView.ViewHolder
{
    private final CardView cardView;
    private final SurfaceViewRenderer surface;
    /**
     * The receiver currently feeding the surface, kept so the next bind or a recycle can detach
     * it; it is null when the tile was bound without video.
     */
    private VideoReceiver receiver = null;
    private final SquareImageView avatar;
    private final LinearLayout title;
    private final TextView name;
    private final ImageView speakingIndicator;
    private final ImageView muted;
    private final ImageView raiseHand;
    private final ImageView more;
    private final ViewGroup parent;
    private final GridParams gridParams;
    /**
     * Cached on each bind so setSpeaking can be called later with only a speaker list.
     */
    private String uri;

    public VideoViewHolder(View itemView, ViewGroup parent, GridParams gridParams)
    {
        super(itemView);
        cardView = itemView.findViewById(R.id.ui_incall_cardview);
        surface = itemView.findViewById(R.id.ui_incall_video_surface);
        // The renderer is initialised once per holder, with the shared EGL context from the
        // manager, and is reused across binds.
        surface.init(CommunicatorManager.getInstance().getEglContext(), null);

        avatar = itemView.findViewById(R.id.ui_incall_avatar);

        title = itemView.findViewById(R.id.ui_incall_video_title);
        name = itemView.findViewById(R.id.ui_incall_video_name);
        speakingIndicator = itemView.findViewById(R.id.ui_incall_video_speaking_indicator);
        muted = itemView.findViewById(R.id.ui_incall_video_muted);
        raiseHand = itemView.findViewById(R.id.ui_incall_video_raise_hand);
        more = itemView.findViewById(R.id.ui_incall_video_more);

        this.parent = parent;
        this.gridParams = gridParams;
    }

    /**
     * Reports the renderer's laid-out pixel size, which is 0×0 before layout.
     */
    public Size getSize()
    {
        return new Size(surface.getWidth(), surface.getHeight());
    }

    SurfaceViewRenderer getSurface()
    {
        return surface;
    }

    public void setVideoMirrored(boolean mirrorX)
    {
        surface.setMirror(mirrorX);
    }

    public void onBind(final ParticipantInfo participantInfo, VideoReceiver videoReceiver, final boolean isInBottomList, final String callId, final ChatID chatID, List<String> speaker, boolean hasMargin,
                       final Communicator communicator)
    {
        // Without this, a reused holder's surface would keep receiving frames from the previous
        // participant's receiver.
        removeSink();
        this.receiver = videoReceiver;
        this.uri = participantInfo.uri;

        if (videoReceiver != null)
        {
            receiver.setSink(surface, participantInfo.videoSsrc, new VideoReceiver.Listener()
            {
                @Override
                public void onChanged(boolean videoAvailable)
                {
                    // Zoom is allowed only on grid tiles in fit mode, and only while video is
                    // actually available.
                    boolean isVideoZoomable = !isInBottomList && !participantInfo.fillVideo;
                    surface.setZoomingEnabled(videoAvailable && isVideoZoomable);

                    surface.setVisibility(videoAvailable ? View.VISIBLE : View.GONE);
                    avatar.setVisibility(videoAvailable ? View.GONE : View.VISIBLE);
                }
            });
        }
        else
        {
            // With no receiver, the avatar stands in and zoom is turned off, so leftover state
            // from an earlier bind is cleared.
            surface.setVisibility(View.GONE);
            surface.setZoomingEnabled(false);
            avatar.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams existingLayoutParams = itemView.getLayoutParams();

        final int margin = (hasMargin && !isInBottomList) ? itemView.getResources()
                .getDimensionPixelSize(R.dimen.video_widget_margin) : 0;

        // Bottom tiles are square, with each side equal to the bottom strip height minus two
        // widget margins. Grid tiles split the parent's measured size by integer division; for
        // example, 1080 px width over 2 columns gives 540, and 1600 px height over 3 rows gives
        // 533. The parent must already be measured, or the tile comes out 0 px.
        existingLayoutParams.width = isInBottomList ? itemView.getResources().getDimensionPixelSize(R.dimen.incall_bottom_video_height) - 2 * itemView.getResources()
                .getDimensionPixelSize(R.dimen.video_widget_margin) : parent.getMeasuredWidth() / gridParams.getColNum();
        existingLayoutParams.height = isInBottomList ? existingLayoutParams.width
                : parent.getMeasuredHeight() / gridParams.getRowNum();

        itemView.setLayoutParams(existingLayoutParams);

        if (!isInBottomList)
        {
            // Padding goes only on the right and bottom. With a margin of 0, this also clears
            // padding left over from an earlier bind of the same holder.
            itemView.setPadding(0, 0, margin, margin);
        }

        // Rounded corners go together with margins, so an edge-to-edge single tile has square
        // corners.
        cardView.setRadius(hasMargin ? itemView.getResources()
                .getDimensionPixelSize(R.dimen.video_widget_corner_radius) : 0);

        final CommunicatorManager communicatorManager = CommunicatorManager.getInstance();

        // The address book entry is keyed by the number taken from the SIP URI within the
        // communicator's domain, and it is created with the display name if none exists yet.
        Drawable profileImage = communicatorManager.getAddressBookManager().getOrCreateEntryByNumber(new SipUri(participantInfo.uri).getNumber(communicator.getDomainName()), participantInfo.displayName)
                .getProfileImageRounded();

        avatar.setImageDrawable(profileImage);

        final AddressBookEntry addressBookEntry = communicatorManager.getAddressBookManager().getOrCreateEntryByNumber(new SipUri(participantInfo.uri).getNumber(communicator.getDomainName()), participantInfo.displayName);

        StringBuilder nameBuilder = new StringBuilder();
        // Bottom tiles are too small for a full name, so they show only the monogram of the
        // formatted name.
        nameBuilder.append(isInBottomList ? StringUtils.getMonogram(StringUtils.formatPhoneNumber(addressBookEntry.getName())) : StringUtils
                .formatPhoneNumber(addressBookEntry.getName()));

        // The "you" label is added when the URI matches the account's own URI.
        if (participantInfo.uri.equals(communicator.getOwnUri()))
        {
            nameBuilder.append(" ");
            nameBuilder.append(itemView.getResources().getString(R.string.participant_list_you_label));
        }

        // Bottom tiles shrink the title margin, title height, text size and icon widths to 60%.
        // For example, a 10 px title margin becomes (int)(10 × 0.6) = 6 px.
        float scale = isInBottomList ? .6f : 1f;
        float raw = itemView.getResources().getDimension(R.dimen.video_widget_title_margin) * scale;
        final int videoWidgetMargin = (int) raw;

        FrameLayout.LayoutParams moreLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, itemView.getResources()
                .getDimensionPixelSize(R.dimen.video_widget_more_height), Gravity.RIGHT | Gravity.TOP);
        moreLayoutParams.setMargins(videoWidgetMargin, videoWidgetMargin, videoWidgetMargin, 0);

        more.setLayoutParams(moreLayoutParams);

        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (scale * itemView.getResources()
                .getDimension(R.dimen.video_widget_title_height)), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        titleLayoutParams.setMargins(videoWidgetMargin, 0, videoWidgetMargin, videoWidgetMargin);

        title.setLayoutParams(titleLayoutParams);

        name.setText(nameBuilder.toString());
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * itemView.getResources()
                .getDimension(R.dimen.video_widget_text_size));

        ViewGroup.LayoutParams existingMutedLayoutParams = muted.getLayoutParams();
        existingMutedLayoutParams.width = (int) (itemView.getResources().getDimension(R.dimen.video_widget_icons_size) * scale);
        muted.setLayoutParams(existingMutedLayoutParams);
        // INVISIBLE rather than GONE keeps the icon's slot, so the title row does not shift when
        // the state toggles.
        muted.setVisibility(participantInfo.muted ? View.VISIBLE : View.INVISIBLE);

        ViewGroup.LayoutParams existingRaiseHandLayoutParams = raiseHand.getLayoutParams();
        existingRaiseHandLayoutParams.width = (int) (itemView.getResources().getDimension(R.dimen.video_widget_icons_size) * scale);
        raiseHand.setLayoutParams(existingRaiseHandLayoutParams);
        raiseHand.setVisibility(participantInfo.handRaised ? View.VISIBLE : View.INVISIBLE);

        ViewGroup.LayoutParams existingSpeakingLayoutParams = speakingIndicator.getLayoutParams();
        existingSpeakingLayoutParams.width = (int) (itemView.getResources().getDimension(R.dimen.video_widget_icons_size) * scale);
        speakingIndicator.setLayoutParams(existingSpeakingLayoutParams);

        // Relies on the uri field assigned at the start of this bind.
        setSpeaking(speaker);

        // Bottom tiles and fill mode crop the video to cover the tile; otherwise the whole frame
        // is fitted inside it.
        surface.setScalingType(isInBottomList || participantInfo.fillVideo ? RendererCommon.ScalingType.SCALE_ASPECT_FILL : RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // On bottom tiles, the media-overlay ordering draws their surfaces above other video
        // surfaces in the window.
        surface.setZOrderMediaOverlay(isInBottomList);

        // The broadcast is limited to the app's own package through setPackage.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                LocalBroadcastManager.getInstance(itemView.getContext())
                        .sendBroadcast(new Intent("event.call.controls.requested").setPackage(itemView.getContext().getPackageName()));
            }
        });

        // The menu is rebuilt on each trigger from the participant's current flags. Names and
        // types are appended in pairs, so a dialog position indexes both lists alike.
        final Runnable onClick = new Runnable()
        {
            @Override
            public void run()
            {
                List<MenuItemType> menuItems = new ArrayList<>();
                final List<String> menuItemNames = new ArrayList<>();

                final Context context = itemView.getContext();

                boolean isAdmin = false;
                // Conference-control items need a chat and are never offered for a desktop-share
                // participant.
                if (chatID != null && !(participantInfo instanceof DesktopShareParticipantInfo))
                {
                    final Chat chat = communicatorManager.getChatManager().getChat(chatID);
                    isAdmin = chat != null && chat.amIAdmin();

                    // Mute needs unmute permission. The user can toggle their own mute, while an
                    // admin is offered only muting of another participant who is currently
                    // unmuted.
                    if (participantInfo.unmuteAllowed && (participantInfo.isMe || (!participantInfo.muted && isAdmin)))
                    {
                        menuItemNames.add(context.getString(participantInfo.muted ? R.string.ui_incall_unmute : R.string.ui_incall_mute));
                        menuItems.add(MenuItemType.Mute);
                    }
                    // The user can raise or lower their own hand; an admin sees only the lower
                    // option for others whose hand is raised.
                    if (participantInfo.isMe || (participantInfo.handRaised && isAdmin))
                    {
                        menuItemNames.add(context.getString(participantInfo.handRaised ? R.string.ui_incall_lower_hand : R.string.ui_incall_raise_hand));
                        menuItems.add(MenuItemType.RaiseHand);
                    }
                    // An admin can toggle unmute permission for others, but on their own tile the
                    // option appears only when permission is currently withheld.
                    if ((!participantInfo.isMe || !participantInfo.unmuteAllowed) && isAdmin)
                    {
                        menuItemNames.add(context.getString(participantInfo.unmuteAllowed ? R.string.participant_list_dialog_disallow_unmute : R.string.participant_list_dialog_allow_unmute));
                        menuItems.add(MenuItemType.AllowUnmute);
                    }
                    // Granting or revoking admin is offered only to an admin, and only for other
                    // participants.
                    if (!participantInfo.isMe && isAdmin)
                    {
                        menuItemNames.add(context.getString(participantInfo.isAdmin ? R.string.participant_list_dialog_revoke_admin : R.string.participant_list_dialog_grant_admin));
                        menuItems.add(MenuItemType.Admin);
                    }
                }

                int pinnedParticipants = ParticipantManager.getInstance().numOfPinnedParticipants(callId);
                int pinnedDesktopSharingParticipants = ParticipantManager.getInstance().numOfPinnedDesktopSharingParticipants(callId);
                // Pin is offered while the combined count of pinned participants and desktop
                // shares is below Chat.MAX_PINNED_CONTACTS. Unpin is offered while more than one
                // item is pinned, or on the user's own tile. For example, with one pinned remote
                // participant the count is 1, so that participant gets no unpin item.
                if ((!participantInfo.isPinned && (pinnedParticipants + pinnedDesktopSharingParticipants) < Chat.MAX_PINNED_CONTACTS) || (participantInfo.isPinned && (((pinnedParticipants + pinnedDesktopSharingParticipants) > 1) || participantInfo.isMe)))
                {
                    menuItemNames.add(context.getString(participantInfo.isPinned ? R.string.ui_incall_unpin : R.string.ui_incall_pin));
                    menuItems.add(MenuItemType.Pin);
                }
                // Fill/fit applies only to grid tiles currently showing video, and only when the
                // licence supports SIP audio/video.
                if (!isInBottomList && surface.getVisibility() == View.VISIBLE &&
                        communicator.getLicenceHandler().getLicence().sipAudioVideoSupported())
                {
                    menuItemNames.add(context.getString(participantInfo.fillVideo ? R.string.ui_incall_fit_video : R.string.ui_incall_fill_video));
                    menuItems.add(MenuItemType.FillVideo);
                }

                // With nothing to offer, no dialog is shown.
                if (menuItemNames.isEmpty())
                {
                    return;
                }

                CharSequence[] menuItemsCharSequence = new CharSequence[menuItemNames.size()];

                // The dialog title uses this entry; when the display name is empty, the number
                // itself is passed as the name.
                AddressBookEntry addressBookEntry =
                        communicatorManager.getAddressBookManager().getOrCreateEntryByNumber(new SipUri(participantInfo.uri).getNumber(communicator.getDomainName()),
                                TextUtils.isEmpty(participantInfo.displayName) ? new SipUri(
                                        participantInfo.uri).getNumber(communicator.getDomainName()) : participantInfo.displayName);

                new MaterialAlertDialogBuilder(context).setItems(menuItemNames.toArray(menuItemsCharSequence), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position)
                    {
                        // Each case sends or applies the negation of the flag as it stands when
                        // the item is chosen.
                        switch (menuItems.get(position))
                        {
                            case Mute:
                                communicatorManager.getChatManager().sendConferenceControlMuted(chatID, !participantInfo.muted, participantInfo.uri, communicator);
                                break;
                            case RaiseHand:
                                communicatorManager.getChatManager().sendConferenceControlRaiseHand(chatID, !participantInfo.handRaised, participantInfo.uri, communicator);
                                break;
                            case Pin:
                            {
                                // Pin and fill are applied only locally; the broadcast with the
                                // call id signals that video for this call should be refreshed.
                                participantInfo.isPinned = !participantInfo.isPinned;

                                Intent intent = new Intent("event.video.changed");
                                intent.putExtra("call_id", callId);
                                intent.setPackage(context.getPackageName());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                            break;
                            case FillVideo:
                            {
                                participantInfo.fillVideo = !participantInfo.fillVideo;

                                Intent intent = new Intent("event.video.changed");
                                intent.putExtra("call_id", callId);
                                intent.setPackage(context.getPackageName());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                            break;
                            case AllowUnmute:
                                communicatorManager.getChatManager().sendConferenceControlAllowUnmute(chatID, !participantInfo.unmuteAllowed, participantInfo.uri, communicator);
                                break;
                            case Admin:
                                communicatorManager.getChatManager().sendConferenceControlAdmin(chatID, !participantInfo.isAdmin, participantInfo.uri, communicator);
                                break;
                        }
                    }
                }).setTitle((participantInfo.isMe ? context.getString(R.string.ui_incall_own) : addressBookEntry.getName()) + " " +
                        context.getString(R.string.ui_incall_actions)).show();
            }
        };

        more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onClick.run();
            }
        });

        // A long press on the video and a long click on the tile both open the same menu, so it
        // can be reached whether video or the avatar is showing.
        surface.setOnTouchEventListener(new SurfaceViewRenderer.OnTouchEventListener()
        {
            @Override
            public void onLongPress()
            {
                onClick.run();
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                onClick.run();
                // Returning true consumes the long click.
                return true;
            }
        });
    }

    /**
     * Called from the adapter's onViewRecycled, so a recycled tile stops drawing frames until it
     * is bound again.
     */
    public void onRecycled()
    {
        removeSink();
    }

    private void removeSink()
    {
        if (receiver != null)
        {
            receiver.removeSink(surface);
        }
    }

    public void setSpeaking(List<String> speaker)
    {
        // A null speaker list hides the indicator, and so does a list that does not contain this
        // tile's URI.
        speakingIndicator.setVisibility(((speaker != null) && (speaker.contains(uri))) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The dialog maps a chosen row to one of these values, and the switch in the dialog listener
     * uses them to decide the action.
     */
    private enum MenuItemType
    {
        Mute,
        RaiseHand,
        Pin,
        FillVideo,
        Admin,
        AllowUnmute
    }
}
