/*
 * Collects the string and int constants that other code shares by value: dotted event names,
 * intent extra keys, warning type codes with the extra that carries them, request codes and dotted
 * action names. The class is final and declares only static final fields with constant
 * initializers. Each one is therefore a compile-time constant that Java copies into every class
 * that reads it, so after a value changes every class using it must be recompiled or it keeps the
 * old value. Values only need to differ within their own group, which is why 1 appears both as a
 * warning type and as a request code.
 */
package com.prirodor.communicator.service;

/**
 * No constructor is declared, so Java supplies a public no-argument one; nothing in the class
 * depends on an instance.
 */
public final class Events {
    /**
     * Most event values are the constant's name lower-cased, with underscores turned into dots and
     * the "event." prefix kept. Every string value in this class differs from every other, so
     * plain string equality tells any two apart.
     */
    public static final String EVENT_SERVER_ERROR_OCCURED = "event.server.error.occured";
    public static final String EVENT_WEBCONFIG_UPDATED = "event.webconfig.updated";
    public static final String EVENT_ADDRESSBOOK_CHANGED = "event.addressbook.changed";
    public static final String EVENT_ADDRESSBOOK_MYSELF_FOUND = "event.addressbook.myself.found";
    public static final String EVENT_ADDRESSBOOK_INITIALIZED = "event.addressbook.initialized";
    /**
     * Call history and chat history each have an initialized and a changed event, while chat
     * message history further down has only an initialized one.
     */
    public static final String EVENT_CALL_HISTORY_INITIALIZED
            = "event.call.history.initialized";
    public static final String EVENT_CALL_HISTORY_CHANGED
            = "event.call.history.changed";
    public static final String EVENT_CHAT_HISTORY_INITIALIZED
            = "event.chat.history.initialized";
    public static final String EVENT_CHAT_HISTORY_CHANGED
            = "event.chat.history.changed";

