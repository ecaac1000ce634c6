package com.prirodor.communicator.sipclient;

import java.util.Date;
import org.webrtc.VideoFrame;

/**
 * Static entry points into the native library; the library has to be loaded before any of these is
 * called, or the JVM throws UnsatisfiedLinkError. Each instance method takes the native address
 * jcPtr and also the Java proxy that owns it. The proxy argument keeps that object reachable for
 * the length of the native call, so a collector cannot free the native memory under the call. Each
 * name and parameter list has to match its native function exactly, or linking fails at the first
 * call.
 */
public class SipClientWrapperJNI {
  /**
   * OutgoingMessage exposes only getters here, so it is read-only from Java.
   */
  public final static native String OutgoingMessage_m_text_get(long jcPtr, OutgoingMessage jarg1_);
  /**
   * Mentions come back as a native address, not a Java collection.
   */
  public final static native long OutgoingMessage_m_mentions_get(long jcPtr, OutgoingMessage jarg1_);

  public final static native boolean Picture_isEmpty(long jcPtr, Picture jarg1_);
  public final static native boolean Picture_needsDownload(long jcPtr, Picture jarg1_);
  public final static native String Picture_m_uri_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_uri_set(long jcPtr, Picture jarg1_, String jarg2);
  public final static native String Picture_m_mimeType_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_mimeType_set(long jcPtr, Picture jarg1_, String jarg2);
  public final static native String Picture_m_base64Data_get(long jcPtr, Picture jarg1_);
  public final static native void Picture_m_base64Data_set(long jcPtr, Picture jarg1_, String jarg2);

  /**
   * A long return for a struct-typed field is a native address to be wrapped in a Picture proxy;
   * it is not a numeric value.
   */
  public final static native long PresenceProfile_m_statusIcon_get(long jcPtr, PresenceProfile jarg1_);
  /**
   * Struct-typed setters take the native address and the Java proxy of the new value, so the value
   * stays reachable during the call.
   */
  public final static native void PresenceProfile_m_statusIcon_set(long jcPtr, PresenceProfile jarg1_, long jarg3, Picture m_statusIcon);
  public final static native String PresenceProfile_m_timestamp_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_timestamp_set(long jcPtr, PresenceProfile jarg1_, String jarg3);
  public final static native String PresenceProfile_m_note_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_note_set(long jcPtr, PresenceProfile jarg1_, String jarg2);
  public final static native long PresenceProfile_m_icon_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_icon_set(long jcPtr, PresenceProfile jarg1_, long jarg2, Picture m_icon);
  /**
   * Crosses the native boundary as a java.util.Date object rather than a number.
   */
  public final static native Date PresenceProfile_m_lastActive_get(long jcPtr, PresenceProfile jarg1_);
  public final static native void PresenceProfile_m_lastActive_set(long jcPtr, PresenceProfile jarg1_, Date jarg2);
  /**
   * The second object is passed as address and proxy too, so both stay alive for the call.
   */
  public final static native void PresenceProfile_update(long jcPtr, PresenceProfile jarg1_, long jarg2, PresenceProfile jarg2_);

