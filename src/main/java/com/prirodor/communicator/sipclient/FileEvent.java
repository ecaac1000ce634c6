/*
 * Wraps a native file-transfer event: a Type naming which upload, preview download or download
 * finished or failed, a message id, a transient-error flag, an ErrorType and a FileInfo content.
 * Constructors build the native object and take ownership of it. Getters and setters reach its
 * fields through SipClientWrapperJNI, converting the nested enums to and from ints with swigValue
 * and swigToEnum. The shorter constructors call separate native overloads with fewer arguments, so
 * omitted fields keep whatever the native constructor gives them.
 */
package com.prirodor.communicator.sipclient;

public class FileEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FileEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_FileEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FileEvent() {
    this(SipClientWrapperJNI.new_FileEvent__SWIG_0(), true);
  }

  public FileEvent(Type type, String messageId, boolean transientError, ErrorType errorType) {
    // type.swigValue() and errorType.swigValue() dereference the enums, so a null argument throws
    // NullPointerException before any native object is made.
    this(SipClientWrapperJNI.new_FileEvent__SWIG_1(type.swigValue(), messageId, transientError, errorType.swigValue()), true);
  }

  public FileEvent(Type type, String messageId, boolean transientError) {
    this(SipClientWrapperJNI.new_FileEvent__SWIG_2(type.swigValue(), messageId, transientError), true);
  }

  public FileEvent(Type type, String messageId) {
    this(SipClientWrapperJNI.new_FileEvent__SWIG_3(type.swigValue(), messageId), true);
  }

  public String toString() {
    return SipClientWrapperJNI.FileEvent_toString(swigCPtr, this);
  }

  public void setM_content(FileInfo value) {
    // Passes both the handle (0 when value is null) and the wrapper itself to the native setter.
    SipClientWrapperJNI.FileEvent_m_content_set(swigCPtr, this, FileInfo.getCPtr(value), value);
  }

  public FileInfo getM_content() {
    // Built with ownership false, so the returned FileInfo's delete and finalize only zero its
    // handle and never free the native memory it points at.
    return new FileInfo(SipClientWrapperJNI.FileEvent_m_content_get(swigCPtr, this), false);
  }

  public void setM_type(Type value) {
    SipClientWrapperJNI.FileEvent_m_type_set(swigCPtr, this, value.swigValue());
  }

  public Type getM_type() {
    // swigToEnum throws IllegalArgumentException if the native int matches no Type constant.
    return Type.swigToEnum(SipClientWrapperJNI.FileEvent_m_type_get(swigCPtr, this));
  }

  public void setM_messageId(String value) {
    SipClientWrapperJNI.FileEvent_m_messageId_set(swigCPtr, this, value);
  }

  public String getM_messageId() {
    return SipClientWrapperJNI.FileEvent_m_messageId_get(swigCPtr, this);
  }

  public void setM_transientError(boolean value) {
    SipClientWrapperJNI.FileEvent_m_transientError_set(swigCPtr, this, value);
  }

  public boolean getM_transientError() {
    return SipClientWrapperJNI.FileEvent_m_transientError_get(swigCPtr, this);
  }

  public void setM_errorType(ErrorType value) {
    SipClientWrapperJNI.FileEvent_m_errorType_set(swigCPtr, this, value.swigValue());
  }

  public ErrorType getM_errorType() {
    return ErrorType.swigToEnum(SipClientWrapperJNI.FileEvent_m_errorType_get(swigCPtr, this));
  }

  public static enum Type {
    UploadFinished,
    UploadFailed,
    PreviewDownloadFinished,
    PreviewDownloadFailed,
    DownloadFinished,
    DownloadFailed;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: when the constant at array index swigValue carries that same value, it is
     * returned directly; otherwise all constants are scanned. For example, 4 yields
     * DownloadFinished from the index check, since values run 0 to 5 in declaration order.
     */
    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Type() {
      // Numbers constants from the shared counter, so UploadFinished gets 0 and DownloadFailed
      // gets 5.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Type(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter so later constants without an explicit value continue from swigValue
      // plus one.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Type(Type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the counter outside the enum because an enum constructor may not read or write the
     * enum's own non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public static enum ErrorType {
    NoError,
    FileSizeExceedsLimit,
    AuthenticationError,
    ClientError,
    ServerError,
    UnspecifiedError;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as Type.swigToEnum: NoError maps to 0 and UnspecifiedError to 5, and any other
     * int throws IllegalArgumentException.
     */
    public static ErrorType swigToEnum(int swigValue) {
      ErrorType[] swigValues = ErrorType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ErrorType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ErrorType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ErrorType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ErrorType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ErrorType(ErrorType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
