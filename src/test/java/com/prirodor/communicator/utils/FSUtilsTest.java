/*
 * Checks that FSUtils picks the app's external files directory while Robolectric's
 * ShadowEnvironment reports external storage as mounted, and the internal files directory
 * otherwise.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FSUtilsTest {
    @Test
    public void filesDirIsExternalWhileMountedElseInternal() {
        Context context = RuntimeEnvironment.getApplication();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getFilesDirPath returns the absolute path as a String; getFilesDir, checked below,
        // returns the File.
        assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), FSUtils.getFilesDirPath(context));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(context.getFilesDir(), FSUtils.getFilesDir(context));
        assertEquals(context.getFilesDir().getAbsolutePath(), FSUtils.getFilesDirPath(context));
    }
}
