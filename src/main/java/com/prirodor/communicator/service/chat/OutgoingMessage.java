/*
 * Pairs message text, encoded once to UTF-8 bytes when constructed, with its mention list; both
 * getters return the stored objects themselves rather than copies.
 */
package com.prirodor.communicator.service.chat;

import java.nio.charset.StandardCharsets;

public class OutgoingMessage {
    private byte[] text;
    private MentionInfo mentionInfo;

    public OutgoingMessage(String text, MentionInfo mentionInfo) {
        this.text = text.getBytes(StandardCharsets.UTF_8);
        this.mentionInfo = mentionInfo;
    }

    public byte[] getText() {
        return text;
    }

    public MentionInfo getMentions() {
        return mentionInfo;
    }
}
