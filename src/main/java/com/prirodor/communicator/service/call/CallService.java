package com.prirodor.communicator.service.call;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.utils.Log;

/**
 * This service is running while there is an outgoing, dialing, ringback or ongoing call.
 */
public class CallService extends Service {
    private static final String TAG = "CallService";
    public CallService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "CallService has been created");
        // Goes to the foreground first, then registers with the handler.
        callStartForeground(CommunicatorManager.getInstance().getCallManager(), false);
        CallServiceHandler.getInstance().serviceCreated(this);
    }

    @Override
    public void onDestroy() {
        CallServiceHandler.getInstance().serviceDestroyed(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service stays sticky only while there is a current call; otherwise it stops itself.
        // A null call manager throws in the try and ends in stopSelf().
        Log.d(TAG, "CallService onStartCommand");
        // We will just return START_NOT_STICKY if there are no calls.
        boolean startSuccessful = false;
        try {
            final CallManager callManager = CommunicatorManager.getInstance().getCallManager();
            startSuccessful = callStartForeground(callManager, false);
            if (callManager.getCurrentCallId() != null) {
                return START_STICKY;
            }
        } catch (NullPointerException e) {
            // no need for reaction here
        }
        if (!startSuccessful) {
            Log.wtf(TAG, "startForeground was not called, calling stopSelf might be risky");
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * Starts call notification and call service in foreground and sets service type in case of
     * screen sharing to MediaProjection, so the user can stay in the app when sharing the screen.
     * @param callManager Call manager to get call notification
     * @param isScreenSharing Is video source screencast
     */
    public boolean callStartForeground(CallManager callManager, boolean isScreenSharing) {
        // Without a notification the service is not put in the foreground; the caller decides what
        // to do.
        if (callManager == null || callManager.getCallNotif().getNotif() == null) {
            Log.e(TAG, "No call notification while creating call service");
            return false;
        }

        // From API 33 the type mask is passed explicitly. The base is phone call plus microphone,
        // and screen sharing adds media projection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                    | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
            // Use media projection when there is a foreground service,
            // so screen sharing can continue when the activity is not on foreground
            if (isScreenSharing) {
                serviceType = serviceType | ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
            }
            // A failure here is logged and the method returns false.
            try {
                startForeground(R.id.notification_id_ongoing_call, callManager.getCallNotif().getNotif(),
                        serviceType);
            } catch (Exception e) {
                Log.d(TAG, "Failed to start call foreground service with media projection: " + e.toString());
                return false;
            }
        } else {
            startForeground(R.id.notification_id_ongoing_call, callManager.getCallNotif().getNotif());
        }
        return true;
    }
}
