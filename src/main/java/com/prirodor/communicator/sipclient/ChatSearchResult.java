/*
 * Holds a native chat search result made of the searched text, a chat id and a list of entries,
 * each read and written through SipClientWrapperJNI with this wrapper's pointer. It releases its
 * native record in delete, or finalize, only when it owns it, as the other wrappers do.
 */
package com.prirodor.communicator.sipclient;

public class ChatSearchResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChatSearchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChatSearchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native delete and zeroes the pointer after it, so repeated calls
   * free nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipClientWrapperJNI.delete_ChatSearchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatSearchResult() {
    this(SipClientWrapperJNI.new_ChatSearchResult__SWIG_0(), true);
  }

  /**
   * Sends searchText and then chatId, in that order, to the native constructor.
   */
  public ChatSearchResult(String searchText, String chatId) {
    this(SipClientWrapperJNI.new_ChatSearchResult__SWIG_1(searchText, chatId), true);
  }

  public void setM_text(String value) {
    SipClientWrapperJNI.ChatSearchResult_m_text_set(swigCPtr, this, value);
  }

  public String getM_text() {
    return SipClientWrapperJNI.ChatSearchResult_m_text_get(swigCPtr, this);
  }

  public void setM_chatId(String value) {
    SipClientWrapperJNI.ChatSearchResult_m_chatId_set(swigCPtr, this, value);
  }

  public String getM_chatId() {
    return SipClientWrapperJNI.ChatSearchResult_m_chatId_get(swigCPtr, this);
  }

  public void setM_entries(ChatSearchResultEntries value) {
    // Passes the entries' native pointer, or 0 for null, together with the Java object.
    SipClientWrapperJNI.ChatSearchResult_m_entries_set(swigCPtr, this, ChatSearchResultEntries.getCPtr(value), value);
  }

  /**
   * Null for pointer 0; otherwise a ChatSearchResultEntries built with ownership false, whose
   * delete frees nothing, unlike this result's own delete.
   */
  public ChatSearchResultEntries getM_entries() {
    long cPtr = SipClientWrapperJNI.ChatSearchResult_m_entries_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ChatSearchResultEntries(cPtr, false);
  }

}
