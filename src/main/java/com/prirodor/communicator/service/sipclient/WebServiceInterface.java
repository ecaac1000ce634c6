/*
 * Declares callbacks for web service results: login success or failure, logout, downloaded
 * extension config, call and chat history, address book changes, server errors, device limit
 * overruns, report sending completion and certificate invalidation.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.sipclient.AddressBooks;
import com.prirodor.communicator.sipclient.CallHistory;
import com.prirodor.communicator.sipclient.ChatHistory;
import com.prirodor.communicator.sipclient.ClientDeviceList;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.sipclient.ExtensionConfig;
import com.prirodor.communicator.sipclient.Licence;
import com.prirodor.communicator.sipclient.StringList;
import com.prirodor.communicator.sipclient.Version;

public interface WebServiceInterface {
    void mccnLoginSucceeded(String userId, String from, Licence licence, Version version, boolean delegatee);
    void loginFailed();
    void configDownloaded(ExtensionConfig extensionConfig);
    void callHistoryDownloaded(CallHistory callHistory);
    void chatHistoryDownloaded(ChatHistory chatHistory);
    /**
     * Passes the previous and the new address books together with the ids of the books that
     * changed.
     */
    void addressBooksChanged(AddressBooks oldBooks, AddressBooks newBooks, StringList changedBookIds);
    void loggedOut();
    void serverErrorOccured(ErrorCode errorCode);
    void deviceLimitExceeded(ClientDeviceList c);
    void reportSendingFinished(long monotonicMilliSeconds, boolean sending_suceeded);
    void certificateInvalidated();
}
