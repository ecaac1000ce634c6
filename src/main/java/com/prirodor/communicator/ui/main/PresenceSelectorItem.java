/*
 * Pairs a presence state with its text and image resource ids, looked up once in the constructor,
 * so the adapter can bind rows without repeating the lookups.
 */
package com.prirodor.communicator.ui.main;

import com.prirodor.communicator.service.presence.Presence;
import com.prirodor.communicator.ui.PresenceImageFactory;

class PresenceSelectorItem {
    private Presence.State state;
    private int textId;
    private int imageId;

    PresenceSelectorItem(Presence.State state) {
        this.state = state;
        this.textId = Presence.stateToStringResId.get(state);
        this.imageId = PresenceImageFactory.getResourceId(state);
    }

    int getTextId() {
        return textId;
    }

    int getImageId() {
        return imageId;
    }

    Presence.State getState() {
        return state;
    }
}
