/*
 * Login lifecycle states of a communicator. isLoggedIn is true for every state except LoggedOut,
 * LoggedOutNeedFirstLogin, LoggingInFirst, LoggingInFirstNeedRelogin and LoggingOut; isLoggingIn
 * covers the four LoggingIn states.
 */
package com.prirodor.communicator.service;

public enum State {
    LoggedOut,
    LoggedOutNeedFirstLogin,
    LoggedOutNeedRelogin,
    LoggingInFirst,
    LoggingInFirstNeedRelogin,
    LoggingIn,
    LoggingInNeedRelogin,
    LoggedIn,
    LoggedInNoNetwork,
    LoggingOut;

    public boolean isLoggedIn() {
        return this != LoggedOut && this != LoggedOutNeedFirstLogin && this != LoggingInFirst && this != LoggingOut && this != State.LoggingInFirstNeedRelogin && this != LoggingInFirst;
    }

    public boolean isLoggingIn() {
        return this == State.LoggingIn || this == State.LoggingInFirst || this == State.LoggingInFirstNeedRelogin || this == State.LoggingInNeedRelogin;
    }
}
