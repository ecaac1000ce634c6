/*
 * Runs the chat history merge as a job: onStartJob takes the merger task from the chat history
 * manager, and MergeJobService then starts it and finishes the job when it is done.
 */
package com.prirodor.communicator.service.jobs;

import android.app.job.JobParameters;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.utils.Log;

public class ChatHistoryMergeService extends MergeJobService {
    private static final String TAG = "ChatHistoryMergeService";

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(TAG, "ChatHistoryMergeService onStartJob");

        final CommunicatorManager communicatorManager = CommunicatorManager.getInstance();

        // Must be set before super.onStartJob, which returns false when task is null.
        this.task = communicatorManager.getChatHistoryManager().getMergerTask();
        return super.onStartJob(params);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getJobName() {
        return "chat_history_merge";
    }
}
