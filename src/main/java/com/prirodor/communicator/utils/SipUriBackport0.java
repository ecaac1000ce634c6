package com.prirodor.communicator.utils;

/**
 * Declares an empty final class with no members.
 */
public final class SipUriBackport0 {
}
