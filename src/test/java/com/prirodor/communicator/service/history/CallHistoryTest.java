/*
 * Checks the call history of user 100 in two cases. In the first, a call is placed on the server
 * before sign-in, downloaded by the history-merge job, shown by CallHistoryWindow and called back
 * from its row. In the second, acknowledging new entries before any merge has run still broadcasts
 * the clear-missed-notifications action. The merge job is started by hand once it shows up as
 * pending in the JobScheduler, as the system would start it. Two helpers support the checks: one
 * picks the missed entry out of the history by remote URI, and one searches a view tree for shown
 * text.
 */
package com.prirodor.communicator.service.history;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.jobs.CallHistoryMergeService;
import com.prirodor.communicator.sipclient.StandInCalls;
import com.prirodor.communicator.ui.history.CallHistoryWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call history the stand-in server keeps for user 100, downloaded at sign-in into the call-history tab. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    /**
     * The Robolectric application, shared by the scheduler lookup, the local broadcasts and the
     * receiver.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void callMissedWhileSignedOutIsDownloadedShownAndCalledBack() throws Exception {
        // Placed before user 100 signs in, so the app can only learn of it from the downloaded
        // history.
        StandInCalls.call("101", "100", false);

        SignedInApp.signInForCalls("100", "ada-100");
        // Must follow sign-in, because the signed-in session is what schedules the merge job.
        runScheduledMerge();
        CallHistoryManager history = CommunicatorManager.getInstance().getCallHistoryManager();
        // The merge runs asynchronously, so the history is polled rather than checked once.
        await(() -> missedCallFromBruno(history) != null);

        CallHistoryWindow window = new CallHistoryWindow();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so window.getView() can be searched by the
        // await below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, window).commitNow();
        // The row shows the caller's contact name rather than the number, so this also covers the
        // address-book lookup.
        await(() -> shows(window.getView(), "Bruno Keller"));

        // Acting on the missed-call row calls the remote party back, and the await confirms that
        // user 101 is now in a call.
        window.performAction(missedCallFromBruno(history));
        await(() -> StandInCalls.inCall("101"));
    }

    @Test
    public void historyLeftBeforeAnyMergeClearsTheMissedCallNotifications() throws Exception {
        // A start without a network: no background job has run yet, so no history merge either.
        BackgroundHandler.setInstance(null);
        // A one-element array, so the anonymous receiver can set a flag that the lambda below
        // reads; captured locals must be effectively final.
        boolean[] cleared = {false};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                cleared[0] = true;
            }
        }, new IntentFilter("action.clear.missed.notifs"));

        // What leaving the main screen's history tab does.
        CommunicatorManager.getInstance().getCallHistoryManager().acknowledgeNewEntries();

        // Passes as soon as the broadcast is delivered, even though no merge has ever run.
        await(() -> cleared[0]);
    }

    /** Runs the history merge the app scheduled, as the system's job scheduler would. */
    private void runScheduledMerge() throws InterruptedException {
        // Jobs scheduled by the app are recorded by this service, which the test queries.
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Waits until a pending job targets the merge service, so the merge below runs only after
        // the app has scheduled it.
        await(() -> scheduler.getAllPendingJobs().stream().anyMatch(this::isMerge));
        // Builds the service through Robolectric so that onCreate runs, then starts the job
        // directly with null in place of JobParameters.
        Robolectric.buildService(CallHistoryMergeService.class).create().get().onStartJob(null);
    }

    private boolean isMerge(JobInfo job) {
        // Jobs are matched by their target service class, so the job id does not matter.
        return job.getService().getClassName().equals(CallHistoryMergeService.class.getName());
    }

    private static HistoryEntry missedCallFromBruno(CallHistoryManager history) {
        for (HistoryEntry entry : history.getHistory()) {
            // Matches by substring, so any URI holding "101" counts; the first missed match in
            // history order is returned.
            if (entry.isMissed() && entry.getRemoteUri().contains("101")) {
                return entry;
            }
        }
        // null keeps the caller's await polling.
        return null;
    }

    /**
     * Depth-first search that returns true at the first TextView whose text contains the string. A
     * null view, such as a fragment with no view yet, gives false, because instanceof is false for
     * null.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
