/*
 * Turns the communicator's asynchronous token requests into blocking calls. getToken and
 * refreshToken send a request, then wait on this object's monitor until
 * authorizationTokensReceived or cancel calls notify. The single, lazily created instance
 * registers itself as the communicator's auth server listener in its constructor, so
 * CommunicatorManager must already return a communicator at the first getInstance call. The result
 * field and both waiting flags are written under the monitor; a callback that arrives while no
 * request is waiting passes any error to the communicator instead.
 */
package com.prirodor.communicator.service.authentication;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.sipclient.SipClientAuthServerInterface;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.sipclient.OAuth2TokenRequestResult;
import com.prirodor.communicator.utils.Log;

public class OAuth2 implements SipClientAuthServerInterface {
    private static final String TAG ="OAuth2";
    private static OAuth2 instance;

    /**
     * Outcome of the latest request, reset to null before each one. The enum constant itself
     * carries the tokens, so each callback overwrites the token fields of a shared constant.
     */
    OAuth2Result result = null;
    private boolean waitingOnGetToken = false;
    private boolean waitingOnRefreshToken = false;

    public static OAuth2 getInstance() {
        if(instance == null)
            instance = new OAuth2();
        return instance;
    }

    private OAuth2() {
        CommunicatorManager.getInstance().getCommunicator().setAuthServerListener(this);
    }

    public OAuth2Result getToken(String authenticationWebServerUri, String username, String password, String oneTimePassword) {
        // A null URI keeps the web service address already set on the communicator.
        if(authenticationWebServerUri != null) {
            CommunicatorManager.getInstance().getCommunicator().getCommunicator().setWebServiceUri(authenticationWebServerUri);
        }

        synchronized(this) {
            // The request is sent while this thread holds the monitor, so a callback on another
            // thread blocks at synchronized until wait() releases it and cannot notify before this
            // thread waits.
            waitingOnGetToken = true;
            result = null;
            // Without a one-time password the two-argument request is used; a reply of
            // OneTimePasswordRequired tells the caller to retry with one.
            if(oneTimePassword == null) {
                CommunicatorManager.getInstance().getCommunicator().getCommunicator().getAuthToken(username, password);
            } else {
                CommunicatorManager.getInstance().getCommunicator().getCommunicator().getAuthToken(username, password, oneTimePassword);
            }
            try {
                // Returns when authorizationTokensReceived or cancel() calls notify(). After
                // cancel(), the result is null unless a callback stored one first.
                wait();
            } catch(InterruptedException e) {
                Log.d(TAG, "Get token interrupted.");
                // An interrupt is reported as NetworkError.
                result = OAuth2Result.NetworkError;
            }
            // Cleared before returning, so a later unsolicited callback takes the error-reporting
            // path instead of notify().
            waitingOnGetToken = false;
            return result;
        }
    }

    public OAuth2Result refreshToken(String authenticationWebServerUri, String refreshToken) {
        if(authenticationWebServerUri != null)
            CommunicatorManager.getInstance().getCommunicator().getCommunicator().setWebServiceUri(authenticationWebServerUri);

        synchronized(this) {
            // Same wait pattern as getToken, but it sets the refresh flag.
            waitingOnRefreshToken = true;
            result = null;
            CommunicatorManager.getInstance().getCommunicator().getCommunicator().refreshAuthToken(refreshToken);
            try {
                wait();
            } catch(InterruptedException e) {
                Log.d(TAG, "Refresh token interrupted.");
                result = OAuth2Result.NetworkError;
            }
            waitingOnRefreshToken = false;
            return result;
        }
    }

    @Override
    public void authorizationTokensReceived(OAuth2TokenRequestResult error, String access, String refresh) {
        synchronized (this) {
            ErrorCode errorCode;
            // Maps the client's result both to the value handed to a waiter and to an ErrorCode
            // used only when no request is waiting; OneTimePasswordRequired maps to NoError, so it
            // never raises a server error.
            switch(error) {
                case NoError:
                    result = OAuth2Result.Ok;
                    errorCode = ErrorCode.NoError;
                    break;
                case NotSupported:
                    result = OAuth2Result.NoAuthServer;
                    errorCode = ErrorCode.InvalidMethodCall;
                    break;
                case InvalidCredentials:
                    result = OAuth2Result.InvalidCredentials;
                    errorCode = ErrorCode.InvalidCredentials;
                    break;
                case OneTimePasswordRequired:
                    result = OAuth2Result.OneTimePasswordRequired;
                    errorCode = ErrorCode.NoError;
                    break;
                case InvalidOneTimePassword:
                    result = OAuth2Result.InvalidOneTimePassword;
                    errorCode = ErrorCode.InvalidCredentials;
                    break;
                // Unlisted results are reported as a network error.
                default:
                    result = OAuth2Result.NetworkError;
                    errorCode = ErrorCode.ServerError;
                    break;
            }
            Log.d(TAG, "authorizationTokensReceived: error: " + error + ", waitingOnRefresh: " + waitingOnRefreshToken + ", waitingOnGet: " + waitingOnGetToken);
            // Tokens are stored on the chosen constant whatever the outcome.
            result.accessToken = access;
            result.refreshToken = refresh;
            // With a pending request, the waiter is woken and reads result. Otherwise any code
            // other than NoError, for example InvalidCredentials, is passed to serverErrorOccured.
            if (waitingOnRefreshToken || waitingOnGetToken)
                notify();
            else {
                if (errorCode != ErrorCode.NoError)
                    CommunicatorManager.getInstance().getCommunicator().serverErrorOccured(errorCode);
            }
        }
    }

    @Override
    public void cancel() {
        synchronized(this) {
            notify();
        }
    }
}
