/*
 * Exposes four counters of a native buffer-statistics struct (size, capacity, dropped and missed
 * elements) as long getter and setter pairs. Each accessor reads or writes the native field
 * directly through the JNI bridge, with no Java-side copy. The public constructor allocates a
 * fresh native struct and owns it. The protected constructor owns it only when told to.
 */
package com.prirodor.communicator.sipclient;

public class BufferInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BufferInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BufferInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A second call does nothing because the pointer is already zero. Accessors called after delete
   * pass that zero pointer to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_BufferInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBufferSize(long value) {
    SipClientWrapperJNI.BufferInfo_bufferSize_set(swigCPtr, this, value);
  }

  public long getBufferSize() {
    return SipClientWrapperJNI.BufferInfo_bufferSize_get(swigCPtr, this);
  }

  public void setBufferCapacity(long value) {
    SipClientWrapperJNI.BufferInfo_bufferCapacity_set(swigCPtr, this, value);
  }

  public long getBufferCapacity() {
    return SipClientWrapperJNI.BufferInfo_bufferCapacity_get(swigCPtr, this);
  }

  public void setDroppedElements(long value) {
    SipClientWrapperJNI.BufferInfo_droppedElements_set(swigCPtr, this, value);
  }

  public long getDroppedElements() {
    return SipClientWrapperJNI.BufferInfo_droppedElements_get(swigCPtr, this);
  }

  public void setMissedElements(long value) {
    SipClientWrapperJNI.BufferInfo_missedElements_set(swigCPtr, this, value);
  }

  public long getMissedElements() {
    return SipClientWrapperJNI.BufferInfo_missedElements_get(swigCPtr, this);
  }

  public BufferInfo() {
    this(SipClientWrapperJNI.new_BufferInfo(), true);
  }

}
