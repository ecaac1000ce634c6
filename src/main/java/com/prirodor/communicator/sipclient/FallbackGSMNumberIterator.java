/*
 * Walks a FallbackGSMNumbers collection as a java.util.Iterator of strings, with the position kept
 * in a native iterator. next checks hasNext first, and past the end it throws
 * NoSuchElementException instead of calling nextImpl. remove is not supported. The public
 * constructor builds a native iterator over the given collection and owns it.
 */
package com.prirodor.communicator.sipclient;

public class FallbackGSMNumberIterator implements java.util.Iterator<String> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected FallbackGSMNumberIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FallbackGSMNumberIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_FallbackGSMNumberIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void remove() throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }
  
  /**
   * This guard means nextImpl is reached only while the native side reports more numbers.
   */
  public String next() throws java.util.NoSuchElementException {
    if (!hasNext())
      throw new java.util.NoSuchElementException();
    return nextImpl();
  }
  
  /**
   * The collection object travels with its pointer, so it stays reachable while the native
   * iterator is built.
   */
  public FallbackGSMNumberIterator(FallbackGSMNumbers numbers) {
    this(SipClientWrapperJNI.new_FallbackGSMNumberIterator(FallbackGSMNumbers.getCPtr(numbers), numbers), true);
  }
  
  public boolean hasNext() {
    return SipClientWrapperJNI.FallbackGSMNumberIterator_hasNext(swigCPtr, this);
  }
  
  private String nextImpl() {
    return SipClientWrapperJNI.FallbackGSMNumberIterator_nextImpl(swigCPtr, this);
  }
  
}
