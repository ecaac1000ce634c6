/*
 * One callback delivers the ChatSearchResult when a message search completes.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.service.history.ChatSearchResult;

public interface SipClientSearchResultInterface {
    void onMessageSearchCompleted(ChatSearchResult result);
}
