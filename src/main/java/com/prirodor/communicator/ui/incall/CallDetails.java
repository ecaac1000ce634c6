/*
 * Base for per-call detail panels that show the remote party and, in stateInfo, either a state
 * label or a running call duration. A subclass inflates its layout in setupUI, which the
 * constructor chain calls, and assigns remote and stateInfo there. setCallState picks the label
 * for each state and records whether the call counts as established. startTimer runs a
 * once-a-second java.util.Timer whose task, only while established, messages callTimerUpdater,
 * which shows the time elapsed since the value given to updateCallStartTime.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.call.Call;
import com.prirodor.communicator.service.call.State;
import com.prirodor.communicator.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CallDetails extends LinearLayout
{
	protected Call call;
	protected TextView remote;
	protected TextView stateInfo;
	
	private boolean established;
	private long startTime = 0;

	private Timer callTimer = null;
	
	public CallDetails(Context context)
	{
		this(context, (AttributeSet) null);
	}

	public CallDetails(Context context, Call call)
	{
		this(context, null, 0, call);
	}

	public CallDetails(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);

	}

	public CallDetails(Context context, AttributeSet attrs, int defStyle)
	{
		this(context, attrs, defStyle, null);
	}
	
	public CallDetails(Context context, AttributeSet attrs, int defStyle, Call call)
	{
		super(context, attrs, defStyle);
		this.call = call;
		
		setupUI(context);
	}

    /**
     * Runs inside the base constructor, before subclass field initializers, so a subclass cannot
     * rely on its own initialized fields here, and a field it assigns here that also has an
     * initializer is overwritten afterwards.
     */
    protected abstract void setupUI(Context context);
    
	public void setCallState(State state, int releaseCode)
	{
		int rid = 0;
		boolean showsDuration = false;

		if (state == State.Established || state == State.HeldByRemote)
			established = true;
		else
			established = false;

		switch (state)
		{
		case WaitingForRinging:
		case IncomingRinging:
			rid = R.string.ui_incall_title_connecting;
			break;
		case WaitingForTrying:
			rid = R.string.ui_incall_title_setting_up;
			break;
		case Waiting:
			rid = R.string.ui_incall_title_waiting;
			break;
		case OutgoingRinging:
			rid = R.string.ui_incall_title_ringing;
			break;
		case Established:
		case HeldByRemote:
			showsDuration = true;
			break;
		case Held:
		case HeldByBoth:
			rid = R.string.ui_incall_title_held;
			break;
		case Finished:
			// 486 is the SIP "Busy Here" release code
			if (releaseCode == 486)
				rid = R.string.ui_incall_title_busy;
			else
				rid = R.string.ui_incall_title_finished;
			break;
		case Error:
			rid = R.string.ui_incall_title_aborted;
			break;
		default:
			break;
		}

		// Shows the duration at once instead of waiting up to a second for the next timer tick.
		if (showsDuration)
			callTimerUpdater.sendEmptyMessage(0);
		if (rid != 0 && stateInfo != null)
			stateInfo.setText(rid);
	}

	public void updateCallStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public void cancelTimer()
	{
		if (callTimer == null)
		{
			return;
		}
		callTimer.cancel();
		callTimer = null;
	}

	public void startTimer()
	{
		if (callTimer != null)
			return;

		callTimer = new Timer();
		callTimer.schedule(new CallTimerTask(), 0, 1000);
	}

	private class CallTimerTask extends TimerTask
	{

		@Override
		public void run()
		{
			if (!established)
				return;

			callTimerUpdater.sendEmptyMessage(0);
		}
	}

	/**
	 * Created on the constructing thread, so messages sent from the timer thread are handled on
	 * that thread, where the TextView is updated.
	 */
	private final Handler callTimerUpdater = new Handler(new Handler.Callback()
	{
		
		@Override
		public boolean handleMessage(Message msg)
		{
			if (stateInfo == null)
				return false;
			// Whole seconds since startTime; for example 3725 s gives h=1, m=2, s=5 and shows
			// 01:02:05, while 125 s shows 02:05.
			int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
			int h = duration / 3600;
			int m = (duration % 3600) / 60;
			int s = duration % 60;
			
			if (h>0) {
				stateInfo.setText(String.format("%02d:%02d:%02d", h, m, s));
			} else {
				stateInfo.setText(String.format("%02d:%02d", m, s));
			}
						
			return false;
		}
	});
	
	void setRemote(String remote){
		this.remote.setText(StringUtils.formatPhoneNumber(remote));
	}	
}
