/*
 * Callbacks through which profile rows pass a chosen phone number to the screen for chat or
 * history, calls, video calls and default changes.
 */
package com.prirodor.communicator.ui.profile;

import com.prirodor.communicator.service.addressbook.PhoneNumber;

public interface NumberListener {
    void startChatOrHistory(PhoneNumber number);
    void startCall(PhoneNumber number);
    void startVideoCall(PhoneNumber number);
    void changeDefaultNumber(PhoneNumber number);
}
