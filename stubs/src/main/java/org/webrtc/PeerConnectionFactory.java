/*
 * Stand-in for org.webrtc.PeerConnectionFactory of the WebRTC Java API, with only what the app calls: the WebRTC
 * build this app needs (with its patched renderer) is served by no registry, and its native engine, carried by the
 * app's own libsipclientwrapper, cannot run here.
 * Initialisation asks the given loader for the WebRTC library and keeps the application context; sources and
 * tracks are plain objects that carry no media.
 */
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    private static final String LIBRARY_NAME = "jingle_peerconnection_so";

    public static void initialize(InitializationOptions options) {
        if (!options.nativeLibraryLoader.load(LIBRARY_NAME)) {
            throw new UnsatisfiedLinkError("Could not load " + LIBRARY_NAME);
        }
        ContextUtils.initialize(options.applicationContext);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack();
    }

    public void dispose() {
    }

    public static class InitializationOptions {
        final Context applicationContext;
        final NativeLibraryLoader nativeLibraryLoader;

        private InitializationOptions(Context applicationContext, NativeLibraryLoader nativeLibraryLoader) {
            this.applicationContext = applicationContext;
            this.nativeLibraryLoader = nativeLibraryLoader;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private NativeLibraryLoader nativeLibraryLoader = name -> {
                System.loadLibrary(name);
                return true;
            };

            private Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setNativeLibraryLoader(NativeLibraryLoader nativeLibraryLoader) {
                this.nativeLibraryLoader = nativeLibraryLoader;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, nativeLibraryLoader);
            }
        }
    }
}
