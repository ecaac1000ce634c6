package com.prirodor.communicator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prirodor.communicator.service.chat.ChatID;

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
        assertEquals(0, manager.numOfPinnedParticipants("unknown"));
        assertFalse(participants.hasMoreAdmin());
        bob.isAdmin = true;
        assertTrue(participants.hasMoreAdmin());
    }

    @Test
    public void findsAParticipantOfAChatByItsUri() {
        ParticipantManager manager = new ParticipantManager();
        ParticipantInfoMap participants = new ParticipantInfoMap();
        ParticipantInfo alice = new ParticipantInfo("sip:alice@example.org", false);
        participants.put(alice.uri, alice);
        manager.participantInfoMapsByChatId.put(new ChatID("chat-1"), participants);

        assertSame(alice, manager.getParticipantInfo(new ChatID("chat-1"), "sip:alice@example.org"));
        assertNull(manager.getParticipantInfo(new ChatID("chat-1"), "sip:bob@example.org"));
        assertNull(manager.getParticipantInfo(new ChatID("chat-2"), "sip:alice@example.org"));
    }
}
