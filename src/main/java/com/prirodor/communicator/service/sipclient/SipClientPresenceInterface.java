/*
 * Declares callbacks for presence updates per id, presence authorization requests, buddy removal,
 * buddy list delivery, permanent presence info and presence connection errors.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.sipclient.BuddyInfoList;
import com.prirodor.communicator.sipclient.PresenceInfo;

public interface SipClientPresenceInterface {
    void notifyPresenceInfo(String id, PresenceInfo i);
    void requestPresenceAuth(String id);
    void presenceConnectionError();
    void buddyRemoved(String id);
    void buddyInfoListReceived(BuddyInfoList bl);
    void permanentPresenceReceived(PresenceInfo i);
}
