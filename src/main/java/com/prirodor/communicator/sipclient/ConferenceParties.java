/*
 * Wraps a keyed collection of ConferenceParty objects held behind a long handle, and forwards each
 * query and update to SipClientWrapperJNI along with that handle. Keys are SWIGTYPE_p_uint32_t
 * wrappers, and their own handles are passed down. Iteration hands out a ConferencePartyIterator
 * built over the same handle. The ownership flag set at construction decides whether delete() or
 * finalization frees the handle.
 */
package com.prirodor.communicator.sipclient;

public class ConferenceParties implements Iterable< ConferenceParty > {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConferenceParties(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConferenceParties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the handle is zeroed, so a second
   * call or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ConferenceParties(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceParties() {
    this(SipClientWrapperJNI.new_ConferenceParties__SWIG_0(), true);
  }

  public ConferenceParties(ConferenceParties __arg0) {
    this(SipClientWrapperJNI.new_ConferenceParties__SWIG_1(ConferenceParties.getCPtr(__arg0), __arg0), true);
  }

  public long size() {
    return SipClientWrapperJNI.ConferenceParties_size(swigCPtr, this);
  }

  public boolean empty() {
    return SipClientWrapperJNI.ConferenceParties_empty(swigCPtr, this);
  }

  public void clear() {
    SipClientWrapperJNI.ConferenceParties_clear(swigCPtr, this);
  }

  /**
   * The returned wrapper does not own its handle, so deleting it only clears the Java side.
   */
  public ConferenceParty get(SWIGTYPE_p_uint32_t key) {
    return new ConferenceParty(SipClientWrapperJNI.ConferenceParties_get(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(key)), false);
  }

  public void set(SWIGTYPE_p_uint32_t key, ConferenceParty x) {
    SipClientWrapperJNI.ConferenceParties_set(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(key), ConferenceParty.getCPtr(x), x);
  }

  public void del(SWIGTYPE_p_uint32_t key) {
    SipClientWrapperJNI.ConferenceParties_del(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(key));
  }

  public boolean has_key(SWIGTYPE_p_uint32_t key) {
    return SipClientWrapperJNI.ConferenceParties_has_key(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(key));
  }

  public ConferencePartyIterator iterator() {
    long cPtr = SipClientWrapperJNI.ConferenceParties_iterator(swigCPtr, this);
    return (cPtr == 0) ? null : new ConferencePartyIterator(cPtr, false);
  }

}
