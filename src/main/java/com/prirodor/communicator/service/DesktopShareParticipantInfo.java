/*
 * Participant entry built from an address with false passed to the base constructor, then marked
 * pinned with fillVideo turned off.
 */
package com.prirodor.communicator.service;

public class DesktopShareParticipantInfo extends ParticipantInfo{

    public DesktopShareParticipantInfo(String address) {
        super(address, false);
        isPinned = true;
        fillVideo = false;
    }
}
