/*
 * Forwards system call-state changes to one app-level PhoneStateListener. Only one of the two
 * system listeners is built, chosen by API level, and register and unregister use the matching
 * TelephonyManager API. The registered flag makes repeated calls to either method do nothing. On
 * API 31 and later, registration needs READ_PHONE_STATE and is skipped with a log without it, so a
 * later register can try again.
 */
package com.prirodor.communicator.service.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.prirodor.communicator.utils.Log;

/**
 * Used for registering phone state listener on all supported API level devices.
 * It handles registering with TelephonyCallback on API 31 or later and
 * registering with PhoneStateListener on earlier APIs.
 */
public class PhoneStateProxy {
    private static final String TAG = "PhoneStateProxy";
    /**
     * True only after a successful registration; a missing permission on API 31 and later leaves
     * it false.
     */
    private boolean callStateListenerRegistered = false;
    /**
     * Built only on API 31 and later, where TelephonyCallback exists; null otherwise.
     */
    private CallStateListener callStateListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new CallStateListener() {
        @Override
        public void onCallStateChanged(int state) {
            // The listener may be set after registration or set to null; events arriving without
            // one are dropped.
            if (listener != null) {
                listener.onCallStateChanged(state);
            }
        }
    } : null;

    /**
     * Built only below API 31; the phone number is not passed on.
     */
    private android.telephony.PhoneStateListener phoneStateListener = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new android.telephony.PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (listener != null) {
                listener.onCallStateChanged(state);
            }
        }
    } : null;

    private PhoneStateListener listener;

    /**
     * Registers CallStateListener TelephonyCallback on API 31 or later,
     * registers PhoneStateListener on earlier APIs.
     * @param context Context
     */
    public void register(Context context) {
        if (callStateListenerRegistered) {
            Log.d(TAG, "Already registered");
            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Callbacks run on the given context's main executor.
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callStateListener);
                callStateListenerRegistered = true;
            } else {
                Log.i(TAG, "No permission was granted to read phone state, listener not registered");
            }
        } else {
            // Older APIs need no permission check here; only call-state events are requested.
            telephonyManager.listen(phoneStateListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
            callStateListenerRegistered = true;
        }
    }

    /**
     * Unregisters CallStateListener TelephonyCallback on API 31 or later,
     * unregisters PhoneStateListener on earlier APIs.
     * @param context Context
     */
    public void unregister(Context context) {
        // Unregistering without a successful register only logs a warning.
        if (!callStateListenerRegistered) {
            Log.w(TAG, "PhoneStateListener was not registered");
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.unregisterTelephonyCallback(callStateListener);
        } else {
            telephonyManager.listen(phoneStateListener, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
        // Reset so a later register() registers again.
        callStateListenerRegistered = false;
    }

    /**
     * May be called before or after register; the field is read on each event.
     */
    public void setListener(PhoneStateListener listener) {
        this.listener = listener;
    }

    /**
     * Telephony callback registration needs a TelephonyCallback that also implements
     * TelephonyCallback.CallStateListener.
     */
    private static abstract class CallStateListener extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {
        @Override
        public abstract void onCallStateChanged(int state);
    }
}
