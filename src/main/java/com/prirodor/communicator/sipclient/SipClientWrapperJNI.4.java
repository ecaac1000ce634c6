package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.AfterSocketCreationCallback;
import com.prirodor.communicator.service.chat.ChatID;

import java.util.Date;

import org.webrtc.PeerConnectionFactory;

/**
 * Static JNI entry points for the native Communicator and CommunicatorUser classes. Every method
 * is bound by name to a native symbol, so renaming a method, changing its package or class, or
 * altering a parameter type breaks linking and shows up only at the first call. The JNI name
 * encoding turns each underscore into "_1", so the double underscores in the overload suffixes are
 * part of that symbol. The native library must be loaded before any method here is called, or the
 * JVM throws UnsatisfiedLinkError.
 */
public class SipClientWrapperJNI {

	/**
	 * Instance calls pass the object twice: the long is the native pointer and the proxy that
	 * follows is the Java object owning it. Passing the proxy keeps it reachable for the length of
	 * the call, so it cannot be collected and free the pointer mid-call. The pointer must refer to
	 * a live native object, because nothing on this side checks it. Every other "long jargN, Type
	 * jargN_" pair below follows the same rule.
	 */
	public final static native String Communicator_sendFile__SWIG_0(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5, long jarg6, String jarg7);

	public final static native void Communicator_searchInChat(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	public final static native void Communicator_searchInChats__SWIG_1(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_searchInChats__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, ChatID jarg3);

	public final static native void Communicator_selectExtensionToUse(long jarg1, Communicator jarg1_, int jarg2, boolean jarg3);

	public final static native void Communicator_sendConferenceControlMessage(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, ConferenceControlMessage jarg3_);

	public final static native void Communicator_abort(long jarg1, Communicator jarg1_);

	public final static native void Communicator_addAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_);

