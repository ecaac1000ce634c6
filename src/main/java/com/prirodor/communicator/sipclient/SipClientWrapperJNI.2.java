package com.prirodor.communicator.sipclient;

import java.util.Date;

/**
 * Each method here is a static native entry point, resolved only once the native library is
 * loaded; calling any of them earlier throws UnsatisfiedLinkError. Most take the native address as
 * a long plus the Java wrapper object that owns it. Passing the wrapper keeps it reachable for the
 * whole call, so the garbage collector cannot reclaim it, and release the native memory, while
 * native code still uses the address.
 */
public class SipClientWrapperJNI {
  /**
   * Returns a native address rather than a Java object; the caller has to wrap it before use, and
   * the wrapper must not outlive the BuddyInfo it points into.
   */
  public final static native long BuddyInfo_m_presenceInfo_get(long jarg1, BuddyInfo jarg1_);
  public final static native void BuddyInfo_m_presenceInfo_set(long jarg1, BuddyInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  /**
   * Only a setter is declared for this flag, so Java code can write it here but cannot read it
   * back through this class.
   */
  public final static native void BuddyInfo_m_hasPresenceInfo_set(long jarg1, BuddyInfo jarg1_, boolean jarg2);
  /**
   * Capacity, size and the dropped and missed counters all travel as long. Code that compares or
   * subtracts them should stay in long and not narrow to int.
   */
  public final static native long BufferInfo_bufferCapacity_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_bufferCapacity_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_bufferSize_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_bufferSize_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_droppedElements_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_droppedElements_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_missedElements_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_missedElements_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long CallHistoryEntryTimePoint_getTimePoint(long jarg1, CallHistoryEntryTimePoint jarg1_);
  public final static native String CallHistoryEntryTimePoint_getCursor(long jarg1, CallHistoryEntryTimePoint jarg1_);
  /**
   * Whether this time point holds a usable value has to be asked of native code; the Java side
   * keeps no flag of its own.
   */
  public final static native boolean CallHistoryEntryTimePoint_isValid(long jarg1, CallHistoryEntryTimePoint jarg1_);
  /**
   * Two styles of returning a Contact sit side by side. This getter hands back a raw address to be
   * wrapped, while m_transferer_get below returns a ready Contact object. Code that swaps one call
   * for the other has to change how the result is held.
   */
  public final static native long CallHistoryItem_m_remote_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_remote_set(long jarg1, CallHistoryItem jarg1_, long jarg2, Contact jarg2_);
  public final static native String CallHistoryItem_m_localNumber_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_localNumber_set(long jarg1, CallHistoryItem jarg1_, String jarg2);
  /**
   * Enumerated fields such as media type, type and direction are plain ints at this boundary.
   * Their numbering must match the native enum exactly, and nothing here rejects a value outside
   * it.
   */
  public final static native int CallHistoryItem_m_mediaType_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_mediaType_set(long jarg1, CallHistoryItem jarg1_, int jarg2);
  public final static native int CallHistoryItem_m_type_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_type_set(long jarg1, CallHistoryItem jarg1_, int jarg2);
  public final static native Contact CallHistoryItem_m_transferer_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_transferer_set(long jarg1, CallHistoryItem jarg1_, Contact m_transferer);
  public final static native String CallHistoryItem_m_originalCallingNumber_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_originalCallingNumber_set(long jarg1, CallHistoryItem jarg1_, String jarg2);
  public final static native int CallHistoryItem_m_direction_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_direction_set(long jarg1, CallHistoryItem jarg1_, int jarg2);
  public final static native String CallHistoryItem_m_recordingId_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_recordingId_set(long jarg1, CallHistoryItem jarg1_, String jarg2);
  public final static native String CallHistoryItem_m_connectedNumber_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_connectedNumber_set(long jarg1, CallHistoryItem jarg1_, String jarg2);
  public final static native long CallHistoryItem_m_length_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_length_set(long jarg1, CallHistoryItem jarg1_, long jarg2);
  /**
   * Dates cross the boundary as java.util.Date objects, converted inside the native method, unlike
   * the time fields of CallInfo, which are raw longs.
   */
  public final static native Date CallHistoryItem_m_date_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_date_set(long jarg1, CallHistoryItem jarg1_, Date m_date);
  public final static native long CallHistoryItem_m_members_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_members_set(long jarg1, CallHistoryItem jarg1_, long jarg2, Contacts jarg2_);
  /**
   * List wrappers share one shape: add, clear, reserve, capacity, size, isEmpty, and get/set by
   * index. Sizes come back as long, but indexes go in as int, so only the first Integer.MAX_VALUE
   * elements can be addressed. A loop bound taken from size() must be checked before it is
   * narrowed to int.
   */
  public final static native void CallHistory_add(long jarg1, CallHistory jarg1_, long jarg2, CallHistoryItem jarg2_);
  public final static native void CallHistory_clear(long jarg1, CallHistory jarg1_);
  public final static native void CallHistory_reserve(long jarg1, CallHistory jarg1_, long jarg2);
  public final static native long CallHistory_capacity(long jarg1, CallHistory jarg1_);
  public final static native long CallHistory_size(long jarg1, CallHistory jarg1_);
  public final static native boolean CallHistory_isEmpty(long jarg1, CallHistory jarg1_);
  /**
   * Returns the element's native address. The wrapper built from it points into the list's
   * storage, so it should not be kept past a clear() or another change to the list.
   */
  public final static native long CallHistory_get(long jarg1, CallHistory jarg1_, int jarg2);
  public final static native void CallHistory_set(long jarg1, CallHistory jarg1_, int jarg2, long jarg3, CallHistoryItem jarg3_);
  public final static native String CallInfo_getStringRep(long jarg1, CallInfo jarg1_);
  /**
   * Both overloads take a single int, so the numeric suffix is the only thing telling them apart.
   * Passing a value meant for the other overload compiles and runs without any error here.
   */
  public final static native String CallInfo_toString__SWIG_0(int jarg1);
  public final static native String CallInfo_toString__SWIG_1(int jarg1);
  public final static native long CallInfo_m_conferenceParties_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_conferenceParties_set(long jarg1, CallInfo jarg1_, long jarg2, ConferenceParties jarg2_);
  public final static native String CallInfo_m_remote_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remote_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native String CallInfo_m_displayName_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_displayName_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native String CallInfo_m_conferenceIdentity_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_conferenceIdentity_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native String CallInfo_m_callId_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_callId_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native String CallInfo_m_branchId_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_branchId_set(long jarg1, CallInfo jarg1_, String jarg2);
  /**
   * State and reason are enum values carried as int, with the same numbering rule as the other
   * enumerated fields.
   */
  public final static native int CallInfo_m_state_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_state_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_reason_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_reason_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native long CallInfo_m_remoteVideoInfos_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteVideoInfos_set(long jarg1, CallInfo jarg1_, long jarg2, VideoInfos jarg2_);
  public final static native boolean CallInfo_m_incoming_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_incoming_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_wantSendVideo_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_wantSendVideo_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_wantSendScreenShare_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_wantSendScreenShare_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  /**
   * The SSRC fields travel as long, so a full unsigned 32-bit value stays positive. For example,
   * 0xFFFFFFFF reads as 4294967295 rather than -1.
   */
  public final static native long CallInfo_m_remoteAudioSsrc_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteAudioSsrc_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_remoteVideoSsrc_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteVideoSsrc_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native boolean CallInfo_m_isRecordingOn_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_isRecordingOn_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native int CallInfo_m_agreedAudioDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_agreedAudioDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_lastAudioDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_lastAudioDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_agreedVideoDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_agreedVideoDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_lastVideoDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_lastVideoDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_agreedScreenShareDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_agreedScreenShareDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_lastScreenShareDirection_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_lastScreenShareDirection_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native boolean CallInfo_m_muted_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_muted_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_iceInAudio_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_iceInAudio_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_iceInVideo_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_iceInVideo_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native int CallInfo_m_offerAnswerState_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_offerAnswerState_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_mediaSecurity_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_mediaSecurity_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native String CallInfo_m_callerQueue_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_callerQueue_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native int CallInfo_m_secondsInQueue_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_secondsInQueue_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native String CallInfo_m_groupChatId_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_groupChatId_set(long jarg1, CallInfo jarg1_, String jarg2);
  public final static native int CallInfo_m_releaseCode_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_releaseCode_set(long jarg1, CallInfo jarg1_, int jarg2);
  /**
   * Start, ringing, connect, disconnect, media-agreed and disconnect-initiated times are raw
   * longs. Any difference between two of them is only meaningful if both are read from the same
   * CallInfo, so they share one base and unit.
   */
  public final static native long CallInfo_m_startTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_startTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_ringingTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_ringingTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_connectTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_connectTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_disconnectTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_disconnectTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_mediaAgreedTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_mediaAgreedTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_disconnectInitiatedTime_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_disconnectInitiatedTime_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native void CallQueueAgents_clear(long jarg1, CallQueueAgents jarg1_);
  public final static native void CallQueueAgents_add(long jarg1, CallQueueAgents jarg1_, long jarg2, CallQueueAgent jarg2_);
  public final static native void CallQueueAgents_reserve(long jarg1, CallQueueAgents jarg1_, long jarg2);
  public final static native long CallQueueAgents_capacity(long jarg1, CallQueueAgents jarg1_);
  public final static native long CallQueueAgents_size(long jarg1, CallQueueAgents jarg1_);
  public final static native boolean CallQueueAgents_isEmpty(long jarg1, CallQueueAgents jarg1_);
  public final static native long CallQueueAgents_get(long jarg1, CallQueueAgents jarg1_, int jarg2);
  public final static native void CallQueueAgents_set(long jarg1, CallQueueAgents jarg1_, int jarg2, long jarg3, CallQueueAgent jarg3_);
  public final static native String CallQueueAgent_m_shortNumber_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_shortNumber_set(long jarg1, CallQueueAgent jarg1_, String jarg2);
  public final static native int CallQueueAgent_m_numberId_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_numberId_set(long jarg1, CallQueueAgent jarg1_, int jarg2);
  public final static native String CallQueueAgent_m_domain_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_domain_set(long jarg1, CallQueueAgent jarg1_, String jarg2);
  public final static native String CallQueueAgent_m_displayName_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_displayName_set(long jarg1, CallQueueAgent jarg1_, String jarg2);
  public final static native boolean CallQueueAgent_m_isSupervisor_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_isSupervisor_set(long jarg1, CallQueueAgent jarg1_, boolean jarg2);
  /**
   * Boxed Boolean, unlike the plain boolean fields around it, so it can carry null as a third
   * value. Unboxing it without a null check throws NullPointerException.
   */
  public final static native Boolean CallQueueAgent_m_addressBookEditable_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_addressBookEditable_set(long jarg1, CallQueueAgent jarg1_, Boolean jarg2);
  public final static native void CallQueueList_clear(long jarg1, CallQueueList jarg1_);
  public final static native void CallQueueList_add(long jarg1, CallQueueList jarg1_, long jarg2, CallQueue jarg2_);
  public final static native void CallQueueList_reserve(long jarg1, CallQueueList jarg1_, long jarg2);
  public final static native long CallQueueList_capacity(long jarg1, CallQueueList jarg1_);
  public final static native long CallQueueList_size(long jarg1, CallQueueList jarg1_);
  public final static native boolean CallQueueList_isEmpty(long jarg1, CallQueueList jarg1_);
  public final static native long CallQueueList_get(long jarg1, CallQueueList jarg1_, int jarg2);
  public final static native void CallQueueList_set(long jarg1, CallQueueList jarg1_, int jarg2, long jarg3, CallQueue jarg3_);
  public final static native String CallQueue_m_name_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_name_set(long jarg1, CallQueue jarg1_, String jarg2);
  public final static native String CallQueue_m_domain_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_domain_set(long jarg1, CallQueue jarg1_, String jarg2);
  public final static native int CallQueue_m_id_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_id_set(long jarg1, CallQueue jarg1_, int jarg2);
  public final static native int CallQueue_m_numberId_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_numberId_set(long jarg1, CallQueue jarg1_, int jarg2);
  public final static native String CallQueue_m_shortNumber_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_shortNumber_set(long jarg1, CallQueue jarg1_, String jarg2);
  /**
   * Returns the address of the members list inside this CallQueue. A wrapper over it depends on
   * the CallQueue staying alive.
   */
  public final static native long CallQueue_m_members_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_members_set(long jarg1, CallQueue jarg1_, long jarg2, CallQueueAgents jarg2_);
  public final static native boolean CallQueue_m_weAreMember_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_weAreMember_set(long jarg1, CallQueue jarg1_, boolean jarg2);
  public final static native boolean CallQueue_m_forcedDelivery_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_forcedDelivery_set(long jarg1, CallQueue jarg1_, boolean jarg2);
  public final static native boolean CallQueue_m_hasAddressBook_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_hasAddressBook_set(long jarg1, CallQueue jarg1_, boolean jarg2);
  /**
   * Same three-valued Boolean as on CallQueueAgent; null must be handled before unboxing.
   */
  public final static native Boolean CallQueue_m_addressBookEditable_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_addressBookEditable_set(long jarg1, CallQueue jarg1_, Boolean jarg2);
  public final static native boolean CallQueue_m_controlling_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_controlling_set(long jarg1, CallQueue jarg1_, boolean jarg2);
  public final static native int CallQueue_m_maxLength_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_maxLength_set(long jarg1, CallQueue jarg1_, int jarg2);
  /**
   * The statistics pointer is passed as a bare long with no wrapper object. Nothing in this call
   * keeps the owner of that address reachable, so the caller must hold it for the duration.
   */
  public final static native long CallStatistics_m_videoStreamStats_get(long jarg1, CallStatistics jarg1_);
  public final static native void CallStatistics_m_videoStreamStats_set(long jarg1, CallStatistics jarg1_, long jarg2);
  public final static native String ChatHistoryEntry_m_roomName_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_roomName_set(long jarg1, ChatHistoryEntry jarg1_, String jarg2);
  public final static native String ChatHistoryEntry_m_chatId_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_chatId_set(long jarg1, ChatHistoryEntry jarg1_, String jarg2);
  public final static native Date ChatHistoryEntry_m_date_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_date_set(long jarg1, ChatHistoryEntry jarg1_, Date m_date);
  /**
   * The unseen-message counter is a long; code that narrows it for display must allow for values
   * beyond int.
   */
  public final static native long ChatHistoryEntry_m_numberOfUnseenMessages_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_numberOfUnseenMessages_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2);
  public final static native boolean ChatHistoryEntry_m_isPinned_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_isPinned_set(long jarg1, ChatHistoryEntry jarg1_, boolean jarg2);
  public final static native int ChatHistoryEntry_m_notificationSetting_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_notificationSetting_set(long jarg1, ChatHistoryEntry jarg1_, int jarg2);
  /**
   * Participants come back as the address of a StringList owned by the entry; copy out what is
   * needed before the entry is released.
   */
  public final static native long ChatHistoryEntry_m_participants_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_participants_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2, StringList jarg2_);
  public final static native boolean ChatHistoryEntry_m_groupChat_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_groupChat_set(long jarg1, ChatHistoryEntry jarg1_, boolean jarg2);
  public final static native long ChatHistoryEntry_m_lastMessages_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_lastMessages_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2, ChatMessages jarg2_);
  public final static native void ChatHistory_clear(long jarg1, ChatHistory jarg1_);
  public final static native void ChatHistory_add(long jarg1, ChatHistory jarg1_, long jarg2, ChatHistoryEntry jarg2_);
  public final static native void ChatHistory_reserve(long jarg1, ChatHistory jarg1_, long jarg2);
  public final static native long ChatHistory_capacity(long jarg1, ChatHistory jarg1_);
  public final static native long ChatHistory_size(long jarg1, ChatHistory jarg1_);
  public final static native boolean ChatHistory_isEmpty(long jarg1, ChatHistory jarg1_);
  public final static native long ChatHistory_get(long jarg1, ChatHistory jarg1_, int jarg2);
  public final static native void ChatHistory_set(long jarg1, ChatHistory jarg1_, int jarg2, long jarg3, ChatHistoryEntry jarg3_);
  public final static native String ChatMessage_m_messageId_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_messageId_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native String ChatMessage_m_sender_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_sender_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native String ChatMessage_m_content_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_content_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native Date ChatMessage_m_date_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_date_set(long jarg1, ChatMessage jarg1_, Date m_date);
  /**
   * Only a getter is declared for the message state, so Java code cannot change it through this
   * class.
   */
  public final static native int ChatMessage_m_state_get(long jarg1, ChatMessage jarg1_);
  public final static native boolean ChatMessage_m_isAdmin_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_isAdmin_set(long jarg1, ChatMessage jarg1_, boolean jarg2);
  public final static native String ChatMessage_m_name_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_name_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native long ChatMessage_m_fileInfo_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_fileInfo_set(long jarg1, ChatMessage jarg1_, long jarg2, FileInfo jarg2_);
  public final static native boolean ChatMessage_m_outgoing_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_outgoing_set(long jarg1, ChatMessage jarg1_, boolean jarg2);
  /**
   * Deletion is exposed twice: a yes/no answer computed natively, and the raw m_deletionState enum
   * value. Code that needs only the yes/no answer should use isDeleted, so it does not depend on
   * how the states are numbered.
   */
  public final static native boolean ChatMessage_isDeleted(long jarg1, ChatMessage jarg1_);
  public final static native int ChatMessage_m_deletionState_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_deletionState_set(long jarg1, ChatMessage jarg1_, int jarg2);
  /**
   * The last-edited time crosses as a Date object, converted inside the native method, the same
   * way as m_date.
   */
  public final static native Date ChatMessage_m_lastEdited_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_lastEdited_set(long jarg1, ChatMessage jarg1_, Date m_lastEdited);
  public final static native long ChatMessage_m_mentions_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_mentions_set(long jarg1, ChatMessage jarg1_, long jarg2, Mentions jarg2_);
}
