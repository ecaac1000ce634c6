/*
 * Lists the call states and groups them: the held predicates separate a local hold from a remote
 * one, and isEstablished counts the three held states as an established call.
 */
package com.prirodor.communicator.service.call;

public enum State {
    NoCall,
    WaitingForTrying,
    WaitingForRinging,
    IncomingRinging,
    OutgoingRinging,
    Waiting,
    Established,
    Held,
    HeldByRemote,
    HeldByBoth,
    Finished,
    Error;

    public boolean isHeldByAnyone() {
        return this == Held || this == HeldByBoth || this == HeldByRemote;
    }

    public boolean isHeldByLocal() {
        return this == Held || this == HeldByBoth;
    }

    public boolean isHeldByRemote() {
        return this == HeldByBoth || this == HeldByRemote;
    }

    public boolean isEstablished() {
        return this == Established || this == Held || this == HeldByBoth || this == HeldByRemote;
    }
}
