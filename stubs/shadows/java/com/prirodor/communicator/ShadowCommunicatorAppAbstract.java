/*
 * Robolectric shadow that stands in for the static natives of CommunicatorAppAbstract, which live in the native SIP
 * library (libsipclientwrapper). Under Robolectric the class's loadLibrary calls do nothing, and these natives have
 * nothing to set up: there is no native runtime, no native code that could crash (so no crash indicator file is
 * ever written) and no c-ares resolver. The shadow of an Application class has to extend ShadowApplication.
 */
package com.prirodor.communicator;

import android.net.ConnectivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

@Implements(className = "com.prirodor.communicator.CommunicatorAppAbstract", isInAndroidSdk = false)
public class ShadowCommunicatorAppAbstract extends ShadowApplication {

    @Implementation
    protected static void nativeInit() {
    }

    @Implementation
    protected static void initSignalCatching(String crashIndicatorFilePath) {
    }

    @Implementation
    protected static void caresInit(ConnectivityManager connectivityManager) {
    }
}
