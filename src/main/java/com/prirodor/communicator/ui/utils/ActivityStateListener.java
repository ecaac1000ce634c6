package com.prirodor.communicator.ui.utils;

/**
 * Told by a screen when it comes to or leaves the foreground.
 */
public interface ActivityStateListener {
    void setForeground(boolean isForeground);
}
