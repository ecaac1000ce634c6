/*
 * Bridges a native client object to Java. Each instance holds the address of a native
 * CommunicatorUser in swigCPtr and forwards each public event-style method (login, address book,
 * chat, presence, call, queue, video and file notifications) to a matching static entry in
 * SipClientWrapperJNI, passing that address and itself. The swigCMemOwn flag decides whether
 * delete(), reached directly or through finalize(), frees the native object. The ownership methods
 * and swigDirectorDisconnect change that flag. The public no-argument constructor creates the
 * native object and then connects it back to this Java instance, and many methods choose between
 * two native entries depending on whether the runtime class is exactly CommunicatorUser or a
 * subclass.
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.chat.ChatID;

import java.util.Date;

import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;

public class CommunicatorUser {
  /**
   * Native address of the wrapped object; 0 means there is no native object, either because none
   * was given or because delete() already ran. It is transient because a raw address means nothing
   * outside this process, so Java serialization must not carry it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; when false, delete() only forgets the address and
   * leaves the native object alive. Subclasses can read it because it is protected.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without creating anything; cMemoryOwn decides whether this
   * wrapper frees it. openAndroidFile builds its AndroidFile result in the same way with true.
   */
  protected CommunicatorUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so the native side receives a null pointer rather than a
   * Java exception; a wrapper that was already deleted also yields 0.
   */
  protected static long getCPtr(CommunicatorUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete() when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even if delete() was never called. Finalization timing is not guaranteed, so an explicit
   * delete() releases native memory sooner.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete() and finalize() cannot both pass the address check
   * and free the native object twice. A second call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native deletion, so the wrapper is no longer marked as
        // owner once the free has begun.
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CommunicatorUser(swigCPtr);
      }
      // The address is dropped whether or not this wrapper owned the object, so any later call
      // passes 0 to the native side.
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes the following delete() only zero the address, so the native
   * object survives while this wrapper lets go of it.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Sets the Java flag to false and reports the change to the native side, so a later delete() or
   * finalize() leaves the native object alive.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SipClientWrapperJNI.CommunicatorUser_change_ownership(this, swigCPtr, false);
  }

  /**
   * Marks this wrapper as owner on both sides, so delete() or finalization will free the native
   * object. Calling it after delete() passes address 0.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SipClientWrapperJNI.CommunicatorUser_change_ownership(this, swigCPtr, true);
  }

  /**
   * Two native entries are used here. If the runtime class is exactly CommunicatorUser, the first
   * entry dispatches normally. For a subclass, the SwigExplicitCommunicatorUser entry runs the
   * native base implementation directly. For example, a subclass override that calls
   * super.personalExtensionsDownloaded(...) goes through the explicit entry and therefore is not
   * routed back into its own Java override, which would recurse without end.
   */
  public void personalExtensionsDownloaded(SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t extensions) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_personalExtensionsDownloaded(swigCPtr, this, SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t.getCPtr(extensions)); else SipClientWrapperJNI.CommunicatorUser_personalExtensionsDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t.getCPtr(extensions));
  }

  /**
   * Uses one native entry whatever the runtime class. Each wrapped object argument is passed
   * twice, as its native address and as the Java reference, so the wrapper stays referenced for
   * the duration of the call. Plain strings and booleans are passed unchanged.
   */
  public void loginSucceeded(String login, String password, Licence licence, String deviceId, boolean voiceEnabled, boolean videoEnabled, boolean chatEnabled, boolean presenceEnabled, Version version, boolean isDeviceRestored) {
    SipClientWrapperJNI.CommunicatorUser_loginSucceeded(swigCPtr, this, login, password, Licence.getCPtr(licence), licence, deviceId, voiceEnabled, videoEnabled, chatEnabled, presenceEnabled, Version.getCPtr(version), version, isDeviceRestored);
  }

  /**
   * The device list goes across as address plus reference; this wrapper does not inspect it.
   */
  public void deviceLimitExceeded(ClientDeviceList clientDeviceList) {
    SipClientWrapperJNI.CommunicatorUser_deviceLimitExceeded(swigCPtr, this, ClientDeviceList.getCPtr(clientDeviceList), clientDeviceList);
  }

  /**
   * The enum crosses as its integer swigValue(); a null errorType throws NullPointerException
   * here, before the native entry is reached.
   */
  public void loginFailed(LoginFailure errorType) {
    SipClientWrapperJNI.CommunicatorUser_loginFailed(swigCPtr, this, errorType.swigValue());
  }

  /**
   * Enum as integer, info as address plus reference; a null errorType fails with
   * NullPointerException in Java.
   */
  public void serverErrorOccured(ErrorCode errorType, ServerErrorInfo info) {
    SipClientWrapperJNI.CommunicatorUser_serverErrorOccured(swigCPtr, this, errorType.swigValue(), ServerErrorInfo.getCPtr(info), info);
  }

  /**
   * Old and new address books and the login list are each passed as address plus reference; which
   * entries differ is left to the receiving side.
   */
  public void addressBooksChanged(AddressBooks oldAddressBooks, AddressBooks newAddressBooks, StringList logins) {
    SipClientWrapperJNI.CommunicatorUser_addressBooksChanged(swigCPtr, this, AddressBooks.getCPtr(oldAddressBooks), oldAddressBooks, AddressBooks.getCPtr(newAddressBooks), newAddressBooks, StringList.getCPtr(logins), logins);
  }

  /**
   * All three values are passed as they are.
   */
  public void addressBookUploadFinished(String filename, String error, boolean success) {
    SipClientWrapperJNI.CommunicatorUser_addressBookUploadFinished(swigCPtr, this, filename, error, success);
  }

  /**
   * Follows the same exact-class versus subclass choice as personalExtensionsDownloaded, with the
   * result enum sent as its integer value.
   */
  public void authorizationTokensReceived(OAuth2TokenRequestResult result, String access, String refresh) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_authorizationTokensReceived(swigCPtr, this, result.swigValue(), access, refresh); else SipClientWrapperJNI.CommunicatorUser_authorizationTokensReceivedSwigExplicitCommunicatorUser(swigCPtr, this, result.swigValue(), access, refresh);
  }

  /**
   * Same exact-class versus subclass split as above.
   */
  public void callQueueListDownloaded(CallQueueList list) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_callQueueListDownloaded(swigCPtr, this, CallQueueList.getCPtr(list), list); else SipClientWrapperJNI.CommunicatorUser_callQueueListDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, CallQueueList.getCPtr(list), list);
  }

  /**
   * queueId is passed unchanged next to the agent list.
   */
  public void callQueueAgentsDownloaded(CallQueueAgents list, int queueId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_callQueueAgentsDownloaded(swigCPtr, this, CallQueueAgents.getCPtr(list), list, queueId); else SipClientWrapperJNI.CommunicatorUser_callQueueAgentsDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, CallQueueAgents.getCPtr(list), list, queueId);
  }

  /**
   * Same split; history goes as address plus reference together with queueId.
   */
  public void recentCallsForQueueDownloaded(CallHistory history, int queueId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_recentCallsForQueueDownloaded(swigCPtr, this, CallHistory.getCPtr(history), history, queueId); else SipClientWrapperJNI.CommunicatorUser_recentCallsForQueueDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, CallHistory.getCPtr(history), history, queueId);
  }

  /**
   * Single native entry for every runtime class.
   */
  public void callHistoryDownloaded(CallHistory history) {
    SipClientWrapperJNI.CommunicatorUser_callHistoryDownloaded(swigCPtr, this, CallHistory.getCPtr(history), history);
  }

  /**
   * Single native entry; the history object is not read in Java.
   */
  public void chatHistoryDownloaded(ChatHistory history) {
    SipClientWrapperJNI.CommunicatorUser_chatHistoryDownloaded(swigCPtr, this, ChatHistory.getCPtr(history), history);
  }

  /**
   * ChatID is passed as a plain Java object with no native address taken from it, so any
   * conversion happens on the native side.
   */
  public void chatMessagesLoaded(ChatID chatId, ChatMessages messages) {
    SipClientWrapperJNI.CommunicatorUser_chatMessagesLoaded(swigCPtr, this, chatId, ChatMessages.getCPtr(messages), messages);
  }

  /**
   * This overload, with a title, maps to the __SWIG_0 native entry.
   */
  public void chatInfoLoaded(ChatID chatId, ChatParticipants participants, ChatNotificationSetting notificationSetting, String title) {
    SipClientWrapperJNI.CommunicatorUser_chatInfoLoaded__SWIG_0(swigCPtr, this, chatId, ChatParticipants.getCPtr(participants), participants, notificationSetting.swigValue(), title);
  }

  /**
   * The overload without a title maps to its own __SWIG_1 entry rather than supplying a default
   * title here.
   */
  public void chatInfoLoaded(ChatID chatId, ChatParticipants participants, ChatNotificationSetting notificationSetting) {
    SipClientWrapperJNI.CommunicatorUser_chatInfoLoaded__SWIG_1(swigCPtr, this, chatId, ChatParticipants.getCPtr(participants), participants, notificationSetting.swigValue());
  }

  /**
   * Same exact-class versus subclass split.
   */
  public void messageSearchCompleted(ChatSearchResult result) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_messageSearchCompleted(swigCPtr, this, ChatSearchResult.getCPtr(result), result); else SipClientWrapperJNI.CommunicatorUser_messageSearchCompletedSwigExplicitCommunicatorUser(swigCPtr, this, ChatSearchResult.getCPtr(result), result);
  }

  /**
   * partialy and total are forwarded unchanged; no ratio or bounds check is done here.
   */
  public void fileProgress(ChatID chatId, String messageId, long partialy, long total) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_fileProgress(swigCPtr, this, chatId, messageId, partialy, total); else SipClientWrapperJNI.CommunicatorUser_fileProgressSwigExplicitCommunicatorUser(swigCPtr, this, chatId, messageId, partialy, total);
  }

  /**
   * Same split for the upload result flag.
   */
  public void configUploadFinished(boolean success) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_configUploadFinished(swigCPtr, this, success); else SipClientWrapperJNI.CommunicatorUser_configUploadFinishedSwigExplicitCommunicatorUser(swigCPtr, this, success);
  }

  /**
   * Same split; config goes as address plus reference.
   */
  public void configDownloaded(ExtensionConfig config) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_configDownloaded(swigCPtr, this, ExtensionConfig.getCPtr(config), config); else SipClientWrapperJNI.CommunicatorUser_configDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, ExtensionConfig.getCPtr(config), config);
  }

  /**
   * Single native entry with no arguments beyond the address and this.
   */
  public void loggedOut() {
    SipClientWrapperJNI.CommunicatorUser_loggedOut(swigCPtr, this);
  }

  /**
   * user is a plain string; info goes as address plus reference.
   */
  public void notifyPresenceInfo(String user, PresenceInfo info) {
    SipClientWrapperJNI.CommunicatorUser_notifyPresenceInfo(swigCPtr, this, user, PresenceInfo.getCPtr(info), info);
  }

  public void notifyOwnDialogStates(DialogStates states) {
    SipClientWrapperJNI.CommunicatorUser_notifyOwnDialogStates(swigCPtr, this, DialogStates.getCPtr(states), states);
  }

  /**
   * success, dialogId and status are passed as they are.
   */
  public void notifyElsewhereConnectedCallFinished(boolean success, String dialogId, int status) {
    SipClientWrapperJNI.CommunicatorUser_notifyElsewhereConnectedCallFinished(swigCPtr, this, success, dialogId, status);
  }

  public void notifyPickupGroupDialogStates(DialogStates states) {
    SipClientWrapperJNI.CommunicatorUser_notifyPickupGroupDialogStates(swigCPtr, this, DialogStates.getCPtr(states), states);
  }

  /**
   * Same split, with the queue name as a plain string.
   */
  public void notifyQueuedIncomingCalls(String queue, DialogStates states) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_notifyQueuedIncomingCalls(swigCPtr, this, queue, DialogStates.getCPtr(states), states); else SipClientWrapperJNI.CommunicatorUser_notifyQueuedIncomingCallsSwigExplicitCommunicatorUser(swigCPtr, this, queue, DialogStates.getCPtr(states), states);
  }

  /**
   * Same split, with capacityName as a plain string.
   */
  public void notifyParkedCalls(String capacityName, DialogStates states) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_notifyParkedCalls(swigCPtr, this, capacityName, DialogStates.getCPtr(states), states); else SipClientWrapperJNI.CommunicatorUser_notifyParkedCallsSwigExplicitCommunicatorUser(swigCPtr, this, capacityName, DialogStates.getCPtr(states), states);
  }

  /**
   * Same split for agent dialog states.
   */
  public void notifyQueueAgentDialogStates(DialogStates states) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_notifyQueueAgentDialogStates(swigCPtr, this, DialogStates.getCPtr(states), states); else SipClientWrapperJNI.CommunicatorUser_notifyQueueAgentDialogStatesSwigExplicitCommunicatorUser(swigCPtr, this, DialogStates.getCPtr(states), states);
  }

  public void presenceConnectionError() {
    SipClientWrapperJNI.CommunicatorUser_presenceConnectionError(swigCPtr, this);
  }

  /**
   * Same split; a null error enum throws NullPointerException before either entry is called.
   */
  public void sipConnectionError(SipConnectionError error) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_sipConnectionError(swigCPtr, this, error.swigValue()); else SipClientWrapperJNI.CommunicatorUser_sipConnectionErrorSwigExplicitCommunicatorUser(swigCPtr, this, error.swigValue());
  }

  public void reconnectRequested() {
    SipClientWrapperJNI.CommunicatorUser_reconnectRequested(swigCPtr, this);
  }

  /**
   * Same split for the presence error enum.
   */
  public void presenceServerError(PresenceServerError error) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_presenceServerError(swigCPtr, this, error.swigValue()); else SipClientWrapperJNI.CommunicatorUser_presenceServerErrorSwigExplicitCommunicatorUser(swigCPtr, this, error.swigValue());
  }

  /**
   * Single native entry taking the target string.
   */
  public void requestPresenceAuth(String target) {
    SipClientWrapperJNI.CommunicatorUser_requestPresenceAuth(swigCPtr, this, target);
  }

  /**
   * The buddy list is passed as address plus reference.
   */
  public void buddyInfoListReceived(BuddyInfoList list) {
    SipClientWrapperJNI.CommunicatorUser_buddyInfoListReceived(swigCPtr, this, BuddyInfoList.getCPtr(list), list);
  }

  public void buddyRemoved(String uri) {
    SipClientWrapperJNI.CommunicatorUser_buddyRemoved(swigCPtr, this, uri);
  }

  public void permanentPresenceReceived(PresenceInfo info) {
    SipClientWrapperJNI.CommunicatorUser_permanentPresenceReceived(swigCPtr, this, PresenceInfo.getCPtr(info), info);
  }

  /**
   * Single native entry with no extra arguments.
   */
  public void sipClientInitialized() {
    SipClientWrapperJNI.CommunicatorUser_sipClientInitialized(swigCPtr, this);
  }

  /**
   * Same split for the branch id string.
   */
  public void branchIdReceived(String branchId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_branchIdReceived(swigCPtr, this, branchId); else SipClientWrapperJNI.CommunicatorUser_branchIdReceivedSwigExplicitCommunicatorUser(swigCPtr, this, branchId);
  }

  /**
   * The Date and ChatID are passed as Java objects, the event enum as its integer value; a null
   * event throws NullPointerException in Java.
   */
  public void messageEvent(ChatID chatId, String messageId, String remoteImdnId, MessageEvent event, Date timestamp, boolean isNew, boolean isDisplayed) {
    SipClientWrapperJNI.CommunicatorUser_messageEvent(swigCPtr, this, chatId, messageId, remoteImdnId, event.swigValue(), timestamp, isNew, isDisplayed);
  }

  /**
   * message goes as address plus reference, alongside the newMessage flag.
   */
  public void groupChatEvent(ChatID chatId, ChatMessage message, boolean newMessage) {
    SipClientWrapperJNI.CommunicatorUser_groupChatEvent(swigCPtr, this, chatId, ChatMessage.getCPtr(message), message, newMessage);
  }

  /**
   * Same split; the id list goes as address plus reference.
   */
  public void chatsDeleted(StringList chatIds) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_chatsDeleted(swigCPtr, this, StringList.getCPtr(chatIds), chatIds); else SipClientWrapperJNI.CommunicatorUser_chatsDeletedSwigExplicitCommunicatorUser(swigCPtr, this, StringList.getCPtr(chatIds), chatIds);
  }

  /**
   * closeType crosses as its integer value.
   */
  public void chatClosed(ChatID chatId, ChatCloseType closeType) {
    SipClientWrapperJNI.CommunicatorUser_chatClosed(swigCPtr, this, chatId, closeType.swigValue());
  }

  /**
   * Both flags are forwarded unchanged alongside the message.
   */
  public void messageReceived(ChatID chatId, ChatMessage message, boolean newMessage, boolean showNotification) {
    SipClientWrapperJNI.CommunicatorUser_messageReceived(swigCPtr, this, chatId, ChatMessage.getCPtr(message), message, newMessage, showNotification);
  }

  /**
   * event is a wrapped object passed as address plus reference, unlike the enum events above.
   */
  public void fileEvent(ChatID chatId, FileEvent event, boolean newFile) {
    SipClientWrapperJNI.CommunicatorUser_fileEvent(swigCPtr, this, chatId, FileEvent.getCPtr(event), event, newFile);
  }

  /**
   * Same split; preview, like ChatID, is a Java object passed without extracting a native address.
   */
  public void webPagePreviewDownloaded(ChatID chatId, String messageId, com.prirodor.communicator.service.chat.WebPagePreview preview) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_webPagePreviewDownloaded(swigCPtr, this, chatId, messageId, preview); else SipClientWrapperJNI.CommunicatorUser_webPagePreviewDownloadedSwigExplicitCommunicatorUser(swigCPtr, this, chatId, messageId, preview);
  }

  /**
   * Same split, with the error text passed as a plain string.
   */
  public void webPagePreviewDownloadFailed(ChatID chatId, String messageId, String error) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_webPagePreviewDownloadFailed(swigCPtr, this, chatId, messageId, error); else SipClientWrapperJNI.CommunicatorUser_webPagePreviewDownloadFailedSwigExplicitCommunicatorUser(swigCPtr, this, chatId, messageId, error);
  }

  /**
   * event crosses as its integer value.
   */
  public void composingEvent(ChatID chatId, String remoteUri, ComposingEvent event) {
    SipClientWrapperJNI.CommunicatorUser_composingEvent(swigCPtr, this, chatId, remoteUri, event.swigValue());
  }

  /**
   * Same split with no payload.
   */
  public void messagesUpdated() {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_messagesUpdated(swigCPtr, this); else SipClientWrapperJNI.CommunicatorUser_messagesUpdatedSwigExplicitCommunicatorUser(swigCPtr, this);
  }

  /**
   * Same split with no payload.
   */
  public void chattoSynchronizationStarted() {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_chattoSynchronizationStarted(swigCPtr, this); else SipClientWrapperJNI.CommunicatorUser_chattoSynchronizationStartedSwigExplicitCommunicatorUser(swigCPtr, this);
  }

  /**
   * Same split; newMessagesCount is forwarded unchanged.
   */
  public void chattoSynchronizationFinished(int newMessagesCount) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_chattoSynchronizationFinished(swigCPtr, this, newMessagesCount); else SipClientWrapperJNI.CommunicatorUser_chattoSynchronizationFinishedSwigExplicitCommunicatorUser(swigCPtr, this, newMessagesCount);
  }

  /**
   * Same split; info goes as address plus reference and event as its integer value.
   */
  public void callEvent(CallInfo info, CallEvent event) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_callEvent(swigCPtr, this, CallInfo.getCPtr(info), info, event.swigValue()); else SipClientWrapperJNI.CommunicatorUser_callEventSwigExplicitCommunicatorUser(swigCPtr, this, CallInfo.getCPtr(info), info, event.swigValue());
  }

  /**
   * Same split for conference control messages.
   */
  public void conferenceRoomEvent(ChatID chatId, ConferenceControlMessage msg) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_conferenceRoomEvent(swigCPtr, this, chatId, ConferenceControlMessage.getCPtr(msg), msg); else SipClientWrapperJNI.CommunicatorUser_conferenceRoomEventSwigExplicitCommunicatorUser(swigCPtr, this, chatId, ConferenceControlMessage.getCPtr(msg), msg);
  }

  /**
   * Same split, keyed by dialogId.
   */
  public void audioReceived(String dialogId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_audioReceived(swigCPtr, this, dialogId); else SipClientWrapperJNI.CommunicatorUser_audioReceivedSwigExplicitCommunicatorUser(swigCPtr, this, dialogId);
  }

  /**
   * Same split; the speaker list goes as address plus reference.
   */
  public void speakerListChanged(String dialogId, StringList speakers) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_speakerListChanged(swigCPtr, this, dialogId, StringList.getCPtr(speakers), speakers); else SipClientWrapperJNI.CommunicatorUser_speakerListChangedSwigExplicitCommunicatorUser(swigCPtr, this, dialogId, StringList.getCPtr(speakers), speakers);
  }

  /**
   * Same split; gotAudio is forwarded unchanged.
   */
  public void audioChangeDetected(String dialogId, boolean gotAudio) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_audioChangeDetected(swigCPtr, this, dialogId, gotAudio); else SipClientWrapperJNI.CommunicatorUser_audioChangeDetectedSwigExplicitCommunicatorUser(swigCPtr, this, dialogId, gotAudio);
  }

  /**
   * Same split, keyed by dialogId.
   */
  public void earlyMediaGone(String dialogId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_earlyMediaGone(swigCPtr, this, dialogId); else SipClientWrapperJNI.CommunicatorUser_earlyMediaGoneSwigExplicitCommunicatorUser(swigCPtr, this, dialogId);
  }

  /**
   * Same split; statistics go as address plus reference.
   */
  public void callStatisticsCollected(String dialogId, CallStatistics statistics) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_callStatisticsCollected(swigCPtr, this, dialogId, CallStatistics.getCPtr(statistics), statistics); else SipClientWrapperJNI.CommunicatorUser_callStatisticsCollectedSwigExplicitCommunicatorUser(swigCPtr, this, dialogId, CallStatistics.getCPtr(statistics), statistics);
  }

  /**
   * Same split for voicemail information.
   */
  public void voiceMailInfoReceived(VoiceMailInfo info) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_voiceMailInfoReceived(swigCPtr, this, VoiceMailInfo.getCPtr(info), info); else SipClientWrapperJNI.CommunicatorUser_voiceMailInfoReceivedSwigExplicitCommunicatorUser(swigCPtr, this, VoiceMailInfo.getCPtr(info), info);
  }

  /**
   * Same split; report goes as address plus reference, channelType as its integer value.
   */
  public void rtcpSenderReportEvent(String dialogId, RTCPSenderReport report, boolean isReceived, ChannelType channelType) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_rtcpSenderReportEvent(swigCPtr, this, dialogId, RTCPSenderReport.getCPtr(report), report, isReceived, channelType.swigValue()); else SipClientWrapperJNI.CommunicatorUser_rtcpSenderReportEventSwigExplicitCommunicatorUser(swigCPtr, this, dialogId, RTCPSenderReport.getCPtr(report), report, isReceived, channelType.swigValue());
  }

  /**
   * Same split; expiresInSeconds is forwarded unchanged with no unit conversion.
   */
  public void updateRegisterExpiration(long expiresInSeconds) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_updateRegisterExpiration(swigCPtr, this, expiresInSeconds); else SipClientWrapperJNI.CommunicatorUser_updateRegisterExpirationSwigExplicitCommunicatorUser(swigCPtr, this, expiresInSeconds);
  }

  /**
   * Same split with no payload.
   */
  public void lostRegistration() {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_lostRegistration(swigCPtr, this); else SipClientWrapperJNI.CommunicatorUser_lostRegistrationSwigExplicitCommunicatorUser(swigCPtr, this);
  }

  /**
   * Same split with no payload.
   */
  public void logFlooded() {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_logFlooded(swigCPtr, this); else SipClientWrapperJNI.CommunicatorUser_logFloodedSwigExplicitCommunicatorUser(swigCPtr, this);
  }

  /**
   * Same split, keyed by dialogId.
   */
  public void callNotFoundOnServer(String dialogId) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_callNotFoundOnServer(swigCPtr, this, dialogId); else SipClientWrapperJNI.CommunicatorUser_callNotFoundOnServerSwigExplicitCommunicatorUser(swigCPtr, this, dialogId);
  }

  /**
   * Same split; event goes as address plus reference.
   */
  public void userDataChanged(UserDataEvent event) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_userDataChanged(swigCPtr, this, UserDataEvent.getCPtr(event), event); else SipClientWrapperJNI.CommunicatorUser_userDataChangedSwigExplicitCommunicatorUser(swigCPtr, this, UserDataEvent.getCPtr(event), event);
  }

  /**
   * Same split; reportIndex and success are forwarded unchanged.
   */
  public void reportSendingFinished(long reportIndex, boolean success) {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_reportSendingFinished(swigCPtr, this, reportIndex, success); else SipClientWrapperJNI.CommunicatorUser_reportSendingFinishedSwigExplicitCommunicatorUser(swigCPtr, this, reportIndex, success);
  }

  /**
   * Same split with no payload.
   */
  public void shutdownCompleted() {
    if (getClass() == CommunicatorUser.class) SipClientWrapperJNI.CommunicatorUser_shutdownCompleted(swigCPtr, this); else SipClientWrapperJNI.CommunicatorUser_shutdownCompletedSwigExplicitCommunicatorUser(swigCPtr, this);
  }

  /**
   * Returns the org.webrtc object produced by the native entry directly. Unlike openAndroidFile,
   * no wrapper or ownership flag is involved.
   */
  public VideoEncoderFactory createVideoEncoderFactory() {
    return SipClientWrapperJNI.CommunicatorUser_createVideoEncoderFactory(swigCPtr, this);
  }

  /**
   * Returns the native entry's decoder factory as it is.
   */
  public VideoDecoderFactory createVideoDecoderFactory() {
    return SipClientWrapperJNI.CommunicatorUser_createVideoDecoderFactory(swigCPtr, this);
  }

  /**
   * The capturer type crosses as its integer value; a null type throws NullPointerException before
   * the native call.
   */
  public VideoTrack createVideoTrack(String id, VideoCapturerType type) {
    return SipClientWrapperJNI.CommunicatorUser_createVideoTrack(swigCPtr, this, id, type.swigValue());
  }

  /**
   * captureFrameRate is passed unchanged; no range check is done here.
   */
  public void startVideoCapture(String dialogId, int captureFrameRate, VideoCapturerType type) {
    SipClientWrapperJNI.CommunicatorUser_startVideoCapture(swigCPtr, this, dialogId, captureFrameRate, type.swigValue());
  }

  /**
   * Uses the same dialogId and type encoding as startVideoCapture.
   */
  public void stopVideoCapture(String dialogId, VideoCapturerType type) {
    SipClientWrapperJNI.CommunicatorUser_stopVideoCapture(swigCPtr, this, dialogId, type.swigValue());
  }

  /**
   * Wraps the returned native address in a new AndroidFile with ownership set to true, so freeing
   * that native object falls to the returned wrapper's delete or finalization.
   */
  public AndroidFile openAndroidFile(String fileName, boolean forWriting) {
    return new AndroidFile(SipClientWrapperJNI.CommunicatorUser_openAndroidFile(swigCPtr, this, fileName, forWriting), true);
  }

  /**
   * Creates the native object and makes this wrapper its owner through this(..., true). Only then
   * does director_connect link the native object back to this Java instance, and it must come
   * after this() because it needs swigCPtr already set.
   */
  public CommunicatorUser() {
    this(SipClientWrapperJNI.new_CommunicatorUser(), true);
    SipClientWrapperJNI.CommunicatorUser_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
