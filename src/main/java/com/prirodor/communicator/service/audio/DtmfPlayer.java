/*
 * Plays DTMF key tones for the dial-pad characters 0–9, '*' and '#'. The constructor picks the
 * output stream: the voice-call stream for local-only tones and the music stream otherwise.
 * startDtmf starts a tone that lasts until stopDtmf. destroy releases the generator, and after
 * that every method does nothing. If the generator cannot be created, all calls are silent no-ops.
 */
package com.prirodor.communicator.service.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.prirodor.communicator.utils.Log;

public class DtmfPlayer {

    private static final String TAG = "DtmfPlayer";
    private ToneGenerator toneGenerator;

    public DtmfPlayer(boolean localToneOnly) {
        // For example, new DtmfPlayer(true) uses STREAM_VOICE_CALL and new DtmfPlayer(false) uses
        // STREAM_MUSIC.
        int streamToChoose = AudioManager.STREAM_VOICE_CALL;

        if (!localToneOnly) {
            streamToChoose = AudioManager.STREAM_MUSIC;
        }

        try {
            // 80 on ToneGenerator's 0–100 volume scale.
            toneGenerator = new ToneGenerator(streamToChoose, 80);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not create ToneGenerator: " + e.getMessage());
            toneGenerator = null;
        }
    }

    /**
     * Each call starts a tone with no duration, so the caller must pair it with stopDtmf.
     */
    public void startDtmf(char input) {
        if (toneGenerator == null) return;

        switch (input) {
            case '1':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_1);
                break;
            case '2':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_2);
                break;
            case '3':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_3);
                break;
            case '4':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_4);
                break;
            case '5':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_5);
                break;
            case '6':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_6);
                break;
            case '7':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_7);
                break;
            case '8':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_8);
                break;
            case '9':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_9);
                break;
            case '0':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_0);
                break;
            // '*' maps to TONE_DTMF_S and '#' maps to TONE_DTMF_P.
            case '*':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_S);
                break;
            case '#':
                toneGenerator.startTone(ToneGenerator.TONE_DTMF_P);
                break;
            // Any other character, such as 'A', plays nothing.
            default:
        }
    }

    public void stopDtmf() {
        if (toneGenerator == null) return;
        toneGenerator.stopTone();
    }

    /**
     * stopTone comes before release so that a sounding tone ends first; nulling the field then
     * turns every later call into a no-op.
     */
    public void destroy() {
        if (toneGenerator == null) return;
        toneGenerator.stopTone();
        toneGenerator.release();
        toneGenerator = null;
    }

}
