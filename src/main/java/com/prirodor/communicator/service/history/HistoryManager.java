/*
 * Runs history-building work in the background and refreshes address book links in history
 * entries. A MergerTask wraps its subclass's doInBackground in a FutureTask, runs it on the task's
 * own single-thread executor, and then posts onPostExecute to the main looper unless the task was
 * cancelled meanwhile. The manager keeps the current task in mergerTask, and cancelMerge cancels
 * it and tracks it until its future settles. RefreshAbeInEntries re-resolves each contact's
 * address book entry off the main thread.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class HistoryManager {

    protected RecyclerView.Adapter adapter;// for notification about item(s) insertion
    protected AddressBookManager addressBookManager;
    protected Context context;
    protected GlobalPreferences globalPreferences;
    protected boolean testing = false;
    protected boolean historyInitialized = false;
    /**
     * The current merge task, or null if none has been set; isMerging and cancelMerge read it.
     */
    protected MergerTask mergerTask = null;
    /**
     * Cancelled tasks whose futures had not settled yet; each cancelMerge call prunes the ones
     * that have.
     */
    private Vector<MergerTask> cancelledTasks = new Vector<>();

    private static final String TAG = "HistoryManager";

    public HistoryManager(Context context, GlobalPreferences globalPreferences) {
        this.context = context;
        this.globalPreferences = globalPreferences;
    }

    public void setTesting () {
        testing = true;
    }

    /*
    Abstract class operated in separate Threads that performs actual "building the history list" operations
     */
    public static abstract class MergerTask<Params, Result> {
        protected Params entriesArray[];
        protected MergerTaskCallback cb;
        protected boolean timedOut;

        private FutureTask<Result> futureTask;
        /**
         * Volatile because the worker thread reads it in call() while cancel or setDone may write
         * it from another thread.
         */
        private volatile State state = State.CREATED;
        /**
         * Bound to the main looper, so onPostExecute runs on the UI thread whichever thread
         * finished the work.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * The executor is shut down right after its first execute, so startOnExecutor works once
         * per task; a second call would be refused with RejectedExecutionException.
         */
        private Executor executor = Executors.newSingleThreadExecutor();

        protected MergerTask(Params entriesArray[], MergerTaskCallback cb) {
            this.entriesArray = entriesArray;
            this.cb = cb;

            futureTask = new FutureTask<Result>(new Callable<Result>() {
                @Override
                public Result call() throws Exception {

                    final Result res = doInBackground(entriesArray);
                    // If cancel ran while doInBackground was working, the result is returned to
                    // the future but onPostExecute is never posted.
                    if (state == State.CANCELLED) {
                        return res;
                    }

                    // Deliver the result on the main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The future counts as done once call returns, so isFinished becomes
                            // true even if setDone is never called.
                            onPostExecute(res);
                        }
                    });

                    return res;
                }

            });
        }

        public abstract Result doInBackground(Params[] sortableEntries);

        public abstract void onPostExecute(Result result);

        public void setMergerTaskCallback(MergerTaskCallback cb) {
            this.cb = cb;
        }

        /**
         * Only sets a flag that subclasses can read through timedOut; it does not stop the work.
         */
        public void setTimedOut() {
            this.timedOut = true;
        }

        protected void onCancelled() {
            if (cb != null) {
                cb.cancelled();
            }
        }

        public void startOnExecutor() {
            state = State.STARTED;
            // Shutdown lets the already queued futureTask run to the end but rejects any further
            // submission.
            executor.execute(futureTask);
            ((ExecutorService) executor).shutdown();
        }

        /**
         * Does nothing for a DONE or already cancelled task; otherwise it cancels the future,
         * interrupting the worker when interrupt is true, marks the state CANCELLED and fires the
         * callback's cancelled() once.
         */
        public void cancel(boolean interrupt) {
            if (state == State.DONE) {
                return;
            }

            if (state != State.CANCELLED) {
                futureTask.cancel(interrupt);
                state = State.CANCELLED;
                onCancelled();
            }
        }

        public boolean isRunning() {
            // Needs STARTED state and an unsettled future, so a task that was never started does
            // not count as running.
            return state != State.CREATED && state != State.CANCELLED && state != State.DONE && !futureTask.isDone() && !futureTask.isCancelled();
        }
        public boolean isFinished() {
            // Not the negation of isRunning: a CREATED task is neither running nor finished.
            return state == State.CANCELLED || state == State.DONE || futureTask.isDone() || futureTask.isCancelled();
        }

        /**
         * Leaves CANCELLED in place, so a cancelled task never turns into a done one.
         */
        public void setDone() {
            if (state != State.CANCELLED) {
                state = State.DONE;
            }
        }

        enum State {
            CREATED,
            STARTED,
            CANCELLED,
            DONE
        }
    }

    /**
     * A task that has been created but not yet started also counts as merging, because it is not
     * finished.
     */
    public boolean isMerging() {
        if (mergerTask != null && !mergerTask.isFinished()) {
            return true;
        }
        return false;
    }

    public MergerTask getMergerTask() {
        return mergerTask;
    }

    public void cancelMerge() {
        if (mergerTask != null && !mergerTask.isFinished()) {
            // FutureTask.cancel marks the future cancelled at once, so the loop below removes this
            // task again in the same call.
            cancelledTasks.add(mergerTask);
            mergerTask.cancel(true);
        }
        // Drop cancelled tasks that have actually stopped
        Iterator<MergerTask> cancelledTasksIterator = cancelledTasks.iterator();
        while (cancelledTasksIterator.hasNext()) {
            MergerTask t = cancelledTasksIterator.next();
            if (t.futureTask.isDone() || t.futureTask.isCancelled()) {
                cancelledTasksIterator.remove();
            }
        }
    }

    public void setAdapter (RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public boolean isHistoryInitialized () {
        return historyInitialized;
    }

    /**
     * Gives doInBackground a default that returns null and has onPostExecute defer to the
     * platform, so subclasses override only what they need.
     */
    public class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result>{

        @Override
        public Result doInBackground(Params... params) {
            return null;
        }

        @Override
        public void onPostExecute(Result result) {
            super.onPostExecute(result);
        }
    }


    // Little helper class to refresh the contacts in the list
    public abstract class RefreshAbeInEntries extends HistoryManager.AsyncTask<Void,Void,Void> {
        private AddressBookManager abMgr;
        private List<? extends HistoryEntry> entries;

        public RefreshAbeInEntries(AddressBookManager abMgr, List<? extends HistoryEntry> entries) {
            super();
            this.abMgr = abMgr;
            // The list is kept by reference and iterated later on the background thread.
            this.entries = entries;
        }

        @Override
        public Void doInBackground(Void ... ignore) {
            AddressBookEntry updatedEntry;

            Log.d(TAG, "Refreshing address book entries in history");
            // Read once per run; it turns each contact URI into a plain number for the fallback
            // lookup.
            String domainName = CommunicatorManager.getInstance().getCommunicator().getDomainName();
            for (HistoryEntry e: entries) {
                // By default this covers the entry's members, or its primary contact alone when
                // there are none.
                Iterator<HistoryEntry.Contact> it = e.getContactsToRefreshWithAddressBookEntry();
                while (it.hasNext()) {
                    HistoryEntry.Contact contact = it.next();
                    // Try address book entry with that number or URI first
                    if ((updatedEntry = abMgr.getAddressBookEntryForBuddy(contact.getNumber())) == null) {
                        // Fallback when no buddy entry matches the number or URI: look the contact
                        // up by the number derived with our domain.
                        updatedEntry = abMgr.lookupContactByNumber(new SipUri(contact.getNumber()).getNumber(domainName));
                    }
                    // Update the contact's entry with that found (regardless of if we found something or not)
                    contact.setEntry(updatedEntry);
                }
            }

            return null;
        }
    }


    /**
     * cancelled() is called through MergerTask.onCancelled, on the thread that calls cancel.
     */
    public interface MergerTaskCallback{
        void taskDone();
        void cancelled();
    }
}
