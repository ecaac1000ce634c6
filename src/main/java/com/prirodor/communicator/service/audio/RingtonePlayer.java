/*
 * Rings for an incoming call by looping the default ringtone through a MediaPlayer on the ring
 * stream, and vibrates in a repeating pattern. playRingtone prepares the player asynchronously.
 * The player then starts in onPrepared, which checks the playing flag so that a stop arriving
 * before preparation finishes still wins. stopRingtone stops the sound and cancels the vibration.
 * finish releases the MediaPlayer.
 */
package com.prirodor.communicator.service.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.prirodor.communicator.utils.Log;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener {

    private static final String TAG = "RingtonePlayer";
    private Context context;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Set by playRingtone and cleared by stopRingtone; onPrepared reads it to decide whether to
     * start or stop.
     */
    private boolean playing = false;

    public RingtonePlayer(Context context) {
        this.mediaPlayer = new MediaPlayer();
        this.context = context;
        // If setting the data source fails, the error is only logged and the player stays
        // unconfigured, so a later prepareAsync can throw. playRingtone catches that as
        // IllegalStateException.
        try {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            Log.e(TAG, "Error in setting ringtone: " + e.getMessage());
        }

        this.vibrator = (Vibrator) (context.getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator == null) {
            Log.w(TAG, "No vibrator service found");
        }
    }

    public void finish() {
        mediaPlayer.release();
    }

    public void playRingtone() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        Log.d(TAG, "Prepare media player for playing ringtone when ringer mode is " + ringerMode);

        // Only RINGER_MODE_NORMAL is handled, so in vibrate or silent mode there is neither sound
        // nor vibration.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                try {
                    // Playback does not start here; it starts in onPrepared once preparation
                    // finishes.
                    mediaPlayer.prepareAsync();
                    playing = true;
                } catch (IllegalStateException e) {
                    Log.d(TAG, "Cannot play ringtone: " + e.getMessage());
                }

                // The timings are 1000 ms off, then 1000 ms on. A repeat index of 0 loops the
                // whole pattern until vibrator.cancel() in stopRingtone.
                long[] pattern = {1000, 1000};
                if (vibrator != null && vibrator.hasVibrator() && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0),
                                new AudioAttributes.Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                        .build());
                    } else {
                        vibrator.vibrate(pattern, 0);
                    }
                }
                break;
        }
    }

    public void stopRingtone() {
        playing = false;

        // The isPlaying check skips stop() when the player is still preparing; onPrepared then
        // sees playing as false and stops it instead.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Log.d(TAG, "Media player is prepared for playing");

        // stopRingtone ran while preparation was still in progress.
        if (!playing) {
            mediaPlayer.stop();
            return;
        }

        // Rewinding keeps the ringtone starting from the beginning.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String minVolume = "not supported by this OS";
        // getStreamMinVolume exists only from API 28 (P), so older versions log a placeholder
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = String.valueOf(audioManager.getStreamMinVolume(AudioManager.STREAM_RING));
        }

        Log.d(TAG, "Media player is playing: " + mediaPlayer.isPlaying()
            + ", volume: " + audioManager.getStreamVolume(AudioManager.STREAM_RING)
            + ", min volume: " + minVolume
            + ", max volume: " + audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
            + ", ringer mode: " + audioManager.getRingerMode());
    }
}
