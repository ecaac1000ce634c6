/*
 * Singleton that holds a partial wake lock, keeping the CPU awake, while IncomingCallService runs.
 * The lock is acquired when a start is requested from the Destroyed state. It is acquired again on
 * service creation if not already held, and released when the service is destroyed. The state
 * these checks read is kept by ServiceStateHandler.
 */
package com.prirodor.communicator.service.call;

import android.app.Service;
import android.content.Context;
import android.os.PowerManager;

import com.prirodor.communicator.service.ServiceStateHandler;
import com.prirodor.communicator.utils.Log;

public class IncomingCallServiceHandler extends ServiceStateHandler {
    private static final String TAG = "IncomingCallServiceHandler";
    private static IncomingCallServiceHandler instance;
    private PowerManager.WakeLock wakeLock;

    /**
     * The Context from the first call creates the wake lock; later calls ignore their argument.
     */
    public static IncomingCallServiceHandler getInstance(Context context) {
        if(instance == null)
            instance = new IncomingCallServiceHandler(context);

        return instance;
    }

    private IncomingCallServiceHandler(Context context) {
        super(IncomingCallService.class);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Concerto::IncomingCallServiceHandler");
    }

    public void start(Context context) {
        Log.d(TAG, "start");
        startService(context);
    }

    public void stop(Context context) {
        Log.d(TAG, "stop");
        stopService(context);
    }

    @Override
    protected void startService(Context context) {
        // Only a start from Destroyed acquires the lock; starts in any other state leave it as it
        // is.
        if(serviceState == ServiceState.Destroyed) {
            Log.d(TAG, "Wakelock held? " + wakeLock.isHeld());
            wakeLock.acquire();
            Log.d(TAG, "Wakelock acquired");
        }
        super.startService(context);
    }

    @Override
    public void serviceCreated(Service service) {
        Log.d(TAG, "Service created. State: "+serviceState);
        // Each listed state acquires the lock if it is not held; any other state falls through to
        // default and skips this.
        switch(serviceState) {
            case Destroyed:
            case StartCalled:
            case Created:
            case RestartNeeded:
                if(!wakeLock.isHeld())
                    wakeLock.acquire();
            default:
                break;
        }
        super.serviceCreated(service);
    }

    @Override
    public void serviceDestroyed(Service service) {
        Log.d(TAG, "Wakelock held? " + wakeLock.isHeld());
        // Released once per destruction and only when held, since releasing an unheld wake lock
        // throws.
        if(wakeLock.isHeld()) {
            wakeLock.release();
            Log.d(TAG, "Wakelock released");
        }
        super.serviceDestroyed(service);
    }

}
