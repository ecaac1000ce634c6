package com.prirodor.communicator.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.InAppUpdateManager;
import com.prirodor.communicator.ui.welcome.PermissionRequesterActivity;
import com.prirodor.communicator.utils.Log;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * An activity responsible for the operation of the main navigation of the application after the login.
 */
public class Activity extends com.prirodor.communicator.ui.main.ActivityAbstract
{
    /**
     * Logging tag.
     */
    private static final String TAG = "MainActivity";

    /**
     * Used to open the app update flow.
     */
    private ActivityResultLauncher<IntentSenderRequest> launcherForAppUpdate;

    /**
     * Used to show snackbar that lets the user to complete the app update by restart the application.
     */
    private Snackbar snackbarForRestart;

    /** {@inheritDoc} */
    @Override
    public void onCheckForUpdatesPressed(View v) {
        // The cached info is null until a check has completed, so a fresh check is started instead
        // of reporting an install status.
        AppUpdateInfo appUpdateInfo = InAppUpdateManager.getInstance().getAppUpdateInfo();
        if (appUpdateInfo != null) {
            int installStatus = appUpdateInfo.installStatus();
            // Either an immediate or a flexible update must be allowed. If neither is, the user
            // is told that no update is available.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                switch (installStatus) {
                    case InstallStatus.PENDING:
                        Toast.makeText(this, R.string.app_update_install_pending, Toast.LENGTH_SHORT).show();
                        break;
                    case InstallStatus.DOWNLOADING:
                        Toast.makeText(this, R.string.app_update_install_downloading, Toast.LENGTH_SHORT).show();
                        break;
                    case InstallStatus.INSTALLING:
                        Toast.makeText(this, R.string.app_update_install_installing, Toast.LENGTH_SHORT).show();
                        break;
                    case InstallStatus.INSTALLED:
                        Toast.makeText(this, R.string.app_update_install_installed, Toast.LENGTH_SHORT).show();
                        break;
                    // An unknown, failed or canceled install starts a new check, which opens the update flow
                    // again if an update is found.
                    case InstallStatus.UNKNOWN:
                    case InstallStatus.FAILED:
                    case InstallStatus.CANCELED:
                        checkForUpdates();
                        break;
                    // A downloaded state offers the restart snackbar. The drawer
                    // is closed first so it does not cover the snackbar.
                    case InstallStatus.DOWNLOADED:
                        drawerLayout.closeDrawers();
                        showSnackbarForCompleteAppUpdate();
                        break;
                }
            } else {
                Toast.makeText(this, R.string.app_update_no_update_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            checkForUpdates();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launcher is registered before the early returns below. It must exist during creation
        // even when the update check is skipped, because later button presses use it.
        launcherForAppUpdate = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                this::updateFlowFinished);

        //do not use update if permission requester will start at this moment or username/password required to connect mccn
        if (PermissionRequesterActivity.needToBeLaunched(this))
            return;

        // The communicator may be null. Only a non-null communicator that asks for credentials
        // stops the check.
        Communicator communicator = CommunicatorManager.getInstance().getCommunicator();

        if ((communicator != null) && communicator.isUsernamePasswordRequired())
            return;

        checkForUpdates();
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. Repeated calls are harmless because
        // showSnackbarForCompleteAppUpdate shows at most one snackbar.
        AppUpdateInfo appUpdateInfo = InAppUpdateManager.getInstance().getAppUpdateInfo();
        if (appUpdateInfo != null) {
            //Check if the download on the background completed in the meantime
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                showSnackbarForCompleteAppUpdate();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void checkForUpdates() {
        //request update info and open the update flow when an update is available
        InAppUpdateManager.getInstance().checkUpdateAvailability(this::updateInfoReceived);
    }

    /**
     * Called when an update info was received from PlayStore. If there is an update then open the update flow.
     *
     * @param appUpdateInfo the update info
     * @param updateType THe preferred update type
     */
    private void updateInfoReceived(AppUpdateInfo appUpdateInfo, Integer updateType) {
        //If an update is available
        if ((appUpdateInfo != null) && (updateType != null)) {
            // A null update type means no update is offered, even if info was received.
            Log.d(TAG, "App update type: " + updateType + ", available version code: " + appUpdateInfo.availableVersionCode());

            //open it
            InAppUpdateManager.getInstance().requestUpdate(launcherForAppUpdate, updateType);
        } else {
            //no update is available
            Log.d(TAG, "No update is available");
        }
    }

    /**
     * Called when the app update flow is finished to check whether the app has been updated or not.
     *
     * @param result The result of the app update flow
     */
    private void updateFlowFinished(ActivityResult result) {
        //get the result code
        int resultCode = result.getResultCode();

        //helys eredmeny
        if (resultCode == RESULT_OK) {
            Log.d(TAG, "App update completed");
            // An accepted flow only starts the download. Once it has finished, the user still has
            // to restart from the snackbar to install it.
            InAppUpdateManager.getInstance().listenForDownload(this::showSnackbarForCompleteAppUpdate);
        } else if (resultCode == RESULT_CANCELED) {
            Log.d(TAG, "App update was cancelled by the user");
        } else {
            //Some kind of error happened
            Log.w(TAG, "App update failed with result code: " + resultCode);
            Toast.makeText(this, R.string.app_update_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the snackbar that is able to complete the app update downloaded from the PlayStore.
     */
    private void showSnackbarForCompleteAppUpdate() {
        // The snackbar needs a view to attach to. Without one, nothing is shown and a later call
        // can try again.
        View mainView = getMainView();

        if (mainView == null)
            return;

        // At most one restart snackbar exists at a time. The field is cleared on dismissal, so
        // after that a new one can be shown.
        if (snackbarForRestart != null)
            return;

        //create a snackbar with the message
        snackbarForRestart = Snackbar.make(mainView, getString(R.string.app_update_downloaded), Snackbar.LENGTH_INDEFINITE);

        //and button action
        snackbarForRestart.setAction(R.string.app_update_button_restart, view -> InAppUpdateManager.getInstance().completeAppUpdate());

        //and text color for button
        snackbarForRestart.setActionTextColor(getResources().getColor(R.color.colorPrimary));

        // Clearing the field on dismissal, whatever the dismiss event, lets the next request
        // create a new snackbar.
        snackbarForRestart.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                snackbarForRestart = null;
            }
        });

        snackbarForRestart.show();
    }
}
