/*
 * Stand-in for org.webrtc.ContextUtils of the WebRTC Java API, with only what the app calls: the WebRTC build this
 * app needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * It holds the application context that PeerConnectionFactory.initialize was given.
 */
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
