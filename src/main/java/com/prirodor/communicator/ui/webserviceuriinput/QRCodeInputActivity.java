/*
 * Scans a QR code with the camera and returns its text as the activity result. onCreate sets up a
 * toolbar whose navigation button closes the screen, a barcode detector limited to QR codes, and a
 * camera source that shows its preview in a SurfaceView and passes frames to that detector. The
 * camera starts only once the surface exists and the camera permission is granted. If the
 * permission has to be requested, the result callback either starts the camera or closes the
 * screen on refusal. The first frame with any decoded code tints an overlay, returns the code's
 * value as the result Intent's data URI with RESULT_OK, and finishes.
 */
package com.prirodor.communicator.ui.webserviceuriinput;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.Log;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class QRCodeInputActivity extends AppCompatActivity {

    private final static String TAG = "QRCodeInputActivity";

    private SurfaceView cameraView;
    private CameraSource cameraSource;
    /**
     * Request code checked in onRequestPermissionsResult to pick out the camera request.
     */
    private final static int PERMISSION_REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_input);

        /* Create the toolbar */
        Toolbar toolbar = findViewById(R.id.ui_profile_header);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeInputActivity.this.finish();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null ) {
            actionBar.setTitle(R.string.qrcode_input_toolbar_title);
        }

        cameraView = findViewById(R.id.qr_camera_view);

        final BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();

        // The camera source sends frames to barcodeDetector, whose processor, set below, receives
        // the decoded results.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).build();
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Starting here rather than in onCreate means the preview surface exists when
                // cameraSource.start uses its holder.
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops frames when the surface goes away; a later surfaceCreated starts the
                // camera again through startCamera.
                cameraSource.stop();

            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no code are ignored, so scanning goes on until something is decoded.
                if(barcodes.size() != 0) {
                    ImageView overlay = findViewById(R.id.qr_camera_overlay);
                    // Detections arrive on the detector's thread; the view changes on the main one.
                    runOnUiThread(() -> overlay.setColorFilter(ContextCompat.getColor(QRCodeInputActivity.this,
                                                R.color.qr_camera_overlay_found)));

                    // Only the first detected code is used when a frame holds several; its display
                    // value is parsed as a URI and becomes the Intent's data.
                    String resultURL = barcodes.valueAt(0).displayValue;
                    Intent resultIntent = new Intent();
                    resultIntent.setData(Uri.parse(resultURL));
                    // The result is set before finish so the caller receives RESULT_OK together
                    // with the Intent.
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    private void startCamera() {
        // Without the permission the camera is not started here; after a grant, the permission
        // callback calls this method again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        } else {
            try {
                cameraSource.start(cameraView.getHolder());
            } catch(IOException error) {
                // A start failure is only logged, and the screen stays open with no preview.
                Log.e(TAG, error.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if(requestCode == PERMISSION_REQUEST_CAMERA) {
            // An empty grantResults array, which comes from an interrupted request, counts as a
            // refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                finish();
            }
        }
    }
}