  public final static native boolean PresenceInfo_m_loggedInToCC_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_loggedInToCC_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2);
  public final static native long PresenceInfo_m_afterCallWorkExpires_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_afterCallWorkExpires_set(long jcPtr, PresenceInfo jarg1_, long jarg2);
  /**
   * The long is the native address of the Activities object and must be wrapped before use.
   */
  public final static native long PresenceInfo_m_activities_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_activities_set(long jcPtr, PresenceInfo jarg1_, long jarg2, Activities m_activities);
  public final static native String PresenceInfo_m_otherActivity_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_otherActivity_set(long jcPtr, PresenceInfo jarg1_, String jarg2);
  public final static native boolean PresenceInfo_m_online_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_online_set(long jcPtr, PresenceInfo jarg1_, boolean jarg2);
  /**
   * The long is the native address of the nested PresenceProfile and must be wrapped before use.
   */
  public final static native long PresenceInfo_m_profile_get(long jcPtr, PresenceInfo jarg1_);
  public final static native void PresenceInfo_m_profile_set(long jcPtr, PresenceInfo jarg1_, long jarg2, PresenceProfile m_profile);
  /**
   * Static check on a plain int value; it needs no native object, so there is no jcPtr.
   */
  public final static native boolean PresenceInfo_isPrirodorSpecific(int jarg1);
  /**
   * The second PresenceInfo is passed as address and proxy, keeping it reachable during the call.
   */
  public final static native void PresenceInfo_update(long jcPtr, PresenceInfo jarg1_, long jarg2, PresenceInfo jarg2_);
  public final static native boolean PresenceInfo_hasPrirodorSpecificActivity(long jcPtr, PresenceInfo jarg1_);

  /**
   * Enum-typed field carried as its int value; it has to match the native enum numbering.
   */
  public final static native int VideoInfo_m_type_get(long jcPtr, VideoInfo jarg1_);
  public final static native void VideoInfo_m_type_set(long jcPtr, VideoInfo jarg1_, int jarg2);
  /**
   * SSRC is an unsigned 32-bit RTP value, which is why it uses long rather than int. For example,
   * 0xFFFFFFFF is 4294967295 here but would be -1 as an int.
   */
  public final static native long VideoInfo_m_ssrc_get(long jcPtr, VideoInfo jarg1_);
  public final static native void VideoInfo_m_ssrc_set(long jcPtr, VideoInfo jarg1_, long jarg2);

  /**
   * Size and capacity come back as long because the native count is unsigned. Element access below
   * takes an int index, so only indices up to Integer.MAX_VALUE are reachable.
   */
  public final static native long VideoInfos_size(long jcPtr, VideoInfos jarg1_);
  public final static native long VideoInfos_capacity(long jcPtr, VideoInfos jarg1_);
  public final static native void VideoInfos_reserve(long jcPtr, VideoInfos jarg1_, long jarg2);
  public final static native boolean VideoInfos_isEmpty(long jcPtr, VideoInfos jarg1_);
  public final static native void VideoInfos_clear(long jcPtr, VideoInfos jarg1_);
  /**
   * Takes both the address and the proxy of the element, so the element stays reachable while it
   * is passed in.
   */
  public final static native void VideoInfos_add(long jcPtr, VideoInfos jarg1_, long jarg2, VideoInfo jarg2_);
  /**
   * Returns the native address of the element, not a copy; wrap it in a VideoInfo proxy before
   * use.
   */
  public final static native long VideoInfos_get(long jcPtr, VideoInfos jarg1_, int jarg2);
  public final static native void VideoInfos_set(long jcPtr, VideoInfos jarg1_, int jarg2, long jarg3, VideoInfo jarg3_);

  public final static native long StringList_size(long jcPtr, StringList jarg1_);
  public final static native long StringList_capacity(long jcPtr, StringList jarg1_);
  public final static native void StringList_reserve(long jcPtr, StringList jarg1_, long jarg2);
  public final static native boolean StringList_isEmpty(long jcPtr, StringList jarg1_);
  public final static native void StringList_clear(long jcPtr, StringList jarg1_);
  public final static native void StringList_add(long jcPtr, StringList jarg1_, String jarg2);
  public final static native String StringList_get(long jcPtr, StringList jarg1_, int jarg2);
  public final static native void StringList_set(long jcPtr, StringList jarg1_, int jarg2, String jarg3);

  public final static native long SpecialDays_size(long jcPtr, SpecialDays jarg1_);
  public final static native long SpecialDays_capacity(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_reserve(long jcPtr, SpecialDays jarg1_, long jarg2);
  public final static native boolean SpecialDays_isEmpty(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_clear(long jcPtr, SpecialDays jarg1_);
  public final static native void SpecialDays_add(long jcPtr, SpecialDays jarg1_, long jarg2, SpecialDay jarg2_);
  public final static native long SpecialDays_get(long jcPtr, SpecialDays jarg1_, int jarg2);
  public final static native void SpecialDays_set(long jcPtr, SpecialDays jarg1_, int jarg2, long jarg3, SpecialDay jarg3_);

  public final static native void OutgoingCallBarring_set(long jcPtr, OutgoingCallBarring jarg1_, int jarg2);
  public final static native void OutgoingCallBarring_unset(long jcPtr, OutgoingCallBarring jarg1_, int jarg2);

  /**
   * The date argument is a long, in the same form as m_date below.
   */
  public final static native boolean SpecialDay_isActiveOn(long jcPtr, SpecialDay jarg1_, long jarg2);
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
   * Dispatching entry. If a Java subclass overrides receive and that override calls this, it is
   * routed back into the override and recurses. Use the explicit variant below to reach the base
   * behaviour.
   */
  public final static native void VideoReceiverBase_receive(long jcPtr, VideoReceiverBase jarg1_, VideoFrame jarg2, long jarg3, boolean jarg4);
  /**
   * Moves ownership of the native object between the Java side and the native side. This has to
   * stay in step with the proxy's own ownership flag, or the object is freed twice or never freed.
   */
  public final static native void VideoReceiverBase_change_ownership(VideoReceiverBase obj, long cPtr, boolean take_or_release);
  /**
   * Links the Java object to its native counterpart so native code can call back into Java
   * overrides. It has to happen before native code delivers frames to this receiver. weak_global
   * chooses whether the native side holds only a weak reference to the Java object.
   */
  public final static native void VideoReceiverBase_director_connect(VideoReceiverBase obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Explicit variant of receive: runs the native base implementation without dispatching back to a
   * Java override. It is the one to use for a call to the superclass.
   */
  public final static native void VideoReceiverBase_receiveSwigExplicitVideoReceiverBase(long jcPtr, VideoReceiverBase jarg1_, VideoFrame jarg2, long jarg3, boolean jarg4);

  public final static native double VideoStatistics_m_fps_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_fps_set(long jcPtr, VideoStatistics jarg1_, double jarg2);
  public final static native long VideoStatistics_m_frameWidth_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_frameWidth_set(long jcPtr, VideoStatistics jarg1_, long jarg2);
  public final static native long VideoStatistics_m_frameHeight_get(long jcPtr, VideoStatistics jarg1_);
  public final static native void VideoStatistics_m_frameHeight_set(long jcPtr, VideoStatistics jarg1_, long jarg2);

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
   * SSRC, RTP timestamp, packet count and octet count are unsigned 32-bit fields in RTCP. A long
   * holds them without a sign flip, for example 4294967295 instead of -1.
   */
  public final static native long RTCPSenderReport_getSSRC(long jcPtr, RTCPSenderReport jarg1_);
  /**
   * The NTP timestamp is a 64-bit field in RTCP. If all 64 bits are carried, a set top bit reads
   * as negative in a Java long, so compare such values with Long.compareUnsigned.
   */
  public final static native long RTCPSenderReport_getNtpTimestamp(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getRtpTimestamp(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getPacketCount(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getOctetCount(long jcPtr, RTCPSenderReport jarg1_);
  public final static native long RTCPSenderReport_getReports(long jcPtr, RTCPSenderReport jarg1_);

  public final static native long RTCPSenderReport_Report_m_SSRC_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_SSRC_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * RTCP fraction lost is an 8-bit unsigned fixed-point value, 0 to 255. A short holds it without
   * going negative. Divide by 256 for the ratio, for example 64 gives 25 percent.
   */
  public final static native short RTCPSenderReport_Report_m_fractionLost_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_fractionLost_set (long jcPtr, RTCPSenderReport.Report jarg1_, short jarg2);
  /**
   * RTCP cumulative lost is a 24-bit signed field on the wire, carried here in a long.
   */
  public final static native long RTCPSenderReport_Report_m_cumulativeLost_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_cumulativeLost_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  public final static native long RTCPSenderReport_Report_m_extendedHighestSeqNum_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_extendedHighestSeqNum_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * RTCP interarrival jitter is expressed in RTP timestamp units, not in milliseconds. Converting
   * it needs the clock rate of the stream.
   */
  public final static native long RTCPSenderReport_Report_m_interarrivalJitter_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_interarrivalJitter_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * RTCP last SR holds the middle 32 bits of the NTP timestamp from the last sender report.
   */
  public final static native long RTCPSenderReport_Report_m_lastSR_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_lastSR_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);
  /**
   * RTCP delay since last SR is counted in units of 1/65536 second. For example, 32768 means half
   * a second, and 0 means no sender report has been received yet.
   */
  public final static native long RTCPSenderReport_Report_m_delaySinceLastSR_get(long jcPtr, RTCPSenderReport.Report jarg1_);
  public final static native void RTCPSenderReport_Report_m_delaySinceLastSR_set (long jcPtr, RTCPSenderReport.Report jarg1_, long jarg2);

  public final static native String ServerErrorInfo_m_cause_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_cause_set(long jcPtr, ServerErrorInfo jarg1_, String jarg2);
  public final static native int ServerErrorInfo_m_serverErrorType_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_serverErrorType_set(long jcPtr, ServerErrorInfo jarg1_, int jarg2);
  public final static native int ServerErrorInfo_m_httpErrorCode_get(long jcPtr, ServerErrorInfo jarg1_);
  public final static native void ServerErrorInfo_m_httpErrorCode_set(long jcPtr, ServerErrorInfo jarg1_, int jarg2);
  public final static native long ServerErrorInfo_m_dvrtCurlError_get(long jcPtr, ServerErrorInfo jarg1_);
  /**
   * The error struct is passed as address and proxy, keeping it reachable for the copy into this
   * field.
   */
  public final static native void ServerErrorInfo_m_dvrtCurlError_set(long jcPtr, ServerErrorInfo jarg1_, long jarg2, DvrtCurlError jarg2_);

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
  /**
   * useSrtp is text, not a flag; the accepted values are decided on the native side.
   */
  public final static native String SipSettings_m_useSrtp_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_useSrtp_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_audioCodecs_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_audioCodecs_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native boolean SipSettings_m_sendOfferRequestForCallPickup_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_sendOfferRequestForCallPickup_set(long jcPtr, SipSettings jarg1_, boolean jarg2);
  public final static native String SipSettings_m_shortNumber_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_shortNumber_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_ivrNumber_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_ivrNumber_set(long jcPtr, SipSettings jarg1_, String jarg2);
  public final static native String SipSettings_m_recordingUri_get(long jcPtr, SipSettings jarg1_);
  public final static native void SipSettings_m_recordingUri_set(long jcPtr, SipSettings jarg1_, String jarg2);

  public final static native String SipUserAgentConfig_m_userName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_userName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_domainName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_domainName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_outboundProxy_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_outboundProxy_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_password_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_password_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  /**
   * useSrtp is text here as well, so it is set in the same form as in SipSettings.
   */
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
  public final static native int SipUserAgentConfig_m_localPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_localPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native int SipUserAgentConfig_m_msrpMinPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_msrpMinPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native int SipUserAgentConfig_m_msrpMaxPort_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_msrpMaxPort_set(long jcPtr, SipUserAgentConfig jarg1_, int jarg2);
  public final static native String SipUserAgentConfig_m_targetUri_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_targetUri_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native long SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_tcpKeepaliveParamsDuringCallOrForeground_set(long jcPtr, SipUserAgentConfig jarg1_, long jarg2);
  public final static native String SipUserAgentConfig_m_displayName_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_displayName_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  public final static native String SipUserAgentConfig_m_networkIface_get(long jcPtr, SipUserAgentConfig jarg1_);
  public final static native void SipUserAgentConfig_m_networkIface_set(long jcPtr, SipUserAgentConfig jarg1_, String jarg2);
  /**
   * Computed from the config on the native side rather than stored as a field, so it has no
   * setter.
   */
  public final static native String SipUserAgentConfig_getGroupChatFactoryUri(long jcPtr, SipUserAgentConfig jarg1_);

  public final static native int UserDataEvent_m_changeType_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_changeType_set(long jcPtr, UserDataEvent jarg1_, int jarg2);
  public final static native int UserDataEvent_m_dataType_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_dataType_set(long jcPtr, UserDataEvent jarg1_, int jarg2);
  public final static native String UserDataEvent_m_value_get(long jcPtr, UserDataEvent jarg1_);
  public final static native void UserDataEvent_m_value_set(long jcPtr, UserDataEvent jarg1_, String jarg2);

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
   * Returns the native address of the voice MessageInfo, to be wrapped before use.
   */
  public final static native long VoiceMailInfo_m_voice_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_voice_set(long jcPtr, VoiceMailInfo jarg1_, long jarg2, MessageInfo m_voice);
  public final static native long VoiceMailInfo_m_fax_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_fax_set(long jcPtr, VoiceMailInfo jarg1_, long jarg2, MessageInfo m_fax);
  public final static native boolean VoiceMailInfo_m_messageWaiting_get(long jcPtr, VoiceMailInfo jarg1_);
  public final static native void VoiceMailInfo_m_messageWaiting_set(long jcPtr, VoiceMailInfo jarg1_, boolean jarg2);

  /**
   * Keyed lookup by a long key. The int return gives no value meaning absent, so check hasValue
   * first.
   */
  public final static native int VideoQualities_at(long jcPtr, VideoQualities jarg1_, long jarg2);
  public final static native void VideoQualities_clear(long jcPtr, VideoQualities jarg1_);
  public final static native boolean VideoQualities_empty(long jcPtr, VideoQualities jarg1_);
  /**
   * Insert pairs a long key (jarg2) with an int value (jarg3).
   */
  public final static native void VideoQualities_insert(long jcPtr, VideoQualities jarg1_, long jarg2, int jarg3);
  public final static native boolean VideoQualities_hasValue(long jcPtr, VideoQualities jarg1_, long jarg2);
  public final static native long VideoQualities_size(long jcPtr, VideoQualities jarg1_);
}
