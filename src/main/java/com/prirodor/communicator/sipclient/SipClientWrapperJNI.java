package com.prirodor.communicator.sipclient;
import com.prirodor.communicator.service.chat.ChatID;

import java.util.Date;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

/**
 * Holds the native entry points for the sipclient wrapper classes, plus the static methods that
 * native code calls back into Java. Pointers cross this boundary as long values, and enums cross
 * as int values.
 */
public class SipClientWrapperJNI {

  static {
    // Runs once when the class is initialized, so it comes before any native method or callback in
    // this class is used.
    swig_module_init();
  }

  // Director callbacks invoked from native code; they wrap the native pointers and forward to the Java objects.
  public static void SwigDirector_VideoReceiverBase_receive(VideoReceiverBase jself, VideoFrame frame, long ssrc, boolean keyFrame) {
    // The frame arrives as a Java VideoFrame and is passed on as it is. The ssrc identifies the
    // stream the frame came from.
    jself.receive(frame, ssrc, keyFrame);
  }
  public static void SwigDirector_CommunicatorUser_personalExtensionsDownloaded(CommunicatorUser jself, long element) {
    // The flag false means this wrapper owns nothing, and deleting it leaves the native vector
    // alone. Other callbacks that pass false follow the same rule.
    jself.personalExtensionsDownloaded(new SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t(element, false));
  }
  public static void SwigDirector_CommunicatorUser_loginSucceeded(CommunicatorUser jself, String login, String presenceServer, long licenceInfo, String selfServiceUrl, boolean rtcpEnabled, boolean rtcpxrEnabled, boolean ipVideoEnabled, boolean ipVideoPreviewEnabled, long serverVersion, boolean imapAuthenticated) {
    jself.loginSucceeded(login, presenceServer, new Licence(licenceInfo, false), selfServiceUrl, rtcpEnabled, rtcpxrEnabled, ipVideoEnabled, ipVideoPreviewEnabled, new Version(serverVersion, false), imapAuthenticated);
  }
  public static void SwigDirector_CommunicatorUser_deviceLimitExceeded(CommunicatorUser jself, long devices) {
    jself.deviceLimitExceeded(new ClientDeviceList(devices, false));
  }
  public static void SwigDirector_CommunicatorUser_loginFailed(CommunicatorUser jself, int reason) {
    // The int code is mapped back to a LoginFailure constant, so the native and Java numbering
    // must stay the same. The same holds for every swigToEnum call in these callbacks.
    jself.loginFailed(LoginFailure.swigToEnum(reason));
  }
  public static void SwigDirector_CommunicatorUser_serverErrorOccured(CommunicatorUser jself, int reason, long serverErrorInfo) {
    jself.serverErrorOccured(ErrorCode.swigToEnum(reason), new ServerErrorInfo(serverErrorInfo, false));
  }
  public static void SwigDirector_CommunicatorUser_addressBooksChanged(CommunicatorUser jself, long sharedAddressBooks, long customAddressBooks, long removedIds) {
    jself.addressBooksChanged(new AddressBooks(sharedAddressBooks, false), new AddressBooks(customAddressBooks, false), new StringList(removedIds, false));
  }
  public static void SwigDirector_CommunicatorUser_addressBookUploadFinished(CommunicatorUser jself, String transactionId, String addressBookUserId, boolean overwrite) {
    jself.addressBookUploadFinished(transactionId, addressBookUserId, overwrite);
  }
  public static void SwigDirector_CommunicatorUser_authorizationTokensReceived(CommunicatorUser jself, int result, String accessToken, String refreshToken) {
    jself.authorizationTokensReceived(OAuth2TokenRequestResult.swigToEnum(result), accessToken, refreshToken);
  }
  public static void SwigDirector_CommunicatorUser_callQueueListDownloaded(CommunicatorUser jself, long receievedCallQueues) {
    jself.callQueueListDownloaded(new CallQueueList(receievedCallQueues, false));
  }
  /**
   * The queue id stays a plain int, and only the agent list is wrapped.
   */
  public static void SwigDirector_CommunicatorUser_callQueueAgentsDownloaded(CommunicatorUser jself, long _agents, int queueId) {
    jself.callQueueAgentsDownloaded(new CallQueueAgents(_agents, false), queueId);
  }
  public static void SwigDirector_CommunicatorUser_recentCallsForQueueDownloaded(CommunicatorUser jself, long calls, int queueId) {
    jself.recentCallsForQueueDownloaded(new CallHistory(calls, false), queueId);
  }
  public static void SwigDirector_CommunicatorUser_callHistoryDownloaded(CommunicatorUser jself, long calls) {
    jself.callHistoryDownloaded(new CallHistory(calls, false));
  }
  public static void SwigDirector_CommunicatorUser_chatHistoryDownloaded(CommunicatorUser jself, long history) {
    jself.chatHistoryDownloaded(new ChatHistory(history, false));
  }
  /**
   * The chat id is already a Java object; only the message list arrives as a native pointer.
   */
  public static void SwigDirector_CommunicatorUser_chatMessagesLoaded(CommunicatorUser jself, ChatID chatId, long messages) {
    jself.chatMessagesLoaded(chatId, new ChatMessages(messages, false));
  }
  /**
   * This overload carries the group name. The one below has no group name, and each calls the Java
   * overload with the same arity.
   */
  public static void SwigDirector_CommunicatorUser_chatInfoLoaded__SWIG_0(CommunicatorUser jself, ChatID chatId, long participants, int notificationSetting, String groupName) {
    jself.chatInfoLoaded(chatId, new ChatParticipants(participants, false), ChatNotificationSetting.swigToEnum(notificationSetting), groupName);
  }
  /**
   * Same as the overload above but without a group name.
   */
  public static void SwigDirector_CommunicatorUser_chatInfoLoaded__SWIG_1(CommunicatorUser jself, ChatID chatId, long participants, int notificationSetting) {
    jself.chatInfoLoaded(chatId, new ChatParticipants(participants, false), ChatNotificationSetting.swigToEnum(notificationSetting));
  }
  public static void SwigDirector_CommunicatorUser_messageSearchCompleted(CommunicatorUser jself, long searchResult) {
    jself.messageSearchCompleted(new ChatSearchResult(searchResult, false));
  }
  public static void SwigDirector_CommunicatorUser_fileProgress(CommunicatorUser jself, ChatID chatId, String fileId, long progress, long total) {
    // Here progress and total are plain counts, not native pointers, and they pass through
    // unchanged.
    jself.fileProgress(chatId, fileId, progress, total);
  }
  public static void SwigDirector_CommunicatorUser_configUploadFinished(CommunicatorUser jself, boolean success) {
    jself.configUploadFinished(success);
  }
  public static void SwigDirector_CommunicatorUser_configDownloaded(CommunicatorUser jself, long config) {
    // This is the only callback here that passes true, so this ExtensionConfig wrapper owns the
    // native config and frees it when deleted. Every other wrapper built here passes false and
    // leaves the native object with its caller.
    jself.configDownloaded(new ExtensionConfig(config, true));
  }
  public static void SwigDirector_CommunicatorUser_loggedOut(CommunicatorUser jself) {
    jself.loggedOut();
  }
  public static void SwigDirector_CommunicatorUser_notifyPresenceInfo(CommunicatorUser jself, String buddyId, long presenceInfo) {
    jself.notifyPresenceInfo(buddyId, new PresenceInfo(presenceInfo, false));
  }
  public static void SwigDirector_CommunicatorUser_notifyOwnDialogStates(CommunicatorUser jself, long dialogStates) {
    jself.notifyOwnDialogStates(new DialogStates(dialogStates, false));
  }
  public static void SwigDirector_CommunicatorUser_notifyElsewhereConnectedCallFinished(CommunicatorUser jself, boolean someCallActive, String elsewheresNumber, int reason) {
    // The reason stays a raw int here, while the other callbacks map their int codes to enum
    // constants.
    jself.notifyElsewhereConnectedCallFinished(someCallActive, elsewheresNumber, reason);
  }
  public static void SwigDirector_CommunicatorUser_notifyPickupGroupDialogStates(CommunicatorUser jself, long pickupGroupStates) {
    jself.notifyPickupGroupDialogStates(new DialogStates(pickupGroupStates, false));
  }
  public static void SwigDirector_CommunicatorUser_notifyQueuedIncomingCalls(CommunicatorUser jself, String plusSignAndCallerNumber, long queuedCalls) {
    jself.notifyQueuedIncomingCalls(plusSignAndCallerNumber, new DialogStates(queuedCalls, false));
  }
  public static void SwigDirector_CommunicatorUser_notifyParkedCalls(CommunicatorUser jself, String plusSignAndParkingExtensionNumber, long parkedCalls) {
    jself.notifyParkedCalls(plusSignAndParkingExtensionNumber, new DialogStates(parkedCalls, false));
  }
  public static void SwigDirector_CommunicatorUser_notifyQueueAgentDialogStates(CommunicatorUser jself, long myQueueDialogStates) {
    jself.notifyQueueAgentDialogStates(new DialogStates(myQueueDialogStates, false));
  }
  public static void SwigDirector_CommunicatorUser_presenceConnectionError(CommunicatorUser jself) {
    jself.presenceConnectionError();
  }
  public static void SwigDirector_CommunicatorUser_sipConnectionError(CommunicatorUser jself, int error) {
    jself.sipConnectionError(SipConnectionError.swigToEnum(error));
  }
  public static void SwigDirector_CommunicatorUser_reconnectRequested(CommunicatorUser jself) {
    jself.reconnectRequested();
  }
  public static void SwigDirector_CommunicatorUser_presenceServerError(CommunicatorUser jself, int errorCode) {
    jself.presenceServerError(PresenceServerError.swigToEnum(errorCode));
  }
  public static void SwigDirector_CommunicatorUser_requestPresenceAuth(CommunicatorUser jself, String buddyId) {
    jself.requestPresenceAuth(buddyId);
  }
  public static void SwigDirector_CommunicatorUser_buddyInfoListReceived(CommunicatorUser jself, long list) {
    jself.buddyInfoListReceived(new BuddyInfoList(list, false));
  }
  public static void SwigDirector_CommunicatorUser_buddyRemoved(CommunicatorUser jself, String buddyId) {
    jself.buddyRemoved(buddyId);
  }
  public static void SwigDirector_CommunicatorUser_permanentPresenceReceived(CommunicatorUser jself, long presenceInfo) {
    jself.permanentPresenceReceived(new PresenceInfo(presenceInfo, false));
  }
  public static void SwigDirector_CommunicatorUser_sipClientInitialized(CommunicatorUser jself) {
    jself.sipClientInitialized();
  }
  public static void SwigDirector_CommunicatorUser_branchIdReceived(CommunicatorUser jself, String branchId) {
    jself.branchIdReceived(branchId);
  }
  /**
   * ChatID and Date arrive as Java objects already, so no wrapper is built for them. The
   * messageEvent code is mapped to a MessageEvent constant.
   */
  public static void SwigDirector_CommunicatorUser_messageEvent(CommunicatorUser jself, ChatID external_id, String message, String serverId, int messageEvent, Date timeStamp, boolean isMyReaction, boolean isUserMention) {
    jself.messageEvent(external_id, message, serverId, MessageEvent.swigToEnum(messageEvent), timeStamp, isMyReaction, isUserMention);
  }
  public static void SwigDirector_CommunicatorUser_groupChatEvent(CommunicatorUser jself, ChatID chatId, long groupMessage, boolean isFromThisSession) {
    jself.groupChatEvent(chatId, new ChatMessage(groupMessage, false), isFromThisSession);
  }
  public static void SwigDirector_CommunicatorUser_chatsDeleted(CommunicatorUser jself, long external_ids) {
    jself.chatsDeleted(new StringList(external_ids, false));
  }
  public static void SwigDirector_CommunicatorUser_chatClosed(CommunicatorUser jself, ChatID external_id, int conversationClosedReason) {
    jself.chatClosed(external_id, ChatCloseType.swigToEnum(conversationClosedReason));
  }
  public static void SwigDirector_CommunicatorUser_messageReceived(CommunicatorUser jself, ChatID chatId, long message, boolean repeat, boolean IsSaved) {
    jself.messageReceived(chatId, new ChatMessage(message, false), repeat, IsSaved);
  }
  public static void SwigDirector_CommunicatorUser_fileEvent(CommunicatorUser jself, ChatID chatId, long event, boolean reaction) {
    jself.fileEvent(chatId, new FileEvent(event, false), reaction);
  }
  /**
   * The preview arrives as a Java object from the chat service package, not as a native pointer.
   */
  public static void SwigDirector_CommunicatorUser_webPagePreviewDownloaded(CommunicatorUser jself, ChatID chatId, String serverMessageId, com.prirodor.communicator.service.chat.WebPagePreview webPagePreview) {
    jself.webPagePreviewDownloaded(chatId, serverMessageId, webPagePreview);
  }
  public static void SwigDirector_CommunicatorUser_webPagePreviewDownloadFailed(CommunicatorUser jself, ChatID chatId, String serverMessageId, String webPageUrl) {
    jself.webPagePreviewDownloadFailed(chatId, serverMessageId, webPageUrl);
  }
  public static void SwigDirector_CommunicatorUser_composingEvent(CommunicatorUser jself, ChatID chatId, String participantId, int event) {
    jself.composingEvent(chatId, participantId, ComposingEvent.swigToEnum(event));
  }
  public static void SwigDirector_CommunicatorUser_messagesUpdated(CommunicatorUser jself) {
    jself.messagesUpdated();
  }
  public static void SwigDirector_CommunicatorUser_chattoSynchronizationStarted(CommunicatorUser jself) {
    jself.chattoSynchronizationStarted();
  }
  public static void SwigDirector_CommunicatorUser_chattoSynchronizationFinished(CommunicatorUser jself, int newMessagesFromAllChannels) {
    jself.chattoSynchronizationFinished(newMessagesFromAllChannels);
  }
  public static void SwigDirector_CommunicatorUser_callEvent(CommunicatorUser jself, long callInfo, int event) {
    jself.callEvent(new CallInfo(callInfo, false), CallEvent.swigToEnum(event));
  }
  public static void SwigDirector_CommunicatorUser_conferenceRoomEvent(CommunicatorUser jself, ChatID chatId, long conferenceControlMessage) {
    jself.conferenceRoomEvent(chatId, new ConferenceControlMessage(conferenceControlMessage, false));
  }
  public static void SwigDirector_CommunicatorUser_audioReceived(CommunicatorUser jself, String anonymizedCallId) {
    jself.audioReceived(anonymizedCallId);
  }
  public static void SwigDirector_CommunicatorUser_speakerListChanged(CommunicatorUser jself, String anonymizedCallId, long speakers) {
    jself.speakerListChanged(anonymizedCallId, new StringList(speakers, false));
  }
  public static void SwigDirector_CommunicatorUser_audioChangeDetected(CommunicatorUser jself, String anonymizedCallId, boolean hasAudioChanged) {
    jself.audioChangeDetected(anonymizedCallId, hasAudioChanged);
  }
  public static void SwigDirector_CommunicatorUser_earlyMediaGone(CommunicatorUser jself, String anonymizedCallId) {
    jself.earlyMediaGone(anonymizedCallId);
  }
  public static void SwigDirector_CommunicatorUser_callStatisticsCollected(CommunicatorUser jself, String anonymizedCallId, long statisticsData) {
    jself.callStatisticsCollected(anonymizedCallId, new CallStatistics(statisticsData, false));
  }
  public static void SwigDirector_CommunicatorUser_voiceMailInfoReceived(CommunicatorUser jself, long info) {
    jself.voiceMailInfoReceived(new VoiceMailInfo(info, false));
  }
  public static void SwigDirector_CommunicatorUser_rtcpSenderReportEvent(CommunicatorUser jself, String anonymizedCallId, long report, boolean wasCrypted, int channelType) {
    jself.rtcpSenderReportEvent(anonymizedCallId, new RTCPSenderReport(report, false), wasCrypted, ChannelType.swigToEnum(channelType));
  }
  public static void SwigDirector_CommunicatorUser_updateRegisterExpiration(CommunicatorUser jself, long seconds) {
    // The seconds value is a plain number, not a pointer, and goes through unchanged.
    jself.updateRegisterExpiration(seconds);
  }
  public static void SwigDirector_CommunicatorUser_lostRegistration(CommunicatorUser jself) {
    jself.lostRegistration();
  }
  public static void SwigDirector_CommunicatorUser_logFlooded(CommunicatorUser jself) {
    jself.logFlooded();
  }
  public static void SwigDirector_CommunicatorUser_callNotFoundOnServer(CommunicatorUser jself, String anonymizedCallId) {
    jself.callNotFoundOnServer(anonymizedCallId);
  }
  public static void SwigDirector_CommunicatorUser_userDataChanged(CommunicatorUser jself, long eventData) {
    jself.userDataChanged(new UserDataEvent(eventData, false));
  }
  public static void SwigDirector_CommunicatorUser_reportSendingFinished(CommunicatorUser jself, long id, boolean success) {
    // The id is a plain value, not a native pointer, so no wrapper is built for it.
    jself.reportSendingFinished(id, success);
  }
  public static void SwigDirector_CommunicatorUser_shutdownCompleted(CommunicatorUser jself) {
    jself.shutdownCompleted();
  }
  /**
   * The factory the Java object returns is handed straight back to native code.
   */
  public static VideoEncoderFactory SwigDirector_CommunicatorUser_createVideoEncoderFactory(CommunicatorUser jself) {
    return jself.createVideoEncoderFactory();
  }
  public static VideoDecoderFactory SwigDirector_CommunicatorUser_createVideoDecoderFactory(CommunicatorUser jself) {
    return jself.createVideoDecoderFactory();
  }
  public static VideoTrack SwigDirector_CommunicatorUser_createVideoTrack(CommunicatorUser jself, String id, int capturerType) {
    // The capturer type comes from native code as an int and is mapped to VideoCapturerType here.
    // The created track is returned to native code.
    return jself.createVideoTrack(id, VideoCapturerType.swigToEnum(capturerType));
  }
  public static void SwigDirector_CommunicatorUser_startVideoCapture(CommunicatorUser jself, String id, int value, int capturerType) {
    // The value is passed through unchanged, alongside the capturer type mapped from its int code.
    jself.startVideoCapture(id, value, VideoCapturerType.swigToEnum(capturerType));
  }
  public static void SwigDirector_CommunicatorUser_stopVideoCapture(CommunicatorUser jself, String id, int capturerType) {
    jself.stopVideoCapture(id, VideoCapturerType.swigToEnum(capturerType));
  }
  public static long SwigDirector_CommunicatorUser_openAndroidFile(CommunicatorUser jself, String path, boolean readOnly) {
    // Native code gets only the raw pointer of the returned AndroidFile. A null return reaches
    // native code as 0.
    return AndroidFile.getCPtr(jself.openAndroidFile(path, readOnly));
  }

