/*
 * Binds one RecyclerView row per participant URI; subclasses supply that list through getParties.
 * Each bind resolves the communicator and participant info from the public call and chat fields.
 * It then looks up an address book entry, sets badges and the speaking flag from the list passed
 * to setSpeakers, and attaches a tap menu. The menu is built by updateMenuItemTypes. Its entries
 * send conference-control toggles for that participant through the chat manager.
 */
package com.prirodor.communicator.ui.participantlist;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.ParticipantManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.utils.SipUri;
import com.prirodor.communicator.utils.StringUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public abstract class Adapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Set by the owner before binding; chat supplies participant info, admin state and the chat id
     * used by every menu action, and call supplies which parties are active.
     */
    public Call call = null;
    public Chat chat = null;
    private Context context;
    /**
     * Null until setSpeakers is first called; while null, no row is shown as speaking.
     */
    private List<String> speakerList;

    public Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.participant_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Called on every bind and count, so its size must match the positions the RecyclerView was
     * last told about.
     */
    public abstract List<String> getParties();

    private enum MenuItemType {
        Mute,
        RaiseHand,
        Admin,
        AllowUnmute,
    };

    /**
     * Refills the list in place so an open click listener can reuse it. Entries are added in the
     * order Mute, RaiseHand, AllowUnmute, Admin, and the dialog's item indexes rely on that order.
     */
    private void updateMenuItemTypes(List<MenuItemType> menuItemTypes, ParticipantInfo participantInfo, Call call, Chat chat) {
        menuItemTypes.clear();

        if (null == participantInfo) {
            return;
        }

        boolean isAdmin = null != chat && chat.amIAdmin();
        // Mute, raise-hand and allow-unmute are offered only for a party active in the call; Admin
        // needs only a chat.
        if (call != null && call.isActiveParty(participantInfo.uri)) {
            if (participantInfo.unmuteAllowed && (participantInfo.isMe || (isAdmin && !participantInfo.muted))) {
                menuItemTypes.add(MenuItemType.Mute);
            }
            if (participantInfo.isMe || (isAdmin && participantInfo.handRaised)) {
                menuItemTypes.add(MenuItemType.RaiseHand);
            }
            // For an admin, this is shown on every other party. On their own row it appears only
            // while their own unmute is disallowed.
            if ((!participantInfo.isMe || !participantInfo.unmuteAllowed) && isAdmin) {
                menuItemTypes.add(MenuItemType.AllowUnmute);
            }
        }
        // Admin is re-checked from the chat here, because the first isAdmin test applies only
        // inside the call branch.
        if (null != chat && chat.amIAdmin() && !participantInfo.isMe) {
            menuItemTypes.add(MenuItemType.Admin);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String uri = getParties().get(position);

        CommunicatorManager communicatorManager = CommunicatorManager.getInstance();

        ParticipantInfo participantInfo = null;
        if (null != chat) {
            // Participant info exists only when a chat is set, so any menu built below also has a
            // non-null chat for its actions.
            participantInfo = ParticipantManager.getInstance().getParticipantInfo(chat.getChatId(), uri);
        }
        Communicator communicator = null;
        if (null != chat) {
            communicator = chat.getCommunicator();
        } else if (null != call) {
            communicator = call.getCommunicator();
        }
        // A blank domain is used when neither chat nor call gives a communicator.
        String domain = null != communicator ? communicator.getDomainName() : "";
        String remoteNumber = new SipUri(uri).getNumber(domain);
        // Name order: the participant's own display name if non-empty, else the name the call
        // reports for this URI, else null.
        String sipDisplayName = (null != participantInfo && !TextUtils.isEmpty(participantInfo.displayName)) ? participantInfo.displayName : (null != call ? call.getSipDisplayName(uri) : null);
        AddressBookEntry remoteContact = communicatorManager.getAddressBookManager().getOrCreateEntryByNumber(remoteNumber, sipDisplayName);
        boolean isYou = null != communicator && uri.equals(communicator.getOwnUri());
        boolean notInCall = null != call && !call.isActiveParty(uri);
        holder.setRemote(remoteContact, isYou);
        // Every flag is reset before the participant data is applied, because recycled holders
        // keep the previous row's state.
        holder.setOrganizer(false);
        holder.setYou(isYou);
        holder.setMuted(false);
        holder.setRaiseHand(false);
        holder.setNotInCall(notInCall);

        if (null != participantInfo) {
            holder.setOrganizer(participantInfo.isAdmin);
            // Mute and raised-hand badges appear only during a call for a party that is still in
            // it.
            if (null != call && !notInCall) {
                holder.setMuted(participantInfo.muted);
                holder.setRaiseHand(participantInfo.handRaised);
            }
        }

        // set current speaker info
        if (null == speakerList) {
            holder.setSpeaking(false);
        } else if (!remoteContact.hasMccnContact()) {
            // Without a linked contact, the raw participant URI must match a speaker entry
            // exactly.
            boolean speaking = false;
            for (String speakerUri : speakerList) {
                if (speakerUri.equals(uri)) {
                    holder.setSpeaking(true);
                    speaking = true;
                    break;
                }
            }
            holder.setSpeaking(speaking);
        } else {
            // With a linked contact, the contact's URI is matched instead of the participant URI.
            holder.setSpeaking(speakerList.contains(remoteContact.getMccnContact().getContactUri()));
        }

        final ParticipantInfo finalParticipantInfo = participantInfo;
        final Communicator finalCommunicator = communicator;

        View.OnClickListener onClickListener = null;
        List<MenuItemType> menuItemTypes = new java.util.ArrayList<>();
        // Computed once here only to decide whether the row gets a click listener at all.
        updateMenuItemTypes(menuItemTypes, finalParticipantInfo, call, chat);

        // Rows with no communicator or no applicable entries get a null listener, which clears any
        // listener left on a recycled holder.
        if (null != communicator && !menuItemTypes.isEmpty()) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> menuItems = new java.util.ArrayList<>();

                    // refresh menu items before the dialog is opened
                    updateMenuItemTypes(menuItemTypes, finalParticipantInfo, call, chat);

                    for (MenuItemType menuItemType : menuItemTypes) {
                        switch (menuItemType) {
                            case Mute:
                                // Each label names the opposite of the current state; for example,
                                // "unmute" is shown when muted is true.
                                menuItems.add(context.getString(finalParticipantInfo.muted ? R.string.participant_list_dialog_unmute : R.string.participant_list_dialog_mute));
                                break;
                            case RaiseHand:
                                menuItems.add(context.getString(finalParticipantInfo.handRaised ? R.string.participant_list_dialog_lowerhand : R.string.participant_list_dialog_raisehand));
                                break;
                            case Admin:
                                menuItems.add(context.getString(finalParticipantInfo.isAdmin ? R.string.participant_list_dialog_revoke_admin : R.string.participant_list_dialog_grant_admin));
                                break;
                            case AllowUnmute:
                                menuItems.add(context.getString(finalParticipantInfo.unmuteAllowed ? R.string.participant_list_dialog_disallow_unmute : R.string.participant_list_dialog_allow_unmute));
                                break;
                        }
                    }


                    CharSequence[] items = new CharSequence[menuItems.size()];
                    new MaterialAlertDialogBuilder(context)
                            .setItems(menuItems.toArray(items), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The index from which is valid because menuItems was filled
                                    // in the same order as menuItemTypes just above.
                                    switch (menuItemTypes.get(which)) {
                                        case Mute:
                                            // No mute toggle is sent while unmuting is disallowed,
                                            // even if the entry is shown.
                                            if (finalParticipantInfo.unmuteAllowed) {
                                                communicatorManager.getChatManager().sendConferenceControlMuted(chat.getChatId(), !finalParticipantInfo.muted, uri, finalCommunicator);
                                            }
                                            break;
                                        case RaiseHand:
                                            // Each action sends the inverse of the current flag
                                            // for this URI, using the chat id and the communicator
                                            // captured at bind time.
                                            communicatorManager.getChatManager().sendConferenceControlRaiseHand(chat.getChatId(), !finalParticipantInfo.handRaised, uri, finalCommunicator);
                                            break;
                                        case Admin:
                                            communicatorManager.getChatManager().sendConferenceControlAdmin(chat.getChatId(), !finalParticipantInfo.isAdmin, uri, finalCommunicator);
                                            break;
                                        case AllowUnmute:
                                            communicatorManager.getChatManager().sendConferenceControlAllowUnmute(chat.getChatId(), !finalParticipantInfo.unmuteAllowed, uri, finalCommunicator);
                                            break;
                                    }
                                }
                            }).setTitle(StringUtils.formatPhoneNumber(remoteContact.getName()))
                            .show();
                }
            };
        }
        // The row is tappable only when a menu was built for it.
        holder.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // getParties is queried again on each call rather than cached.
        return getParties().size();
    }

    // marks the speaking participants
    void setSpeakers(List<String> speakers) {
        // Replaces the list and rebinds every row, because any row's speaking state may have
        // changed.
        speakerList = speakers;
        notifyDataSetChanged();
    }
};
