/*
 * Shows a pre-join screen for a meeting: the conference title, a display-name field, microphone
 * and camera switches, and a front-camera preview. The preview field is the only record of whether
 * video is running. The camera switch listener, the CameraX provider callback and the
 * permission-result handler all reach switchVideo through that one listener. Connect checks the
 * microphone permission, then hands the intent's action and data plus the user's choices to the
 * in-call screen and closes this one. The display name is restored from GlobalPreferences on
 * create and saved on every pause.
 */
package com.prirodor.communicator.ui.meetingsetup;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.utils.AutoResizeTextView;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class Activity extends AppCompatActivity {
    private static final String TAG = "MeetingSetupActivity";
    private static final int PERMISSION_REQUEST_CAMERA = 1;
    private static final int PERMISSION_REQUEST_MICROPHONE = 2;
    private static final int PERMISSION_REQUEST_READ_PHONE_STATE = 3;

    private SwitchMaterial muteMic;
    private SwitchMaterial cameraOff;
    private TextInputEditText displayName;
    private GlobalPreferences globalPreferences;

    private SurfaceView surfaceView;

    private PreviewView previewView;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ProcessCameraProvider cameraProvider;
    private Preview preview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_meeting_setup);

        AutoResizeTextView conferenceNameView = findViewById(R.id.ui_meeting_setup_conference_name);
        // The conference title comes from the "summary" query parameter of the launch URI; if it
        // is absent, the layout's own text stays.
        String name = Uri.parse(getIntent().getDataString()).getQueryParameter("summary");
        if (name != null) {
            conferenceNameView.setText(name);
        }

        muteMic = findViewById(R.id.ui_meeting_setup_mute_mic);
        muteMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mute switch only dismisses the keyboard here; its state is read only when
                // Connect is pressed.
                clearEditFocus();
            }
        });
        cameraOff = findViewById(R.id.ui_meeting_setup_camera_off);
        cameraOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearEditFocus();

                // if we switch camera on and permission is not granted yet ask for it
                if (!isChecked && ContextCompat.checkSelfPermission(Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Re-checking the switch fires this listener again with isChecked true while
                    // preview is still null, so neither branch runs. Once the camera permission is
                    // granted, the result handler unchecks the switch again.
                    cameraOff.setChecked(true);
                    ActivityCompat.requestPermissions(Activity.this, new String[]{Manifest.permission.CAMERA},
                            PERMISSION_REQUEST_CAMERA);
                } else if (isChecked == (null != preview)) {
                    switchVideo();
                }
            }
        });

        displayName = findViewById(R.id.ui_meeting_setup_display_name);
        globalPreferences = new GlobalPreferences(this);
        // Refills the field with the name saved by onPause on an earlier visit; null leaves it
        // empty.
        String lastDisplayname = globalPreferences.getLastDisplayname();
        if (null != lastDisplayname) {
            displayName.setText(lastDisplayname);
        }

        Button connect = findViewById(R.id.ui_meeting_setup_connect);
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEditFocus();
                // Joining is blocked without the microphone permission, even though it was
                // requested in onCreate.
                if (ContextCompat.checkSelfPermission(Activity.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // The dialog cannot be cancelled; its only button opens this app's system
                    // settings page so the user can grant the microphone, and this screen stays
                    // open underneath.
                    new AlertDialog.Builder(Activity.this)
                        .setMessage(getString(R.string.incall_necessary_microphone_dialog))
                        .setPositiveButton(R.string.incall_necessary_permissions_dialog_ok_button, new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialogInterface, int i) {
                                  Intent intent = new Intent()
                                          .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                          .setData(Uri.fromParts("package", getPackageName(), null))
                                          .setPackage(getPackageName());

                                  startActivity(intent);
                              }
                        })
                        .setCancelable(false)
                        .show();

                    return;
                }

                Intent startIntent = getIntent();
                // The in-call screen receives the same action and data URI, so the meeting address
                // passes through unchanged.
                Intent intent = new Intent(startIntent.getAction(), null, Activity.this,
                        com.prirodor.communicator.ui.incall.Activity.class);
                intent.setData(startIntent.getData());
                intent.setPackage(getPackageName());
                intent.putExtra("displayName", displayName.getText().toString());
                // The muteMic and cameraOn extras are added only when true, so the receiver sees
                // them as absent otherwise.
                if (muteMic.isChecked()) {
                    intent.putExtra("muteMic", true);
                }
                if (!cameraOff.isChecked()) {
                    intent.putExtra("cameraOn", true);
                }
                startActivity(intent);
                // Finishing keeps Back from returning to this setup screen once the call screen is
                // open.
                finish();
            }
        });
        // The "rejoin" extra changes only the button label; the connect logic is the same.
        connect.setText(getIntent().getBooleanExtra("rejoin", false) ? R.string.activity_meeting_setup_reconnect_label : R.string.activity_meeting_setup_connect_label);

        previewView = findViewById(R.id.ui_meeting_setup_own_video_preview);
        // The provider arrives asynchronously; the listener runs on the main executor, so it may
        // touch the switch.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                // The switch is enabled and unchecked only after cameraProvider is assigned,
                // because switchVideo dereferences it. Unchecking runs the switch listener, which
                // either asks for the camera permission or starts the preview.
                cameraOff.setEnabled(true);
                cameraOff.setChecked(false);
            } catch (ExecutionException | InterruptedException e) {
                // No errors need to be handled for this Future.
                // This should never be reached.
            }
        }, ContextCompat.getMainExecutor(this));

        // request permissions from user
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Phone state and microphone are requested separately; onRequestPermissionsResult acts
            // only on the phone-state and camera codes, and Connect checks the microphone again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    PERMISSION_REQUEST_MICROPHONE);
        }
    }

    @Override
    protected void onPause() {
        // save display name
        globalPreferences.setLastDisplayname(displayName.getText().toString());

        super.onPause();
    }

    /**
     * Chooses the direction from whether preview is null, so callers must check that it matches
     * the switch first, as the camera listener does.
     */
    private void switchVideo() {
        if (null != preview) {
            // switch off video
            previewView.setVisibility(View.INVISIBLE);
            // Unbinding releases the camera, and nulling preview marks video as off for the next
            // toggle.
            cameraProvider.unbind(preview);
            preview = null;
        } else {
            // switch on video
            preview = new Preview.Builder().build();
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                    .build();
            // The surface provider is attached before binding so that frames go straight to
            // previewView.
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // Binding to this activity's lifecycle lets CameraX pause and resume the camera along
            // with the screen.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview);
            previewView.setVisibility(View.VISIBLE);
        }
    }

    private void clearEditFocus() {
        displayName.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard the name field may have opened; it runs on each switch change
        // and on Connect.
        imm.hideSoftInputFromWindow(displayName.getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {
                // If the permission request is accepted, uncheck the camera off switch
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Unchecking re-enters the switch listener, now with the permission granted
                    // and preview null, so switchVideo turns the preview on. A denial leaves the
                    // switch checked and video off.
                    cameraOff.setChecked(false);
                }
                break;
            }
            case PERMISSION_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // register phone state listener for incoming calls
                    CommunicatorManager.getInstance().registerPhoneStateListener();
                }
                break;
            }
        }
    }
}
