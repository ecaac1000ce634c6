/*
 * Connects Java code to a native communicator library through JNI, in both directions. Native code
 * calls the public static SwigDirector_ methods with a Java callback object. Each one wraps the
 * raw native pointers it receives in Java proxy objects, turns int codes into Java enums with
 * swigToEnum, and forwards the call to that object. The native methods go the other way. Java
 * proxy classes pass a native object pointer as a long, usually followed by the proxy itself.
 * Through them they build native call, chat, presence, address book, extension profile and socket
 * objects, read and write their fields, call their operations, and delete them. Because the class
 * has no Java fields, any state lives in the native objects behind the pointers.
 */
package com.prirodor.communicator.sipclient;
import com.prirodor.communicator.service.AfterSocketCreationCallback;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatNotificationSettingUploadResultInterface;
import java.util.Date;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

/**
 * Every member is static, so no instance is ever needed. Parameters are named jargN after the Nth
 * native argument. A jargN_ parameter is the Java proxy that owns the pointer in jargN. It is
 * passed with the pointer so the proxy stays reachable, and is not collected, while the native
 * call runs. Parameters without a companion proxy carry plain values or bare pointers whose
 * wrapper is not passed along.
 */
public class SipClientWrapperJNI {

  static {
    // Runs exactly once, when the JVM initializes this class, before any other member can be
    // reached. Nothing here calls System.loadLibrary, so the library that implements these natives
    // must already be loaded by then. If it is not, this call throws UnsatisfiedLinkError. Because
    // that is an Error, it leaves the static block unwrapped, and any later use of the class fails
    // with NoClassDefFoundError.
    swig_module_init();
  }

  // Director callbacks invoked from native code; they wrap the native pointers and forward to the Java objects.
  public static void SwigDirector_VideoReceiverBase_receive(VideoReceiverBase jself, VideoFrame frame, long ssrc, boolean keyFrame) {
    jself.receive(frame, ssrc, keyFrame);
  }
  /**
   * The native vector of personal extensions reaches Java only as an opaque pointer wrapper, with
   * no element access of its own. The false flag means the Java wrapper does not own the native
   * vector and will not free it.
   */
  public static void SwigDirector_CommunicatorUser_personalExtensionsDownloaded(CommunicatorUser jself, long element) {
    jself.personalExtensionsDownloaded(new SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t(element, false));
  }
  /**
   * Ten native arguments arrive, and two of them are object pointers. licenceInfo becomes a
   * Licence and serverVersion becomes a Version, both built with false, so the native side keeps
   * ownership. The strings and booleans are forwarded in the same order they arrive.
   */
  public static void SwigDirector_CommunicatorUser_loginSucceeded(CommunicatorUser jself, String login, String presenceServer, long licenceInfo, String selfServiceUrl, boolean rtcpEnabled, boolean rtcpxrEnabled, boolean ipVideoEnabled, boolean ipVideoPreviewEnabled, long serverVersion, boolean imapAuthenticated) {
    jself.loginSucceeded(login, presenceServer, new Licence(licenceInfo, false), selfServiceUrl, rtcpEnabled, rtcpxrEnabled, ipVideoEnabled, ipVideoPreviewEnabled, new Version(serverVersion, false), imapAuthenticated);
  }
  /**
   * Wraps the native device list without taking ownership. The override can read the devices
   * during the call, but whether the pointer stays valid after the callback returns depends on the
   * native side.
   */
  public static void SwigDirector_CommunicatorUser_deviceLimitExceeded(CommunicatorUser jself, long devices) {
    jself.deviceLimitExceeded(new ClientDeviceList(devices, false));
  }
  /**
   * The failure reason crosses JNI as a plain int. LoginFailure.swigToEnum maps it back to the
   * Java enum constant before the override sees it.
   */
  public static void SwigDirector_CommunicatorUser_loginFailed(CommunicatorUser jself, int reason) {
    jself.loginFailed(LoginFailure.swigToEnum(reason));
  }
  /**
   * Makes two conversions before forwarding. The int reason becomes an ErrorCode enum, and the
   * serverErrorInfo pointer becomes a non-owning ServerErrorInfo wrapper.
   */
  public static void SwigDirector_CommunicatorUser_serverErrorOccured(CommunicatorUser jself, int reason, long serverErrorInfo) {
    jself.serverErrorOccured(ErrorCode.swigToEnum(reason), new ServerErrorInfo(serverErrorInfo, false));
  }
  /**
   * Three native pointers become three wrappers: two AddressBooks maps, for shared and custom
   * books, and one StringList of removed ids. All three are built with false, so none of them
   * frees the native memory.
   */
  public static void SwigDirector_CommunicatorUser_addressBooksChanged(CommunicatorUser jself, long sharedAddressBooks, long customAddressBooks, long removedIds) {
    jself.addressBooksChanged(new AddressBooks(sharedAddressBooks, false), new AddressBooks(customAddressBooks, false), new StringList(removedIds, false));
  }
  /**
   * Forwards strings and a boolean unchanged. No native pointer is involved, so nothing is wrapped
   * and there is no ownership to track.
   */
  public static void SwigDirector_CommunicatorUser_addressBookUploadFinished(CommunicatorUser jself, String transactionId, String addressBookUserId, boolean overwrite) {
    jself.addressBookUploadFinished(transactionId, addressBookUserId, overwrite);
  }
  /**
   * The int result becomes an OAuth2TokenRequestResult enum. The access and refresh tokens reach
   * the override as ordinary Java strings.
   */
  public static void SwigDirector_CommunicatorUser_authorizationTokensReceived(CommunicatorUser jself, int result, String accessToken, String refreshToken) {
    jself.authorizationTokensReceived(OAuth2TokenRequestResult.swigToEnum(result), accessToken, refreshToken);
  }
  /**
   * Wraps the native queue list in a non-owning CallQueueList. The parameter name is used exactly
   * as it is spelled.
   */
  public static void SwigDirector_CommunicatorUser_callQueueListDownloaded(CommunicatorUser jself, long receievedCallQueues) {
    jself.callQueueListDownloaded(new CallQueueList(receievedCallQueues, false));
  }
  /**
   * The queueId int passes through unchanged. This lets the override tell which queue the
   * CallQueueAgents wrapper belongs to when several downloads are pending.
   */
  public static void SwigDirector_CommunicatorUser_callQueueAgentsDownloaded(CommunicatorUser jself, long _agents, int queueId) {
    jself.callQueueAgentsDownloaded(new CallQueueAgents(_agents, false), queueId);
  }
  /**
   * Same pattern as the agents callback: a non-owning CallHistory wrapper plus the queue id that
   * the results belong to.
   */
  public static void SwigDirector_CommunicatorUser_recentCallsForQueueDownloaded(CommunicatorUser jself, long calls, int queueId) {
    jself.recentCallsForQueueDownloaded(new CallHistory(calls, false), queueId);
  }
  /**
   * Wraps the whole downloaded call history as one non-owning CallHistory vector. The override
   * then indexes it through the CallHistory accessors declared further down.
   */
  public static void SwigDirector_CommunicatorUser_callHistoryDownloaded(CommunicatorUser jself, long calls) {
    jself.callHistoryDownloaded(new CallHistory(calls, false));
  }
  /**
   * ChatHistory is a vector of ChatHistoryEntry objects. It is wrapped with false, so the Java
   * wrapper never deletes the native vector.
   */
  public static void SwigDirector_CommunicatorUser_chatHistoryDownloaded(CommunicatorUser jself, long history) {
    jself.chatHistoryDownloaded(new ChatHistory(history, false));
  }
  /**
   * chatId already arrives as a Java ChatID object, because that type crosses JNI directly and
   * needs no long pointer. Only the messages pointer is wrapped.
   */
  public static void SwigDirector_CommunicatorUser_chatMessagesLoaded(CommunicatorUser jself, ChatID chatId, long messages) {
    jself.chatMessagesLoaded(chatId, new ChatMessages(messages, false));
  }
  /**
   * The native side has two chatInfoLoaded overloads, and the __SWIG_0 and __SWIG_1 suffixes give
   * them separate JNI names. This variant also carries a group name and calls the four-argument
   * Java overload.
   */
  public static void SwigDirector_CommunicatorUser_chatInfoLoaded__SWIG_0(CommunicatorUser jself, ChatID chatId, long participants, int notificationSetting, String groupName) {
    jself.chatInfoLoaded(chatId, new ChatParticipants(participants, false), ChatNotificationSetting.swigToEnum(notificationSetting), groupName);
  }
  /**
   * Called for the native overload without a group name. It calls the three-argument Java
   * chatInfoLoaded, so an override must handle both Java overloads to see every case.
   */
  public static void SwigDirector_CommunicatorUser_chatInfoLoaded__SWIG_1(CommunicatorUser jself, ChatID chatId, long participants, int notificationSetting) {
    jself.chatInfoLoaded(chatId, new ChatParticipants(participants, false), ChatNotificationSetting.swigToEnum(notificationSetting));
  }
  /**
   * Wraps the native search result, which holds the chat id, the search text and a vector of
   * entries, in a non-owning ChatSearchResult.
   */
  public static void SwigDirector_CommunicatorUser_messageSearchCompleted(CommunicatorUser jself, long searchResult) {
    jself.messageSearchCompleted(new ChatSearchResult(searchResult, false));
  }
  /**
   * progress and total are forwarded unchanged as longs. A receiver that computes a fraction must
   * handle a total of 0. Otherwise the fraction is progress divided by total; for example 512 of
   * 2048 gives 0.25.
   */
  public static void SwigDirector_CommunicatorUser_fileProgress(CommunicatorUser jself, ChatID chatId, String fileId, long progress, long total) {
    jself.fileProgress(chatId, fileId, progress, total);
  }
  /**
   * Carries only a success flag. Nothing says why an upload failed, so a receiver that needs the
   * cause has to get it some other way.
   */
  public static void SwigDirector_CommunicatorUser_configUploadFinished(CommunicatorUser jself, boolean success) {
    jself.configUploadFinished(success);
  }
  /**
   * This is the only callback in the class that wraps with true. The Java ExtensionConfig takes
   * ownership and frees the native config when it is deleted. The native side must therefore have
   * handed over a pointer it no longer deletes itself.
   */
  public static void SwigDirector_CommunicatorUser_configDownloaded(CommunicatorUser jself, long config) {
    jself.configDownloaded(new ExtensionConfig(config, true));
  }
  /**
   * Forwards with no arguments. It is one of several notification-only callbacks that carry no
   * data.
   */
  public static void SwigDirector_CommunicatorUser_loggedOut(CommunicatorUser jself) {
    jself.loggedOut();
  }
  /**
   * The buddy id arrives as a String, and the presence pointer becomes a non-owning PresenceInfo
   * wrapper.
   */
  public static void SwigDirector_CommunicatorUser_notifyPresenceInfo(CommunicatorUser jself, String buddyId, long presenceInfo) {
    jself.notifyPresenceInfo(buddyId, new PresenceInfo(presenceInfo, false));
  }
  /**
   * DialogStates is the same vector type used by the pickup group, queued call, parked call and
   * queue agent callbacks below. Only the Java method name tells the lists apart.
   */
  public static void SwigDirector_CommunicatorUser_notifyOwnDialogStates(CommunicatorUser jself, long dialogStates) {
    jself.notifyOwnDialogStates(new DialogStates(dialogStates, false));
  }
  /**
   * The reason int is forwarded as a raw int, not converted through swigToEnum like most reason
   * codes in this class. The receiver interprets the number itself.
   */
  public static void SwigDirector_CommunicatorUser_notifyElsewhereConnectedCallFinished(CommunicatorUser jself, boolean someCallActive, String elsewheresNumber, int reason) {
    jself.notifyElsewhereConnectedCallFinished(someCallActive, elsewheresNumber, reason);
  }
  /**
   * Wraps the pickup group's dialog states as a non-owning DialogStates vector.
   */
  public static void SwigDirector_CommunicatorUser_notifyPickupGroupDialogStates(CommunicatorUser jself, long pickupGroupStates) {
    jself.notifyPickupGroupDialogStates(new DialogStates(pickupGroupStates, false));
  }
  /**
   * The number string comes first and identifies which line the queued calls belong to. The calls
   * themselves arrive as a non-owning DialogStates vector.
   */
  public static void SwigDirector_CommunicatorUser_notifyQueuedIncomingCalls(CommunicatorUser jself, String plusSignAndCallerNumber, long queuedCalls) {
    jself.notifyQueuedIncomingCalls(plusSignAndCallerNumber, new DialogStates(queuedCalls, false));
  }
  /**
   * Same shape as the queued call callback: a string naming the parking extension, then a
   * non-owning DialogStates of the parked calls.
   */
  public static void SwigDirector_CommunicatorUser_notifyParkedCalls(CommunicatorUser jself, String plusSignAndParkingExtensionNumber, long parkedCalls) {
    jself.notifyParkedCalls(plusSignAndParkingExtensionNumber, new DialogStates(parkedCalls, false));
  }
  /**
   * Wraps the dialog states of the user's queues in a non-owning DialogStates.
   */
  public static void SwigDirector_CommunicatorUser_notifyQueueAgentDialogStates(CommunicatorUser jself, long myQueueDialogStates) {
    jself.notifyQueueAgentDialogStates(new DialogStates(myQueueDialogStates, false));
  }
  /**
   * A bare notification. The error code for SIP connections goes through sipConnectionError below
   * instead.
   */
  public static void SwigDirector_CommunicatorUser_presenceConnectionError(CommunicatorUser jself) {
    jself.presenceConnectionError();
  }
  /**
   * The int error becomes a SipConnectionError enum before forwarding.
   */
  public static void SwigDirector_CommunicatorUser_sipConnectionError(CommunicatorUser jself, int error) {
    jself.sipConnectionError(SipConnectionError.swigToEnum(error));
  }
  /**
   * A bare notification, with no data about which connection should reconnect.
   */
  public static void SwigDirector_CommunicatorUser_reconnectRequested(CommunicatorUser jself) {
    jself.reconnectRequested();
  }
  /**
   * The int errorCode is mapped with PresenceServerError.swigToEnum.
   */
  public static void SwigDirector_CommunicatorUser_presenceServerError(CommunicatorUser jself, int errorCode) {
    jself.presenceServerError(PresenceServerError.swigToEnum(errorCode));
  }
  /**
   * Forwards the id of the buddy whose presence subscription needs authorisation. Rejecting it
   * goes back through Communicator_rejectPresenceAuthRequest, which takes the same kind of string
   * id.
   */
  public static void SwigDirector_CommunicatorUser_requestPresenceAuth(CommunicatorUser jself, String buddyId) {
    jself.requestPresenceAuth(buddyId);
  }
  /**
   * Wraps the whole buddy set in a non-owning BuddyInfoList, which is iterated through
   * BuddyInfoIterator.
   */
  public static void SwigDirector_CommunicatorUser_buddyInfoListReceived(CommunicatorUser jself, long list) {
    jself.buddyInfoListReceived(new BuddyInfoList(list, false));
  }
  /**
   * Only the id string of the removed buddy is passed, not a BuddyInfo object.
   */
  public static void SwigDirector_CommunicatorUser_buddyRemoved(CommunicatorUser jself, String buddyId) {
    jself.buddyRemoved(buddyId);
  }
  /**
   * Wraps the received presence in a non-owning PresenceInfo.
   */
  public static void SwigDirector_CommunicatorUser_permanentPresenceReceived(CommunicatorUser jself, long presenceInfo) {
    jself.permanentPresenceReceived(new PresenceInfo(presenceInfo, false));
  }
  /**
   * A bare notification forwarded from the native client.
   */
  public static void SwigDirector_CommunicatorUser_sipClientInitialized(CommunicatorUser jself) {
    jself.sipClientInitialized();
  }
  /**
   * Passes the branch id string straight through.
   */
  public static void SwigDirector_CommunicatorUser_branchIdReceived(CommunicatorUser jself, String branchId) {
    jself.branchIdReceived(branchId);
  }
  /**
   * Eight arguments cross as they are, except the int event, which is mapped with
   * MessageEvent.swigToEnum. external_id is a Java ChatID and timeStamp is a java.util.Date, so
   * the override receives the same Date instance that JNI produced.
   */
  public static void SwigDirector_CommunicatorUser_messageEvent(CommunicatorUser jself, ChatID external_id, String message, String serverId, int messageEvent, Date timeStamp, boolean isMyReaction, boolean isUserMention) {
    jself.messageEvent(external_id, message, serverId, MessageEvent.swigToEnum(messageEvent), timeStamp, isMyReaction, isUserMention);
  }
  /**
   * The group message pointer becomes a non-owning ChatMessage. isFromThisSession is forwarded so
   * the override can tell its own echoes apart.
   */
  public static void SwigDirector_CommunicatorUser_groupChatEvent(CommunicatorUser jself, ChatID chatId, long groupMessage, boolean isFromThisSession) {
    jself.groupChatEvent(chatId, new ChatMessage(groupMessage, false), isFromThisSession);
  }
  /**
   * Deleted chats arrive as a StringList of id strings, not as ChatID objects.
   */
  public static void SwigDirector_CommunicatorUser_chatsDeleted(CommunicatorUser jself, long external_ids) {
    jself.chatsDeleted(new StringList(external_ids, false));
  }
  /**
   * The int close reason is mapped with ChatCloseType.swigToEnum, which keeps the native code
   * values and the Java enum in step.
   */
  public static void SwigDirector_CommunicatorUser_chatClosed(CommunicatorUser jself, ChatID external_id, int conversationClosedReason) {
    jself.chatClosed(external_id, ChatCloseType.swigToEnum(conversationClosedReason));
  }
  /**
   * The message pointer becomes a non-owning ChatMessage. The repeat and IsSaved flags are
   * forwarded without interpretation.
   */
  public static void SwigDirector_CommunicatorUser_messageReceived(CommunicatorUser jself, ChatID chatId, long message, boolean repeat, boolean IsSaved) {
    jself.messageReceived(chatId, new ChatMessage(message, false), repeat, IsSaved);
  }
  /**
   * Wraps the native event in a non-owning FileEvent. The reaction flag is passed as is.
   */
  public static void SwigDirector_CommunicatorUser_fileEvent(CommunicatorUser jself, ChatID chatId, long event, boolean reaction) {
    jself.fileEvent(chatId, new FileEvent(event, false), reaction);
  }
  /**
   * The preview arrives as the service-layer Java WebPagePreview object itself, not as a pointer
   * to this package's native-backed WebPagePreview, so nothing is wrapped here.
   */
  public static void SwigDirector_CommunicatorUser_webPagePreviewDownloaded(CommunicatorUser jself, ChatID chatId, String serverMessageId, com.prirodor.communicator.service.chat.WebPagePreview webPagePreview) {
    jself.webPagePreviewDownloaded(chatId, serverMessageId, webPagePreview);
  }
  /**
   * A failed preview download carries the URL instead of a preview object, so the override can
   * match the failure to the link it concerns.
   */
  public static void SwigDirector_CommunicatorUser_webPagePreviewDownloadFailed(CommunicatorUser jself, ChatID chatId, String serverMessageId, String webPageUrl) {
    jself.webPagePreviewDownloadFailed(chatId, serverMessageId, webPageUrl);
  }
  /**
   * The int event becomes a ComposingEvent enum, together with the chat and the participant it
   * concerns.
   */
  public static void SwigDirector_CommunicatorUser_composingEvent(CommunicatorUser jself, ChatID chatId, String participantId, int event) {
    jself.composingEvent(chatId, participantId, ComposingEvent.swigToEnum(event));
  }
  /**
   * A bare notification with no list of which messages changed.
   */
  public static void SwigDirector_CommunicatorUser_messagesUpdated(CommunicatorUser jself) {
    jself.messagesUpdated();
  }
  /**
   * Pairs with the Finished callback that follows. The two calls bracket one synchronization run.
   */
  public static void SwigDirector_CommunicatorUser_chattoSynchronizationStarted(CommunicatorUser jself) {
    jself.chattoSynchronizationStarted();
  }
  /**
   * The int count is forwarded unchanged as a plain int.
   */
  public static void SwigDirector_CommunicatorUser_chattoSynchronizationFinished(CommunicatorUser jself, int newMessagesFromAllChannels) {
    jself.chattoSynchronizationFinished(newMessagesFromAllChannels);
  }
  /**
   * The CallInfo wrapper is non-owning and the event int becomes a CallEvent enum. Reading fields
   * through the wrapper after the callback returns depends on the native object still existing.
   */
  public static void SwigDirector_CommunicatorUser_callEvent(CommunicatorUser jself, long callInfo, int event) {
    jself.callEvent(new CallInfo(callInfo, false), CallEvent.swigToEnum(event));
  }
  /**
   * Wraps the control message in a non-owning ConferenceControlMessage next to its Java ChatID.
   */
  public static void SwigDirector_CommunicatorUser_conferenceRoomEvent(CommunicatorUser jself, ChatID chatId, long conferenceControlMessage) {
    jself.conferenceRoomEvent(chatId, new ConferenceControlMessage(conferenceControlMessage, false));
  }
  /**
   * Calls from here through callStatisticsCollected identify their call only by the
   * anonymizedCallId string.
   */
  public static void SwigDirector_CommunicatorUser_audioReceived(CommunicatorUser jself, String anonymizedCallId) {
    jself.audioReceived(anonymizedCallId);
  }
  /**
   * The speaker set arrives as a non-owning StringList for the call named by the id.
   */
  public static void SwigDirector_CommunicatorUser_speakerListChanged(CommunicatorUser jself, String anonymizedCallId, long speakers) {
    jself.speakerListChanged(anonymizedCallId, new StringList(speakers, false));
  }
  /**
   * Forwards the call id and a boolean flag unchanged.
   */
  public static void SwigDirector_CommunicatorUser_audioChangeDetected(CommunicatorUser jself, String anonymizedCallId, boolean hasAudioChanged) {
    jself.audioChangeDetected(anonymizedCallId, hasAudioChanged);
  }
  /**
   * Forwards only the call id.
   */
  public static void SwigDirector_CommunicatorUser_earlyMediaGone(CommunicatorUser jself, String anonymizedCallId) {
    jself.earlyMediaGone(anonymizedCallId);
  }
  /**
   * Wraps the native statistics in a non-owning CallStatistics. Its video stream statistics are
   * reached through a further bare pointer.
   */
  public static void SwigDirector_CommunicatorUser_callStatisticsCollected(CommunicatorUser jself, String anonymizedCallId, long statisticsData) {
    jself.callStatisticsCollected(anonymizedCallId, new CallStatistics(statisticsData, false));
  }
  /**
   * Wraps the voicemail state in a non-owning VoiceMailInfo. It carries separate MessageInfo
   * counters for voice and fax.
   */
  public static void SwigDirector_CommunicatorUser_voiceMailInfoReceived(CommunicatorUser jself, long info) {
    jself.voiceMailInfoReceived(new VoiceMailInfo(info, false));
  }
  /**
   * The report pointer becomes a non-owning RTCPSenderReport, and channelType goes through
   * ChannelType.swigToEnum. wasCrypted is passed as is.
   */
  public static void SwigDirector_CommunicatorUser_rtcpSenderReportEvent(CommunicatorUser jself, String anonymizedCallId, long report, boolean wasCrypted, int channelType) {
    jself.rtcpSenderReportEvent(anonymizedCallId, new RTCPSenderReport(report, false), wasCrypted, ChannelType.swigToEnum(channelType));
  }
  /**
   * seconds arrives as a long and is forwarded unchanged.
   */
  public static void SwigDirector_CommunicatorUser_updateRegisterExpiration(CommunicatorUser jself, long seconds) {
    jself.updateRegisterExpiration(seconds);
  }
  /**
   * A bare notification forwarded from native code.
   */
  public static void SwigDirector_CommunicatorUser_lostRegistration(CommunicatorUser jself) {
    jself.lostRegistration();
  }
  /**
   * A bare notification forwarded from native code.
   */
  public static void SwigDirector_CommunicatorUser_logFlooded(CommunicatorUser jself) {
    jself.logFlooded();
  }
  /**
   * Passes only the anonymised call id.
   */
  public static void SwigDirector_CommunicatorUser_callNotFoundOnServer(CommunicatorUser jself, String anonymizedCallId) {
    jself.callNotFoundOnServer(anonymizedCallId);
  }
  /**
   * Wraps the change in a non-owning UserDataEvent, whose change type, data type and value are
   * read through the accessors near the end of the class.
   */
  public static void SwigDirector_CommunicatorUser_userDataChanged(CommunicatorUser jself, long eventData) {
    jself.userDataChanged(new UserDataEvent(eventData, false));
  }
  /**
   * The report id is a long, and the success flag tells whether sending it finished well.
   */
  public static void SwigDirector_CommunicatorUser_reportSendingFinished(CommunicatorUser jself, long id, boolean success) {
    jself.reportSendingFinished(id, success);
  }
  /**
   * A bare notification that native shutdown has finished.
   */
  public static void SwigDirector_CommunicatorUser_shutdownCompleted(CommunicatorUser jself) {
    jself.shutdownCompleted();
  }
  /**
   * Here native code asks Java to supply an object. Whatever the override returns, including null,
   * goes back across JNI as a Java reference.
   */
  public static VideoEncoderFactory SwigDirector_CommunicatorUser_createVideoEncoderFactory(CommunicatorUser jself) {
    return jself.createVideoEncoderFactory();
  }
  /**
   * The decoder counterpart of createVideoEncoderFactory. The WebRTC factory object is returned
   * directly, not as a pointer.
   */
  public static VideoDecoderFactory SwigDirector_CommunicatorUser_createVideoDecoderFactory(CommunicatorUser jself) {
    return jself.createVideoDecoderFactory();
  }
  /**
   * The int capturer type is mapped with VideoCapturerType.swigToEnum before the override creates
   * the org.webrtc VideoTrack it must return.
   */
  public static VideoTrack SwigDirector_CommunicatorUser_createVideoTrack(CommunicatorUser jself, String id, int capturerType) {
    return jself.createVideoTrack(id, VideoCapturerType.swigToEnum(capturerType));
  }
  /**
   * Forwards the id, an int value and the mapped capturer type.
   */
  public static void SwigDirector_CommunicatorUser_startVideoCapture(CommunicatorUser jself, String id, int value, int capturerType) {
    jself.startVideoCapture(id, value, VideoCapturerType.swigToEnum(capturerType));
  }
  /**
   * Mirrors startVideoCapture without the value argument. The same id and capturer type select
   * what to stop.
   */
  public static void SwigDirector_CommunicatorUser_stopVideoCapture(CommunicatorUser jself, String id, int capturerType) {
    jself.stopVideoCapture(id, VideoCapturerType.swigToEnum(capturerType));
  }
  /**
   * Only the raw native pointer of the returned AndroidFile crosses back. This method keeps no
   * reference to the Java object, so the native object's lifetime follows that wrapper's own
   * ownership flag, not the native caller.
   */
  public static long SwigDirector_CommunicatorUser_openAndroidFile(CommunicatorUser jself, String path, boolean readOnly) {
    return AndroidFile.getCPtr(jself.openAndroidFile(path, readOnly));
  }

