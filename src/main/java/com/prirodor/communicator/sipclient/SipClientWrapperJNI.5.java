package com.prirodor.communicator.sipclient;

import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatNotificationSettingUploadResultInterface;

/**
 * Native method declarations for communicator, conference, contact, dialog and extension operations.
 */
public class SipClientWrapperJNI {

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

}
