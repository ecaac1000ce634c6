/*
 * Adds MediaPlayer playback to audio-record chat messages and tracks it with a three-value state.
 * playAudio creates the player on first use and prepares it asynchronously; the prepared callback
 * applies any pending seek and starts playback, while completion or a setup failure releases the
 * player and returns to Idle. Each call that gets past the guards broadcasts
 * "event.audio.playback.started" with the chat and message ids, and each state change broadcasts
 * "event.chat.changed". Duration and position come from the player once it is prepared, and
 * otherwise from the file's media length and the stored seek position.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.FileInfo;
import com.prirodor.communicator.sipclient.MessageDeletionState;
import com.prirodor.communicator.sipclient.MessageState;
import com.prirodor.communicator.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class ChatAudioRecordMessageHistoryEntry extends ChatFileMessageHistoryEntry {

    public enum AudioPlaybackState {
        Idle,
        Playing,
        Paused
    }

    private static final String TAG = "ChatAudioRecordMessageHistoryEntry";

    /**
     * True only from the prepared callback until resetMediaPlayer; duration, position and seek
     * read the player only while it is set.
     */
    private boolean mediaPlayerPrepared = false;
    private MediaPlayer mediaPlayer;
    /**
     * Position requested before the player is prepared; the prepared callback applies it once and
     * sets it back to 0.
     */
    private int seekPosition = 0;
    private Context context;
    private AudioPlaybackState audioPlaybackState = AudioPlaybackState.Idle;

    ChatAudioRecordMessageHistoryEntry(ChatID chatId, Direction direction, String contactNumber, String contactName, Date date, String text, MessageState state, MessageDeletionState deletionState, String msgId, FileInfo info, boolean isSeen, AddressBookManager addressBookManager, Context context, Communicator communicator) {
        super(chatId, direction, contactNumber, contactName, date, text, state, deletionState, msgId, info, isSeen, addressBookManager, context, communicator);
        this.context = context;
    }

    public void playAudio() {
        if(getAudioPlaybackState() == AudioPlaybackState.Playing)
            return;

        // Idle with an existing player means preparation is still in progress.
        if(getAudioPlaybackState() == AudioPlaybackState.Idle && mediaPlayer != null)
            return;

        // Sent before the player is touched, both on a first start and on resume from Paused.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.audio.playback.started")
                .putExtra("chat_id", chatId.getIdString())
                .putExtra("msgId", getMessageId()));

        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // Idle here means the player has just been created, because Idle with an existing player
        // already returned; Paused skips setup and resumes the player that is already prepared.
        if(getAudioPlaybackState() == AudioPlaybackState.Idle) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            final String mediaPlayerPath = getFilePath();
            // Both listeners are set before prepareAsync so the callbacks are in place when
            // preparation finishes.
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                mediaPlayerPrepared = true;

                if (seekPosition != 0) {
                    mediaPlayer.seekTo(seekPosition);
                    seekPosition = 0;
                }

                startAudio();
            });

            mediaPlayer.setOnCompletionListener((MediaPlayer mp) ->  {
                resetMediaPlayer();
                sendChangeEvent();
            });

            try {
                mediaPlayer.setDataSource(context, Uri.fromFile(new File(mediaPlayerPath)));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // Releasing the player returns the state to Idle, so the next playAudio starts
                // over; no change event is sent in this case.
                resetMediaPlayer();
                Log.e(TAG, "Exception while initializing media player: " + e);
            }
        } else {
            startAudio();
        }
    }

    public long getAudioDuration() {
        // Before preparation the length comes from the file info rather than the player.
        if(mediaPlayerPrepared)
            return mediaPlayer.getDuration();
        else
            return getMediaLength();
    }

    public int getCurrentAudioPosition() {
        if(mediaPlayerPrepared)
            return mediaPlayer.getCurrentPosition();
        else
            return seekPosition;
    }

    public void pauseAudio() {
        // Only Playing can be paused; in Idle or Paused this does nothing and sends no event.
        if (audioPlaybackState != AudioPlaybackState.Playing)
            return;

        audioPlaybackState = AudioPlaybackState.Paused;
        mediaPlayer.pause();

        sendChangeEvent();
    }

    private void startAudio() {
        // Guards against a second start and a duplicate change event if the prepared callback and
        // a resume overlap.
        if (audioPlaybackState == AudioPlaybackState.Playing)
            return;

        mediaPlayer.start();
        audioPlaybackState = AudioPlaybackState.Playing;

        sendChangeEvent();
    }

    public void seekTo(int position) {
        // Example: seekTo(5000) before preparation stores 5000, which getCurrentAudioPosition
        // returns until the prepared callback seeks there and clears the field.
        if(mediaPlayerPrepared) {
            try {
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                Log.i(TAG, "Seeking failed due to MediaPlayer is in illegal state: " + e);
            }
        } else {
            seekPosition = position;
        }
    }

    public AudioPlaybackState getAudioPlaybackState() {
        return audioPlaybackState;
    }

    private void sendChangeEvent() {
        Intent notification = new Intent("event.chat.changed");
        notification.putExtra("chat_id", chatId.getIdString());

        LocalBroadcastManager.getInstance(context).sendBroadcast(notification);
    }

    public void resetMediaPlayer() {
        // State and the prepared flag are reset before the null check, so the call returns to Idle
        // even when no player exists; a stored seek position is kept.
        audioPlaybackState = AudioPlaybackState.Idle;
        mediaPlayerPrepared = false;

        if (mediaPlayer == null)
            return;

        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public String getText() {
        // Replaces the file-name text of the parent with a fixed localized string for every audio
        // message.
        return this.getContext().getString(R.string.audio_message_notification_text);
    }

    @Override
    public boolean isAudioMessage() {
        return true;
    }
}
