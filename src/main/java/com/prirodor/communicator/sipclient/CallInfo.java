/*
 * Exposes a native call record to Java: each CallInfo holds the address of a native object, and
 * every public constructor, getter and setter forwards to a static method of SipClientWrapperJNI
 * together with that address. Enum fields cross the boundary as ints, converted with swigValue()
 * going out and swigToEnum() coming back. Ownership decides who frees the native record: instances
 * built by the public constructors own theirs and free it at most once, in delete() or in
 * finalization. The conference-party and video-info getters hand out wrappers created with
 * ownership false. Three nested enums supply the integer codes used for media security,
 * offer/answer progress and call state.
 */
package com.prirodor.communicator.sipclient;

public class CallInfo {
  /**
   * Address of the native record; 0 means nothing is attached, either because none was given or
   * because delete() has already run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record; it is cleared before the free so a second
   * delete() cannot release the record again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; with cMemoryOwn false, delete() only detaches the wrapper and never
   * frees the record.
   */
  protected CallInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper for JNI calls; a null wrapper maps to address 0.
   */
  protected static long getCPtr(CallInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases an owned record during garbage collection if delete() was never called; because
   * delete() is idempotent, an earlier explicit delete() makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two concurrent calls, such as finalization racing an explicit delete(),
   * cannot both see a nonzero address and free twice. The address is zeroed even for non-owning
   * wrappers, so accessors called afterwards pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_CallInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native record that this wrapper owns.
   */
  public CallInfo() {
    this(SipClientWrapperJNI.new_CallInfo__SWIG_0(), true);
  }

  /**
   * Owning constructor with initial values; agreedDirection must not be null, because its
   * swigValue() is read before the native call is made.
   */
  public CallInfo(String inMcallId, String inMbranchId, boolean inMincoming, MediaDirection agreedDirection) {
    this(SipClientWrapperJNI.new_CallInfo__SWIG_1(inMcallId, inMbranchId, inMincoming, agreedDirection.swigValue()), true);
  }

  /**
   * Each accessor passes this along with the address, which keeps the wrapper reachable during the
   * native call so finalization cannot free the record mid-call.
   */
  public void setM_callId(String value) {
    SipClientWrapperJNI.CallInfo_m_callId_set(swigCPtr, this, value);
  }

  public String getM_callId() {
    return SipClientWrapperJNI.CallInfo_m_callId_get(swigCPtr, this);
  }

  public void setM_branchId(String value) {
    SipClientWrapperJNI.CallInfo_m_branchId_set(swigCPtr, this, value);
  }

  public String getM_branchId() {
    return SipClientWrapperJNI.CallInfo_m_branchId_get(swigCPtr, this);
  }

  /**
   * Enum setters send value.swigValue(), so a null value throws NullPointerException before any
   * native code runs.
   */
  public void setM_state(CallState value) {
    SipClientWrapperJNI.CallInfo_m_state_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The returned int goes through CallState.swigToEnum, which throws IllegalArgumentException for
   * a code that no constant carries.
   */
  public CallState getM_state() {
    return CallState.swigToEnum(SipClientWrapperJNI.CallInfo_m_state_get(swigCPtr, this));
  }

  public void setM_offerAnswerState(OfferAnswerState value) {
    SipClientWrapperJNI.CallInfo_m_offerAnswerState_set(swigCPtr, this, value.swigValue());
  }

  public OfferAnswerState getM_offerAnswerState() {
    return OfferAnswerState.swigToEnum(SipClientWrapperJNI.CallInfo_m_offerAnswerState_get(swigCPtr, this));
  }

  public void setM_displayName(String value) {
    SipClientWrapperJNI.CallInfo_m_displayName_set(swigCPtr, this, value);
  }

  public String getM_displayName() {
    return SipClientWrapperJNI.CallInfo_m_displayName_get(swigCPtr, this);
  }

  public void setM_remote(String value) {
    SipClientWrapperJNI.CallInfo_m_remote_set(swigCPtr, this, value);
  }

  public String getM_remote() {
    return SipClientWrapperJNI.CallInfo_m_remote_get(swigCPtr, this);
  }

  public void setM_incoming(boolean value) {
    SipClientWrapperJNI.CallInfo_m_incoming_set(swigCPtr, this, value);
  }

  public boolean getM_incoming() {
    return SipClientWrapperJNI.CallInfo_m_incoming_get(swigCPtr, this);
  }

  public void setM_agreedVideoDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_agreedVideoDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_agreedVideoDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_agreedVideoDirection_get(swigCPtr, this));
  }