    public static final String EVENT_CHAT_GROUP_CREATED
            = "event.chat.group.created";
    public static final String EVENT_CHAT_CHANGED
            = "event.chat.changed";
    public static final String EVENT_CHAT_MESSAGE_RECEIVED
            = "event.chat.message.received";
    public static final String EVENT_CHAT_MESSAGE_HISTORY_INITIALIZED
            = "event.chat.message.history.initialized";
    public static final String EVENT_CHAT_CONTACT_UPDATED
            = "event.chat.contact.updated";
    public static final String EVENT_CHAT_ID_CHANGED
            = "event.chat.id.changed";
    public static final String EVENT_SEEN_USERS_ACTIVITY_DESTROYED
            = "event.seen.users.activity.destroyed";
    public static final String EVENT_CALL_STATE_CHANGED
            = "event.call.state.changed";
    public static final String EVENT_FILE_UPLOAD_FAILED
            = "event.file.upload.failed";
    public static final String EVENT_VIDEO_CHANGED
            = "event.video.changed";
    public static final String EVENT_OTHER_PARTIES
            = "event.other.parties";
    public static final String EVENT_CALL_AUDIO_CHANGE_DETECTED
            = "event.call.audio.change.detected";
    public static final String EVENT_CALL_CONTROLS_REQUESTED
            = "event.call.controls.requested";
    public static final String EVENT_CALL_MEDIA_SECURITY_CHANGED
            = "event.call.media.security.changed";
    public static final String EVENT_ACTIVE_CALL_CHANGED
            = "event.active.call.changed";
    public static final String EVENT_CALL_MEDIA_AGREEMENT_CHANGED
            = "event.call.media.agreement.changed";
    public static final String EVENT_BUDDY_PRESENCE_STATE_CHANGED
            = "event.buddy.presence.state.changed";
    public static final String EVENT_LOGGED_IN
            = "event.logged.in";
    public static final String EVENT_LOGGED_OUT
            = "event.logged.out";
    public static final String EVENT_CALL_ADDED
            = "event.call.added";
    public static final String EVENT_GSM_CALL_FINISHED
            = "event.gsm.call.finished";
    public static final String EVENT_CALL_MUTED
            = "event.call.muted";
    public static final String EVENT_CONFERENCE_CONTROL
            = "event.conference.control";
    /**
     * This is an intent extra key rather than an event name, written in the underscore form that
     * WARNING_TYPE also uses, so it sits outside the "event." namespace even though it is listed
     * among the events.
     */
    public static final String INTENT_EXTRA_CHAT_ID
            = "chat_id";
    public static final String INTENT_EXTRA_CALL_ID
            = "call_id";
    public static final String EVENT_FILE_DOWNLOAD_FINISHED
            = "event.file.download.finished";
    public static final String EVENT_OWN_PRESENCE_PROFILE_RECEIVED
            = "event.own.presence.profile.received";
    public static final String EVENT_OWN_PRESENCE_STATE_CHANGED
            = "event.own.presence.state.changed";
    /**
     * The last part of this value keeps underscores ("rejected_by_remote"), so a string built from
     * the constant name by the dotted pattern would not match it; refer to the constant rather
     * than retyping the string.
     */
    public static final String EVENT_VIDEO_REJECTED_BY_REMOTE
            = "event.video.rejected_by_remote";
    public static final String EVENT_MEETME_CALL_CHANGED
            = "event.meetme.call.changed";
    public static final String EVENT_NEW_CHAT_FROM_REMOTE
            = "event.new.chat.from.remote";
    /**
     * Unlike every other EVENT_ constant, this value has no "event." prefix, so a lookup that
     * expects that prefix will not see it; use the constant itself.
     */
    public static final String EVENT_MONITORED_MESSAGE_SEEN_LIST_CHANGED
            = "monitored.message.seen.list.changed";
    public static final String EVENT_SPEAKER_LIST_CHANGED
            = "event.speaker.list.changed";
    public static final String EVENT_NOTIFICATION_DISMISS
            = "event.notification.dismiss";
    public static final String EVENT_GROUP_CHAT_PARTICIPANT_LIST_CHANGED
            = "event.group.chat.participant.list.changed";
    public static final String EVENT_GROUP_CHAT_NAME_CHANGED
            = "event.group.chat.name.changed";
    public static final String EVENT_CONFIGURATION_CHANGED
            = "event.configuration.changed";
    public static final String EVENT_DESKTOP_SHARING_CLOSED
            = "event.desktop.sharing.closed";
    public static final String EVENT_DESKTOP_SHARING_REFRESH_FRAME
            = "event.desktop.sharing.refresh.frame";
    public static final String EVENT_AUDIO_PLAYBACK_STARTED
            = "event.audio.playback.started";
    public static final String EVENT_BLUETOOTH_AUDIO_DEVICE
            = "event.bluetooth.audio.device";
    public static final String EVENT_BLUETOOTH_FINISH_CALL
            = "event.bluetooth.finish.call";
    /**
     * Opened and closed are two distinct names rather than one name with a state extra, the same
     * shape as the warning on and off pair below.
     */
    public static final String EVENT_CHAT_ENTRY_DATE_OPENED
            = "event.chat.entry.date.opened";
    public static final String EVENT_CHAT_ENTRY_DATE_CLOSED
            = "event.chat.entry.date.closed";
    /**
     * Neither the on nor the off value says which warning is meant, so that has to travel
     * separately, for example in the WARNING_TYPE extra defined below.
     */
    public static final String EVENT_WARNING_ON
            = "event.warning.on";
    public static final String EVENT_WARNING_OFF
            = "event.warning.off";

    /**
     * The extra for some event that holds {@link Events} warning constant value.
     */
    public static final String WARNING_TYPE = "warning_type";
    /**
     * The warning types that the user is presented with as the notification.
     */
    public static final int NETWORK_WARNING = 1;
    /**
     * The warning codes run from 1 to 4 with no gaps. A new warning type needs a value not used
     * here, such as 5, or it could not be told apart under WARNING_TYPE.
     */
    public static final int SIP_CONNECTION_WARNING = 2;
    public static final int PRESENCE_SERVER_WARNING = 3;

    public static final int DATA_SYNC_WARNING = 4;

