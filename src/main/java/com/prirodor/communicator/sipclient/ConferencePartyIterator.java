/*
 * Walks a ConferenceParties collection through an iterator handle and adapts its hasNext and
 * nextImpl calls to java.util.Iterator. next() checks hasNext() first, so running past the end
 * raises NoSuchElementException and never reaches nextImpl. Removal is not supported.
 */
package com.prirodor.communicator.sipclient;

public class ConferencePartyIterator implements java.util.Iterator<ConferenceParty> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConferencePartyIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConferencePartyIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ConferencePartyIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void remove() throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  public ConferenceParty next() throws java.util.NoSuchElementException {
    if (!hasNext()) {
      throw new java.util.NoSuchElementException();
    }
    return nextImpl();
  }

  /**
   * Owns the iterator it creates, whereas ConferenceParties.iterator() wraps its handle without
   * ownership.
   */
  public ConferencePartyIterator(ConferenceParties __arg0) {
    this(SipClientWrapperJNI.new_ConferencePartyIterator(ConferenceParties.getCPtr(__arg0), __arg0), true);
  }

  public boolean hasNext() {
    return SipClientWrapperJNI.ConferencePartyIterator_hasNext(swigCPtr, this);
  }

  /**
   * Each party returned is a non-owning wrapper, so its delete() releases nothing.
   */
  private ConferenceParty nextImpl() {
    return new ConferenceParty(SipClientWrapperJNI.ConferencePartyIterator_nextImpl(swigCPtr, this), false);
  }

}
