package com.prirodor.communicator.ui;

/**
 * Taps on a {@link ContactControl}: clicked for the name and number, avatarClicked for the avatar.
 */
public interface ContactControlClickListener {
    void clicked();

    void avatarClicked();
}
