/*
 * Hands a generic scheduled job over to BackgroundHandler. onStartJob reads the job name and
 * branch id from the transient extras and keeps the name in a field, because onStopJob reports it
 * from there and re-reads only the branch id from its own parameters. Starting returns true so the
 * job stays open until it is finished elsewhere, and stopping returns false so the system does not
 * reschedule it.
 */
package com.prirodor.communicator.service.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.utils.Log;

public class BasicJobService extends JobService {
    private static final String TAG = "BasicJobService";

    /* the name of the job: */
    private String jobName = "unknown";

    /**
     * The id is the String hash of the name, so one name always yields the same id, as in
     * MergeJobService.getJobId.
     */
    public static int getJobId(final String jobName) {
        return jobName.hashCode();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Without extras the branch id stays empty and jobName keeps its earlier value.
        String branchId = "";
        final Bundle extras = params.getTransientExtras();
        if (extras != null) {
            jobName = extras.getString("job_name", "unknown");
            branchId = extras.getString("branch_id", "");
        }

        Log.d(TAG, "Job service started for " + jobName + ", with branchId: " + branchId);

        final BackgroundHandler backgroundHandler = BackgroundHandler.getInstance(this);
        backgroundHandler.jobStarted(this, jobName);

        /* we need to return true, so the JobService will know that the job will get finished some how: */
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        final StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Job service finished / timed out for ").append(jobName).append(", reason: ");
        messageBuilder.append(JobServiceHelper.getStopReason(params));

        String branchId = "";
        final Bundle extras = params.getTransientExtras();
        if (extras != null) {
            branchId = extras.getString("branch_id", "");
        }

        Log.d(TAG, "Job service stopped for " + jobName + ", with branchId: " + branchId);
        Log.d(TAG, messageBuilder.toString());

        final BackgroundHandler backgroundHandler = BackgroundHandler.getInstance(this);
        backgroundHandler.jobStopped(this, jobName, branchId);

        /* the job is not rescheduled: */
        return false;
    }

}