  public void setM_lastVideoDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_lastVideoDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_lastVideoDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_lastVideoDirection_get(swigCPtr, this));
  }

  /**
   * Only the address of value is sent; a null argument becomes address 0 through getCPtr.
   */
  public void setM_startTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_startTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  /**
   * Each call creates a new wrapper around the returned address with the ownership flag set,
   * unlike the conference-party and video-info getters, which pass false.
   */
  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_startTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_startTime_get(swigCPtr, this), true);
  }

  public void setM_ringingTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_ringingTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_ringingTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_ringingTime_get(swigCPtr, this), true);
  }

  public void setM_connectTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_connectTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_connectTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_connectTime_get(swigCPtr, this), true);
  }

  public void setM_disconnectInitiatedTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_disconnectInitiatedTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_disconnectInitiatedTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_disconnectInitiatedTime_get(swigCPtr, this), true);
  }

  public void setM_disconnectTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_disconnectTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_disconnectTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_disconnectTime_get(swigCPtr, this), true);
  }

  public void setM_mediaAgreedTime(SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t value) {
    SipClientWrapperJNI.CallInfo_m_mediaAgreedTime_set(swigCPtr, this, SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t getM_mediaAgreedTime() {
    return new SWIGTYPE_p_std__chrono__time_pointT_std__chrono__system_clock_t(SipClientWrapperJNI.CallInfo_m_mediaAgreedTime_get(swigCPtr, this), true);
  }

  public void setM_releaseCode(int value) {
    SipClientWrapperJNI.CallInfo_m_releaseCode_set(swigCPtr, this, value);
  }

  public int getM_releaseCode() {
    return SipClientWrapperJNI.CallInfo_m_releaseCode_get(swigCPtr, this);
  }

  public void setM_reason(int value) {
    SipClientWrapperJNI.CallInfo_m_reason_set(swigCPtr, this, value);
  }

  public int getM_reason() {
    return SipClientWrapperJNI.CallInfo_m_reason_get(swigCPtr, this);
  }

  public void setM_conferenceIdentity(String value) {
    SipClientWrapperJNI.CallInfo_m_conferenceIdentity_set(swigCPtr, this, value);
  }

  public String getM_conferenceIdentity() {
    return SipClientWrapperJNI.CallInfo_m_conferenceIdentity_get(swigCPtr, this);
  }

  public void setM_groupChatId(String value) {
    SipClientWrapperJNI.CallInfo_m_groupChatId_set(swigCPtr, this, value);
  }

  public String getM_groupChatId() {
    return SipClientWrapperJNI.CallInfo_m_groupChatId_get(swigCPtr, this);
  }

  public void setM_agreedAudioDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_agreedAudioDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_agreedAudioDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_agreedAudioDirection_get(swigCPtr, this));
  }

  public void setM_lastAudioDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_lastAudioDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_lastAudioDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_lastAudioDirection_get(swigCPtr, this));
  }

  public void setM_agreedScreenShareDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_agreedScreenShareDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_agreedScreenShareDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_agreedScreenShareDirection_get(swigCPtr, this));
  }

  public void setM_lastScreenShareDirection(MediaDirection value) {
    SipClientWrapperJNI.CallInfo_m_lastScreenShareDirection_set(swigCPtr, this, value.swigValue());
  }

  public MediaDirection getM_lastScreenShareDirection() {
    return MediaDirection.swigToEnum(SipClientWrapperJNI.CallInfo_m_lastScreenShareDirection_get(swigCPtr, this));
  }

  /**
   * Sends both the address and the Java object; a null value gives address 0.
   */
  public void setM_conferenceParties(ConferenceParties value) {
    SipClientWrapperJNI.CallInfo_m_conferenceParties_set(swigCPtr, this, ConferenceParties.getCPtr(value), value);
  }

  /**
   * The wrapper is built with ownership false, so it does not own the member it points at; a 0
   * address yields null instead of a wrapper.
   */
  public ConferenceParties getM_conferenceParties() {
    long cPtr = SipClientWrapperJNI.CallInfo_m_conferenceParties_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ConferenceParties(cPtr, false);
  }

  public void setM_isRecordingOn(boolean value) {
    SipClientWrapperJNI.CallInfo_m_isRecordingOn_set(swigCPtr, this, value);
  }

  public boolean getM_isRecordingOn() {
    return SipClientWrapperJNI.CallInfo_m_isRecordingOn_get(swigCPtr, this);
  }

  public void setM_mediaSecurity(MediaSecurity value) {
    SipClientWrapperJNI.CallInfo_m_mediaSecurity_set(swigCPtr, this, value.swigValue());
  }

  public MediaSecurity getM_mediaSecurity() {
    return MediaSecurity.swigToEnum(SipClientWrapperJNI.CallInfo_m_mediaSecurity_get(swigCPtr, this));
  }

  public void setM_iceInAudio(boolean value) {
    SipClientWrapperJNI.CallInfo_m_iceInAudio_set(swigCPtr, this, value);
  }

  public boolean getM_iceInAudio() {
    return SipClientWrapperJNI.CallInfo_m_iceInAudio_get(swigCPtr, this);
  }

  public void setM_iceInVideo(boolean value) {
    SipClientWrapperJNI.CallInfo_m_iceInVideo_set(swigCPtr, this, value);
  }

  public boolean getM_iceInVideo() {
    return SipClientWrapperJNI.CallInfo_m_iceInVideo_get(swigCPtr, this);
  }

  public void setM_remoteAudioSsrc(long value) {
    SipClientWrapperJNI.CallInfo_m_remoteAudioSsrc_set(swigCPtr, this, value);
  }

  public long getM_remoteAudioSsrc() {
    return SipClientWrapperJNI.CallInfo_m_remoteAudioSsrc_get(swigCPtr, this);
  }

  public void setM_remoteVideoSsrc(long value) {
    SipClientWrapperJNI.CallInfo_m_remoteVideoSsrc_set(swigCPtr, this, value);
  }

  public long getM_remoteVideoSsrc() {
    return SipClientWrapperJNI.CallInfo_m_remoteVideoSsrc_get(swigCPtr, this);
  }

  /**
   * Same convention as the conference-party setter: address plus object, with null becoming 0.
   */
  public void setM_remoteVideoInfos(VideoInfos value) {
    SipClientWrapperJNI.CallInfo_m_remoteVideoInfos_set(swigCPtr, this, VideoInfos.getCPtr(value), value);
  }

  /**
   * Non-owning view of the member, or null when native code returns address 0.
   */
  public VideoInfos getM_remoteVideoInfos() {
    long cPtr = SipClientWrapperJNI.CallInfo_m_remoteVideoInfos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoInfos(cPtr, false);
  }

  public void setM_muted(boolean value) {
    SipClientWrapperJNI.CallInfo_m_muted_set(swigCPtr, this, value);
  }

  public boolean getM_muted() {
    return SipClientWrapperJNI.CallInfo_m_muted_get(swigCPtr, this);
  }

  public void setM_callerQueue(String value) {
    SipClientWrapperJNI.CallInfo_m_callerQueue_set(swigCPtr, this, value);
  }

  public String getM_callerQueue() {
    return SipClientWrapperJNI.CallInfo_m_callerQueue_get(swigCPtr, this);
  }

  public void setM_secondsInQueue(int value) {
    SipClientWrapperJNI.CallInfo_m_secondsInQueue_set(swigCPtr, this, value);
  }

  public int getM_secondsInQueue() {
    return SipClientWrapperJNI.CallInfo_m_secondsInQueue_get(swigCPtr, this);
  }

  public void setM_wantSendVideo(boolean value) {
    SipClientWrapperJNI.CallInfo_m_wantSendVideo_set(swigCPtr, this, value);
  }

  public boolean getM_wantSendVideo() {
    return SipClientWrapperJNI.CallInfo_m_wantSendVideo_get(swigCPtr, this);
  }

  public void setM_wantSendScreenShare(boolean value) {
    SipClientWrapperJNI.CallInfo_m_wantSendScreenShare_set(swigCPtr, this, value);
  }

  public boolean getM_wantSendScreenShare() {
    return SipClientWrapperJNI.CallInfo_m_wantSendScreenShare_get(swigCPtr, this);
  }

  /**
   * Returns text built by native code from this record.
   */
  public String getStringRep() {
    return SipClientWrapperJNI.CallInfo_getStringRep(swigCPtr, this);
  }

  /**
   * Static helpers that map an enum to text on the native side; the two overloads differ only in
   * which enum's int code they send.
   */
  public static String toString(CallState state) {
    return SipClientWrapperJNI.CallInfo_toString__SWIG_0(state.swigValue());
  }

  public static String toString(OfferAnswerState state) {
    return SipClientWrapperJNI.CallInfo_toString__SWIG_1(state.swigValue());
  }

  /**
   * Copy constructor; this wrapper owns the returned address regardless of whether other owns its
   * own record.
   */
  public CallInfo(CallInfo other) {
    this(SipClientWrapperJNI.new_CallInfo__SWIG_2(CallInfo.getCPtr(other), other), true);
  }

