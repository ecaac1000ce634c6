package com.prirodor.communicator.service;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppUpdateManagerTest {
    @Test
    public void checkWithoutUpdateLeavesNothingToInstall() {
        Application app = RuntimeEnvironment.getApplication();
        InAppUpdateManager.create(app);
        InAppUpdateManager updates = InAppUpdateManager.getInstance();
        // The Play Store, which has no newer version.
        ReflectionHelpers.setField(updates, "manager", new FakeAppUpdateManager(app));

        updates.checkUpdateAvailability((info, type) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // So "Check for updates" asks the store again instead of reading the old answer.
        assertNull(updates.getAppUpdateInfo());
    }
}
