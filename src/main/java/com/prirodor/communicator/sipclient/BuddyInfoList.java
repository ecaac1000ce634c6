/*
 * Wraps a native list of BuddyInfo entries. Every operation passes the held pointer and this
 * object to the JNI bridge, and iterator lets the list be used in for-each loops through
 * BuddyInfoIterator. Lists built by the public constructors own their native list and free it in
 * delete or finalize.
 */
package com.prirodor.communicator.sipclient;

public class BuddyInfoList implements Iterable<BuddyInfo> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BuddyInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BuddyInfoList obj) {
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
        SipClientWrapperJNI.delete_BuddyInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BuddyInfoList() {
    this(SipClientWrapperJNI.new_BuddyInfoList__SWIG_0(), true);
  }

  /**
   * Builds a new native list from other's pointer, and this wrapper owns that new list.
   */
  public BuddyInfoList(BuddyInfoList other) {
    this(SipClientWrapperJNI.new_BuddyInfoList__SWIG_1(BuddyInfoList.getCPtr(other), other), true);
  }

  public long size() {
    return SipClientWrapperJNI.BuddyInfoList_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.BuddyInfoList_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.BuddyInfoList_clear(swigCPtr, this);
  }

  public boolean hasValue(BuddyInfo x) {
    return SipClientWrapperJNI.BuddyInfoList_hasValue(swigCPtr, this, BuddyInfo.getCPtr(x), x);
  }

  public void add(BuddyInfo x) {
    SipClientWrapperJNI.BuddyInfoList_add(swigCPtr, this, BuddyInfo.getCPtr(x), x);
  }

  public void remove(BuddyInfo x) {
    SipClientWrapperJNI.BuddyInfoList_remove(swigCPtr, this, BuddyInfo.getCPtr(x), x);
  }

  /**
   * A zero native pointer yields null. Otherwise the iterator is wrapped with ownership false, so
   * its delete clears only its own pointer and never frees the native iterator.
   */
  public BuddyInfoIterator iterator() {
    long cPtr = SipClientWrapperJNI.BuddyInfoList_iterator(swigCPtr, this);
    return (cPtr == 0) ? null : new BuddyInfoIterator(cPtr, false);
  }

}
