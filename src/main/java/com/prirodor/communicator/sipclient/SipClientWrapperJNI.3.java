package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.chat.ChatID;

import java.util.Date;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;

/*
 * Native JNI bindings for chat message, chat participant, chat search, sync settings,
 * client device, client info and communicator user operations.
 */
public class SipClientWrapperJNI {

  /**
   * Each native call takes the raw native address as a long together with the Java wrapper that
   * holds it. Passing the wrapper keeps it reachable until the call returns, so collecting it
   * cannot release the native object while the native method is still using it.
   */
  public final static native long ChatMessages_size(long jarg1, ChatMessages jarg1_);
  public final static native long ChatMessages_capacity(long jarg1, ChatMessages jarg1_);
  /**
   * As with a vector, reserve only sets aside room. Code that loops over elements must use size,
   * never capacity.
   */
  public final static native void ChatMessages_reserve(long jarg1, ChatMessages jarg1_, long jarg2);
  public final static native boolean ChatMessages_isEmpty(long jarg1, ChatMessages jarg1_);
  public final static native void ChatMessages_clear(long jarg1, ChatMessages jarg1_);
  /**
   * The element is passed as an address plus its wrapper, the same pairing as the list itself, so
   * the element's wrapper stays reachable during the call too.
   */
  public final static native void ChatMessages_add(long jarg1, ChatMessages jarg1_, long jarg2, ChatMessage jarg2_);
  /**
   * Only an address comes back. The caller builds the ChatMessage wrapper and chooses its
   * ownership, so a wrapper built without ownership must not be used after the list that holds the
   * element is gone.
   */
  public final static native long ChatMessages_get(long jarg1, ChatMessages jarg1_, int jarg2);
  public final static native void ChatMessages_set(long jarg1, ChatMessages jarg1_, int jarg2, long jarg3, ChatMessage jarg3_);


  /**
   * Members of struct type come back as addresses to be wrapped. String and Date members, by
   * contrast, arrive as ready Java values.
   */
  public final static native long ChatMessage_m_webpagePreviews_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_webpagePreviews_set(long jarg1, ChatMessage jarg1_, long jarg2, WebPagePreviews jarg2_);


  /**
   * The message type crosses the boundary as a plain int. Mapping it to and from a Java enum
   * happens in the wrapper, so the two numberings must stay in step.
   */
  public final static native int ChatMessage_m_type_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_type_set(long jarg1, ChatMessage jarg1_, int jarg2);


  public final static native Date ChatMessage_m_updatedTime_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_updatedTime_set(long jarg1, ChatMessage jarg1_, Date jarg2);


  /**
   * Only a setter is declared for the state member, so Java can write it but cannot read it back
   * through this class.
   */
  public final static native void ChatMessage_m_state_set(long jarg1, ChatMessage jarg1_, int jarg2);