  /**
   * Each native method takes the wrapper object as well as its pointer. This keeps the wrapper
   * reachable, so the garbage collector cannot free its native object while the call runs.
   */
  public static final native void Activities_add(long jarg1, Activities jarg1_, int jarg2);
  public static final native void Activities_clear(long jarg1, Activities jarg1_);
  public static final native boolean Activities_empty(long jarg1, Activities jarg1_);
  public static final native boolean Activities_hasValue(long jarg1, Activities jarg1_, int jarg2);
  public static final native long Activities_iterator(long jarg1, Activities jarg1_);
  public static final native void Activities_remove(long jarg1, Activities jarg1_, int jarg2);
  public static final native long Activities_size(long jarg1, Activities jarg1_);
  public static final native boolean ActivityIterator_hasNext(long jarg1, ActivityIterator jarg1_);
  /**
   * Returns the next activity as an int code; it is paired with hasNext on the same iterator.
   */
  public static final native int ActivityIterator_nextImpl(long jarg1, ActivityIterator jarg1_);
  public static final native String AddressBookItem_m_alias_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_alias_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_cn_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_cn_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_company_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_company_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_department_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_department_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_e164_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_e164_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_email_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_email_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_homeNumber_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_homeNumber_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native boolean AddressBookItem_m_local_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_local_set(long jarg1, AddressBookItem jarg1_, boolean jarg2);
  public static final native String AddressBookItem_m_mobileNumber_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_mobileNumber_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_name_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_name_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_note_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_note_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  public static final native String AddressBookItem_m_number_get(long jarg1, AddressBookItem jarg1_);
  public static final native void AddressBookItem_m_number_set(long jarg1, AddressBookItem jarg1_, String jarg2);
  /**
   * Returns a pointer to the member list as a long, not a copy of its strings.
   */
  public static final native long AddressBookItem_m_otherNumbers_get(long jarg1, AddressBookItem jarg1_);
  /**
   * The setter takes the list pointer together with its wrapper, like the other object arguments
   * here.
   */
  public static final native void AddressBookItem_m_otherNumbers_set(long jarg1, AddressBookItem jarg1_, long jarg2, StringList jarg2_);
  public static final native void AddressBookItems_add(long jarg1, AddressBookItems jarg1_, long jarg2, AddressBookItem jarg2_);
  public static final native long AddressBookItems_capacity(long jarg1, AddressBookItems jarg1_);
  public static final native void AddressBookItems_clear(long jarg1, AddressBookItems jarg1_);
  /**
   * The index is an int, while size and capacity come back as long.
   */
  public static final native long AddressBookItems_get(long jarg1, AddressBookItems jarg1_, int jarg2);
  public static final native boolean AddressBookItems_isEmpty(long jarg1, AddressBookItems jarg1_);
  /**
   * Reserves space in the native list; the requested count is passed as a long.
   */
  public static final native void AddressBookItems_reserve(long jarg1, AddressBookItems jarg1_, long jarg2);
  public static final native void AddressBookItems_set(long jarg1, AddressBookItems jarg1_, int jarg2, long jarg3, AddressBookItem jarg3_);
  public static final native long AddressBookItems_size(long jarg1, AddressBookItems jarg1_);
  public static final native boolean AddressBookIterator_hasNext(long jarg1, AddressBookIterator jarg1_);
  /**
   * Returns the next address book entry as a native pointer; it is paired with hasNext on the same
   * iterator.
   */
  public static final native long AddressBookIterator_nextImpl(long jarg1, AddressBookIterator jarg1_);
  public static final native String AddressBook_m_displayName_get(long jarg1, AddressBook jarg1_);
  public static final native void AddressBook_m_displayName_set(long jarg1, AddressBook jarg1_, String jarg2);
  public static final native boolean AddressBook_m_editable_get(long jarg1, AddressBook jarg1_);
  public static final native void AddressBook_m_editable_set(long jarg1, AddressBook jarg1_, boolean jarg2);
  public static final native long AddressBook_m_items_get(long jarg1, AddressBook jarg1_);
  /**
   * The items are passed as a pointer plus wrapper, the same way as the other object setters.
   */
  public static final native void AddressBook_m_items_set(long jarg1, AddressBook jarg1_, long jarg2, AddressBookItems jarg2_);
  /**
   * Looks up an address book by its string key. hasValue checks for that key.
   */
  public static final native long AddressBooks_at(long jarg1, AddressBooks jarg1_, String jarg2);
  public static final native void AddressBooks_clear(long jarg1, AddressBooks jarg1_);
  public static final native boolean AddressBooks_empty(long jarg1, AddressBooks jarg1_);
  public static final native boolean AddressBooks_hasValue(long jarg1, AddressBooks jarg1_, String jarg2);
  /**
   * Inserts under a string key, passing the address book as pointer plus wrapper.
   */
  public static final native void AddressBooks_insert(long jarg1, AddressBooks jarg1_, String jarg2, long jarg3, AddressBook jarg3_);
  public static final native long AddressBooks_iterator(long jarg1, AddressBooks jarg1_);
  public static final native long AddressBooks_size(long jarg1, AddressBooks jarg1_);
  /**
   * The descriptor is a native int field that is read and written directly, with no copy held in
   * Java.
   */
  public static final native int AndroidFile_m_fd_get(long jarg1, AndroidFile jarg1_);
  public static final native void AndroidFile_m_fd_set(long jarg1, AndroidFile jarg1_, int jarg2);
  public static final native String AndroidFile_m_path_get(long jarg1, AndroidFile jarg1_);
  public static final native void AndroidFile_m_path_set(long jarg1, AndroidFile jarg1_, String jarg2);
  public static final native boolean BoolIntPair_first_get(long jarg1, BoolIntPair jarg1_);
  public static final native void BoolIntPair_first_set(long jarg1, BoolIntPair jarg1_, boolean jarg2);
  public static final native int BoolIntPair_second_get(long jarg1, BoolIntPair jarg1_);
  public static final native void BoolIntPair_second_set(long jarg1, BoolIntPair jarg1_, int jarg2);
  public static final native boolean BuddyInfoIterator_hasNext(long jarg1, BuddyInfoIterator jarg1_);
  /**
   * Returns the next BuddyInfo as a native pointer; it is paired with hasNext on the same
   * iterator.
   */
  public static final native long BuddyInfoIterator_nextImpl(long jarg1, BuddyInfoIterator jarg1_);
  public static final native void BuddyInfoList_add(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native void BuddyInfoList_clear(long jarg1, BuddyInfoList jarg1_);
  public static final native boolean BuddyInfoList_empty(long jarg1, BuddyInfoList jarg1_);
  /**
   * Membership is tested by passing the BuddyInfo as pointer plus wrapper. remove takes it the
   * same way.
   */
  public static final native boolean BuddyInfoList_hasValue(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native long BuddyInfoList_iterator(long jarg1, BuddyInfoList jarg1_);
  public static final native void BuddyInfoList_remove(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native long BuddyInfoList_size(long jarg1, BuddyInfoList jarg1_);
  /**
   * Updates the buddy from the given presence info, which is passed as pointer plus wrapper.
   */
  public static final native void BuddyInfo_UpdatePresenceInfo(long jarg1, BuddyInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  public static final native String BuddyInfo_m_buddy_get(long jarg1, BuddyInfo jarg1_);
  public static final native void BuddyInfo_m_buddy_set(long jarg1, BuddyInfo jarg1_, String jarg2);
  public static final native String BuddyInfo_m_displayName_get(long jarg1, BuddyInfo jarg1_);
  public static final native void BuddyInfo_m_displayName_set(long jarg1, BuddyInfo jarg1_, String jarg2);
  public static final native boolean BuddyInfo_m_hasPresenceInfo_get(long jarg1, BuddyInfo jarg1_);
}
