package com.prirodor.communicator.service.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.history.HistoryManager;
import com.prirodor.communicator.utils.Log;

/**
 * Runs a HistoryManager.MergerTask as a job. Subclasses set task before calling onStartJob and
 * supply the job name and log tag.
 */
public abstract class MergeJobService extends JobService {
    private static final String TAG = "MergeJobService";

    /* we need to store the current job parameters to be able to call jobFinished() from the task: */
    private JobParameters params;

    protected HistoryManager.MergerTask task;

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Stored before any check, so the callback finishes the job with the latest parameters.
        this.params = params;

        if (task != null) {
            // A running task keeps the callback it got when it started. No second callback is
            // attached.
            if (task.isRunning()) {
                Log.d(TAG, "Task is already running do nothing");
                return true;
            } else {
                task.setMergerTaskCallback(new HistoryManager.MergerTaskCallback() {

                    @Override
                    public void taskDone() {
                        Log.d(getTag(), "MergerTask for " + getTag() + " has been finished. Finishing JobService");

                        // The background entry for this job name is released before the job is
                        // reported finished.
                        BackgroundHandler.getInstance(getApplicationContext()).stopBackground(getApplicationContext(), getJobName(), "");
                        /* params is null once onStopJob or a cancel has ended the job: */
                        if (MergeJobService.this.params != null) {
                            jobFinished(MergeJobService.this.params, false/* needsReschedule */);
                        }

                        /* tell the task that it has finished/done its life cycle: */
                        if (MergeJobService.this.task != null && !MergeJobService.this.task.isFinished()) {
                            MergeJobService.this.task.setDone();
                        }

                        /* free up memory */
                        MergeJobService.this.task = null;
                    }

                    @Override
                    public void cancelled() {
                        if (MergeJobService.this.task != null && !MergeJobService.this.task.isFinished()) {
                            MergeJobService.this.task.cancel(true);
                        }

                        /* a cancel that did not come from onStopJob still has to finish the job: */
                        if (MergeJobService.this.params != null) {
                            BackgroundHandler.getInstance(getApplicationContext()).stopBackground(getApplicationContext(), getJobName(), "");
                            jobFinished(MergeJobService.this.params, false/* needsReschedule */);
                            MergeJobService.this.params = null;
                        }

                        /* free up memory */
                        MergeJobService.this.task = null;
                    }
                });

                // The job stays open until the task calls taskDone or cancelled.
                task.startOnExecutor();
            }
        } else {
            // With no task set there is nothing to run, so the job is reported finished at once.
            return false;
        }

        /* we need to return true, so the JobService will know that the job will get finished some how: */
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Log.d(getTag(), "The OS will stop the job: " + getTag() + ", reason: " + JobServiceHelper.getStopReason(params));
        // On a cancel by the app or a timeout, the task is left running and BackgroundHandler is
        // not told. Every other reason cancels the task.
        if (params.getStopReason() != JobParameters.STOP_REASON_CANCELLED_BY_APP
                && params.getStopReason() != JobParameters.STOP_REASON_TIMEOUT) {
            /* the OS ends this job itself, so the task callback must not finish it again */
            this.params = null;
            if (task != null && !task.isFinished()) {
                /* cancel the task */
                Log.i(getTag(), "We need to cancel the job: " + getTag());
                task.cancel(true);
            }
            BackgroundHandler.getInstance(this).jobStopped(this, getJobName(), "");
        }

        /* The job won't be rescheduled. */
        return false;
    }

    /**
     * The job id derived from the job name.
     */
    protected int getJobId() {
        // For the same name this matches BasicJobService.getJobId.
        return getJobName().hashCode();
    }

    protected abstract String getJobName();

    protected abstract String getTag();
}
