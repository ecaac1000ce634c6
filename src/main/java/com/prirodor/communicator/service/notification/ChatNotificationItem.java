/*
 * Holds one chat message shown in a notification: its chat id, the newest message id, whether the
 * chat is a group, a display title, a timestamp and an optional silent window. A silent item
 * starts a 15-second window when it is constructed. getSilentNotificationTimeout reports how many
 * milliseconds of that window remain, and resetSilentNotificationTimeout ends it. The copy
 * constructor carries every field over, including the absolute deadline, so a copy ends its window
 * at the same moment. Its inline-reply intent adds chat extras to the base intent, and its
 * open-chat intent is built from the chat id, the group flag and communicator settings.
 */
package com.prirodor.communicator.service.notification;

import android.content.Context;
import android.content.Intent;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.chat.Chat;

import java.io.Serializable;
import java.util.Date;

class ChatNotificationItem extends NotificationItemWithIntents implements Serializable {
    private final String chatId;
    private final String messageId;
    private final boolean isGroupChat;
    /**
     * Absolute wall-clock deadline in milliseconds, or null when the item is not silent or the
     * window was reset.
     */
    private Long silentNotificationTimeoutAbs;
    private String title;
    private Date when;
    private boolean silent;

    ChatNotificationItem(String remoteUri, String remoteName, String text, String messageId, Chat chat, Date when,
                         boolean silent) {
        super(remoteUri, text);
        chatId = chat.getChatId().getIdString();
        this.messageId = messageId;
        isGroupChat = chat.isGroupChat();
        this.silent = silent;
        // Example: an item created at 1,000,000 ms with silent true gets a deadline of 1,015,000
        // ms.
        silentNotificationTimeoutAbs = this.silent ? System.currentTimeMillis() + 15000 : null;
        this.when = when;
        title = remoteName;
    }

    ChatNotificationItem(ChatNotificationItem item) {
        super(item);
        chatId = item.chatId;
        messageId = item.messageId;
        isGroupChat = item.isGroupChat;
        silentNotificationTimeoutAbs = item.silentNotificationTimeoutAbs;
        silent = item.silent;
        title = item.title;
        when = item.when;
    }


    public String getChatId() {
        return chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public Date getWhen() {
        return when;
    }

    @Override
    public boolean isGroup() {
        return isGroupChat;
    }

    public Integer getSilentNotificationTimeout() {
        if (silentNotificationTimeoutAbs == null) {
            return null;
        }

        // Remaining milliseconds. A deadline of 1,015,000 with the clock at 1,010,000 gives 5000;
        // once the deadline has passed, the difference is negative and 0 is returned instead.
        Integer timeout = (int) (silentNotificationTimeoutAbs - System.currentTimeMillis());

        return timeout > 0 ? timeout : 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    String getText() {
        return text;
    }

    public void resetSilentNotificationTimeout() {
        silentNotificationTimeoutAbs = null;
    }

    @Override
    Intent createInlineReplyIntent(Context context, Communicator communicator) {
        // Adds the chat id, group flag and newest message id to the base reply intent, so the
        // reply broadcast carries which chat and message it answers.
        return super.createInlineReplyIntent(context, communicator)
                .putExtra("key_chat_id", chatId)
                .putExtra("key_group_chat", isGroupChat)
                .putExtra("key_newest_message_id", messageId);
    }

    @Override
    public Intent createOpenChatIntent(Context context, Communicator communicator) {
        return Chat.createOpenChatIntent(context, isGroupChat, communicator.isMeetme(), chatId, getRemoteParty(),
                communicator.getDomainName());
    }

    public boolean isSilent() {
        return silent;
    }
}
