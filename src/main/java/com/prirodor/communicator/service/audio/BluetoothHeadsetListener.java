/*
 * Tracks whether a Bluetooth headset is connected, using the platform HEADSET profile proxy.
 * Registration asks the default adapter for the proxy, which arrives later and on its own schedule
 * through the inner ServiceListener. That listener stores the headset proxy and fires the optional
 * callback once. isDeviceActive() reads the state that the listener writes, and both sides lock on
 * the outer instance. destroy() closes the proxy, and if the proxy arrives after destroy() it is
 * closed on arrival.
 */
package com.prirodor.communicator.service.audio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.prirodor.communicator.utils.Log;

public class BluetoothHeadsetListener {
    private static final String TAG = "BluetoothHeadsetListener";
    /**
     * Set once the proxy has been requested and cleared by destroy(); it keeps registration from
     * running twice and tells a late proxy to close itself.
     */
    private boolean listenerRegistered;
    private boolean bluetoothEnabled = false;
    /**
     * A one-shot callback: onServiceConnected takes it and sets the field to null, so it fires at
     * most once per registration.
     */
    private ConnectionCallbackInterface callback;
    private BluetoothHeadset bluetoothHeadset;
    private BluetoothListener profileListener = new BluetoothListener();
    private Context context;

    public BluetoothHeadsetListener(Context context) {
        this.context = context;
        // The constructor registers with no callback, so a later registerHeadsetListener call
        // returns early and ignores its callback unless destroy() ran in between.
        registerHeadsetListener(null);
    }

    public void registerHeadsetListener(ConnectionCallbackInterface callback) {
        if (!hasBluetoothPermission(this.context)) {
            Log.w(TAG, "Could not register listener, no permission was granted");
            return;
        }

        if (listenerRegistered) {
            return;
        }

        this.callback = callback;

        Log.d(TAG, "Registering listener");

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // getProfileProxy does not wait; the proxy comes later in onServiceConnected, which
            // sets bluetoothHeadset.
            adapter.getProfileProxy(this.context, profileListener, BluetoothProfile.HEADSET);
        }

        listenerRegistered = true;

        // This usually runs before the proxy arrives, while bluetoothHeadset is still null, so it
        // then logs 0.
        Log.d(TAG, "Connected Bluetooth devices number: " + getConnectedBluetoothDevicesNumber());
    }

    public static boolean hasBluetoothPermission(Context context) {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so on older versions
        // this always returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
    }

    public void destroy() {
        if (!hasBluetoothPermission(this.context)) {
            return;
        }

        if (!listenerRegistered) {
            return;
        }
        listenerRegistered = false;
        this.callback = null;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // If the proxy has not arrived yet there is nothing to close here; onServiceConnected
        // closes it when it arrives, because listenerRegistered is now false.
        if (adapter == null || profileListener.getProxy() == null) {
            return;
        }

        adapter.closeProfileProxy(BluetoothProfile.HEADSET, profileListener.getProxy());
    }

    public synchronized boolean isDeviceActive() {
        if (!hasBluetoothPermission(this.context)) {
            return false;
        }

        if (!listenerRegistered) {
            return false;
        }

        // Both conditions are needed, because the proxy can be connected while the headset count
        // is 0.
        if (bluetoothEnabled && getConnectedBluetoothDevicesNumber() > 0) {
            return true;
        }

        return false;
    }

    private int getConnectedBluetoothDevicesNumber() {
        if (bluetoothHeadset == null) {
            return 0;
        }

        if (!hasBluetoothPermission(this.context)) {
            return 0;
        }

        return bluetoothHeadset.getConnectedDevices().size();
    }

    public interface ConnectionCallbackInterface {
        void connected();
    }

    private class BluetoothListener implements BluetoothProfile.ServiceListener {
        private BluetoothProfile proxy;

        public BluetoothProfile getProxy() {
            return proxy;
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                // destroy() ran before the proxy arrived, so it is closed right away and not kept.
                if (!listenerRegistered) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        adapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                    }
                    return;
                }

                Log.d(TAG, "Bluetooth enabled.");

                synchronized (BluetoothHeadsetListener.this) {
                    bluetoothHeadset = (BluetoothHeadset) proxy;
                    bluetoothEnabled = true;
                }

                this.proxy = proxy;

                ConnectionCallbackInterface callbackToBeCalled = null;
                // The callback is taken and cleared under the lock, then called outside it, so the
                // callback never runs while the monitor is held.
                synchronized (BluetoothHeadsetListener.this) {
                    if (callback != null) {
                        callbackToBeCalled = callback;
                        callback = null;
                    }
                }

                if (callbackToBeCalled != null) {
                    callbackToBeCalled.connected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                Log.d(TAG, "Bluetooth disabled.");

                synchronized (BluetoothHeadsetListener.this) {
                    // After a disconnect, isDeviceActive() returns false and the device count
                    // falls back to 0 until the service connects again.
                    bluetoothHeadset = null;
                    bluetoothEnabled = false;
                }
            }
        }
    }
}
