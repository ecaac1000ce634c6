/*
 * Callbacks for in-call actions: switch, hold, transfer, conference, park.
 */
package com.prirodor.communicator.ui.incall;

public interface OnActionListener
{
	void switchToNextCall();
    void setHoldOfCurrentCall(boolean hold);
    void transferCall();
    void startConferenceCall();
    void parkCall();
}
