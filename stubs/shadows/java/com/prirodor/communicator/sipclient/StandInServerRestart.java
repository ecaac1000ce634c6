/*
 * Robolectric plugin (listed in META-INF/services) that starts the stand-in server (StandInServer) afresh before each
 * test sets up its application, so no test sees the sign-ins, tokens, presence or licence of another. Native memory
 * (NativeHeap) lives on, like the app's own static state. As a new process would, each test also gets a new
 * LocalBroadcastManager, so receivers that an earlier test's app registered don't answer this test's broadcasts, and
 * FileProvider forgets the paths of an earlier test's data folder.
 */
package com.prirodor.communicator.sipclient;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

public class StandInServerRestart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StandInServer.reset();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
