/*
 * Stand-in for org.webrtc.Logging of the WebRTC Java API, with only what the app calls: the WebRTC build this app
 * needs (with its patched renderer) is served by no registry, and its native engine, carried by the app's own
 * libsipclientwrapper, cannot run here.
 * There is no native engine to trace, so tracing is accepted and nothing is written.
 */
package org.webrtc;

import java.util.EnumSet;

public class Logging {

    public enum TraceLevel {
        TRACE_ALL
    }

    public static void enableTracing(String path, EnumSet<TraceLevel> levels) {
    }
}