    /**
     * Request codes are listed out of numeric order (4 comes before 2 and 3) but cover 1 to 8 with
     * each value used once. A new code needs a value outside 1 to 8 to stay distinct from these.
     */
    public static final int REQUEST_CODE_SHOW_APP = 1;
    public static final int REQUEST_CODE_PRESENCE_REQUESTS = 4;
    public static final int REQUEST_CODE_MISSED_CALLS = 2;
    public static final int REQUEST_CODE_ACTIVE_CALL = 3;
    public static final int REQUEST_CODE_CHAT = 5;
    public static final int REQUEST_CODE_DESKTOP_SHARING = 6;
    public static final int REQUEST_CODE_INLINE_REPLY = 7;
    public static final int REQUEST_CODE_MARK_AS_SEEN = 8;
    /**
     * Action values use the "action." prefix, which keeps them apart from the "event." values
     * above even where the words overlap, as with show history here and the history events.
     */
    public static final String ACTION_SHOW_HISTORY
            = "action.show.history";
    public static final String ACTION_CLEAR_MISSED_NOTIFS
            = "action.clear.missed.notifs";
    public static final String ACTION_CLEAR_CHAT_NOTIFS
            = "action.clear.chat.notifs";
    public static final String ACTION_SHOW_PRESENCE_REQUEST
            = "action.show.presence.request";
    public static final String ACTION_CLEAR_PRESENCE_NOTIFS
            = "action.clear.presence.notifs";
    public static final String ACTION_ACCEPT_CHANNEL
            = "action.accept.channel";
    public static final String ACTION_REJECT_CHANNEL
            = "action.reject.channel";
    public static final String ACTION_ADD_MEDIA_CHANNEL
            = "action.add.media.channel";
    public static final String ACTION_OPEN_DIALPAD
            = "action.open.dialpad";
    /**
     * This value and ACTION_LEAVE_GROUP_CHAT use underscores after "action." instead of dots, so
     * they break the name-to-value pattern; always refer to the constants instead of rebuilding
     * the string.
     */
    public static final String ACTION_RENAME_GROUP_CHAT
            = "action.rename_group_chat";
    public static final String ACTION_ADD_PARTICIPANT_TO_GROUP_CHAT
            = "action.add.participant.to.group.chat";
    public static final String ACTION_LEAVE_GROUP_CHAT
            = "action.leave_group_chat";
    public static final String ACTION_OPEN_CHAT_FOR_CURRENT_CALL
            = "action.open.chat.for.current.call";
    public static final String ACTION_ACCEPT_CURRENT_CALL
            = "action.accept.current.call";
    public static final String ACTION_FINISH_CURRENT_CALL
            = "action.finish.current.call";
    public static final String ACTION_CALL_VOICEMAIL
            = "action.call.voicemail";
    public static final String ACTION_SHOW_CHAT
            = "action.show.chat";
    public static final String ACTION_CANCEL_FILE_TRANSFER
            = "action.cancel.file.transfer";
    public static final String ACTION_RESEND_CHAT_MESSAGE
            = "action.resend.chat.message";
    public static final String ACTION_DELETE_CHAT_MESSAGE
            = "action.delete.chat.message";
    public static final String ACTION_EDIT_CHAT_MESSAGE
            = "action.edit.chat.message";
    public static final String ACTION_QUOTE_CHAT_MESSAGE
            = "action.quote.chat.message";
    public static final String ACTION_PLAY_AUDIO_MSG
            = "action.play.audio.msg";
    public static final String ACTION_OPEN_FILE
            = "action.open.file";
    public static final String ACTION_CALL_BACK_MISSED
            = "action.call.back.missed";
    public static final String ACTION_CALL
            = "action.call";
    public static final String ACTION_INLINE_REPLY
            = "action.inline.reply";
    public static final String ACTION_SHOW_CHAT_HISTORY
            = "action.show.chat.history";
    public static final String ACTION_SEARCH_CONTACTS
            = "action.search.contacts";
    public static final String ACTION_MARK_AS_SEEN
            = "action.mark.as.seen";
}
