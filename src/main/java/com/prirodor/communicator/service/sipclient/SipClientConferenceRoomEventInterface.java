/*
 * Declares one callback that delivers a conference control message for a chat, along with the
 * Communicator involved.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.sipclient.ConferenceControlMessage;

public interface SipClientConferenceRoomEventInterface {
    void conferenceRoomEventReceived(ChatID chatID, ConferenceControlMessage message, Communicator communicator);
}
