/*
 * Callback receiving a chat's id and its changed notification setting.
 */
package com.prirodor.communicator.service.chat;

import com.prirodor.communicator.sipclient.ChatNotificationSetting;

public interface ChatNotificationSettingChangeInterface {
    void chatNotificationSettingChanged(ChatID chatId, ChatNotificationSetting setting);
}
