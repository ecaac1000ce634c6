/*
 * Cursor contract ChatMerger reads messages through. init binds the chat and services, and
 * moveToNext advances and reports whether a message is current. getDate and get read that message,
 * reset restarts, and chatMessagesLoaded accepts forwarded message chunks.
 */
package com.prirodor.communicator.service.chat;

import android.content.Context;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.ParticipantInfo;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.sipclient.ChatMessages;

import java.util.Date;
import java.util.Map;

public interface ChatMessageHistoryProviderInterface {

    void init(ChatID chatId, AddressBookManager addressBookManager, Communicator communicator, Context context);

    ChatMessageHistoryEntry get(Map<String, ParticipantInfo> participantInfoMap);

    Date getDate();

    boolean moveToNext();

    void chatMessagesLoaded(ChatMessages chatMessages);

    void reset();
}
