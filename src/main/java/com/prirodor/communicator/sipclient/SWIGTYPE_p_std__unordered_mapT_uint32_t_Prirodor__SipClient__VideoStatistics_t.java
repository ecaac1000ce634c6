/*
 * Holds only the address of the map its name describes; it has no accessors or delete, so it
 * cannot read or free the map, and getCPtr returns 0 for a null handle.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__unordered_mapT_uint32_t_Prirodor__SipClient__VideoStatistics_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
