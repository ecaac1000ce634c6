/*
 * Robolectric plugin (listed in META-INF/services) that starts the stand-in server (StandInServer) afresh before each
 * test sets up its application, so no test sees the sign-ins, tokens, presence or licence of another. Native memory
 * (NativeHeap) lives on, like the app's own static state. As a new process would, each test also gets a new
 * LocalBroadcastManager, so receivers that an earlier test's app registered don't answer this test's broadcasts, a new
 * OAuth2, which listens to this test's communicator for tokens, and FileProvider forgets the paths of an earlier test's
 * data folder.
 */
package com.prirodor.communicator.sipclient;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.authentication.OAuth2;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

public class StandInServerRestart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StandInServer.reset();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(OAuth2.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
