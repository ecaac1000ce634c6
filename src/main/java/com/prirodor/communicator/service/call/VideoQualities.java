/*
 * A map from Long keys to VideoQuality; toSipClientType converts it by inserting each entry into a
 * new sipclient VideoQualities, in HashMap iteration order.
 */
package com.prirodor.communicator.service.call;

import com.prirodor.communicator.sipclient.VideoQuality;

import java.util.HashMap;
import java.util.Map;

public class VideoQualities extends HashMap<Long, VideoQuality> {

    com.prirodor.communicator.sipclient.VideoQualities toSipClientType() {
        com.prirodor.communicator.sipclient.VideoQualities result = new com.prirodor.communicator.sipclient.VideoQualities();
        for (Map.Entry<Long, VideoQuality> e: entrySet()) {
            result.insert(e.getKey(), e.getValue());
        }
        return result;
    }

}
