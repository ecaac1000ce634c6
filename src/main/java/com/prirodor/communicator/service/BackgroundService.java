/*
 * Foreground service that keeps the process alive for BackgroundHandler jobs; it cannot be bound.
 * Creation and each start command put it in the foreground with the app notification, typed as
 * data sync on API 33 and up. Creation and destruction are reported to the handler singleton,
 * which owns the wake lock and the service state.
 */
package com.prirodor.communicator.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.Log;

public class BackgroundService extends Service{

    private static final String TAG = "BackgroundService";

    @Override
    public IBinder onBind(Intent arg0) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "BackgroundService has been created");

        startForeground(R.id.notification_id_app_notification,
                CommunicatorManager.getInstance().getAppNotification());

        // API 33 and up declare the data sync foreground type explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startForeground(R.id.notification_id_app_notification, CommunicatorManager.getInstance().getAppNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(R.id.notification_id_app_notification,
                    CommunicatorManager.getInstance().getAppNotification());
        }
        // The handler is notified only after the service is in the foreground.
        BackgroundHandler.getInstance(this).serviceCreated(this);
    }

    @Override
    public void onDestroy() {
        // The handler is told before super.onDestroy, so it releases its wake lock first.
        BackgroundHandler.getInstance(this).serviceDestroyed(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent i, int j, int k) {
        Log.d(TAG, "BackgroundService onStartCommand");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startForeground(R.id.notification_id_app_notification, CommunicatorManager.getInstance().getAppNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(R.id.notification_id_app_notification,
                    CommunicatorManager.getInstance().getAppNotification());
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
