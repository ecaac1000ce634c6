/*
 * Wraps a native Mention record, held by address in swigCPtr, whose index, length and remoteUri
 * fields are read and written through SipClientWrapperJNI calls. The swigCMemOwn flag tracks who
 * owns the native memory. delete(), called directly or from finalize(), frees the record only when
 * this wrapper owns it, then zeroes the pointer so later frees do nothing.
 */
package com.prirodor.communicator.sipclient;

public class Mention {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Mention(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mention obj) {
    // A null wrapper maps to address 0, which the native side receives in place of a record.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free and the method is synchronized, so repeated
        // or concurrent calls free the record at most once.
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_Mention(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_index(long value) {
    SipClientWrapperJNI.Mention_m_index_set(swigCPtr, this, value);
  }

  public long getM_index() {
    return SipClientWrapperJNI.Mention_m_index_get(swigCPtr, this);
  }

  public void setM_length(long value) {
    SipClientWrapperJNI.Mention_m_length_set(swigCPtr, this, value);
  }

  public long getM_length() {
    return SipClientWrapperJNI.Mention_m_length_get(swigCPtr, this);
  }

  public void setM_remoteUri(String value) {
    SipClientWrapperJNI.Mention_m_remoteUri_set(swigCPtr, this, value);
  }

  public String getM_remoteUri() {
    return SipClientWrapperJNI.Mention_m_remoteUri_get(swigCPtr, this);
  }

  /**
   * The result always owns the native value returned by Mention_create and is never null here,
   * even when that value is empty.
   */
  public static SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t create(String mention) {
    return new SWIGTYPE_p_std__optionalT_Prirodor__SipClient__Mention_t(SipClientWrapperJNI.Mention_create(mention), true);
  }

  public Mention() {
    this(SipClientWrapperJNI.new_Mention__SWIG_0(), true);
  }

  public Mention(Mention orig) {
    // A null orig passes address 0 to the native copy; the new record belongs to this wrapper.
    this(SipClientWrapperJNI.new_Mention__SWIG_1(getCPtr(orig), orig), true);
  }

}