  /**
   * From here on, native C++ members are called as static functions. The object pointer comes
   * first, then the proxy that owns it, then the real arguments. Activities is a set of int
   * activity codes with add, remove and membership tests.
   */
  public static final native void Activities_add(long jarg1, Activities jarg1_, int jarg2);
  public static final native void Activities_clear(long jarg1, Activities jarg1_);
  /**
   * empty is the set-style name, while the vector-style types below use isEmpty. The name alone
   * shows which shape each collection takes.
   */
  public static final native boolean Activities_empty(long jarg1, Activities jarg1_);
  public static final native boolean Activities_hasValue(long jarg1, Activities jarg1_, int jarg2);
  /**
   * Returns a pointer to a fresh native iterator over this set. The ActivityIterator proxy wraps
   * it, and delete_ActivityIterator frees it.
   */
  public static final native long Activities_iterator(long jarg1, Activities jarg1_);
  public static final native void Activities_remove(long jarg1, Activities jarg1_, int jarg2);
  public static final native long Activities_size(long jarg1, Activities jarg1_);
  /**
   * Iteration is hasNext followed by nextImpl. Calling nextImpl without checking hasNext first is
   * not guarded by anything on the Java side.
   */
  public static final native boolean ActivityIterator_hasNext(long jarg1, ActivityIterator jarg1_);
  /**
   * Yields the next activity as its int code, not as an object.
   */
  public static final native int ActivityIterator_nextImpl(long jarg1, ActivityIterator jarg1_);
  /**
   * Each AddressBookItem field has a get and set pair. The setters take a Java String and the
   * getters return one.
   */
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
  /**
   * The one boolean field of an address book entry sits among the string fields.
   */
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
   * Returns a bare pointer to the StringList of further numbers, not a Java list. The proxy has to
   * wrap it before use.
   */
  public static final native long AddressBookItem_m_otherNumbers_get(long jarg1, AddressBookItem jarg1_);
  /**
   * The setter takes the list pointer and its StringList proxy together, so that proxy stays alive
   * for the duration of the call.
   */
  public static final native void AddressBookItem_m_otherNumbers_set(long jarg1, AddressBookItem jarg1_, long jarg2, StringList jarg2_);
  /**
   * AddressBookItems is vector-shaped: add appends, get and set address by int index, and reserve
   * and capacity manage storage.
   */
  public static final native void AddressBookItems_add(long jarg1, AddressBookItems jarg1_, long jarg2, AddressBookItem jarg2_);
  public static final native long AddressBookItems_capacity(long jarg1, AddressBookItems jarg1_);
  public static final native void AddressBookItems_clear(long jarg1, AddressBookItems jarg1_);
  /**
   * The index is an int while size returns a long. A loop comparing an int counter against size
   * compares mixed widths but behaves normally for any realistic size.
   */
  public static final native long AddressBookItems_get(long jarg1, AddressBookItems jarg1_, int jarg2);
  public static final native boolean AddressBookItems_isEmpty(long jarg1, AddressBookItems jarg1_);
  public static final native void AddressBookItems_reserve(long jarg1, AddressBookItems jarg1_, long jarg2);
  public static final native void AddressBookItems_set(long jarg1, AddressBookItems jarg1_, int jarg2, long jarg3, AddressBookItem jarg3_);
  public static final native long AddressBookItems_size(long jarg1, AddressBookItems jarg1_);
  /**
   * Iterates an AddressBooks map, not a vector. nextImpl returns a pointer, and the caller must
   * wrap it.
   */
  public static final native boolean AddressBookIterator_hasNext(long jarg1, AddressBookIterator jarg1_);
  public static final native long AddressBookIterator_nextImpl(long jarg1, AddressBookIterator jarg1_);
  public static final native String AddressBook_m_displayName_get(long jarg1, AddressBook jarg1_);
  public static final native void AddressBook_m_displayName_set(long jarg1, AddressBook jarg1_, String jarg2);
  public static final native boolean AddressBook_m_editable_get(long jarg1, AddressBook jarg1_);
  public static final native void AddressBook_m_editable_set(long jarg1, AddressBook jarg1_, boolean jarg2);
  /**
   * Returns a pointer to this book's item vector, wrapped as AddressBookItems.
   */
  public static final native long AddressBook_m_items_get(long jarg1, AddressBook jarg1_);
  public static final native void AddressBook_m_items_set(long jarg1, AddressBook jarg1_, long jarg2, AddressBookItems jarg2_);
  /**
   * AddressBooks maps string keys to AddressBook objects. hasValue checks for a key, and at
   * fetches the value for one.
   */
  public static final native long AddressBooks_at(long jarg1, AddressBooks jarg1_, String jarg2);
  public static final native void AddressBooks_clear(long jarg1, AddressBooks jarg1_);
  public static final native boolean AddressBooks_empty(long jarg1, AddressBooks jarg1_);
  public static final native boolean AddressBooks_hasValue(long jarg1, AddressBooks jarg1_, String jarg2);
  /**
   * Inserts a book under a string key. The book is passed as a pointer together with its proxy.
   */
  public static final native void AddressBooks_insert(long jarg1, AddressBooks jarg1_, String jarg2, long jarg3, AddressBook jarg3_);
  public static final native long AddressBooks_iterator(long jarg1, AddressBooks jarg1_);
  public static final native long AddressBooks_size(long jarg1, AddressBooks jarg1_);
  /**
   * An AndroidFile holds an int descriptor and a path. new_AndroidFile builds one from exactly
   * those two values, and the openAndroidFile callback hands one back to native code.
   */
  public static final native int AndroidFile_m_fd_get(long jarg1, AndroidFile jarg1_);
  public static final native void AndroidFile_m_fd_set(long jarg1, AndroidFile jarg1_, int jarg2);
  public static final native String AndroidFile_m_path_get(long jarg1, AndroidFile jarg1_);
  public static final native void AndroidFile_m_path_set(long jarg1, AndroidFile jarg1_, String jarg2);
  /**
   * A plain pair of a boolean and an int, with field accessors for each half.
   */
  public static final native boolean BoolIntPair_first_get(long jarg1, BoolIntPair jarg1_);
  public static final native void BoolIntPair_first_set(long jarg1, BoolIntPair jarg1_, boolean jarg2);
  public static final native int BoolIntPair_second_get(long jarg1, BoolIntPair jarg1_);
  public static final native void BoolIntPair_second_set(long jarg1, BoolIntPair jarg1_, int jarg2);
  /**
   * The iterator over a BuddyInfoList. nextImpl returns a pointer to the next BuddyInfo.
   */
  public static final native boolean BuddyInfoIterator_hasNext(long jarg1, BuddyInfoIterator jarg1_);
  public static final native long BuddyInfoIterator_nextImpl(long jarg1, BuddyInfoIterator jarg1_);
  /**
   * BuddyInfoList is set-shaped. add, hasValue and remove all take a whole BuddyInfo, so
   * membership is decided on the native side.
   */
  public static final native void BuddyInfoList_add(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native void BuddyInfoList_clear(long jarg1, BuddyInfoList jarg1_);
  public static final native boolean BuddyInfoList_empty(long jarg1, BuddyInfoList jarg1_);
  public static final native boolean BuddyInfoList_hasValue(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native long BuddyInfoList_iterator(long jarg1, BuddyInfoList jarg1_);
  public static final native void BuddyInfoList_remove(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_);
  public static final native long BuddyInfoList_size(long jarg1, BuddyInfoList jarg1_);
  /**
   * Changes a buddy's presence through a method, passing the new PresenceInfo pointer and its
   * proxy.
   */
  public static final native void BuddyInfo_UpdatePresenceInfo(long jarg1, BuddyInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  public static final native String BuddyInfo_m_buddy_get(long jarg1, BuddyInfo jarg1_);
  public static final native void BuddyInfo_m_buddy_set(long jarg1, BuddyInfo jarg1_, String jarg2);
  public static final native String BuddyInfo_m_displayName_get(long jarg1, BuddyInfo jarg1_);
  public static final native void BuddyInfo_m_displayName_set(long jarg1, BuddyInfo jarg1_, String jarg2);
  /**
   * m_hasPresenceInfo and m_presenceInfo are two independent native fields with independent
   * setters. Nothing on the Java side keeps them consistent.
   */
  public static final native boolean BuddyInfo_m_hasPresenceInfo_get(long jarg1, BuddyInfo jarg1_);
  /**
   * The presence getter returns a bare pointer into native memory, to be wrapped as PresenceInfo.
   */
  public final static native long BuddyInfo_m_presenceInfo_get(long jarg1, BuddyInfo jarg1_);
  public final static native void BuddyInfo_m_presenceInfo_set(long jarg1, BuddyInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  public final static native void BuddyInfo_m_hasPresenceInfo_set(long jarg1, BuddyInfo jarg1_, boolean jarg2);
  /**
   * BufferInfo carries four long counters: capacity, current size, dropped elements and missed
   * elements. Communicator_getBufferInfo returns a pointer to one.
   */
  public final static native long BufferInfo_bufferCapacity_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_bufferCapacity_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_bufferSize_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_bufferSize_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_droppedElements_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_droppedElements_set(long jarg1, BufferInfo jarg1_, long jarg2);
  public final static native long BufferInfo_missedElements_get(long jarg1, BufferInfo jarg1_);
  public final static native void BufferInfo_missedElements_set(long jarg1, BufferInfo jarg1_, long jarg2);
  /**
   * A time point can be read as a long or as a cursor string. Matching constructors near the end
   * build one from a long or from a String.
   */
  public final static native long CallHistoryEntryTimePoint_getTimePoint(long jarg1, CallHistoryEntryTimePoint jarg1_);
  public final static native String CallHistoryEntryTimePoint_getCursor(long jarg1, CallHistoryEntryTimePoint jarg1_);
  public final static native boolean CallHistoryEntryTimePoint_isValid(long jarg1, CallHistoryEntryTimePoint jarg1_);
  /**
   * The remote contact comes back as a pointer to wrap. The transferer getter below returns a
   * Contact object directly, so the two contact fields are marshalled differently.
   */
  public final static native long CallHistoryItem_m_remote_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_remote_set(long jarg1, CallHistoryItem jarg1_, long jarg2, Contact jarg2_);
  public final static native String CallHistoryItem_m_localNumber_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_localNumber_set(long jarg1, CallHistoryItem jarg1_, String jarg2);
  /**
   * The media type, call type and direction fields are enum codes stored as plain ints.
   */
  public final static native int CallHistoryItem_m_mediaType_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_mediaType_set(long jarg1, CallHistoryItem jarg1_, int jarg2);
  public final static native int CallHistoryItem_m_type_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_type_set(long jarg1, CallHistoryItem jarg1_, int jarg2);
  /**
   * Returns and takes a Contact object, not a pointer and proxy pair.
   */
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
  /**
   * The call length is a long. No unit appears in the signature.
   */
  public final static native long CallHistoryItem_m_length_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_length_set(long jarg1, CallHistoryItem jarg1_, long jarg2);
  /**
   * Dates cross JNI as java.util.Date objects in both directions.
   */
  public final static native Date CallHistoryItem_m_date_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_date_set(long jarg1, CallHistoryItem jarg1_, Date m_date);
  /**
   * The participants of a history entry are a pointer to a Contacts vector.
   */
  public final static native long CallHistoryItem_m_members_get(long jarg1, CallHistoryItem jarg1_);
  public final static native void CallHistoryItem_m_members_set(long jarg1, CallHistoryItem jarg1_, long jarg2, Contacts jarg2_);
  /**
   * CallHistory is a vector of CallHistoryItem objects, with the same operation set as the other
   * vector types.
   */
  public final static native void CallHistory_add(long jarg1, CallHistory jarg1_, long jarg2, CallHistoryItem jarg2_);
  public final static native void CallHistory_clear(long jarg1, CallHistory jarg1_);
  public final static native void CallHistory_reserve(long jarg1, CallHistory jarg1_, long jarg2);
  public final static native long CallHistory_capacity(long jarg1, CallHistory jarg1_);
  public final static native long CallHistory_size(long jarg1, CallHistory jarg1_);
  public final static native boolean CallHistory_isEmpty(long jarg1, CallHistory jarg1_);
  public final static native long CallHistory_get(long jarg1, CallHistory jarg1_, int jarg2);
  public final static native void CallHistory_set(long jarg1, CallHistory jarg1_, int jarg2, long jarg3, CallHistoryItem jarg3_);
  /**
   * getStringRep works on a CallInfo instance. The two toString overloads below are static and
   * take only an int.
   */
  public final static native String CallInfo_getStringRep(long jarg1, CallInfo jarg1_);
  /**
   * Both static toString overloads take a bare int. Passing the code of one enum to the variant
   * meant for another still compiles; only the __SWIG_ suffix decides which native overload runs.
   */
  public final static native String CallInfo_toString__SWIG_0(int jarg1);
  public final static native String CallInfo_toString__SWIG_1(int jarg1);
  /**
   * Returns a pointer to the call's ConferenceParties map, which is keyed by long.
   */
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
   * State and reason are ints. Their meaning is fixed by native enum values that this class does
   * not name.
   */
  public final static native int CallInfo_m_state_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_state_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_reason_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_reason_set(long jarg1, CallInfo jarg1_, int jarg2);
  /**
   * Returns a pointer to the remote VideoInfos vector, each element holding a type and an SSRC.
   */
  public final static native long CallInfo_m_remoteVideoInfos_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteVideoInfos_set(long jarg1, CallInfo jarg1_, long jarg2, VideoInfos jarg2_);
  public final static native boolean CallInfo_m_incoming_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_incoming_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_wantSendVideo_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_wantSendVideo_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  public final static native boolean CallInfo_m_wantSendScreenShare_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_wantSendScreenShare_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  /**
   * Audio and video SSRCs are longs so the full unsigned 32-bit RTP range fits. For example,
   * 3000000000 stays positive here, where it would wrap to a negative value in an int.
   */
  public final static native long CallInfo_m_remoteAudioSsrc_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteAudioSsrc_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native long CallInfo_m_remoteVideoSsrc_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_remoteVideoSsrc_set(long jarg1, CallInfo jarg1_, long jarg2);
  public final static native boolean CallInfo_m_isRecordingOn_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_isRecordingOn_set(long jarg1, CallInfo jarg1_, boolean jarg2);
  /**
   * For audio, video and screen share there are two int fields each, an agreed direction and a
   * last direction. That gives six direction fields in total.
   */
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
  /**
   * The offer-answer state is kept as an int code.
   */
  public final static native int CallInfo_m_offerAnswerState_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_offerAnswerState_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native int CallInfo_m_mediaSecurity_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_mediaSecurity_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native String CallInfo_m_callerQueue_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_callerQueue_set(long jarg1, CallInfo jarg1_, String jarg2);
  /**
   * The time spent in a queue is an int number of seconds, next to the string name of the queue.
   */
  public final static native int CallInfo_m_secondsInQueue_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_secondsInQueue_set(long jarg1, CallInfo jarg1_, int jarg2);
  public final static native String CallInfo_m_groupChatId_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_groupChatId_set(long jarg1, CallInfo jarg1_, String jarg2);
  /**
   * The release code is an int, separate from m_reason.
   */
  public final static native int CallInfo_m_releaseCode_get(long jarg1, CallInfo jarg1_);
  public final static native void CallInfo_m_releaseCode_set(long jarg1, CallInfo jarg1_, int jarg2);
  /**
   * Six time points are longs. A duration comes from subtracting two of them; for example, a
   * connect time of 4000 minus a start time of 1000 gives 3000 in whatever unit the native side
   * uses.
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
  /**
   * CallQueueAgents is vector-shaped. It is the element type that the callQueueAgentsDownloaded
   * callback delivers.
   */
  public final static native void CallQueueAgents_clear(long jarg1, CallQueueAgents jarg1_);
  public final static native void CallQueueAgents_add(long jarg1, CallQueueAgents jarg1_, long jarg2, CallQueueAgent jarg2_);
  public final static native void CallQueueAgents_reserve(long jarg1, CallQueueAgents jarg1_, long jarg2);
  public final static native long CallQueueAgents_capacity(long jarg1, CallQueueAgents jarg1_);
  public final static native long CallQueueAgents_size(long jarg1, CallQueueAgents jarg1_);
  public final static native boolean CallQueueAgents_isEmpty(long jarg1, CallQueueAgents jarg1_);
  public final static native long CallQueueAgents_get(long jarg1, CallQueueAgents jarg1_, int jarg2);
  public final static native void CallQueueAgents_set(long jarg1, CallQueueAgents jarg1_, int jarg2, long jarg3, CallQueueAgent jarg3_);
  /**
   * Agent fields: short number, number id, domain, display name, supervisor flag and an optional
   * editability flag.
   */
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
   * Boxed Boolean, so the value can be null. Unboxing a null into a primitive boolean throws
   * NullPointerException, so callers must test for null first.
   */
  public final static native Boolean CallQueueAgent_m_addressBookEditable_get(long jarg1, CallQueueAgent jarg1_);
  public final static native void CallQueueAgent_m_addressBookEditable_set(long jarg1, CallQueueAgent jarg1_, Boolean jarg2);
  /**
   * CallQueueList is a vector of CallQueue objects.
   */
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
   * A queue's members are a pointer to a CallQueueAgents vector, the same type the agent download
   * delivers.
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
   * Boxed like the agent's flag. A null here must be handled before unboxing.
   */
  public final static native Boolean CallQueue_m_addressBookEditable_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_addressBookEditable_set(long jarg1, CallQueue jarg1_, Boolean jarg2);
  public final static native boolean CallQueue_m_controlling_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_controlling_set(long jarg1, CallQueue jarg1_, boolean jarg2);
  /**
   * The queue's maximum length is an int.
   */
  public final static native int CallQueue_m_maxLength_get(long jarg1, CallQueue jarg1_);
  public final static native void CallQueue_m_maxLength_set(long jarg1, CallQueue jarg1_, int jarg2);
  /**
   * The video stream statistics field is a bare long pointer. Its setter takes no proxy, so no
   * Java object is kept reachable during that call.
   */
  public final static native long CallStatistics_m_videoStreamStats_get(long jarg1, CallStatistics jarg1_);
  public final static native void CallStatistics_m_videoStreamStats_set(long jarg1, CallStatistics jarg1_, long jarg2);
  /**
   * A chat history entry keeps its chat id as a String, not as a ChatID.
   */
  public final static native String ChatHistoryEntry_m_roomName_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_roomName_set(long jarg1, ChatHistoryEntry jarg1_, String jarg2);
  public final static native String ChatHistoryEntry_m_chatId_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_chatId_set(long jarg1, ChatHistoryEntry jarg1_, String jarg2);
  public final static native Date ChatHistoryEntry_m_date_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_date_set(long jarg1, ChatHistoryEntry jarg1_, Date m_date);
  /**
   * The unseen-message count is a long.
   */
  public final static native long ChatHistoryEntry_m_numberOfUnseenMessages_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_numberOfUnseenMessages_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2);
  public final static native boolean ChatHistoryEntry_m_isPinned_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_isPinned_set(long jarg1, ChatHistoryEntry jarg1_, boolean jarg2);
  /**
   * The notification setting is stored as an int code. Here it is not mapped to an enum.
   */
  public final static native int ChatHistoryEntry_m_notificationSetting_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_notificationSetting_set(long jarg1, ChatHistoryEntry jarg1_, int jarg2);
  public final static native long ChatHistoryEntry_m_participants_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_participants_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2, StringList jarg2_);
  public final static native boolean ChatHistoryEntry_m_groupChat_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_groupChat_set(long jarg1, ChatHistoryEntry jarg1_, boolean jarg2);
  /**
   * Returns a pointer to the entry's ChatMessages vector of recent messages.
   */
  public final static native long ChatHistoryEntry_m_lastMessages_get(long jarg1, ChatHistoryEntry jarg1_);
  public final static native void ChatHistoryEntry_m_lastMessages_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2, ChatMessages jarg2_);
  /**
   * ChatHistory is a vector of ChatHistoryEntry objects.
   */
  public final static native void ChatHistory_clear(long jarg1, ChatHistory jarg1_);
  public final static native void ChatHistory_add(long jarg1, ChatHistory jarg1_, long jarg2, ChatHistoryEntry jarg2_);
  public final static native void ChatHistory_reserve(long jarg1, ChatHistory jarg1_, long jarg2);
  public final static native long ChatHistory_capacity(long jarg1, ChatHistory jarg1_);
  public final static native long ChatHistory_size(long jarg1, ChatHistory jarg1_);
  public final static native boolean ChatHistory_isEmpty(long jarg1, ChatHistory jarg1_);
  public final static native long ChatHistory_get(long jarg1, ChatHistory jarg1_, int jarg2);
  public final static native void ChatHistory_set(long jarg1, ChatHistory jarg1_, int jarg2, long jarg3, ChatHistoryEntry jarg3_);
  /**
   * ChatMessage fields. Strings and Dates cross directly, while nested objects cross as pointers.
   */
  public final static native String ChatMessage_m_messageId_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_messageId_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native String ChatMessage_m_sender_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_sender_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native String ChatMessage_m_content_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_content_set(long jarg1, ChatMessage jarg1_, String jarg2);
  public final static native Date ChatMessage_m_date_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_date_set(long jarg1, ChatMessage jarg1_, Date m_date);
  /**
   * The state getter is here, but its setter is declared separately further down. Both use an int
   * code.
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
   * isDeleted is a native method, not a field read. The raw m_deletionState int below is a
   * separate value.
   */
  public final static native boolean ChatMessage_isDeleted(long jarg1, ChatMessage jarg1_);
  public final static native int ChatMessage_m_deletionState_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_deletionState_set(long jarg1, ChatMessage jarg1_, int jarg2);
  /**
   * The last-edited time is a Date, and the same Date type is used for the setter.
   */
  public final static native Date ChatMessage_m_lastEdited_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_lastEdited_set(long jarg1, ChatMessage jarg1_, Date m_lastEdited);
  /**
   * Returns a pointer to the message's Mentions vector.
   */
  public final static native long ChatMessage_m_mentions_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_mentions_set(long jarg1, ChatMessage jarg1_, long jarg2, Mentions jarg2_);

  /**
   * ChatMessages is a vector with the same operations as the other vector types.
   */
  public final static native long ChatMessages_size(long jarg1, ChatMessages jarg1_);
  public final static native long ChatMessages_capacity(long jarg1, ChatMessages jarg1_);
  public final static native void ChatMessages_reserve(long jarg1, ChatMessages jarg1_, long jarg2);
  public final static native boolean ChatMessages_isEmpty(long jarg1, ChatMessages jarg1_);
  public final static native void ChatMessages_clear(long jarg1, ChatMessages jarg1_);
  public final static native void ChatMessages_add(long jarg1, ChatMessages jarg1_, long jarg2, ChatMessage jarg2_);
  public final static native long ChatMessages_get(long jarg1, ChatMessages jarg1_, int jarg2);
  public final static native void ChatMessages_set(long jarg1, ChatMessages jarg1_, int jarg2, long jarg3, ChatMessage jarg3_);


  /**
   * Returns a pointer to the message's WebPagePreviews list, whose elements are the service-layer
   * preview objects.
   */
  public final static native long ChatMessage_m_webpagePreviews_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_webpagePreviews_set(long jarg1, ChatMessage jarg1_, long jarg2, WebPagePreviews jarg2_);


  /**
   * The message type is an int code.
   */
  public final static native int ChatMessage_m_type_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_type_set(long jarg1, ChatMessage jarg1_, int jarg2);


  /**
   * The updated time is a Date, separate from m_date and m_lastEdited.
   */
  public final static native Date ChatMessage_m_updatedTime_get(long jarg1, ChatMessage jarg1_);
  public final static native void ChatMessage_m_updatedTime_set(long jarg1, ChatMessage jarg1_, Date jarg2);


  /**
   * The state setter that pairs with the getter declared among the other ChatMessage fields.
   */
  public final static native void ChatMessage_m_state_set(long jarg1, ChatMessage jarg1_, int jarg2);


  /**
   * ChatParticipants is a vector of ChatParticipant objects, delivered by the chatInfoLoaded
   * callbacks.
   */
  public final static native long ChatParticipants_size(long jarg1, ChatParticipants jarg1_);
  public final static native long ChatParticipants_capacity(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_reserve(long jarg1, ChatParticipants jarg1_, long jarg2);
  public final static native boolean ChatParticipants_isEmpty(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_clear(long jarg1, ChatParticipants jarg1_);
  public final static native void ChatParticipants_add(long jarg1, ChatParticipants jarg1_, long jarg2, ChatParticipant jarg2_);
  public final static native long ChatParticipants_get(long jarg1, ChatParticipants jarg1_, int jarg2);
  public final static native void ChatParticipants_set(long jarg1, ChatParticipants jarg1_, int jarg2, long jarg3, ChatParticipant jarg3_);


  /**
   * The participant's URI, as a string.
   */
  public final static native String ChatParticipant_m_uri_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_uri_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  public final static native String ChatParticipant_m_name_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_name_set(long jarg1, ChatParticipant jarg1_, String jarg2);


  public final static native boolean ChatParticipant_m_isAdmin_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_isAdmin_set(long jarg1, ChatParticipant jarg1_, boolean jarg2);


  /**
   * Muted, unmute-allowed and hand-raised are boxed Booleans, so each can be null. Test for null
   * before unboxing.
   */
  public final static native Boolean ChatParticipant_m_muted_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_muted_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  public final static native Boolean ChatParticipant_m_unmuteAllowed_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_unmuteAllowed_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  public final static native Boolean ChatParticipant_m_handRaised_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_handRaised_set(long jarg1, ChatParticipant jarg1_, Boolean jarg2);


  /**
   * Seen and delivered state each come as a Date plus a message id string. Deleted state has only
   * a Date.
   */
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


  /**
   * Group membership is a plain boolean field.
   */
  public final static native boolean ChatParticipant_m_isInGroup_get(long jarg1, ChatParticipant jarg1_);
  public final static native void ChatParticipant_m_isInGroup_set(long jarg1, ChatParticipant jarg1_, boolean jarg2);


  /**
   * ChatSearchResultEntries is a vector of single search hits.
   */
  public final static native long ChatSearchResultEntries_size(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native long ChatSearchResultEntries_capacity(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_reserve(long jarg1, ChatSearchResultEntries jarg1_, long jarg2);
  public final static native boolean ChatSearchResultEntries_isEmpty(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_clear(long jarg1, ChatSearchResultEntries jarg1_);
  public final static native void ChatSearchResultEntries_add(long jarg1, ChatSearchResultEntries jarg1_, long jarg2, ChatSearchResultEntry jarg2_);
  public final static native long ChatSearchResultEntries_get(long jarg1, ChatSearchResultEntries jarg1_, int jarg2);
  public final static native void ChatSearchResultEntries_set(long jarg1, ChatSearchResultEntries jarg1_, int jarg2, long jarg3, ChatSearchResultEntry jarg3_);


  /**
   * An entry names its chat and message by string ids.
   */
  public final static native String ChatSearchResultEntry_m_chatId_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_chatId_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native String ChatSearchResultEntry_m_messageId_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_messageId_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native Date ChatSearchResultEntry_m_date_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_date_set(long jarg1, ChatSearchResultEntry jarg1_, Date jarg2);


  /**
   * The match count is a long.
   */
  public final static native long ChatSearchResultEntry_m_numberOfMatches_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_numberOfMatches_set(long jarg1, ChatSearchResultEntry jarg1_, long jarg2);


  public final static native String ChatSearchResultEntry_m_message_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_message_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native String ChatSearchResultEntry_m_sender_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_sender_set(long jarg1, ChatSearchResultEntry jarg1_, String jarg2);


  public final static native boolean ChatSearchResultEntry_m_outgoing_get(long jarg1, ChatSearchResultEntry jarg1_);
  public final static native void ChatSearchResultEntry_m_outgoing_set(long jarg1, ChatSearchResultEntry jarg1_, boolean jarg2);


  /**
   * ChatSearchResult groups the chat id string, the entries vector and the search text.
   * new_ChatSearchResult__SWIG_1 takes two strings.
   */
  public final static native String ChatSearchResult_m_chatId_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_chatId_set(long jarg1, ChatSearchResult jarg1_, String jarg2);


  public final static native long ChatSearchResult_m_entries_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_entries_set(long jarg1, ChatSearchResult jarg1_, long jarg2, ChatSearchResultEntries jarg2_);


  public final static native String ChatSearchResult_m_text_get(long jarg1, ChatSearchResult jarg1_);
  public final static native void ChatSearchResult_m_text_set(long jarg1, ChatSearchResult jarg1_, String jarg2);


  /**
   * The authentication method is an int code. The URI, user and password are strings.
   */
  public final static native int ChatSyncServerSettings_m_authenticationMethod_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authenticationMethod_set(long jarg1, ChatSyncServerSettings jarg1_, int jarg2);


  public final static native String ChatSyncServerSettings_m_uri_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_uri_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  public final static native String ChatSyncServerSettings_m_authUser_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authUser_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  public final static native String ChatSyncServerSettings_m_authPassword_get(long jarg1, ChatSyncServerSettings jarg1_);
  public final static native void ChatSyncServerSettings_m_authPassword_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2);


  /**
   * ClientDeviceList is a vector of ClientDevice objects, delivered by deviceLimitExceeded.
   */
  public final static native long ClientDeviceList_size(long jarg1, ClientDeviceList jarg1_);
  public final static native long ClientDeviceList_capacity(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_reserve(long jarg1, ClientDeviceList jarg1_, long jarg2);
  public final static native boolean ClientDeviceList_isEmpty(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_clear(long jarg1, ClientDeviceList jarg1_);
  public final static native void ClientDeviceList_add(long jarg1, ClientDeviceList jarg1_, long jarg2, ClientDevice jarg2_);
  public final static native long ClientDeviceList_get(long jarg1, ClientDeviceList jarg1_, int jarg2);
  public final static native void ClientDeviceList_set(long jarg1, ClientDeviceList jarg1_, int jarg2, long jarg3, ClientDevice jarg3_);


  /**
   * A client device has an int id and five string fields.
   */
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


  /**
   * Both ClientInfo methods return strings built on the native side.
   */
  public final static native String ClientInfo_getUserAgentHeader(long jarg1, ClientInfo jarg1_);
  public final static native String ClientInfo_getUserInfo(long jarg1, ClientInfo jarg1_);


  /**
   * Links a Java CommunicatorUser to its native object, so native virtual calls come back through
   * the SwigDirector_ methods. If weak_global is true, the native side holds only a JNI weak
   * global reference, and Java code must keep the object strongly reachable for callbacks to keep
   * arriving.
   */
  public final static native void CommunicatorUser_director_connect(CommunicatorUser obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Passes ownership of the native object between the Java wrapper and native code, according to
   * take_or_release.
   */
  public final static native void CommunicatorUser_change_ownership(CommunicatorUser obj, long cptr, boolean take_or_release);


  /**
   * The SwigExplicitCommunicatorUser variants run the native base implementation and skip any Java
   * override. A Java subclass calling the plain variant would be dispatched back into its own
   * override and recurse.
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
  public final static native void CommunicatorUser_conferenceRoomEventSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, long jarg3, ConferenceControlMessage jarg3_);
  public final static native void CommunicatorUser_fileProgressSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, long jarg4, long jarg5);
  public final static native void CommunicatorUser_logFloodedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_notifyParkedCallsSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);
  /**
   * The plain CommunicatorUser natives dispatch virtually. On an object linked by director_connect
   * they end up in the Java override through the SwigDirector_ methods.
   */
  public final static native void CommunicatorUser_notifyPresenceInfo(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, PresenceInfo jarg3_);
  public final static native void CommunicatorUser_earlyMediaGone(long jarg1, CommunicatorUser jarg1_, String jarg2);
  public final static native void CommunicatorUser_lostRegistration(long jarg1, CommunicatorUser jarg1_);
  public final static native void CommunicatorUser_chatHistoryDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, ChatHistory jarg2_);
  public final static native void CommunicatorUser_callHistoryDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_);
  public final static native void CommunicatorUser_callEvent(long jarg1, CommunicatorUser jarg1_, long jarg2, CallInfo jarg2_, int jarg3);
  public final static native void CommunicatorUser_logFlooded(long jarg1, CommunicatorUser jarg1_);
  /**
   * This is the Java-to-native form of loginSucceeded. Licence and Version go as pointer and proxy
   * pairs, while the strings and booleans go as values.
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
   * The two chatInfoLoaded natives mirror the two director callbacks. __SWIG_1 drops the group
   * name.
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
   * The native createVideoTrack names its int parameter videoIndex, while the director callback
   * treats the same position as a capturer type.
   */
  public final static native VideoTrack CommunicatorUser_createVideoTrack(long jarg1, CommunicatorUser cThis, String dialogId, int videoIndex);
  public final static native VideoEncoderFactory CommunicatorUser_createVideoEncoderFactory(long jarg1, CommunicatorUser jarg1_);
  public final static native VideoDecoderFactory CommunicatorUser_createVideoDecoderFactory(long jarg1, CommunicatorUser jarg1_);

	/**
	 * Returns a String. The __SWIG_1 to __SWIG_3 variants further down each drop the last
	 * argument, so the shortest form keeps only the chat and two strings.
	 */
	public final static native String Communicator_sendFile__SWIG_0(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5, long jarg6, String jarg7);

	/**
	 * Searches one chat for the text. It returns nothing, so any outcome reaches Java some other
	 * way.
	 */
	public final static native void Communicator_searchInChat(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	/**
	 * __SWIG_1 searches with the text alone. __SWIG_0 below adds a ChatID.
	 */
	public final static native void Communicator_searchInChats__SWIG_1(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_searchInChats__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, ChatID jarg3);

	/**
	 * Takes an int extension choice and a boolean flag.
	 */
	public final static native void Communicator_selectExtensionToUse(long jarg1, Communicator jarg1_, int jarg2, boolean jarg3);

	/**
	 * Sends a ConferenceControlMessage to a chat, as a pointer and proxy pair after the Java
	 * ChatID.
	 */
	public final static native void Communicator_sendConferenceControlMessage(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, ConferenceControlMessage jarg3_);

	public final static native void Communicator_abort(long jarg1, Communicator jarg1_);

	/**
	 * Adds an entry to the address book named by the string. The delete and modify calls below
	 * take the same book name and item pointers.
	 */
	public final static native void Communicator_addAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_);

	/**
	 * Declares three specific exceptions and then Exception. Since Exception is a supertype of all
	 * of them, a caller must catch or declare Exception. Native code can still raise checked
	 * exceptions from methods that declare none.
	 */
	public final static native void Communicator_addAudio(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addNewBuddy(long jarg1, Communicator jarg1_, long jarg2, BuddyInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * The boolean selects whether the chat is pinned or unpinned.
	 */
	public final static native void Communicator_addOrRemovePinnedChat(long jarg1, Communicator jarg1_, ChatID jarg2, boolean jarg3);

	public final static native void Communicator_addPushNotificationToken(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * Adds the ids in a StringList to an existing group chat.
	 */
	public final static native void Communicator_addToGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, StringList jarg3_);

	/**
	 * Three addVideo overloads: string, int, int and boolean; then without the boolean; then with
	 * one int only. Each drops the last argument of the one before it.
	 */
	public final static native void Communicator_addVideo__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addVideo__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, int jarg3, int jarg4) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addVideo__SWIG_2(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * The call-control methods from here on identify their call by a String, the same type
	 * createCall returns.
	 */
	public final static native void Communicator_answerCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Takes two call id strings and connects them.
	 */
	public final static native void Communicator_attendedTransfer(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_callVoiceMail(long jarg1, Communicator jarg1_);

	/**
	 * Returns a boolean, so the caller can tell whether a transfer with that id was cancelled.
	 */
	public final static native boolean Communicator_cancelFileTransfer(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_closeChat(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * Signals text composition in a chat. It declares NoSuchCallException although it takes a
	 * ChatID.
	 */
	public final static native void Communicator_composeText(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_createBuddyList(long jarg1, Communicator jarg1_, long jarg2, BuddyInfoList jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * Returns a String, of the same kind the call-control methods take as their call id.
	 */
	public final static native String Communicator_createCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_createGroupCall(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * Both group chat constructors return a Java ChatID directly. __SWIG_0 also takes a name
	 * string.
	 */
	public final static native ChatID Communicator_createGroupChat__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_, String jarg3);

	public final static native ChatID Communicator_createGroupChat__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_);

	/**
	 * Builds the native communicator and returns its pointer. The CommunicatorUser pointer and
	 * proxy given here decide where native callbacks go. The Java AfterSocketCreationCallback
	 * crosses as an object. jarg8 and jarg9 are bare longs with no proxy.
	 */
	public final static native long Communicator_create__SWIG_0(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_, long jarg8, long jarg9);

	/**
	 * Each later create overload drops one more trailing argument. __SWIG_6 keeps only the int,
	 * the user and the StringList, and leaves everything after that to the native side.
	 */
	public final static native long Communicator_create__SWIG_1(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_, long jarg8);

	public final static native long Communicator_create__SWIG_2(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_);

	public final static native long Communicator_create__SWIG_3(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6);

	public final static native long Communicator_create__SWIG_4(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5);

	public final static native long Communicator_create__SWIG_5(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4);

	public final static native long Communicator_create__SWIG_6(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_);

	/**
	 * Removes an entry, passed as a pointer and proxy, from the named book.
	 */
	public final static native void Communicator_deleteAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_);

	/**
	 * Deletes one message by id. deleteChatMessages below clears a whole chat.
	 */
	public final static native void Communicator_deleteChatMessage(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	public final static native void Communicator_deleteChatMessages(long jarg1, Communicator jarg1_, ChatID jarg2);

	/**
	 * The counterpart of addPushNotificationToken, taking the same token string.
	 */
	public final static native void Communicator_deletePushNotificationToken(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_disableDesktopShare(long jarg1, Communicator jarg1_);

	public final static native void Communicator_downloadMccnConfig(long jarg1, Communicator jarg1_);

	/**
	 * Takes an int queue id. The matching results come back through recentCallsForQueueDownloaded.
	 */
	public final static native void Communicator_downloadRecentCallsForQueue(long jarg1, Communicator jarg1_, int jarg2);

	/**
	 * The edited content is a service-layer OutgoingMessage Java object, not a native pointer.
	 */
	public final static native void Communicator_editMessage(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.OutgoingMessage jarg4);

	/**
	 * __SWIG_0 takes SIP settings plus chat sync settings. __SWIG_1 omits the chat sync part.
	 */
	public final static native void Communicator_enableCallWithoutLogin__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, SipUserAgentConfig jarg2_, long jarg3, ChatSyncServerSettings jarg3_);

	public final static native void Communicator_enableCallWithoutLogin__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, SipUserAgentConfig jarg2_);

	/**
	 * Ends the call named by the string. The int argument goes to native code unchanged.
	 */
	public final static native void Communicator_finishCall(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_forwardFile(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	/**
	 * One overload reads the active profile for a given Date, the other without one.
	 */
	public final static native int Communicator_getActiveProfileId__SWIG_0(long jarg1, Communicator jarg1_, Date jarg2);

	public final static native int Communicator_getActiveProfileId__SWIG_1(long jarg1, Communicator jarg1_);

	/**
	 * Takes no Communicator pointer, only an ExtensionConfig and a Date, so it works on any
	 * config, including one a communicator is not using.
	 */
	public final static native int Communicator_getActiveProfileIndex(long jarg1, ExtensionConfig jarg1_, Date jarg2);

	/**
	 * Returns a bare long pointer with no matching proxy type among these methods.
	 */
	public final static native long Communicator_getAudioDevice(long jarg1, Communicator jarg1_);

	/**
	 * __SWIG_0 passes three strings and __SWIG_1 passes two. Both return nothing.
	 */
	public final static native void Communicator_getAuthToken__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, String jarg3, String jarg4);

	public final static native void Communicator_getAuthToken__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, String jarg3);

	/**
	 * Returns a pointer to the native buddy list, to be wrapped as BuddyInfoList.
	 */
	public final static native long Communicator_getBuddyInfoList(long jarg1, Communicator jarg1_);

	/**
	 * Returns a BufferInfo pointer for the given call id. It can throw NoSuchCallException if the
	 * id is unknown.
	 */
	public final static native long Communicator_getBufferInfo(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Pairs with saveDefaultCameraName, which stores the same string.
	 */
	public final static native String Communicator_getDefaultCameraName(long jarg1, Communicator jarg1_);

	public final static native String Communicator_getFeedbackEmail(long jarg1, Communicator jarg1_);

	/**
	 * Both file methods return a String from a chat id and two strings.
	 */
	public final static native String Communicator_getFile(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native String Communicator_getFilePreview(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4);

	/**
	 * Returns a pointer to the current Licence, to be wrapped by the caller.
	 */
	public final static native long Communicator_getLicence(long jarg1, Communicator jarg1_);

	/**
	 * Returns the WebRTC PeerConnectionFactory as a Java object, not as a pointer.
	 */
	public final static native PeerConnectionFactory Communicator_getPeerConnectionFactory(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Returns a pointer for the picture of the given id.
	 */
	public final static native long Communicator_getProfilePicture(long jarg1, Communicator jarg1_, String jarg2);

	public final static native String Communicator_getWebServiceUri(long jarg1, Communicator jarg1_);

	public final static native boolean Communicator_hasCachedLoginData(long jarg1, Communicator jarg1_);

	public final static native boolean Communicator_hasSourceTuple(long jarg1, Communicator jarg1_);

	public final static native void Communicator_holdCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Takes a ChatID and returns a ChatID, which may differ from the one passed in.
	 */
	public final static native ChatID Communicator_initChat(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * The six initLogging overloads are static and take no Communicator, so logging can be set up
	 * before create is called. __SWIG_3 takes no arguments at all.
	 */
	public final static native void Communicator_initLogging__SWIG_0(String jarg1, long jarg2, String jarg3);

	public final static native void Communicator_initLogging__SWIG_1(String jarg1, long jarg2);

	public final static native void Communicator_initLogging__SWIG_2(String jarg1);

	public final static native void Communicator_initLogging__SWIG_3();

	/**
	 * __SWIG_4 and __SWIG_5 start with a long instead of a String. The remaining arguments follow
	 * the same dropping pattern.
	 */
	public final static native void Communicator_initLogging__SWIG_4(long jarg1, String jarg2);

	public final static native void Communicator_initLogging__SWIG_5(long jarg1);

	/**
	 * Invites the second string into the call named by the first and returns a String.
	 */
	public final static native String Communicator_inviteParty(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native boolean Communicator_isAddressBookUploadingEnabled(long jarg1, Communicator jarg1_);

	/**
	 * Static, so it can be asked with a string before any Communicator exists.
	 */
	public final static native boolean Communicator_isAutomaticLoginPerformable(String jarg1);

	/**
	 * Returns a long rather than a boolean.
	 */
	public final static native long Communicator_isFileUploadEnabled(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native boolean Communicator_isUsernamePasswordReqiured(long jarg1, Communicator jarg1_);

	/**
	 * Returns a String from two strings and declares the call-control exceptions.
	 */
	public final static native String Communicator_join(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_leaveGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2);

	/**
	 * Static logging entry point taking two strings and two ints.
	 */
	public final static native void Communicator_logMessage(String jarg1, int jarg2, String jarg3, int jarg4);

	/**
	 * login __SWIG_0 to __SWIG_2 take two credential strings. __SWIG_0 also adds a ClientDevice
	 * and a final string, and __SWIG_2 stops after the boolean.
	 */
	public final static native void Communicator_login__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5, long jarg6, ClientDevice jarg6_, String jarg7);

	public final static native void Communicator_login__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5, long jarg6, ClientDevice jarg6_);

	public final static native void Communicator_login__SWIG_2(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5);

	/**
	 * __SWIG_3 and __SWIG_4 have no credential strings. They carry only the DeviceInfo, the
	 * boolean and, in __SWIG_3, a ClientDevice.
	 */
	public final static native void Communicator_login__SWIG_3(long jarg1, Communicator jarg1_, long jarg2, DeviceInfo jarg2_, boolean jarg3, long jarg4, ClientDevice jarg4_);

	public final static native void Communicator_login__SWIG_4(long jarg1, Communicator jarg1_, long jarg2, DeviceInfo jarg2_, boolean jarg3);

	public final static native void Communicator_logout(long jarg1, Communicator jarg1_);

	/**
	 * Takes two AddressBookItem pointers, presumably the current item and its replacement, after
	 * the book name.
	 */
	public final static native void Communicator_modifyAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_, long jarg4, AddressBookItem jarg4_);

	public final static native void Communicator_muteCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_parkCall(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * pickupCallInit and pickupCallCancel take nothing beyond the communicator.
	 */
	public final static native void Communicator_pickupCallCancel(long jarg1, Communicator jarg1_);

	public final static native void Communicator_pickupCallInit(long jarg1, Communicator jarg1_);

	/**
	 * Picks up the dialog described by a DialogState and returns a String. __SWIG_1 drops the
	 * boolean.
	 */
	public final static native String Communicator_pickupCall__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, DialogState jarg2_, boolean jarg3);

	public final static native String Communicator_pickupCall__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, DialogState jarg2_);

	/**
	 * Two ways of publishing a PresenceInfo. Both declare the not-initialized exception.
	 */
	public final static native void Communicator_publishPermanentPresenceInfo(long jarg1, Communicator jarg1_, long jarg2, PresenceInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_publishPresenceInfoOnSip(long jarg1, Communicator jarg1_, long jarg2, PresenceInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_queued(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * reConnect suffixes do not follow arity: __SWIG_0 takes a StringList and a boolean, __SWIG_1
	 * only the list, __SWIG_2 nothing, and __SWIG_3 only the boolean.
	 */
	public final static native void Communicator_reConnect__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_, boolean jarg3) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_2(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_3(long jarg1, Communicator jarg1_, boolean jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * Refreshes using the string given. Results arrive with no return value here.
	 */
	public final static native void Communicator_refreshAuthToken(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * refreshConnection with and without a boolean.
	 */
	public final static native void Communicator_refreshConnection__SWIG_0(long jarg1, Communicator jarg1_, boolean jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_refreshConnection__SWIG_1(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_rejectPresenceAuthRequest(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * Mirrors addAudio and takes the same call id string.
	 */
	public final static native void Communicator_removeAudio(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_removeBuddy(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_removeFromGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, StringList jarg3_);

	/**
	 * Takes the call id and an int selecting which video to remove.
	 */
	public final static native void Communicator_removeVideo(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_renameGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	/**
	 * Declares NoSuchCallException although it takes a ChatID.
	 */
	public final static native void Communicator_requestChatInfo(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * The requestChatMessages suffixes do not match arity. __SWIG_4 takes only the ChatID, and
	 * __SWIG_0 has the most, adding a Date, a long, an int and a boolean.
	 */
	public final static native void Communicator_requestChatMessages__SWIG_3(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3);

	public final static native void Communicator_requestChatMessages__SWIG_2(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4);

	public final static native void Communicator_requestChatMessages__SWIG_1(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4, int jarg5);

	public final static native void Communicator_requestChatMessages__SWIG_0(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4, int jarg5, boolean jarg6);

	public final static native void Communicator_requestChatMessages__SWIG_4(long jarg1, Communicator jarg1_, ChatID jarg2);

	/**
	 * Takes a chat, a message id and two more strings, and returns nothing.
	 */
	public final static native void Communicator_requestWebPageInfo(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * Resends a service-layer OutgoingMessage, identified by the trailing string.
	 */
	public final static native void Communicator_resendMessage(long jarg1, Communicator jarg1_, ChatID jarg2, com.prirodor.communicator.service.chat.OutgoingMessage jarg3, String jarg4);

	public final static native void Communicator_retrieveCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * __SWIG_1 takes only the call id. __SWIG_0 adds an int.
	 */
	public final static native void Communicator_ringing__SWIG_1(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_ringing__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Stores the string that getDefaultCameraName returns.
	 */
	public final static native void Communicator_saveDefaultCameraName(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * From here the remaining CommunicatorUser natives appear in pairs: the plain virtual call and
	 * its SwigExplicit base call.
	 */
	public final static native void CommunicatorUser_notifyQueuedIncomingCalls(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);

	public final static native void CommunicatorUser_notifyQueuedIncomingCallsSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);

	/**
	 * Returns a bare long pointer, the same kind of AndroidFile pointer the director callback
	 * produces.
	 */
	public final static native long CommunicatorUser_openAndroidFile(long jarg1, CommunicatorUser jarg1_, String jarg2, boolean jarg3);

	public final static native void CommunicatorUser_permanentPresenceReceived(long jarg1, CommunicatorUser jarg1_, long jarg2, PresenceInfo jarg2_);

	/**
	 * Both personalExtensionsDownloaded natives take a bare long for the vector and no proxy.
	 */
	public final static native void CommunicatorUser_personalExtensionsDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_personalExtensionsDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_presenceConnectionError(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_presenceServerError(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_presenceServerErrorSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_recentCallsForQueueDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_, int jarg3);

	public final static native void CommunicatorUser_recentCallsForQueueDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_, int jarg3);

	public final static native void CommunicatorUser_reconnectRequested(long jarg1, CommunicatorUser jarg1_);

	/**
	 * The report id is a long, matching the director callback.
	 */
	public final static native void CommunicatorUser_reportSendingFinished(long jarg1, CommunicatorUser jarg1_, long jarg2, boolean jarg3);

	public final static native void CommunicatorUser_reportSendingFinishedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, boolean jarg3);

	public final static native void CommunicatorUser_requestPresenceAuth(long jarg1, CommunicatorUser jarg1_, String jarg2);

	/**
	 * channelType crosses as an int here, where the director maps it to ChannelType.
	 */
	public final static native void CommunicatorUser_rtcpSenderReportEvent(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, RTCPSenderReport jarg3_, boolean jarg4, int jarg5);

	public final static native void CommunicatorUser_rtcpSenderReportEventSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, RTCPSenderReport jarg3_, boolean jarg4, int jarg5);

	public final static native void CommunicatorUser_serverErrorOccured(long jarg1, CommunicatorUser jarg1_, int jarg2, long jarg3, ServerErrorInfo jarg3_);

	public final static native void CommunicatorUser_shutdownCompleted(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_shutdownCompletedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_sipClientInitialized(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_sipConnectionError(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_sipConnectionErrorSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_speakerListChanged(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, StringList jarg3_);

	public final static native void CommunicatorUser_speakerListChangedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, StringList jarg3_);

	/**
	 * The video capture natives take the capturer type as an int.
	 */
	public final static native void CommunicatorUser_startVideoCapture(long jarg1, CommunicatorUser jarg1_, String jarg2, int jarg3, int jarg4);

	public final static native void CommunicatorUser_stopVideoCapture(long jarg1, CommunicatorUser jarg1_, String jarg2, int jarg3);

	/**
	 * The seconds value crosses as a long in both variants.
	 */
	public final static native void CommunicatorUser_updateRegisterExpiration(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_updateRegisterExpirationSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_userDataChanged(long jarg1, CommunicatorUser jarg1_, long jarg2, UserDataEvent jarg2_);

	public final static native void CommunicatorUser_userDataChangedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, UserDataEvent jarg2_);

	public final static native void CommunicatorUser_voiceMailInfoReceived(long jarg1, CommunicatorUser jarg1_, long jarg2, VoiceMailInfo jarg2_);

	public final static native void CommunicatorUser_voiceMailInfoReceivedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, VoiceMailInfo jarg2_);

	public final static native void CommunicatorUser_webPagePreviewDownloadFailed(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native void CommunicatorUser_webPagePreviewDownloadFailedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, String jarg4);

	/**
	 * Takes the service-layer WebPagePreview object directly, the same as the director callback.
	 */
	public final static native void CommunicatorUser_webPagePreviewDownloaded(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.WebPagePreview jarg4);

	public final static native void CommunicatorUser_webPagePreviewDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.WebPagePreview jarg4);

    /* native */
    public final static native String Communicator_sendFile__SWIG_1(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5, long jarg6);

    /* native */
    public final static native String Communicator_sendFile__SWIG_2(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5);

    /* native */
    public final static native String Communicator_sendFile__SWIG_3(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4);

    /* native */
    public final static native String Communicator_sendMessage(long jarg1, Communicator jarg1_, ChatID jarg2, com.prirodor.communicator.service.chat.OutgoingMessage jarg3);

    /* native */
    public final static native void Communicator_sendMessageDisplayed(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

    /* native */
    public final static native int Communicator_sendReport(long jarg1, Communicator jarg1_, String jarg2, String jarg3, boolean jarg4) throws DisabledNetworkException;

    /* native */
    public final static native void Communicator_setAppInBackground(long jarg1, Communicator jarg1_, boolean jarg2);

    /* native */
    public final static native void Communicator_setCertificatesForHttpRequests(long jarg1, StringList jarg1_);

    /* native */
    public final static native void Communicator_setChatNotificationSetting(long jarg1, Communicator jarg1_, ChatID jarg2, int jarg3, ChatNotificationSettingUploadResultInterface jarg4);

    /* native */
    public final static native void Communicator_setClientInfo(long jarg1, ClientInfo jarg1_);

    /* native */
    public final static native boolean Communicator_setDeviceSpecificDND(long jarg1, Communicator jarg1_, int jarg2, boolean jarg3) throws DisabledNetworkException;

    /* native */
    public final static native void Communicator_setFileCachingDirectory(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_setNameServers(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_);

    /* native */
    public final static native void Communicator_setReceivedVideoQuality__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, long jarg3, VideoQualities jarg3_, boolean jarg4) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_setReceivedVideoQuality__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, long jarg3, VideoQualities jarg3_) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_setVideoReceivers(long jarg1, Communicator jarg1_, String jarg2, long jarg3, VideoReceiverBase jarg3_, long jarg4, VideoReceiverBase jarg4_, long jarg5, VideoReceiverBase jarg5_) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_setVisibleChatId(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_setWebServiceUri(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_shutdown(long jarg1, Communicator jarg1_);

    /* native */
    public final static native void Communicator_sipMessageReceived(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_startDtmf(long jarg1, Communicator jarg1_, String jarg2, char jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_startMccnTimerForDownloadData(long jarg1, Communicator jarg1_);

    /* native */
    public final static native void Communicator_startRecordingCall(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_stopRecordingCall(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_synchronizeChat(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_unattendedTransfer(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_unmuteCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native String Communicator_unparkCall__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, boolean jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native String Communicator_unparkCall__SWIG_1(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_updateDisplayNameInSIPMessages(long jarg1, Communicator jarg1_, String jarg2);

    /* native */
    public final static native void Communicator_updatePushNotificationToken(long jarg1, Communicator jarg1_, String jarg2, String jarg3);

    /* native */
    public final static native void Communicator_updateSession(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

    /* native */
    public final static native void Communicator_uploadConfig(long jarg1, Communicator jarg1_, long jarg2, ExtensionConfig jarg2_) throws DisabledNetworkException;

    /* native */
    public final static native String ConferenceControlMessage_getTypeStr(long jarg1, ConferenceControlMessage jarg1_);

    /* native */
    public final static native String ConferenceControlMessage_m_initiator_get(long jarg1, ConferenceControlMessage jarg1_);

    /* native */
    public final static native void ConferenceControlMessage_m_initiator_set(long jarg1, ConferenceControlMessage jarg1_, String jarg2);

    /* native */
    public final static native long ConferenceControlMessage_m_targets_get(long jarg1, ConferenceControlMessage jarg1_);

    /* native */
    public final static native void ConferenceControlMessage_m_targets_set(long jarg1, ConferenceControlMessage jarg1_, long jarg2, StringList jarg2_);

    /* native */
    public final static native int ConferenceControlMessage_m_type_get(long jarg1, ConferenceControlMessage jarg1_);

    /* native */
    public final static native void ConferenceControlMessage_m_type_set(long jarg1, ConferenceControlMessage jarg1_, int jarg2);

    /* native */
    public final static native String ConferenceControlMessage_toStr(long jarg1, ConferenceControlMessage jarg1_);

    /* native */
    public final static native void ConferenceParties_clear(long jarg1, ConferenceParties jarg1_);

    /* native */
    public final static native void ConferenceParties_del(long jarg1, ConferenceParties jarg1_, long jarg2);

    /* native */
    public final static native boolean ConferenceParties_empty(long jarg1, ConferenceParties jarg1_);

    /* native */
    public final static native long ConferenceParties_get(long jarg1, ConferenceParties jarg1_, long jarg2);

    /* native */
    public final static native boolean ConferenceParties_has_key(long jarg1, ConferenceParties jarg1_, long jarg2);

    /* native */
    public final static native long ConferenceParties_iterator(long jarg1, ConferenceParties jarg1_);

    /* native */
    public final static native void ConferenceParties_set(long jarg1, ConferenceParties jarg1_, long jarg2, long jarg3, ConferenceParty jarg3_);

    /* native */
    public final static native long ConferenceParties_size(long jarg1, ConferenceParties jarg1_);

    /* native */
    public final static native boolean ConferencePartyIterator_hasNext(long jarg1, ConferencePartyIterator jarg1_);

    /* native */
    public final static native long ConferencePartyIterator_nextImpl(long jarg1, ConferencePartyIterator jarg1_);

    /* native */
    public final static native void ConferenceParty_addVideoInfo(long jarg1, ConferenceParty jarg1_, long jarg2, VideoInfo jarg2_);

    /* native */
    public final static native long ConferenceParty_getCsrc(long jarg1, ConferenceParty jarg1_);

    /* native */
    public final static native String ConferenceParty_getEntity(long jarg1, ConferenceParty jarg1_);

    /* native */
    public final static native String ConferenceParty_getUserName(long jarg1, ConferenceParty jarg1_);

    /* native */
    public final static native long ConferenceParty_getVideoInfos(long jarg1, ConferenceParty jarg1_);

    /* native */
    public final static native void ConferenceParty_setCsrc(long jarg1, ConferenceParty jarg1_, long jarg2);

    /* native */
    public final static native void ConferenceParty_setEntity(long jarg1, ConferenceParty jarg1_, String jarg2);

    /* native */
    public final static native void ConferenceParty_setUserName(long jarg1, ConferenceParty jarg1_, String jarg2);

    /* native */
    public final static native String Contact_m_name_get(long jarg1, Contact jarg1_);

    /* native */
    public final static native void Contact_m_name_set(long jarg1, Contact jarg1_, String jarg2);

    /* native */
    public final static native int Contact_m_numberId_get(long jarg1, Contact jarg1_);

    /* native */
    public final static native void Contact_m_numberId_set(long jarg1, Contact jarg1_, int jarg2);

    /* native */
    public final static native String Contact_m_number_get(long jarg1, Contact jarg1_);

    /* native */
    public final static native void Contact_m_number_set(long jarg1, Contact jarg1_, String jarg2);

    /* native */
    public final static native void Contacts_add(long jarg1, Contacts jarg1_, long jarg2, Contact jarg2_);

    /* native */
    public final static native long Contacts_capacity(long jarg1, Contacts jarg1_);

    /* native */
    public final static native void Contacts_clear(long jarg1, Contacts jarg1_);

    /* native */
    public final static native long Contacts_get(long jarg1, Contacts jarg1_, int jarg2);

    /* native */
    public final static native boolean Contacts_isEmpty(long jarg1, Contacts jarg1_);

    /* native */
    public final static native void Contacts_reserve(long jarg1, Contacts jarg1_, long jarg2);

    /* native */
    public final static native void Contacts_set(long jarg1, Contacts jarg1_, int jarg2, long jarg3, Contact jarg3_);

    /* native */
    public final static native long Contacts_size(long jarg1, Contacts jarg1_);

    /* native */
    public final static native String DeviceInfo_m_description_get(long jarg1, DeviceInfo jarg1_);

    /* native */
    public final static native void DeviceInfo_m_description_set(long jarg1, DeviceInfo jarg1_, String jarg2);

    /* native */
    public final static native String DeviceInfo_m_uniqueDeviceId_get(long jarg1, DeviceInfo jarg1_);

    /* native */
    public final static native void DeviceInfo_m_uniqueDeviceId_set(long jarg1, DeviceInfo jarg1_, String jarg2);

    /* native */
    public final static native String DialogId_m_callId_get(long jarg1, DialogId jarg1_);

    /* native */
    public final static native void DialogId_m_callId_set(long jarg1, DialogId jarg1_, String jarg2);

    /* native */
    public final static native String DialogId_m_fromTag_get(long jarg1, DialogId jarg1_);

    /* native */
    public final static native void DialogId_m_fromTag_set(long jarg1, DialogId jarg1_, String jarg2);

    /* native */
    public final static native String DialogId_m_toTag_get(long jarg1, DialogId jarg1_);

    /* native */
    public final static native void DialogId_m_toTag_set(long jarg1, DialogId jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_callLegId_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_callLegId_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_calledNum_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_calledNum_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_callerDispName_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_callerDispName_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_callerNum_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_callerNum_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native long DialogState_m_dialogId_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_dialogId_set(long jarg1, DialogState jarg1_, long jarg2, DialogId jarg2_);

    /* native */
    public final static native int DialogState_m_duration_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_duration_set(long jarg1, DialogState jarg1_, int jarg2);

    /* native */
    public final static native String DialogState_m_entity_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_entity_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_newCallLegId_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_newCallLegId_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native boolean DialogState_m_onHold_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_onHold_set(long jarg1, DialogState jarg1_, boolean jarg2);

    /* native */
    public final static native String DialogState_m_origCallId_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_origCallId_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native String DialogState_m_origCallLegId_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_origCallLegId_set(long jarg1, DialogState jarg1_, String jarg2);

    /* native */
    public final static native boolean DialogState_m_outgoing_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_outgoing_set(long jarg1, DialogState jarg1_, boolean jarg2);

    /* native */
    public final static native int DialogState_m_reason_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_reason_set(long jarg1, DialogState jarg1_, int jarg2);

    /* native */
    public final static native int DialogState_m_state_get(long jarg1, DialogState jarg1_);

    /* native */
    public final static native void DialogState_m_state_set(long jarg1, DialogState jarg1_, int jarg2);

    /* native */
    public final static native long DialogState_s_eventMap_get();

    /* native */
    public final static native void DialogState_s_eventMap_set(long jarg1);

    /* native */
    public final static native long DialogState_s_reasonMap_get();

    /* native */
    public final static native void DialogState_s_reasonMap_set(long jarg1);

    /* native */
    public final static native void DialogStates_add(long jarg1, DialogStates jarg1_, long jarg2, DialogState jarg2_);

    /* native */
    public final static native long DialogStates_capacity(long jarg1, DialogStates jarg1_);

    /* native */
    public final static native void DialogStates_clear(long jarg1, DialogStates jarg1_);

    /* native */
    public final static native long DialogStates_get(long jarg1, DialogStates jarg1_, int jarg2);

    /* native */
    public final static native boolean DialogStates_isEmpty(long jarg1, DialogStates jarg1_);

    /* native */
    public final static native void DialogStates_reserve(long jarg1, DialogStates jarg1_, long jarg2);

    /* native */
    public final static native void DialogStates_set(long jarg1, DialogStates jarg1_, int jarg2, long jarg3, DialogState jarg3_);

    /* native */
    public final static native long DialogStates_size(long jarg1, DialogStates jarg1_);

    /* native */
    public final static native int DvrtCurlError_m_errorCode_get(long jarg1, DvrtCurlError jarg1_);

    /* native */
    public final static native void DvrtCurlError_m_errorCode_set(long jarg1, DvrtCurlError jarg1_, int jarg2);

    /* native */
    public final static native int DvrtCurlError_m_errorType_get(long jarg1, DvrtCurlError jarg1_);

    /* native */
    public final static native void DvrtCurlError_m_errorType_set(long jarg1, DvrtCurlError jarg1_, int jarg2);

    /* native */
    public final static native boolean ExtensionConfig_getDeviceSpecificDND(long jarg1, ExtensionConfig jarg1_, int jarg2);

    /* native */
    public final static native boolean ExtensionConfig_m_allowChatToEveryNumber_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_allowChatToEveryNumber_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2);

    /* native */
    public final static native boolean ExtensionConfig_m_callWaitingEditable_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_callWaitingEditable_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2);

    /* native */
    public final static native boolean ExtensionConfig_m_callWaiting_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_callWaiting_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2);

    /* native */
    public final static native boolean ExtensionConfig_m_deviceSpecificDNDSupported_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_deviceSpecificDNDSupported_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2);

    /* native */
    public final static native long ExtensionConfig_m_fallbackToGSMNumbers_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_fallbackToGSMNumbers_set(long jarg1, ExtensionConfig jarg1_, long jarg2, FallbackGSMNumbers jarg2_);

    /* native */
    public final static native String ExtensionConfig_m_homeNumber_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_homeNumber_set(long jarg1, ExtensionConfig jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionConfig_m_language_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_language_set(long jarg1, ExtensionConfig jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionConfig_m_mobileNumber_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_mobileNumber_set(long jarg1, ExtensionConfig jarg1_, String jarg2);

    /* native */
    public final static native long ExtensionConfig_m_outgoingCallBarring_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_outgoingCallBarring_set(long jarg1, ExtensionConfig jarg1_, long jarg2, OutgoingCallBarring jarg2_);

    /* native */
    public final static native long ExtensionConfig_m_profiles_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_profiles_set(long jarg1, ExtensionConfig jarg1_, long jarg2, ExtensionProfiles jarg2_);

    /* native */
    public final static native long ExtensionConfig_m_specialDays_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_specialDays_set(long jarg1, ExtensionConfig jarg1_, long jarg2, SpecialDays jarg2_);

    /* native */
    public final static native boolean ExtensionConfig_m_useLegacyActivationTimes_get(long jarg1, ExtensionConfig jarg1_);

    /* native */
    public final static native void ExtensionConfig_m_useLegacyActivationTimes_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2);

    /* native */
    public final static native String ExtensionProfileActivationTime_m_activationTime_get(long jarg1, ExtensionProfileActivationTime jarg1_);

    /* native */
    public final static native void ExtensionProfileActivationTime_m_activationTime_set(long jarg1, ExtensionProfileActivationTime jarg1_, String jarg2);

    /* native */
    public final static native int ExtensionProfileActivationTime_m_id_get(long jarg1, ExtensionProfileActivationTime jarg1_);

    /* native */
    public final static native void ExtensionProfileActivationTime_m_id_set(long jarg1, ExtensionProfileActivationTime jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileActivationTime_m_profileId_get(long jarg1, ExtensionProfileActivationTime jarg1_);

    /* native */
    public final static native void ExtensionProfileActivationTime_m_profileId_set(long jarg1, ExtensionProfileActivationTime jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileActivationTime_m_weekday_get(long jarg1, ExtensionProfileActivationTime jarg1_);

    /* native */
    public final static native void ExtensionProfileActivationTime_m_weekday_set(long jarg1, ExtensionProfileActivationTime jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileRule_m_action_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_action_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileRule_m_id_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_id_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileRule_m_matchType_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_matchType_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileRule_m_priority_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_priority_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileRule_m_profileId_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_profileId_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2);

    /* native */
    public final static native String ExtensionProfileRule_m_sourceNumber_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_sourceNumber_set(long jarg1, ExtensionProfileRule jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionProfileRule_m_targetNumber_get(long jarg1, ExtensionProfileRule jarg1_);

    /* native */
    public final static native void ExtensionProfileRule_m_targetNumber_set(long jarg1, ExtensionProfileRule jarg1_, String jarg2);

    /* native */
    public final static native void ExtensionProfileRules_add(long jarg1, ExtensionProfileRules jarg1_, long jarg2, ExtensionProfileRule jarg2_);

    /* native */
    public final static native long ExtensionProfileRules_capacity(long jarg1, ExtensionProfileRules jarg1_);

    /* native */
    public final static native void ExtensionProfileRules_clear(long jarg1, ExtensionProfileRules jarg1_);

    /* native */
    public final static native long ExtensionProfileRules_get(long jarg1, ExtensionProfileRules jarg1_, int jarg2);

    /* native */
    public final static native boolean ExtensionProfileRules_isEmpty(long jarg1, ExtensionProfileRules jarg1_);

    /* native */
    public final static native void ExtensionProfileRules_reserve(long jarg1, ExtensionProfileRules jarg1_, long jarg2);

    /* native */
    public final static native void ExtensionProfileRules_set(long jarg1, ExtensionProfileRules jarg1_, int jarg2, long jarg3, ExtensionProfileRule jarg3_);

    /* native */
    public final static native long ExtensionProfileRules_size(long jarg1, ExtensionProfileRules jarg1_);

    /* native */
    public final static native String ExtensionProfileSpecialDay_m_activationTime_get(long jarg1, ExtensionProfileSpecialDay jarg1_);

    /* native */
    public final static native void ExtensionProfileSpecialDay_m_activationTime_set(long jarg1, ExtensionProfileSpecialDay jarg1_, String jarg2);

    /* native */
    public final static native long ExtensionProfileSpecialDay_m_date_get(long jarg1, ExtensionProfileSpecialDay jarg1_);

    /* native */
    public final static native void ExtensionProfileSpecialDay_m_date_set(long jarg1, ExtensionProfileSpecialDay jarg1_, long jarg2);

    /* native */
    public final static native boolean ExtensionProfileSpecialDay_m_everyYear_get(long jarg1, ExtensionProfileSpecialDay jarg1_);

    /* native */
    public final static native void ExtensionProfileSpecialDay_m_everyYear_set(long jarg1, ExtensionProfileSpecialDay jarg1_, boolean jarg2);

    /* native */
    public final static native int ExtensionProfileSpecialDay_m_id_get(long jarg1, ExtensionProfileSpecialDay jarg1_);

    /* native */
    public final static native void ExtensionProfileSpecialDay_m_id_set(long jarg1, ExtensionProfileSpecialDay jarg1_, int jarg2);

    /* native */
    public final static native int ExtensionProfileSpecialDay_m_profileId_get(long jarg1, ExtensionProfileSpecialDay jarg1_);

    /* native */
    public final static native void ExtensionProfileSpecialDay_m_profileId_set(long jarg1, ExtensionProfileSpecialDay jarg1_, int jarg2);

    /* native */
    public final static native long ExtensionProfile_getIndex(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native String ExtensionProfile_m_activationTimeHighDays_get(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native void ExtensionProfile_m_activationTimeHighDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionProfile_m_activationTimeNonWorkingDays_get(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native void ExtensionProfile_m_activationTimeNonWorkingDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionProfile_m_activationTimeSundays_get(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native void ExtensionProfile_m_activationTimeSundays_set(long jarg1, ExtensionProfile jarg1_, String jarg2);

    /* native */
    public final static native String ExtensionProfile_m_activationTimeWorkingDays_get(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native void ExtensionProfile_m_activationTimeWorkingDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2);

    /* native */
    public final static native long ExtensionProfile_m_activationTimes_get(long jarg1, ExtensionProfile jarg1_);

    /* native */
    public final static native void ExtensionProfile_m_activationTimes_set(long jarg1, ExtensionProfile jarg1_, long jarg2);

  /**
   * The profile's active flag. The ExtensionProfile fields through 1809 are plain get and set
   * pairs.
   */
  public final static native boolean ExtensionProfile_m_active_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_active_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Anonymous call rejection is one boolean per profile.
   */
  public final static native boolean ExtensionProfile_m_anonymousCallRejection_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_anonymousCallRejection_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Every call-forward type (busy, fault, no answer, unavailable, unconditional) has three fields:
   * an on flag, a number and a saved number. That allows a number to be kept while forwarding is
   * switched off.
   */
  public final static native String ExtensionProfile_m_callForwardBusyNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardBusyNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_callForwardBusySavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardBusySavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_callForwardBusy_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardBusy_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_callForwardFaultNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardFaultNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_callForwardFaultSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardFaultSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_callForwardFault_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardFault_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_callForwardNoanswerNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardNoanswerNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_callForwardNoanswerSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardNoanswerSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  /**
   * The no-answer forward alone also has an int timeout.
   */
  public final static native int ExtensionProfile_m_callForwardNoanswerTimeout_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardNoanswerTimeout_set(long jarg1, ExtensionProfile jarg1_, int jarg2);
  public final static native boolean ExtensionProfile_m_callForwardNoanswer_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardNoanswer_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_callForwardUnavailableNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnavailableNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_callForwardUnavailableSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnavailableSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_callForwardUnavailable_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnavailable_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_callForwardUnconditionalNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnconditionalNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_callForwardUnconditionalSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnconditionalSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_callForwardUnconditional_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callForwardUnconditional_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Calling and connected number presentation restriction are independent booleans.
   */
  public final static native boolean ExtensionProfile_m_callingNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callingNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native boolean ExtensionProfile_m_connectedNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_connectedNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Boxed Boolean, so device-specific DND can be null. Unboxing null throws NullPointerException.
   */
  public final static native Boolean ExtensionProfile_m_deviceSpecificDnd_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_deviceSpecificDnd_set(long jarg1, ExtensionProfile jarg1_, Boolean jarg2);
  /**
   * The profile-wide do-not-disturb flag is a plain boolean, unlike the boxed device-specific one.
   */
  public final static native boolean ExtensionProfile_m_doNotDisturb_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_doNotDisturb_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native int ExtensionProfile_m_extensionId_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_extensionId_set(long jarg1, ExtensionProfile jarg1_, int jarg2);
  public final static native int ExtensionProfile_m_id_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_id_set(long jarg1, ExtensionProfile jarg1_, int jarg2);
  /**
   * The m_index field is a long, while ExtensionProfile_setIndex takes an int, so the two paths
   * accept different ranges.
   */
  public final static native long ExtensionProfile_m_index_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_index_set(long jarg1, ExtensionProfile jarg1_, long jarg2);
  /**
   * Locked and sticky are separate boolean flags.
   */
  public final static native boolean ExtensionProfile_m_locked_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_locked_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_name_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_name_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  /**
   * Parallel ringing follows the same flag, number and saved-number pattern as call forwarding.
   */
  public final static native String ExtensionProfile_m_parallelRingingNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRingingNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_parallelRingingSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRingingSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_parallelRinging_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRinging_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native boolean ExtensionProfile_m_rejectDivertedCalls_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_rejectDivertedCalls_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Remote office also has a flag, a number and a saved number.
   */
  public final static native String ExtensionProfile_m_remoteOfficeNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOfficeNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_remoteOfficeSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOfficeSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_remoteOffice_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOffice_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Returns a pointer to the profile's ExtensionProfileRules vector.
   */
  public final static native long ExtensionProfile_m_rules_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_rules_set(long jarg1, ExtensionProfile jarg1_, long jarg2, ExtensionProfileRules jarg2_);
  /**
   * Special activation times are a bare pointer. The setter takes no proxy.
   */
  public final static native long ExtensionProfile_m_specialActivationTimes_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_specialActivationTimes_set(long jarg1, ExtensionProfile jarg1_, long jarg2);
  public final static native boolean ExtensionProfile_m_sticky_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_sticky_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Sets the index through a method instead of the field setter, with an int argument.
   */
  public final static native void ExtensionProfile_setIndex(long jarg1, ExtensionProfile jarg1_, int jarg2);
  /**
   * ExtensionProfiles is a vector of ExtensionProfile objects, reached through
   * ExtensionConfig_m_profiles_get.
   */
  public final static native void ExtensionProfiles_add(long jarg1, ExtensionProfiles jarg1_, long jarg2, ExtensionProfile jarg2_);
  public final static native long ExtensionProfiles_capacity(long jarg1, ExtensionProfiles jarg1_);
  public final static native void ExtensionProfiles_clear(long jarg1, ExtensionProfiles jarg1_);
  public final static native long ExtensionProfiles_get(long jarg1, ExtensionProfiles jarg1_, int jarg2);
  public final static native boolean ExtensionProfiles_isEmpty(long jarg1, ExtensionProfiles jarg1_);
  public final static native void ExtensionProfiles_reserve(long jarg1, ExtensionProfiles jarg1_, long jarg2);
  public final static native void ExtensionProfiles_set(long jarg1, ExtensionProfiles jarg1_, int jarg2, long jarg3, ExtensionProfile jarg3_);
  public final static native long ExtensionProfiles_size(long jarg1, ExtensionProfiles jarg1_);
  /**
   * Iterator over a FallbackGSMNumbers set. nextImpl returns the number string directly.
   */
  public final static native boolean FallbackGSMNumberIterator_hasNext(long jarg1, FallbackGSMNumberIterator jarg1_);
  public final static native String FallbackGSMNumberIterator_nextImpl(long jarg1, FallbackGSMNumberIterator jarg1_);
  /**
   * FallbackGSMNumbers is a string set with add, remove and hasValue.
   */
  public final static native void FallbackGSMNumbers_add(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  public final static native void FallbackGSMNumbers_clear(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native boolean FallbackGSMNumbers_empty(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native boolean FallbackGSMNumbers_hasValue(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  public final static native long FallbackGSMNumbers_iterator(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native void FallbackGSMNumbers_remove(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  public final static native long FallbackGSMNumbers_size(long jarg1, FallbackGSMNumbers jarg1_);
  /**
   * clear takes a descriptor and removes that one from the set. reset takes none and resets the
   * whole FdSet.
   */
  public final static native void FdSet_clear(long jarg1, FdSet jarg1_, int jarg2);
  /**
   * The read, write and except sets are bare long pointers with no proxy type.
   */
  public final static native long FdSet_except_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_except_set(long jarg1, FdSet jarg1_, long jarg2);
  public final static native boolean FdSet_hasException(long jarg1, FdSet jarg1_, int jarg2);
  /**
   * numReady is a plain int field with its own setter.
   */
  public final static native int FdSet_numReady_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_numReady_set(long jarg1, FdSet jarg1_, int jarg2);
  public final static native long FdSet_read_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_read_set(long jarg1, FdSet jarg1_, long jarg2);
  /**
   * The readyToRead, readyToWrite and hasException tests each take one int descriptor.
   */
  public final static native boolean FdSet_readyToRead(long jarg1, FdSet jarg1_, int jarg2);
  public final static native boolean FdSet_readyToWrite(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_reset(long jarg1, FdSet jarg1_);
  /**
   * select and selectMilliSeconds both take a long and return an int. Only the names distinguish
   * their timeout units.
   */
  public final static native int FdSet_select(long jarg1, FdSet jarg1_, long jarg2);
  public final static native int FdSet_selectMilliSeconds(long jarg1, FdSet jarg1_, long jarg2);
  /**
   * setExcept, setRead and setWrite each add one descriptor to the matching set.
   */
  public final static native void FdSet_setExcept(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_setRead(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_setWrite(long jarg1, FdSet jarg1_, int jarg2);
  public final static native int FdSet_size_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_size_set(long jarg1, FdSet jarg1_, int jarg2);
  public final static native long FdSet_write_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_write_set(long jarg1, FdSet jarg1_, long jarg2);
  /**
   * A FileEvent carries a FileInfo pointer, an int error type, a message id, a transient-error
   * flag and an int type.
   */
  public final static native long FileEvent_m_content_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_content_set(long jarg1, FileEvent jarg1_, long jarg2, FileInfo jarg2_);
  public final static native int FileEvent_m_errorType_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_errorType_set(long jarg1, FileEvent jarg1_, int jarg2);
  public final static native String FileEvent_m_messageId_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_messageId_set(long jarg1, FileEvent jarg1_, String jarg2);
  public final static native boolean FileEvent_m_transientError_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_transientError_set(long jarg1, FileEvent jarg1_, boolean jarg2);
  public final static native int FileEvent_m_type_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_type_set(long jarg1, FileEvent jarg1_, int jarg2);
  /**
   * Returns a native string description of the event.
   */
  public final static native String FileEvent_toString(long jarg1, FileEvent jarg1_);
  /**
   * FileInfo fields. The size and media length are longs, and the rest are strings except one
   * boolean.
   */
  public final static native String FileInfo_m_fileName_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_fileName_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native String FileInfo_m_filePath_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_filePath_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native long FileInfo_m_fileSize_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_fileSize_set(long jarg1, FileInfo jarg1_, long jarg2);
  /**
   * A single boolean tells whether the remote copy is unavailable.
   */
  public final static native boolean FileInfo_m_isUnavailableOnRemote_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_isUnavailableOnRemote_set(long jarg1, FileInfo jarg1_, boolean jarg2);
  public final static native long FileInfo_m_mediaLength_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_mediaLength_set(long jarg1, FileInfo jarg1_, long jarg2);
  public final static native String FileInfo_m_mimeType_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_mimeType_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native String FileInfo_m_previewPath_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_previewPath_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native String FileInfo_m_remoteFileUri_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_remoteFileUri_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native String FileInfo_m_remotePreviewUri_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_remotePreviewUri_set(long jarg1, FileInfo jarg1_, String jarg2);
  /**
   * Licence capabilities are boolean queries with matching setters. The sip call features are also
   * exposed as an int.
   */
  public final static native boolean Licence_desktopCallSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_desktopShareSupported(long jarg1, Licence jarg1_);
  /**
   * Returns the features as an int. sipCallFeaturesSupported below reduces them to a boolean.
   */
  public final static native int Licence_getSipCallFeatures(long jarg1, Licence jarg1_);
  public final static native boolean Licence_hasCCAgentCapability(long jarg1, Licence jarg1_);
  public final static native boolean Licence_isChatSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_isPresenceSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_presenceChatSupported(long jarg1, Licence jarg1_);
  public final static native void Licence_setCCAgentCapability(long jarg1, Licence jarg1_, boolean jarg2);
  public final static native void Licence_setChatSupported(long jarg1, Licence jarg1_, boolean jarg2);
  public final static native void Licence_setDesktopCallSupport(long jarg1, Licence jarg1_, boolean jarg2);
  public final static native void Licence_setDesktopShareSupported(long jarg1, Licence jarg1_, boolean jarg2);
  public final static native void Licence_setPresenceSupported(long jarg1, Licence jarg1_, boolean jarg2);
  public final static native void Licence_setSipCallFeaturesSupport(long jarg1, Licence jarg1_, int jarg2);
  public final static native boolean Licence_sipAudioSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_sipAudioVideoSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_sipCallFeaturesSupported(long jarg1, Licence jarg1_);
  /**
   * Static factory that builds a Mention from a string and returns its pointer.
   */
  public final static native long Mention_create(String jarg1);
  /**
   * A mention has a long index, a long length and a remote URI string.
   */
  public final static native long Mention_m_index_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_index_set(long jarg1, Mention jarg1_, long jarg2);
  public final static native long Mention_m_length_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_length_set(long jarg1, Mention jarg1_, long jarg2);
  public final static native String Mention_m_remoteUri_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_remoteUri_set(long jarg1, Mention jarg1_, String jarg2);
  /**
   * Mentions is a vector. A ChatMessage and an OutgoingMessage both point to one.
   */
  public final static native void Mentions_add(long jarg1, Mentions jarg1_, long jarg2, Mention jarg2_);
  public final static native long Mentions_capacity(long jarg1, Mentions jarg1_);
  public final static native void Mentions_clear(long jarg1, Mentions jarg1_);
  public final static native long Mentions_get(long jarg1, Mentions jarg1_, int jarg2);
  public final static native boolean Mentions_isEmpty(long jarg1, Mentions jarg1_);
  public final static native void Mentions_reserve(long jarg1, Mentions jarg1_, long jarg2);
  public final static native void Mentions_set(long jarg1, Mentions jarg1_, int jarg2, long jarg3, Mention jarg3_);
  public final static native long Mentions_size(long jarg1, Mentions jarg1_);
  /**
   * MessageInfo holds four long counters: new, new urgent, old and old urgent. VoiceMailInfo holds
   * one MessageInfo for voice and one for fax.
   */
  public final static native long MessageInfo_m_newUrgent_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_newUrgent_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_new_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_new_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_oldUrgent_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_oldUrgent_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_old_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_old_set(long jarg1, MessageInfo jarg1_, long jarg2);
  /**
   * isExpired is computed natively from the token's state. m_expires is the Date field behind it.
   */
  public final static native boolean OAuth2Token_isExpired(long jarg1, OAuth2Token jarg1_);
  public final static native Date OAuth2Token_m_expires_get(long jarg1, OAuth2Token jarg1_);
  public final static native void OAuth2Token_m_expires_set(long jarg1, OAuth2Token jarg1_, Date jarg2);
  public final static native String OAuth2Token_m_token_get(long jarg1, OAuth2Token jarg1_);
  public final static native void OAuth2Token_m_token_set(long jarg1, OAuth2Token jarg1_, String jarg2);
  public final static native void OAuth2Tokens_clear(long jarg1, OAuth2Tokens jarg1_);
  /**
   * Both validity checks look at the pair as a whole.
   */
  public final static native boolean OAuth2Tokens_hasValidAccessToken(long jarg1, OAuth2Tokens jarg1_);
  public final static native boolean OAuth2Tokens_hasValidRefreshToken(long jarg1, OAuth2Tokens jarg1_);
  /**
   * Compares this token pair against another pair, passed as a pointer and proxy.
   */
  public final static native boolean OAuth2Tokens_isNewerThan(long jarg1, OAuth2Tokens jarg1_, long jarg2, OAuth2Tokens jarg2_);
  /**
   * The access and refresh tokens are pointers to OAuth2Token objects.
   */
  public final static native long OAuth2Tokens_m_accessToken_get(long jarg1, OAuth2Tokens jarg1_);
  public final static native void OAuth2Tokens_m_accessToken_set(long jarg1, OAuth2Tokens jarg1_, long jarg2, OAuth2Token jarg2_);
  public final static native Date OAuth2Tokens_m_issuedAt_get(long jarg1, OAuth2Tokens jarg1_);
  public final static native void OAuth2Tokens_m_issuedAt_set(long jarg1, OAuth2Tokens jarg1_, Date jarg2);
  public final static native long OAuth2Tokens_m_refreshToken_get(long jarg1, OAuth2Tokens jarg1_);
  public final static native void OAuth2Tokens_m_refreshToken_set(long jarg1, OAuth2Tokens jarg1_, long jarg2, OAuth2Token jarg2_);
  public final static native String OAuth2Tokens_m_type_get(long jarg1, OAuth2Tokens jarg1_);
  public final static native void OAuth2Tokens_m_type_set(long jarg1, OAuth2Tokens jarg1_, String jarg2);
  /**
   * OutgoingCallBarringEditable maps an int barring type to a boolean. at returns the boolean for
   * a key.
   */
  public final static native boolean OutgoingCallBarringEditable_at(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2);
  public final static native void OutgoingCallBarringEditable_clear(long jarg1, OutgoingCallBarringEditable jarg1_);
  public final static native boolean OutgoingCallBarringEditable_empty(long jarg1, OutgoingCallBarringEditable jarg1_);
  public final static native boolean OutgoingCallBarringEditable_hasValue(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2);
  /**
   * insert writes the boolean for an int key.
   */
  public final static native void OutgoingCallBarringEditable_insert(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2, boolean jarg3);
  public final static native long OutgoingCallBarringEditable_size(long jarg1, OutgoingCallBarringEditable jarg1_);
  /**
   * OutgoingCallBarringTypes is a set of int barring types.
   */
  public final static native void OutgoingCallBarringTypes_add(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native void OutgoingCallBarringTypes_clear(long jarg1, OutgoingCallBarringTypes jarg1_);
  public final static native boolean OutgoingCallBarringTypes_empty(long jarg1, OutgoingCallBarringTypes jarg1_);
  public final static native boolean OutgoingCallBarringTypes_hasValue(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native void OutgoingCallBarringTypes_remove(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native long OutgoingCallBarringTypes_size(long jarg1, OutgoingCallBarringTypes jarg1_);
  /**
   * The three getters return pointers to the available types, the editable map and the current
   * values, matching the three arguments of new_OutgoingCallBarring__SWIG_1.
   */
  public final static native long OutgoingCallBarring_getAvailableTypes(long jarg1, OutgoingCallBarring jarg1_);
  public final static native long OutgoingCallBarring_getEditableMap(long jarg1, OutgoingCallBarring jarg1_);
  public final static native long OutgoingCallBarring_getValues(long jarg1, OutgoingCallBarring jarg1_);
  /**
   * The isAvailable, isEditable and isOn tests each take one int barring type.
   */
  public final static native boolean OutgoingCallBarring_isAvailable(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
  public final static native boolean OutgoingCallBarring_isEditable(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
  public final static native boolean OutgoingCallBarring_isOn(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
  /**
   * OutgoingMessage has getters only, no setters, so its text and mentions are fixed once built by
   * one of its constructors. jcPtr plays the same role as jarg1 elsewhere.
   */
  public final static native String OutgoingMessage_m_text_get(long jcPtr, OutgoingMessage jarg1_);
  public final static native long OutgoingMessage_m_mentions_get(long jcPtr, OutgoingMessage jarg1_);

  /**
   * A Picture holds a URI, a MIME type and base64 data. isEmpty and needsDownload are native
   * checks over those fields.
   */
  public final static native boolean Picture_isEmpty(long jcPtr, Picture jarg1_);
  public final static native boolean Picture_needsDownload(long jcPtr, Picture jarg1_);
  public final static native String Picture_m_uri_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_uri_set(long jcPtr, Picture jarg1_, String jarg2);
  public final static native String Picture_m_mimeType_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_mimeType_set(long jcPtr, Picture jarg1_, String jarg2);
  public final static native String Picture_m_base64Data_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_base64Data_set(long jcPtr, Picture jarg1_, String jarg2);

  /**
   * A presence profile's status icon and icon are both Pictures, reached by pointer.
   */
  public final static native long PresenceProfile_m_statusIcon_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_statusIcon_set(long jcPtr, PresenceProfile jarg1_, long jarg3, Picture m_statusIcon);
  /**
   * The timestamp is a String here, while m_lastActive below is a Date.
   */
  public final static native String PresenceProfile_m_timestamp_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_timestamp_set(long jcPtr, PresenceProfile jarg1_, String jarg3);
  public final static native String PresenceProfile_m_note_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_note_set(long jcPtr, PresenceProfile jarg1_, String jarg2);
  public final static native long PresenceProfile_m_icon_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_icon_set(long jcPtr, PresenceProfile jarg1_, long jarg2, Picture m_icon);
  public final static native Date PresenceProfile_m_lastActive_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_lastActive_set(long jcPtr, PresenceProfile jarg1_, Date jarg2);
  /**
   * Merges another profile into this one, passed as a pointer and proxy.
   */
  public final static native void PresenceProfile_update(long jcPtr, PresenceProfile jarg1_, long jarg2, PresenceProfile jarg2_);

  /**
   * PresenceInfo fields: a contact center login flag, an expiry long, activities, another activity
   * string, an online flag and a profile pointer.
   */
  public final static native boolean PresenceInfo_m_loggedInToCC_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_loggedInToCC_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2);
  public final static native long PresenceInfo_m_afterCallWorkExpires_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_afterCallWorkExpires_set(long jcPtr, PresenceInfo jarg1_, long jarg2);
  /**
   * Returns a pointer to the Activities set of int codes.
   */
  public final static native long PresenceInfo_m_activities_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_activities_set(long jcPtr, PresenceInfo jarg1_, long jarg2, Activities m_activities);
  public final static native String PresenceInfo_m_otherActivity_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_otherActivity_set(long jcPtr, PresenceInfo jarg1_, String jarg2);
  public final static native boolean PresenceInfo_m_online_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_online_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2);
  public final static native long PresenceInfo_m_profile_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_profile_set(long jcPtr, PresenceInfo jarg1_, long jarg2, PresenceProfile m_profile);
  /**
   * Static check on a single int activity code. It needs no PresenceInfo.
   */
  public final static native boolean PresenceInfo_isPrirodorSpecific(int jarg1);
  /**
   * Merges another PresenceInfo into this one.
   */
  public final static native void PresenceInfo_update(long jcPtr, PresenceInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  public final static native boolean PresenceInfo_hasPrirodorSpecificActivity(long jcPtr, PresenceInfo jarg1_);

  /**
   * A VideoInfo is an int type plus an SSRC.
   */
  public final static native int VideoInfo_m_type_get(long jcPtr, VideoInfo jarg1_);
  public final static native void VideoInfo_m_type_set(long jcPtr, VideoInfo jarg1_, int jarg2);
  /**
   * The SSRC is a long so the unsigned 32-bit RTP value does not wrap negative.
   */
  public final static native long VideoInfo_m_ssrc_get(long jcPtr, VideoInfo jarg1_);
  public final static native void VideoInfo_m_ssrc_set(long jcPtr, VideoInfo jarg1_, long jarg2);

  /**
   * VideoInfos is a vector of VideoInfo objects, reached from CallInfo and ConferenceParty.
   */
  public final static native long VideoInfos_size(long jcPtr, VideoInfos jarg1_);
  public final static native long VideoInfos_capacity(long jcPtr, VideoInfos jarg1_);
  public final static native void VideoInfos_reserve(long jcPtr, VideoInfos jarg1_, long jarg2);
  public final static native boolean VideoInfos_isEmpty(long jcPtr, VideoInfos jarg1_);
  public final static native void VideoInfos_clear(long jcPtr, VideoInfos jarg1_);
  public final static native void VideoInfos_add(long jcPtr, VideoInfos jarg1_, long jarg2, VideoInfo jarg2_);
  public final static native long VideoInfos_get(long jcPtr, VideoInfos jarg1_, int jarg2);
  public final static native void VideoInfos_set(long jcPtr, VideoInfos jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);

  /**
   * StringList stores Java strings directly. get returns a String, not a pointer to wrap.
   */
  public final static native long StringList_size(long jcPtr, StringList jarg1_);
  public final static native long StringList_capacity(long jcPtr, StringList jarg1_);
  public final static native void StringList_reserve(long jcPtr, StringList jarg1_, long jarg2);
  public final static native boolean StringList_isEmpty(long jcPtr, StringList jarg1_);
  public final static native void StringList_clear(long jcPtr, StringList jarg1_);
  public final static native void StringList_add(long jcPtr, StringList jarg1_, String jarg2);
  public final static native String StringList_get(long jcPtr, StringList jarg1_, int jarg2);
  public final static native void StringList_set(long jcPtr, StringList jarg1_, int jarg2, String jarg3);

  /**
   * SpecialDays is a vector of SpecialDay objects, held by ExtensionConfig.
   */
  public final static native long SpecialDays_size(long jcPtr, SpecialDays jarg1_);
  public final static native long SpecialDays_capacity(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_reserve(long jcPtr, SpecialDays jarg1_, long jarg2);
  public final static native boolean SpecialDays_isEmpty(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_clear(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_add(long jcPtr, SpecialDays jarg1_, long jarg2, SpecialDay jarg2_);
  public final static native long SpecialDays_get(long jcPtr, SpecialDays jarg1_, int jarg2);
  public final static native void SpecialDays_set(long jcPtr, SpecialDays jarg1_, int jarg2, long jarg3, SpecialDay jarg3_);

  /**
   * set and unset turn an int barring type on or off. isOn reads the same state back.
   */
  public final static native void OutgoingCallBarring_set(long jcPtr, OutgoingCallBarring jarg1_, int jarg2);
  public final static native void OutgoingCallBarring_unset(long jcPtr, OutgoingCallBarring jarg1_, int jarg2);

  /**
   * Tests a long date argument against this special day.
   */
  public final static native boolean SpecialDay_isActiveOn(long jcPtr, SpecialDay jarg1_, long jarg2);
  /**
   * The date is a long. everyYear, workingDay and holiday are booleans, and considerAs is another
   * long.
   */
  public final static native long SpecialDay_m_date_get(long jcPtr, SpecialDay jarg1_);
  public final static native void SpecialDay_m_date_set(long jcPtr, SpecialDay jarg1_, long jarg2);
  public final static native boolean SpecialDay_m_everyYear_get(long jcPtr, SpecialDay jarg1_);
  public final static native void SpecialDay_m_everyYear_set(long jcPtr, SpecialDay jarg1_, boolean jarg2);
  public final static native boolean SpecialDay_m_workingDay_get(long jcPtr, SpecialDay jarg1_);
  public final static native void SpecialDay_m_workingDay_set(long jcPtr, SpecialDay jarg1_, boolean jarg2);
  public final static native boolean SpecialDay_m_holiday_get(long jcPtr, SpecialDay jarg1_);
  public final static native void SpecialDay_m_holiday_set(long jcPtr, SpecialDay jarg1_, boolean jarg2);
  public final static native long SpecialDay_m_considerAs_get(long jcPtr, SpecialDay jarg1_);
  public final static native void SpecialDay_m_considerAs_set(long jcPtr, SpecialDay jarg1_, long jarg2);

  /**
   * Version keeps three int parts and an extra string. toString formats them natively.
   */
  public final static native String Version_toString(long jcPtr, Version jarg1_);
  public final static native int Version_m_major_get(long jcPtr, Version jarg1_);
  public final static native void Version_m_major_set(long jcPtr, Version jarg1_, int jarg2);
  public final static native int Version_m_minor_get(long jcPtr, Version jarg1_);
  public final static native void Version_m_minor_set(long jcPtr, Version jarg1_, int jarg2);
  public final static native int Version_m_patch_get(long jcPtr, Version jarg1_);
  public final static native void Version_m_patch_set(long jcPtr, Version jarg1_, int jarg2);
  public final static native String Version_m_extra_get(long jcPtr, Version jarg1_);
  public final static native void Version_m_extra_set(long jcPtr, Version jarg1_, String jarg2);

  /**
   * receive goes to the Java override on a linked receiver. The SwigExplicit form below calls the
   * native base instead.
   */
  public final static native void VideoReceiverBase_receive(long jcPtr, VideoReceiverBase jarg1_, VideoFrame jarg2, long jarg3, boolean jarg4);
  /**
   * Moves ownership of the native receiver between the Java wrapper and native code.
   */
  public final static native void VideoReceiverBase_change_ownership(VideoReceiverBase obj, long cPtr, boolean take_or_release);
  /**
   * Links a Java VideoReceiverBase so native frame delivery reaches
   * SwigDirector_VideoReceiverBase_receive. A weak global link needs the Java object kept
   * reachable.
   */
  public final static native void VideoReceiverBase_director_connect(VideoReceiverBase obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The base receive, for a Java subclass that wants the native behaviour without recursing into
   * itself.
   */
  public final static native void VideoReceiverBase_receiveSwigExplicitVideoReceiverBase(long jcPtr, VideoReceiverBase jarg1_, VideoFrame jarg2, long jarg3, boolean jarg4);

  /**
   * Frame rate is a double, while width and height are longs.
   */
  public final static native double VideoStatistics_m_fps_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_fps_set(long jcPtr, VideoStatistics jarg1_, double jarg2);
  public final static native long VideoStatistics_m_frameWidth_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_frameWidth_set(long jcPtr, VideoStatistics jarg1_, long jarg2);
  public final static native long VideoStatistics_m_frameHeight_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_frameHeight_set(long jcPtr, VideoStatistics jarg1_, long jarg2);

  /**
   * PersonalExtension fields: names and numbers as strings, ids as ints. These are the elements
   * behind the opaque vector in personalExtensionsDownloaded.
   */
  public final static native String PersonalExtension_m_name_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_name_set(long jcPtr, PersonalExtension jarg1_, String jarg2);
  public final static native int PersonalExtension_m_numberId_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_numberId_set(long jcPtr, PersonalExtension jarg1_, int jarg2);
  public final static native String PersonalExtension_m_e164_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_e164_set(long jcPtr, PersonalExtension jarg1_, String jarg2);
  public final static native String PersonalExtension_m_shortNumber_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_shortNumber_set(long jcPtr, PersonalExtension jarg1_, String jarg2);
  public final static native String PersonalExtension_m_domainName_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_domainName_set(long jcPtr, PersonalExtension jarg1_, String jarg2);
  public final static native int PersonalExtension_m_domainId_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_domainId_set(long jcPtr, PersonalExtension jarg1_, int jarg2);
  public final static native int PersonalExtension_m_id_get(long jcPtr, PersonalExtension jarg1_);
  public final static native void PersonalExtension_m_id_set(long jcPtr, PersonalExtension jarg1_, int jarg2);

  /**
   * The sender report is read-only from Java. Each value comes from a getter method.
   */
  public final static native long RTCPSenderReport_getSSRC(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getNtpTimestamp(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getRtpTimestamp(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getPacketCount(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getOctetCount(long jcPtr, RTCPSenderReport jarg1_);
  /**
   * Returns a pointer to the collection of RTCPSenderReport.Report blocks.
   */
  public final static native long RTCPSenderReport_getReports(long jcPtr, RTCPSenderReport jarg1_);

  /**
   * Fields of one report block. The SSRC, sequence number, jitter and timestamps are longs so
   * unsigned 32-bit values fit.
   */
  public final static native long RTCPSenderReport_Report_m_SSRC_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_SSRC_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * A short, so the 8-bit unsigned loss fraction fits without going negative. RTCP defines it as
   * lost packets over expected packets times 256, so 64 means 25 percent loss.
   */
  public final static native short RTCPSenderReport_Report_m_fractionLost_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_fractionLost_set (long jcPtr, RTCPSenderReport.Report jarg1_, short jarg2);
  public final static native long RTCPSenderReport_Report_m_cumulativeLost_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_cumulativeLost_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  public final static native long RTCPSenderReport_Report_m_extendedHighestSeqNum_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_extendedHighestSeqNum_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  public final static native long RTCPSenderReport_Report_m_interarrivalJitter_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_interarrivalJitter_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  public final static native long RTCPSenderReport_Report_m_lastSR_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_lastSR_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * RTCP counts the delay since the last sender report in units of 1/65536 second, so 32768 stands
   * for half a second.
   */
  public final static native long RTCPSenderReport_Report_m_delaySinceLastSR_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_delaySinceLastSR_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);

  /**
   * ServerErrorInfo has a cause string, an int type, an int HTTP code and a pointer to a
   * DvrtCurlError.
   */
  public final static native String ServerErrorInfo_m_cause_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_cause_set(long jcPtr, ServerErrorInfo jarg1_, String jarg2);
  public final static native int ServerErrorInfo_m_serverErrorType_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_serverErrorType_set(long jcPtr, ServerErrorInfo jarg1_, int jarg2);
  public final static native int ServerErrorInfo_m_httpErrorCode_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_httpErrorCode_set(long jcPtr, ServerErrorInfo jarg1_, int jarg2);
  /**
   * The nested error is a pointer and proxy pair, matching the __SWIG_1 constructor.
   */
  public final static native long ServerErrorInfo_m_dvrtCurlError_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_dvrtCurlError_set(long jcPtr, ServerErrorInfo jarg1_, long jarg2, DvrtCurlError jarg2_);

  /**
   * SipSettings fields. Most are strings, and m_useSrtp is a String rather than a boolean.
   */
  public final static native String SipSettings_m_sipUser_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_sipUser_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_sipPassword_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_sipPassword_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_displayName_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_displayName_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_sipProxy_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_sipProxy_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_domainName_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_domainName_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_useSrtp_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_useSrtp_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_audioCodecs_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_audioCodecs_set(long jcPtr, SipSettings jarg1_, String jarg2);
  /**
   * The offer-request flag for call pickup is the one boolean in SipSettings.
   */
  public final static native boolean SipSettings_m_sendOfferRequestForCallPickup_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_sendOfferRequestForCallPickup_set(long jcPtr, SipSettings jarg1_, boolean jarg2);
  public final static native String SipSettings_m_shortNumber_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_shortNumber_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_ivrNumber_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_ivrNumber_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_recordingUri_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_recordingUri_set(long jcPtr, SipSettings jarg1_, String jarg2);

  /**
   * SipUserAgentConfig is used by enableCallWithoutLogin. Its string fields have get and set
   * pairs.
   */
  public final static native String SipUserAgentConfig_m_userName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_userName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_domainName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_domainName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_outboundProxy_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_outboundProxy_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_password_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_password_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_useSrtp_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_useSrtp_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_audioCodecs_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_audioCodecs_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_recordingUri_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_recordingUri_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native boolean SipUserAgentConfig_m_sendOfferRequestForCallPickup_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_sendOfferRequestForCallPickup_set(long jcPtr, SipUserAgentConfig jarg1_, boolean jarg2);
  public final static native String SipUserAgentConfig_m_realm_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_realm_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  /**
   * The local port and the MSRP minimum and maximum ports are ints. The minimum and maximum
   * describe a range, so the minimum should not exceed the maximum.
   */
  public final static native int SipUserAgentConfig_m_localPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_localPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native int SipUserAgentConfig_m_msrpMinPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_msrpMinPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native int SipUserAgentConfig_m_msrpMaxPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_msrpMaxPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native String SipUserAgentConfig_m_targetUri_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_targetUri_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  /**
   * The TCP keepalive parameters are a bare long pointer with no proxy.
   */
  public final static native long SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_set(long jcPtr, SipUserAgentConfig jarg1_, long jarg2);
  public final static native String SipUserAgentConfig_m_displayName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_displayName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_networkIface_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_networkIface_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  /**
   * A derived value read through a method. It has no setter.
   */
  public final static native String SipUserAgentConfig_getGroupChatFactoryUri(long jcPtr, SipUserAgentConfig jarg1_);

  /**
   * UserDataEvent holds int change and data types plus a string value, delivered by
   * userDataChanged.
   */
  public final static native int UserDataEvent_m_changeType_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_changeType_set(long jcPtr, UserDataEvent jarg1_, int jarg2);
  public final static native int UserDataEvent_m_dataType_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_dataType_set(long jcPtr, UserDataEvent jarg1_, int jarg2);
  public final static native String UserDataEvent_m_value_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_value_set(long jcPtr, UserDataEvent jarg1_, String jarg2);

  /**
   * This Report has text, product info, a file path, a long id and an automatic flag. It is a
   * different type from RTCPSenderReport.Report and has its own delete_Report.
   */
  public final static native String Report_m_text_get(long jcPtr, Report jarg1_);
  public final static native void Report_m_text_set(long jcPtr, Report jarg1_, String jarg2);
  public final static native String Report_m_productInfo_get(long jcPtr, Report jarg1_);
  public final static native void Report_m_productInfo_set(long jcPtr, Report jarg1_, String jarg2);
  public final static native String Report_m_filePath_get(long jcPtr, Report jarg1_);
  public final static native void Report_m_filePath_set(long jcPtr, Report jarg1_, String jarg2);
  public final static native long Report_m_id_get(long jcPtr, Report jarg1_);
  public final static native void Report_m_id_set(long jcPtr, Report jarg1_, long jarg2);
  public final static native boolean Report_m_isAutomatic_get(long jcPtr, Report jarg1_);
  public final static native void Report_m_isAutomatic_set(long jcPtr, Report jarg1_, boolean jarg2);

  /**
   * Voice and fax counters are separate MessageInfo pointers. messageWaiting is a single boolean.
   */
  public final static native long VoiceMailInfo_m_voice_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_voice_set(long jcPtr, VoiceMailInfo jarg1_, long jarg2, MessageInfo m_voice);
  public final static native long VoiceMailInfo_m_fax_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_fax_set(long jcPtr, VoiceMailInfo jarg1_, long jarg2, MessageInfo m_fax);
  public final static native boolean VoiceMailInfo_m_messageWaiting_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_messageWaiting_set(long jcPtr, VoiceMailInfo jarg1_, boolean jarg2);

  /**
   * VideoQualities maps long keys to int values. at reads a value for a key, and hasValue tests
   * whether a key is present.
   */
  public final static native int VideoQualities_at(long jcPtr, VideoQualities jarg1_, long jarg2);
  public final static native void VideoQualities_clear(long jcPtr, VideoQualities jarg1_);
  public final static native boolean VideoQualities_empty(long jcPtr, VideoQualities jarg1_);
  public final static native void VideoQualities_insert(long jcPtr, VideoQualities jarg1_, long jarg2, int jarg3);
  public final static native boolean VideoQualities_hasValue(long jcPtr, VideoQualities jarg1_, long jarg2);
  public final static native long VideoQualities_size(long jcPtr, VideoQualities jarg1_);

	/**
	 * The package's own WebPagePreview, with five string fields read and written through native
	 * accessors.
	 */
	public final static native String WebPagePreview_m_charset_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_charset_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_description_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_description_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_previewFilePath_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_previewFilePath_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_title_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_title_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	public final static native String WebPagePreview_m_url_get(long jarg1, WebPagePreview jarg1_);

	public final static native void WebPagePreview_m_url_set(long jarg1, WebPagePreview jarg1_, String jarg2);

	/**
	 * The list methods take and return com.prirodor.communicator.service.chat.WebPagePreview, not
	 * the WebPagePreview of this package that the field accessors above use. A value from one side
	 * cannot be handed to the other without conversion.
	 */
	public final static native void WebPagePreviews_add(long jarg1, WebPagePreviews jarg1_, com.prirodor.communicator.service.chat.WebPagePreview jarg2);

	/**
	 * The remaining list methods work by index and size, like the other vectors.
	 */
	public final static native long WebPagePreviews_capacity(long jarg1, WebPagePreviews jarg1_);

	public final static native void WebPagePreviews_clear(long jarg1, WebPagePreviews jarg1_);

	/**
	 * Returns the service-layer preview object itself, with no pointer to wrap.
	 */
	public final static native com.prirodor.communicator.service.chat.WebPagePreview WebPagePreviews_get(long jarg1, WebPagePreviews jarg1_, int jarg2);

	public final static native boolean WebPagePreviews_isEmpty(long jarg1, WebPagePreviews jarg1_);

	public final static native void WebPagePreviews_reserve(long jarg1, WebPagePreviews jarg1_, long jarg2);

	public final static native void WebPagePreviews_set(long jarg1, WebPagePreviews jarg1_, int jarg2, com.prirodor.communicator.service.chat.WebPagePreview jarg3);

	public final static native long WebPagePreviews_size(long jarg1, WebPagePreviews jarg1_);

	/**
	 * XCAP settings: an int authentication method and three strings.
	 */
	public final static native int XcapSettings_m_authenticationMethod_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_authenticationMethod_set(long jarg1, XcapSettings jarg1_, int jarg2);

	public final static native String XcapSettings_m_xcapPassword_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapPassword_set(long jarg1, XcapSettings jarg1_, String jarg2);

	public final static native String XcapSettings_m_xcapRoot_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapRoot_set(long jarg1, XcapSettings jarg1_, String jarg2);

	public final static native String XcapSettings_m_xcapUsername_get(long jarg1, XcapSettings jarg1_);

	public final static native void XcapSettings_m_xcapUsername_set(long jarg1, XcapSettings jarg1_, String jarg2);

	/**
	 * closeSocket and the socket helpers below take a plain int descriptor and return native
	 * status values.
	 */
	public final static native int closeSocket(int jarg1);

	/**
	 * The delete_ methods free the native object behind the pointer, and the pointer is invalid
	 * afterwards. Only a wrapper that owns its pointer should reach them, never one built with
	 * false in a callback.
	 */
	public final static native void delete_Activities(long jarg1);

	public final static native void delete_ActivityIterator(long jarg1);

	public final static native void delete_AddressBook(long jarg1);

	public final static native void delete_AddressBookItem(long jarg1);

	public final static native void delete_AddressBookItems(long jarg1);

	public final static native void delete_AddressBookIterator(long jarg1);

	public final static native void delete_AddressBooks(long jarg1);

	public final static native void delete_AndroidFile(long jarg1);

	public final static native void delete_BoolIntPair(long jarg1);

	public final static native void delete_BuddyInfo(long jarg1);

	public final static native void delete_BuddyInfoIterator(long jarg1);

	public final static native void delete_BuddyInfoList(long jarg1);

	public final static native void delete_BufferInfo(long jarg1);

	public final static native void delete_CallHistory(long jarg1);

	public final static native void delete_CallHistoryEntryTimePoint(long jarg1);

	public final static native void delete_CallHistoryItem(long jarg1);

	public final static native void delete_CallInfo(long jarg1);

	public final static native void delete_CallQueue(long jarg1);

	public final static native void delete_CallQueueAgent(long jarg1);

	public final static native void delete_CallQueueAgents(long jarg1);

	public final static native void delete_CallQueueList(long jarg1);

	public final static native void delete_CallStatistics(long jarg1);

	public final static native void delete_ChatHistory(long jarg1);

	public final static native void delete_ChatHistoryEntry(long jarg1);

	public final static native void delete_ChatMessage(long jarg1);

	public final static native void delete_ChatMessages(long jarg1);

	public final static native void delete_ChatParticipant(long jarg1);

	public final static native void delete_ChatParticipants(long jarg1);

	public final static native void delete_ChatSearchResult(long jarg1);

	public final static native void delete_ChatSearchResultEntries(long jarg1);

	public final static native void delete_ChatSearchResultEntry(long jarg1);

	public final static native void delete_ChatSyncServerSettings(long jarg1);

	public final static native void delete_ClientDevice(long jarg1);

	public final static native void delete_ClientDeviceList(long jarg1);

	public final static native void delete_ClientInfo(long jarg1);

	/**
	 * Frees the native communicator returned by a create overload.
	 */
	public final static native void delete_Communicator(long jarg1);

	/**
	 * Frees the native CommunicatorUser, the object whose callbacks reach Java.
	 */
	public final static native void delete_CommunicatorUser(long jarg1);

	public final static native void delete_ConferenceControlMessage(long jarg1);

	public final static native void delete_ConferenceParties(long jarg1);

	public final static native void delete_ConferenceParty(long jarg1);

	public final static native void delete_ConferencePartyIterator(long jarg1);

	public final static native void delete_Contact(long jarg1);

	public final static native void delete_Contacts(long jarg1);

	public final static native void delete_DeviceInfo(long jarg1);

	public final static native void delete_DialogId(long jarg1);

	public final static native void delete_DialogState(long jarg1);

	public final static native void delete_DialogStates(long jarg1);

	public final static native void delete_DvrtCurlError(long jarg1);

	public final static native void delete_ExtensionConfig(long jarg1);

	public final static native void delete_ExtensionProfile(long jarg1);

	public final static native void delete_ExtensionProfileActivationTime(long jarg1);

	public final static native void delete_ExtensionProfileRule(long jarg1);

	public final static native void delete_ExtensionProfileRules(long jarg1);

	public final static native void delete_ExtensionProfileSpecialDay(long jarg1);

	public final static native void delete_ExtensionProfiles(long jarg1);

	public final static native void delete_FallbackGSMNumberIterator(long jarg1);

	public final static native void delete_FallbackGSMNumbers(long jarg1);

	public final static native void delete_FdSet(long jarg1);

	public final static native void delete_FileEvent(long jarg1);

	public final static native void delete_FileInfo(long jarg1);

	public final static native void delete_Licence(long jarg1);

	public final static native void delete_Mention(long jarg1);

	public final static native void delete_Mentions(long jarg1);

	public final static native void delete_MessageInfo(long jarg1);

	public final static native void delete_OAuth2Token(long jarg1);

	public final static native void delete_OAuth2Tokens(long jarg1);

	public final static native void delete_OutgoingCallBarring(long jarg1);

	public final static native void delete_OutgoingCallBarringEditable(long jarg1);

	public final static native void delete_OutgoingCallBarringTypes(long jarg1);

	public final static native void delete_OutgoingMessage(long jarg1);

	public final static native void delete_PersonalExtension(long jarg1);

	public final static native void delete_Picture(long jarg1);

	public final static native void delete_PresenceInfo(long jarg1);

	public final static native void delete_PresenceProfile(long jarg1);

	public final static native void delete_RTCPSenderReport(long jarg1);

	/**
	 * Frees a nested RTCPSenderReport.Report, separately from delete_Report.
	 */
	public final static native void delete_RTCPSenderReport_Report(long jarg1);

	public final static native void delete_Report(long jarg1);

	public final static native void delete_ServerErrorInfo(long jarg1);

	public final static native void delete_SipSettings(long jarg1);

	public final static native void delete_SipUserAgentConfig(long jarg1);

	public final static native void delete_SpecialDay(long jarg1);

	public final static native void delete_SpecialDays(long jarg1);

	public final static native void delete_StringList(long jarg1);

	public final static native void delete_UserDataEvent(long jarg1);

	public final static native void delete_Version(long jarg1);

	public final static native void delete_VideoInfo(long jarg1);

	public final static native void delete_VideoInfos(long jarg1);

	public final static native void delete_VideoQualities(long jarg1);

	/**
	 * Frees the native video receiver behind a VideoReceiverBase.
	 */
	public final static native void delete_VideoReceiverBase(long jarg1);

	public final static native void delete_VideoStatistics(long jarg1);

	public final static native void delete_VoiceMailInfo(long jarg1);

	public final static native void delete_WebPagePreview(long jarg1);

	public final static native void delete_WebPagePreviews(long jarg1);

	public final static native void delete_XcapSettings(long jarg1);

	/**
	 * Maps a string to an activity int code.
	 */
	public final static native int getActivityFromStr(String jarg1);

	/**
	 * Reads the native errno value. It is only meaningful right after a native call that failed.
	 */
	public final static native int getErrno();

	/**
	 * Maps a string to an int media direction code.
	 */
	public final static native int getMediaDirectionFromString(String jarg1);

	/**
	 * Reads the pending error of the given socket descriptor.
	 */
	public final static native int getSocketError(int jarg1);

	/**
	 * Two static getStringRep overloads both take an int, so the suffix alone chooses which native
	 * overload runs.
	 */
	public final static native String getStringRep__SWIG_0(int jarg1);

	public final static native String getStringRep__SWIG_1(int jarg1);

	/**
	 * Maps a string to an int code.
	 */
	public final static native int getType(String jarg1);

	/**
	 * Takes a long and returns an int.
	 */
	public final static native int increaseLimitFds(long jarg1);

	/**
	 * A static native initialisation step that takes no arguments.
	 */
	public final static native void initNetwork();

	/**
	 * The blocking and non-blocking switches report success as a boolean.
	 */
	public final static native boolean makeSocketBlocking(int jarg1);

	public final static native boolean makeSocketNonBlocking(int jarg1);

	/**
	 * new_ methods return a freshly allocated native pointer. The proxy that receives it has to
	 * own it, or nothing frees it. __SWIG_1 forms that take a pointer and proxy of the same type
	 * build a copy.
	 */
	public final static native long new_Activities__SWIG_0();

	public final static native long new_Activities__SWIG_1(long jarg1, Activities jarg1_);

	public final static native long new_ActivityIterator(long jarg1, Activities jarg1_);

	public final static native long new_AddressBook();

	public final static native long new_AddressBookItem();

	public final static native long new_AddressBookItems__SWIG_0();

	/**
	 * The vector constructors named __SWIG_1 take a bare long with no proxy, unlike the copy
	 * constructors, which pair their long with a proxy.
	 */
	public final static native long new_AddressBookItems__SWIG_1(long jarg1);

	public final static native long new_AddressBookIterator(long jarg1, AddressBooks jarg1_);

	public final static native long new_AddressBooks__SWIG_0();

	public final static native long new_AddressBooks__SWIG_1(long jarg1, AddressBooks jarg1_);

	/**
	 * Builds an AndroidFile from a path and an int descriptor, the two fields it exposes.
	 */
	public final static native long new_AndroidFile(String jarg1, int jarg2);

	public final static native long new_BoolIntPair__SWIG_0();

	public final static native long new_BoolIntPair__SWIG_1(boolean jarg1, int jarg2);

	public final static native long new_BoolIntPair__SWIG_2(long jarg1, BoolIntPair jarg1_);

	public final static native long new_BuddyInfoIterator(long jarg1, BuddyInfoList jarg1_);

	public final static native long new_BuddyInfoList__SWIG_0();

	public final static native long new_BuddyInfoList__SWIG_1(long jarg1, BuddyInfoList jarg1_);

	public final static native long new_BuddyInfo__SWIG_0();

	/**
	 * BuddyInfo can be built empty, from an id string, or from an id plus a PresenceInfo.
	 */
	public final static native long new_BuddyInfo__SWIG_1(String jarg1);

	public final static native long new_BuddyInfo__SWIG_2(String jarg1, long jarg2, PresenceInfo jarg2_);

	public final static native long new_BufferInfo();

	/**
	 * The time point constructors take a long, a string, nothing, or another time point.
	 */
	public final static native long new_CallHistoryEntryTimePoint__SWIG_0(long jarg1);

	public final static native long new_CallHistoryEntryTimePoint__SWIG_1(String jarg1);

	public final static native long new_CallHistoryEntryTimePoint__SWIG_2();

	public final static native long new_CallHistoryEntryTimePoint__SWIG_3(long jarg1, CallHistoryEntryTimePoint jarg1_);

	public final static native long new_CallHistoryItem();

	public final static native long new_CallHistory__SWIG_0();

	public final static native long new_CallHistory__SWIG_1(long jarg1);

	public final static native long new_CallInfo__SWIG_0();

	/**
	 * Builds a CallInfo from two strings, a boolean and an int.
	 */
	public final static native long new_CallInfo__SWIG_1(String jarg1, String jarg2, boolean jarg3, int jarg4);

	public final static native long new_CallInfo__SWIG_2(long jarg1, CallInfo jarg1_);

	public final static native long new_CallQueue();

	public final static native long new_CallQueueAgent();

	public final static native long new_CallQueueAgents__SWIG_0();

	public final static native long new_CallQueueAgents__SWIG_1(long jarg1);

	public final static native long new_CallQueueList__SWIG_0();

	public final static native long new_CallQueueList__SWIG_1(long jarg1);

	public final static native long new_CallStatistics();

	public final static native long new_ChatHistoryEntry__SWIG_0();

	public final static native long new_ChatHistoryEntry__SWIG_1(long jarg1, ChatHistoryEntry jarg1_);

	public final static native long new_ChatHistory__SWIG_0();

	public final static native long new_ChatHistory__SWIG_1(long jarg1);

	public final static native long new_ChatMessage__SWIG_0();

	/**
	 * ChatMessage constructors __SWIG_1 to __SWIG_7 each drop the last argument of the one before,
	 * going from eight arguments down to two. __SWIG_8 copies.
	 */
	public final static native long new_ChatMessage__SWIG_1(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6, String jarg7, int jarg8);

	public final static native long new_ChatMessage__SWIG_2(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6, String jarg7);

	public final static native long new_ChatMessage__SWIG_3(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6);

	public final static native long new_ChatMessage__SWIG_4(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5);

	public final static native long new_ChatMessage__SWIG_5(String jarg1, String jarg2, int jarg3, Date jarg4);

	public final static native long new_ChatMessage__SWIG_6(String jarg1, String jarg2, int jarg3);

	public final static native long new_ChatMessage__SWIG_7(String jarg1, String jarg2);

	public final static native long new_ChatMessage__SWIG_8(long jarg1, ChatMessage jarg1_);

	public final static native long new_ChatMessages__SWIG_0();

	public final static native long new_ChatMessages__SWIG_1(long jarg1);

	public final static native long new_ChatParticipant__SWIG_0();

	/**
	 * The participant constructors take a string, two booleans and an optional trailing string.
	 */
	public final static native long new_ChatParticipant__SWIG_1(String jarg1, boolean jarg2, boolean jarg3, String jarg4);

	public final static native long new_ChatParticipant__SWIG_2(String jarg1, boolean jarg2, boolean jarg3);

	public final static native long new_ChatParticipant__SWIG_3(long jarg1, ChatParticipant jarg1_);

	public final static native long new_ChatParticipants__SWIG_0();

	public final static native long new_ChatParticipants__SWIG_1(long jarg1);

	public final static native long new_ChatSearchResultEntries__SWIG_0();

	public final static native long new_ChatSearchResultEntries__SWIG_1(long jarg1);

	public final static native long new_ChatSearchResultEntry__SWIG_0();

	public final static native long new_ChatSearchResultEntry__SWIG_1(long jarg1, ChatSearchResultEntry jarg1_);

	public final static native long new_ChatSearchResult__SWIG_0();

	/**
	 * Builds a search result from two strings.
	 */
	public final static native long new_ChatSearchResult__SWIG_1(String jarg1, String jarg2);

	public final static native long new_ChatSyncServerSettings();

	public final static native long new_ClientDeviceList__SWIG_0();

	public final static native long new_ClientDeviceList__SWIG_1(long jarg1);

	public final static native long new_ClientDevice__SWIG_0();

	public final static native long new_ClientDevice__SWIG_1(long jarg1, ClientDevice jarg1_);

	/**
	 * A ClientDevice can be built from one string or from two.
	 */
	public final static native long new_ClientDevice__SWIG_2(String jarg1);

	public final static native long new_ClientDevice__SWIG_3(String jarg1, String jarg2);

	/**
	 * Builds a ClientInfo from a string, an int and two strings, or with no arguments.
	 */
	public final static native long new_ClientInfo__SWIG_0(String jarg1, int jarg2, String jarg3, String jarg4);

	public final static native long new_ClientInfo__SWIG_1();

	/**
	 * Allocates the native CommunicatorUser. It has no Java callback target until
	 * CommunicatorUser_director_connect links one.
	 */
	public final static native long new_CommunicatorUser();

	public final static native long new_ConferenceControlMessage__SWIG_0();

	/**
	 * ConferenceControlMessage can be built from an int type and one string, two strings, or a
	 * StringList of targets.
	 */
	public final static native long new_ConferenceControlMessage__SWIG_1(int jarg1, String jarg2, String jarg3);

	public final static native long new_ConferenceControlMessage__SWIG_2(int jarg1, String jarg2);

	public final static native long new_ConferenceControlMessage__SWIG_3(int jarg1, String jarg2, long jarg3, StringList jarg3_);

	public final static native long new_ConferenceControlMessage__SWIG_4(long jarg1, ConferenceControlMessage jarg1_);

	public final static native long new_ConferenceParties__SWIG_0();

	public final static native long new_ConferenceParties__SWIG_1(long jarg1, ConferenceParties jarg1_);

	public final static native long new_ConferencePartyIterator(long jarg1, ConferenceParties jarg1_);

	public final static native long new_ConferenceParty__SWIG_0();

	/**
	 * Builds a ConferenceParty from a string, a long and a string.
	 */
	public final static native long new_ConferenceParty__SWIG_1(String jarg1, long jarg2, String jarg3);

	public final static native long new_Contact__SWIG_0(String jarg1, String jarg2);

	public final static native long new_Contact__SWIG_1();

	public final static native long new_Contacts__SWIG_0();

	public final static native long new_Contacts__SWIG_1(long jarg1);

	public final static native long new_DeviceInfo();

	public final static native long new_DialogId();

	public final static native long new_DialogState__SWIG_0();

	/**
	 * Builds a DialogState from an int, a DialogId pointer, three strings and a boolean.
	 */
	public final static native long new_DialogState__SWIG_1(int jarg1, long jarg2, DialogId jarg2_, String jarg3, String jarg4, String jarg5, boolean jarg6);

	public final static native long new_DialogState__SWIG_2(long jarg1, DialogState jarg1_);

	public final static native long new_DialogStates__SWIG_0();

	public final static native long new_DialogStates__SWIG_1(long jarg1);

	/**
	 * The copy constructor, told apart from __SWIG_1 by its DialogStates proxy.
	 */
	public final static native long new_DialogStates__SWIG_2(long jarg1, DialogStates jarg1_);

	/**
	 * Builds a DvrtCurlError from two ints, the same two int fields it exposes.
	 */
	public final static native long new_DvrtCurlError__SWIG_0(int jarg1, int jarg2);

	public final static native long new_DvrtCurlError__SWIG_1();

	public final static native long new_ExtensionConfig__SWIG_0();

	public final static native long new_ExtensionConfig__SWIG_1(long jarg1, ExtensionConfig jarg1_);

	public final static native long new_ExtensionProfile();

	public final static native long new_ExtensionProfileActivationTime();

	public final static native long new_ExtensionProfileRule();

	public final static native long new_ExtensionProfileRules__SWIG_0();

	public final static native long new_ExtensionProfileRules__SWIG_1(long jarg1);

	public final static native long new_ExtensionProfileSpecialDay();

	public final static native long new_ExtensionProfiles__SWIG_0();

	public final static native long new_ExtensionProfiles__SWIG_1(long jarg1);

	public final static native long new_FallbackGSMNumberIterator(long jarg1, FallbackGSMNumbers jarg1_);

	public final static native long new_FallbackGSMNumbers__SWIG_0();

	public final static native long new_FallbackGSMNumbers__SWIG_1(long jarg1, FallbackGSMNumbers jarg1_);

	public final static native long new_FdSet();

	public final static native long new_FileEvent__SWIG_0();

	public final static native long new_FileEvent__SWIG_1(int jarg1, String jarg2, boolean jarg3, int jarg4);

	public final static native long new_FileEvent__SWIG_2(int jarg1, String jarg2, boolean jarg3);

	public final static native long new_FileEvent__SWIG_3(int jarg1, String jarg2);

	public final static native long new_FileInfo__SWIG_0();

	public final static native long new_FileInfo__SWIG_1(long jarg1, FileInfo jarg1_);

	/**
	 * Builds a Licence from four booleans and an int of call features.
	 */
	public final static native long new_Licence__SWIG_0(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, int jarg5);

	public final static native long new_Licence__SWIG_1();

	public final static native long new_Licence__SWIG_2(long jarg1, Licence jarg1_);

	public final static native long new_Mention__SWIG_0();

	public final static native long new_Mention__SWIG_1(long jarg1, Mention jarg1_);

	public final static native long new_Mentions__SWIG_0();

	public final static native long new_Mentions__SWIG_1(long jarg1);

	public final static native long new_MessageInfo();

	public final static native long new_OAuth2Token__SWIG_0();

	/**
	 * An OAuth2Token can be built from a token string and an int, or from the string alone.
	 */
	public final static native long new_OAuth2Token__SWIG_1(String jarg1, int jarg2);

	public final static native long new_OAuth2Token__SWIG_2(String jarg1);

	public final static native long new_OAuth2Tokens();

	public final static native long new_OutgoingCallBarringEditable__SWIG_0();

	public final static native long new_OutgoingCallBarringEditable__SWIG_1(long jarg1, OutgoingCallBarringEditable jarg1_);

	public final static native long new_OutgoingCallBarringTypes__SWIG_0();

	public final static native long new_OutgoingCallBarringTypes__SWIG_1(long jarg1, OutgoingCallBarringTypes jarg1_);

	public final static native long new_OutgoingCallBarring__SWIG_0();

	/**
	 * Builds an OutgoingCallBarring from available types, an editable map and current values.
	 */
	public final static native long new_OutgoingCallBarring__SWIG_1(long jarg1, OutgoingCallBarringTypes jarg1_, long jarg2, OutgoingCallBarringEditable jarg2_, long jarg3, OutgoingCallBarringTypes jarg3_);

	public final static native long new_OutgoingMessage__SWIG_0();

	/**
	 * An OutgoingMessage can be built from text, or from text plus a Mentions vector. Since it has
	 * no setters, this is where its content is fixed.
	 */
	public final static native long new_OutgoingMessage__SWIG_1(String jarg1);

	public final static native long new_OutgoingMessage__SWIG_2(String jarg1, long jarg2, Mentions jarg2_);

	public final static native long new_PersonalExtension();

	public final static native long new_Picture__SWIG_0();

	/**
	 * Builds a Picture from one string.
	 */
	public final static native long new_Picture__SWIG_1(String jarg1);

	public final static native long new_Picture__SWIG_2(long jarg1, Picture jarg1_);

	public final static native long new_PresenceInfo__SWIG_0();

	/**
	 * PresenceInfo can be built from a string and a boolean, a string alone, a boolean alone, or
	 * another PresenceInfo.
	 */
	public final static native long new_PresenceInfo__SWIG_1(String jarg1, boolean jarg2);

	public final static native long new_PresenceInfo__SWIG_2(String jarg1);

	public final static native long new_PresenceInfo__SWIG_3(boolean jarg1);

	public final static native long new_PresenceInfo__SWIG_4(long jarg1, PresenceInfo jarg1_);

	public final static native long new_PresenceProfile__SWIG_0();

	public final static native long new_PresenceProfile__SWIG_1(String jarg1);

	public final static native long new_PresenceProfile__SWIG_2(long jarg1, PresenceProfile jarg1_);

	public final static native long new_RTCPSenderReport_Report();

	public final static native long new_Report();

	public final static native long new_ServerErrorInfo__SWIG_0();

	/**
	 * ServerErrorInfo overloads: __SWIG_1 adds a DvrtCurlError, __SWIG_2 uses two ints, __SWIG_3
	 * one int, and __SWIG_4 an int and a string.
	 */
	public final static native long new_ServerErrorInfo__SWIG_1(int jarg1, int jarg2, long jarg3, DvrtCurlError jarg3_);

	public final static native long new_ServerErrorInfo__SWIG_2(int jarg1, int jarg2);

	public final static native long new_ServerErrorInfo__SWIG_3(int jarg1);

	public final static native long new_ServerErrorInfo__SWIG_4(int jarg1, String jarg2);

	public final static native long new_SipSettings();

	public final static native long new_SipUserAgentConfig();

	public final static native long new_SpecialDay();

	public final static native long new_SpecialDays__SWIG_0();

	public final static native long new_SpecialDays__SWIG_1(long jarg1);

	public final static native long new_StringList__SWIG_0();

	public final static native long new_StringList__SWIG_1(long jarg1);

	public final static native long new_UserDataEvent__SWIG_0();

	public final static native long new_UserDataEvent__SWIG_1(long jarg1, UserDataEvent jarg1_);

	public final static native long new_Version__SWIG_0();

	/**
	 * Version can be built from three ints, two ints, a string with a boolean, a string alone, or
	 * another Version.
	 */
	public final static native long new_Version__SWIG_1(int jarg1, int jarg2, int jarg3);

	public final static native long new_Version__SWIG_2(int jarg1, int jarg2);

	public final static native long new_Version__SWIG_3(String jarg1, boolean jarg2);

	public final static native long new_Version__SWIG_4(String jarg1);

	public final static native long new_Version__SWIG_5(long jarg1, Version jarg1_);

	public final static native long new_VideoInfo();

	public final static native long new_VideoInfos__SWIG_0();

	public final static native long new_VideoInfos__SWIG_1(long jarg1);

	public final static native long new_VideoQualities__SWIG_0();

	public final static native long new_VideoQualities__SWIG_1(long jarg1, VideoQualities jarg1_);

	/**
	 * Allocates the native receiver. It becomes a frame target for Java only after
	 * VideoReceiverBase_director_connect.
	 */
	public final static native long new_VideoReceiverBase();

	public final static native long new_VideoStatistics();

	/**
	 * Builds a VoiceMailInfo from one string.
	 */
	public final static native long new_VoiceMailInfo__SWIG_0(String jarg1);

	public final static native long new_VoiceMailInfo__SWIG_1(long jarg1, VoiceMailInfo jarg1_);

	public final static native long new_WebPagePreview();

	public final static native long new_WebPagePreviews__SWIG_0();

	public final static native long new_WebPagePreviews__SWIG_1(long jarg1);

	public final static native long new_XcapSettings();

	/**
	 * Takes a descriptor and a length and returns an int status.
	 */
	public final static native int setSocketRcvBufLen(int jarg1, int jarg2);

	/**
	 * Private, so only the static initializer at the top can call it.
	 */
	private final static native void swig_module_init();
}
