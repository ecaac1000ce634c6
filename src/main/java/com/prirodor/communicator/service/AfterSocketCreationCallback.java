/*
 * Single-method callback interface: implementers are notified through socketCreated(), which takes
 * no arguments and returns nothing.
 */
package com.prirodor.communicator.service;

public interface AfterSocketCreationCallback {
    public void socketCreated();
}
