/*
 * Base view for one chat history row. It holds the history entry, a date label that expands or
 * collapses when tapped, and a seen-by layout that opens the seen-users screen for msgId.
 * Subclasses must assign date, seenLayout and clickableViewToShowDate before calling init and set.
 * Opening a row's date sends a local event.chat.entry.date.opened broadcast, and any other row
 * that is listening collapses its own date. The height change runs through one reused
 * ShowHideAnimator per row.
 */
package com.prirodor.communicator.ui.chat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.history.HistoryEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public abstract class ChatEntry<EntryType extends HistoryEntry> extends LinearLayout implements View.OnClickListener {
	/**
	 * Created once and shared by all entries, using the locale of the first context that builds an
	 * entry.
	 */
	protected static DateFormat dateFormat;
	protected EntryType historyEntry;

	protected TextView date;
	protected View clickableViewToShowDate;
	protected boolean mustShowDate;
	protected LastSeenByLayout seenLayout;
	protected String msgId;

	public ChatEntry(Context context, SeenUsersListManager seenListActivityManager) {
		super(context);
		this.seenListActivityManager = seenListActivityManager;
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy. MMMM dd. EEEE, HH:mm", context.getResources().getConfiguration().locale);
		}
	}

	private class DateOpenedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("event.chat.entry.date.opened".equals(intent.getAction())) {
				setDateOpened(AnimationType.Hide);
			}
		}
	}

	private DateOpenedReceiver dateOpenedReceiver = new DateOpenedReceiver();
	private boolean listeningForDateOpened;

	/**
	 * Full height of the date label, measured after layout in init and used as the target height
	 * of the show animation.
	 */
	private int dateViewRequiredHeight;
	private enum AnimationType { Show, Hide }
	/**
	 * Remembers the direction of the running animation, so a repeated request for the same
	 * direction is ignored.
	 */
	private static class ShowHideAnimator extends ValueAnimator {
		public AnimationType type;
	}
	private ShowHideAnimator animator = new ShowHideAnimator();

    private final SeenUsersListManager seenListActivityManager;

	protected void init() {
		// Posted so measurement happens after layout. measure(0, 0) passes UNSPECIFIED in both
		// dimensions, giving the label's natural height.
		date.post(() -> {
			date.measure(0, 0);
			dateViewRequiredHeight = date.getMeasuredHeight();
		});

		seenLayout.setOnClickListener(v -> seenListActivityManager.openSeenUsersActivity(msgId));
	}

	protected void set(boolean mustShowDate, EntryType historyEntry, ArrayList<String> seenList,
					   boolean revealDate, Chat chat) {
		seenLayout.update(seenList, chat);

		this.historyEntry = historyEntry;
		this.mustShowDate = mustShowDate;

		date.setText(historyEntry.getDate() != null ? dateFormat.format(historyEntry.getDate()) : "");
		// The date shows when revealDate is set, or when mustShowDate is set and the entry has a
		// date.
		date.setVisibility(revealDate || (mustShowDate && historyEntry.getDate() != null) ? View.VISIBLE : View.GONE);

		// A row bound with its date already revealed listens for the open event, so it collapses
		// when another row opens its date.
		if(revealDate) {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(dateOpenedReceiver, new IntentFilter("event.chat.entry.date.opened"));
			listeningForDateOpened = true;
		}

		clickableViewToShowDate.setOnClickListener(this);
	}

	private void setDateOpened(AnimationType animationType) {
		// A request matching the animation already running is skipped. Otherwise the current run
		// is cancelled and its listeners cleared before re-arming.
		if (!animator.isRunning() || animator.type != animationType) {
			if (animator.isRunning())
				animator.cancel();

			animator.removeAllListeners();

			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
			if(animationType == AnimationType.Show) {
				// Show grows the label from 0 to the measured height and starts listening for
				// other rows opening their dates.
				animator.setIntValues(0, dateViewRequiredHeight);
				date.setVisibility(View.VISIBLE);
				date.setHeight(0);
				broadcastManager.registerReceiver(dateOpenedReceiver,
						new IntentFilter("event.chat.entry.date.opened"));
				listeningForDateOpened = true;
			} else {
				// Hide shrinks the label from its current height to 0 and stops listening. When
				// the animation ends, the label is marked GONE and its full height is restored, so
				// a later plain VISIBLE shows it whole.
				animator.setIntValues(date.getHeight(), 0);
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {}
					@Override
					public void onAnimationEnd(Animator animation) {
						date.setVisibility(View.GONE);
						date.setHeight(dateViewRequiredHeight);
					}
					@Override
					public void onAnimationCancel(Animator animation) {}
					@Override
					public void onAnimationRepeat(Animator animation) {}
				});
				broadcastManager.unregisterReceiver(dateOpenedReceiver);
				listeningForDateOpened = false;
			}

			animator.addUpdateListener(animation -> date.setHeight((int) animation.getAnimatedValue()));
			animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			animator.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers after reattachment only if the row was listening, since detaching always
		// unregisters.
		if (listeningForDateOpened) {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(dateOpenedReceiver,
					new IntentFilter("event.chat.entry.date.opened"));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dateOpenedReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		// Rows whose date is always shown ignore taps.
		if(mustShowDate) return;

		if(animator.isRunning()) return;

		// changed is true when the date is visible, meaning this tap closes it. Opening broadcasts
		// the event, with the entry's hash, before this row registers its own receiver. As a
		// result only other rows collapse.
		boolean changed = date.getVisibility() == View.VISIBLE;

		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
				changed ? new Intent("event.chat.entry.date.closed").setPackage(getContext().getPackageName()) :
						new Intent("event.chat.entry.date.opened").
								putExtra("historyEntryHash", historyEntry.hashCode()).
								setPackage(getContext().getPackageName()));

		setDateOpened(changed ? AnimationType.Hide : AnimationType.Show);
	}
}
