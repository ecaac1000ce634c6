/*
 * Single callback reporting whether an upload ended successfully.
 */
package com.prirodor.communicator.service.chat;

public interface ChatNotificationSettingUploadResultInterface {
    void uploadFinished(boolean successfully);
}
