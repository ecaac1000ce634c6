/*
 * Wraps a native token set made of a type string, an access token, a refresh token and an issue
 * time. The validity checks and isNewerThan run natively. The two token getters return non-owning
 * OAuth2Token views or null, while the setters pass the given token's address into the native
 * field. Ownership follows the same flag-and-pointer scheme as the other wrappers.
 */
package com.prirodor.communicator.sipclient;

public class OAuth2Tokens {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected OAuth2Tokens(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OAuth2Tokens obj) {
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
        SipClientWrapperJNI.delete_OAuth2Tokens(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    SipClientWrapperJNI.OAuth2Tokens_clear(swigCPtr, this);
  }

  public boolean hasValidAccessToken() {
    return SipClientWrapperJNI.OAuth2Tokens_hasValidAccessToken(swigCPtr, this);
  }

  public boolean hasValidRefreshToken() {
    return SipClientWrapperJNI.OAuth2Tokens_hasValidRefreshToken(swigCPtr, this);
  }

  public boolean isNewerThan(OAuth2Tokens another) {
    // A null another passes address 0 to the native comparison.
    return SipClientWrapperJNI.OAuth2Tokens_isNewerThan(swigCPtr, this, OAuth2Tokens.getCPtr(another), another);
  }

  public void setM_type(String value) {
    SipClientWrapperJNI.OAuth2Tokens_m_type_set(swigCPtr, this, value);
  }

  public String getM_type() {
    return SipClientWrapperJNI.OAuth2Tokens_m_type_get(swigCPtr, this);
  }

  public void setM_accessToken(OAuth2Token value) {
    // The passed wrapper keeps its own ownership flag, so it still frees its own record when
    // deleted.
    SipClientWrapperJNI.OAuth2Tokens_m_accessToken_set(swigCPtr, this, OAuth2Token.getCPtr(value), value);
  }

  public OAuth2Token getM_accessToken() {
    long cPtr = SipClientWrapperJNI.OAuth2Tokens_m_accessToken_get(swigCPtr, this);
    // An address of 0 comes back as null; otherwise the view does not own the record, so deleting
    // it leaves the stored token untouched.
    return (cPtr == 0) ? null : new OAuth2Token(cPtr, false);
  }

  public void setM_refreshToken(OAuth2Token value) {
    SipClientWrapperJNI.OAuth2Tokens_m_refreshToken_set(swigCPtr, this, OAuth2Token.getCPtr(value), value);
  }

  public OAuth2Token getM_refreshToken() {
    long cPtr = SipClientWrapperJNI.OAuth2Tokens_m_refreshToken_get(swigCPtr, this);
    // Same rule as the access token: 0 becomes null, and any other address becomes a non-owning
    // view.
    return (cPtr == 0) ? null : new OAuth2Token(cPtr, false);
  }

  public void setM_issuedAt(java.util.Date value) {
    // The Date is converted to the native field inside the JNI call.
    SipClientWrapperJNI.OAuth2Tokens_m_issuedAt_set(swigCPtr, this, value);
  }

  public java.util.Date getM_issuedAt() {
    return SipClientWrapperJNI.OAuth2Tokens_m_issuedAt_get(swigCPtr, this);
  }

  public OAuth2Tokens() {
    this(SipClientWrapperJNI.new_OAuth2Tokens(), true);
  }

}
