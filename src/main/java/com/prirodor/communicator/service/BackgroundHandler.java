/*
 * Keeps named background jobs running in one of two ways. On API 31 and up (allowJobService) it
 * schedules an expedited JobScheduler job; otherwise it starts the foreground BackgroundService
 * under a partial wake lock. Each startBackground call records the job in backgrounds and arms a
 * per-name timeout Timer, which later stops the job on the main looper. Started callbacks, keyed
 * by branch id, fire once the fallback service is created or when jobStarted reports a push job.
 * Load-more requests for several chats are merged into one "load_more_" job, and their chat ids
 * are counted down in loadMoreChatIds. One shared instance is reached through getInstance and
 * setInstance.
 */
package com.prirodor.communicator.service;

import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.jobs.BasicJobService;
import com.prirodor.communicator.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundHandler extends ServiceStateHandler{

    public interface TimeoutCallback {
        public void onTimeout();
    }

    public interface StartedCallback {
        public void onStarted();
    }

    private static final String TAG = "BackgroundHandler";
    /**
     * True from API 31 (S); it decides whether jobs go to JobScheduler or to the foreground
     * service.
     */
    public static final boolean allowJobService = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    /**
     * Maps each job name to true when it was scheduled as a job service, or false when it runs on
     * the fallback foreground service.
     */
    private Map<String, Boolean> backgrounds = new HashMap<>();
    /**
     * Created only by the Context constructor; the protected constructor leaves it null.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * At most one timeout timer per job name, because starting or removing a job cancels the
     * previous timer.
     */
    private Map<String, Timer> timers = new HashMap<>();
    /**
     * Branch ids recorded for incoming pushes; a push-job timeout clears all of them.
     */
    private List<String> pendingBranchIds = new ArrayList<>();
    /**
     * Chat ids of load-more requests that share the single "load_more_" job; the job is cancelled
     * only when this set becomes empty.
     */
    private HashSet<String> loadMoreChatIds = new HashSet<>();
    /**
     * Starts open. It is closed while a scheduled call_history_merge job is recorded, and
     * removeBackground opens it for every removed job.
     */
    public ConditionVariable historyMergeFinishedCV = new ConditionVariable(true);
    /**
     * Keyed by branch id, so a second callback for the same id replaces the first; a null branch
     * id is a valid HashMap key.
     */
    private Map<String,  StartedCallback> startedCallbacks = new HashMap<>();

    private static BackgroundHandler instance;

    /**
     * Builds a handler without a wake lock; only the Context constructor below obtains one from
     * PowerManager.
     */
    protected BackgroundHandler() {
        super(BackgroundService.class);
    }

    private BackgroundHandler(Context context) {
        super(BackgroundService.class);
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Concerto::BackgroundHandler");
    }

    private void logBackground() {
        StringBuilder sb = new StringBuilder();
        sb.append("Background:");
        if (backgrounds.isEmpty()) {
            sb.append(" none");
        } else {
            for (Map.Entry<String, Boolean> entry : backgrounds.entrySet()) {
                sb.append(" ");
                sb.append(entry.getKey() + "(" + entry.getValue() + ")");
            }
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * Answers false on pre-S devices and for fallback entries stored as false, so only
     * successfully scheduled jobs count.
     */
    public boolean hasJobService(String jobName) {
        if (!allowJobService) {
            return false;
        }
        Boolean value = backgrounds.get(jobName);
        return value != null && value;
    }

    /**
     * Replaces the shared instance; getInstance returns it from then on, because it only builds a
     * new handler while the field is null.
     */
    public static void setInstance(BackgroundHandler createdInstance) {
        instance = createdInstance;
    }

    /**
     * The context is used only on the first call, to fetch PowerManager for the wake lock.
     */
    public static BackgroundHandler getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundHandler(context);
        }
        return instance;
    }

    /**
     * Only push-message jobs release the waiting callbacks. The loop runs over a copy, so a
     * callback that adds to or removes from the map does not raise
     * ConcurrentModificationException.
     */
    public void jobStarted(Service service, String jobName) {
        if (!jobName.startsWith(CommunicatorFirebaseMessagingService.INIT_PUSH_MESSAGE)) {
            return;
        }
        for (Map.Entry<String, StartedCallback> entry : new HashMap<>(startedCallbacks).entrySet()) {
            entry.getValue().onStarted();
        }
        startedCallbacks.clear();
    }

    /**
     * A push job is kept recorded while started callbacks are still waiting, so stopping it before
     * they run does not drop it; branchId is only logged.
     */
    public void jobStopped(Service service, String jobName,  String branchId) {
        Log.d(TAG, "job " + jobName + " stopped with branch-id: " + branchId);
        if (jobName.startsWith(CommunicatorFirebaseMessagingService.INIT_PUSH_MESSAGE) && !startedCallbacks.isEmpty()) {
            Log.d(TAG, "Have " + startedCallbacks.size() + " number of pending started callback when jobStopped is called for push messages");
            return;
        }
        if (backgrounds.get(jobName) != null) {
            removeBackground(jobName);
        }
    }

    /**
     * The four listed states take the wake lock, and the isHeld check keeps a lock already taken
     * in startService from being acquired twice; any other state leaves it alone.
     */
    @Override
    public void serviceCreated(Service service) {
        Log.d(TAG, "Background service created. State: " + serviceState);
        switch (serviceState) {
            case Destroyed:
            case StartCalled:
            case Created:
            case RestartNeeded:
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                break;
        }

        super.serviceCreated(service);
    }

    @Override
    public void serviceDestroyed(Service service) {
        Log.d(TAG, "Background service destroyed. State: " + serviceState);
        Log.d(TAG, "Background handler wakelock held? " + wakeLock.isHeld());
        // Released before the base class updates the state; waiting started callbacks are dropped
        // only when no job remains recorded.
        wakeLock.release();
        Log.d(TAG, "Background handler wakelock released");

        super.serviceDestroyed(service);
        if (backgrounds.isEmpty()) {
            startedCallbacks.clear();
        }
    }

    public void startBackground(Context context, String jobName) {
        // Defaults to a 10000 ms timeout, after which the job is stopped.
        startBackground(context, jobName, 10000);
    }

    public void startBackground(Context context, String jobName, int timeout) {
        startBackground(context, jobName, timeout, null);
    }

    public void startBackground(Context context, String jobName, int timeout, TimeoutCallback callback) {
        startBackground(context, jobName, timeout, callback, null);
    }

    public void startBackground(Context context, String jobName, int timeout, TimeoutCallback callback,
                                JobInfo jobInfo) {
        startBackground(context, jobName, timeout, callback, jobInfo, null,null);
    }

    /**
     * Registers the started callback, tries JobScheduler, and falls back to the foreground service
     * when needed. It then records the job and (re)arms its timeout. A failed schedule on API 31+
     * for anything but a push job returns early with nothing recorded and no timer.
     */
    public void startBackground(Context context, String jobName, int timeout, TimeoutCallback callback,
                                JobInfo jobInfo, StartedCallback startedCallback, String branchId) {
        if (startedCallback != null) {
            startedCallbacks.put(branchId, startedCallback);
        }
        // Starts false, so without job services the code always takes the fallback path below.
        Boolean jobSchedulerSuccess = false;
        if (allowJobService) {
            // A caller-supplied JobInfo is used unchanged, skipping the load-more merge and the
            // job_name/branch_id extras.
            if (null == jobInfo) {
                ComponentName componentName = new ComponentName(context, BasicJobService.class);
                // All load-more jobs share a single job service; the chat ids are tracked separately
                if (jobName.startsWith("load_more_")) {
                    // For example "load_more_chat7" stores "chat7" and renames the job to
                    // "load_more_", so every chat shares one job id.
                    loadMoreChatIds.add(jobName.replaceAll("load_more_", ""));
                    jobName = "load_more_";
                }
                int jobServiceId = BasicJobService.getJobId(jobName);
                Bundle extras = new Bundle();
                // Transient extras are kept only in memory by JobScheduler, not persisted with the
                // job.
                extras.putString("job_name", jobName);
                extras.putString("branch_id", branchId);
                jobInfo = new JobInfo.Builder(jobServiceId, componentName).
                                setTransientExtras(extras)
                                .setExpedited(true)
                                .build();
            }
            Log.d(TAG, "Scheduling a job service for job: " + jobName + " with branch-id: " + branchId);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // schedule returns RESULT_SUCCESS or RESULT_FAILURE, and only the former counts; a job
            // with the same id replaces the earlier one.
            jobSchedulerSuccess = jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS;
            Log.d(TAG, "Scheduling a job service for job: " + jobName + " was " +
                    (jobSchedulerSuccess ? "successful" : "unsuccessfull"));
        }

        // Computed after the load-more rename; the timeout task below also uses it.
        boolean isPushJob = jobName.startsWith(CommunicatorFirebaseMessagingService.INIT_PUSH_MESSAGE);
        if (!jobSchedulerSuccess) {
            // The foreground service is used when job services are unavailable or when a push job
            // could not be scheduled. The listener fires every waiting started callback once the
            // service is created.
            if (!allowJobService || isPushJob) {
                setServiceCreatedListener(()-> {
                    Log.d(TAG, "Number of callBacks when background service started: " + startedCallbacks.size());
                    for(Map.Entry<String, StartedCallback> entry : new HashMap<>(startedCallbacks).entrySet()) {
                        entry.getValue().onStarted();
                    }
                    startedCallbacks.clear();
                });
                backgrounds.put(jobName, jobSchedulerSuccess);
                startService(context);
            } else {
                Log.d(TAG, "Unable to start background: " + jobName);
                return;
            }
        } else {
            // Recorded as true. A call_history_merge job closes the condition variable, so block()
            // callers wait until the job is removed.
            backgrounds.put(jobName, jobSchedulerSuccess);
            if (jobName.equals("call_history_merge")) {
                Log.d(TAG, "Close historyMergeFinished condition variable");
                historyMergeFinishedCV.close();
            }
        }

        logBackground();

        // Restarting a name cancels its old timer, so the countdown restarts. A start at t=0 and
        // again at t=4000 with 10000 times out at t=14000, not t=10000.
        Timer timer = timers.remove(jobName);
        if (null != timer) {
            timer.cancel();
        }
        // A timeout of zero or less arms no timer, and the job stays until stopped explicitly.
        if (timeout > 0) {
            timer = new Timer();
            final String finalJobName = jobName;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer runs on its own thread; posting to the main looper runs the stop and
                    // the callback there.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        Log.d(TAG, "Background timeout: " + finalJobName);
                        // A push timeout drops every pending branch id, not only this one.
                        if (isPushJob) {
                            pendingBranchIds.clear();
                        }
                        // Stopping also removes the started callback for this branch id and
                        // cancels the synchronizing-chat notification before the caller's timeout
                        // callback runs.
                        stopBackground(context, finalJobName, branchId);
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                                .cancel(R.id.notification_id_synchronizing_chat_message);
                        if (null != callback) {
                            callback.onTimeout();
                        }

                    });
                }
            }, timeout);
            timers.put(jobName, timer);
        }
    }

    @Override
    protected void startService(Context context) {
        // The wake lock is taken only when starting from Destroyed, before the base class starts
        // the service.
        if (serviceState == ServiceState.Destroyed) {
            Log.d(TAG, "Starting init service. sdk: " + Build.VERSION.SDK_INT);
            Log.d(TAG, "Background handler wakelock held? " + wakeLock.isHeld());
            wakeLock.acquire();
            Log.d(TAG, "Background handler wakelock acquired");
        }
        super.startService(context);
    }

    public void stopBackground(Context context, String jobName, String brId) {
        Log.d(TAG, "Stop job " + jobName + " with branch-id: " + brId);
        // The branch's started callback is removed before any early return below.
        startedCallbacks.remove(brId);
        // Load-more jobs are cancelled when the last tracked chat id is removed, or when stopped
        // by the shared name.
        if (jobName.startsWith("load_more_") && hasJobService("load_more_")) {
            if (jobName.equals("load_more_")) {
                loadMoreChatIds.clear();
            }
            loadMoreChatIds.remove(jobName.replaceAll("load_more_", ""));
            if (!loadMoreChatIds.isEmpty()) {
                Log.d(TAG, "Number of load more jobs: " + loadMoreChatIds.size());
                return;
            }
            jobName = "load_more_";
        }
        // Scheduled jobs are cancelled by the id derived from the name. A fallback push job stays
        // recorded while callbacks are still waiting.
        if (hasJobService(jobName)) {
            Log.d(TAG, "Stopping jobservice for job: " + jobName);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(BasicJobService.getJobId(jobName));
        } else {
            if (jobName.startsWith(CommunicatorFirebaseMessagingService.INIT_PUSH_MESSAGE) && !startedCallbacks.isEmpty()) {
                Log.d(TAG, "Have pending started callback when stopBackground is called for push messages");
                return;
            }
        }

        removeBackground(jobName);
        // The service is stopped only on the fallback path once no job remains; job services end
        // through JobScheduler.
        if (!allowJobService && backgrounds.isEmpty()) {
            stopService(context);
        }
    }

    /**
     * Shared by stopBackground and jobStopped. It forgets the job, opens the history-merge
     * condition variable and cancels the timer; waiting callbacks are dropped once nothing is
     * recorded.
     */
    private void removeBackground(String jobName) {
        backgrounds.remove(jobName);
        logBackground();

        if (allowJobService && jobName.equals("call_history_merge")) {
            Log.d(TAG, "Open historyMergeFinished condition variable");
        }
        historyMergeFinishedCV.open();

        Timer timer = timers.remove(jobName);
        if(null != timer) {
            timer.cancel();
        }
        if (backgrounds.isEmpty()) {
            startedCallbacks.clear();
        }
    }

    /**
     * Drops every job at once: cancelAll cancels all jobs this app scheduled, and the foreground
     * service is stopped regardless of state.
     */
    public void clear(Context context) {
        Log.d(TAG, "clear all background jobs");
        backgrounds.clear();
        if (allowJobService) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
        }
        stopService(context);
        startedCallbacks.clear();
        loadMoreChatIds.clear();
        // Timeout timers are left running: their callbacks, such as the chat notification
        // timeout, still have to run for jobs dropped here.

        if (allowJobService) {
            Log.d(TAG, "Open historyMergeFinished condition variable");
            historyMergeFinishedCV.open();
        }
    }

    public void addPendingBranchId(String brId) {
        // ArrayList.add always returns true, so duplicates are kept and logged.
        if (pendingBranchIds.add(brId)) {
            Log.d(TAG, "Pending branch id added: " + brId);
        }
    }

    public boolean removePendingBranchId(String brId) {
        // Removes only the first occurrence; true if one was found.
        if (pendingBranchIds.remove(brId)) {
            Log.d(TAG, "Pending branch id removed: " + brId);
            return true;
        }
        return false;
    }

    public List<String> getPendingBranchIds() {
        // Returns the live list, so callers' changes affect the handler directly.
        return pendingBranchIds;
    }

    public boolean hasBackground() {
        return !backgrounds.isEmpty();
    }
}
