/*
 * Tracks the lifecycle of one Android service class so that start and stop requests arriving while
 * the service is still starting or stopping are remembered and applied later. Subclasses call
 * startService and stopService; the service reports back through serviceCreated and
 * serviceDestroyed, which replay a pending stop or restart. The ServiceCreatedListener is called
 * once, on creation or at once when start is requested while already created, and is then cleared.
 */
package com.prirodor.communicator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prirodor.communicator.utils.Log;

public abstract class ServiceStateHandler {
    private static final String TAG = "ServiceStateHandler";

    public interface ServiceCreatedListener {
        void onServiceCreated();
    }

    public enum ServiceState { Destroyed, StartCalled, Created, StopCalled, RestartNeeded }

    private ServiceCreatedListener serviceCreatedListener = null;
    protected ServiceState serviceState = ServiceState.Destroyed;
    private Class serviceClass;

    public ServiceStateHandler(Class serviceClass) {
        this.serviceClass = serviceClass;
    }

    private void notifyServiceCreated() {
        if (serviceCreatedListener != null) {
            serviceCreatedListener.onServiceCreated();
            serviceCreatedListener = null;
        }
    }

    public void setServiceCreatedListener(ServiceCreatedListener serviceCreatedListener) {
        this.serviceCreatedListener = serviceCreatedListener;
    }

    public void serviceCreated(Service service) {
        Log.d(TAG, serviceClass.toString() + " service created. State: " + serviceState);
        final ServiceState lastState = serviceState;
        serviceState = ServiceState.Created;
        // State is set to Created first, so the replayed stopService takes the Created branch and
        // really stops the service that was asked to stop while starting.
        if (lastState == ServiceState.StopCalled) {
            stopService(service);
        }
        notifyServiceCreated();
    }

    public void serviceDestroyed(Service service) {
        final ServiceState lastState = serviceState;
        serviceState = ServiceState.Destroyed;
        // A start requested while stopping, which set RestartNeeded, is replayed now that the old
        // instance is gone.
        if (lastState == ServiceState.RestartNeeded) {
            startService(service);
        }
    }

    protected void stopService(Context context) {
        Log.d(TAG, "stopService " + serviceClass + ". serviceState: " + serviceState);
        // Only Created leads to a real stop call. Starting states just record StopCalled so
        // serviceCreated stops the service later, while Destroyed and StopCalled ignore the
        // request.
        switch (serviceState) {
            case Destroyed:
                return;
            case RestartNeeded:
                serviceState = ServiceState.StopCalled;
                return;
            case StartCalled:
                serviceState = ServiceState.StopCalled;
                return;
            case Created:
                serviceState = ServiceState.StopCalled;
                break;
            case StopCalled:
                return;
        }
        Log.d(TAG, "Stopping service: " + serviceClass);
        context.stopService(new Intent(context, serviceClass).setPackage(context.getPackageName()));
    }

    protected void startService(Context context) {
        Log.d(TAG, "startService " + serviceClass + ". serviceState: " + serviceState);
        switch (serviceState) {
            case StartCalled: return;
            case StopCalled: {
                serviceState = ServiceState.RestartNeeded;
                return;
            }
            case RestartNeeded: return;
            case Destroyed: {
                serviceState = ServiceState.StartCalled;
            } break;
            case Created: {
                notifyServiceCreated();
            } return;
        }
        // From API 26 startForegroundService is used, which requires the started service to call
        // startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, serviceClass).setPackage(context.getPackageName()));
        } else {
            context.startService(new Intent(context, serviceClass).setPackage(context.getPackageName()));
        }
    }
}
