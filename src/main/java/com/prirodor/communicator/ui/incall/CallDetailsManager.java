/*
 * Keeps three detail views for each call id (active, active video and inactive), each a child of
 * its own ViewSwitcher, and keeps them in step with the calls. addCall and removeCall maintain the
 * map and the switcher children. callStateChanged walks every call to start or stop its duration
 * timer and push state and UI data. setActiveCall flips the switchers so the active panes show the
 * chosen call and the inactive pane shows the other. Event methods such as callSecurityChanged and
 * audioChangeDetected refresh one call's UI and ignore unknown ids.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.ViewSwitcher;

import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.utils.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class CallDetailsManager {

    /**
     * Holds the three views made for one call and passes each timer, start-time and state update
     * to all of them, so the active, video and inactive panels stay in step.
     */
    class CallInfo {
        public Call call;
        private ActiveCallDetails activeDetails;
        private ActiveVideoCallDetails activeVideoDetails;
        private InactiveCallDetails inactiveDetails;
        private Context context;

        public CallInfo(
                Context context,
                ActiveCallDetails activeDetails,
                ActiveVideoCallDetails activeVideoDetails,
                InactiveCallDetails inactiveDetails,
                Call call) {
            this.context = context;
            this.activeDetails = activeDetails;
            this.activeVideoDetails = activeVideoDetails;
            this.inactiveDetails = inactiveDetails;
            this.call = call;
        }
        
        void startTimer() {
            activeDetails.startTimer();
            activeVideoDetails.startTimer();
            inactiveDetails.startTimer();
        }

        void cancelTimer() {
            activeDetails.cancelTimer();
            activeVideoDetails.cancelTimer();
            inactiveDetails.cancelTimer();
        }

        void updateCallStartTime(long startTime) {
            activeDetails.updateCallStartTime(startTime);
            activeVideoDetails.updateCallStartTime(startTime);

            inactiveDetails.updateCallStartTime(startTime);
        }

        void setCallState(State state) {
            activeDetails.setCallState(state, call.getReleaseCode());
            activeVideoDetails.setCallState(state, call.getReleaseCode());
            inactiveDetails.setCallState(state, call.getReleaseCode());
        }

        /**
         * Reads the remote name and avatar from the call each time. A conference clears the avatar
         * and repositions text by whether the inactive switcher is visible; otherwise the avatar
         * changes only when avatars are enabled and one is available, keeping the previous one. A
         * null name leaves the existing text.
         */
        void refreshUI() {
            Pair<String, Drawable> pair = call.getActiveRemoteNameAndAvatar();

            if (call.isConference()) {
                activeDetails.setAvatar(null);
                activeDetails.refreshTextPosition(
                        inactiveCallSwitcher.getVisibility() == View.VISIBLE, true);
            } else {
                if (displayAvatar) {
                    if (pair.second != null) {
                        activeDetails.setAvatar(pair.second);
                    }
                }
            }

            if (pair.first != null) {
                activeDetails.setRemote(pair.first);
                activeVideoDetails.setRemote(pair.first);
                inactiveDetails.setRemote(pair.first);
            }

            activeDetails.setMediaSecurity(call.getMediaSecurity());

            activeDetails.updateHasRemoteAudio(call.hasRemoteAudio(),
                    call.isHeldByRemote());
            // Without remote audio the video panel shows that notice in place of the media
            // security state.
            if (!call.hasRemoteAudio()) {
                activeVideoDetails.showHasNoRemoteAudio();
            } else {
                activeVideoDetails.setMediaSecurity(call.getMediaSecurity());
            }
            activeVideoDetails.updateButtons();
        }
    }

    /**
     * Keyed by call id; each entry's views are children of the three switchers, added in addCall
     * and removed in removeCall or clearCalls.
     */
    private Map<String, CallInfo> callInfo = new HashMap<String, CallInfo>();

    private ViewSwitcher activeCallSwitcher;
    private ViewSwitcher activeVideoCallSwitcher;
    private ViewSwitcher inactiveCallSwitcher;
    private Context context;
    private String activeCallId;
    private boolean displayAvatar;

    private final static String TAG = "CallDetailsManager";

    CallDetailsManager(Context context, ViewSwitcher activeCallSwitcher,
            ViewSwitcher activeVideoCallSwitcher,
            ViewSwitcher inactiveCallSwitcher,
            boolean displayAvatar) {
        this.context = context;
        this.activeCallSwitcher = activeCallSwitcher;
        this.activeVideoCallSwitcher = activeVideoCallSwitcher;
        this.inactiveCallSwitcher = inactiveCallSwitcher;
        this.displayAvatar = displayAvatar;
    }

    /**
     * A call already present is not added twice, but its state is still pushed. Once a second call
     * exists, the inactive panel becomes visible and every active panel repositions its text for
     * the two-call layout.
     */
    void addCall(Call call) {
        CallInfo info = callInfo.get(call.getId());
        if (info == null) {
            ActiveCallDetails activeDetails = new ActiveCallDetails(context);
            ActiveVideoCallDetails activeVideoDetails = new ActiveVideoCallDetails(
                    context,
                    call);
            InactiveCallDetails inactiveDetails = new InactiveCallDetails(
                    context);

            callInfo.put(
                    call.getId(),
                    new CallInfo(
                            context,
                            activeDetails,
                            activeVideoDetails,
                            inactiveDetails,
                            call));

            activeCallSwitcher.addView(activeDetails);
            activeVideoCallSwitcher.addView(activeVideoDetails);
            inactiveCallSwitcher.addView(inactiveDetails);
        }

        callStateChanged();

        if (callInfo.size() > 1) {
            inactiveCallSwitcher.setVisibility(View.VISIBLE);

            for (CallInfo ci : callInfo.values()) {
                ci.activeDetails.refreshTextPosition(true, false);
            }
        }
    }

    /**
     * Unknown ids are ignored. callStateChanged runs while the call is still in the map, so its
     * final state, including timer cancellation for Finished or Error, reaches its detached views
     * before the entry is dropped. The remaining calls then reposition text for the single-call
     * layout.
     */
    void removeCall(String call_id) {
        CallInfo info = callInfo.get(call_id);
        if (info == null)
            return;

        activeCallSwitcher.removeView(info.activeDetails);
        activeVideoCallSwitcher.removeView(info.activeVideoDetails);
        inactiveCallSwitcher.removeView(info.inactiveDetails);
        inactiveCallSwitcher.setVisibility(View.GONE);

        callStateChanged();

        callInfo.remove(call_id);

        for (CallInfo ci : callInfo.values()) {
            ci.activeDetails.refreshTextPosition(false, true);
        }
    }

    /**
     * Timers are cancelled before the map is cleared, since cancelTimers reaches only calls still
     * in the map and a Timer left running would keep ticking.
     */
    void clearCalls() {
        cancelTimers();
        callInfo.clear();
        activeCallId = null;
        activeCallSwitcher.removeAllViews();
        activeVideoCallSwitcher.removeAllViews();
        inactiveCallSwitcher.removeAllViews();
        inactiveCallSwitcher.setVisibility(View.GONE);
    }

    /**
     * Pushes every call's current state into its views. Connected and held states start the timer
     * (a no-op if it is already running) and set the call's start time; Finished and Error stop
     * it; other states leave it as it is.
     */
    void callStateChanged() {
        Iterator<Entry<String, CallInfo>> iterator = callInfo.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Entry<String, CallInfo> call = iterator.next();
            State state = call.getValue().call.getState();

            String id = call.getKey();
            CallInfo info = callInfo.get(id);

            switch (state) {
                case Established:
                case HeldByRemote:
                    info.startTimer();
                    info.updateCallStartTime(info.call.getStartTime());
                    break;

                case Held:
                case HeldByBoth:
                    info.updateCallStartTime(info.call.getStartTime());
                    info.startTimer();
                    break;

                case Finished:
                    info.cancelTimer();
                    break;
                case Error:
                    info.cancelTimer();
                default:
                    break;
            }

            info.setCallState(state);
            info.refreshUI();
        }
    }

    void callSecurityChanged(String callId) {
        CallInfo info = callInfo.get(callId);
        if (info == null)
            return;
        info.refreshUI();
    }

    void audioChangeDetected(String callId) {
        CallInfo info = callInfo.get(callId);
        if (info != null)
            info.refreshUI();
    }

    /**
     * Null or unknown ids only clear activeCallId. On first activation, each active switcher
     * advances once if it is not already showing this call's view. Later, a change to another call
     * while more than one call exists flips all three switchers together.
     */
    void setActiveCall(String callId) {
        if (callId == null || callInfo.get(callId) == null) {
            activeCallId = null;
            return;
        }
        if (activeCallId == null) {
            if (activeCallSwitcher.getCurrentView() != callInfo.get(callId).activeDetails)
                activeCallSwitcher.showNext();
            if (activeVideoCallSwitcher.getCurrentView() != callInfo.get(callId).activeVideoDetails)
                activeVideoCallSwitcher.showNext();
        } else if (!activeCallId.equals(callId) && callInfo.size() > 1)
            swapCalls();

        callStateChanged();

        activeCallId = callId;

        // The inactive switcher must show the other call, so it advances if it currently shows
        // this one.
        if (callInfo.size() > 1) {
            if (inactiveCallSwitcher.getCurrentView() == callInfo.get(callId).inactiveDetails)
                inactiveCallSwitcher.showNext();
        }
    }

    void updateCallStartTimes() {
        for (CallInfo info : callInfo.values()) {
            info.updateCallStartTime(info.call.getStartTime());
        }
    }

    void cancelTimers() {
        for (CallInfo info : callInfo.values()) {
            info.cancelTimer();
        }
    }

    /**
     * showNext steps each switcher to its next child, wrapping at the end; with two calls this
     * exchanges which call each pane shows.
     */
    private void swapCalls() {
        activeCallSwitcher.showNext();
        activeVideoCallSwitcher.showNext();
        inactiveCallSwitcher.showNext();
    }

    /**
     * Unknown ids are logged and ignored rather than treated as errors.
     */
    void updateParties(String call_id) {
        CallInfo info = callInfo.get(call_id);
        if (info == null) {
            Log.d(TAG, "There no call detail with given call id ("
                    + call_id + "), can not update conference parties!");
            return;
        }

        info.refreshUI();
    }

    boolean hasCalls() {
        return !callInfo.isEmpty();
    }

    void videoChanged(String callId){
        CallInfo info = callInfo.get(callId);
        if(info != null){
            info.activeVideoDetails.videoChanged();
        }
    }

    /**
     * Acts only on the view currently shown; getCurrentView is null when the switcher has no
     * children.
     */
    void hideVideoDetailsLeftPaneButton(boolean hide){
        ActiveVideoCallDetails view =
            (ActiveVideoCallDetails)activeVideoCallSwitcher.getCurrentView();

        if(view != null){
            view.hideLeftPaneButton(hide);
        }
    }

    void hideInactiveDetailsLeftPaneButton(boolean hide){
        InactiveCallDetails view =
            (InactiveCallDetails)inactiveCallSwitcher.getCurrentView();

        if(view != null){
            view.hideLeftPaneButton(hide);
        }
    }

    /**
     * The badge goes only on the video panel currently shown.
     */
    void setChatBadge(long unreadMessages){
        ActiveVideoCallDetails details =
            (ActiveVideoCallDetails)activeVideoCallSwitcher.getCurrentView();

        if(details != null){
            details.setChatBadge(unreadMessages);
        }
    }
}
