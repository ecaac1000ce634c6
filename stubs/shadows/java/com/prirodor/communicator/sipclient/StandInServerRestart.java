/*
 * Robolectric plugin (listed in META-INF/services) that starts the stand-in server (StandInServer) afresh before each
 * test sets up its application, so no test sees the sign-ins, tokens, presence or licence of another. Native memory
 * (NativeHeap) lives on, like the app's own static state.
 */
package com.prirodor.communicator.sipclient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class StandInServerRestart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StandInServer.reset();
    }
}
