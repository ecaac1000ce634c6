/*
 * Renders a chat comment holding a recorded audio message. A play/pause button, a seek bar and an
 * elapsed-time label are bound to a ChatAudioRecordMessageHistoryEntry, which owns the playback
 * itself. set refreshes the views from the entry's playback state and its remote and local file
 * availability. A timer is started while the entry is playing and stopped on detach, on delete, or
 * when set finds it not playing; while it runs, it pushes the current position to the seek bar and
 * label on the main thread. Copy, edit, quote and resend are disabled, and forwarding passes the
 * file on as a Chat.FileMessage.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.history.ChatAudioRecordMessageHistoryEntry;
import com.prirodor.communicator.utils.DateTime;
import com.prirodor.communicator.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AudioMessage extends Comment<ChatAudioRecordMessageHistoryEntry> {
	private final static String TAG = "AudioMessage";
	/**
	 * Period of the position refresh timer, in milliseconds.
	 */
	private static final int seekBarRefreshIntervalMs = 50;
	private SeekBar seekBar;
	private ImageView playButton;
	private TextView audioTime;
	private ImageView downloadIcon;
	private TextView fileInfo;

	/**
	 * Non-null only while refreshing. Start and stop use it as the running flag, so each view
	 * holds at most one timer.
	 */
	private Timer seekBarRefreshTimer;

	public AudioMessage(Context context, boolean isMine, SeenUsersListManager seenListActivityManager, ChatID chatID) {
		super(context, isMine, seenListActivityManager, chatID);
		ViewStub stub = findViewById(R.id.content_stub);
		stub.setLayoutResource(R.layout.ui_chat_audiomessage);
		stub.inflate();

		playButton = findViewById(R.id.ui_chat_audio_play);
		playButton.setOnClickListener(view -> {
			// A playing entry is paused. An entry with no local file asks, by local broadcast
			// carrying the message id and MIME type, for the file to be opened. Otherwise playback
			// starts.
			if(historyEntry.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing) {
				historyEntry.pauseAudio();
			} else if(historyEntry.getFilePath().isEmpty()) {
				Intent intent = new Intent("action.open.file");
				intent.putExtra("msgId", msgId);
				intent.putExtra("mimeType", historyEntry.getMimeType());
				intent.setPackage(context.getPackageName());
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			} else {
				playAudio();
			}
		});
		audioTime = findViewById(R.id.ui_chat_audio_time);
		seekBar = findViewById(R.id.ui_chat_audio_seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking is applied only when the user releases the thumb, so dragging does not
				// reposition playback on every progress step.
				historyEntry.seekTo(seekBar.getProgress());
			}
		});
        downloadIcon = findViewById(R.id.chat_file_message_download_icon);
        fileInfo = findViewById(R.id.chat_file_message_info);
	}

	public void playAudio() {
		historyEntry.playAudio();
	}

	@Override
	public void set(ChatAudioRecordMessageHistoryEntry historyEntry,
					boolean revealDate, ArrayList<String> seenList,
					AddressBookEntry addressBookEntry, boolean openSeenUsersList,
					boolean groupChat, int seenTimes, boolean animate, Chat chat) {
		super.set(historyEntry, revealDate, seenList, addressBookEntry, openSeenUsersList,
				groupChat, seenTimes, animate, chat);

		// Assigned here so that the listeners and the timer in this class read the entry just
		// bound.
		this.historyEntry = historyEntry;
		playButton.setImageResource(this.historyEntry.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing ?
				R.drawable.ic_action_pause : R.drawable.ic_action_play);
		// The seek bar range is 0 to the entry's duration, and progress is set to its current
		// position, so a rebound view shows where playback is.
		seekBar.setMax((int)this.historyEntry.getAudioDuration());
		seekBar.setProgress(this.historyEntry.getCurrentAudioPosition());

		// Binding decides whether the timer runs, so a reused view whose new entry is not playing
		// stops refreshing.
		if(this.historyEntry.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing) {
			startSeekBarRefreshTimer();
		} else {
			stopSeekBarRefreshTimer();
		}

		// An idle entry shows its total length, while a playing or paused one shows the current
		// position.
		audioTime.setText(DateTime.getFormattedElapsedTimeMinutesSeconds(getContext(),
				this.historyEntry.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Idle ?
				this.historyEntry.getAudioDuration() : this.historyEntry.getCurrentAudioPosition()));

        // An empty remote URI hides the size and the download icon. The value "fail" shows the
        // upload-failed text. Any other URI means the file is on the server: without a local path,
        // the size and download icon are shown and seeking is disabled.
        if(historyEntry.isAvalableOnRemote()) {
			String remoteFileUri = historyEntry.getRemoteFileUri();
			boolean canBeOpenedLocally = !historyEntry.getFilePath().isEmpty();

			if(remoteFileUri.isEmpty()) {
                fileInfo.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                seekBar.setEnabled(true);
			} else if(remoteFileUri.equals("fail")) {
				fileInfo.setVisibility(View.VISIBLE);
				fileInfo.setText(getContext().getString(R.string.chat_file_upload_failed));
				downloadIcon.setVisibility(View.INVISIBLE);
				seekBar.setEnabled(true);
			} else {
                fileInfo.setVisibility(canBeOpenedLocally ? View.GONE : View.VISIBLE);
                downloadIcon.setVisibility(canBeOpenedLocally ? View.GONE : View.VISIBLE);
                if(!canBeOpenedLocally) fileInfo.setText(StringUtils.getReadableFileSize(historyEntry.getFileSize()));
                seekBar.setEnabled(canBeOpenedLocally);
			}
        } else {
            // Entries not available on the remote side show only the unavailable notice.
            fileInfo.setVisibility(View.VISIBLE);
            fileInfo.setText(getContext().getString(R.string.chat_file_unavailable));
			downloadIcon.setVisibility(View.GONE);
        }
	}

	private void startSeekBarRefreshTimer() {
		if(seekBarRefreshTimer == null) {
			seekBarRefreshTimer = new Timer();
			// Fixed-rate ticks start immediately. Each tick posts to the main looper because Timer
			// runs on its own thread, and views may be touched only from the UI thread.
			seekBarRefreshTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(() -> {
						seekBar.setProgress(AudioMessage.this.historyEntry.getCurrentAudioPosition());
						audioTime.setText(DateTime.getFormattedElapsedTimeMinutesSeconds(getContext(),
								AudioMessage.this.historyEntry.getCurrentAudioPosition()));
					});
				}
			}, 0, seekBarRefreshIntervalMs);
		}
	}

	private void stopSeekBarRefreshTimer() {
		if(seekBarRefreshTimer != null) {
			// Cancelling and nulling lets a later start create a fresh Timer, since a cancelled
			// Timer cannot schedule again.
			seekBarRefreshTimer.cancel();
			seekBarRefreshTimer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes refreshing when the view comes back on screen while audio is still playing.
		// historyEntry is null if set has not yet run.
		if(historyEntry != null && historyEntry.getAudioPlaybackState() == ChatAudioRecordMessageHistoryEntry.AudioPlaybackState.Playing) {
			startSeekBarRefreshTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer is stopped before detaching so it no longer posts updates for an off-screen
		// view.
		stopSeekBarRefreshTimer();
		super.onDetachedFromWindow();
	}

	// No copy, edit or quote for audio messages
	@Override
	boolean canBeCopied() {
		return false;
	}

	@Override
	boolean canBeEdited() {
		return false;
	}

	@Override
	boolean canBeQuoted() {
		return false;
	}

	@Override
	boolean canBeForwarded() {
		// Forwarding requires an entry that is not deleted and whose file transfer has completed.
		return !historyEntry.isDeleted() &&
				historyEntry.getFileTransferState() == Chat.TransferState.Transferred;
	}

	@Override
	boolean allowResend() {
		return false;
	}

	@Override
	protected void fillForwardMessageIntentExtras(Intent intent) {
		// Empty file or preview paths become null files in the forwarded message.
		Chat.FileMessage fileMessage = new Chat.FileMessage(historyEntry.getFilePath().isEmpty() ? null :
				new File(historyEntry.getFilePath()),
				historyEntry.getFilePreviewPath().isEmpty() ? null :
						new File(historyEntry.getFilePreviewPath()),
				historyEntry.getMimeType(), historyEntry.getFileName(), historyEntry.getMediaLength());
		intent.putExtra("filesToSend", fileMessage);
	}

	@Override
	protected void onDelete() {
		super.onDelete();
		// Deletion stops the refresh timer and resets the entry's media player.
		stopSeekBarRefreshTimer();
		historyEntry.resetMediaPlayer();
	}
}
