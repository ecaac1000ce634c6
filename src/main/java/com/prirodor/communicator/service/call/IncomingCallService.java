/*
 * Foreground service that shows CallManager's incoming-call notification. On creation and on each
 * start command it puts itself in the foreground with that notification, and it reports creation
 * to IncomingCallServiceHandler only when that worked. onStartCommand stops the service and
 * returns START_NOT_STICKY unless CallManager has a current call id.
 */
package com.prirodor.communicator.service.call;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.utils.Log;

public class IncomingCallService extends Service {
    private static final String TAG = "IncomingCallService";

    public IncomingCallService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "IncomingCallService has been created");
        // Check if showing call notification was successful
        boolean notifStarted = callStartForeground(CommunicatorManager.getInstance().getCallManager());
        // Without a notification the handler is not told about this instance; onDestroy still
        // reports its destruction.
        if (!notifStarted) {
            return;
        }
        IncomingCallServiceHandler.getInstance(this).serviceCreated(this);
    }

    @Override
    public void onDestroy() {
        // Reported even when serviceCreated was skipped, so the handler can release its wake lock.
        IncomingCallServiceHandler.getInstance(this).serviceDestroyed(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "IncomingCallService onStartCommand");
        boolean startSuccessful = false;
        try {
            final CallManager callManager = CommunicatorManager.getInstance().getCallManager();
            startSuccessful = callStartForeground(callManager);
            // With a null CallManager, callStartForeground returns false and this line throws; the
            // catch lets the method fall through to stopSelf.
            if (callManager.getCurrentCallId() != null) {
                // The service is only sticky while the call manager has a current call.
                return START_STICKY;
            }
        } catch (NullPointerException e) {
            // no need for reaction here
        }
        if (!startSuccessful) {
            Log.wtf(TAG, "startForeground was not called, calling stopSelf might be risky");
        }
        // Reached when there is no current call or an exception occurred.
        stopSelf();
        return START_NOT_STICKY;
    }

    private boolean callStartForeground(CallManager callManager) {
        // Both the manager and its notification must exist; otherwise nothing is started and false
        // is returned.
        if (callManager == null || callManager.getIncomingCallNotif().getNotif() == null) {
            Log.e(TAG, "No incoming call notification while creating incoming call service");
            return false;
        }

        // On API 33 and later the phone-call foreground service type is passed explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startForeground(R.id.notification_id_incoming_call, callManager.getIncomingCallNotif().getNotif(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(R.id.notification_id_incoming_call, callManager.getIncomingCallNotif().getNotif());
        }

        Log.d(TAG, "startForeground called");
        return true;
    }
}
