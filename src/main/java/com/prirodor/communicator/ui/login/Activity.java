package com.prirodor.communicator.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.ClientDevice;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.Reporter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Sign-in screen shown while logged out. It signs in with one of the app's accounts using the token
 * the account authenticator hands out; an account without a usable token, or no account at all,
 * goes through the authenticator's credentials form. It shows why the last sign-in ended (extra
 * "errorCode") and, at the device limit, lets the user pick a device of "device_list" to replace.
 * Without an error, a cancelled login (extra "login_canceled") or a logout (extra "logged_out") it
 * signs in at once.
 */
public class Activity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    private TextView textView;
    private TextView chooseAccountView;
    private Button loginButton;
    private ProgressBar progressBar;
    private TextView cancelLoginView;

    private Account account;
    private ErrorCode errorCode;
    private ClientDevice replacedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.ui_login_activity);

        textView = findViewById(R.id.ui_login_textView);
        chooseAccountView = findViewById(R.id.ui_login_choose_account);
        loginButton = findViewById(R.id.ui_login_login);
        progressBar = findViewById(R.id.progressBar);
        cancelLoginView = findViewById(R.id.ui_login_cancel_login);

        loginButton.setOnClickListener(v -> login());
        chooseAccountView.setOnClickListener(v -> chooseAccount());
        // The communicator answers with loggedOut, which reopens this screen with "login_canceled".
        cancelLoginView.setOnClickListener(v -> getCommunicator().logout(CommunicatorManager.LogoutType.CancelLogin));
        findViewById(R.id.ui_login_send_report).setOnClickListener(
                v -> Reporter.sendEmailReport(this, CommunicatorManager.getInstance().getFeedbackEmail()));

        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While it is in front, a successful login opens the main screen.
        CommunicatorApp.setLoginActivityVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommunicatorApp.setLoginActivityVisible(false);
    }

    private Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        Account[] accounts = AccountManager.get(this).getAccountsByType(getString(R.string.account_type));
        chooseAccountView.setVisibility(accounts.length > 1 ? View.VISIBLE : View.GONE);
        // The account asked for, else the one whose login waits for the network, else the last
        // used one, else the first.
        account = null;
        for (String name : new String[]{intent.getStringExtra("username"),
                getCommunicator().getLoginInProgressUser(), new GlobalPreferences(this).getLastUsedAccount()}) {
            if (account == null) {
                account = AccountAuthenticator.getAccount(this, name);
            }
        }
        if (account == null && accounts.length > 0) {
            account = accounts[0];
        }

        replacedDevice = null;
        textView.setText("");
        // As in the account screen, the extra is an ErrorCode ordinal.
        errorCode = intent.hasExtra("errorCode") ? ErrorCode.values()[intent.getIntExtra("errorCode", 0)] : null;
        if (errorCode != null) {
            showError(errorCode, intent);
        }

        if (getCommunicator().getState().isLoggingIn()) {
            setLoginInProgress(true);
        } else {
            setLoginInProgress(false);
            if (errorCode == null && !intent.getBooleanExtra("login_canceled", false)
                    && !intent.getBooleanExtra("logged_out", false)) {
                login();
            }
        }
    }

    private void showError(ErrorCode errorCode, Intent intent) {
        Log.d(TAG, "Login error: " + errorCode);
        switch (errorCode) {
            case InvalidCredentials:
                // The token was refused, so the next login asks the authenticator for a new one.
                if (account != null) {
                    AccountManager accountManager = AccountManager.get(this);
                    accountManager.invalidateAuthToken(account.type,
                            accountManager.peekAuthToken(account, AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT));
                }
                textView.setText(R.string.login_error_invalid_credentials);
                break;
            case FeatureNotEnabled:
                textView.setText(R.string.login_error_feature_not_enabled);
                break;
            case ClientCertError:
                textView.setText(R.string.login_error_client_certificate);
                break;
            case ClientDeviceLimitExceeded:
                textView.setText(R.string.login_error_device_limit);
                @SuppressWarnings("unchecked")
                ArrayList<ClientDevice> devices = (ArrayList<ClientDevice>) intent.getSerializableExtra("device_list");
                chooseDevice(devices);
                break;
            default:
                break;
        }
    }

    private void chooseAccount() {
        Account[] accounts = AccountManager.get(this).getAccountsByType(getString(R.string.account_type));
        String[] names = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            names[i] = accounts[i].name;
        }
        showChoice(R.string.ui_login_choose_account, names, (dialog, which) -> {
            account = accounts[which];
            login();
        });
    }

    /**
     * The chosen device is signed out by the next login, which then takes its place.
     */
    private void chooseDevice(ArrayList<ClientDevice> devices) {
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getDeviceName();
        }
        showChoice(R.string.ui_login_choose_device, names, (dialog, which) -> {
            replacedDevice = devices.get(which);
            login();
        });
    }

    private void showChoice(int title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setAdapter(new ArrayAdapter<>(this, R.layout.ui_login_list, R.id.ui_login_list_item_text, items), listener)
                .show();
    }

    /**
     * The authenticator answers with a token, opens its credentials form first, or starts a
     * login with the account's password itself. The error shown here and the device to replace
     * go along to it.
     */
    private void login() {
        setLoginInProgress(true);
        textView.setText("");
        Bundle options = new Bundle();
        options.putInt(AccountAuthenticator.ARG_ERROR_CODE, errorCode == null ? 0 : errorCode.ordinal());
        options.putSerializable(AccountAuthenticator.ARG_REPLACED_DEVICE, replacedDevice);
        AccountManager accountManager = AccountManager.get(this);
        if (account == null) {
            accountManager.addAccount(getString(R.string.account_type), AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT,
                    null, options, this, this::onAuthToken, null);
        } else {
            accountManager.getAuthToken(account, AccountAuthenticator.AUTH_TOKEN_TYPE_CONCERTO_CLIENT,
                    options, this, this::onAuthToken, null);
        }
    }

    private void onAuthToken(AccountManagerFuture<Bundle> future) {
        try {
            Bundle result = future.getResult();
            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
            if (!TextUtils.isEmpty(token)) {
                String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                account = AccountAuthenticator.getAccount(this, name);
                new GlobalPreferences(this).setLastUsedAccount(name);
                Communicator communicator = getCommunicator();
                // Kept by the communicator while the login waits for the network, so the screen
                // it then opens picks this account again.
                communicator.setLoginInProgressUser(name);
                communicator.login(true, AccountManager.get(this).getUserData(account, "mccnUri"), name, null,
                        (replacedDevice == null ? new ClientDevice() : replacedDevice).toSipClientType(), token);
            } else if (result.getBoolean(AccountAuthenticator.ARG_NETWORK_ERROR)) {
                textView.setText(R.string.login_error_network);
                setLoginInProgress(false);
            }
        } catch (OperationCanceledException | AuthenticatorException | IOException e) {
            Log.i(TAG, "No token: " + e);
            setLoginInProgress(false);
        }
    }

    private void setLoginInProgress(boolean isInProgress) {
        loginButton.setEnabled(!isInProgress);
        chooseAccountView.setEnabled(!isInProgress);
        progressBar.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
        cancelLoginView.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
    }
}
