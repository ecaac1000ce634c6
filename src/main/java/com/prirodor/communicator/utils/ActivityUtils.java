/*
 * Helpers for handing intents to other apps: a chooser when some app can take the intent, a camera
 * capture written to a fresh file shared through FileProvider, and a readable dump of an intent
 * and its extras. Both startTakePhotoIntent forms go through startCapture and differ only in what
 * starts the activity for a result; the Activity form always captures a photo.
 */
package com.prirodor.communicator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.prirodor.communicator.R;

import java.io.File;
import java.io.IOException;

public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * A chooser for the intent, or null when no app can handle it.
     */
    public static Intent getIntentForExternalIntent(Context context, Intent intent, String chooserTitle) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return Intent.createChooser(intent, chooserTitle);
    }

    /**
     * Starts the camera for a photo or a video written to a new file in the app's files directory.
     *
     * @return The FileProvider URI of that file, or null when the camera could not be started.
     */
    public static Uri startTakePhotoIntent(Context context, Fragment fragment, int requestCode, boolean asVideo) {
        // The fragment starts the activity, so the result comes back to that fragment rather than
        // to its activity.
        return startCapture(context, asVideo, intent -> fragment.startActivityForResult(intent, requestCode));
    }

    public static Uri startTakePhotoIntent(Activity activity, int requestCode) {
        return startCapture(activity, false, intent -> activity.startActivityForResult(intent, requestCode));
    }

    private static Uri startCapture(Context context, boolean asVideo, Consumer<Intent> starter) {
        Intent intent = new Intent(asVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // Checking for a camera app first means no empty file is created when nothing can take the
        // intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.e(TAG, "No camera app found");
            return null;
        }
        File file;
        try {
            // createTempFile adds a unique part between prefix and suffix, so each capture gets a
            // new empty file; it is not deleted here.
            file = File.createTempFile(asVideo ? "VID_" : "IMG_", asVideo ? ".mp4" : ".jpg", FSUtils.getFilesDir(context));
        } catch (IOException e) {
            Log.e(TAG, "Cannot create the file for the camera: " + e.getMessage());
            return null;
        }
        // The camera app gets a content URI under the app's provider authority instead of a raw
        // file path.
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider_authority), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the capture into the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The URI is returned after the start so the caller can read the capture when the result
        // arrives.
        starter.accept(intent);
        return uri;
    }

    public static String dumpIntentWithExtras(Intent intent) {
        StringBuilder dump = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            dump.append(" extras: {");
            // The separator is empty before the first key, so two extras give "extras: {a=1,
            // b=2}"; a null value prints as "null".
            String separator = "";
            for (String key : extras.keySet()) {
                dump.append(separator).append(key).append('=').append(extras.get(key));
                separator = ", ";
            }
            dump.append('}');
        }
        return dump.toString();
    }
}