/**
 * Media security level; the no-argument constructor codes NotSecure as 0 and SecureWithServer as
 * 1.
 */
public enum MediaSecurity {
    NotSecure,
    SecureWithServer;

    /**
     * Integer code shared with native code; it can differ from ordinal() only if a constant is
     * declared with an explicit value.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * The fast path indexes the constants array by the code and accepts the element only if it
     * carries that same code, as it does when codes run 0, 1, 2 and so on; otherwise a linear scan
     * runs, then IllegalArgumentException is thrown. Example: 1 returns SecureWithServer, while 2
     * fails both checks and throws.
     */
    public static MediaSecurity swigToEnum(int swigValue) {
      MediaSecurity[] swigValues = MediaSecurity.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (MediaSecurity swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MediaSecurity.class + " with value " + swigValue);
    }

    /**
     * Implicit numbering: each constant takes the counter's current value and then increments it.
     */
    @SuppressWarnings("unused")
    private MediaSecurity() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Explicit code; the counter resumes at code+1 so that later implicit constants follow on from
     * it.
     */
    @SuppressWarnings("unused")
    private MediaSecurity(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Alias constructor: reuses another constant's code and continues numbering after it.
     */
    @SuppressWarnings("unused")
    private MediaSecurity(MediaSecurity swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields; it is initialised on first use, before the first constant gets
     * its value.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

/**
 * Offer/answer negotiation progress, coded from Idle 0 to AnswerReceived 4; conversion works the
 * same way as in MediaSecurity.
 */
public enum OfferAnswerState {
    Idle,
    OfferSent,
    OfferReceived,
    AnswerSent,
    AnswerReceived;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Example: 3 indexes AnswerSent directly, while -1 skips the fast path, matches nothing in the
     * scan and throws.
     */
    public static OfferAnswerState swigToEnum(int swigValue) {
      OfferAnswerState[] swigValues = OfferAnswerState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (OfferAnswerState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + OfferAnswerState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private OfferAnswerState() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private OfferAnswerState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private OfferAnswerState(OfferAnswerState swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Call lifecycle stages with implicit codes from Created 0 to DisconnectedByRemote 12.
   */
  public enum CallState {
    Created,
    Accepted,
    Queued,
    WaitingForTrying,
    WaitingForRinging,
    Ringing,
    Connected,
    Held,
    HeldByRemote,
    HeldByBoth,
    DisconnectInitiated,
    DisconnectedByLocal,
    DisconnectedByRemote;
  
    public final int swigValue() {
      return swigValue;
    }
  
    /**
     * Example: 6 is below the 13 constants and swigValues[6] is Connected with code 6, so it
     * returns at once; 13 fails the bounds check, the scan finds nothing, and the method throws.
     */
    public static CallState swigToEnum(int swigValue) {
      CallState[] swigValues = CallState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CallState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CallState.class + " with value " + swigValue);
    }
  
    @SuppressWarnings("unused")
    private CallState() {
      this.swigValue = SwigNext.next++;
    }
  
    @SuppressWarnings("unused")
    private CallState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
  
    @SuppressWarnings("unused")
    private CallState(CallState swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
  
    private final int swigValue;
  
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
