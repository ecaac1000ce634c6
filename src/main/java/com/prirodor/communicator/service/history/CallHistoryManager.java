/*
 * Keeps the app's call and event history: a list of entries loaded from the local database, with
 * new entries inserted at the front, plus a parallel list that groups runs of aggregatable entries
 * and a list of unseen entries. Cached server call history is queued and merged by a background
 * MergerTask. Its result replaces the live list when it completes, and batches that arrive while a
 * merge runs wait until it finishes. Merge progress is tied to a BackgroundHandler timeout and to
 * a ConditionVariable that acknowledgement work waits on. Missed-call notifications are held back
 * until group chat history has been merged, and changes go out through local broadcasts, an
 * adapter, a listener and the address book manager.
 */
package com.prirodor.communicator.service.history;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.database.Database;
import com.prirodor.communicator.service.jobs.CallHistoryMergeService;
import com.prirodor.communicator.service.notification.NotificationManager;
import com.prirodor.communicator.service.sipclient.SipClientHistoryInterface;
import com.prirodor.communicator.sipclient.CallHistory;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallHistoryManager extends HistoryManager implements SipClientHistoryInterface {
    public final static String INIT_HISTORY_MERGE = "call_history_merge";
    public final static int HISTORY_LENGTH = 3;
    private static final String TAG = "CallHistoryManager";
    private static final String LAST_SEEN_CALL_EVENT_DATE = "last_seen_call_event_date";

    /**
     * CopyOnWriteArrayList lets loops over the history, and the snapshots taken by MergeResult,
     * run while entries are added or removed on other paths, without
     * ConcurrentModificationException.
     */
    private final List<HistoryEntry> entries = new CopyOnWriteArrayList<>();
    /**
     * Rebuilt from entries by synchronizeAggregatedEntries, and updated in place at its head by
     * addHistoryEntry; each element stands for a run of consecutive entries that can be
     * aggregated.
     */
    private final List<AggregatedHistoryEntry> aggregatedEntries = new ArrayList<>();
    /**
     * Unseen entries waiting to be acknowledged; every access in this class that changes it does
     * so while holding its own lock.
     */
    private final List<HistoryEntry> newEntries = new ArrayList<>();

    /**
     * Entries queued for the next merge; mergeMccnHistory hands them to a MergerTask as an array
     * and then replaces the list with a fresh one.
     */
    private List<HistoryEntry> entriesToBeMerged = new ArrayList<>();

    /**
     * Call and conference entries collected from additions and merges; recreateHistory swaps this
     * list out and merges its contents again.
     */
    private List<HistoryEntry> mccnHistoryEntries = new ArrayList<>();

    private long numberOfCallEvents = 0;
    private Database db;
    private OnCallHistoryChangedListener callHistoryChangedListener;
    private NotificatonInterface notificatonInterface = null;
    private boolean shouldRecreateHistory = false;
    private String localDomain;
    private MergeGroupChatHistoryState mergeGroupChatHistoryState = MergeGroupChatHistoryState.NotMerged;
    private CachedCallHistoryDownloadedState cachedCallHistoryDownloadedState = CachedCallHistoryDownloadedState.NotDownloaded;

    /**
     * Starts open; mergeMccnHistory closes it while a merge is in flight (only when job services
     * are not allowed), and cancellation or a finished merge opens it again.
     */
    public ConditionVariable historyMergeFinishedCV = new ConditionVariable(true);

    /**
     * Missed incoming calls found during a merge whose notification is held until group chat
     * history is Merged.
     */
    private final List<HistoryEntry> pendingNotifications = new ArrayList<>();

    /**
     * A single thread, so acknowledgement tasks run one at a time in the order they were
     * requested.
     */
    private ExecutorService ackNewEntriesExecutor = Executors.newSingleThreadExecutor();

    public CallHistoryManager(Context context, GlobalPreferences globalPreferences) {
        super(context, globalPreferences);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Does nothing before init has run. While a merge is running it only sets a flag, and
     * MergerTask.onPostExecute calls this method again once the merge has been applied.
     */
    public void recreateHistory() {
        if (!historyInitialized)
            return;

        if (mergerTask != null && !mergerTask.isFinished()) {
            shouldRecreateHistory = true;
            return;
        }
        shouldRecreateHistory = false;

        // Reloads the stored history; this clears the entries and the call counter first.
        init(db, addressBookManager, localDomain);

        // The list is swapped for a new one before merging because merges and additions append to
        // mccnHistoryEntries, so the merge refills the fresh list.
        List<HistoryEntry> list = mccnHistoryEntries;
        mccnHistoryEntries = new ArrayList<>();
        mergeMccnHistory(list);
    }

    /**
     * Replaces the live history with what the database holds (nothing when db is null), sorts it,
     * rebuilds the aggregated view and marks the history as initialized.
     */
    public void init(Database db, AddressBookManager addressBookManager, String localDomain) {
        this.db = db;
        this.addressBookManager = addressBookManager;
        this.localDomain = localDomain;

        entries.clear();
        numberOfCallEvents = 0;

        List<HistoryEntry> locallyStoredEvents = getLocallyStoredEvents();
        if (locallyStoredEvents != null)
            entries.addAll(locallyStoredEvents);

        Collections.sort(entries);

        synchronizeAggregatedEntries();
        historyInitialized = true;

        // history is initialized, update address book with entries and tell it to update its
        // initialized state
        addressBookManager.updateAddressBookEntries(getHistory());
        addressBookManager.addressBookInitialized();
    }

    public void setDatabase(Database db) {
        this.db = db;
    }

    public void setOnCallHistoryChangedListener(OnCallHistoryChangedListener aChangedListener) {
        callHistoryChangedListener = aChangedListener;
    }

    /**
     * Runs only once group chat history is Merged; otherwise the pending list is kept for a later
     * call. An entry is notified when its remote has never been dismissed or was last dismissed
     * before the entry's date. The dismiss key is the chat id for group chats and the remote SIP
     * URI otherwise.
     */
    private void resumePendingNotifications() {
        NotificationManager notificationManager =
                CommunicatorManager.getInstance().getNotificationManager();
        if (mergeGroupChatHistoryState == MergeGroupChatHistoryState.Merged) {
            for (HistoryEntry entry: pendingNotifications) {
                Date lastDismissDate =
                        notificationManager.getDismissDateForRemote(
                                entry.isGroupChat() ? entry.getChatId().toString()
                                        : entry.getRemoteSipUri());
                if (lastDismissDate == null ||
                        lastDismissDate.before(entry.getDate())) {
                    notificatonInterface.addMissedNotification(entry);
                }
            }

            pendingNotifications.clear();
        }
    }

    public void setNotificatonInterface(NotificatonInterface notificatonInterface) {
        this.notificatonInterface = notificatonInterface;
        resumePendingNotifications();
    }

    public synchronized long getNumberOfCallEvents() {
        return numberOfCallEvents;
    }

    private Date getLastSeenCallEventDate() {
        Date d = globalPreferences.getDate(LAST_SEEN_CALL_EVENT_DATE);
        // Pushes the stored date 10 seconds later: a stored 12:00:00 becomes 12:00:10, so a missed
        // call at 12:00:05 is not treated as new when merging.
        return d == null ? null : new Date(d.getTime() + 10 * 1000L); // add 10 seconds
    }

    /**
     * Call entries without a valid duration are dropped first, and the call counter is lowered by
     * the number removed. Then the cached history is converted and queued for merging, and a first
     * download is marked Downloading.
     */
    public void mergeMccnHistory(CallHistory cachedCallHistory) {
        numberOfCallEvents -= removeElsewhereConnectedEntries();
        if (cachedCallHistoryDownloadedState == CachedCallHistoryDownloadedState.NotDownloaded) {
            cachedCallHistoryDownloadedState = CachedCallHistoryDownloadedState.Downloading;
        }
        mergeMccnHistory(callHistoryToList(cachedCallHistory));
    }

    private void mergeMccnHistory(List<HistoryEntry> listOfEntries) {
        entriesToBeMerged.addAll(listOfEntries);
        mergeMccnHistory();
    }

    /**
     * Nothing is started while a merge runs, because that merge's onPostExecute calls this method
     * again. With an empty queue it returns unless a group chat merge is requested (ShouldMerge).
     * In that case a merge runs with no entries so that doInBackground can hand the result to the
     * chat history manager.
     */
    private void mergeMccnHistory() {
        Log.d(TAG, "Merge call history");

        if (mergerTask != null && !mergerTask.isFinished()) {
            // If any merger task started then the entriesToBeMerged List
            // will be merged when that merger task finishes, so we can exit safely
            Log.i(TAG, "Merge is already running. Returning.");
            return;
        }

        if (entriesToBeMerged.isEmpty()) {
            Log.d(TAG, "No entry to be merged, current history state: " + mergeGroupChatHistoryState);
            switch (mergeGroupChatHistoryState) {
                case NotMerged: // It is not a group chat history request, so just exit
                    return;
                case Merged:
                    if (!BackgroundHandler.allowJobService)
                        historyMergeFinishedCV.open();
                    return;
                default:
                    break;
            }
        }

        ComponentName componentName = new ComponentName(context, CallHistoryMergeService.class);
        Bundle bundle = new Bundle();
        bundle.putString("job_name", INIT_HISTORY_MERGE);
        // Runs with zero minimum latency and a two-millisecond override deadline.
        JobInfo.Builder builder = new JobInfo.Builder(1314585772, componentName)
                .setMinimumLatency(0)
                .setOverrideDeadline(2);

        // Transient extras exist only from API level 26 (Android O), so older versions get the job
        // without the job name bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setTransientExtras(bundle);
        }

        JobInfo jobInfo = builder.build();

        // Start background timeout handler
        BackgroundHandler.getInstance(context)
                .startBackground(context, INIT_HISTORY_MERGE, 30000,
                        () -> {
                            if (mergerTask != null) {
                                Log.d(TAG, "Call cancel on call history merger task while merger task is " +
                                        (mergerTask == null ? "null" : "NOT null"));
                                mergerTask.setTimedOut();
                                cancelMerge();
                            }
                        }, jobInfo);

        if (!BackgroundHandler.allowJobService)
            historyMergeFinishedCV.close();

        // The queue is copied into an array before the task is built, so the queue can be reset at
        // the end without touching the entries being merged.
        HistoryEntry[] entriesToBeMergedArray = new HistoryEntry[entriesToBeMerged.size()];
        entriesToBeMerged.toArray(entriesToBeMergedArray);

        mergerTask = new MergerTask(getLastSeenCallEventDate(), entriesToBeMergedArray);
        // The task is only started here when BackgroundHandler has no job service registered for
        // this job name; otherwise it is created but not started by this method.
        if (!BackgroundHandler.getInstance(context).hasJobService(INIT_HISTORY_MERGE)) {
            mergerTask.setMergerTaskCallback(new MergerTaskCallback() {
                @Override
                public void cancelled() {
                    Log.d(TAG, "Call history merging cancelled");
                    if (!BackgroundHandler.allowJobService)
                        historyMergeFinishedCV.open();
                }

                @Override
                public void taskDone() {
                    Log.d(TAG, "Call history merging done");
                    BackgroundHandler.getInstance(context).stopBackground(context, INIT_HISTORY_MERGE,
                            "");
                }
            });

            Log.d(TAG, "Start merging history");
            mergerTask.startOnExecutor();
        }

        // Entries that arrive from now on are queued for the next merge instead of joining this
        // one.
        entriesToBeMerged = new ArrayList<>();
    }

    /**
     * Entries from the server are marked unseen and recorded as new. The entry goes to the front
     * of the history. If the head aggregated row can take it, that row now shows this entry and
     * its count grows: two consecutive aggregatable calls give one row with count 2. Only calls
     * and conferences change the call counter.
     */
    public void addHistoryEntry(HistoryEntry historyEntry, boolean isFromMccn) {
        if (isFromMccn) {
            historyEntry.setSeen(false);
            synchronized (newEntries) {
                newEntries.add(historyEntry);
            }
        }

        entries.add(0, historyEntry);

        if (!aggregatedEntries.isEmpty() && aggregatedEntries.get(0).entry.canBeAggregatedWith(historyEntry)) {
            aggregatedEntries.get(0).entry = historyEntry;
            aggregatedEntries.get(0).aggregationCount++;
        } else {
            aggregatedEntries.add(0, new AggregatedHistoryEntry(historyEntry, 1));
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (historyEntry.getType() == HistoryEntry.Type.Call || historyEntry.getType() == HistoryEntry.Type.Conference) {
            numberOfCallEvents++;
            mccnHistoryEntries.add(historyEntry);
            if (callHistoryChangedListener != null) {
                callHistoryChangedListener.callHistoryItemAdded(historyEntry);
            }
        } else if (historyEntry.getType() == HistoryEntry.Type.PresenceAuthRequest) {
            // Presence authorization requests are stored in the database when one is set;
            // otherwise they stay only in memory.
            if (db != null) {
                db.addHistoryEntry(historyEntry);
            } else {
                Log.i(TAG, "Cannot add Presence Authorization Request to events history without MCCN login");
            }
        }

        if (context != null) {
            Intent sendIntent = new Intent("event.call.history.changed");
            LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
        }
    }

    public void acknowledgeNewEntries() {
        acknowledgeNewEntries(null);
    }

    /**
     * Waits until no history merge is in flight, then clears unseen entries. A null sipUri clears
     * all of them. Otherwise only entries for that remote are cleared: by contact number for plain
     * entries and by chat id for chat entries. The clear-notification broadcast and the
     * notification interface call happen even when nothing was removed.
     */
    public void acknowledgeNewEntries(final String sipUri) {
        AsyncTask<Void, Void, Boolean> ackTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                Log.d(TAG, "Acknowldege new entries");

                // The condition variable waited on depends on whether job services are allowed,
                // matching the one that mergeMccnHistory closes.
                if (BackgroundHandler.allowJobService)
                    BackgroundHandler.getInstance(context).historyMergeFinishedCV.block();
                else
                    historyMergeFinishedCV.block();

                Log.d(TAG, "Acknowledge new entries: historyMergeFinished block is passed");

                synchronized (newEntries) {
                if (!newEntries.isEmpty()) {
                    Collections.sort(newEntries);
                    // record last seen date
                    Date lastCallSeenDate = newEntries.get(0).getDate();
                    Date d = globalPreferences.getDate(LAST_SEEN_CALL_EVENT_DATE);
                    if (lastCallSeenDate != null && (d == null || lastCallSeenDate.after(d)))
                        globalPreferences.setDate(LAST_SEEN_CALL_EVENT_DATE, lastCallSeenDate);

                    // remove all appropriate entries
                    boolean dataSetChanged = false;
                    for (ListIterator<HistoryEntry> it = newEntries.listIterator(); it.hasNext(); ) {
                        HistoryEntry eventLogEntry = it.next();
                        boolean remove = true;
                        if (sipUri != null) {
                            if (eventLogEntry.getChatId() == null) {
                                SipUri historyUri = new SipUri(sipUri);
                                // A URI with no host or with the local domain is matched by its
                                // user part alone, so "sip:1234@" plus the local domain compares
                                // as "1234". A foreign host is compared as the whole URI without
                                // its scheme.
                                String url = (historyUri.getHost() == null ||
                                                localDomain.equals(historyUri.getHost())
                                        ? historyUri.getUser() :
                                        historyUri.toStringNoScheme());
                                remove = false;
                                for (HistoryEntry.Contact contact : eventLogEntry.getContacts()) {
                                    if (contact.getNumber().equals(url)) {
                                        remove = true;
                                        break;
                                    }
                                }
                            } else if (!eventLogEntry.getChatId().equals(sipUri)) {
                                remove = false;
                            }
                        }

                        if (remove) {
                            eventLogEntry.setSeen(true);
                            // Removing through the ListIterator keeps the loop valid while the
                            // list shrinks.
                            it.remove();
                            dataSetChanged = true;
                        }
                    }

                    return dataSetChanged;
                }
                }

                return false;
            }

            @Override
            public void onPostExecute(Boolean dataSetChanged) {
                if (dataSetChanged) {
                    synchronizeAggregatedEntries();

                    Intent sendIntent = new Intent("event.call.history.changed");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                Intent intent = new Intent("action.clear.missed.notifs");
                if (sipUri != null)
                    intent.putExtra("remote_party", sipUri);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                notificatonInterface.acknowledgeMissedCallEvent(sipUri);
            }
        };

        // In testing mode both halves run at once on the calling thread instead of on the
        // executor.
        if (testing) {
            ackTask.onPostExecute(ackTask.doInBackground());
        } else {
            ackTask.executeOnExecutor(ackNewEntriesExecutor);
        }
    }

    public List<HistoryEntry> getNewEntries() {
        return newEntries;
    }

    public List<AggregatedHistoryEntry> getAggregatedEntries() {
        return aggregatedEntries;
    }

    public List<HistoryEntry> getHistory() {
        return entries;
    }

    private List<HistoryEntry> getLocallyStoredEvents() {
        if (db == null) {
            Log.i(TAG, "Cannot open events history without MCCN login");
            return null;
        }

        return db.getHistoryEntries();
    }

    /**
     * Each cached item becomes a CallHistoryEntry built with the address book and communicator.
     * The long index is cast to int for the lookup.
     */
    private List<HistoryEntry> callHistoryToList(CallHistory cachedCallHistory) {
        List<HistoryEntry> ret = new ArrayList<>();

        for (long i = 0; i < cachedCallHistory.size(); i++) {
            ret.add(CallHistoryEntry.create(cachedCallHistory.get((int) i), addressBookManager, context,
                    CommunicatorManager.getInstance().getCommunicator()));
        }

        return ret;
    }

    /**
     * Returns how many call entries without a valid duration were removed, so the caller can lower
     * the call counter by that amount. Removing inside the loop is possible because the loop walks
     * a copy-on-write snapshot.
     */
    private long removeElsewhereConnectedEntries() {
        long ret = 0;

        for (HistoryEntry entry : entries) {
            if (entry.getType() == HistoryEntry.Type.Call) {
                CallHistoryEntry ce = (CallHistoryEntry) entry;
                if (!ce.hasValidDuration()) {
                    entries.remove(entry);
                    ret++;
                }
            }
        }

        return ret;
    }

    /**
     * The background refresh works on a copy of the history. When it completes, the address book
     * gets the live list, which may have changed since the copy was taken.
     */
    public void refreshAbeInEntries(final AddressBookManager addressBookManager) {
        List<HistoryEntry> list = new ArrayList<>(entries);
        AsyncTask<Void, Void, Void> refreshTask = new RefreshAbeInEntries(addressBookManager, list) {
            @Override
            public void onPostExecute(Void aVoid) {
                addressBookManager.updateAddressBookEntries(getHistory());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };

        if (testing) {
            refreshTask.onPostExecute(refreshTask.doInBackground());
        } else {
            refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void elseWhereConnectedCallFinished(boolean outgoing, String url) {
        SipUri uri = new SipUri(url);
        String number = uri.getNumber(localDomain);

        CallHistoryEntry eventlogitem = CallHistoryEntry.create(outgoing ? HistoryEntry.Direction.Outgoing : HistoryEntry.Direction.Incoming,
                number, new Date(System.currentTimeMillis()), addressBookManager, context,
                CommunicatorManager.getInstance().getCommunicator());
        addHistoryEntry(eventlogitem, false);
    }

    /**
     * Matching presence authorization requests are marked seen and dropped from the unseen list,
     * but they stay in the history.
     */
    public void acknowledgePresenceAuthRequestEntry(String remote) {
        // Remove Presence Authorization Request Entry and set seenFlag...
        for (HistoryEntry historyEntry : entries) {
            if (historyEntry.getType() == HistoryEntry.Type.PresenceAuthRequest) {
                if (historyEntry.getRemoteUri().equals(remote)) {
                    historyEntry.setSeen(true);
                    synchronized (newEntries) {
                        newEntries.remove(historyEntry);
                    }
                }
            }
        }

        synchronizeAggregatedEntries();
    }

    /**
     * Rebuilds the grouping from scratch. A new group starts at count 0 and is incremented on the
     * same pass, so each count equals its run length: entries A, A, B give two rows with counts 2
     * and 1.
     */
    private void synchronizeAggregatedEntries() {
        aggregatedEntries.clear();
        HistoryEntry prev = null;
        for (HistoryEntry entry : entries) {
            if (prev == null || !prev.canBeAggregatedWith(entry))
                aggregatedEntries.add(new AggregatedHistoryEntry(entry, 0));
            aggregatedEntries.get(aggregatedEntries.size() - 1).aggregationCount++;
            prev = entry;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ShouldMerge makes mergeMccnHistory run even with nothing queued. The next merge's background
     * step then hands its result to the chat history manager and sets the state to Merged.
     */
    public void mergeGroupChatHistory() {
        mergeGroupChatHistoryState = MergeGroupChatHistoryState.ShouldMerge;
        mergeMccnHistory();
    }

    /**
     * Returns the first history entry whose chat id equals the given one, or null when none does.
     */
    public HistoryEntry getEntry(ChatID chatID) {
        for (HistoryEntry e : entries) {
            if (chatID.equals(e.getChatId())) {
                return e;
            }
        }

        return null;
    }

    /**
     * Starts from a snapshot of the live entries. Entries inserted at the front of the live list
     * while merging are copied in afterwards.
     */
    private class MergeResult {
        /**
         * Holds the merged list that onPostExecute sorts and installs as the live history.
         */
        public List<HistoryEntry> entries;
        /**
         * Counts the call entries added by the merge; onPostExecute adds it to numberOfCallEvents.
         */
        public long numOfCallEventsAdded = 0;
        private int entriesOldSize;

        private MergeResult() {
            entries = new ArrayList<>(CallHistoryManager.this.entries);
            entriesOldSize = entries.size();
        }

        /**
         * Entries added at the front of the live list since the snapshot are copied in. With a
         * snapshot of 10 and 13 live entries, the first 3 are merged; if the live list shrank,
         * nothing is.
         */
        public void mergeNewlyAddedEntries() {
            List<HistoryEntry> live = new ArrayList<>(CallHistoryManager.this.entries);
            mergeNewEntries(live.subList(0, Math.max(0, live.size() - entriesOldSize)), entries, 0);
        }

        private void mergeNewEntries(List<HistoryEntry> fromEntries, List<HistoryEntry> toEntries, int startIndex) {
            for (int i = startIndex; i < fromEntries.size(); i++) {
                HistoryEntry e = fromEntries.get(i);
                // A call entry that the merge already added is skipped, and the count drops by one
                // so the same call is not counted twice.
                if (e instanceof CallHistoryEntry && toEntries.contains(e))
                    numOfCallEventsAdded--;
                else {
                    toEntries.add(e);
                }
            }
        }
    }

    private class MergerTask extends HistoryManager.MergerTask<HistoryEntry, MergeResult> {
        /**
         * Fixed when the task is created; it decides which merged missed calls count as new.
         */
        private Date lastSeenCallEventDate;

        public MergerTask(Date lastSeenCallEventDate, HistoryEntry[] entries) {
            super(entries, null);
            this.lastSeenCallEventDate = lastSeenCallEventDate;
        }

        @Override
        protected void onCancelled() {
            Log.d(TAG, "Call history merging task has been " + (timedOut ? "timed out" : "cancelled"));
            if (!BackgroundHandler.allowJobService)
                historyMergeFinishedCV.open();
            super.onCancelled();
            if (timedOut) {
                Log.d(TAG, "Retry merging call history");
                entriesToBeMerged.addAll(Arrays.asList(entriesArray));
                mergeMccnHistory();
            }
        }

        @Override
        public MergeResult doInBackground(HistoryEntry[] entries) {
            Log.d(TAG, "Start merging call history in background, number of entries: " + entries.length);
            final MergeResult mergeResult = new MergeResult();

            HistoryEntryVisitor visitor = new HistoryEntryVisitor() {
                @Override
                public void visit(CallHistoryEntry entry) {
                    // if entry is already merged or should be merged then skip it
                    if (mergeResult.entries.contains(entry)) {
                        return;
                    }

                    mccnHistoryEntries.add(entry);
                    // add call events to merged list if those are not yet in there
                    Date callDate = entry.getDate();
                    mergeResult.entries.add(entry);
                    if (entry.isMissed() && entry.getDirection() == HistoryEntry.Direction.Incoming && lastSeenCallEventDate != null
                            && callDate.after(lastSeenCallEventDate)) {
                        entry.setSeen(false);
                        synchronized (newEntries) {
                            newEntries.add(entry);
                        }
                        pendingNotifications.add(entry);
                    }
                    mergeResult.numOfCallEventsAdded++;
                }
            };

            for (HistoryEntry entry : entries) {
                entry.accept(visitor);
                if (isFinished())
                    break;
            }

            // The group chat merge runs here, on the background thread, with the merged list.
            if (mergeGroupChatHistoryState == MergeGroupChatHistoryState.ShouldMerge) {
                mergeGroupChatHistoryState = MergeGroupChatHistoryState.Merged;
                CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
                communicatorManager.getChatHistoryManager().mergeGroupChatHistory(mergeResult.entries,
                        communicatorManager.getCommunicator());
            }

            Log.d(TAG, "Merging call history in background finished, number of entries: " + mergeResult.entries.size() +
                    ", numberof call events added: " + mergeResult.numOfCallEventsAdded);

            return mergeResult;
        }

        @Override
        public void onPostExecute(MergeResult mergeResult) {
            Log.d(TAG, "Call history merge onPostExecute is called");
            if (notificatonInterface != null) {
                resumePendingNotifications();
            }

            mergeResult.mergeNewlyAddedEntries();
            Collections.sort(mergeResult.entries);
            entries.clear();
            entries.addAll(mergeResult.entries);
            numberOfCallEvents += mergeResult.numOfCallEventsAdded;
            Log.d(TAG, "Call history merge onPostExecute starts synchronize aggregrated entries");
            synchronizeAggregatedEntries();
            Log.d(TAG, "Call history merge onPostExecute starts updating addressbook entries");
            addressBookManager.updateAddressBookEntries(getHistory());
            if (addressBookManager.isMergingFinished()) {
                Log.d(TAG, "Call history merge onPostExecute starts refreshing addressbook entries");
                refreshAbeInEntries(addressBookManager);
            }

            if (context != null) {
                final Intent sendIntent = new Intent("event.call.history.initialized");
                LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
            }

            Log.d(TAG, "Call history merge results applied");
            if (mergerTask != null) {
                mergerTask.setDone();
            }
            // Process new entries if any
            mergeMccnHistory();

            if (shouldRecreateHistory) {
                recreateHistory();
            }

            if (cachedCallHistoryDownloadedState == CachedCallHistoryDownloadedState.Downloading) {
                cachedCallHistoryDownloadedState = CachedCallHistoryDownloadedState.Downloaded;
            }

            // Background work ends only when no merge is pending, group chat history is merged and
            // the cached history is Downloaded. Downloading becomes Downloaded before this check,
            // so the merge that applies the download can end it.
            if ((mergerTask == null || mergerTask.isFinished())
                    && mergeGroupChatHistoryState == MergeGroupChatHistoryState.Merged
                    && cachedCallHistoryDownloadedState == CachedCallHistoryDownloadedState.Downloaded) {
                Log.d(TAG, "Call history merging task done");
                if (!BackgroundHandler.allowJobService)
                    historyMergeFinishedCV.open();
                cb.taskDone();
            } else {
                Log.d(TAG, "Call history merging task NOT done, current history state: " + mergeGroupChatHistoryState +
                        ", current cached call history state: " + cachedCallHistoryDownloadedState);
            }
        }
    }

    /**
     * One row of the aggregated view: the entry shown for the run and how many consecutive entries
     * it covers.
     */
    public class AggregatedHistoryEntry {
        public HistoryEntry entry;
        public int aggregationCount;

        public AggregatedHistoryEntry(HistoryEntry entry, int aggregationCount) {
            this.entry = entry;
            this.aggregationCount = aggregationCount;
        }
    }

    public interface OnCallHistoryChangedListener {
        void callHistoryItemAdded(HistoryEntry aEvent);
    }

    /**
     * NotMerged means no group chat merge was requested, ShouldMerge makes the next merge hand its
     * result to the chat history manager, and Merged releases held notifications.
     */
    private enum MergeGroupChatHistoryState
    {
        NotMerged,
        ShouldMerge,
        Merged
    }

    /**
     * Tracks the first cached call history download: set to Downloading when it is queued and to
     * Downloaded after the next merge completes.
     */
    private enum CachedCallHistoryDownloadedState
    {
        NotDownloaded,
        Downloading,
        Downloaded
    }
}
