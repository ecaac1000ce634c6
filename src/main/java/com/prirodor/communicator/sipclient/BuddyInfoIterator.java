/*
 * Adapts a native buddy-info iterator to java.util.Iterator. hasNext asks the native side through
 * the JNI bridge, and next checks hasNext before calling nextImpl, so an exhausted iterator throws
 * NoSuchElementException instead of reading past the end.
 */
package com.prirodor.communicator.sipclient;

import java.util.NoSuchElementException;

public class BuddyInfoIterator implements java.util.Iterator<BuddyInfo> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BuddyInfoIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BuddyInfoIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native iterator only while this wrapper owns it, then zeroes the pointer, so later
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_BuddyInfoIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void remove() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
  }

  public BuddyInfo next() throws NoSuchElementException {
		if (!hasNext())
			throw new NoSuchElementException();
		return nextImpl();
  }

  public BuddyInfoIterator(BuddyInfoList list) {
    this(SipClientWrapperJNI.new_BuddyInfoIterator(BuddyInfoList.getCPtr(list), list), true);
  }

  public boolean hasNext() {
    return SipClientWrapperJNI.BuddyInfoIterator_hasNext(swigCPtr, this);
  }

  /**
   * The element is wrapped with false as its ownership flag.
   */
  private BuddyInfo nextImpl() {
    return new BuddyInfo(SipClientWrapperJNI.BuddyInfoIterator_nextImpl(swigCPtr, this), false);
  }

}
