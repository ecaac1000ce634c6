/*
 * Callbacks ChatMerger registers for: message chunks, and participant info with a group name, each
 * tagged with its chat id.
 */
package com.prirodor.communicator.service.chat;

import com.prirodor.communicator.sipclient.ChatMessages;
import com.prirodor.communicator.sipclient.ChatParticipants;

public interface ChatMessageLoadResultInterface {
    void chatMessagesLoaded(ChatID chatId, ChatMessages chatMessages);
    void chatInfoLoaded(ChatID chatId, ChatParticipants chatParticipants, String groupWide);
}
