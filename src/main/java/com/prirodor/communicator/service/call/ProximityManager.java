/*
 * Keeps a Wi-Fi lock during a call and, where the device supports it, a proximity screen-off wake
 * lock. acquire and release mark the start and end of the call. setForeground and
 * setInternalSpeakerActive set two flags and then call refresh, which either holds the wake lock
 * directly or leaves it to the rotation-vector sensor. While that sensor is registered,
 * onSensorChanged takes or drops the wake lock based on the device pitch. If the wake lock could
 * not be created, each proximity step is skipped and only the Wi-Fi lock is handled.
 */
package com.prirodor.communicator.service.call;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.prirodor.communicator.ui.utils.ActivityStateListener;
import com.prirodor.communicator.utils.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Handles enabling/disabling proximity sensor.
 */
public class ProximityManager implements SensorEventListener, ActivityStateListener {
    private static final String TAG = "ProximityManager";
    private SensorManager sensorManager;
    private Sensor rotationSensor;
    private boolean activityInForeground;
    private boolean internalSpeakerActive;
    /**
     * True between acquire and release, and set only when the proximity wake lock exists; refresh
     * takes the wake lock or registers the sensor only while it is true.
     */
    private boolean acquired;

    private WifiManager.WifiLock wifiLock;
    /**
     * Stays null if the reflective lookup fails or the level is unsupported; refresh, acquire and
     * release return early on null, and the sensor is registered only after those checks.
     */
    private PowerManager.WakeLock proximityWakeLock;

    public ProximityManager(Context context) {

        // setup sensor manager and rotation sensor
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // setup wifi lock
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        try {
            // WIFI_MODE_FULL_HIGH_PERF can be absent at runtime, which shows up as
            // NoSuchFieldError; the catch then falls back to WIFI_MODE_FULL.
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    context.getPackageName());
            Log.d(TAG, "Wifi lock prepared for high performance lock mode");
        }
        catch (NoSuchFieldError e) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
                    context.getPackageName());
            Log.d(TAG, "Wifi lock prepared for full lock mode");
        }
        // Not reference counted, so a single release undoes any number of acquire calls.
        wifiLock.setReferenceCounted(false);

        // setup proximity wake lock
        Object powerMngr = context.getSystemService(Context.POWER_SERVICE);
        PowerManager powerManager = (PowerManager) powerMngr;
        try {
            // The level constant and the support check are read through reflection; any failure
            // lands in the catch below and leaves proximityWakeLock null.
            Field field = PowerManager.class.getDeclaredField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            int level = (Integer) field.get(null);
            Method m = PowerManager.class.getDeclaredMethod("isWakeLockLevelSupported", int.class);
            if ((Boolean) m.invoke(powerManager, level)) {
                proximityWakeLock = powerManager.newWakeLock(level, this.getClass().toString());
            } else {
                Log.i(TAG, "Proximity wake lock is not supported by the device");
            }
        } catch (Exception ex) {
            Log.w(TAG, "Unable to detect proximity screen off wake lock");
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            // calculate pitch
            float rotMatrix[] = new float[16];
            float orientation[] = new float[3];
            SensorManager.getRotationMatrixFromVector(rotMatrix, event.values);
            SensorManager.remapCoordinateSystem(rotMatrix, SensorManager.AXIS_X,
                    SensorManager.AXIS_Z, rotMatrix);
            SensorManager.getOrientation(rotMatrix, orientation);
            // Pitch in degrees after remapping X and Z; for example, orientation[1] of 1.0 rad
            // gives about 57.3, which is above 45, so the wake lock is released, while 0.5 rad
            // gives about 28.6 and the lock is acquired.
            float pitch = (float) Math.toDegrees(orientation[1]);

            // decide if we need to enable proximity screen wake lock
            if (pitch > 45) {
                releaseProximityWakeLock();
            } else {
                acquireProximityWakeLock();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void setForeground(boolean isForeground) {
        activityInForeground = isForeground;
        refresh();
    }

    public void setInternalSpeakerActive(boolean isActive) {
        internalSpeakerActive = isActive;
        refresh();
    }

    /**
     * Three cases: without the internal speaker, both the sensor and the wake lock are off; in the
     * foreground, the sensor is dropped and the lock is held directly if acquired is true; in the
     * background, the sensor is registered if acquired is true, so onSensorChanged decides; in the
     * background with acquired false, nothing changes.
     */
    private void refresh() {
        if (proximityWakeLock == null) {
            return;
        }
        // enable proximity screen wake lock
        if (!internalSpeakerActive) {
            // internal speaker not in use
            unregisterRotationSensor();
            releaseProximityWakeLock();
        } else if (activityInForeground) {
            // activity in the foreground
            unregisterRotationSensor();
            if (acquired) {
                acquireProximityWakeLock();
            }
        } else if (acquired) {
            // activity in the background
            registerRotationSensor();
        }
    }

    public void acquire() {
        wifiLock.acquire();
        if (proximityWakeLock == null) {
            return;
        }
        acquired = true;
        // In the foreground the wake lock is not taken here; it comes from the next refresh.
        if (!activityInForeground) {
            registerRotationSensor();
        }
    }

    public void release() {
        wifiLock.release();
        if (proximityWakeLock == null) {
            return;
        }
        acquired = false;
        // The sensor is unregistered first, so sensor events stop taking the wake lock before it
        // is released.
        unregisterRotationSensor();
        releaseProximityWakeLock();
    }

    private void registerRotationSensor() {
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterRotationSensor() {
        if (rotationSensor != null) {
            sensorManager.unregisterListener(this, rotationSensor);
        }
    }

    private void acquireProximityWakeLock() {
        // Wake locks count acquires by default, so the isHeld guard stops repeated sensor events
        // from stacking acquires that one release would not undo.
        if (!proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        }
    }

    private void releaseProximityWakeLock() {
        if (proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
    }
}
