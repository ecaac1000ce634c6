/*
 * Holds one hit of a chat search as fields copied once from the native entry: the chat, the number
 * of matches, the message text, its date, the sender and whether the message was outgoing.
 */
package com.prirodor.communicator.service.history;

import com.prirodor.communicator.service.chat.ChatID;

import java.util.Date;

public class ChatSearchResultEntry {

    private ChatID chatId;
    private long numberOfMatches;
    private String message;
    private Date date;
    private String sender;
    private boolean outgoing;

    public ChatSearchResultEntry(com.prirodor.communicator.sipclient.ChatSearchResultEntry entry) {
        // Only the chat id is converted, by wrapping it in a ChatID; the other fields are stored
        // as the native getters return them.
        this.chatId = new ChatID(entry.getM_chatId());
        this.numberOfMatches = entry.getM_numberOfMatches();
        this.message = entry.getM_message();
        this.date = entry.getM_date();
        this.sender = entry.getM_sender();
        this.outgoing = entry.getM_outgoing();
    }

    public ChatID getChatId() { return chatId; }

    public long getNumberOfMatches() { return numberOfMatches; }

    public String getMessage() { return message; }

    public Date getDate() { return date; }

    public String getSender() { return sender; }

    public boolean isOutgoing() { return outgoing; }
}
