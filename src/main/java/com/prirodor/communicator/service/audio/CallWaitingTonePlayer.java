/*
 * Plays the call-waiting tone on the voice-call stream and tags it with the call id it was started
 * for. stopFor stops the tone only when the id matches, and stopForAll stops it for any id. Both
 * stop methods release the ToneGenerator and do not create a new one, so after a stop later calls
 * only log an error.
 */
package com.prirodor.communicator.service.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.prirodor.communicator.utils.Log;

/* Call waiting tone is played when device is busy with an ongoing call */
public class CallWaitingTonePlayer {

    private static final String TAG = "CallWaitingTonePlayer";
    private ToneGenerator toneGenerator;

    /**
     * The id of the call the tone was last started for; null once it has been stopped.
     */
    private String playingFor;

    public CallWaitingTonePlayer() {
        createToneGenerator();
    }

    private void createToneGenerator() {
        try {
            // Volume 100 is the top of ToneGenerator's 0–100 range. If creation fails the field
            // stays null, and every method then only logs.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not create ToneGenerator: " + e.getMessage());
            toneGenerator = null;
        }
    }

    public void playFor(String callId) {
        if (toneGenerator == null) {
            Log.e(TAG, "Could not play call waiting tone");
            return;
        }

        playingFor = callId;
        // A tone started without a duration keeps playing until stopTone.
        toneGenerator.startTone(ToneGenerator.TONE_SUP_CALL_WAITING);
    }

    public void stopFor(String callId) {
        if (toneGenerator == null) {
            Log.e(TAG, "Could not stop call waiting tone");
            return;
        }

        // stop only if for the same call
        // might be already being played for another
        if (callId.equals(playingFor)) {
            // The generator is released here, so this instance cannot play again.
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;

            playingFor = null;
        }
    }

    public void stopForAll() {
        if (toneGenerator == null) {
            Log.e(TAG, "Could not stop call waiting tone");
            return;
        }

        toneGenerator.stopTone();
        toneGenerator.release();
        toneGenerator = null;

        playingFor = null;
    }

}
