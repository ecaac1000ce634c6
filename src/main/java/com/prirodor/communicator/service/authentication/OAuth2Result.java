package com.prirodor.communicator.service.authentication;

public enum OAuth2Result {
    Ok,
    InvalidCredentials,
    NetworkError,

    /**
     * Returned if the user needs to be authenticated over an OAuth2 server, but
     * there wasn't a suitable server to be used.
     */
    NoAuthServer,

    /**
     * Returned when the user has enabled two factor authentication and hasn't sent
     * a one-time password in the authentication parameters.
     */
    OneTimePasswordRequired,

    /**
     * Returned when the user has supplied an invalid one-time password.
     */
    InvalidOneTimePassword;

    /**
     * These fields belong to the constant, not to a single request: each value keeps only the
     * tokens from the last callback that produced it.
     */
    public String accessToken;
    public String refreshToken;
}
