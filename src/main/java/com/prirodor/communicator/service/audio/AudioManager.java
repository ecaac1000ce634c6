/*
 * Runs a dedicated thread with its own Looper that owns call audio routing: it sets the audio mode
 * and audio focus, and it chooses between the earpiece or wired device, the loudspeaker and
 * Bluetooth SCO. Public setters post their work to this thread's Handler. Bluetooth and
 * headset-plug broadcasts are also delivered on that Handler, so most routing changes run in order
 * on one thread. The shared state is the loudspeaker flag, the remembered non-loudspeaker mode and
 * the SCO-captured flag. Calls made before run() has created the Handler are logged and dropped,
 * and finish() quits the Looper so that run() can unregister, reset the mode and destroy the
 * headset listener.
 */
package com.prirodor.communicator.service.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.PermissionHelper;
import com.prirodor.communicator.utils.Log;

import java.util.List;

/**
 * Helper class for controlling audio setup and listening for Bluetooth headset audio device events.
 */
public class AudioManager extends Thread implements android.media.AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioManager";

    /**
     * The routes a caller can ask for. Loudspeaker is kept only as the loudSpeakerActive flag and
     * is never stored in audioOutputMode.
     */
    public static enum AudioOutputMode {
        InternalSpeaker,
        Loudspeaker,
        Bluetooth;
    }

    /**
     * The route that applies whenever the loudspeaker flag is off. The field of this type starts
     * as null, and getAudioOutputMode then asks the headset listener instead.
     */
    private static enum AudioOutputModeInternal {
        InternalSpeaker,
        Bluetooth;
    }

    private Context context;
    private android.media.AudioManager audioManager;
    private BluetoothHeadsetListener bluetoothHeadsetListener;

    // Receiver to receive Bluetooth events.
    private Receiver receiver = new Receiver();

    // Handler of this thread's looper, created in run().
    private Handler handler = null;

    /**
     * Set by finish() under the object lock. run() checks it under the same lock, so a finish()
     * that happens before the Handler exists makes run() return without ever looping.
     */
    private boolean finished = false;

    /**
     * True between a setBluetoothSpeakerOn(true, ...) that turned SCO on and the next
     * setBluetoothSpeakerOn(false, ...). It makes start and stop happen once per transition
     * instead of on every call.
     */
    private boolean bluetoothSCOCaptured = false;

    /**
     * Makes registerReceiver() idempotent, and tells run() after the loop ends whether
     * unregisterReceiver is needed.
     */
    private boolean registeredForBluetoothEvents = false;

    /**
     * Wall-clock milliseconds of the last STATE_AUDIO_CONNECTED event. Zero means none yet, and
     * then the early-disconnect deferral in Receiver is skipped.
     */
    private long lastBluetoothConnectedTime = 0;

    // If true when loudspeaker mode is selected by user/caller.
    private boolean loudSpeakerActive = false;

    // Output mode to use when loudspeaker is not active.
    private AudioOutputModeInternal audioOutputMode;

    /**
     * start() comes last so that the fields are set before run() reads them. The Handler is
     * created later on the new thread, so a setter called right after construction can still be
     * dropped.
     */
    public AudioManager(Context context) {
        this.context = context;

        this.audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothHeadsetListener = new BluetoothHeadsetListener(context);

        start();
    }

    /**
     * The mode change is queued on the Handler thread, while on Android 12+ the communication
     * device is cleared at once on the caller's thread. A logged type of 0 means no device was
     * selected.
     */
    public void resetAudio() {
        setMode(android.media.AudioManager.MODE_NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo deviceInfo = audioManager.getCommunicationDevice();
            Log.d(TAG, "Current selected audio device before reset: " + (deviceInfo == null ? 0 : deviceInfo.getType()));
            audioManager.clearCommunicationDevice();
            deviceInfo = audioManager.getCommunicationDevice();
            Log.d(TAG, "Current selected audio device after reset: " + (deviceInfo == null ? 0 : deviceInfo.getType()));
        }
    }


    /**
     * Runs on the caller's thread, not through the Handler. Unmuting forces a mute-then-unmute
     * cycle and logs the resulting voice-call state. Muting calls the platform only when the
     * current mute state differs.
     */
    public void setMicrophoneMuted(boolean muted) {

        if (!muted) {
            Log.d(TAG, "Unmute HW mic");

            // Mute the HW microphone first, then unmute it.
            audioManager.setMicrophoneMute(true);

            // muted is false in this branch, so this line performs the unmute.
            audioManager.setMicrophoneMute(muted);

            // The values read from here on feed only the log line. Each version guard leaves its
            // default (0, false or 0.0) on older Android releases.
            int voiceCallStreamIdx = audioManager.getStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL);

            int selectedCommunicationDeviceType = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo deviceInfo = audioManager.getCommunicationDevice();
                if (deviceInfo != null) {
                    selectedCommunicationDeviceType = deviceInfo.getType();
                }
            }

            boolean voiceCallStreamIsMuted = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                voiceCallStreamIsMuted = audioManager.isStreamMute(android.media.AudioManager.STREAM_VOICE_CALL);
            }

            boolean isVolumeFixed = audioManager.isVolumeFixed();

            int minVolumeIndex = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                minVolumeIndex = audioManager.getStreamMinVolume(android.media.AudioManager.STREAM_VOICE_CALL);
            }

            float dbVal = 0.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dbVal = audioManager.getStreamVolumeDb(android.media.AudioManager.STREAM_VOICE_CALL, voiceCallStreamIdx, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
            }

            Log.d(TAG, "State after microphone unmute: " +
                    "is microphone muted: " + audioManager.isMicrophoneMute() +
                    ", is voice call stream muted: " + voiceCallStreamIsMuted +
                    ", is volume fixed: " + isVolumeFixed +
                    ", voice call stream min volume index: " + minVolumeIndex +
                    ", voice call stream max volume index: " + audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_VOICE_CALL) +
                    ", voice call volume index: " + voiceCallStreamIdx +
                    ", voice call volume of builtin earpiece in DB: " + dbVal +
                    ", selected communication device: " + selectedCommunicationDeviceType);
        } else {
            if (muted != this.audioManager.isMicrophoneMute()) {
                this.audioManager.setMicrophoneMute(muted);
            }
        }
    }

    /**
     * mode is an android.media.AudioManager MODE_ constant. The Handler is copied under the lock
     * and posted outside it, so setModeInternal runs on the audio thread. Before the Handler
     * exists the request is lost.
     */
    public void setMode(final int mode) {
        Handler handler;
        synchronized (this) {
            handler = this.handler;
            if (handler == null) {
                Log.d(TAG, "Cannot set mode as handler is not created yet.");
                return;
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                setModeInternal(mode);
            }
        });
    }

    /**
     * A Bluetooth request without the Bluetooth permission is logged and ignored. Any other
     * request is posted to setAudioOutputModeInternal on the Handler thread.
     */
    public void setAudioOutputMode(final AudioOutputMode audioOutputMode) {
        synchronized (this) {
            if (handler == null) {
                Log.d(TAG, "Cannot set audio output mode as handler is not created yet.");
                return;
            }
        }

        if (audioOutputMode == AudioOutputMode.Bluetooth && !PermissionHelper.isPermissionGranted(context, PermissionHelper.Permission.Bluetooth)) {
            Log.w(TAG, "Can not set Bluetooth output because it has not been granted");
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                setAudioOutputModeInternal(audioOutputMode);
            }
        });
    }

    /**
     * Sets the flag first, so getAudioOutputMode returns the route to reapply. For example, true
     * gives Loudspeaker. false with a remembered Bluetooth mode gives Bluetooth again. If the
     * Handler does not exist yet, the flag still changes but no routing is applied.
     */
    public void setLoudspeakerActive(boolean loudspeakerActive) {
        this.loudSpeakerActive = loudspeakerActive;
        this.setAudioOutputMode(getAudioOutputMode());
    }

    /**
     * Priority order: the loudspeaker flag, then the remembered internal mode, then the headset
     * listener's active state, then InternalSpeaker. For a fresh instance (mode null, flag false)
     * with an active headset, the result is Bluetooth.
     */
    public synchronized AudioOutputMode getAudioOutputMode() {
        if (loudSpeakerActive) {
            return AudioOutputMode.Loudspeaker;
        }

        if (audioOutputMode == AudioOutputModeInternal.InternalSpeaker) {
            return AudioOutputMode.InternalSpeaker;
        }

        if (audioOutputMode == AudioOutputModeInternal.Bluetooth) {
            return AudioOutputMode.Bluetooth;
        }

        if (isBluetoothDeviceActive()) {
            return AudioOutputMode.Bluetooth;
        }

        return AudioOutputMode.InternalSpeaker;
    }

    /**
     * Is Bluetooth device active at the moment.
     */
    public boolean isBluetoothDeviceActive() {
        return bluetoothHeadsetListener.isDeviceActive();
    }

    /**
     * Finish this helper.
     */
    public void finish() {
        // Quitting the Looper makes Looper.loop() in run() return, so cleanup runs on the audio
        // thread. Pending messages, such as the delayed routing runnables, are not delivered after
        // quit. Without a Handler, the finished flag alone stops run() before it loops.
        Handler handler;
        synchronized (this) {
            finished = true;

            handler = this.handler;
            if (handler == null) {
                Log.d(TAG, "Cannot set mode as handler is not created yet.");
                return;
            }
        }

        handler.getLooper().quit();
    }

    /**
     * Register Bluetooth headset event listener.
     */
    public void registerReceiverForBluetoothEvents() {
        // Nothing is registered, including the headset-listener callback, if the Handler is not
        // created yet.
        synchronized (this) {
            if (handler == null) {
                Log.d(TAG, "Cannot register for bluetooth events as handler is not created yet.");
                return;
            }
        }

        // Register both ACTION_HEADSET_PLUG to catch non-bluetooth headsets and
        // BluetoothHeadsetListener to catch bluetooth headsets.
        bluetoothHeadsetListener.registerHeadsetListener(() -> {
            // Whenever the listener reports an active headset, this clears any loudspeaker choice
            // and routes to Bluetooth.
            if (isBluetoothDeviceActive()) {
                loudSpeakerActive = false;
                setAudioOutputModeInternal(AudioOutputMode.Bluetooth);
            }
        });

        // Posted so that registration happens on the audio thread. registeredForBluetoothEvents
        // prevents a second registration when run() has already registered.
        handler.post(() -> registerReceiver());
    }

    @Override
    public void run() {
        // Must precede new Handler(), because the no-argument Handler binds to the current
        // thread's Looper.
        Looper.prepare();

        // Pairs with the lock in finish(), so the Handler is either never created after finish()
        // or is visible to finish() and can be quit.
        synchronized (this) {
            if (finished) {
                return;
            }

            handler = new Handler();
        }

        // For example, at start with SCO not captured and no loudspeaker: focus is abandoned, the
        // mode becomes NORMAL, and on Android 12+ setCommunicationDevice(false, false) picks a
        // wired device or the earpiece.
        setModeInternal(android.media.AudioManager.MODE_NORMAL);


        // Without the permission, broadcasts stay unregistered until
        // registerReceiverForBluetoothEvents() is called.
        if (PermissionHelper.isPermissionGranted(context, PermissionHelper.Permission.Bluetooth)) {
            registerReceiver();
        } else {
            Log.d(TAG, "We do not register for Bluetooth events because permission was not granted");
        }

        // Blocks until finish() quits the Looper. The steps below are the thread's teardown.
        Looper.loop();

        if (registeredForBluetoothEvents) {
            context.unregisterReceiver(receiver);
        }
        registeredForBluetoothEvents = false;

        // Returning to MODE_NORMAL abandons focus and releases SCO if it was captured, before the
        // headset listener is destroyed.
        setModeInternal(android.media.AudioManager.MODE_NORMAL);

        bluetoothHeadsetListener.destroy();
    }

    /**
     * Registers one receiver for five actions. Passing the Handler makes onReceive run on the
     * audio thread, alongside the posted setters. RECEIVER_NOT_EXPORTED keeps broadcasts from
     * other apps out, while system broadcasts still arrive.
     */
    private void registerReceiver() {
        if (registeredForBluetoothEvents) {
            return;
        }

        Log.d(TAG, "Registering receiver for Bluetooth events");

        context.registerReceiver(
                receiver,
                new IntentFilter(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED),
                null,
                handler,
                Context.RECEIVER_NOT_EXPORTED);

        context.registerReceiver(
                receiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED),
                null,
                handler,
                Context.RECEIVER_NOT_EXPORTED);

        context.registerReceiver(
                receiver,
                new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED),
                null,
                handler,
                Context.RECEIVER_NOT_EXPORTED);

        context.registerReceiver(
                receiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                null,
                handler,
                Context.RECEIVER_NOT_EXPORTED);

        context.registerReceiver(
                receiver,
                new IntentFilter(Intent.ACTION_HEADSET_PLUG),
                null,
                handler,
                Context.RECEIVER_NOT_EXPORTED);

        registeredForBluetoothEvents = true;
    }

    /**
     * Receiver to receive Bluetooth intents. We can unregister when this thread is finished.
     */
    private class Receiver extends BroadcastReceiver {

        /**
         * Each branch reacts to one registered action and, where routing changes, ends in
         * setBluetoothSpeakerOn or handleBluetooth.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When SCO reports connected, the check is made 2000 ms later: if the chosen route is
            // still Bluetooth and SCO routing is off, it is switched on.
            if (action.equals(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                int state = intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                if (state == android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Log.d(TAG, "Bluetooth SCO is connected.");

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getAudioOutputMode() == AudioOutputMode.Bluetooth && !audioManager.isBluetoothScoOn()) {
                                audioManager.setBluetoothScoOn(true);
                            }
                        }
                    }, 2000);
                } else if (state == android.media.AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    // On SCO disconnect this branch logs the state and queries the telephony call
                    // state. It changes no routing.
                    Log.d(TAG, "Bluetooth SCO is disconnected. Current audio output mode: " + getAudioOutputMode().toString() + ". Is bluetooth device active? " + bluetoothHeadsetListener.isDeviceActive());

                    if (bluetoothHeadsetListener.isDeviceActive() && getAudioOutputMode() == AudioOutputMode.Bluetooth) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        tm.getCallState();
                    }
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // A missing extra counts as disconnected. Only fully connected or disconnected
                // states reach handleBluetooth, and the device may be null.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (state == BluetoothHeadset.STATE_CONNECTED || state == BluetoothHeadset.STATE_DISCONNECTED) {
                    handleBluetooth(state == BluetoothHeadset.STATE_CONNECTED, device);
                } else {
                    return;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                // Only audio connected and disconnected states go on. The intermediate state
                // returns early.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                Log.d(TAG, "Audio state changed. state: " + state);

                if (state != BluetoothHeadset.STATE_AUDIO_CONNECTED && state != BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    return;
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && lastBluetoothConnectedTime != 0) {
                    // Defer disconnection events that arrive too soon after a connection.
                    long now = System.currentTimeMillis() - lastBluetoothConnectedTime;
                    // now is the time in milliseconds since the last audio connect. For example, a
                    // disconnect 900 ms after a connect is deferred and checked again 1500 ms
                    // later. If a new connect arrived in the meantime, the check returns;
                    // otherwise routing follows the platform's current SCO state.
                    if (now < 1500L) {
                        Log.d(TAG, "Ignore too early bluetooth disconnected audio event");

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (System.currentTimeMillis() - lastBluetoothConnectedTime < 1500L) {
                                    return;
                                }

                                if (isInCall(audioManager.getMode())) {
                                    getAudioOutputMode();
                                }

                                // Uses isBluetoothScoOn() at the time of the re-check rather than
                                // the earlier disconnect event.
                                setBluetoothSpeakerOn(audioManager.isBluetoothScoOn(), loudSpeakerActive);
                            }
                        }, 1500L);
                        return;
                    } else {
                        Log.d(TAG, "Bluetooth disconnected audio event (last connected: " + now + "milliseconds ago)");
                    }
                }

                // Recorded before routing so that a disconnect arriving soon after is measured
                // against this connect.
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    lastBluetoothConnectedTime = System.currentTimeMillis();
                    Log.d(TAG, "Last bluetooth audio connected time is set to " + lastBluetoothConnectedTime);
                }

                boolean on = state == BluetoothHeadset.STATE_AUDIO_CONNECTED;

                // Connected captures SCO and disconnected releases it. The current loudspeaker
                // flag decides the Android 12+ fallback device.
                setBluetoothSpeakerOn(on, loudSpeakerActive);
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON);

                    // Fires only when leaving STATE_ON. An ON to TURNING_OFF change triggers a
                    // disconnect, and the later TURNING_OFF to OFF change does not trigger it
                    // again.
                    if (prevState == BluetoothAdapter.STATE_ON) {
                        handleBluetooth(false, null);
                    }
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A wired plug or unplug reapplies the current route. On Android 12+ with SCO
                // unchanged, this re-runs device selection, so a newly plugged wired headset can
                // be picked.
                boolean isBluetoothOn = isInCall(audioManager.getMode()) && getAudioOutputMode() == AudioOutputMode.Bluetooth;
                Log.d(TAG, "Action headset plug when bluetooth is on: " + isBluetoothOn + ", loudspeaker is active: " + loudSpeakerActive);
                setBluetoothSpeakerOn(isBluetoothOn, loudSpeakerActive);
            }
        }

        /**
         * Acts 2000 ms after the event. While the loudspeaker is on, only the route to return to
         * is recorded. Otherwise the route is switched at once. A local broadcast is sent only
         * during MODE_IN_COMMUNICATION.
         */
        private void handleBluetooth(final boolean connected, final BluetoothDevice device) {
            Log.d(TAG, "Bluetooth headset is " + (connected ? "connected" : "disconnected") + ". Device: " + (device != null ? device.getName() : "-"));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loudSpeakerActive) {
                        // Do not switch output mode. Just record the mode that will be used when loudspeaker is turned off.
                        audioOutputMode = connected ? AudioOutputModeInternal.Bluetooth : AudioOutputModeInternal.InternalSpeaker;
                    } else {
                        AudioOutputMode mode = connected ? AudioOutputMode.Bluetooth : AudioOutputMode.InternalSpeaker;
                        setAudioOutputModeInternal(mode);
                    }

                    // Make sure that we do not send event if we are not in a call at all
                    if (isInCall(audioManager.getMode())) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event.bluetooth.audio.device"));
                    }
                }
            }, 2000);
        }

    }

    /**
     * Order matters here: audio focus is requested for a call or abandoned otherwise, then the
     * platform mode is set, and then the Bluetooth route is chosen for that mode. A failed focus
     * request is only logged, and the mode is still applied.
     */
    private void setModeInternal(int mode) {
        Log.d(TAG, "Set audio mode to " + mode);

        boolean isInCall = isInCall(mode);

        if (isInCall) {
            int streamType = mode == android.media.AudioManager.MODE_IN_COMMUNICATION ? android.media.AudioManager.STREAM_VOICE_CALL : android.media.AudioManager.STREAM_RING;
            int res = audioManager.requestAudioFocus(this, streamType, android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (res == android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Log.e(TAG, "Failed to gain audio focus");
            }
        } else {
            int res = audioManager.abandonAudioFocus(this);

            if (res == android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Log.e(TAG, "Failed to abandon audio focus");
            }
        }

        audioManager.setMode(mode);

        // Choose which device is used over echo cancelled path
        boolean enableBluetooth = isInCall && getAudioOutputMode() == AudioOutputMode.Bluetooth;

        // Outside a call enableBluetooth is false, so any captured SCO is released. In a call with
        // route Bluetooth, SCO is captured.
        setBluetoothSpeakerOn(enableBluetooth, loudSpeakerActive);
    }

    /**
     * The route state is stored under the lock first. Outside a call the method stops there, and
     * setModeInternal applies the stored route when MODE_IN_COMMUNICATION is later set.
     */
    private void setAudioOutputModeInternal(AudioOutputMode audioOutputMode) {
        Log.d(TAG, "Set audio output mode: " + audioOutputMode);

        synchronized (this) {
            if (audioOutputMode == AudioOutputMode.Loudspeaker) {
                this.loudSpeakerActive = true;
            } else {
                this.loudSpeakerActive = false;

                if (audioOutputMode == AudioOutputMode.InternalSpeaker) {
                    this.audioOutputMode = AudioOutputModeInternal.InternalSpeaker;
                } else {
                    this.audioOutputMode = AudioOutputModeInternal.Bluetooth;
                }
            }
        }

        if (!isInCall(audioManager.getMode())) {
            return;
        }

        // Before Android 12 the speakerphone flag selects the loudspeaker. On Android 12+
        // setBluetoothSpeakerOn reaches setCommunicationDevice, whose second argument picks the
        // built-in speaker.
        switch (audioOutputMode) {
            case InternalSpeaker:
                setBluetoothSpeakerOn(false, false);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    audioManager.setSpeakerphoneOn(false);
                }
                break;

            case Loudspeaker:
                setBluetoothSpeakerOn(false, true);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    audioManager.setSpeakerphoneOn(true);
                }

                break;
            case Bluetooth:

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    audioManager.setSpeakerphoneOn(false);
                }
                setBluetoothSpeakerOn(true, false);
                break;
        }
    }

    /**
     * MODE_IN_COMMUNICATION is the only mode treated as a call, both for audio focus and for
     * routing.
     */
    private static boolean isInCall(int mode) {
        return mode == android.media.AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * Three cases: turn SCO on if it is not captured, turn it off if it is captured, or otherwise
     * on Android 12+ only re-select the device. For example, on=false with nothing captured and
     * loudspeaker true calls setCommunicationDevice(false, true), which selects the built-in
     * speaker.
     */
    private void setBluetoothSpeakerOn(boolean on, boolean loudSpeakerAvailable) {
        Log.d(TAG, "Calling setBluetoothSpeakerOn: enable: " + on + ", loudSpeaker: " + loudSpeakerAvailable);

        if (on && !bluetoothSCOCaptured) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setCommunicationDevice(true, loudSpeakerAvailable);
            } else {
                audioManager.startBluetoothSco();
            }
            audioManager.setBluetoothScoOn(true);
            bluetoothSCOCaptured = true;
        } else if (!on && bluetoothSCOCaptured) {
            audioManager.setBluetoothScoOn(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setCommunicationDevice(false, loudSpeakerAvailable);
            } else {
                audioManager.stopBluetoothSco();
            }
            bluetoothSCOCaptured = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // In this branch Bluetooth is either already captured or still off. The
                // loudspeaker fallback is used only when Bluetooth is not wanted.
                setCommunicationDevice(on, !on && loudSpeakerAvailable);
            }
        }
    }

    // Selects the communication device on Android 12 (S) and later.
    private void setCommunicationDevice(boolean useBluetooth, boolean enableLoudSpeakerIfNoBluetooth) {

        // Keeps the first device of each type in the platform's list. Types outside the six listed
        // are only logged.
        List<AudioDeviceInfo> deviceList = audioManager.getAvailableCommunicationDevices();

        AudioDeviceInfo builtinEarpiece = null;
        AudioDeviceInfo wiredHeadset = null;
        AudioDeviceInfo builtinSpeaker = null;
        AudioDeviceInfo bluetoothDevice = null;
        AudioDeviceInfo wiredHeadphones = null;
        AudioDeviceInfo usbHeadset = null;

        for (AudioDeviceInfo info : deviceList) {
            if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE && builtinEarpiece == null) {
                builtinEarpiece = info;
            } else if (info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET && wiredHeadset == null) {
                wiredHeadset = info;
            } else if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && bluetoothDevice == null) {
                bluetoothDevice = info;
            } else if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER && builtinSpeaker == null) {
                builtinSpeaker = info;
            } else if (info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES && wiredHeadphones == null) {
                wiredHeadphones = info;
            } else if (info.getType() == AudioDeviceInfo.TYPE_USB_HEADSET && usbHeadset == null) {
                usbHeadset = info;
            }

            Log.d(TAG, "Available audio device type: " + info.getType());
        }

        // set records whether any setCommunicationDevice call was accepted. usedDeviceType feeds
        // only the log and stays 0 when none was.
        boolean set = false;

        int usedDeviceType = 0;

        // Bluetooth SCO is tried first, and only when requested. For example, with useBluetooth
        // true but no SCO device and no loudspeaker request, the chain below ends at a wired
        // device or the earpiece.
        if (useBluetooth && bluetoothDevice != null) {
            set = audioManager.setCommunicationDevice(bluetoothDevice);
            if (set) {
                usedDeviceType = bluetoothDevice.getType();
            }
        }

        // Fall back in order: builtin speaker (if requested), wired headset, wired headphones,
        // USB headset, builtin earpiece.

        if (!set && enableLoudSpeakerIfNoBluetooth && builtinSpeaker != null) {
            // The built-in speaker is tried only when asked for, ahead of any wired device.
            set = audioManager.setCommunicationDevice(builtinSpeaker);
            if (set) {
                usedDeviceType = builtinSpeaker.getType();
            }
        }

        if (!set && wiredHeadset != null) {
            set = audioManager.setCommunicationDevice(wiredHeadset);
            if (set) {
                usedDeviceType = wiredHeadset.getType();
            }
        }

        if (!set && wiredHeadphones != null) {
            set = audioManager.setCommunicationDevice(wiredHeadphones);
            if (set) {
                usedDeviceType = wiredHeadphones.getType();
            }
        }

        if (!set && usbHeadset != null) {
            set = audioManager.setCommunicationDevice(usbHeadset);
            if (set) {
                usedDeviceType = usbHeadset.getType();
            }
        }

        if (!set && builtinEarpiece != null) {
            set = audioManager.setCommunicationDevice(builtinEarpiece);
            if (set) {
                usedDeviceType = builtinEarpiece.getType();
            }
        }

        // When no candidate was accepted, or the list had none, the selection is cleared so the
        // platform chooses the route.
        if (!set) {
            // Reset communication device so that it will be whatever is automatically chosen
            audioManager.clearCommunicationDevice();
        }

        Log.d(TAG, "Device is " + (set ? "set with type " + usedDeviceType : "NOT set") + " for communication (has builtin earpiece device: " + (builtinEarpiece != null) +
                ", has wired headset: " + (wiredHeadset != null) +
                ", has wired headphones: " + (wiredHeadphones != null) +
                ", has USB headset: " + (usbHeadset != null) +
                ", has bluetooth device: " + (bluetoothDevice != null) +
                ", has builtin speaker device: " + (builtinSpeaker != null) +
                ", prefer bluetooth: " + useBluetooth +
                ", enableLoudSpeakerIfNoBluetooth: " + enableLoudSpeakerIfNoBluetooth +
                ")");
    }

    /**
     * Passed to requestAudioFocus and abandonAudioFocus to identify this focus holder. Focus
     * changes reported here cause no action.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

}
