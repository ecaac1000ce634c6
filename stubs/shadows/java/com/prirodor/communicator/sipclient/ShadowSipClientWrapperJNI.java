/*
 * Robolectric shadow that stands in for the natives of SipClientWrapperJNI, the JNI class of the native SIP library
 * (libsipclientwrapper), that the app reaches: the plumbing of the wrapper classes (constructors, fields, vectors,
 * sets, maps and iterators) over NativeHeap, and the engine calls, which go to StandInCommunicator and through it to
 * StandInServer, or for calls to StandInCalls. A native with no method here fails when called
 * (callNativeMethodsByDefault).
 */
package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.AfterSocketCreationCallback;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatNotificationSettingUploadResultInterface;
import com.prirodor.communicator.service.chat.OutgoingMessage;

import java.util.Date;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.PeerConnectionFactory;

@Implements(value = SipClientWrapperJNI.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowSipClientWrapperJNI {

    /**
     * In SWIG-generated code this native looks up the static SwigDirector_ methods that C++
     * directors call back into Java, and it leaves an exception pending if one is missing. Here
     * nothing is looked up, so a missing or renamed upcall method goes unnoticed at load.
     */
    @Implementation
    protected static void swig_module_init() {
        // The module has nothing to set up: every native here works on Java objects.
    }

    // ---- wrapper classes whose constructors take values or whose methods compute ----

    @Implementation
    protected static long new_ClientInfo__SWIG_0(String clientName, int os, String osVersion, String platformSpecificInfo) {
        return NativeHeap.create("ClientInfo", "clientName", clientName, "os", os, "osVersion", osVersion,
                "platformSpecificInfo", platformSpecificInfo);
    }

    @Implementation
    protected static long new_Licence__SWIG_0(boolean desktopShare, boolean desktopCall, boolean presence, boolean chat,
            int sipCallFeatures) {
        return NativeHeap.create("Licence", "desktopShare", desktopShare, "desktopCall", desktopCall,
                "presence", presence, "chat", chat, "sipCallFeatures", sipCallFeatures);
    }

    @Implementation
    protected static boolean Licence_sipAudioSupported(long licence, Licence self) {
        return NativeHeap.field(licence, "sipCallFeatures", 0) >= Licence.ESipCallFeatures.SipAudio.swigValue();
    }

    @Implementation
    protected static boolean Licence_sipAudioVideoSupported(long licence, Licence self) {
        return NativeHeap.field(licence, "sipCallFeatures", 0) == Licence.ESipCallFeatures.SipAudioVideo.swigValue();
    }

    @Implementation
    protected static boolean Licence_desktopShareSupported(long licence, Licence self) {
        return NativeHeap.field(licence, "desktopShare", false);
    }

    @Implementation
    protected static boolean Licence_isChatSupported(long licence, Licence self) {
        return NativeHeap.field(licence, "chat", false);
    }

    @Implementation
    protected static boolean Licence_isPresenceSupported(long licence, Licence self) {
        return NativeHeap.field(licence, "presence", false);
    }

    @Implementation
    protected static boolean Licence_hasCCAgentCapability(long licence, Licence self) {
        return NativeHeap.field(licence, "ccAgent", false);
    }

    @Implementation
    protected static void Licence_setCCAgentCapability(long licence, Licence self, boolean supported) {
        NativeHeap.set(licence, "ccAgent", supported);
    }

    @Implementation
    protected static void ExtensionProfile_setIndex(long profile, ExtensionProfile self, int index) {
        NativeHeap.set(profile, "m_index", (long) index);
    }

    @Implementation
    protected static long new_PresenceInfo__SWIG_3(boolean online) {
        return NativeHeap.create("PresenceInfo", "m_online", online);
    }

    @Implementation
    protected static boolean Picture_isEmpty(long picture, Picture self) {
        return NativeHeap.field(picture, "m_base64Data", "").isEmpty() && NativeHeap.field(picture, "m_uri", "").isEmpty();
    }

    @Implementation
    protected static long new_BuddyInfo__SWIG_1(String buddy) {
        return NativeHeap.create("BuddyInfo", "m_buddy", buddy);
    }

    @Implementation
    protected static long new_BuddyInfo__SWIG_2(String buddy, long presence, PresenceInfo presence_) {
        return NativeHeap.create("BuddyInfo", "m_buddy", buddy, "m_hasPresenceInfo", true,
                "m_presenceInfo", NativeHeap.object(presence));
    }

    /**
     * SWIG's director_connect makes the C++ director hold this Java object through a JNI global
     * reference, a weak one when weakGlobal is set, so that C++ virtual calls reach the Java
     * overrides. Here no reference is kept at all.
     */
    @Implementation
    protected static void CommunicatorUser_director_connect(CommunicatorUser user, long handle, boolean memoryOwn,
            boolean weakGlobal) {
        // The engine gets the user in Communicator_create and calls it through SwigDirector_CommunicatorUser_*.
    }

    /**
     * In SWIG this switches the director's reference to the Java object: with take true (Java owns
     * the object) it becomes weak, and with take false it becomes strong and keeps the Java user
     * alive. No reference is held here, so take has no effect on the object's lifetime.
     */
    @Implementation
    protected static void CommunicatorUser_change_ownership(CommunicatorUser user, long handle, boolean take) {
        // Ownership decides who deletes the native user; the heap frees it on delete_CommunicatorUser either way.
    }

    // ---- the engine ----

    @Implementation
    protected static void Communicator_setClientInfo(long info, ClientInfo info_) {
        // The stand-in server takes every client, whatever its name and version.
    }

    @Implementation
    protected static void Communicator_initLogging__SWIG_0(String logFilePath, long maxLogSize, String loggingType) {
        StandInCommunicator.initLogging(logFilePath, maxLogSize);
    }

    @Implementation
    protected static void Communicator_logMessage(String text, int level, String fileName, int line) {
        StandInCommunicator.logMessage(text, level, fileName, line);
    }

    /** Called as create(MOBILE, user, certificates, filesDirPath, true, afterSocketCallback, dnsServers). */
    @Implementation
    protected static long Communicator_create__SWIG_2(int clientType, long user, CommunicatorUser user_,
            long certificates, StringList certificates_, String filesDirPath, boolean useTls,
            AfterSocketCreationCallback afterSocketCallback, long nameServers, StringList nameServers_) {
        return StandInCommunicator.create(user_, filesDirPath);
    }

    @Implementation
    protected static void delete_Communicator(long communicator) {
        StandInCommunicator.delete(communicator);
    }

    @Implementation
    protected static void Communicator_setCertificatesForHttpRequests(long certificates, StringList certificates_) {
        // The stand-in server is reached without TLS, so there is nothing to check certificates against.
    }

    @Implementation
    protected static void Communicator_setWebServiceUri(long communicator, Communicator self, String uri) {
        StandInCommunicator.of(communicator).setWebServiceUri(uri);
    }

    @Implementation
    protected static void Communicator_setFileCachingDirectory(long communicator, Communicator self, String directory) {
        StandInCommunicator.of(communicator).setFileCachingDirectory(directory);
    }

    @Implementation
    protected static boolean Communicator_isUsernamePasswordReqiured(long communicator, Communicator self) {
        return StandInCommunicator.of(communicator).isUsernamePasswordRequired();
    }

    @Implementation
    protected static boolean Communicator_hasCachedLoginData(long communicator, Communicator self) {
        return StandInCommunicator.of(communicator).hasCachedLoginData();
    }

    @Implementation
    protected static String Communicator_getFeedbackEmail(long communicator, Communicator self) {
        return StandInCommunicator.of(communicator).feedbackEmail();
    }

    @Implementation
    protected static void Communicator_login__SWIG_0(long communicator, Communicator self, String userName,
            String password, long deviceInfo, DeviceInfo deviceInfo_, boolean rememberLogin, long clientDevice,
            ClientDevice clientDevice_, String accessToken) {
        StandInCommunicator.of(communicator).login(userName, password, rememberLogin, accessToken, deviceInfo,
                clientDevice);
    }

    @Implementation
    protected static void Communicator_login__SWIG_3(long communicator, Communicator self, long deviceInfo,
            DeviceInfo deviceInfo_, boolean rememberLogin, long clientDevice, ClientDevice clientDevice_) {
        StandInCommunicator.of(communicator).loginWithCachedData(deviceInfo, clientDevice);
    }

    /** Called as getAuthToken(userName, password, oneTimePassword). */
    @Implementation
    protected static void Communicator_getAuthToken__SWIG_0(long communicator, Communicator self, String userName,
            String password, String oneTimePassword) {
        StandInCommunicator.of(communicator).getAuthToken(userName, password, oneTimePassword);
    }

    /** Called as getAuthToken(userName, password). */
    @Implementation
    protected static void Communicator_getAuthToken__SWIG_1(long communicator, Communicator self, String userName,
            String password) {
        StandInCommunicator.of(communicator).getAuthToken(userName, password, null);
    }

    @Implementation
    protected static void Communicator_refreshAuthToken(long communicator, Communicator self, String refreshToken) {
        StandInCommunicator.of(communicator).refreshAuthToken(refreshToken);
    }

    @Implementation
    protected static void Communicator_logout(long communicator, Communicator self) {
        StandInCommunicator.of(communicator).logout();
    }

    @Implementation
    protected static void Communicator_abort(long communicator, Communicator self) {
        StandInCommunicator.of(communicator).abort();
    }

    @Implementation
    protected static void Communicator_reConnect__SWIG_0(long communicator, Communicator self, long nameServers,
            StringList nameServers_, boolean usePreviousServers) throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).reConnect();
    }

    @Implementation
    protected static void Communicator_refreshConnection__SWIG_1(long communicator, Communicator self)
            throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).reConnect();
    }

    @Implementation
    protected static void Communicator_setNameServers(long communicator, Communicator self, long nameServers,
            StringList nameServers_) {
        // The stand-in server is reached without looking up names.
    }

    @Implementation
    protected static void Communicator_setAppInBackground(long communicator, Communicator self, boolean inBackground) {
        StandInCommunicator.of(communicator).setAppInBackground(inBackground);
    }

    @Implementation
    protected static PeerConnectionFactory Communicator_getPeerConnectionFactory(long communicator, Communicator self)
            throws SipClientNotInitializedException {
        return StandInCommunicator.of(communicator).peerConnectionFactory();
    }

    @Implementation
    protected static void Communicator_uploadConfig(long communicator, Communicator self, long config,
            ExtensionConfig config_) {
        StandInCommunicator.of(communicator).uploadConfig(config);
    }

    @Implementation
    protected static int Communicator_sendReport(long communicator, Communicator self, String text, String logsPath,
            boolean sendLogs) {
        return StandInReports.send(StandInCommunicator.of(communicator), text, logsPath, sendLogs);
    }

    @Implementation
    protected static boolean Communicator_setDeviceSpecificDND(long communicator, Communicator self, int profileIndex,
            boolean enabled) {
        return StandInCommunicator.of(communicator).setDeviceSpecificDnd(profileIndex, enabled);
    }

    /** The position of the active profile in the configuration's list, which is how the app uses it. */
    @Implementation
    protected static int Communicator_getActiveProfileId__SWIG_1(long communicator, Communicator self) {
        return StandInCommunicator.of(communicator).activeProfileId();
    }

    @Implementation
    protected static void Communicator_addPushNotificationToken(long communicator, Communicator self, String token) {
        StandInCommunicator.of(communicator).addPushNotificationToken(token);
    }

    @Implementation
    protected static void Communicator_deletePushNotificationToken(long communicator, Communicator self, String token) {
        StandInCommunicator.of(communicator).deletePushNotificationToken(token);
    }

    @Implementation
    protected static void Communicator_setVisibleChatId(long communicator, Communicator self, ChatID chatId) {
        // The app itself reports the messages it shows (sendMessageDisplayed), so the server needs no more.
    }

    @Implementation
    protected static void Communicator_publishPresenceInfoOnSip(long communicator, Communicator self, long presence,
            PresenceInfo presence_) throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).publishPresence(presence);
    }

    @Implementation
    protected static void Communicator_publishPermanentPresenceInfo(long communicator, Communicator self,
            long presence, PresenceInfo presence_) throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).publishPermanentPresence(presence);
    }

    @Implementation
    protected static void Communicator_addNewBuddy(long communicator, Communicator self, long buddy, BuddyInfo buddy_)
            throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).addBuddy(buddy);
    }

    @Implementation
    protected static void Communicator_removeBuddy(long communicator, Communicator self, String uri)
            throws SipClientNotInitializedException {
        StandInCommunicator.of(communicator).removeBuddy(uri);
    }

    @Implementation
    protected static void Communicator_rejectPresenceAuthRequest(long communicator, Communicator self, String uri) {
        StandInCommunicator.of(communicator).rejectPresenceAuthRequest(uri);
    }

    // ---- meet-me (StandInMeetings) ----

    @Implementation
    protected static void Communicator_enableCallWithoutLogin__SWIG_0(long communicator, Communicator self,
            long sipSettings, SipUserAgentConfig sipSettings_, long chatSyncSettings,
            ChatSyncServerSettings chatSyncSettings_) {
        StandInMeetings.enableCallWithoutLogin(StandInCommunicator.of(communicator), NativeHeap.object(sipSettings),
                NativeHeap.object(chatSyncSettings));
    }

    @Implementation protected static long new_SipUserAgentConfig() { return NativeHeap.create("SipUserAgentConfig"); }
    /**
     * SWIG's delete_ natives run C++ delete on the object. Here the object is only unregistered,
     * so a second delete of the same handle does nothing. A parent that still holds the object
     * keeps it and hands out a new handle on the next struct or item getter.
     */
    @Implementation protected static void delete_SipUserAgentConfig(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void SipUserAgentConfig_m_targetUri_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_targetUri", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_realm_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_realm", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_localPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2) { NativeHeap.set(jcPtr, "m_localPort", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_msrpMinPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2) { NativeHeap.set(jcPtr, "m_msrpMinPort", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_msrpMaxPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2) { NativeHeap.set(jcPtr, "m_msrpMaxPort", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_displayName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_displayName", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_outboundProxy_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_outboundProxy", jarg2); }
    @Implementation protected static void SipUserAgentConfig_m_domainName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_domainName", jarg2); }
    @Implementation protected static long new_ChatSyncServerSettings() { return NativeHeap.create("ChatSyncServerSettings"); }
    @Implementation protected static void delete_ChatSyncServerSettings(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void ChatSyncServerSettings_m_authenticationMethod_set(long jarg1, ChatSyncServerSettings jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_authenticationMethod", jarg2); }
    @Implementation protected static void ChatSyncServerSettings_m_authUser_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_authUser", jarg2); }
    @Implementation protected static void ChatSyncServerSettings_m_authPassword_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_authPassword", jarg2); }
    @Implementation protected static void ChatSyncServerSettings_m_uri_set(long jarg1, ChatSyncServerSettings jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_uri", jarg2); }

    // ---- calls (StandInCalls) ----

    @Implementation
    protected static String Communicator_createCall(long communicator, Communicator self, String remote)
            throws SipClientNotInitializedException {
        return StandInCalls.createCall(StandInCommunicator.of(communicator), remote);
    }

    /** Called as createGroupCall(chatId). */
    @Implementation
    protected static String Communicator_createGroupCall(long communicator, Communicator self, String chatId)
            throws SipClientNotInitializedException {
        return StandInCalls.createGroupCall(StandInCommunicator.of(communicator), chatId);
    }

    @Implementation
    protected static String Communicator_callVoiceMail(long communicator, Communicator self) {
        return StandInCalls.callVoiceMail(StandInCommunicator.of(communicator));
    }

    @Implementation
    protected static String Communicator_pickupCall__SWIG_1(long communicator, Communicator self, long state,
            DialogState dialogState) {
        return StandInCalls.pickupCall(StandInCommunicator.of(communicator), NativeHeap.object(state));
    }

    @Implementation protected static long new_DialogStates__SWIG_2(long jarg1, DialogStates jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_DialogStates(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long DialogStates_size(long jarg1, DialogStates jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long DialogStates_get(long jarg1, DialogStates jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static long new_DialogState__SWIG_2(long jarg1, DialogState jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_DialogState(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static int DialogState_m_state_get(long jarg1, DialogState jarg1_) { return NativeHeap.field(jarg1, "m_state", 0); }
    @Implementation protected static boolean DialogState_m_outgoing_get(long jarg1, DialogState jarg1_) { return NativeHeap.field(jarg1, "m_outgoing", false); }
    @Implementation protected static String DialogState_m_callerNum_get(long jarg1, DialogState jarg1_) { return NativeHeap.field(jarg1, "m_callerNum", ""); }
    @Implementation protected static String DialogState_m_calledNum_get(long jarg1, DialogState jarg1_) { return NativeHeap.field(jarg1, "m_calledNum", ""); }

    @Implementation
    protected static String Communicator_unparkCall__SWIG_1(long communicator, Communicator self, String slot)
            throws NoSuchCallException {
        return StandInCalls.unparkCall(StandInCommunicator.of(communicator), slot);
    }

    @Implementation
    protected static void Communicator_setVideoReceivers(long communicator, Communicator self, String callId,
            long local, VideoReceiverBase local_, long remote, VideoReceiverBase remote_, long desktop,
            VideoReceiverBase desktop_) {
        // No media flows, so no video frame ever reaches the receivers.
    }

    @Implementation
    protected static void Communicator_setReceivedVideoQuality__SWIG_1(long communicator, Communicator self,
            String callId, long qualities, VideoQualities qualities_) {
        // No media flows, so the quality asked for a video stream changes nothing.
    }

    @Implementation
    protected static void Communicator_addAudio(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.addAudio(callId, true);
    }

    @Implementation
    protected static void Communicator_removeAudio(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.addAudio(callId, false);
    }

    /** Called as addVideo(callId, capturerType, fps): the camera's video or the shared screen. */
    @Implementation
    protected static void Communicator_addVideo__SWIG_1(long communicator, Communicator self, String callId,
            int capturerType, int fps) throws NoSuchCallException {
        StandInCalls.addVideo(callId, VideoCapturerType.swigToEnum(capturerType), true);
    }

    @Implementation
    protected static void Communicator_removeVideo(long communicator, Communicator self, String callId,
            int capturerType) throws NoSuchCallException {
        StandInCalls.addVideo(callId, VideoCapturerType.swigToEnum(capturerType), false);
    }

    @Implementation
    protected static void Communicator_updateSession(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.updateSession(callId);
    }

    @Implementation
    protected static void Communicator_answerCall(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.answerCall(callId);
    }

    @Implementation
    protected static void Communicator_ringing__SWIG_1(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.ringing(callId);
    }

    @Implementation
    protected static void Communicator_queued(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.queued(callId);
    }

    @Implementation
    protected static void Communicator_finishCall(long communicator, Communicator self, String callId, int reason)
            throws NoSuchCallException {
        StandInCalls.finishCall(callId);
    }

    @Implementation
    protected static void Communicator_holdCall(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.holdCall(callId, true);
    }

    @Implementation
    protected static void Communicator_retrieveCall(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.holdCall(callId, false);
    }

    @Implementation
    protected static void Communicator_muteCall(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.muteCall(callId, true);
    }

    @Implementation
    protected static void Communicator_unmuteCall(long communicator, Communicator self, String callId)
            throws NoSuchCallException {
        StandInCalls.muteCall(callId, false);
    }

    @Implementation
    protected static void Communicator_startDtmf(long communicator, Communicator self, String callId, char tone)
            throws NoSuchCallException {
        StandInCalls.startDtmf(callId, tone);
    }

    @Implementation
    protected static void Communicator_attendedTransfer(long communicator, Communicator self, String callId,
            String targetCallId) throws NoSuchCallException {
        StandInCalls.attendedTransfer(callId, targetCallId);
    }

    @Implementation
    protected static String Communicator_join(long communicator, Communicator self, String callId, String otherCallId)
            throws NoSuchCallException {
        return StandInCalls.join(StandInCommunicator.of(communicator), callId, otherCallId);
    }

    @Implementation
    protected static void Communicator_parkCall(long communicator, Communicator self, String callId, String slot)
            throws NoSuchCallException {
        StandInCalls.parkCall(callId, slot);
    }

    @Implementation
    protected static void VideoReceiverBase_director_connect(VideoReceiverBase receiver, long handle, boolean memoryOwn,
            boolean weakGlobal) {
        // The engine would hand the receiver its video frames through SwigDirector_VideoReceiverBase_receive.
    }

    @Implementation
    protected static void VideoReceiverBase_change_ownership(VideoReceiverBase receiver, long handle, boolean take) {
        // The heap frees the receiver on delete_VideoReceiverBase either way.
    }

    @Implementation protected static void delete_CallInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_Contact(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_Contacts(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_VideoInfos(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_VideoInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long new_VideoQualities__SWIG_0() { return NativeHeap.create("VideoQualities"); }
    @Implementation protected static void VideoQualities_insert(long jcPtr, VideoQualities jarg1_, long jarg2, int jarg3) { NativeHeap.set(jcPtr, String.valueOf(jarg2), jarg3); }
    @Implementation protected static void delete_VideoQualities(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ConferenceParties(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ConferenceParty(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ConferencePartyIterator(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_CallHistoryItem(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_VideoReceiverBase(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long new_CallInfo__SWIG_0() { return NativeHeap.create("CallInfo"); }
    @Implementation protected static long new_CallInfo__SWIG_2(long jarg1, CallInfo jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static String CallInfo_m_remote_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_remote", ""); }
    @Implementation protected static void CallInfo_m_remote_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_remote", jarg2); }
    @Implementation protected static String CallInfo_m_displayName_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_displayName", ""); }
    @Implementation protected static void CallInfo_m_displayName_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_displayName", jarg2); }
    @Implementation protected static String CallInfo_m_conferenceIdentity_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_conferenceIdentity", ""); }
    @Implementation protected static void CallInfo_m_conferenceIdentity_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_conferenceIdentity", jarg2); }
    @Implementation protected static String CallInfo_m_callId_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_callId", ""); }
    @Implementation protected static void CallInfo_m_callId_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callId", jarg2); }
    @Implementation protected static String CallInfo_m_branchId_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_branchId", ""); }
    @Implementation protected static void CallInfo_m_branchId_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_branchId", jarg2); }
    @Implementation protected static String CallInfo_m_callerQueue_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_callerQueue", ""); }
    @Implementation protected static void CallInfo_m_callerQueue_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callerQueue", jarg2); }
    @Implementation protected static String CallInfo_m_groupChatId_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_groupChatId", ""); }
    @Implementation protected static void CallInfo_m_groupChatId_set(long jarg1, CallInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_groupChatId", jarg2); }
    @Implementation protected static int CallInfo_m_state_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_state", 0); }
    @Implementation protected static int CallInfo_m_reason_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_reason", 0); }
    @Implementation protected static int CallInfo_m_agreedAudioDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_agreedAudioDirection", 0); }
    @Implementation protected static int CallInfo_m_lastAudioDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_lastAudioDirection", 0); }
    @Implementation protected static int CallInfo_m_agreedVideoDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_agreedVideoDirection", 0); }
    @Implementation protected static int CallInfo_m_lastVideoDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_lastVideoDirection", 0); }
    @Implementation protected static int CallInfo_m_agreedScreenShareDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_agreedScreenShareDirection", 0); }
    @Implementation protected static int CallInfo_m_lastScreenShareDirection_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_lastScreenShareDirection", 0); }
    @Implementation protected static int CallInfo_m_offerAnswerState_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_offerAnswerState", 0); }
    @Implementation protected static int CallInfo_m_mediaSecurity_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_mediaSecurity", 0); }
    @Implementation protected static int CallInfo_m_releaseCode_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_releaseCode", 0); }
    @Implementation protected static int CallInfo_m_secondsInQueue_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_secondsInQueue", 0); }
    @Implementation protected static boolean CallInfo_m_incoming_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_incoming", false); }
    @Implementation protected static boolean CallInfo_m_wantSendVideo_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_wantSendVideo", false); }
    @Implementation protected static boolean CallInfo_m_wantSendScreenShare_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_wantSendScreenShare", false); }
    @Implementation protected static boolean CallInfo_m_muted_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_muted", false); }
    @Implementation protected static boolean CallInfo_m_isRecordingOn_get(long jarg1, CallInfo jarg1_) { return NativeHeap.field(jarg1, "m_isRecordingOn", false); }
    @Implementation protected static long CallInfo_m_conferenceParties_get(long jarg1, CallInfo jarg1_) { return NativeHeap.struct(jarg1, "m_conferenceParties", "ConferenceParties"); }
    @Implementation protected static long CallInfo_m_remoteVideoInfos_get(long jarg1, CallInfo jarg1_) { return NativeHeap.struct(jarg1, "m_remoteVideoInfos", "VideoInfos"); }
    @Implementation protected static long VideoInfos_size(long jcPtr, VideoInfos jarg1_) { return NativeHeap.size(jcPtr); }
    @Implementation protected static boolean VideoInfos_isEmpty(long jcPtr, VideoInfos jarg1_) { return NativeHeap.size(jcPtr) == 0; }
    @Implementation protected static long VideoInfos_get(long jcPtr, VideoInfos jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jcPtr, jarg2)); }
    @Implementation protected static long VideoInfo_m_ssrc_get(long jcPtr, VideoInfo jarg1_) { return NativeHeap.field(jcPtr, "m_ssrc", 0L); }
    @Implementation protected static int VideoInfo_m_type_get(long jcPtr, VideoInfo jarg1_) { return NativeHeap.field(jcPtr, "m_type", 0); }
    @Implementation protected static long ConferenceParties_size(long jarg1, ConferenceParties jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean ConferenceParties_empty(long jarg1, ConferenceParties jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static long ConferenceParties_iterator(long jarg1, ConferenceParties jarg1_) { return NativeHeap.iterator(jarg1); }
    @Implementation protected static boolean ConferencePartyIterator_hasNext(long jarg1, ConferencePartyIterator jarg1_) { return NativeHeap.hasNext(jarg1); }
    @Implementation protected static long ConferencePartyIterator_nextImpl(long jarg1, ConferencePartyIterator jarg1_) { return NativeHeap.handle(NativeHeap.next(jarg1)); }
    @Implementation protected static String ConferenceParty_getEntity(long jarg1, ConferenceParty jarg1_) { return NativeHeap.field(jarg1, "entity", ""); }
    @Implementation protected static String ConferenceParty_getUserName(long jarg1, ConferenceParty jarg1_) { return NativeHeap.field(jarg1, "userName", ""); }
    @Implementation protected static long ConferenceParty_getVideoInfos(long jarg1, ConferenceParty jarg1_) { return NativeHeap.struct(jarg1, "videoInfos", "VideoInfos"); }
    @Implementation protected static long new_VideoReceiverBase() { return NativeHeap.create("VideoReceiverBase"); }
    @Implementation protected static void CallHistory_add(long jarg1, CallHistory jarg1_, long jarg2, CallHistoryItem jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static long CallHistory_get(long jarg1, CallHistory jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static boolean CallHistory_isEmpty(long jarg1, CallHistory jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static String CallHistoryItem_m_localNumber_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_localNumber", ""); }
    @Implementation protected static String CallHistoryItem_m_originalCallingNumber_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_originalCallingNumber", ""); }
    @Implementation protected static String CallHistoryItem_m_recordingId_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_recordingId", ""); }
    @Implementation protected static String CallHistoryItem_m_connectedNumber_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_connectedNumber", ""); }
    @Implementation protected static int CallHistoryItem_m_mediaType_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_mediaType", 0); }
    @Implementation protected static int CallHistoryItem_m_type_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_type", 0); }
    @Implementation protected static int CallHistoryItem_m_direction_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_direction", 0); }
    @Implementation protected static long CallHistoryItem_m_length_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_length", 0L); }
    @Implementation protected static Date CallHistoryItem_m_date_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_date", null); }
    @Implementation protected static void CallHistoryItem_m_date_set(long jarg1, CallHistoryItem jarg1_, Date m_date) { NativeHeap.set(jarg1, "m_date", m_date); }
    @Implementation protected static long CallHistoryItem_m_remote_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.struct(jarg1, "m_remote", "Contact"); }
    @Implementation protected static Contact CallHistoryItem_m_transferer_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.field(jarg1, "m_transferer", null); }
    @Implementation protected static long CallHistoryItem_m_members_get(long jarg1, CallHistoryItem jarg1_) { return NativeHeap.struct(jarg1, "m_members", "Contacts"); }
    @Implementation protected static long new_Contact__SWIG_0(String jarg1, String jarg2) { return NativeHeap.create("Contact", "m_name", jarg1, "m_number", jarg2); }
    @Implementation protected static String Contact_m_name_get(long jarg1, Contact jarg1_) { return NativeHeap.field(jarg1, "m_name", ""); }
    @Implementation protected static String Contact_m_number_get(long jarg1, Contact jarg1_) { return NativeHeap.field(jarg1, "m_number", ""); }
    @Implementation protected static long Contacts_size(long jarg1, Contacts jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean Contacts_isEmpty(long jarg1, Contacts jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static long Contacts_get(long jarg1, Contacts jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }

    // ---- plumbing, generated from the JNI declarations: constructors, copies, fields, containers ----

    @Implementation protected static long new_StringList__SWIG_0() { return NativeHeap.create("StringList"); }
    @Implementation protected static long new_StringList__SWIG_1(long jarg1) { return NativeHeap.sized("StringList", jarg1, ""); }
    @Implementation protected static void delete_StringList(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long StringList_size(long jcPtr, StringList jarg1_) { return NativeHeap.size(jcPtr); }
    @Implementation protected static String StringList_get(long jcPtr, StringList jarg1_, int jarg2) { return NativeHeap.item(jcPtr, jarg2); }
    @Implementation protected static void StringList_add(long jcPtr, StringList jarg1_, String jarg2) { NativeHeap.add(jcPtr, jarg2, false); }
    @Implementation protected static void StringList_set(long jcPtr, StringList jarg1_, int jarg2, String jarg3) { NativeHeap.setItem(jcPtr, jarg2, jarg3); }
    @Implementation protected static void StringList_clear(long jcPtr, StringList jarg1_) { NativeHeap.clear(jcPtr); }
    @Implementation protected static boolean StringList_isEmpty(long jcPtr, StringList jarg1_) { return NativeHeap.size(jcPtr) == 0; }
    @Implementation protected static void delete_ClientInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long new_DeviceInfo() { return NativeHeap.create("DeviceInfo"); }
    @Implementation protected static void delete_DeviceInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void DeviceInfo_m_description_set(long jarg1, DeviceInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_description", jarg2); }
    @Implementation protected static void DeviceInfo_m_uniqueDeviceId_set(long jarg1, DeviceInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_uniqueDeviceId", jarg2); }
    @Implementation protected static String DeviceInfo_m_description_get(long jarg1, DeviceInfo jarg1_) { return NativeHeap.field(jarg1, "m_description", ""); }
    @Implementation protected static String DeviceInfo_m_uniqueDeviceId_get(long jarg1, DeviceInfo jarg1_) { return NativeHeap.field(jarg1, "m_uniqueDeviceId", ""); }
    @Implementation protected static long new_ClientDevice__SWIG_0() { return NativeHeap.create("ClientDevice"); }
    @Implementation protected static void delete_ClientDevice(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static String ClientDevice_m_clientInfo_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_clientInfo", ""); }
    @Implementation protected static String ClientDevice_m_deviceName_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_deviceName", ""); }
    @Implementation protected static String ClientDevice_m_gruu_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_gruu", ""); }
    @Implementation protected static int ClientDevice_m_id_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_id", 0); }
    @Implementation protected static String ClientDevice_m_type_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_type", ""); }
    @Implementation protected static String ClientDevice_m_uniqueId_get(long jarg1, ClientDevice jarg1_) { return NativeHeap.field(jarg1, "m_uniqueId", ""); }
    @Implementation protected static void ClientDevice_m_clientInfo_set(long jarg1, ClientDevice jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_clientInfo", jarg2); }
    @Implementation protected static void ClientDevice_m_deviceName_set(long jarg1, ClientDevice jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_deviceName", jarg2); }
    @Implementation protected static void ClientDevice_m_gruu_set(long jarg1, ClientDevice jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_gruu", jarg2); }
    @Implementation protected static void ClientDevice_m_id_set(long jarg1, ClientDevice jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_id", jarg2); }
    @Implementation protected static void ClientDevice_m_type_set(long jarg1, ClientDevice jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_type", jarg2); }
    @Implementation protected static void ClientDevice_m_uniqueId_set(long jarg1, ClientDevice jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_uniqueId", jarg2); }
    @Implementation protected static long new_ClientDeviceList__SWIG_0() { return NativeHeap.create("ClientDeviceList"); }
    @Implementation protected static void delete_ClientDeviceList(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long ClientDeviceList_size(long jarg1, ClientDeviceList jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long ClientDeviceList_get(long jarg1, ClientDeviceList jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static void ClientDeviceList_add(long jarg1, ClientDeviceList jarg1_, long jarg2, ClientDevice jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static long new_Licence__SWIG_2(long jarg1, Licence jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_Licence(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long new_Version__SWIG_5(long jarg1, Version jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_Version(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static int Version_m_major_get(long jcPtr, Version jarg1_) { return NativeHeap.field(jcPtr, "m_major", 0); }
    @Implementation protected static int Version_m_minor_get(long jcPtr, Version jarg1_) { return NativeHeap.field(jcPtr, "m_minor", 0); }
    @Implementation protected static int Version_m_patch_get(long jcPtr, Version jarg1_) { return NativeHeap.field(jcPtr, "m_patch", 0); }
    @Implementation protected static long new_ExtensionConfig__SWIG_0() { return NativeHeap.create("ExtensionConfig"); }
    @Implementation protected static long new_ExtensionConfig__SWIG_1(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_ExtensionConfig(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static boolean ExtensionConfig_m_allowChatToEveryNumber_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_allowChatToEveryNumber", false); }
    @Implementation protected static boolean ExtensionConfig_m_callWaiting_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_callWaiting", false); }
    @Implementation protected static boolean ExtensionConfig_m_callWaitingEditable_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_callWaitingEditable", false); }
    @Implementation protected static boolean ExtensionConfig_m_deviceSpecificDNDSupported_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_deviceSpecificDNDSupported", false); }
    @Implementation protected static long ExtensionConfig_m_fallbackToGSMNumbers_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.struct(jarg1, "m_fallbackToGSMNumbers", "FallbackGSMNumbers"); }
    @Implementation protected static String ExtensionConfig_m_homeNumber_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_homeNumber", ""); }
    @Implementation protected static String ExtensionConfig_m_language_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_language", ""); }
    @Implementation protected static String ExtensionConfig_m_mobileNumber_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_mobileNumber", ""); }
    @Implementation protected static long ExtensionConfig_m_outgoingCallBarring_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.struct(jarg1, "m_outgoingCallBarring", null); }
    @Implementation protected static long ExtensionConfig_m_profiles_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.struct(jarg1, "m_profiles", "ExtensionProfiles"); }
    @Implementation protected static boolean ExtensionConfig_m_useLegacyActivationTimes_get(long jarg1, ExtensionConfig jarg1_) { return NativeHeap.field(jarg1, "m_useLegacyActivationTimes", false); }
    @Implementation protected static void ExtensionConfig_m_callWaiting_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callWaiting", jarg2); }
    @Implementation protected static void ExtensionConfig_m_deviceSpecificDNDSupported_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_deviceSpecificDNDSupported", jarg2); }
    @Implementation protected static void ExtensionConfig_m_homeNumber_set(long jarg1, ExtensionConfig jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_homeNumber", jarg2); }
    @Implementation protected static void ExtensionConfig_m_language_set(long jarg1, ExtensionConfig jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_language", jarg2); }
    @Implementation protected static void ExtensionConfig_m_mobileNumber_set(long jarg1, ExtensionConfig jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_mobileNumber", jarg2); }
    @Implementation protected static void ExtensionConfig_m_outgoingCallBarring_set(long jarg1, ExtensionConfig jarg1_, long jarg2, OutgoingCallBarring jarg2_) { NativeHeap.setStruct(jarg1, "m_outgoingCallBarring", jarg2); }
    @Implementation protected static long new_OutgoingCallBarring__SWIG_0() { return NativeHeap.create("OutgoingCallBarring"); }
    @Implementation protected static void delete_OutgoingCallBarring(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static boolean OutgoingCallBarring_isOn(long jcPtr, OutgoingCallBarring jarg1_, int jarg2) { return NativeHeap.contains(NativeHeap.struct(jcPtr, "m_values", "OutgoingCallBarringTypes"), jarg2); }
    @Implementation protected static boolean OutgoingCallBarring_isEditable(long jcPtr, OutgoingCallBarring jarg1_, int jarg2) { return NativeHeap.contains(NativeHeap.struct(jcPtr, "m_editable", "OutgoingCallBarringTypes"), jarg2); }
    @Implementation protected static void OutgoingCallBarring_set(long jcPtr, OutgoingCallBarring jarg1_, int jarg2) { NativeHeap.add(NativeHeap.struct(jcPtr, "m_values", "OutgoingCallBarringTypes"), jarg2, true); }
    @Implementation protected static void OutgoingCallBarring_unset(long jcPtr, OutgoingCallBarring jarg1_, int jarg2) { NativeHeap.remove(NativeHeap.struct(jcPtr, "m_values", "OutgoingCallBarringTypes"), jarg2); }
    @Implementation protected static void ExtensionConfig_m_profiles_set(long jarg1, ExtensionConfig jarg1_, long jarg2, ExtensionProfiles jarg2_) { NativeHeap.setStruct(jarg1, "m_profiles", jarg2); }
    @Implementation protected static void ExtensionConfig_m_useLegacyActivationTimes_set(long jarg1, ExtensionConfig jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_useLegacyActivationTimes", jarg2); }
    @Implementation protected static long FallbackGSMNumbers_iterator(long jarg1, FallbackGSMNumbers jarg1_) { return NativeHeap.iterator(jarg1); }
    @Implementation protected static boolean FallbackGSMNumberIterator_hasNext(long jarg1, FallbackGSMNumberIterator jarg1_) { return NativeHeap.hasNext(jarg1); }
    @Implementation protected static String FallbackGSMNumberIterator_nextImpl(long jarg1, FallbackGSMNumberIterator jarg1_) { return NativeHeap.next(jarg1); }
    @Implementation protected static long new_ExtensionProfiles__SWIG_0() { return NativeHeap.create("ExtensionProfiles"); }
    @Implementation protected static void delete_ExtensionProfiles(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void ExtensionProfiles_add(long jarg1, ExtensionProfiles jarg1_, long jarg2, ExtensionProfile jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static void ExtensionProfiles_clear(long jarg1, ExtensionProfiles jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static long ExtensionProfiles_get(long jarg1, ExtensionProfiles jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static boolean ExtensionProfiles_isEmpty(long jarg1, ExtensionProfiles jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void ExtensionProfiles_set(long jarg1, ExtensionProfiles jarg1_, int jarg2, long jarg3, ExtensionProfile jarg3_) { NativeHeap.setItem(jarg1, jarg2, NativeHeap.object(jarg3)); }
    @Implementation protected static long ExtensionProfiles_size(long jarg1, ExtensionProfiles jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long new_ExtensionProfile() { return NativeHeap.create("ExtensionProfile"); }
    @Implementation protected static void delete_ExtensionProfile(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static String ExtensionProfile_m_activationTimeHighDays_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_activationTimeHighDays", ""); }
    @Implementation protected static String ExtensionProfile_m_activationTimeNonWorkingDays_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_activationTimeNonWorkingDays", ""); }
    @Implementation protected static String ExtensionProfile_m_activationTimeSundays_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_activationTimeSundays", ""); }
    @Implementation protected static String ExtensionProfile_m_activationTimeWorkingDays_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_activationTimeWorkingDays", ""); }
    @Implementation protected static boolean ExtensionProfile_m_active_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_active", false); }
    @Implementation protected static boolean ExtensionProfile_m_anonymousCallRejection_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_anonymousCallRejection", false); }
    @Implementation protected static boolean ExtensionProfile_m_callForwardBusy_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardBusy", false); }
    @Implementation protected static String ExtensionProfile_m_callForwardBusyNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardBusyNumber", ""); }
    @Implementation protected static boolean ExtensionProfile_m_callForwardFault_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardFault", false); }
    @Implementation protected static String ExtensionProfile_m_callForwardFaultNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardFaultNumber", ""); }
    @Implementation protected static boolean ExtensionProfile_m_callForwardNoanswer_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardNoanswer", false); }
    @Implementation protected static String ExtensionProfile_m_callForwardNoanswerNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardNoanswerNumber", ""); }
    @Implementation protected static int ExtensionProfile_m_callForwardNoanswerTimeout_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardNoanswerTimeout", 0); }
    @Implementation protected static boolean ExtensionProfile_m_callForwardUnavailable_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardUnavailable", false); }
    @Implementation protected static String ExtensionProfile_m_callForwardUnavailableNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardUnavailableNumber", ""); }
    @Implementation protected static boolean ExtensionProfile_m_callForwardUnconditional_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardUnconditional", false); }
    @Implementation protected static String ExtensionProfile_m_callForwardUnconditionalNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callForwardUnconditionalNumber", ""); }
    @Implementation protected static boolean ExtensionProfile_m_callingNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_callingNumberPresentationRestriction", false); }
    @Implementation protected static boolean ExtensionProfile_m_connectedNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_connectedNumberPresentationRestriction", false); }
    @Implementation protected static Boolean ExtensionProfile_m_deviceSpecificDnd_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_deviceSpecificDnd", null); }
    @Implementation protected static boolean ExtensionProfile_m_doNotDisturb_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_doNotDisturb", false); }
    @Implementation protected static int ExtensionProfile_m_id_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_id", 0); }
    @Implementation protected static boolean ExtensionProfile_m_locked_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_locked", false); }
    @Implementation protected static String ExtensionProfile_m_name_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_name", ""); }
    @Implementation protected static boolean ExtensionProfile_m_parallelRinging_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_parallelRinging", false); }
    @Implementation protected static String ExtensionProfile_m_parallelRingingNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_parallelRingingNumber", ""); }
    @Implementation protected static boolean ExtensionProfile_m_rejectDivertedCalls_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_rejectDivertedCalls", false); }
    @Implementation protected static boolean ExtensionProfile_m_remoteOffice_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_remoteOffice", false); }
    @Implementation protected static String ExtensionProfile_m_remoteOfficeNumber_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_remoteOfficeNumber", ""); }
    @Implementation protected static long ExtensionProfile_m_rules_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.struct(jarg1, "m_rules", "ExtensionProfileRules"); }
    @Implementation protected static boolean ExtensionProfile_m_sticky_get(long jarg1, ExtensionProfile jarg1_) { return NativeHeap.field(jarg1, "m_sticky", false); }
    @Implementation protected static void ExtensionProfile_m_activationTimeHighDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_activationTimeHighDays", jarg2); }
    @Implementation protected static void ExtensionProfile_m_activationTimeNonWorkingDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_activationTimeNonWorkingDays", jarg2); }
    @Implementation protected static void ExtensionProfile_m_activationTimeSundays_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_activationTimeSundays", jarg2); }
    @Implementation protected static void ExtensionProfile_m_activationTimeWorkingDays_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_activationTimeWorkingDays", jarg2); }
    @Implementation protected static void ExtensionProfile_m_active_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_active", jarg2); }
    @Implementation protected static void ExtensionProfile_m_anonymousCallRejection_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_anonymousCallRejection", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardBusy_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callForwardBusy", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardBusyNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callForwardBusyNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardFault_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callForwardFault", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardFaultNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callForwardFaultNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardNoanswer_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callForwardNoanswer", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardNoanswerNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callForwardNoanswerNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardNoanswerTimeout_set(long jarg1, ExtensionProfile jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_callForwardNoanswerTimeout", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardUnavailable_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callForwardUnavailable", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardUnavailableNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callForwardUnavailableNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardUnconditional_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callForwardUnconditional", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callForwardUnconditionalNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_callForwardUnconditionalNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_callingNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_callingNumberPresentationRestriction", jarg2); }
    @Implementation protected static void ExtensionProfile_m_connectedNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_connectedNumberPresentationRestriction", jarg2); }
    @Implementation protected static void ExtensionProfile_m_deviceSpecificDnd_set(long jarg1, ExtensionProfile jarg1_, Boolean jarg2) { NativeHeap.set(jarg1, "m_deviceSpecificDnd", jarg2); }
    @Implementation protected static void ExtensionProfile_m_doNotDisturb_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_doNotDisturb", jarg2); }
    @Implementation protected static void ExtensionProfile_m_id_set(long jarg1, ExtensionProfile jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_id", jarg2); }
    @Implementation protected static void ExtensionProfile_m_locked_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_locked", jarg2); }
    @Implementation protected static void ExtensionProfile_m_name_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_name", jarg2); }
    @Implementation protected static void ExtensionProfile_m_parallelRinging_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_parallelRinging", jarg2); }
    @Implementation protected static void ExtensionProfile_m_parallelRingingNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_parallelRingingNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_rejectDivertedCalls_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_rejectDivertedCalls", jarg2); }
    @Implementation protected static void ExtensionProfile_m_remoteOffice_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_remoteOffice", jarg2); }
    @Implementation protected static void ExtensionProfile_m_remoteOfficeNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_remoteOfficeNumber", jarg2); }
    @Implementation protected static void ExtensionProfile_m_rules_set(long jarg1, ExtensionProfile jarg1_, long jarg2, ExtensionProfileRules jarg2_) { NativeHeap.setStruct(jarg1, "m_rules", jarg2); }
    @Implementation protected static void ExtensionProfile_m_sticky_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_sticky", jarg2); }
    @Implementation protected static long new_ExtensionProfileRules__SWIG_0() { return NativeHeap.create("ExtensionProfileRules"); }
    @Implementation protected static long new_ExtensionProfileRules__SWIG_1(long jarg1) { return NativeHeap.sized("ExtensionProfileRules", jarg1, new NativeHeap.NativeObject("ExtensionProfileRule")); }
    @Implementation protected static void delete_ExtensionProfileRules(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void ExtensionProfileRules_add(long jarg1, ExtensionProfileRules jarg1_, long jarg2, ExtensionProfileRule jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static void ExtensionProfileRules_clear(long jarg1, ExtensionProfileRules jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static long ExtensionProfileRules_get(long jarg1, ExtensionProfileRules jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static boolean ExtensionProfileRules_isEmpty(long jarg1, ExtensionProfileRules jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void ExtensionProfileRules_set(long jarg1, ExtensionProfileRules jarg1_, int jarg2, long jarg3, ExtensionProfileRule jarg3_) { NativeHeap.setItem(jarg1, jarg2, NativeHeap.object(jarg3)); }
    @Implementation protected static long ExtensionProfileRules_size(long jarg1, ExtensionProfileRules jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long new_ExtensionProfileRule() { return NativeHeap.create("ExtensionProfileRule"); }
    @Implementation protected static void delete_ExtensionProfileRule(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static int ExtensionProfileRule_m_action_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_action", 0); }
    @Implementation protected static int ExtensionProfileRule_m_id_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_id", 0); }
    @Implementation protected static int ExtensionProfileRule_m_matchType_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_matchType", 0); }
    @Implementation protected static int ExtensionProfileRule_m_priority_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_priority", 0); }
    @Implementation protected static String ExtensionProfileRule_m_sourceNumber_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_sourceNumber", ""); }
    @Implementation protected static String ExtensionProfileRule_m_targetNumber_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_targetNumber", ""); }
    @Implementation protected static int ExtensionProfileRule_m_profileId_get(long jarg1, ExtensionProfileRule jarg1_) { return NativeHeap.field(jarg1, "m_profileId", 0); }
    @Implementation protected static void ExtensionProfileRule_m_action_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_action", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_id_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_id", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_matchType_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_matchType", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_priority_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_priority", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_profileId_set(long jarg1, ExtensionProfileRule jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_profileId", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_sourceNumber_set(long jarg1, ExtensionProfileRule jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_sourceNumber", jarg2); }
    @Implementation protected static void ExtensionProfileRule_m_targetNumber_set(long jarg1, ExtensionProfileRule jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_targetNumber", jarg2); }
    @Implementation protected static long new_AddressBooks__SWIG_0() { return NativeHeap.create("AddressBooks"); }
    @Implementation protected static long new_AddressBooks__SWIG_1(long jarg1, AddressBooks jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_AddressBooks(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long AddressBooks_size(long jarg1, AddressBooks jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean AddressBooks_empty(long jarg1, AddressBooks jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void AddressBooks_clear(long jarg1, AddressBooks jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static boolean AddressBooks_hasValue(long jarg1, AddressBooks jarg1_, String jarg2) { return NativeHeap.hasKey(jarg1, jarg2); }
    @Implementation protected static void AddressBooks_insert(long jarg1, AddressBooks jarg1_, String jarg2, long jarg3, AddressBook jarg3_) { NativeHeap.put(jarg1, jarg2, NativeHeap.object(jarg3)); }
    @Implementation protected static long AddressBooks_iterator(long jarg1, AddressBooks jarg1_) { return NativeHeap.iterator(jarg1); }
    @Implementation protected static boolean AddressBookIterator_hasNext(long jarg1, AddressBookIterator jarg1_) { return NativeHeap.hasNext(jarg1); }
    @Implementation protected static long AddressBookIterator_nextImpl(long jarg1, AddressBookIterator jarg1_) { return NativeHeap.handle(NativeHeap.next(jarg1)); }
    @Implementation protected static long new_AddressBook() { return NativeHeap.create("AddressBook"); }
    @Implementation protected static void delete_AddressBook(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long AddressBook_m_items_get(long jarg1, AddressBook jarg1_) { return NativeHeap.struct(jarg1, "m_items", "AddressBookItems"); }
    @Implementation protected static void AddressBook_m_items_set(long jarg1, AddressBook jarg1_, long jarg2, AddressBookItems jarg2_) { NativeHeap.setStruct(jarg1, "m_items", jarg2); }
    @Implementation protected static String AddressBook_m_displayName_get(long jarg1, AddressBook jarg1_) { return NativeHeap.field(jarg1, "m_displayName", ""); }
    @Implementation protected static void AddressBook_m_displayName_set(long jarg1, AddressBook jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_displayName", jarg2); }
    @Implementation protected static long AddressBookItems_size(long jarg1, AddressBookItems jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long AddressBookItems_get(long jarg1, AddressBookItems jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static void AddressBookItems_add(long jarg1, AddressBookItems jarg1_, long jarg2, AddressBookItem jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static String AddressBookItem_m_number_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_number", ""); }
    @Implementation protected static String AddressBookItem_m_name_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_name", ""); }
    @Implementation protected static String AddressBookItem_m_company_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_company", ""); }
    @Implementation protected static String AddressBookItem_m_department_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_department", ""); }
    @Implementation protected static String AddressBookItem_m_email_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_email", ""); }
    @Implementation protected static boolean AddressBookItem_m_local_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_local", false); }
    @Implementation protected static String AddressBookItem_m_e164_get(long jarg1, AddressBookItem jarg1_) { return NativeHeap.field(jarg1, "m_e164", ""); }
    @Implementation protected static void AddressBookItem_m_number_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_number", jarg2); }
    @Implementation protected static void AddressBookItem_m_name_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_name", jarg2); }
    @Implementation protected static void AddressBookItem_m_company_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_company", jarg2); }
    @Implementation protected static void AddressBookItem_m_department_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_department", jarg2); }
    @Implementation protected static void AddressBookItem_m_email_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_email", jarg2); }
    @Implementation protected static void AddressBookItem_m_local_set(long jarg1, AddressBookItem jarg1_, boolean jarg2) { NativeHeap.set(jarg1, "m_local", jarg2); }
    @Implementation protected static void AddressBookItem_m_e164_set(long jarg1, AddressBookItem jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_e164", jarg2); }
    @Implementation protected static long new_PresenceInfo__SWIG_0() { return NativeHeap.create("PresenceInfo"); }
    @Implementation protected static long new_PresenceInfo__SWIG_4(long jarg1, PresenceInfo jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_PresenceInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static boolean PresenceInfo_m_online_get(long jcPtr, PresenceInfo jarg1_) { return NativeHeap.field(jcPtr, "m_online", false); }
    @Implementation protected static void PresenceInfo_m_online_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2) { NativeHeap.set(jcPtr, "m_online", jarg2); }
    @Implementation protected static long PresenceInfo_m_activities_get(long jcPtr, PresenceInfo jarg1_) { return NativeHeap.struct(jcPtr, "m_activities", "Activities"); }
    @Implementation protected static long PresenceInfo_m_profile_get(long jcPtr, PresenceInfo jarg1_) { return NativeHeap.struct(jcPtr, "m_profile", "PresenceProfile"); }
    @Implementation protected static void PresenceInfo_m_profile_set(long jcPtr, PresenceInfo jarg1_, long jarg2, PresenceProfile m_profile) { NativeHeap.setStruct(jcPtr, "m_profile", jarg2); }
    @Implementation protected static boolean PresenceInfo_m_loggedInToCC_get(long jcPtr, PresenceInfo jarg1_) { return NativeHeap.field(jcPtr, "m_loggedInToCC", false); }
    @Implementation protected static void PresenceInfo_m_loggedInToCC_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2) { NativeHeap.set(jcPtr, "m_loggedInToCC", jarg2); }
    @Implementation protected static long PresenceInfo_m_afterCallWorkExpires_get(long jcPtr, PresenceInfo jarg1_) { return NativeHeap.field(jcPtr, "m_afterCallWorkExpires", 0L); }
    @Implementation protected static String PresenceProfile_m_note_get(long jcPtr, PresenceProfile jarg1_) { return NativeHeap.field(jcPtr, "m_note", ""); }
    @Implementation protected static void PresenceProfile_m_note_set(long jcPtr, PresenceProfile jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_note", jarg2); }
    @Implementation protected static Date PresenceProfile_m_lastActive_get(long jcPtr, PresenceProfile jarg1_) { return NativeHeap.field(jcPtr, "m_lastActive", null); }
    @Implementation protected static long PresenceProfile_m_icon_get(long jcPtr, PresenceProfile jarg1_) { return NativeHeap.struct(jcPtr, "m_icon", "Picture"); }
    @Implementation protected static void PresenceProfile_m_icon_set(long jcPtr, PresenceProfile jarg1_, long jarg2, Picture m_icon) { NativeHeap.setStruct(jcPtr, "m_icon", jarg2); }
    @Implementation protected static long PresenceProfile_m_statusIcon_get(long jcPtr, PresenceProfile jarg1_) { return NativeHeap.struct(jcPtr, "m_statusIcon", "Picture"); }
    @Implementation protected static void PresenceProfile_m_statusIcon_set(long jcPtr, PresenceProfile jarg1_, long jarg3, Picture m_statusIcon) { NativeHeap.setStruct(jcPtr, "m_statusIcon", jarg3); }
    @Implementation protected static long new_Picture__SWIG_0() { return NativeHeap.create("Picture"); }
    @Implementation protected static long new_Picture__SWIG_2(long jarg1, Picture jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_Picture(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static String Picture_m_base64Data_get(long jcPtr, Picture jarg1_) { return NativeHeap.field(jcPtr, "m_base64Data", ""); }
    @Implementation protected static void Picture_m_base64Data_set(long jcPtr, Picture jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_base64Data", jarg2); }
    @Implementation protected static void Picture_m_mimeType_set(long jcPtr, Picture jarg1_, String jarg2) { NativeHeap.set(jcPtr, "m_mimeType", jarg2); }
    @Implementation protected static void Activities_add(long jarg1, Activities jarg1_, int jarg2) { NativeHeap.add(jarg1, jarg2, true); }
    @Implementation protected static boolean Activities_empty(long jarg1, Activities jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static boolean Activities_hasValue(long jarg1, Activities jarg1_, int jarg2) { return NativeHeap.contains(jarg1, jarg2); }
    @Implementation protected static void Activities_remove(long jarg1, Activities jarg1_, int jarg2) { NativeHeap.remove(jarg1, jarg2); }
    @Implementation protected static long Activities_size(long jarg1, Activities jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long Activities_iterator(long jarg1, Activities jarg1_) { return NativeHeap.iterator(jarg1); }
    @Implementation protected static boolean ActivityIterator_hasNext(long jarg1, ActivityIterator jarg1_) { return NativeHeap.hasNext(jarg1); }
    @Implementation protected static int ActivityIterator_nextImpl(long jarg1, ActivityIterator jarg1_) { return NativeHeap.next(jarg1); }
    @Implementation protected static void delete_BuddyInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static String BuddyInfo_m_buddy_get(long jarg1, BuddyInfo jarg1_) { return NativeHeap.field(jarg1, "m_buddy", ""); }
    @Implementation protected static boolean BuddyInfo_m_hasPresenceInfo_get(long jarg1, BuddyInfo jarg1_) { return NativeHeap.field(jarg1, "m_hasPresenceInfo", false); }
    @Implementation protected static long BuddyInfo_m_presenceInfo_get(long jarg1, BuddyInfo jarg1_) { return NativeHeap.struct(jarg1, "m_presenceInfo", "PresenceInfo"); }
    @Implementation protected static long new_BuddyInfoList__SWIG_0() { return NativeHeap.create("BuddyInfoList"); }
    @Implementation protected static void delete_BuddyInfoList(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void BuddyInfoList_add(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), true); }
    @Implementation protected static void BuddyInfoList_remove(long jarg1, BuddyInfoList jarg1_, long jarg2, BuddyInfo jarg2_) { NativeHeap.remove(jarg1, NativeHeap.object(jarg2)); }
    @Implementation protected static long BuddyInfoList_size(long jarg1, BuddyInfoList jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long BuddyInfoList_iterator(long jarg1, BuddyInfoList jarg1_) { return NativeHeap.iterator(jarg1); }
    @Implementation protected static boolean BuddyInfoIterator_hasNext(long jarg1, BuddyInfoIterator jarg1_) { return NativeHeap.hasNext(jarg1); }
    @Implementation protected static long BuddyInfoIterator_nextImpl(long jarg1, BuddyInfoIterator jarg1_) { return NativeHeap.handle(NativeHeap.next(jarg1)); }
    @Implementation protected static long new_VoiceMailInfo__SWIG_1(long jarg1, VoiceMailInfo jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_VoiceMailInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static boolean VoiceMailInfo_m_messageWaiting_get(long jcPtr, VoiceMailInfo jarg1_) { return NativeHeap.field(jcPtr, "m_messageWaiting", false); }
    @Implementation protected static long new_CallHistory__SWIG_0() { return NativeHeap.create("CallHistory"); }
    @Implementation protected static void delete_CallHistory(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long CallHistory_size(long jarg1, CallHistory jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long new_ChatHistory__SWIG_0() { return NativeHeap.create("ChatHistory"); }
    @Implementation protected static void delete_ChatHistory(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long ChatHistory_size(long jarg1, ChatHistory jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static long new_CommunicatorUser() { return NativeHeap.create("CommunicatorUser"); }
    @Implementation protected static void delete_CommunicatorUser(long jarg1) { NativeHeap.delete(jarg1); }

    // ---- chats, their messages and files: StandInChats ----

    @Implementation
    protected static ChatID Communicator_initChat(long communicator, Communicator self, ChatID remote)
            throws SipClientNotInitializedException {
        return StandInChats.initChat(StandInCommunicator.of(communicator), remote);
    }

    @Implementation
    protected static void Communicator_requestChatInfo(long communicator, Communicator self, ChatID chatId)
            throws SipClientNotInitializedException {
        StandInChats.requestChatInfo(StandInCommunicator.of(communicator), chatId);
    }

    /** Called as requestChatMessages(chatId, olderThan, count). */
    @Implementation
    protected static void Communicator_requestChatMessages__SWIG_2(long communicator, Communicator self,
            ChatID chatId, Date olderThan, long count) throws SipClientNotInitializedException {
        StandInChats.requestChatMessages(StandInCommunicator.of(communicator), chatId, olderThan, count);
    }

    @Implementation
    protected static String Communicator_sendMessage(long communicator, Communicator self, ChatID chatId,
            OutgoingMessage message) throws SipClientNotInitializedException {
        return StandInChats.sendMessage(StandInCommunicator.of(communicator), chatId, message);
    }

    @Implementation
    protected static void Communicator_editMessage(long communicator, Communicator self, ChatID chatId,
            String messageId, OutgoingMessage message) throws SipClientNotInitializedException {
        StandInChats.editMessage(StandInCommunicator.of(communicator), chatId, messageId, message);
    }

    @Implementation
    protected static void Communicator_resendMessage(long communicator, Communicator self, ChatID chatId,
            OutgoingMessage message, String messageId) throws SipClientNotInitializedException {
        StandInChats.resendMessage(StandInCommunicator.of(communicator), chatId, messageId);
    }

    @Implementation
    protected static void Communicator_deleteChatMessage(long communicator, Communicator self, ChatID chatId,
            String messageId) throws SipClientNotInitializedException {
        StandInChats.deleteMessage(StandInCommunicator.of(communicator), chatId, messageId);
    }

    @Implementation
    protected static void Communicator_deleteChatMessages(long communicator, Communicator self, ChatID chatId)
            throws SipClientNotInitializedException {
        StandInChats.deleteMessages(StandInCommunicator.of(communicator), chatId);
    }

    @Implementation
    protected static void Communicator_sendMessageDisplayed(long communicator, Communicator self, ChatID chatId,
            String messageId) throws SipClientNotInitializedException {
        StandInChats.sendMessageDisplayed(StandInCommunicator.of(communicator), chatId, messageId);
    }

    @Implementation
    protected static void Communicator_composeText(long communicator, Communicator self, ChatID chatId)
            throws SipClientNotInitializedException {
        StandInChats.composeText(StandInCommunicator.of(communicator), chatId);
    }

    @Implementation
    protected static void Communicator_closeChat(long communicator, Communicator self, ChatID chatId) {
        // The server keeps a chat whether or not a client has it open.
    }

    @Implementation
    protected static ChatID Communicator_createGroupChat__SWIG_1(long communicator, Communicator self,
            long participants, StringList participants_) throws SipClientNotInitializedException {
        return StandInChats.createGroupChat(StandInCommunicator.of(communicator),
                NativeHeap.object(participants).items.stream().map(String.class::cast).collect(Collectors.toList()));
    }

    @Implementation
    protected static void Communicator_addToGroupChat(long communicator, Communicator self, ChatID chatId,
            long participants, StringList participants_) throws SipClientNotInitializedException {
        StandInChats.addToGroupChat(StandInCommunicator.of(communicator), chatId,
                NativeHeap.object(participants).items.stream().map(String.class::cast).collect(Collectors.toList()));
    }

    @Implementation
    protected static void Communicator_leaveGroupChat(long communicator, Communicator self, ChatID chatId)
            throws SipClientNotInitializedException {
        StandInChats.leaveGroupChat(StandInCommunicator.of(communicator), chatId);
    }

    @Implementation
    protected static void Communicator_renameGroupChat(long communicator, Communicator self, ChatID chatId,
            String name) throws SipClientNotInitializedException {
        StandInChats.renameGroupChat(StandInCommunicator.of(communicator), chatId, name);
    }

    @Implementation
    protected static void Communicator_sendConferenceControlMessage(long communicator, Communicator self,
            ChatID chatId, long message, ConferenceControlMessage message_) throws SipClientNotInitializedException {
        StandInChats.control(StandInCommunicator.of(communicator), chatId, NativeHeap.object(message));
    }

    /** Called as ConferenceControlMessage(type, target, local), local being the sender. */
    @Implementation
    protected static long new_ConferenceControlMessage__SWIG_1(int type, String target, String local) {
        NativeHeap.NativeObject targets = new NativeHeap.NativeObject("StringList");
        targets.items.add(target);
        return NativeHeap.create("ConferenceControlMessage", "m_type", type, "m_initiator", local,
                "m_targets", targets);
    }

    @Implementation protected static long new_ConferenceControlMessage__SWIG_4(long jarg1, ConferenceControlMessage jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static void delete_ConferenceControlMessage(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static int ConferenceControlMessage_m_type_get(long jarg1, ConferenceControlMessage jarg1_) { return NativeHeap.field(jarg1, "m_type", 0); }
    @Implementation protected static long ConferenceControlMessage_m_targets_get(long jarg1, ConferenceControlMessage jarg1_) { return NativeHeap.struct(jarg1, "m_targets", "StringList"); }

    @Implementation
    protected static void Communicator_setChatNotificationSetting(long communicator, Communicator self,
            ChatID chatId, int setting, ChatNotificationSettingUploadResultInterface result)
            throws SipClientNotInitializedException {
        StandInChats.setNotificationSetting(StandInCommunicator.of(communicator), chatId, setting, result);
    }

    @Implementation
    protected static void Communicator_addOrRemovePinnedChat(long communicator, Communicator self, ChatID chatId,
            boolean pin) throws SipClientNotInitializedException {
        StandInChats.pinChat(StandInCommunicator.of(communicator), chatId, pin);
    }

    @Implementation
    protected static void Communicator_searchInChats__SWIG_1(long communicator, Communicator self, String text)
            throws SipClientNotInitializedException {
        StandInChats.search(StandInCommunicator.of(communicator), text, null, false);
    }

    @Implementation
    protected static void Communicator_searchInChats__SWIG_0(long communicator, Communicator self, String text,
            ChatID chatId) throws SipClientNotInitializedException {
        StandInChats.search(StandInCommunicator.of(communicator), text, chatId, false);
    }

    @Implementation
    protected static void Communicator_searchInChat(long communicator, Communicator self, ChatID chatId,
            String text) throws SipClientNotInitializedException {
        StandInChats.search(StandInCommunicator.of(communicator), text, chatId, true);
    }

    @Implementation
    protected static long Communicator_getProfilePicture(long communicator, Communicator self, String uri) {
        return NativeHeap.handle(NativeHeap.copyOf(StandInChats.profilePicture(uri)));
    }

    /** Files of any size may be uploaded (a negative limit is none). */
    @Implementation
    protected static long Communicator_isFileUploadEnabled(long communicator, Communicator self) {
        return NativeHeap.create("BoolIntPair", "first", true, "second", -1);
    }

    /** Called as sendFile(chatId, previewPath, filePath, mimeType, mediaLength). */
    @Implementation
    protected static String Communicator_sendFile__SWIG_1(long communicator, Communicator self, ChatID chatId,
            String previewPath, String filePath, String mimeType, long mediaLength)
            throws SipClientNotInitializedException {
        return StandInChats.sendFile(StandInCommunicator.of(communicator), chatId, previewPath, filePath, mimeType,
                mediaLength);
    }

    /** Called as getFile(chatId, messageId, directory). */
    @Implementation
    protected static String Communicator_getFile(long communicator, Communicator self, ChatID chatId,
            String messageId, String directory) throws SipClientNotInitializedException {
        return StandInChats.getFile(StandInCommunicator.of(communicator), chatId, messageId, directory);
    }

    /** Called as cancelFileTransfer(messageId). */
    @Implementation
    protected static boolean Communicator_cancelFileTransfer(long communicator, Communicator self, String fileId) {
        return StandInChats.cancelTransfer(fileId);
    }

    /** Called as getFilePreview(chatId, messageId, directory). */
    @Implementation
    protected static String Communicator_getFilePreview(long communicator, Communicator self, ChatID chatId,
            String messageId, String directory) throws SipClientNotInitializedException {
        return StandInChats.getFilePreview(StandInCommunicator.of(communicator), chatId, messageId, directory);
    }

    /** Called as requestWebPageInfo(chatId, messageId, url, previewDirectory). */
    @Implementation
    protected static void Communicator_requestWebPageInfo(long communicator, Communicator self, ChatID chatId,
            String messageId, String url, String previewDirectory) throws SipClientNotInitializedException {
        StandInWebPages.requestWebPageInfo(StandInCommunicator.of(communicator), chatId, messageId, url);
    }

    @Implementation
    protected static void Communicator_sipMessageReceived(long communicator, Communicator self, String pushMessage) {
        StandInChats.sipMessageReceived(StandInCommunicator.of(communicator), pushMessage);
    }

    /** A chat push: the client synchronizes its chats (chatId is empty for all of them). */
    @Implementation
    protected static void Communicator_synchronizeChat(long communicator, Communicator self, ChatID chatId) {
        StandInChats.synchronize(StandInCommunicator.of(communicator), false);
    }

    @Implementation protected static boolean BoolIntPair_first_get(long jarg1, BoolIntPair jarg1_) { return NativeHeap.field(jarg1, "first", false); }
    @Implementation protected static int BoolIntPair_second_get(long jarg1, BoolIntPair jarg1_) { return NativeHeap.field(jarg1, "second", 0); }
    @Implementation protected static boolean ChatMessage_isDeleted(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_deletionState", 0) != MessageDeletionState.NotDeleted.swigValue(); }
    @Implementation protected static long new_FileEvent__SWIG_3(int jarg1, String jarg2) { return NativeHeap.create("FileEvent", "m_type", jarg1, "m_messageId", jarg2); }
    @Implementation protected static long new_ChatMessage__SWIG_2(String jarg1, String jarg2, int jarg3, Date jarg4, int jarg5, Date jarg6, String jarg7) { return NativeHeap.create("ChatMessage", "m_sender", jarg1, "m_content", jarg2, "m_type", jarg3, "m_date", jarg4, "m_state", jarg5, "m_updatedTime", jarg6, "m_messageId", jarg7); }
    @Implementation protected static String ChatHistoryEntry_m_roomName_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_roomName", ""); }
    @Implementation protected static String ChatHistoryEntry_m_chatId_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_chatId", ""); }
    @Implementation protected static Date ChatHistoryEntry_m_date_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_date", null); }
    @Implementation protected static void ChatHistoryEntry_m_date_set(long jarg1, ChatHistoryEntry jarg1_, Date m_date) { NativeHeap.set(jarg1, "m_date", m_date); }
    @Implementation protected static long ChatHistoryEntry_m_numberOfUnseenMessages_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_numberOfUnseenMessages", 0L); }
    @Implementation protected static boolean ChatHistoryEntry_m_isPinned_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_isPinned", false); }
    @Implementation protected static long ChatHistoryEntry_m_participants_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.struct(jarg1, "m_participants", "StringList"); }
    @Implementation protected static boolean ChatHistoryEntry_m_groupChat_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.field(jarg1, "m_groupChat", false); }
    @Implementation protected static long ChatHistoryEntry_m_lastMessages_get(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.struct(jarg1, "m_lastMessages", "ChatMessages"); }
    @Implementation protected static void ChatHistoryEntry_m_lastMessages_set(long jarg1, ChatHistoryEntry jarg1_, long jarg2, ChatMessages jarg2_) { NativeHeap.setStruct(jarg1, "m_lastMessages", jarg2); }
    @Implementation protected static void ChatHistory_clear(long jarg1, ChatHistory jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static void ChatHistory_add(long jarg1, ChatHistory jarg1_, long jarg2, ChatHistoryEntry jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static boolean ChatHistory_isEmpty(long jarg1, ChatHistory jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static long ChatHistory_get(long jarg1, ChatHistory jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static String ChatMessage_m_messageId_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_messageId", ""); }
    @Implementation protected static String ChatMessage_m_sender_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_sender", ""); }
    @Implementation protected static String ChatMessage_m_content_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_content", ""); }
    @Implementation protected static void ChatMessage_m_content_set(long jarg1, ChatMessage jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_content", jarg2); }
    @Implementation protected static Date ChatMessage_m_date_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_date", null); }
    @Implementation protected static void ChatMessage_m_date_set(long jarg1, ChatMessage jarg1_, Date m_date) { NativeHeap.set(jarg1, "m_date", m_date); }
    @Implementation protected static int ChatMessage_m_state_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_state", 0); }
    @Implementation protected static boolean ChatMessage_m_isAdmin_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_isAdmin", false); }
    @Implementation protected static String ChatMessage_m_name_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_name", ""); }
    @Implementation protected static void ChatMessage_m_name_set(long jarg1, ChatMessage jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_name", jarg2); }
    @Implementation protected static long ChatMessage_m_fileInfo_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.struct(jarg1, "m_fileInfo", "FileInfo"); }
    @Implementation protected static void ChatMessage_m_fileInfo_set(long jarg1, ChatMessage jarg1_, long jarg2, FileInfo jarg2_) { NativeHeap.setStruct(jarg1, "m_fileInfo", jarg2); }
    @Implementation protected static boolean ChatMessage_m_outgoing_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_outgoing", false); }
    @Implementation protected static int ChatMessage_m_deletionState_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_deletionState", 0); }
    @Implementation protected static Date ChatMessage_m_lastEdited_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_lastEdited", null); }
    @Implementation protected static long ChatMessage_m_mentions_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.struct(jarg1, "m_mentions", "Mentions"); }
    @Implementation protected static void ChatMessage_m_mentions_set(long jarg1, ChatMessage jarg1_, long jarg2, Mentions jarg2_) { NativeHeap.setStruct(jarg1, "m_mentions", jarg2); }
    @Implementation protected static long ChatMessages_size(long jarg1, ChatMessages jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean ChatMessages_isEmpty(long jarg1, ChatMessages jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void ChatMessages_clear(long jarg1, ChatMessages jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static void ChatMessages_add(long jarg1, ChatMessages jarg1_, long jarg2, ChatMessage jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static long ChatMessages_get(long jarg1, ChatMessages jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static long ChatMessage_m_webpagePreviews_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.struct(jarg1, "m_webpagePreviews", "WebPagePreviews"); }
    @Implementation protected static int ChatMessage_m_type_get(long jarg1, ChatMessage jarg1_) { return NativeHeap.field(jarg1, "m_type", 0); }
    @Implementation protected static void ChatMessage_m_type_set(long jarg1, ChatMessage jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_type", jarg2); }
    @Implementation protected static long ChatParticipants_size(long jarg1, ChatParticipants jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean ChatParticipants_isEmpty(long jarg1, ChatParticipants jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void ChatParticipants_clear(long jarg1, ChatParticipants jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static void ChatParticipants_add(long jarg1, ChatParticipants jarg1_, long jarg2, ChatParticipant jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static long ChatParticipants_get(long jarg1, ChatParticipants jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static String ChatParticipant_m_uri_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_uri", ""); }
    @Implementation protected static void ChatParticipant_m_uri_set(long jarg1, ChatParticipant jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_uri", jarg2); }
    @Implementation protected static String ChatParticipant_m_name_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_name", ""); }
    @Implementation protected static void ChatParticipant_m_name_set(long jarg1, ChatParticipant jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_name", jarg2); }
    @Implementation protected static boolean ChatParticipant_m_isAdmin_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_isAdmin", false); }
    @Implementation protected static Boolean ChatParticipant_m_muted_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_muted", null); }
    @Implementation protected static Boolean ChatParticipant_m_unmuteAllowed_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_unmuteAllowed", null); }
    @Implementation protected static Boolean ChatParticipant_m_handRaised_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_handRaised", null); }
    @Implementation protected static Date ChatParticipant_m_lastSeenMessageDate_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_lastSeenMessageDate", null); }
    @Implementation protected static String ChatParticipant_m_lastSeenMessageId_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_lastSeenMessageId", ""); }
    @Implementation protected static String ChatParticipant_m_lastDeliveredMessageId_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_lastDeliveredMessageId", ""); }
    @Implementation protected static boolean ChatParticipant_m_isInGroup_get(long jarg1, ChatParticipant jarg1_) { return NativeHeap.field(jarg1, "m_isInGroup", false); }
    @Implementation protected static long ChatSearchResultEntries_size(long jarg1, ChatSearchResultEntries jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static boolean ChatSearchResultEntries_isEmpty(long jarg1, ChatSearchResultEntries jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static void ChatSearchResultEntries_clear(long jarg1, ChatSearchResultEntries jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static void ChatSearchResultEntries_add(long jarg1, ChatSearchResultEntries jarg1_, long jarg2, ChatSearchResultEntry jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static long ChatSearchResultEntries_get(long jarg1, ChatSearchResultEntries jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static String ChatSearchResultEntry_m_chatId_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_chatId", ""); }
    @Implementation protected static String ChatSearchResultEntry_m_messageId_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_messageId", ""); }
    @Implementation protected static Date ChatSearchResultEntry_m_date_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_date", null); }
    @Implementation protected static void ChatSearchResultEntry_m_date_set(long jarg1, ChatSearchResultEntry jarg1_, Date jarg2) { NativeHeap.set(jarg1, "m_date", jarg2); }
    @Implementation protected static long ChatSearchResultEntry_m_numberOfMatches_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_numberOfMatches", 0L); }
    @Implementation protected static String ChatSearchResultEntry_m_message_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_message", ""); }
    @Implementation protected static String ChatSearchResultEntry_m_sender_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_sender", ""); }
    @Implementation protected static boolean ChatSearchResultEntry_m_outgoing_get(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.field(jarg1, "m_outgoing", false); }
    @Implementation protected static String ChatSearchResult_m_chatId_get(long jarg1, ChatSearchResult jarg1_) { return NativeHeap.field(jarg1, "m_chatId", ""); }
    @Implementation protected static long ChatSearchResult_m_entries_get(long jarg1, ChatSearchResult jarg1_) { return NativeHeap.struct(jarg1, "m_entries", "ChatSearchResultEntries"); }
    @Implementation protected static String ChatSearchResult_m_text_get(long jarg1, ChatSearchResult jarg1_) { return NativeHeap.field(jarg1, "m_text", ""); }
    @Implementation protected static long FileEvent_m_content_get(long jarg1, FileEvent jarg1_) { return NativeHeap.struct(jarg1, "m_content", "FileInfo"); }
    @Implementation protected static void FileEvent_m_content_set(long jarg1, FileEvent jarg1_, long jarg2, FileInfo jarg2_) { NativeHeap.setStruct(jarg1, "m_content", jarg2); }
    @Implementation protected static int FileEvent_m_errorType_get(long jarg1, FileEvent jarg1_) { return NativeHeap.field(jarg1, "m_errorType", 0); }
    @Implementation protected static String FileEvent_m_messageId_get(long jarg1, FileEvent jarg1_) { return NativeHeap.field(jarg1, "m_messageId", ""); }
    @Implementation protected static int FileEvent_m_type_get(long jarg1, FileEvent jarg1_) { return NativeHeap.field(jarg1, "m_type", 0); }
    @Implementation protected static void FileEvent_m_type_set(long jarg1, FileEvent jarg1_, int jarg2) { NativeHeap.set(jarg1, "m_type", jarg2); }
    @Implementation protected static String FileInfo_m_fileName_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_fileName", ""); }
    @Implementation protected static void FileInfo_m_fileName_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_fileName", jarg2); }
    @Implementation protected static String FileInfo_m_filePath_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_filePath", ""); }
    @Implementation protected static void FileInfo_m_filePath_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_filePath", jarg2); }
    @Implementation protected static long FileInfo_m_fileSize_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_fileSize", 0L); }
    @Implementation protected static void FileInfo_m_fileSize_set(long jarg1, FileInfo jarg1_, long jarg2) { NativeHeap.set(jarg1, "m_fileSize", jarg2); }
    @Implementation protected static boolean FileInfo_m_isUnavailableOnRemote_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_isUnavailableOnRemote", false); }
    @Implementation protected static long FileInfo_m_mediaLength_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_mediaLength", 0L); }
    @Implementation protected static void FileInfo_m_mediaLength_set(long jarg1, FileInfo jarg1_, long jarg2) { NativeHeap.set(jarg1, "m_mediaLength", jarg2); }
    @Implementation protected static String FileInfo_m_mimeType_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_mimeType", ""); }
    @Implementation protected static void FileInfo_m_mimeType_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_mimeType", jarg2); }
    @Implementation protected static String FileInfo_m_previewPath_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_previewPath", ""); }
    @Implementation protected static void FileInfo_m_previewPath_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_previewPath", jarg2); }
    @Implementation protected static String FileInfo_m_remoteFileUri_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_remoteFileUri", ""); }
    @Implementation protected static void FileInfo_m_remoteFileUri_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_remoteFileUri", jarg2); }
    @Implementation protected static String FileInfo_m_remotePreviewUri_get(long jarg1, FileInfo jarg1_) { return NativeHeap.field(jarg1, "m_remotePreviewUri", ""); }
    @Implementation protected static void FileInfo_m_remotePreviewUri_set(long jarg1, FileInfo jarg1_, String jarg2) { NativeHeap.set(jarg1, "m_remotePreviewUri", jarg2); }
    @Implementation protected static long Mention_m_index_get(long jarg1, Mention jarg1_) { return NativeHeap.field(jarg1, "m_index", 0L); }
    @Implementation protected static long Mention_m_length_get(long jarg1, Mention jarg1_) { return NativeHeap.field(jarg1, "m_length", 0L); }
    @Implementation protected static String Mention_m_remoteUri_get(long jarg1, Mention jarg1_) { return NativeHeap.field(jarg1, "m_remoteUri", ""); }
    @Implementation protected static void Mentions_add(long jarg1, Mentions jarg1_, long jarg2, Mention jarg2_) { NativeHeap.add(jarg1, NativeHeap.object(jarg2), false); }
    @Implementation protected static void Mentions_clear(long jarg1, Mentions jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static long Mentions_get(long jarg1, Mentions jarg1_, int jarg2) { return NativeHeap.handle(NativeHeap.item(jarg1, jarg2)); }
    @Implementation protected static boolean Mentions_isEmpty(long jarg1, Mentions jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static long Mentions_size(long jarg1, Mentions jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static int UserDataEvent_m_changeType_get(long jcPtr, UserDataEvent jarg1_) { return NativeHeap.field(jcPtr, "m_changeType", 0); }
    @Implementation protected static int UserDataEvent_m_dataType_get(long jcPtr, UserDataEvent jarg1_) { return NativeHeap.field(jcPtr, "m_dataType", 0); }
    @Implementation protected static String UserDataEvent_m_value_get(long jcPtr, UserDataEvent jarg1_) { return NativeHeap.field(jcPtr, "m_value", ""); }
    @Implementation protected static void WebPagePreviews_add(long jarg1, WebPagePreviews jarg1_, com.prirodor.communicator.service.chat.WebPagePreview jarg2) { NativeHeap.add(jarg1, jarg2, false); }
    @Implementation protected static void WebPagePreviews_clear(long jarg1, WebPagePreviews jarg1_) { NativeHeap.clear(jarg1); }
    @Implementation protected static com.prirodor.communicator.service.chat.WebPagePreview WebPagePreviews_get(long jarg1, WebPagePreviews jarg1_, int jarg2) { return NativeHeap.item(jarg1, jarg2); }
    @Implementation protected static boolean WebPagePreviews_isEmpty(long jarg1, WebPagePreviews jarg1_) { return NativeHeap.size(jarg1) == 0; }
    @Implementation protected static long WebPagePreviews_size(long jarg1, WebPagePreviews jarg1_) { return NativeHeap.size(jarg1); }
    @Implementation protected static void delete_BoolIntPair(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatHistoryEntry(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatMessage(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatMessages(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatParticipant(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatParticipants(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatSearchResult(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatSearchResultEntries(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_ChatSearchResultEntry(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_FileEvent(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_FileInfo(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_Mention(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_Mentions(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_UserDataEvent(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static void delete_WebPagePreviews(long jarg1) { NativeHeap.delete(jarg1); }
    @Implementation protected static long new_BoolIntPair__SWIG_0() { return NativeHeap.create("BoolIntPair"); }
    @Implementation protected static long new_BoolIntPair__SWIG_2(long jarg1, BoolIntPair jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_ChatHistoryEntry__SWIG_0() { return NativeHeap.create("ChatHistoryEntry"); }
    @Implementation protected static long new_ChatHistoryEntry__SWIG_1(long jarg1, ChatHistoryEntry jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_ChatMessage__SWIG_0() { return NativeHeap.create("ChatMessage"); }
    @Implementation protected static long new_ChatMessage__SWIG_8(long jarg1, ChatMessage jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_ChatMessages__SWIG_0() { return NativeHeap.create("ChatMessages"); }
    @Implementation protected static long new_ChatParticipant__SWIG_0() { return NativeHeap.create("ChatParticipant"); }
    @Implementation protected static long new_ChatParticipant__SWIG_3(long jarg1, ChatParticipant jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_ChatParticipants__SWIG_0() { return NativeHeap.create("ChatParticipants"); }
    @Implementation protected static long new_ChatSearchResultEntries__SWIG_0() { return NativeHeap.create("ChatSearchResultEntries"); }
    @Implementation protected static long new_ChatSearchResultEntry__SWIG_0() { return NativeHeap.create("ChatSearchResultEntry"); }
    @Implementation protected static long new_ChatSearchResultEntry__SWIG_1(long jarg1, ChatSearchResultEntry jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_ChatSearchResult__SWIG_0() { return NativeHeap.create("ChatSearchResult"); }
    @Implementation protected static long new_FileEvent__SWIG_0() { return NativeHeap.create("FileEvent"); }
    @Implementation protected static long new_FileInfo__SWIG_0() { return NativeHeap.create("FileInfo"); }
    @Implementation protected static long new_FileInfo__SWIG_1(long jarg1, FileInfo jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_Mention__SWIG_0() { return NativeHeap.create("Mention"); }
    @Implementation protected static long new_Mention__SWIG_1(long jarg1, Mention jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_Mentions__SWIG_0() { return NativeHeap.create("Mentions"); }
    @Implementation protected static long new_UserDataEvent__SWIG_0() { return NativeHeap.create("UserDataEvent"); }
    @Implementation protected static long new_UserDataEvent__SWIG_1(long jarg1, UserDataEvent jarg1_) { return NativeHeap.copy(jarg1); }
    @Implementation protected static long new_WebPagePreviews__SWIG_0() { return NativeHeap.create("WebPagePreviews"); }
}
