package com.prirodor.communicator.service.call;

/**
 * A listener interface to listen for phone call state changes independently of the API level.
 */
public interface PhoneStateListener {

    /**
     * state is a TelephonyManager call state, such as CALL_STATE_IDLE, CALL_STATE_RINGING or
     * CALL_STATE_OFFHOOK.
     */
    void onCallStateChanged(int state);
}
