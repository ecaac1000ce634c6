/*
 * Job that fires when a chat notification's silent-wait timer runs out. Both a normal start and a
 * stop forced by the OS lead to handleTimeout. handleTimeout looks up the ChatNotification by the
 * notification_id extra. On the main thread it removes the synchronizing-message notification,
 * lets the chat notification show or reschedule its waiting chats, and then finishes the job
 * without rescheduling.
 */
package com.prirodor.communicator.service.jobs;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.notification.ChatNotification;
import com.prirodor.communicator.service.notification.GroupedNotification;
import com.prirodor.communicator.utils.Log;

public class ChatNotificationTimerService extends JobService {
    private static final String TAG = "ChatNotificationTimerService";

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(TAG, "ChatNotificationTimerService onStartJob");
        handleTimeout(params);
        // True because the job is finished later, either from the main-thread post or from the
        // not-found branch.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Log.d(TAG, "ChatNotificationTimerService - OS will stop the service");

        handleTimeout(params);

        /* we don't want to start the job again: */
        return false;
    }

    private void handleTimeout(final JobParameters params) {
        Log.d(TAG, "ChatNotificationTimerService handleTimeout");

        // ChatNotification puts its own id into the transient extras when it schedules this job; a
        // missing key makes Bundle.getInt return 0.
        final int notificationId = params.getTransientExtras().getInt("notification_id");
        final GroupedNotification targetNotification
                = CommunicatorManager.getInstance().getNotificationManager().getNotificationById(notificationId);
        if (targetNotification == null) {
            Log.wtf(TAG, "Could not find chat notification");
            jobFinished(params, false/* needsReschedule */);
            return;
        }

        // The lookup returns the base type; the jobs scheduled by ChatNotification carry that
        // object's own id, so the cast matches them.
        final ChatNotification targetChatNotification = (ChatNotification) targetNotification;

        /* the notifications are updated on the main thread: */
        new Handler(Looper.getMainLooper()).post(() -> {
            /* Removing the synchronization notification if it exists: */
            final NotificationManager notificationManager
                    = (android.app.NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(R.id.notification_id_synchronizing_chat_message);

            targetChatNotification.handleChatNotificationTimeout();
            /* finish the job once the timeout has been handled: */
            jobFinished(params, false/* needsReschedule */);
        });
    }

}
