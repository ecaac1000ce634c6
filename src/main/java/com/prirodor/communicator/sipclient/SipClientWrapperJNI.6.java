package com.prirodor.communicator.sipclient;

import java.util.Date;

/**
 * Native bindings for the profile, file, licence, mention, token and call-barring types.
 */
public class SipClientWrapperJNI {

  /**
   * Every method takes the native object's address as a long, followed by the Java wrapper that
   * holds that address. Passing the wrapper makes it a local reference for the whole native call,
   * so it stays reachable and cannot be collected mid-call even if the caller has already dropped
   * it. Calling any method here before the implementing native library is loaded throws
   * UnsatisfiedLinkError.
   */
  public final static native boolean ExtensionProfile_m_active_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_active_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native boolean ExtensionProfile_m_anonymousCallRejection_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_anonymousCallRejection_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Each forwarding mode is stored as three independent fields: a number, a saved number and an
   * on/off flag. Each one has its own getter and setter.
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
   * The no-answer timeout is a plain int; its unit is not stated in this signature.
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
  public final static native boolean ExtensionProfile_m_callingNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_callingNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native boolean ExtensionProfile_m_connectedNumberPresentationRestriction_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_connectedNumberPresentationRestriction_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Unlike the other profile flags, this one is a boxed Boolean, so null can be passed and
   * returned as a third value besides true and false.
   */
  public final static native Boolean ExtensionProfile_m_deviceSpecificDnd_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_deviceSpecificDnd_set(long jarg1, ExtensionProfile jarg1_, Boolean jarg2);
  public final static native boolean ExtensionProfile_m_doNotDisturb_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_doNotDisturb_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native int ExtensionProfile_m_extensionId_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_extensionId_set(long jarg1, ExtensionProfile jarg1_, int jarg2);
  public final static native int ExtensionProfile_m_id_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_id_set(long jarg1, ExtensionProfile jarg1_, int jarg2);
  public final static native long ExtensionProfile_m_index_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_index_set(long jarg1, ExtensionProfile jarg1_, long jarg2);
  public final static native boolean ExtensionProfile_m_locked_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_locked_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_name_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_name_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_parallelRingingNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRingingNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_parallelRingingSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRingingSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_parallelRinging_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_parallelRinging_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native boolean ExtensionProfile_m_rejectDivertedCalls_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_rejectDivertedCalls_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  public final static native String ExtensionProfile_m_remoteOfficeNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOfficeNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native String ExtensionProfile_m_remoteOfficeSavedNumber_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOfficeSavedNumber_set(long jarg1, ExtensionProfile jarg1_, String jarg2);
  public final static native boolean ExtensionProfile_m_remoteOffice_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_remoteOffice_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * Returns the address of the nested rules object rather than a Java wrapper, so the caller has
   * to wrap it before use.
   */
  public final static native long ExtensionProfile_m_rules_get(long jarg1, ExtensionProfile jarg1_);
  /**
   * The rules struct is passed by its address together with its wrapper, not as a Java value; the
   * wrapper argument keeps it reachable for the duration of the call.
   */
  public final static native void ExtensionProfile_m_rules_set(long jarg1, ExtensionProfile jarg1_, long jarg2, ExtensionProfileRules jarg2_);
  public final static native long ExtensionProfile_m_specialActivationTimes_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_specialActivationTimes_set(long jarg1, ExtensionProfile jarg1_, long jarg2);
  public final static native boolean ExtensionProfile_m_sticky_get(long jarg1, ExtensionProfile jarg1_);
  public final static native void ExtensionProfile_m_sticky_set(long jarg1, ExtensionProfile jarg1_, boolean jarg2);
  /**
   * setIndex takes an int while m_index_get and m_index_set carry a long, so an index above
   * Integer.MAX_VALUE can only be written through m_index_set.
   */
  public final static native void ExtensionProfile_setIndex(long jarg1, ExtensionProfile jarg1_, int jarg2);
  /**
   * add and set take the element as an address plus wrapper, so the element's wrapper stays
   * reachable while it is being stored.
   */
  public final static native void ExtensionProfiles_add(long jarg1, ExtensionProfiles jarg1_, long jarg2, ExtensionProfile jarg2_);
  public final static native long ExtensionProfiles_capacity(long jarg1, ExtensionProfiles jarg1_);
  public final static native void ExtensionProfiles_clear(long jarg1, ExtensionProfiles jarg1_);
  /**
   * Element access takes an int index while size reports a long, so a caller looping up to size
   * must narrow the count, and positions past Integer.MAX_VALUE cannot be reached.
   */
  public final static native long ExtensionProfiles_get(long jarg1, ExtensionProfiles jarg1_, int jarg2);
  public final static native boolean ExtensionProfiles_isEmpty(long jarg1, ExtensionProfiles jarg1_);
  public final static native void ExtensionProfiles_reserve(long jarg1, ExtensionProfiles jarg1_, long jarg2);
  public final static native void ExtensionProfiles_set(long jarg1, ExtensionProfiles jarg1_, int jarg2, long jarg3, ExtensionProfile jarg3_);
  public final static native long ExtensionProfiles_size(long jarg1, ExtensionProfiles jarg1_);
  public final static native boolean FallbackGSMNumberIterator_hasNext(long jarg1, FallbackGSMNumberIterator jarg1_);
  /**
   * Pair each call with a preceding hasNext that returned true; nothing in this signature reports
   * exhaustion, since the return is a plain String.
   */
  public final static native String FallbackGSMNumberIterator_nextImpl(long jarg1, FallbackGSMNumberIterator jarg1_);
  public final static native void FallbackGSMNumbers_add(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  public final static native void FallbackGSMNumbers_clear(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native boolean FallbackGSMNumbers_empty(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native boolean FallbackGSMNumbers_hasValue(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  /**
   * Returns the address of a new native iterator, not a java.util.Iterator, so the caller has to
   * wrap it.
   */
  public final static native long FallbackGSMNumbers_iterator(long jarg1, FallbackGSMNumbers jarg1_);
  public final static native void FallbackGSMNumbers_remove(long jarg1, FallbackGSMNumbers jarg1_, String jarg2);
  public final static native long FallbackGSMNumbers_size(long jarg1, FallbackGSMNumbers jarg1_);
  /**
   * The int passed to clear, the set methods and the ready checks is a single descriptor number;
   * the read, write and except getters return addresses of whole sets instead.
   */
  public final static native void FdSet_clear(long jarg1, FdSet jarg1_, int jarg2);
  public final static native long FdSet_except_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_except_set(long jarg1, FdSet jarg1_, long jarg2);
  public final static native boolean FdSet_hasException(long jarg1, FdSet jarg1_, int jarg2);
  public final static native int FdSet_numReady_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_numReady_set(long jarg1, FdSet jarg1_, int jarg2);
  public final static native long FdSet_read_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_read_set(long jarg1, FdSet jarg1_, long jarg2);
  public final static native boolean FdSet_readyToRead(long jarg1, FdSet jarg1_, int jarg2);
  public final static native boolean FdSet_readyToWrite(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_reset(long jarg1, FdSet jarg1_);
  /**
   * select and selectMilliSeconds both take a long timeout, but only the second names its unit, so
   * a value cannot be moved from one to the other without converting.
   */
  public final static native int FdSet_select(long jarg1, FdSet jarg1_, long jarg2);
  public final static native int FdSet_selectMilliSeconds(long jarg1, FdSet jarg1_, long jarg2);
  public final static native void FdSet_setExcept(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_setRead(long jarg1, FdSet jarg1_, int jarg2);
  public final static native void FdSet_setWrite(long jarg1, FdSet jarg1_, int jarg2);
  public final static native int FdSet_size_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_size_set(long jarg1, FdSet jarg1_, int jarg2);
  public final static native long FdSet_write_get(long jarg1, FdSet jarg1_);
  public final static native void FdSet_write_set(long jarg1, FdSet jarg1_, long jarg2);
  public final static native long FileEvent_m_content_get(long jarg1, FileEvent jarg1_);
  /**
   * The file content is passed as a FileInfo address plus wrapper, so that wrapper stays reachable
   * while it is assigned.
   */
  public final static native void FileEvent_m_content_set(long jarg1, FileEvent jarg1_, long jarg2, FileInfo jarg2_);
  public final static native int FileEvent_m_errorType_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_errorType_set(long jarg1, FileEvent jarg1_, int jarg2);
  public final static native String FileEvent_m_messageId_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_messageId_set(long jarg1, FileEvent jarg1_, String jarg2);
  public final static native boolean FileEvent_m_transientError_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_transientError_set(long jarg1, FileEvent jarg1_, boolean jarg2);
  public final static native int FileEvent_m_type_get(long jarg1, FileEvent jarg1_);
  public final static native void FileEvent_m_type_set(long jarg1, FileEvent jarg1_, int jarg2);
  public final static native String FileEvent_toString(long jarg1, FileEvent jarg1_);
  public final static native String FileInfo_m_fileName_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_fileName_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native String FileInfo_m_filePath_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_filePath_set(long jarg1, FileInfo jarg1_, String jarg2);
  public final static native long FileInfo_m_fileSize_get(long jarg1, FileInfo jarg1_);
  public final static native void FileInfo_m_fileSize_set(long jarg1, FileInfo jarg1_, long jarg2);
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
  public final static native boolean Licence_desktopCallSupported(long jarg1, Licence jarg1_);
  public final static native boolean Licence_desktopShareSupported(long jarg1, Licence jarg1_);
  /**
   * The feature value is an int on both the getter and setSipCallFeaturesSupport, while
   * sipCallFeaturesSupported reports only a boolean.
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
   * Mention_create is the only factory in this class: it acts on no existing object, so there is
   * no address or wrapper to pass, and the result is the address of the new Mention.
   */
  public final static native long Mention_create(String jarg1);
  public final static native long Mention_m_index_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_index_set(long jarg1, Mention jarg1_, long jarg2);
  public final static native long Mention_m_length_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_length_set(long jarg1, Mention jarg1_, long jarg2);
  public final static native String Mention_m_remoteUri_get(long jarg1, Mention jarg1_);
  public final static native void Mention_m_remoteUri_set(long jarg1, Mention jarg1_, String jarg2);
  public final static native void Mentions_add(long jarg1, Mentions jarg1_, long jarg2, Mention jarg2_);
  public final static native long Mentions_capacity(long jarg1, Mentions jarg1_);
  public final static native void Mentions_clear(long jarg1, Mentions jarg1_);
  /**
   * Same int index against a long size as the profile list: loops up to size have to narrow the
   * count.
   */
  public final static native long Mentions_get(long jarg1, Mentions jarg1_, int jarg2);
  public final static native boolean Mentions_isEmpty(long jarg1, Mentions jarg1_);
  public final static native void Mentions_reserve(long jarg1, Mentions jarg1_, long jarg2);
  public final static native void Mentions_set(long jarg1, Mentions jarg1_, int jarg2, long jarg3, Mention jarg3_);
  public final static native long Mentions_size(long jarg1, Mentions jarg1_);
  /**
   * All four message counters are carried as long in both directions.
   */
  public final static native long MessageInfo_m_newUrgent_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_newUrgent_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_new_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_new_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_oldUrgent_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_oldUrgent_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native long MessageInfo_m_old_get(long jarg1, MessageInfo jarg1_);
  public final static native void MessageInfo_m_old_set(long jarg1, MessageInfo jarg1_, long jarg2);
  public final static native boolean OAuth2Token_isExpired(long jarg1, OAuth2Token jarg1_);
  /**
   * The expiry crosses the boundary as a java.util.Date in both directions; it is read and written
   * only through this getter and setter pair.
   */
  public final static native Date OAuth2Token_m_expires_get(long jarg1, OAuth2Token jarg1_);
  public final static native void OAuth2Token_m_expires_set(long jarg1, OAuth2Token jarg1_, Date jarg2);
  public final static native String OAuth2Token_m_token_get(long jarg1, OAuth2Token jarg1_);
  public final static native void OAuth2Token_m_token_set(long jarg1, OAuth2Token jarg1_, String jarg2);
  public final static native void OAuth2Tokens_clear(long jarg1, OAuth2Tokens jarg1_);
  public final static native boolean OAuth2Tokens_hasValidAccessToken(long jarg1, OAuth2Tokens jarg1_);
  public final static native boolean OAuth2Tokens_hasValidRefreshToken(long jarg1, OAuth2Tokens jarg1_);
  /**
   * Both token sets go in as an address plus wrapper, so neither one can be collected while the
   * comparison runs.
   */
  public final static native boolean OAuth2Tokens_isNewerThan(long jarg1, OAuth2Tokens jarg1_, long jarg2, OAuth2Tokens jarg2_);
  /**
   * The access and refresh tokens are nested objects returned by address; wrap the result before
   * reading m_token or m_expires from it.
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
   * at returns a plain boolean, so it cannot signal a missing barring type; call hasValue first to
   * tell an absent entry from one whose editable flag is false.
   */
  public final static native boolean OutgoingCallBarringEditable_at(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2);
  public final static native void OutgoingCallBarringEditable_clear(long jarg1, OutgoingCallBarringEditable jarg1_);
  public final static native boolean OutgoingCallBarringEditable_empty(long jarg1, OutgoingCallBarringEditable jarg1_);
  public final static native boolean OutgoingCallBarringEditable_hasValue(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2);
  /**
   * insert pairs one barring type with its editable flag, and both are passed as plain values.
   */
  public final static native void OutgoingCallBarringEditable_insert(long jarg1, OutgoingCallBarringEditable jarg1_, int jarg2, boolean jarg3);
  public final static native long OutgoingCallBarringEditable_size(long jarg1, OutgoingCallBarringEditable jarg1_);
  public final static native void OutgoingCallBarringTypes_add(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native void OutgoingCallBarringTypes_clear(long jarg1, OutgoingCallBarringTypes jarg1_);
  public final static native boolean OutgoingCallBarringTypes_empty(long jarg1, OutgoingCallBarringTypes jarg1_);
  public final static native boolean OutgoingCallBarringTypes_hasValue(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native void OutgoingCallBarringTypes_remove(long jarg1, OutgoingCallBarringTypes jarg1_, int jarg2);
  public final static native long OutgoingCallBarringTypes_size(long jarg1, OutgoingCallBarringTypes jarg1_);
  /**
   * These three return addresses rather than wrappers; isAvailable, isEditable and isOn below
   * answer for a single barring type without building a container.
   */
  public final static native long OutgoingCallBarring_getAvailableTypes(long jarg1, OutgoingCallBarring jarg1_);
  public final static native long OutgoingCallBarring_getEditableMap(long jarg1, OutgoingCallBarring jarg1_);
  public final static native long OutgoingCallBarring_getValues(long jarg1, OutgoingCallBarring jarg1_);
  public final static native boolean OutgoingCallBarring_isAvailable(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
  public final static native boolean OutgoingCallBarring_isEditable(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
  public final static native boolean OutgoingCallBarring_isOn(long jarg1, OutgoingCallBarring jarg1_, int jarg2);
}
