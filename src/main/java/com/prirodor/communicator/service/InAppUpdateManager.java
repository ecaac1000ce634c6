/*
 * Wraps the Play Core update manager in one process-wide instance and turns its update info into a
 * choice of immediate update, flexible update or none. create must run first, because getInstance
 * returns null until then. checkUpdateAvailability fetches the info asynchronously, caches it in a
 * field and reports the chosen type through the callback. requestUpdate then starts the update
 * flow from that cached info, listenForDownload waits for a flexible download to finish, and
 * completeAppUpdate installs it. Calling requestUpdate before any check has succeeded only logs an
 * error.
 */
package com.prirodor.communicator.service;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirodor.communicator.utils.Log;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateManager {
    /**
     * This is the minimum staleness in days before a flexible update is offered. At 3 days the
     * type stays null; at 5 or more days, or when the store reports no staleness, it becomes
     * FLEXIBLE.
     */
    private final static int DAYS_FOR_FLEXIBLE_UPDATE = 5;
    private final static String TAG = "InAppUpdateManager";
    private static InAppUpdateManager instance;
    /**
     * Set when a check starts and cleared in both the success and the failure listener, so at most
     * one request to the store is pending at a time.
     */
    private boolean checkInProgress;
    private AppUpdateManager manager;
    /**
     * Null while a check runs or after one fails. After any successful check it holds the returned
     * info.
     */
    private AppUpdateInfo appUpdateInfo;

    /**
     * Creates the instance if it does not exist yet.
     *
     * @param context application context
     */
    public static void create(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new InAppUpdateManager(context);
        }
    }

    public interface InAppUpdateCheckCallback {
        void appUpdateInfoReceived(AppUpdateInfo info, @Nullable Integer updateType);
    }

    @Nullable
    public static InAppUpdateManager getInstance() {
        return instance;
    }

    @Nullable
    public synchronized AppUpdateInfo getAppUpdateInfo() {
        return appUpdateInfo;
    }

    @MainThread
    public synchronized void checkUpdateAvailability(@NonNull InAppUpdateCheckCallback callback) {
        // A second caller that arrives while a check is running returns here and never receives
        // its callback.
        if(checkInProgress) {
            Log.d(TAG, "Check for updates already in progress");
            return;
        }
        appUpdateInfo = null;
        checkInProgress = true;
        // The lambda parameter shadows the field. The next line stores the result through this.,
        // while the later assignments of null change only the local value handed to the callback,
        // not the cached field.
        manager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            this.appUpdateInfo = appUpdateInfo;
            Log.d(TAG, "Got update info: " + availabilityToString(appUpdateInfo.updateAvailability()));
            Integer updateType;
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Priority ranges from 0 to 5. With priority 4 or 5 and immediate updates allowed
                // the type is IMMEDIATE, while priority 3 falls through to the flexible check
                // below.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        && appUpdateInfo.updatePriority() >= 4) {
                    updateType = AppUpdateType.IMMEDIATE;
                } else if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    Integer stalenessDays = appUpdateInfo.clientVersionStalenessDays();
                    // The null test must come first: the || stops there, so a null staleness is
                    // never unboxed and counts as old enough.
                    if(stalenessDays == null || stalenessDays >= DAYS_FOR_FLEXIBLE_UPDATE) {
                        updateType = AppUpdateType.FLEXIBLE;
                    } else {
                        updateType = null;
                    }
                } else {
                    updateType = null;
                    appUpdateInfo = null;
                }
            } else {
                appUpdateInfo = null;
                updateType = null;
            }
            // Cleared before the callback runs, so the callback can start a new check without
            // being turned away by the guard above.
            checkInProgress = false;
            callback.appUpdateInfoReceived(appUpdateInfo, updateType);
        }).addOnFailureListener(e -> {
            Log.e(TAG, "Failed to get app update info" + e.getMessage());
            checkInProgress = false;
            callback.appUpdateInfoReceived(null, null);
        });
    }

    public void requestUpdate(final ActivityResultLauncher<IntentSenderRequest> launcher, int updateType) {
        // The field is read once, so the null check and the call use the same value. updateType is
        // the caller's choice and is not checked against the type the last check reported.
        AppUpdateInfo info = appUpdateInfo;
        if(info == null) {
            Log.e(TAG, "Can not start update without because info is null");
            return;
        }
        manager.startUpdateFlowForResult(
                info,
                launcher,
                AppUpdateOptions.newBuilder(updateType).build());
    }

    /**
     * Runs onDownloaded once the flexible update that the user accepted has been downloaded. The
     * listener is dropped when the download ends, whatever its outcome.
     */
    public void listenForDownload(@NonNull Runnable onDownloaded) {
        // An anonymous class rather than a lambda, so that this names the listener and it can
        // unregister itself. Each call adds its own listener, so calling twice runs onDownloaded
        // twice.
        manager.registerListener(new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(@NonNull InstallState state) {
                int status = state.installStatus();
                if (status == InstallStatus.DOWNLOADED || status == InstallStatus.FAILED || status == InstallStatus.CANCELED) {
                    manager.unregisterListener(this);
                }
                if (status == InstallStatus.DOWNLOADED) {
                    onDownloaded.run();
                }
            }
        });
    }

    public void completeAppUpdate() {
        // Belongs after listenForDownload has reported DOWNLOADED, so that a downloaded update
        // exists to install.
        manager.completeUpdate();
    }

    private InAppUpdateManager(Context context) {
        manager = AppUpdateManagerFactory.create(context);
    }

    /**
     * Used only for the log line; any value not listed here gives the same text as UNKNOWN.
     */
    private static String availabilityToString(int availability) {
        switch (availability) {
            case UpdateAvailability.UNKNOWN:
                return "update availability unknown";
            case UpdateAvailability.UPDATE_NOT_AVAILABLE:
                return "update not available";
            case UpdateAvailability.UPDATE_AVAILABLE:
                return "update available";
            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
                return "update already in progress";
        }
        return "update availability unknown";
    }
}
