/*
 * Routes decoded WebRTC frames to VideoSinks registered per SSRC and reports, through each sink's
 * Listener, when frames start or stop arriving. receive forwards each frame, falling back to the
 * sink under SSRC 0. It then posts a main-looper task that stamps the arrival time and marks the
 * sink receiving. A self-reposting timer clears sinks whose last frame is over five seconds old
 * and stops once none is receiving.
 */
package com.prirodor.communicator.service.sipclient;

import android.os.Handler;
import android.os.Looper;

import com.prirodor.communicator.sipclient.VideoReceiverBase;
import com.prirodor.communicator.utils.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoReceiver extends VideoReceiverBase {
    private static final String TAG = "VideoReceiver";

    public interface Listener {
        void onChanged(boolean receiving);
    }

    private class Sink {
        VideoSink videoSink;
        Listener listener;
        boolean receiving = false;
        Sink(VideoSink videoSink, Listener listener) {
            this.videoSink = videoSink;
            this.listener = listener;
        }
        void onChanged() {
            listener.onChanged(receiving);
        }
    }

    private static final int receiveTimeout = 5000;

    private Map<Long, Sink> sinks = new ConcurrentHashMap<>();
    /**
     * Last frame time per SSRC in epoch milliseconds, written by the main-looper tasks posted from
     * receive.
     */
    private Map<Long, Long> timestamps = new HashMap<>();

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable receiveTimer = null;

    @Override
    public void receive(VideoFrame frame, long ssrc, boolean frame_rotation_implemented) {
        try {
            Sink sink = sinks.get(ssrc);
            if (sink == null) {
                // fall back to the default sink registered for ssrc 0
                sink = sinks.get(0L);
                // Switching ssrc to 0 stores the timestamp under the fallback sink's key, which is
                // the key the timer looks up.
                if (sink != null)
                    ssrc = 0;
            }
            if (sink != null) {
                sink.videoSink.onFrame(frame);
                // ssrc is reassigned above, so it is not effectively final and the Runnable needs
                // copies.
                long ssrcCopy = ssrc;
                Sink sinkCopy = sink;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timestamps.put(ssrcCopy, System.currentTimeMillis());
                        if (!sinkCopy.receiving) {
                            sinkCopy.receiving = true;
                            sinkCopy.onChanged();
                            startReceiveTimer();
                        }
                    }
                });
            }
            frame.release();
        }
        catch (Exception e) {
            Log.e(TAG, "Error in processing frame: " + e.getMessage());
        }
    }

    /**
     * Replaces any sink for ssrc and reports its initial state at once: it is receiving only if a
     * timestamp remains for that ssrc.
     */
    public void setSink(VideoSink videoSink, long ssrc, Listener listener) {
        Sink sink = new Sink(videoSink, listener);
        sink.receiving = timestamps.get(ssrc) != null;
        sinks.put(ssrc, sink);
        sink.onChanged();
        if (sink.receiving)
            startReceiveTimer();
    }

    public void removeSink(VideoSink videoSink) {
        for (Iterator<Sink> it = sinks.values().iterator(); it.hasNext(); ) {
            Sink sink = it.next();
            if (sink.videoSink == videoSink) {
                it.remove();
                break;
            }
        }
        if (sinks.isEmpty())
            stopReceiveTimer();
    }

    /**
     * Runs the first pass at once on the calling thread, then reposts every 2000 ms. Example: with
     * passes at 0, 2000, 4000 and 6000 ms and a last frame at 0, the gaps of 0, 2000 and 4000 keep
     * the sink receiving and the gap of 6000 clears it. A stall therefore shows 5 to 7 seconds
     * after the last frame.
     */
    private void startReceiveTimer() {
        if (receiveTimer != null)
            return;

        (receiveTimer = new Runnable() {
            @Override
            public void run() {
                // stopReceiveTimer only clears the field, so a pass that is already posted and
                // no longer belongs to the current chain ends here.
                if (receiveTimer != this)
                    return;

                long now = System.currentTimeMillis();

                // mark sinks without a frame within the timeout as not receiving
                boolean receiving = false;
                for (Iterator<Map.Entry<Long, Sink>> it = sinks.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry kv = it.next();
                    Sink sink = (Sink) kv.getValue();
                    Long timestamp = timestamps.get(kv.getKey());
                    // Dropping the timestamp here means a later setSink for this SSRC starts as
                    // not receiving.
                    if (sink.receiving && (timestamp == null || (now - timestamp) > receiveTimeout)) {
                        if (timestamp != null)
                            timestamps.remove(kv.getKey());
                        sink.receiving = false;
                        sink.onChanged();
                    }
                    if (sink.receiving)
                        receiving = true;
                }

                if (receiving)
                    handler.postDelayed(receiveTimer, 2000L);
                else
                    stopReceiveTimer();
            }
        }).run();
    }

    /**
     * Only clears the field; an already posted pass sees itself replaced and returns.
     */
    public void stopReceiveTimer() {
        receiveTimer = null;
    }
}
