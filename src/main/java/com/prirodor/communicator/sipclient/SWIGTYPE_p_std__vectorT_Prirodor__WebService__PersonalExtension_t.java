/*
 * Holds only the address of the list its name describes; with no accessors or delete it frees
 * nothing, the flag is ignored, and getCPtr maps null to 0.
 */
package com.prirodor.communicator.sipclient;

public class SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_Prirodor__WebService__PersonalExtension_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
