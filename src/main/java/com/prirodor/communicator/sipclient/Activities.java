/*
 * Wraps a native collection of presence activities that is reached through the pointer in
 * swigCPtr. Each operation passes that pointer, together with this wrapper, to
 * SipClientWrapperJNI, and each Activity crosses as its integer swigValue. The public constructors
 * own their native memory and free it in delete(), which finalize() also calls. iterator() returns
 * an ActivityIterator that does not own its native pointer.
 */
package com.prirodor.communicator.sipclient;

public class Activities implements Iterable<PresenceInfo.Activity> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Activities(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Activities obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls do nothing because the first call sets the pointer to 0, and so does the later
   * finalizer. Native memory is freed only when this wrapper owns it. The ownership flag is
   * cleared before the native free, so the free can never run twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Activities(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Activities() {
    this(SipClientWrapperJNI.new_Activities__SWIG_0(), true);
  }

  public Activities(Activities other) {
    // A null other is sent to native code as pointer 0.
    this(SipClientWrapperJNI.new_Activities__SWIG_1(Activities.getCPtr(other), other), true);
  }

  public long size() {
    return SipClientWrapperJNI.Activities_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.Activities_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.Activities_clear(swigCPtr, this);
  }

  public boolean hasValue(PresenceInfo.Activity val) {
    // A null val throws NullPointerException here, before any native call is made.
    return SipClientWrapperJNI.Activities_hasValue(swigCPtr, this, val.swigValue());
  }

  public void add(PresenceInfo.Activity val) {
    SipClientWrapperJNI.Activities_add(swigCPtr, this, val.swigValue());
  }

  public void remove(PresenceInfo.Activity val) {
    SipClientWrapperJNI.Activities_remove(swigCPtr, this, val.swigValue());
  }

  public ActivityIterator iterator() {
    long cPtr = SipClientWrapperJNI.Activities_iterator(swigCPtr, this);
    // A zero pointer from native code becomes null. Any other pointer is wrapped without
    // ownership, so deleting the iterator never frees native memory.
    return (cPtr == 0) ? null : new ActivityIterator(cPtr, false);
  }

}
