package com.prirodor.communicator.service.sipclient;

/*!
 * Interface used by SipClient to notify when it is flooded by new log lines.
 */
public interface LogFloodedInterface {

    /*!
     * \brief Notify when log is flooded.
     * */
    void logFlooded();
}
