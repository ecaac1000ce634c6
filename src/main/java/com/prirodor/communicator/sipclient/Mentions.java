/*
 * Wraps a native list of Mention records and forwards size, capacity, reserve, clear, add, get and
 * set through SipClientWrapperJNI. Sizes are long while indices are int. Ownership follows the
 * same flag-and-pointer scheme as Mention, with delete() freeing the list only when this wrapper
 * owns it.
 */
package com.prirodor.communicator.sipclient;

public class Mentions {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Mentions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mentions obj) {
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
        SipClientWrapperJNI.delete_Mentions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public Mentions(){
    this(SipClientWrapperJNI.new_Mentions__SWIG_0(), true);
  }

  public Mentions(long count) {
    // Creates a native list sized from count, owned by this wrapper.
    this(SipClientWrapperJNI.new_Mentions__SWIG_1(count), true);
  }

  public long size() {
    return SipClientWrapperJNI.Mentions_size(swigCPtr, this);
  }

  public long capacity() {
    return SipClientWrapperJNI.Mentions_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SipClientWrapperJNI.Mentions_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SipClientWrapperJNI.Mentions_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.Mentions_clear(swigCPtr, this);
  }

  public void add(Mention x) {
    // A null x passes address 0 to the native add.
    SipClientWrapperJNI.Mentions_add(swigCPtr, this, Mention.getCPtr(x), x);
  }

  public Mention get(int i) {
    // The returned Mention does not own its record, so its delete() frees nothing and freeing
    // stays with the native side.
    return new Mention(SipClientWrapperJNI.Mentions_get(swigCPtr, this, i), false);
  }

  public void set(int i, Mention val) {
    // Same address passing as add, with a null val sent as 0.
    SipClientWrapperJNI.Mentions_set(swigCPtr, this, i, Mention.getCPtr(val), val);
  }

}
