/*
 * Checks that ActivityUtils.getIntentForExternalIntent returns null while no activity resolves the
 * given intent. Once Robolectric's package manager shadow lists a handler, it returns an
 * ACTION_CHOOSER intent that wraps the original.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityUtilsTest {
    @Test
    public void externalIntentIsAChooserOnlyWhenAnAppHandlesIt() {
        Context context = RuntimeEnvironment.getApplication();
        Intent crop = new Intent("com.android.camera.action.CROP").setData(Uri.parse("content://media/image/1"));

        // Robolectric's package manager starts with no activity for this action and data, so the
        // result is null.
        assertNull(ActivityUtils.getIntentForExternalIntent(context, crop, "Crop"));

        ResolveInfo cropApp = new ResolveInfo();
        cropApp.activityInfo = new ActivityInfo();
        cropApp.activityInfo.packageName = "org.example.gallery";
        cropApp.activityInfo.name = "org.example.gallery.Crop";
        // Registers the activity as a match for exactly this intent, which is what the second call
        // queries.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(crop, cropApp);

        Intent chooser = ActivityUtils.getIntentForExternalIntent(context, crop, "Crop");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the original intent, action unchanged, in EXTRA_INTENT.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.android.camera.action.CROP", target.getAction());
    }
}
