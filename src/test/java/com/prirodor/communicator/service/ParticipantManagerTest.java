/*
 * Checks ParticipantManager's pinned count and ParticipantInfoMap's admin check by writing the map
 * for call "call-1" and the flags on each participant directly.
 */
package com.prirodor.communicator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParticipantManagerTest {
    @Test
    public void countsPinnedParticipantsAndAdminsOfACall() {
        ParticipantManager manager = new ParticipantManager();
        ParticipantInfoMap participants = new ParticipantInfoMap();
        ParticipantInfo alice = new ParticipantInfo("sip:alice@example.org", false);
        ParticipantInfo bob = new ParticipantInfo("sip:bob@example.org", true);
        alice.isPinned = true;
        alice.isAdmin = true;
        participants.put(alice.uri, alice);
        participants.put(bob.uri, bob);
        manager.participantInfoMapsByCallId.put("call-1", participants);

        assertEquals(1, manager.numOfPinnedParticipants("call-1"));
        // A call id with no map counts 0 rather than failing.
        assertEquals(0, manager.numOfPinnedParticipants("unknown"));
        // With one admin the check is false, and it turns true once a second participant is an
        // admin.
        assertFalse(participants.hasMoreAdmin());
        bob.isAdmin = true;
        assertTrue(participants.hasMoreAdmin());
    }
}
