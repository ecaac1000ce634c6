/*
 * One callback delivers VoiceMailInfo whenever voicemail information arrives.
 */
package com.prirodor.communicator.service.sipclient;

import com.prirodor.communicator.sipclient.VoiceMailInfo;

public interface SipClientVoiceMailNotificationInterface {
    void voiceMailInfoReceived(VoiceMailInfo v);
}