  public final static native long ChatParticipants_size(long jarg1, ChatParticipants jarg1_);
  public final static native long ChatParticipants_capacity(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_reserve(long jarg1, ChatParticipants jarg1_, long jarg2);
  public final static native boolean ChatParticipants_isEmpty(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_clear(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_add(long jarg1, ChatParticipants jarg1_, long jarg2, ChatParticipant jarg2_);
  public final static native long ChatParticipants_get(long jarg1, ChatParticipants jarg1_, int jarg2);
  public final static native void ChatParticipants_set(long jarg1, ChatParticipants jarg1_, int jarg2, long jarg3, ChatParticipant jarg3_);


  public final static native String ChatParticipant_m_uri_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_uri_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  public final static native String ChatParticipant_m_name_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_name_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  /**
   * isAdmin uses primitive boolean and always has a value. The muted, unmuteAllowed and handRaised
   * members below use boxed Boolean, so Java can pass or receive null for them.
   */
  public final static native boolean ChatParticipant_m_isAdmin_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_isAdmin_set(long jarg1, ChatParticipant jarg1_, boolean jarg2);


  /**
   * A null Boolean here means the value is absent, which is different from false. Callers that
   * unbox without a null check will throw.
   */
  public final static native Boolean ChatParticipant_m_muted_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_muted_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  public final static native Boolean ChatParticipant_m_unmuteAllowed_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_unmuteAllowed_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  public final static native Boolean ChatParticipant_m_handRaised_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_handRaised_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  public final static native Date ChatParticipant_m_lastSeenMessageDate_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_lastSeenMessageDate_set(long jarg1, ChatParticipant jarg1_, Date jarg2);


  public final static native String ChatParticipant_m_lastSeenMessageId_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_lastSeenMessageId_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  public final static native Date ChatParticipant_m_lastDeliveredMessageDate_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_lastDeliveredMessageDate_set(long jarg1, ChatParticipant jarg1_, Date jarg2);


  public final static native String ChatParticipant_m_lastDeliveredMessageId_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_lastDeliveredMessageId_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  public final static native Date ChatParticipant_m_lastDeletedMessageDate_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_lastDeletedMessageDate_set(long jarg1, ChatParticipant jarg1_, Date jarg2);


  public final static native boolean ChatParticipant_m_isInGroup_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_isInGroup_set(long jarg1, ChatParticipant jarg1_, boolean jarg2);


  public final static native long ChatSearchResultEntries_size(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native long ChatSearchResultEntries_capacity(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_reserve(long jarg1, ChatSearchResultEntries jarg1_, long jarg2);
  public final static native boolean ChatSearchResultEntries_isEmpty(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_clear(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_add(long jarg1, ChatSearchResultEntries jarg1_, long jarg2, ChatSearchResultEntry jarg2_);
  public final static native long ChatSearchResultEntries_get(long jarg1, ChatSearchResultEntries jarg1_, int jarg2);
  public final static native void ChatSearchResultEntries_set(long jarg1, ChatSearchResultEntries jarg1_, int jarg2, long jarg3, ChatSearchResultEntry jarg3_);


  public final static native String ChatSearchResultEntry_m_chatId_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_chatId_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native String ChatSearchResultEntry_m_messageId_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_messageId_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native Date ChatSearchResultEntry_m_date_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_date_set(long jarg1, ChatSearchResultEntry jarg1_, Date jarg2);


  /**
   * The match count is a long on the Java side. Keep it as a long in callers so large counts are
   * not cut short by an int cast.
   */
  public final static native long ChatSearchResultEntry_m_numberOfMatches_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_numberOfMatches_set(long jarg1, ChatSearchResultEntry jarg1_, long jarg2);


  public final static native String ChatSearchResultEntry_m_message_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_message_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native String ChatSearchResultEntry_m_sender_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_sender_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native boolean ChatSearchResultEntry_m_outgoing_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_outgoing_set(long jarg1, ChatSearchResultEntry jarg1_, boolean jarg2);


  public final static native String ChatSearchResult_m_chatId_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_chatId_set(long jarg1, ChatSearchResult jarg1_, String jarg2);


  /**
   * The entries list is returned as an address, like any other list member. A wrapper built on it
   * refers to the list inside this result, not to a separate list.
   */
  public final static native long ChatSearchResult_m_entries_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_entries_set(long jarg1, ChatSearchResult jarg1_, long jarg2, ChatSearchResultEntries jarg2_);


  public final static native String ChatSearchResult_m_text_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_text_set(long jarg1, ChatSearchResult jarg1_, String jarg2);


  /**
   * The authentication method is an int code. It must match the native enumeration, just as the
   * message type does.
   */
  public final static native int ChatSyncServerSettings_m_authenticationMethod_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authenticationMethod_set(long jarg1, ChatSyncServerSettings jarg1_, int jarg2);


  public final static native String ChatSyncServerSettings_m_uri_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_uri_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  public final static native String ChatSyncServerSettings_m_authUser_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authUser_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  public final static native String ChatSyncServerSettings_m_authPassword_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authPassword_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  public final static native long ClientDeviceList_size(long jarg1, ClientDeviceList jarg1_);
  public final static native long ClientDeviceList_capacity(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_reserve(long jarg1, ClientDeviceList jarg1_, long jarg2);
  public final static native boolean ClientDeviceList_isEmpty(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_clear(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_add(long jarg1, ClientDeviceList jarg1_, long jarg2, ClientDevice jarg2_);
  public final static native long ClientDeviceList_get(long jarg1, ClientDeviceList jarg1_, int jarg2);
  public final static native void ClientDeviceList_set(long jarg1, ClientDeviceList jarg1_, int jarg2, long jarg3, ClientDevice jarg3_);


  public final static native int ClientDevice_m_id_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_id_set(long jarg1, ClientDevice jarg1_, int jarg2);


  public final static native String ClientDevice_m_uniqueId_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_uniqueId_set(long jarg1, ClientDevice jarg1_, String jarg2);


  public final static native String ClientDevice_m_type_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_type_set(long jarg1, ClientDevice jarg1_, String jarg2);


  public final static native String ClientDevice_m_clientInfo_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_clientInfo_set(long jarg1, ClientDevice jarg1_, String jarg2);


  public final static native String ClientDevice_m_deviceName_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_deviceName_set(long jarg1, ClientDevice jarg1_, String jarg2);


  public final static native String ClientDevice_m_gruu_get(long jarg1, ClientDevice jarg1_);
  public final static native void ClientDevice_m_gruu_set(long jarg1, ClientDevice jarg1_, String jarg2);


  public final static native String ClientInfo_getUserAgentHeader(long jarg1, ClientInfo jarg1_);
  public final static native String ClientInfo_getUserInfo(long jarg1, ClientInfo jarg1_);


  /**
   * Links the native callback object to this Java instance so native events reach Java overrides.
   * mem_own says whether the Java side deletes the native object. weak_global selects a weak
   * global reference, so the native side does not keep the Java object alive on its own.
   */
  public final static native void CommunicatorUser_director_connect(CommunicatorUser obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object between the Java and native sides, with the flag choosing
   * the direction. It must run with the same address that was passed to director_connect.
   */
  public final static native void CommunicatorUser_change_ownership(CommunicatorUser obj, long cptr, boolean take_or_release);


  /**
   * The methods ending in SwigExplicitCommunicatorUser call the native base implementation
   * directly, with no virtual dispatch. The wrapper uses them when a Java subclass does not
   * override a callback, so the call does not bounce back into Java and loop.
   */
  public final static native void CommunicatorUser_chatsDeletedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, StringList jarg3_);
  public final static native void CommunicatorUser_configUploadFinishedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, boolean jarg2);
  public final static native void CommunicatorUser_configDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, ExtensionConfig jarg3_);
  public final static native void CommunicatorUser_callQueueAgentsDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, CallQueueAgents jarg3_, int jarg4);
  public final static native void CommunicatorUser_callQueueListDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, CallQueueList jarg3_);
  public final static native void CommunicatorUser_messageSearchCompletedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, ChatSearchResult jarg3_);
  public final static native void CommunicatorUser_messagesUpdatedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_callEventSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, CallInfo jarg3_, int jarg4);
  public final static native void CommunicatorUser_callNotFoundOnServerSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_chattoSynchronizationStartedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_chattoSynchronizationFinishedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, int jarg2);
  public final static native void CommunicatorUser_audioReceivedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_audioChangeDetectedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, boolean jarg3);
  public final static native void CommunicatorUser_earlyMediaGoneSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_lostRegistrationSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_notifyQueueAgentDialogStatesSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg3, DialogStates jarg3_);
  public final static native void CommunicatorUser_authorizationTokensReceivedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native void CommunicatorUser_branchIdReceivedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_callStatisticsCollectedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, CallStatistics jarg3_);
  /**
   * ChatID is passed as a Java object, not as an address plus wrapper, so the native side converts
   * it on every call.
   */
  public final static native void CommunicatorUser_conferenceRoomEventSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ConferenceControlMessage jarg3_);
  public final static native void CommunicatorUser_fileProgressSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, long jarg4, long jarg5);
  public final static native void CommunicatorUser_logFloodedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_notifyParkedCallsSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);
  /**
   * The plain CommunicatorUser methods dispatch virtually. For a Java subclass linked through
   * director_connect, they can re-enter the Java override, so they must not be called from inside
   * that same override.
   */
  public final static native void CommunicatorUser_notifyPresenceInfo(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, PresenceInfo jarg3_);
  public final static native void CommunicatorUser_earlyMediaGone(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_lostRegistration(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_chatHistoryDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, ChatHistory jarg2_);
  public final static native void CommunicatorUser_callHistoryDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_);
  public final static native void CommunicatorUser_callEvent(long jarg1, CommunicatorUser jarg1_, long jarg2, CallInfo jarg2_, int jarg3);
  public final static native void CommunicatorUser_logFlooded(long jarg1, CommunicatorUser jarg1_);
  /**
   * Licence and Version are each passed as an address plus wrapper. The ten arguments after the
   * receiver therefore become twelve Java parameters, and the booleans in between are matched by
   * position alone.
   */
  public final static native void CommunicatorUser_loginSucceeded(long jarg1, CommunicatorUser jarg1_, String jarg2, String jarg3, long jarg4, Licence jarg4_,  String jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9, long jarg10, Version jarg10_, boolean jarg11);
  public final static native void CommunicatorUser_loginFailed(long jarg1, CommunicatorUser jarg1_, int jarg2);
  public final static native void CommunicatorUser_loggedOut(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_audioReceived(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_audioChangeDetected(long jarg1, CommunicatorUser jarg1_, String jarg2, boolean jarg3);
  public final static native void CommunicatorUser_buddyInfoListReceived(long jarg1, CommunicatorUser jarg1_, long jarg2, BuddyInfoList jarg2_);
  public final static native void CommunicatorUser_buddyRemoved(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_callStatisticsCollected(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, CallStatistics jarg3_);
  public final static native void CommunicatorUser_deviceLimitExceeded(long jarg1, CommunicatorUser jarg1_, long jarg2, ClientDeviceList jarg2_);
  public final static native void CommunicatorUser_callNotFoundOnServer(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_messageReceived(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ChatMessage jarg3_, boolean jarg4, boolean jarg5);
  public final static native void CommunicatorUser_messageEvent(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, String jarg4, int jarg5, Date jarg6, boolean jarg7, boolean jarg8);
  public final static native void CommunicatorUser_chatMessagesLoaded(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ChatMessages jarg3_);
  /**
   * The two chatInfoLoaded entry points differ only by the trailing String. The suffix keeps them
   * apart on the native side, so the overload a caller picks decides whether that String is sent.
   */
  public final static native void CommunicatorUser_chatInfoLoaded__SWIG_0(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ChatParticipants jarg3_, int jarg4, String jarg5);
  public final static native void CommunicatorUser_chatInfoLoaded__SWIG_1(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ChatParticipants jarg3_, int jarg4);
  public final static native void CommunicatorUser_fileProgress(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, long jarg4, long jarg5);
  public final static native void CommunicatorUser_messagesUpdated(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_notifyElsewhereConnectedCallFinished(long jarg1, CommunicatorUser jarg1_, boolean jarg2, String jarg3, int jarg4);
  public final static native void CommunicatorUser_addressBookUploadFinished(long jarg1, CommunicatorUser jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void CommunicatorUser_addressBooksChanged(long jarg1, CommunicatorUser jarg1_, long jarg2, AddressBooks jarg2_, long jarg3, AddressBooks jarg3_, long jarg4, StringList jarg4_);
  public final static native void CommunicatorUser_authorizationTokensReceived(long jarg1, CommunicatorUser jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native void CommunicatorUser_branchIdReceived(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_callQueueAgentsDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallQueueAgents jarg2_, int jarg3);
  public final static native void CommunicatorUser_callQueueListDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallQueueList jarg2_);
  public final static native void CommunicatorUser_chatClosed(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, int jarg3);
  public final static native void CommunicatorUser_chatsDeleted(long jarg1, CommunicatorUser jarg1_, long jarg2, StringList jarg2_);
  public final static native void CommunicatorUser_chattoSynchronizationFinished(long jarg1, CommunicatorUser jarg1_, int jarg2);
  public final static native void CommunicatorUser_chattoSynchronizationStarted(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_composingEvent(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, int jarg4);
  public final static native void CommunicatorUser_conferenceRoomEvent(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ConferenceControlMessage jarg3_);
  public final static native void CommunicatorUser_configDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, ExtensionConfig jarg2_);
  public final static native void CommunicatorUser_configUploadFinished(long jarg1, CommunicatorUser jarg1_, boolean jarg2);
  public final static native void CommunicatorUser_fileEvent(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, FileEvent jarg3_, boolean jarg4);
  public final static native void CommunicatorUser_groupChatEvent(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ChatMessage jarg3_, boolean jarg4);
  public final static native void CommunicatorUser_messageSearchCompleted(long jarg1, CommunicatorUser jarg1_, long jarg2, ChatSearchResult jarg2_);
  public final static native void CommunicatorUser_notifyOwnDialogStates(long jarg1, CommunicatorUser jarg1_, long jarg2, DialogStates jarg2_);
  public final static native void CommunicatorUser_notifyParkedCalls(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);
  public final static native void CommunicatorUser_notifyPickupGroupDialogStates(long jarg1, CommunicatorUser jarg1_, long jarg2, DialogStates jarg2_);
  public final static native void CommunicatorUser_notifyQueueAgentDialogStates(long jarg1, CommunicatorUser jarg1_, long jarg2, DialogStates jarg2_);
  /**
   * These return WebRTC objects directly, not addresses, so the native side creates the Java
   * object itself. videoIndex selects among the video streams of the dialog named by dialogId.
   */
  public final static native VideoTrack CommunicatorUser_createVideoTrack(long jarg1, CommunicatorUser cThis, String dialogId, int videoIndex);
  public final static native VideoEncoderFactory CommunicatorUser_createVideoEncoderFactory(long jarg1, CommunicatorUser jarg1_);
  public final static native VideoDecoderFactory CommunicatorUser_createVideoDecoderFactory(long jarg1, CommunicatorUser jarg1_);

}
