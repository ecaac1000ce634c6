/*
 * Takes the user through one screen per feature permission, after first making sure Google Play
 * Services is available. getFeatureList builds the list of features not yet requested, filtered by
 * each permission's needsToBeChecked and, for the extra MIUI entry, by a system property read
 * through getprop. requestNextFeaturePermissions advances a shared iterator, fills the views from
 * the current Feature, and finishes the activity when the list runs out. Both the skip button and
 * the permission-result callback record the current permission as requested before advancing.
 * needToBeLaunched lets a caller decide whether the screen is needed at all.
 */
package com.prirodor.communicator.ui.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.PermissionHelper;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class PermissionRequesterActivity extends Activity {

    private static final String TAG = "PermissionReqActivity";
    private static final int PERMISSION_REQUEST_ANSWERED = 1;
    /**
     * Shares the value 1 with PERMISSION_REQUEST_ANSWERED without a clash, since this one is
     * checked only in onActivityResult and the other only in onRequestPermissionsResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1;
    private ImageView iconView;
    private ScrollView scrollView;
    private TextView permissionTextView;
    private TextView descriptionTextView;
    private TextView usageTextView;
    private List<Feature> features;
    private Button skipButton;
    private Button acceptButton;

    /**
     * Position in features shared by the button listeners and callbacks; it stays null until the
     * first call to requestNextFeaturePermissions, which also installs the listeners.
     */
    private ListIterator<Feature> featureIterator;
    /**
     * Feature currently on screen; skip and the permission result both mark its permission as
     * requested.
     */
    private Feature currentFeature;

    /**
     * True when Play Services is unavailable, whatever the preferences say, or when the
     * app_permissions_requested flag is unset and at least one feature is still unrequested.
     */
    public static boolean needToBeLaunched(Context context) {
        if(!PermissionRequesterActivity.checkGooglePlayServices(context)) {
            return true;
        }
        GlobalPreferences prefs = new GlobalPreferences(context);
        return !prefs.getBoolean("app_permissions_requested", false) &&
                !PermissionRequesterActivity.getFeatureList(context).isEmpty();
    }

    /**
     * With back ignored, the screen is left only through the buttons, which finish the activity
     * after the last feature.
     */
    public void onBackPressed() {
        // Override onBackPressed to deactivate the default behaviour
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Every answer, granted or not, marks the current feature's permission as requested and
        // moves on to the next feature.
        if (requestCode == PERMISSION_REQUEST_ANSWERED) {
            // Looks through the answered permissions for the two whose listeners start as soon as
            // they are granted; the loop stops at the first such grant, so at most one listener is
            // registered per answer.
            for(int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        CommunicatorManager.getInstance().registerPhoneStateListener();
                        break;
                    }
                } else if(Manifest.permission.BLUETOOTH_CONNECT.equals(permissions[i])) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        CommunicatorManager.getInstance().registerReceiverForBluetoothEvents();
                        break;
                    }
                }
            }
            // Recorded whatever the grant results were, so getFeatureList does not offer this
            // feature again.
            PermissionHelper.setPermissionRequested(this, currentFeature.permission);
            requestNextFeaturePermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built once per creation; permissions recorded later in the session stay in
        // it and are only passed over by the iterator.
        features = getFeatureList(this);
        setContentView(R.layout.ui_permissionrequester);
        iconView = findViewById(R.id.ui_permission_requester_icon);
        scrollView = findViewById(R.id.ui_permission_requester_scrollview);
        permissionTextView = findViewById(R.id.ui_permission_requster_permission_name);
        descriptionTextView = findViewById(R.id.ui_permission_requester_usage_1stline);
        usageTextView = findViewById(R.id.ui_permission_requester_usage_2ndline);
        acceptButton = findViewById(R.id.ui_permission_requester_accept);
        skipButton = findViewById(R.id.ui_permission_requester_skip);
        // Play Services is checked before any feature; without it the screen shows the Play
        // Services prompt instead of the first feature.
        if(!checkGooglePlayServices(this)) {
            requestPermissionForGooglePlayServices();
        } else {
            requestNextFeaturePermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the Play Services resolution dialog, availability is checked again, and
        // either the feature sequence starts or the prompt is shown again.
        if(requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            if (checkGooglePlayServices(this)) {
                requestNextFeaturePermissions();
            } else {
                requestPermissionForGooglePlayServices();
            }
        }
    }

    private void requestPermissionForGooglePlayServices() {
        // Skip is disabled so the user cannot move past this prompt; accept either opens a
        // resolution dialog or, for an error the user cannot resolve, is disabled as well.
        skipButton.setEnabled(false);
        permissionTextView.setText("Google Play Services");
        iconView.setVisibility(View.INVISIBLE);
        descriptionTextView.setText(R.string.permissionrequester_android_permissions_explanatory);
        usageTextView.setVisibility(View.GONE);
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // isUserResolvableError decides whether accept can open the resolution dialog, whose
        // result comes back through onActivityResult with PLAY_SERVICES_RESOLUTION_REQUEST.
        if(googleApiAvailability.isUserResolvableError(errorCode)) {
            acceptButton.setOnClickListener(view -> {
                googleApiAvailability
                        .getErrorDialog(this, errorCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            });
        } else {
            acceptButton.setEnabled(false);
            Log.e(TAG, "Google Play Services is not available on this device.");
        }
    }

    private static boolean checkGooglePlayServices(Context context) {
        // Only ConnectionResult.SUCCESS counts as available; any other status, including a
        // required update, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    public static boolean isMiUi() {
        // A device counts as MIUI when the named system property is non-empty; a null from
        // getSystemProperty after a failure also gives false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Runs the getprop shell command for propName and returns the first line of its output, or
     * null if starting the command or reading its output fails; readLine also gives null when the
     * command prints nothing. The finally block closes the reader and destroys the process
     * whichever path is taken.
     */
    public static  String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try
        {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        }
        catch (IOException ex)
        {
            // The finally block still runs before null is returned.
            return null;
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (p != null)
            {
                p.destroy();
            }
        }
        return line;
    }

    private void requestNextFeaturePermissions() {
        // Runs on the first call only. It creates the iterator and installs listeners that stay
        // for the rest of the activity. It also re-enables the buttons and the icon that the Play
        // Services prompt may have disabled or hidden.
        if(featureIterator == null) {
            featureIterator = this.features.listIterator();
            skipButton.setEnabled(true);
            acceptButton.setEnabled(true);
            iconView.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener( view -> {
                // Skipping also records the permission, so getFeatureList does not list a skipped
                // feature again.
                PermissionHelper.setPermissionRequested(this, currentFeature.permission);
                requestNextFeaturePermissions();
            });
            acceptButton.setOnClickListener(view -> {
                // The MIUI entry has no runtime permission, so accept opens the MIUI permission
                // editor for this package instead. The sequence then moves on only through the
                // skip button, which is relabelled continue for this entry.
                if (currentFeature.permission.equals(PermissionHelper.Permission.MiUiExtra)) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                    startActivity(intent);
                } else {
                    // The system dialog's answer comes back through onRequestPermissionsResult,
                    // which advances the sequence.
                    ActivityCompat.requestPermissions(this,
                            currentFeature.permission.getRequiredManifests(),
                            PERMISSION_REQUEST_ANSWERED);
                }
            });
        }
        // When no features are left the activity finishes; an empty list finishes on the very
        // first call.
        if(!featureIterator.hasNext()) {
            finish();
            return;
        }
        currentFeature = featureIterator.next();
        // Button labels are set again for every feature because the MIUI entry changes them.
        if(currentFeature.permission.equals(PermissionHelper.Permission.MiUiExtra)) {
            acceptButton.setText(R.string.ui_permission_requester_settings);
            skipButton.setText(R.string.ui_permission_requester_continue);
        } else {
            acceptButton.setText(R.string.ui_permission_requester_accept);
            skipButton.setText(R.string.ui_permission_requester_not_now);
        }

        /* scroll to the top */
        scrollView.scrollTo(0, 0);

        iconView.setImageDrawable(this.getDrawable(currentFeature.iconId));
        permissionTextView.setText(currentFeature.titleId);
        descriptionTextView.setText(currentFeature.descriptionId);
        // A usageId of 0 means there is no second line, so the view is hidden; the Phone entry,
        // for example, passes 0 and shows only its description.
        if(currentFeature.usageId == 0) {
            usageTextView.setVisibility(View.GONE);
        } else {
            usageTextView.setVisibility(View.VISIBLE);
            usageTextView.setText(currentFeature.usageId);
        }

    }

    /**
     * Permission and resource ids for one screen of the sequence; a usageId of 0 marks a screen
     * with no usage line.
     */
    private static class Feature {
        Feature(PermissionHelper.Permission permission, int iconId, int titleId, int descriptionId,
                int usageId, int imageId) {
            this.permission = permission;
            this.iconId = iconId;
            this.titleId = titleId;
            this.descriptionId = descriptionId;
            this.usageId = usageId;
            this.imageId = imageId;
        }
        final PermissionHelper.Permission permission;
        final int iconId;
        final int titleId;
        final int descriptionId;
        final int usageId;
        final int imageId;
    }

    /**
     * Builds features in a fixed display order, leaving out any permission already in
     * PermissionHelper's requested set. The first five entries depend only on that set; the later
     * ones also need needsToBeChecked, and the MIUI entry needs isMiUi. For example, if only
     * Camera has been recorded, the list starts with Microphone, Contacts, Phone and PhoneState.
     */
    private static List<Feature> getFeatureList(Context context) {
        List<Feature> features = new ArrayList<>();
        Set<PermissionHelper.Permission> alreadyRequestedPermissions =
                PermissionHelper.getRequestedPermissions(context);
        if(!alreadyRequestedPermissions.contains(PermissionHelper.Permission.Microphone)) {
            features.add(new Feature(PermissionHelper.Permission.Microphone,
                    R.drawable.ic_permission_mic,
                    R.string.permission_use_microphone,
                    R.string.permission_microphone_description,
                    R.string.permission_microphone_usage,
                    0));
        }
        if(!alreadyRequestedPermissions.contains(PermissionHelper.Permission.Camera)) {
            features.add(new Feature(PermissionHelper.Permission.Camera,
                    R.drawable.ic_permission_camera,
                    R.string.permission_use_camera,
                    R.string.permission_requester_video_description,
                    R.string.permission_camera_usage,
                    0));
        }
        if(!alreadyRequestedPermissions.contains(PermissionHelper.Permission.Contacts)) {
            features.add(new Feature(PermissionHelper.Permission.Contacts,
                    R.drawable.ic_permission_contacts,
                    R.string.permission_use_contacts,
                    R.string.permission_requester_contacts_description,
                    R.string.permission_requester_contacts_usage,
                    0));
        }
        if(!alreadyRequestedPermissions.contains(PermissionHelper.Permission.Phone)) {
            features.add(new Feature(PermissionHelper.Permission.Phone,
                    R.drawable.ic_permission_call,
                    R.string.permission_use_phone,
                    R.string.permission_requester_call_phone_description,
                    0,
                    0));
        }
        if(!alreadyRequestedPermissions.contains(PermissionHelper.Permission.PhoneState)) {
            features.add(new Feature(PermissionHelper.Permission.PhoneState,
                    R.drawable.ic_permission_phone_state,
                    R.string.permission_use_phone_state,
                    R.string.permission_requester_phone_state_description,
                    R.string.permission_requester_phone_state_usage,
                    0));
        }
        if(PermissionHelper.Permission.Media.needsToBeChecked() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.Media)) {
            features.add(new Feature(PermissionHelper.Permission.Media,
                    R.drawable.ic_permission_media,
                    R.string.permission_use_ext_storage,
                    R.string.permission_requester_ext_storage_description,
                    0,
                    0));
        }
        if(PermissionHelper.Permission.ImagesAndVideo.needsToBeChecked() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.ImagesAndVideo)) {
            features.add(new Feature(PermissionHelper.Permission.ImagesAndVideo,
                    R.drawable.ic_permission_media,
                    R.string.permission_access_images,
                    R.string.permission_requester_access_images_description,
                    0,
                    0));
        }
        if(PermissionHelper.Permission.AudioFiles.needsToBeChecked() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.AudioFiles)) {
            features.add(new Feature(PermissionHelper.Permission.AudioFiles,
                    R.drawable.ic_permission_music,
                    R.string.permission_access_audio,
                    R.string.permission_requester_access_audio_description,
                    0,
                    0));
        }
        if(PermissionHelper.Permission.Bluetooth.needsToBeChecked() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.Bluetooth)) {
            features.add(new Feature(PermissionHelper.Permission.Bluetooth,
                    R.drawable.ic_permission_bluetooth,
                    R.string.permission_bluetooth_connection,
                    R.string.permission_bluetooth_description,
                    0,
                    0));
        }
        if(PermissionHelper.Permission.PostNotifications.needsToBeChecked() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.PostNotifications)) {
            features.add(new Feature(PermissionHelper.Permission.PostNotifications,
                    R.drawable.ic_permission_post_notification,
                    R.string.permission_use_post_notification,
                    R.string.permission_requester_post_notification_description,
                    0,
                    0));
        }

        // isMiUi starts a getprop process, so each call of this method runs a shell command.
        if(PermissionRequesterActivity.isMiUi() &&
                !alreadyRequestedPermissions.contains(PermissionHelper.Permission.MiUiExtra)) {

            features.add(new Feature(PermissionHelper.Permission.MiUiExtra,
                    R.drawable.baseline_settings_suggest_24,
                    R.string.permission_miui_extra,
                    R.string.permission_miui_extra_description,
                    R.string.permission_miui_extra_description_usage,
                    0));
        }

        return features;
    }
}
