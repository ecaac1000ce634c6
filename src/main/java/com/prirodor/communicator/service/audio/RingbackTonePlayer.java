/*
 * Plays one of three call-progress tones, chosen by ToneType, on the voice-call stream at full
 * ToneGenerator volume. stopRingbackTone stops and releases the generator and does not create it
 * again. After a stop, a later play only logs an error.
 */
package com.prirodor.communicator.service.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.prirodor.communicator.utils.Log;

/**
 * The tones of the call - this is either repeated ring tone (when waiting for answer)
 * or busy tone (if the call was rejected) or call congestion (when there is no free channel).
 */
public class RingbackTonePlayer {

    private static final String TAG = "RingbackTonePlayer";
    private ToneGenerator toneGenerator;

    public RingbackTonePlayer() {
        createToneGenerator();
    }

    private void createToneGenerator() {
        try {
            // 100 is the maximum of ToneGenerator's 0–100 volume range. If creation fails, every
            // later call only logs.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not create ToneGenerator: " + e.getMessage());
            toneGenerator = null;
        }
    }

    /**
     * The tone is started with no duration, so it keeps sounding until stopRingbackTone.
     */
    public void playRingbackTone(ToneType type) {
        if (toneGenerator == null) {
            Log.e(TAG, "Could not play ringback tone");
            return;
        }

        switch (type) {
            case Ringing:
                toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
                break;
            case Busy:
                toneGenerator.startTone(ToneGenerator.TONE_SUP_BUSY);
                break;
            case Congestion:
                toneGenerator.startTone(ToneGenerator.TONE_SUP_CONGESTION);
                break;
            default:
                break;
        }
    }

    public void stopRingbackTone() {
        if (toneGenerator == null) {
            Log.e(TAG, "Could not stop ringback tone");
            return;
        }

        toneGenerator.stopTone();
        // Releasing the generator makes this instance single-use: a later playRingtoneTone call
        // hits the null check and logs.
        toneGenerator.release();
        toneGenerator = null;
    }

    public enum ToneType {
        Ringing,
        Busy,
        Congestion
    }

}