	/**
	 * Only methods with a throws clause declare checked exceptions. Because the list includes
	 * plain Exception, Java callers of these methods must catch or declare Exception itself, not
	 * just the SipClient types.
	 */
	public final static native void Communicator_addAudio(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addNewBuddy(long jarg1, Communicator jarg1_, long jarg2, BuddyInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_addOrRemovePinnedChat(long jarg1, Communicator jarg1_, ChatID jarg2, boolean jarg3);

	public final static native void Communicator_addPushNotificationToken(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_addToGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, StringList jarg3_);

	/**
	 * The numbered overloads drop trailing parameters one at a time: SWIG_0 takes all three ints
	 * and the boolean, SWIG_1 drops the boolean and SWIG_2 keeps one int. The omitted values are
	 * filled in on the native side, not here.
	 */
	public final static native void Communicator_addVideo__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addVideo__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, int jarg3, int jarg4) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_addVideo__SWIG_2(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_answerCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_attendedTransfer(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_callVoiceMail(long jarg1, Communicator jarg1_);

	public final static native boolean Communicator_cancelFileTransfer(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_closeChat(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_composeText(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_createBuddyList(long jarg1, Communicator jarg1_, long jarg2, BuddyInfoList jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native String Communicator_createCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_createGroupCall(long jarg1, Communicator jarg1_, String jarg2);

	public final static native ChatID Communicator_createGroupChat__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_, String jarg3);

	public final static native ChatID Communicator_createGroupChat__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_);

	/**
	 * Static factory: it takes no Communicator handle and returns the new native pointer as a
	 * long, which the caller must wrap. SWIG_0 through SWIG_6 each drop one more trailing
	 * argument, down to SWIG_6, which keeps only the int, the user and the StringList.
	 */
	public final static native long Communicator_create__SWIG_0(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_, long jarg8, long jarg9);

	public final static native long Communicator_create__SWIG_1(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_, long jarg8);

	public final static native long Communicator_create__SWIG_2(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6, long jarg7, StringList jarg7_);

	public final static native long Communicator_create__SWIG_3(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5, AfterSocketCreationCallback jarg6);

	public final static native long Communicator_create__SWIG_4(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4, boolean jarg5);

	public final static native long Communicator_create__SWIG_5(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_, String jarg4);

	public final static native long Communicator_create__SWIG_6(int jarg1, long jarg2, CommunicatorUser jarg2_, long jarg3, StringList jarg3_);

	public final static native void Communicator_deleteAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_);

	public final static native void Communicator_deleteChatMessage(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	public final static native void Communicator_deleteChatMessages(long jarg1, Communicator jarg1_, ChatID jarg2);

	public final static native void Communicator_deletePushNotificationToken(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_disableDesktopShare(long jarg1, Communicator jarg1_);

	public final static native void Communicator_downloadMccnConfig(long jarg1, Communicator jarg1_);

	public final static native void Communicator_downloadRecentCallsForQueue(long jarg1, Communicator jarg1_, int jarg2);

	/**
	 * ChatID, OutgoingMessage and WebPagePreview cross the boundary as plain Java objects with no
	 * handle pair, so the native side reads their fields directly. Changing those classes' fields
	 * can break these calls without any compile error.
	 */
	public final static native void Communicator_editMessage(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.OutgoingMessage jarg4);

	public final static native void Communicator_enableCallWithoutLogin__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, SipUserAgentConfig jarg2_, long jarg3, ChatSyncServerSettings jarg3_);

	public final static native void Communicator_enableCallWithoutLogin__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, SipUserAgentConfig jarg2_);

	public final static native void Communicator_finishCall(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_forwardFile(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	/**
	 * The Date selects which profile is active at that moment. SWIG_1 omits it and leaves the
	 * choice of moment to the native side.
	 */
	public final static native int Communicator_getActiveProfileId__SWIG_0(long jarg1, Communicator jarg1_, Date jarg2);

	public final static native int Communicator_getActiveProfileId__SWIG_1(long jarg1, Communicator jarg1_);

	/**
	 * Unlike its neighbours, this takes an ExtensionConfig pointer rather than a Communicator, so
	 * it needs no Communicator instance.
	 */
	public final static native int Communicator_getActiveProfileIndex(long jarg1, ExtensionConfig jarg1_, Date jarg2);

	/**
	 * Methods returning long hand back a raw native pointer that the caller must wrap in the
	 * matching proxy before use.
	 */
	public final static native long Communicator_getAudioDevice(long jarg1, Communicator jarg1_);

	public final static native void Communicator_getAuthToken__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, String jarg3, String jarg4);

	public final static native void Communicator_getAuthToken__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, String jarg3);

	public final static native long Communicator_getBuddyInfoList(long jarg1, Communicator jarg1_);

	public final static native long Communicator_getBufferInfo(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native String Communicator_getDefaultCameraName(long jarg1, Communicator jarg1_);

	public final static native String Communicator_getFeedbackEmail(long jarg1, Communicator jarg1_);

	public final static native String Communicator_getFile(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native String Communicator_getFilePreview(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native long Communicator_getLicence(long jarg1, Communicator jarg1_);

	/**
	 * Returns the Java PeerConnectionFactory object itself, not a pointer, so no wrapping is
	 * needed.
	 */
	public final static native PeerConnectionFactory Communicator_getPeerConnectionFactory(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native long Communicator_getProfilePicture(long jarg1, Communicator jarg1_, String jarg2);

	public final static native String Communicator_getWebServiceUri(long jarg1, Communicator jarg1_);

	public final static native boolean Communicator_hasCachedLoginData(long jarg1, Communicator jarg1_);

	public final static native boolean Communicator_hasSourceTuple(long jarg1, Communicator jarg1_);

	public final static native void Communicator_holdCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native ChatID Communicator_initChat(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	/**
	 * Logging setup is static and takes no Communicator handle, so it can run before create.
	 * SWIG_0 to SWIG_3 drop trailing arguments down to none.
	 */
	public final static native void Communicator_initLogging__SWIG_0(String jarg1, long jarg2, String jarg3);

	public final static native void Communicator_initLogging__SWIG_1(String jarg1, long jarg2);

	public final static native void Communicator_initLogging__SWIG_2(String jarg1);

	public final static native void Communicator_initLogging__SWIG_3();

	/**
	 * SWIG_4 and SWIG_5 start with a long instead of a String. They form a separate overload, not
	 * a shortened SWIG_0.
	 */
	public final static native void Communicator_initLogging__SWIG_4(long jarg1, String jarg2);

	public final static native void Communicator_initLogging__SWIG_5(long jarg1);

	public final static native String Communicator_inviteParty(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native boolean Communicator_isAddressBookUploadingEnabled(long jarg1, Communicator jarg1_);

	/**
	 * Static check keyed only by the string, callable without a Communicator.
	 */
	public final static native boolean Communicator_isAutomaticLoginPerformable(String jarg1);

	/**
	 * The result is a long, not a boolean, so it is read like the other pointer-returning methods
	 * here.
	 */
	public final static native long Communicator_isFileUploadEnabled(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native boolean Communicator_isUsernamePasswordReqiured(long jarg1, Communicator jarg1_);

	public final static native String Communicator_join(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_leaveGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2);

	/**
	 * Static; writes a log line without needing a Communicator instance.
	 */
	public final static native void Communicator_logMessage(String jarg1, int jarg2, String jarg3, int jarg4);

	/**
	 * SWIG_0 to SWIG_2 drop trailing arguments in turn. SWIG_3 and SWIG_4 also omit the two
	 * leading strings.
	 */
	public final static native void Communicator_login__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5, long jarg6, ClientDevice jarg6_, String jarg7);

	public final static native void Communicator_login__SWIG_1(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5, long jarg6, ClientDevice jarg6_);

	public final static native void Communicator_login__SWIG_2(long jarg1, Communicator jarg1_, String jarg2, String jarg3, long jarg4, DeviceInfo jarg4_, boolean jarg5);

	public final static native void Communicator_login__SWIG_3(long jarg1, Communicator jarg1_, long jarg2, DeviceInfo jarg2_, boolean jarg3, long jarg4, ClientDevice jarg4_);

	public final static native void Communicator_login__SWIG_4(long jarg1, Communicator jarg1_, long jarg2, DeviceInfo jarg2_, boolean jarg3);

	public final static native void Communicator_logout(long jarg1, Communicator jarg1_);

	public final static native void Communicator_modifyAddressBookEntry(long jarg1, Communicator jarg1_, String jarg2, long jarg3, AddressBookItem jarg3_, long jarg4, AddressBookItem jarg4_);

	public final static native void Communicator_muteCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_parkCall(long jarg1, Communicator jarg1_, String jarg2, String jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_pickupCallCancel(long jarg1, Communicator jarg1_);

	public final static native void Communicator_pickupCallInit(long jarg1, Communicator jarg1_);

	/**
	 * SWIG_1 omits the trailing boolean of SWIG_0.
	 */
	public final static native String Communicator_pickupCall__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, DialogState jarg2_, boolean jarg3);

	public final static native String Communicator_pickupCall__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, DialogState jarg2_);

	public final static native void Communicator_publishPermanentPresenceInfo(long jarg1, Communicator jarg1_, long jarg2, PresenceInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_publishPresenceInfoOnSip(long jarg1, Communicator jarg1_, long jarg2, PresenceInfo jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_queued(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * SWIG_0 to SWIG_2 drop trailing arguments down to none. SWIG_3 takes only the boolean,
	 * without the StringList.
	 */
	public final static native void Communicator_reConnect__SWIG_0(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_, boolean jarg3) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_1(long jarg1, Communicator jarg1_, long jarg2, StringList jarg2_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_2(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_reConnect__SWIG_3(long jarg1, Communicator jarg1_, boolean jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_refreshAuthToken(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_refreshConnection__SWIG_0(long jarg1, Communicator jarg1_, boolean jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_refreshConnection__SWIG_1(long jarg1, Communicator jarg1_) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_rejectPresenceAuthRequest(long jarg1, Communicator jarg1_, String jarg2);

	public final static native void Communicator_removeAudio(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_removeBuddy(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_removeFromGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, long jarg3, StringList jarg3_);

	public final static native void Communicator_removeVideo(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_renameGroupChat(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3);

	public final static native void Communicator_requestChatInfo(long jarg1, Communicator jarg1_, ChatID jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * Suffix numbers run opposite to argument count here: SWIG_0 takes the most arguments, SWIG_3
	 * only the Date, and SWIG_4 only the ChatID.
	 */
	public final static native void Communicator_requestChatMessages__SWIG_3(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3);

	public final static native void Communicator_requestChatMessages__SWIG_2(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4);

	public final static native void Communicator_requestChatMessages__SWIG_1(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4, int jarg5);

	public final static native void Communicator_requestChatMessages__SWIG_0(long jarg1, Communicator jarg1_, ChatID jarg2, Date jarg3, long jarg4, int jarg5, boolean jarg6);

	public final static native void Communicator_requestChatMessages__SWIG_4(long jarg1, Communicator jarg1_, ChatID jarg2);

	public final static native void Communicator_requestWebPageInfo(long jarg1, Communicator jarg1_, ChatID jarg2, String jarg3, String jarg4, String jarg5) throws SipClientNotInitializedException, SipClientException, Exception;

	public final static native void Communicator_resendMessage(long jarg1, Communicator jarg1_, ChatID jarg2, com.prirodor.communicator.service.chat.OutgoingMessage jarg3, String jarg4);

	public final static native void Communicator_retrieveCall(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	/**
	 * SWIG_1 omits the trailing int of SWIG_0.
	 */
	public final static native void Communicator_ringing__SWIG_1(long jarg1, Communicator jarg1_, String jarg2) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_ringing__SWIG_0(long jarg1, Communicator jarg1_, String jarg2, int jarg3) throws SipClientNotInitializedException, NoSuchCallException, SipClientException, Exception;

	public final static native void Communicator_saveDefaultCameraName(long jarg1, Communicator jarg1_, String jarg2);

	/**
	 * From here on the handle pair refers to a CommunicatorUser, the callback object the native
	 * side reports events to.
	 */
	public final static native void CommunicatorUser_notifyQueuedIncomingCalls(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);

	/**
	 * Each "SwigExplicitCommunicatorUser" twin calls the native base implementation directly
	 * instead of dispatching back to a Java override. That is what lets an override delegate to
	 * the default behaviour without looping into itself.
	 */
	public final static native void CommunicatorUser_notifyQueuedIncomingCallsSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, String jarg2, long jarg3, DialogStates jarg3_);

	/**
	 * Callbacks that have no "SwigExplicit" twin, this one included, offer no base implementation
	 * to delegate to from Java.
	 */
	public final static native long CommunicatorUser_openAndroidFile(long jarg1, CommunicatorUser jarg1_, String jarg2, boolean jarg3);

	public final static native void CommunicatorUser_permanentPresenceReceived(long jarg1, CommunicatorUser jarg1_, long jarg2, PresenceInfo jarg2_);

	public final static native void CommunicatorUser_personalExtensionsDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_personalExtensionsDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_presenceConnectionError(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_presenceServerError(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_presenceServerErrorSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, int jarg2);

	public final static native void CommunicatorUser_recentCallsForQueueDownloaded(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_, int jarg3);

	public final static native void CommunicatorUser_recentCallsForQueueDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, CallHistory jarg2_, int jarg3);

	public final static native void CommunicatorUser_reconnectRequested(long jarg1, CommunicatorUser jarg1_);

	public final static native void CommunicatorUser_reportSendingFinished(long jarg1, CommunicatorUser jarg1_, long jarg2, boolean jarg3);

	public final static native void CommunicatorUser_reportSendingFinishedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, boolean jarg3);

	public final static native void CommunicatorUser_requestPresenceAuth(long jarg1, CommunicatorUser jarg1_, String jarg2);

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

	public final static native void CommunicatorUser_startVideoCapture(long jarg1, CommunicatorUser jarg1_, String jarg2, int jarg3, int jarg4);

	public final static native void CommunicatorUser_stopVideoCapture(long jarg1, CommunicatorUser jarg1_, String jarg2, int jarg3);

	public final static native void CommunicatorUser_updateRegisterExpiration(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_updateRegisterExpirationSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2);

	public final static native void CommunicatorUser_userDataChanged(long jarg1, CommunicatorUser jarg1_, long jarg2, UserDataEvent jarg2_);

	public final static native void CommunicatorUser_userDataChangedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, UserDataEvent jarg2_);

	public final static native void CommunicatorUser_voiceMailInfoReceived(long jarg1, CommunicatorUser jarg1_, long jarg2, VoiceMailInfo jarg2_);

	public final static native void CommunicatorUser_voiceMailInfoReceivedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, long jarg2, VoiceMailInfo jarg2_);

	public final static native void CommunicatorUser_webPagePreviewDownloadFailed(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native void CommunicatorUser_webPagePreviewDownloadFailedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, String jarg4);

	public final static native void CommunicatorUser_webPagePreviewDownloaded(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.WebPagePreview jarg4);

	public final static native void CommunicatorUser_webPagePreviewDownloadedSwigExplicitCommunicatorUser(long jarg1, CommunicatorUser jarg1_, ChatID jarg2, String jarg3, com.prirodor.communicator.service.chat.WebPagePreview jarg4);
}
