/*
 * Callback through which a newly chosen presence state is reported.
 */
package com.prirodor.communicator.ui.main;

import com.prirodor.communicator.service.presence.Presence;

public interface PresenceSelectorListener {
    void onStateChange(Presence.State state);
}
