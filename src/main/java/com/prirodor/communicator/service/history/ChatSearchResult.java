/*
 * Wraps a native chat search result. At construction it copies the text and chat id and converts
 * every native entry into a ChatSearchResultEntry, so the getters read only the converted copies.
 */
package com.prirodor.communicator.service.history;

import com.prirodor.communicator.sipclient.ChatSearchResultEntries;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchResult {
    private String text;
    private String chatId;
    private List<ChatSearchResultEntry> entries;

    public ChatSearchResult(com.prirodor.communicator.sipclient.ChatSearchResult result) {
        this.text = result.getM_text();
        this.chatId = result.getM_chatId();

        ChatSearchResultEntries entries = result.getM_entries();
        // The native collection reports its size as a long. It is narrowed to int so the list can
        // be presized and walked by index.
        int entriesSize = (int) entries.size();

        this.entries = new ArrayList<>(entriesSize);
        for (int i = 0; i < entriesSize; i++) {
            this.entries.add(new ChatSearchResultEntry(entries.get(i)));
        }
    }

    public String getText() {
        return text;
    }

    public String getChatId(){
        return chatId;
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in this result.
     */
    public List<ChatSearchResultEntry> getEntries() {
        return entries;
    }
}
