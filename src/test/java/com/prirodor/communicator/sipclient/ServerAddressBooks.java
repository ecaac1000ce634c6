package com.prirodor.communicator.sipclient;

/** The address books the stand-in server sends at a sign-in, for tests of the code that merges them. */
public final class ServerAddressBooks {
    private ServerAddressBooks() {
    }

    public static AddressBooks get() {
        return new AddressBooks(NativeHeap.handle(StandInServer.addressBooks()), false);
    }
}
