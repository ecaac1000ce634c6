/*
 * Callbacks for an OAuth2 token result, passed with an ID and password, and for cancellation.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.sipclient.OAuth2TokenRequestResult;

public interface SipClientAuthServerInterface {
    void authorizationTokensReceived(OAuth2TokenRequestResult result, String theID, String thePassword);
    void cancel();
}
