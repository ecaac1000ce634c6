/*
 * A history entry for an incoming presence authorization request from one remote URI, which is its
 * primary contact and also its sole member unless it is the user's own URI; its type is
 * PresenceAuthRequest.
 */
package com.prirodor.communicator.service.history;

import android.content.Context;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookManager;

import java.util.Collections;
import java.util.Date;

public class PresenceAuthRequestEntry extends HistoryEntry {

    public PresenceAuthRequestEntry(String remoteUri, Date date, AddressBookManager abMgr, Context context) {
        super(remoteUri, Direction.Incoming, Collections.singletonList(remoteUri), date, context, null, null, null, CommunicatorManager.getInstance().getCommunicator());
    }

    @Override
    public Type getType() {
        return Type.PresenceAuthRequest;
    }
}
