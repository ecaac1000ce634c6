/*
 * Wraps a native collection of fallback GSM number strings. Each lookup, add and remove by value
 * is forwarded with the stored pointer to SipClientWrapperJNI. Because the class implements
 * Iterable, for-each loops obtain a FallbackGSMNumberIterator from iterator(). The public
 * constructors allocate and own the collection, either empty or copied natively from another one,
 * and delete or finalize frees it once.
 */
package com.prirodor.communicator.sipclient;

public class FallbackGSMNumbers implements java.lang.Iterable<String> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected FallbackGSMNumbers(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FallbackGSMNumbers obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_FallbackGSMNumbers(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FallbackGSMNumbers() {
    this(SipClientWrapperJNI.new_FallbackGSMNumbers__SWIG_0(), true);
  }
  
  /**
   * A null source becomes pointer 0 through getCPtr before the native copy.
   */
  public FallbackGSMNumbers(FallbackGSMNumbers numbers) {
    this(SipClientWrapperJNI.new_FallbackGSMNumbers__SWIG_1(FallbackGSMNumbers.getCPtr(numbers), numbers), true);
  }
  
  public long size() {
    return SipClientWrapperJNI.FallbackGSMNumbers_size(swigCPtr, this);
  }
  
  public boolean empty() {
    return SipClientWrapperJNI.FallbackGSMNumbers_empty(swigCPtr, this);
  }
  
  public void clear() {
    SipClientWrapperJNI.FallbackGSMNumbers_clear(swigCPtr, this);
  }
  
  public boolean hasValue(String number) {
    return SipClientWrapperJNI.FallbackGSMNumbers_hasValue(swigCPtr, this, number);
  }
  
  public void add(String number) {
    SipClientWrapperJNI.FallbackGSMNumbers_add(swigCPtr, this, number);
  }
  
  public void remove(String number) {
    SipClientWrapperJNI.FallbackGSMNumbers_remove(swigCPtr, this, number);
  }
  
  /**
   * A zero native pointer yields null, and a for-each loop over this collection would then throw
   * NullPointerException. The iterator is wrapped with ownership false, so its delete never calls
   * the native free.
   */
  public FallbackGSMNumberIterator iterator() {
    long cPtr = SipClientWrapperJNI.FallbackGSMNumbers_iterator(swigCPtr, this);
    return (cPtr == 0) ? null : new FallbackGSMNumberIterator(cPtr, false);
  }
  
}
