/*
 * Keeps the live list of chat history entries and a map from chat ID to group chat entries, and
 * notifies listeners and sharing shortcuts whenever either changes. Batches of native history
 * entries are queued and merged by a single MergerTask at a time. The task works on copies
 * (MergeResult), so live edits made while it runs (seen, refreshed, added or cleared chats) are
 * recorded in two tracking sets and replayed onto the result before it replaces the live
 * collections. init must run before merging because it supplies the address book manager that new
 * entries are created with. Finished merges trigger another merge for anything queued meanwhile.
 */
package com.prirodor.communicator.service.chathistory;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.BackgroundHandler;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.SharingShortcutsManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.GroupChatHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.history.HistoryManager;
import com.prirodor.communicator.service.jobs.ChatHistoryMergeService;
import com.prirodor.communicator.sipclient.ChatHistory;
import com.prirodor.communicator.sipclient.UserDataEvent;
import com.prirodor.communicator.utils.Assertions;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.SipUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatHistoryManager extends HistoryManager {
    public static final String INIT_CHAT_HISTORY_MERGE = "chat_history_merge";

    private static final String TAG = "ChatHistoryManager";
    /**
     * Swapped for the merged list when a merge finishes; getHistory hands out this instance, so
     * callers see later changes and re-sorts.
     */
    private ArrayList<ChatHistoryEntry> entries = new ArrayList<>();
    /**
     * Several methods replace this map with a new one instead of editing it, so a map handed out
     * earlier is not altered by those replacements.
     */
    private Map<ChatID, GroupChatHistoryEntry> groupEntries = new HashMap<>();
    private class MergeResult {
        public ArrayList<ChatHistoryEntry> entries;
        public Map<ChatID, GroupChatHistoryEntry> groupEntries;

        /**
         * Runs when a MergerTask is constructed, so the merge starts from a snapshot of the live
         * list and map taken at that moment.
         */
        public MergeResult() {
            entries = new ArrayList<>(ChatHistoryManager.this.entries);
            groupEntries = new HashMap<>(ChatHistoryManager.this.groupEntries);
        }
    }
    private class MergerTask extends HistoryManager.MergerTask<ChatHistoryEntry, MergeResult> {
        /**
         * Edited only by this task; becomes the live state in onPostExecute.
         */
        private MergeResult result = new MergeResult();

        public MergerTask(ChatHistoryEntry[] entriesArray, MergerTaskCallback callback) {
            super(entriesArray, callback);
        }

        /**
         * A timeout puts this task's entries back on the queue and starts a new merge, whereas a
         * plain cancel drops them.
         */
        @Override
        protected void onCancelled() {
            Log.d(TAG, "Chat history merging task has been " + (timedOut ? "timed out" : "cancelled"));
            super.onCancelled();
            if (timedOut) {
                Log.d(TAG, "Retry merging chat history");
                entriesToBeMerged.addAll(Arrays.asList(entriesArray));
                mergeMccnHistory();
            }
        }

        @Override
        public MergeResult doInBackground(ChatHistoryEntry[] entriesArray) {
            // Entries are applied in array order without notifications, so for two entries of the
            // same chat the later one stays, keeping the later of their dates.
            for (ChatHistoryEntry entry: entriesArray) {
                ChatHistoryManager.updateChatHistoryEntry(entry, result.entries, result.groupEntries, false);
            }

            return result;
        }

        /**
         * Replays changed entries first and removals second, so a chat cleared during the merge
         * stays removed even if it was also changed.
         */
        @Override
        public void onPostExecute(MergeResult result) {
            for (Iterator<ChatHistoryEntry> i = entriesChangedDuringMerge.iterator(); i.hasNext();) {
                ChatHistoryEntry entry = i.next();
                ChatHistoryManager.updateChatHistoryEntry(entry, result.entries, result.groupEntries, false);
            }

            for (ChatHistoryEntry entry: entriesRemovedDuringMerge) {
                result.entries.remove(entry);
                result.groupEntries.remove(entry.getChatId());
            }

            // Sorting is needed because updateChatHistoryEntry puts every entry at the head
            // instead of at its sorted place.
            Collections.sort(result.entries);
            entries = result.entries;
            groupEntries = result.groupEntries;

            // Contact data is refreshed now only if the address book has finished its own merge.
            if (addressBookManager.isMergingFinished()) {
                refreshAbeInEntries(addressBookManager);
            }

            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.initialized"));
            }

            // The task is marked done and the tracking sets are emptied before mergeMccnHistory,
            // which starts a new task only when mergerTask is null or finished.
            mergerTask.setDone();
            entriesChangedDuringMerge.clear();
            entriesRemovedDuringMerge.clear();
            mergeMccnHistory();
            // Notifications are updated and the callback fires only when no follow-up merge was
            // started for newly queued entries.
            if (mergerTask == null || mergerTask.isFinished()){
                for (ChatHistoryEntry entry: entries) {
                    entry.updateChatNotification();
                }
                cb.taskDone();
            }
        }
    }
    /**
     * Native entries waiting for the next merge; replaced by a new list once a task takes them.
     */
    private List<ChatHistoryEntry> entriesToBeMerged = new ArrayList<>();
    /**
     * Entries edited while a merge runs; replayed onto the merge result so those edits are not
     * lost when the live list is replaced.
     */
    private Set<ChatHistoryEntry> entriesChangedDuringMerge = new HashSet<>();
    /**
     * Entries cleared while a merge runs; removed from the merge result for the same reason.
     */
    private Set<ChatHistoryEntry> entriesRemovedDuringMerge = new HashSet<>();

    public ChatHistoryManager(Context context, GlobalPreferences gp) {
        super(context, gp);
    }

    /**
     * Resets the list, the group map and the queue; any merge task already running still replaces
     * the list with its own result when it finishes.
     */
    public void init(AddressBookManager addressBookManager) {
        this.addressBookManager = addressBookManager;

        historyInitialized = true;
        entries.clear();
        groupEntries = new HashMap<>();
        entriesToBeMerged.clear();
    }

    public void setSeen(ChatID chatId) {
        Log.d(TAG, "Calling setSeen for chat " + chatId);
        boolean sortingNeeded;
        for (ChatHistoryEntry entry: entries) {
            if (entry.getChatId().equals(chatId)) {
                // Resorting happens only when the count actually drops from above zero; an entry
                // already at zero still triggers the adapter update and broadcast.
                sortingNeeded = entry.getUnseenMessageCount() > 0;
                entry.setUnseenMessageCount(0);
                // Recorded so that a merge in progress does not overwrite the cleared count with
                // its older copy.
                if (mergerTask != null && !mergerTask.isFinished()) entriesChangedDuringMerge.add(entry);
                if (sortingNeeded)  Collections.sort(entries);
                if (adapter != null) adapter.notifyDataSetChanged();
                if (context != null) LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
                break;
            }
        }
    }

    /**
     * Converts each native entry with the current address book manager and queues it; the long
     * index is narrowed to int for the native get call.
     */
    public void mergeMccnHistory(ChatHistory hist, Communicator communicator) {
        for (long i = 0; i < hist.size(); i++) {
            entriesToBeMerged.add(ChatHistoryEntry.create(hist.get((int) i), addressBookManager, context, communicator));
        }

        mergeMccnHistory();
    }

    private void mergeMccnHistory() {
        // Only one merge runs at a time; entries queued while a task is active wait until its
        // onPostExecute calls this method again.
        if (mergerTask == null || mergerTask.isFinished()) {
            if (!entriesToBeMerged.isEmpty()) {
                ComponentName serviceName = new ComponentName(context, ChatHistoryMergeService.class);
                Bundle extras = new Bundle();
                extras.putString("job_name", INIT_CHAT_HISTORY_MERGE);
                // Runs with zero minimum latency and a 2 ms override deadline; the transient
                // extras below are set only on API 26 and above, where setTransientExtras exists.
                JobInfo.Builder builder = new JobInfo.Builder(-1600727002, serviceName)
                        .setMinimumLatency(0)
                        .setOverrideDeadline(2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setTransientExtras(extras);
                }
                JobInfo jobInfo = builder.build();

                // After 30 seconds the callback marks the task as timed out and cancels it, which
                // leads onCancelled to requeue the entries and retry.
                BackgroundHandler.getInstance(context).startBackground(
                        context,
                        INIT_CHAT_HISTORY_MERGE,
                        30 * 1000,
                        () -> {
                            Log.d(TAG, "Call cancel on chat history merger task while merger task is " + (mergerTask == null ? "null" : "NOT null"));
                            if (mergerTask != null) {
                                mergerTask.setTimedOut();
                                cancelMerge();
                            }
                        },
                        jobInfo
                );

                // The queue is snapshotted into an array and then replaced, so entries added after
                // this point go to the next merge.
                ChatHistoryEntry[] entriesArray = new ChatHistoryEntry[entriesToBeMerged.size()];
                entriesToBeMerged.toArray(entriesArray);

                mergerTask = new MergerTask(entriesArray, null);
                // The task is started here, with a callback that stops the background work, only
                // when the background handler has no job service registered under this name;
                // otherwise this method does not start it.
                if (!BackgroundHandler.getInstance(context).hasJobService(INIT_CHAT_HISTORY_MERGE)) {
                    mergerTask.setMergerTaskCallback(new MergerTaskCallback() {
                        @Override
                        public void taskDone() {
                            BackgroundHandler.getInstance(context).stopBackground(context, INIT_CHAT_HISTORY_MERGE, "");
                        }
                        @Override
                        public void cancelled() {}
                    });
                    mergerTask.startOnExecutor();
                }
                entriesToBeMerged = new ArrayList<>();
            } else {
                // An empty queue still reports the history as initialized and asks the call
                // history manager to merge group chat history.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.initialized"));
                CommunicatorManager.getInstance().getCallHistoryManager().mergeGroupChatHistory();
            }
        } else {
            Log.i(TAG, "Chat merge is already running. Returning.");
        }
    }

    /**
     * Adds without looking for an existing entry of the same chat, then sorts and updates the
     * group map with notifications enabled.
     */
    public void addHistoryEntry(ChatHistoryEntry entry) {
        Assertions.debugAssert(entry.getType() == HistoryEntry.Type.ChatConversation);
        entries.add(entry);
        Collections.sort(entries);
        groupEntries = entry.addIfGroupEntry(groupEntries, true);

        if (mergerTask != null && !mergerTask.isFinished()) entriesChangedDuringMerge.add(entry);

        if (context != null) LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
        updateSharingShortcuts();
    }

    /**
     * Relies on ChatHistoryEntry.equals, and returns the stored instance, which may be a different
     * object from the argument.
     */
    private static ChatHistoryEntry findChatForBuddy(ChatHistoryEntry entry, List<ChatHistoryEntry> entries) {
        int index = entries.indexOf(entry);
        if (index >= 0) {
            return entries.get(index);
        }
        return null;
    }

    public void refreshChatHistoryEntry(Chat chat, int eventCount, Date date, boolean isGroupChat, String groupId) {
        // A negative event count is clamped to zero only for a brand new chat; for a known chat
        // the raw count is added, so old 3 and eventCount -1 give 2, and eventCount 2 gives 5.
        int unseenCount = Math.max(0, eventCount);
        ChatHistoryEntry entry = ChatHistoryEntry.create(chat, date, unseenCount, addressBookManager, context, false);
        if (isGroupChat && groupId != null) entry.setGroupChat(groupId);
        ChatHistoryEntry oldEntry = findChatForBuddy(entry, entries);
        if (oldEntry != null) {
            // The pin state is carried over from the replaced entry because the new entry is built
            // from the chat alone.
            entry.setUnseenMessageCount(oldEntry.getUnseenMessageCount() + eventCount);
            entry.setPinned(oldEntry.isPinned());
        }
        // Replaces the old entry at the head of the list, keeping the later of the two dates, and
        // updates the group map with notifications.
        groupEntries = updateChatHistoryEntry(entry, entries, groupEntries, true);

        if (mergerTask != null && !mergerTask.isFinished()) entriesChangedDuringMerge.add(entry);
        if (context != null) LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
        // Sorting after the broadcast moves the head-inserted entry back to its sorted place.
        Collections.sort(entries);
        // Group chats also push their new state into call history.
        if (entry.isGroupChat()) CommunicatorManager.getInstance().getCallHistoryManager().mergeGroupChatHistory();
        updateSharingShortcuts();
    }

    /**
     * Returns the group map produced by the entry's addIfGroupEntry; callers must store this
     * return value.
     */
    private static Map<ChatID, GroupChatHistoryEntry> updateChatHistoryEntry(ChatHistoryEntry entry, List<ChatHistoryEntry> entries, Map<ChatID, GroupChatHistoryEntry> groupEntries, boolean notify) {
        ChatHistoryEntry existingEntry = findChatForBuddy(entry, entries);
        if (existingEntry != null) {
            // The existing date wins when the new entry has none or is older: existing 10:05 and
            // new 10:00 leave the new entry dated 10:05.
            if (existingEntry.getDate() != null && (entry.getDate() == null || existingEntry.getDate().after(entry.getDate()))) {
                entry.setDate(existingEntry.getDate());
            }
            entries.remove(existingEntry);
        }

        // Inserted at the head; callers sort afterwards where order matters.
        entries.add(0, entry);
        return entry.addIfGroupEntry(groupEntries, notify);
    }

    /**
     * Runs an action on the first entry that matches; the broadcast and shortcut refresh happen
     * only when a match is found.
     */
    private abstract class FindAndExecute {
        protected boolean entryFound;

        public FindAndExecute() {
            entryFound = false;
        }

        public boolean isEntryFound() {
            return entryFound;
        }

        public void run() {
            for (ChatHistoryEntry entry: entries) {
                if (compare(entry)) {
                    entryFound = true;
                    execute(entry);
                    if (context != null) LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
                    updateSharingShortcuts();
                    // Leaving the loop right after execute lets execute remove the entry without
                    // the iterator failing on the next step.
                    break;
                }
            }
        }

        protected abstract boolean compare(ChatHistoryEntry entry);
        protected abstract void execute(ChatHistoryEntry entry);
    }

    /**
     * Moves the matching entry to the new chat ID and fills an empty remote URI from that ID.
     */
    public void chatIdChanged(ChatID oldChatId, ChatID newChatId) {
        new FindAndExecute() {
            @Override
            protected boolean compare(ChatHistoryEntry entry) {
                return entry.getChatId().equals(oldChatId);
            }

            @Override
            protected void execute(ChatHistoryEntry entry) {
                entry.setChatId(newChatId);
                if (TextUtils.isEmpty(entry.getRemoteUri())) {
                    entry.setRemoteUri(newChatId.toString());
                }
            }
        }.run();
    }

    public void refreshAbeInEntries(AddressBookManager addressBookManager) {

        // Works on a copy of the list, so entries added or removed while it runs are not touched
        // by this refresh.
        AsyncTask<Void, Void, Void> refreshTask = new RefreshAbeInEntries(addressBookManager, new ArrayList<>(entries)) {
            @Override
            public void onPostExecute(Void aVoid) {
                if (context != null)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
                updateSharingShortcuts();
            }
        };

        // In testing, both stages run at once on the calling thread; otherwise the work runs on
        // the thread pool.
        if (testing) {
            refreshTask.onPostExecute(refreshTask.doInBackground(new Void[0]));
        } else {
            refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Removes the first matching entry and records the removal for a running merge.
     */
    public void clearChatHistory(ChatID chatId) {
        new FindAndExecute() {
            @Override
            protected boolean compare(ChatHistoryEntry entry) {
                return entry.getChatId().equals(chatId);
            }

            @Override
            protected void execute(ChatHistoryEntry entry) {
                entries.remove(entry);
                if (mergerTask != null && !mergerTask.isFinished()) entriesRemovedDuringMerge.add(entry);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.chat.history.changed"));
            }
        }.run();

        // The group entry is dropped even when no history entry matched, and the map is replaced
        // instead of edited.
        Map<ChatID, GroupChatHistoryEntry> newGroupEntries = new HashMap<>(groupEntries);
        newGroupEntries.remove(chatId);
        groupEntries = newGroupEntries;
    }

    /**
     * Sums the unseen counts of all live entries.
     */
    public int getUnseenEventCount() {
        int count = 0;
        for (ChatHistoryEntry entry: entries) {
            count += entry.getUnseenMessageCount();
        }
        return count;
    }

    public List<ChatHistoryEntry> getHistory() {
        return entries;
    }

    /**
     * Pins changed elsewhere only update local state and are not sent back to the communicator;
     * Set and Cleared are not valid for pins and are only logged.
     */
    public void pinnedChatsChanged(UserDataEvent userDataEvent) {
        switch (userDataEvent.getM_changeType()) {
            case Added:
                doSetPinned(new ChatID(userDataEvent.getM_value()), true);
                break;
            case Removed:
                doSetPinned(new ChatID(userDataEvent.getM_value()), false);
                break;
            case Set:
            case Cleared:
                Log.e(TAG, "Invalid change type for chat pin: " + userDataEvent.getM_changeType());
                break;
            default:
                break;

        }
    }
    /**
     * Sends the change to the native communicator first, then applies it locally.
     */
    public void setPinned(ChatID chatId, boolean pinned) {
        CommunicatorManager.getInstance().getCommunicator().getCommunicator().addOrRemovePinnedChat(chatId, pinned);
        doSetPinned(chatId, pinned);
    }

    private void doSetPinned(ChatID chatId, boolean pinned) {
        Log.d(TAG, "Mark " + chatId + " as " + (pinned ? "" : "not ") + "pinned");

        // A one-element array carries the matched entry out of the anonymous class, because
        // captured locals must be effectively final.
        final ChatHistoryEntry[] entry = new ChatHistoryEntry[1];
        new FindAndExecute() {
            @Override
            protected boolean compare(ChatHistoryEntry entry) {
                return entry.getChatId().equals(chatId);
            }

            @Override
            protected void execute(ChatHistoryEntry chatHistoryEntry) {
                chatHistoryEntry.setPinned(pinned);
                entry[0] = chatHistoryEntry;
            }
        }.run();

        // The position is read before sorting so the adapter can be told where the entry moved
        // from.
        int oldIndex = entries.indexOf(entry[0]);
        Collections.sort(entries);
        if (adapter != null) adapter.notifyItemMoved(oldIndex, entries.indexOf(entry[0]));
    }

    /**
     * Returns null when the chat has no entry; otherwise returns the second value of the entry's
     * display-name pair.
     */
    public String getRemoteDisplayName(ChatID chatId) {
        final ChatHistoryEntry entry = getEntry(chatId);
        return entry == null ? null : entry.getRemoteDisplayName().second;
    }

    /**
     * Linear scan returning the first entry with an equal chat ID, or null.
     */
    public ChatHistoryEntry getEntry(ChatID chatId) {
        for (ChatHistoryEntry entry: entries) {
            if (entry.getChatId().equals(chatId)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Copies group chat details into call history entries; nothing happens until some group chat
     * entries exist.
     */
    public void mergeGroupChatHistory(List<HistoryEntry> groupChatEntries, Communicator communicator) {
        if (groupEntries.isEmpty()) return;

        for (HistoryEntry entry : groupChatEntries) {
            String groupId;
            if (entry.getChatId() != null) {
                groupId = entry.getChatId().toString();
            } else {
                // Without a chat ID, the group ID is derived from the contact's SIP number using
                // the communicator's domain; entries that yield no group ID are skipped.
                groupId = SipUri.getGroupId(new SipUri(entry.getContact().getNumber()).getNumber(communicator.getDomainName()), communicator.getDomainName());
            }
            if (groupId == null) continue;

            GroupChatHistoryEntry groupEntry = getGroup(new ChatID(groupId));
            // The communicators are compared by reference, so the update applies only when both
            // entries point to the same communicator object.
            if (groupEntry != null && groupEntry.getCommunicator() == entry.getCommunicator()) {
                entry.update(groupEntry);
            }
        }
    }

    /**
     * Returns null for chat IDs that have no group entry.
     */
    public GroupChatHistoryEntry getGroup(ChatID groupId) {
        return groupEntries.get(groupId);
    }

    /**
     * Rebuilds all sharing shortcuts from the current list order, so after a sort the first
     * qualifying chats become the shortcuts.
     */
    private void updateSharingShortcuts() {
        SharingShortcutsManager sharingShortcutsManager = new SharingShortcutsManager();
        sharingShortcutsManager.removeAllDirectShareTargets(context);
        sharingShortcutsManager.pushDirectShareTargets(context, entries);
    }
}
