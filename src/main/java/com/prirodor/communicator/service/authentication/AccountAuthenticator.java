/*
 * Implements the Android account authenticator for the app's account type. Adding an account, and
 * any token request that cannot be met, returns an Intent for the account Activity; the Intent
 * carries the authenticator response so that screen can report back. getAuthToken first reuses a
 * cached access token. Failing that, it tries an OAuth2 refresh, using the stored password as the
 * refresh token and the "mccnUri" user data as the server address, and stores the new tokens on
 * success. When there is no auth server and the communicator needs a username and password, it
 * starts that login directly instead.
 */
package com.prirodor.communicator.service.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.ClientDevice;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
    private static final String TAG = "AccountAuthenticator";
    private final Context context;
    /**
     * Cache key for the access token: getAuthToken always peeks and stores under this type,
     * whatever authTokenType argument it receives.
     */
    public static final String AUTH_TOKEN_TYPE_CONCERTO_CLIENT = "authTokenTypeConcertoClient";
    /**
     * Keys shared with the account Activity: an error code (0 when absent), a replaced
     * ClientDevice passed on to login or the Activity, and a flag set in the result when a refresh
     * fails for a reason other than invalid credentials or no auth server.
     */
    public static final String ARG_ERROR_CODE = "errorCode";
    public static final String ARG_REPLACED_DEVICE = "replacedDevice";
    public static final String ARG_NETWORK_ERROR = "networkError";

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Log.d(TAG,"Add account. accountType: "+accountType);

        Bundle result = new Bundle();
        final Intent intent;
        // The Activity receives the error code and the requested account name from options, plus
        // the response so it can finish the flow; returning KEY_INTENT makes AccountManager launch
        // this screen instead of receiving an account.
        intent = new Intent(context, com.prirodor.communicator.ui.account.Activity.class);
        // CLEAR_TOP brings an existing instance of the Activity in the task to the top instead of
        // stacking another one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(ARG_ERROR_CODE, options.getInt(ARG_ERROR_CODE,0));
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, options.getString(AccountManager.KEY_ACCOUNT_NAME));
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return "Concerto client access";
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) throws NetworkErrorException {
        Log.d(TAG, "Get auth token. authTokenType: "+authTokenType);

        final Bundle result = new Bundle();
        AccountManager accountManager = AccountManager.get(context);
        // Try to get a previous token
        String authToken = accountManager.peekAuthToken(account, AUTH_TOKEN_TYPE_CONCERTO_CLIENT);
        // If the token was not found, try to refresh
        if(TextUtils.isEmpty(authToken)) {
            // The account password holds the refresh token. A null server URL leaves the web
            // service URI already set on the communicator unchanged.
            String refreshToken = accountManager.getPassword(account);
            String authServerUrl = accountManager.getUserData(account, "mccnUri");
            // Without a refresh token, authToken stays empty and control falls through to
            // returning the login Intent.
            if(refreshToken != null) {
                Log.d(TAG, "Refreshing token");
                // Blocks the calling thread until OAuth2 gets the token callback or a cancel; a
                // null result (cancel with no callback) ends up in the last else below and is
                // reported as a network error.
                OAuth2Result oAuth2Result = OAuth2.getInstance().refreshToken(authServerUrl, refreshToken);
                if (oAuth2Result == OAuth2Result.Ok) {
                    authToken = oAuth2Result.accessToken;
                    // The refresh token from the result replaces the stored password before the
                    // access token is cached, so the next call is served by peekAuthToken without
                    // a refresh.
                    accountManager.setPassword(account, oAuth2Result.refreshToken);
                    accountManager.setAuthToken(account, AUTH_TOKEN_TYPE_CONCERTO_CLIENT, oAuth2Result.accessToken);
                } else if(oAuth2Result == OAuth2Result.NoAuthServer) {
                    // if this is a compatible account, just use the saved credentials to start login process
                    if(CommunicatorManager.getInstance().getCommunicator().isUsernamePasswordRequired()) {
                        Log.d(TAG, "No authorization server found - try compatible login.");
                        // The login reuses the stored password (held in refreshToken here) as the
                        // password, and sends the replaced device, or a new ClientDevice, as the
                        // SIP client type.
                        new GlobalPreferences(context).setLastUsedAccount(account.name);
                        ClientDevice clientDevice = (ClientDevice) options.getSerializable(ARG_REPLACED_DEVICE);
                        if(clientDevice == null) {
                            clientDevice = new ClientDevice();
                        }
                        // The returned Bundle holds neither a token nor an Intent; this path only
                        // starts the login.
                        CommunicatorManager.getInstance().getCommunicator().login(true, authServerUrl, account.name, refreshToken, clientDevice.toSipClientType(),null);
                        return result;
                    }
                    // When username/password login is not required, authToken stays empty and the
                    // login Intent is returned below.
                    Log.d(TAG, "No authorization server found - logout needed for compatible login.");
                } else {
                    if(oAuth2Result == OAuth2Result.InvalidCredentials) {
                        // Clearing the password means the next call skips the refresh; this call
                        // falls through to the login Intent.
                        accountManager.clearPassword(account);
                    } else {
                        // Any other outcome, including NetworkError, OneTimePasswordRequired and a
                        // null result, returns only this flag, with no token and no Intent.
                        result.putBoolean(ARG_NETWORK_ERROR, true);
                        return result;
                    }
                }
            }
        }
        // Reached with a cached or refreshed token, or with an empty one after a missing refresh
        // token, invalid credentials, or no auth server when username/password is not required.
        if (!TextUtils.isEmpty(authToken)) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        } else {
            final Intent intent;

            intent = new Intent(context, com.prirodor.communicator.ui.account.Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Unlike addAccount, the name comes from the Account itself, and the replaced device
            // is forwarded to the Activity.
            intent.putExtra(ARG_REPLACED_DEVICE, options.getSerializable(ARG_REPLACED_DEVICE));
            intent.putExtra(ARG_ERROR_CODE, options.getInt(ARG_ERROR_CODE , 0));
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) throws NetworkErrorException {
        return null;
    }

    public static Account getAccount(Context context, String accountName) {
        final AccountManager accountManager = AccountManager.get(context);

        // Linear scan over accounts of the app's type, taken from resources; returns the first
        // exact name match, or null when nothing matches, including for a null accountName.
        for(Account account:accountManager.getAccountsByType(context.getString(R.string.account_type))) {
            if(account.name.equals(accountName))
                return account;
        }
        return null;
    }
}
