/*
 * Singleton that tracks the CallService lifecycle through the ServiceStateHandler base. It also
 * keeps a reference to the live service instance so other code can reach it.
 */
package com.prirodor.communicator.service.call;

import android.app.Service;
import android.content.Context;

import com.prirodor.communicator.service.ServiceStateHandler;
import com.prirodor.communicator.utils.Log;

public class CallServiceHandler extends ServiceStateHandler {
    private static final String TAG = "CallServiceHandler";
    private CallService callService;
    private static CallServiceHandler instance;
    public static CallServiceHandler getInstance() {
        if(instance == null)
            instance = new CallServiceHandler();

        return instance;
    }
    private CallServiceHandler() {
        super(CallService.class);
    }

    public void start(Context context) {
        startService(context);
    }

    public void stop(Context context) {
        stopService(context);
    }

    /**
     * Null until the service's onCreate() has run, and again once serviceDestroyed() has run.
     */
    public CallService getCallService() {
        return callService;
    }

    @Override
    public void serviceDestroyed(Service service) {
        Log.d(TAG, "CallService service destroyed. State: "+serviceState);
        // The reference is cleared only when it points to the instance being destroyed, so a late
        // destroy of an old instance does not drop a newer one.
        if (callService == service)
            callService = null;
        super.serviceDestroyed(service);
    }

    @Override
    public void serviceCreated(Service service) {
        super.serviceCreated(service);
        callService = (CallService) service;
    }

}
