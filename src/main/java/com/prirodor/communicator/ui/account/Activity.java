/*
 * Runs the login screen for the app's account type and hands the result back through the account
 * authenticator. Before the form appears, the welcome screen and then the permission screen may
 * run; each reports back in onActivityResult, which moves to the next step until init builds the
 * UI and applies the intent. attemptLogin checks the fields and starts GetTokenTask, which asks
 * OAuth2 for tokens on a background thread. onPostExecute then shows an error, opens the
 * one-time-password dialog, starts a direct login when there is no authorization server, or stores
 * the tokens in AccountManager and finishes. The views, getToken, replacedDevice and
 * otpInputDialog are shared by the activity, the task and the dialog.
 */
package com.prirodor.communicator.ui.account;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirodor.communicator.CommunicatorApp;
import com.prirodor.communicator.R;
import com.prirodor.communicator.service.ClientDevice;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.ServiceUriHandler;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.service.authentication.OAuth2;
import com.prirodor.communicator.service.authentication.OAuth2Result;
import com.prirodor.communicator.sipclient.ErrorCode;
import com.prirodor.communicator.ui.webserviceuriinput.LoginInfo;
import com.prirodor.communicator.ui.webserviceuriinput.QRCodeInputActivity;
import com.prirodor.communicator.ui.welcome.PermissionRequesterActivity;
import com.prirodor.communicator.ui.welcome.WelcomeActivity;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.Reporter;
import com.google.android.material.textfield.TextInputLayout;
import com.mukeshsolanki.OtpView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Because this extends AccountAuthenticatorActivity, the bundle given to
 * setAccountAuthenticatorResult is returned to whoever asked AccountManager for the login when the
 * activity finishes.
 */
public class Activity extends AccountAuthenticatorActivity {
    /**
     * These are the query parameter names parseUri reads from a login link: the service address
     * and the user name.
     */
    private static final String URI_WEBSERVICE_URI_PARAM_KEY = "webserviceuri";
    private static final String URI_USERNAME_PARAM_KEY = "username";
    private static final String TAG = "AccountActivity";
    /**
     * onActivityResult uses these request codes to continue the start-up sequence or to take a
     * scanned QR code.
     */
    private static final int ACCEPT_PRIVACY_POLICY_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUESTER_REQUEST_CODE = 2;
    private static final int REQUEST_CODE_QR = 3;
    private EditText mccnUriView;
    private EditText usernameView;
    private EditText passwordView;
    private Button addAccountButton;
    /**
     * Holds the running token request so that cancelLogin can stop it. It is only assigned once
     * attemptLogin has passed validation.
     */
    private GetTokenTask getToken;
    private ProgressBar progressBar;
    private TextView cancelLoginView;
    private TextView textView;
    /**
     * Reset to null on every handleIntent, then read from the "replacedDevice" intent extra. The
     * success bundle returns it, and compatible login substitutes a new ClientDevice when it is
     * null.
     */
    private ClientDevice replacedDevice;
    private TextInputLayout mccnUriInputLayout;
    private TextInputLayout usernameInputLayout;
    private TextInputLayout passwordInputLayout;
    /**
     * Non-null while the OTP dialog exists. onDialogDismissed clears it, so GetTokenTask can tell
     * whether codes should be reported inside the dialog.
     */
    private OTPInputDialog otpInputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.d(TAG, "AccountActivity onCreate");
        setContentView(R.layout.ui_account_activity);
        // The order is fixed: welcome first, then permissions, then the form. init runs here only
        // when neither screen is needed; otherwise onActivityResult calls it later.
        if (WelcomeActivity.needsToBeLaunched(this)) {
            startWelcomeActivity();
        } else if (PermissionRequesterActivity.needToBeLaunched(this)) {
            startPermissionRequesterActivity();
        } else {
            init();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that handleIntent and onPostExecute read it instead of the
        // old one. hideWaitAnim returns the form to its idle state in case a login was running.
        setIntent(intent);
        hideWaitAnim();
        handleIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "AccountActivity result, requestCode = " + requestCode);
        // Each start-up screen hands control to the next. The welcome result may still need the
        // permission screen, while the permission result always goes to init.
        switch (requestCode) {
            case ACCEPT_PRIVACY_POLICY_REQUEST_CODE:
                if (PermissionRequesterActivity.needToBeLaunched(this)) {
                    startPermissionRequesterActivity();
                } else {
                    init();
                }
                break;
            case PERMISSION_REQUESTER_REQUEST_CODE:
                init();
                break;
            case REQUEST_CODE_QR:
                if (resultCode == RESULT_OK) {
                    // The scanned text goes through the same parsing as a login link, and only a
                    // successful scan changes the form.
                    useUri(data.getDataString());
                }
                break;

            default:
                Log.w(TAG, "Unexpected code");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "AccountActivity onResume");
        // Tells the app whether the login screen is in the foreground. onPause clears the flag
        // again.
        CommunicatorApp.setLoginActivityVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "AccountActivity onPause");
        CommunicatorApp.setLoginActivityVisible(false);
    }

    private void startWelcomeActivity() {
        Log.d(TAG, "AccountActivity starts WelcomeActivity");
        startActivityForResult(new Intent(this, WelcomeActivity.class).setPackage(getPackageName()), ACCEPT_PRIVACY_POLICY_REQUEST_CODE);
    }

    private void startPermissionRequesterActivity() {
        Log.d(TAG, "AccountActivity starts PermissionRequesterActivity");
        startActivityForResult(new Intent(this, PermissionRequesterActivity.class).setPackage(getPackageName()), PERMISSION_REQUESTER_REQUEST_CODE);
    }

    private void init() {
        Log.d(TAG, "AccountActivity init");
        initUI();
        handleIntent();
    }

    private void initUI() {
        this.usernameInputLayout = findViewById(R.id.input_layout_username);
        this.usernameView = findViewById(R.id.ui_login_username);
        // Reformats the user name as a Hungarian phone number while it is typed.
        // getEnteredUserName removes the spaces again before the name is used.
        this.usernameView.addTextChangedListener(new PhoneNumberFormattingTextWatcher("HU")
        {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                // When the text is exactly two characters long, formatting is skipped and the text
                // stays as typed. Every other length goes through the formatter.
                if(s != null && s.length() == 2) return;
                super.afterTextChanged(s);
            }
        });

        this.passwordInputLayout = findViewById(R.id.input_layout_password);
        this.passwordView = findViewById(R.id.ui_login_password);

        this.mccnUriInputLayout = findViewById(R.id.input_layout_mccn_uri);
        this.mccnUriView = findViewById(R.id.ui_login_mccn_uri);

        // A tap on the right-hand drawable of the URI field opens the QR code input
        mccnUriView.setOnTouchListener((v, event) -> {
            // Only the finger-up event is checked, so one tap opens the QR screen once.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] location = new int[2];
                mccnUriView.getLocationOnScreen(location);
                // Index 2 is the right-hand compound drawable. For example, with location[0]=0,
                // getRight()=1000, a drawable 48 wide, padding 16 and drawable padding 8, the
                // limit is 1000-48-48=904. A tap at rawX 904 or more opens the QR input and is
                // consumed, so the field does not also handle it.
                if (event.getRawX() >= ((location[0] + mccnUriView.getRight()) - mccnUriView.getCompoundDrawables()[2].getBounds().width() - (mccnUriView.getPaddingRight() + mccnUriView.getCompoundDrawablePadding()) * 2)) {
                    onQRMethodSelected();
                    return true;
                }
            }
            return false;
        });

        TextView.OnEditorActionListener addAccountOnEditorActionListener =
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                        // Done on the password keyboard logs in only when the button is enabled
                        // and a service address is entered. Otherwise it returns false and the
                        // default keyboard handling runs.
                        if (id == EditorInfo.IME_ACTION_DONE) {
                            if (addAccountButton.isEnabled()) {
                                if (!mccnUriView.getText().toString().isEmpty()) {
                                    attemptLogin(null, false);
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                };

        passwordView.setOnEditorActionListener(addAccountOnEditorActionListener);

        addAccountButton = findViewById(R.id.ui_login_login);
        // The first click binding logs in with isAccountCreation false. After any wait animation
        // ends, hideWaitAnim rebinds the button with true.
        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin(null, false);
            }
        });

        progressBar = findViewById(R.id.progressBar);
        cancelLoginView = findViewById(R.id.ui_login_cancel_login);
        textView = findViewById(R.id.ui_login_textView);

        // Pre-fills the address saved by the last attempt. attemptLogin stores only the host, so
        // the link scheme and path are rebuilt when logging in.
        String lastUsedServiceUri = ServiceUriHandler.getLastUsedServiceUri(this);

        if (lastUsedServiceUri != null) {
            mccnUriView.setText(lastUsedServiceUri);
        }

        // Button for sending report
        findViewById(R.id.ui_login_send_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Reporter.sendEmailReport(Activity.this, CommunicatorManager.getInstance().getFeedbackEmail());
            }
        });
    }

    private void handleIntent() {
        Log.d(TAG, "AccountActivity handleIntent");
        // Cleared first so that a device from an earlier intent is not carried into this one.
        replacedDevice = null;
        if (getIntent() != null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // A link is applied only when no service is configured yet. Otherwise the main
                // screen is opened and this screen closes.
                if (ServiceUriHandler.getCurrentServiceUri(this).isEmpty()) {
                    useUri(getIntent().getDataString());
                    return;
                } else {
                    Log.d(TAG, "AccountActivity.handleIntent: starting MainActivity");
                    startActivity(new Intent(this, com.prirodor.communicator.ui.main.Activity.class).setPackage(getPackageName()));
                    finish();
                }
            } else {
                // Any other intent is treated as a return from the authenticator: it may carry the
                // account name, an error code and the device being replaced.
                if (!TextUtils.isEmpty(getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME))) {
                    usernameView.setText(getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                }
                // The int extra is an index into ErrorCode.values(). When it is missing, 0 selects
                // the first constant, and handleError acts only on InvalidCredentials.
                handleError(ErrorCode.values()[getIntent().getIntExtra("errorCode", 0)]);
                replacedDevice = (ClientDevice) getIntent().getSerializableExtra("replacedDevice");
            }
        }
        // Focus goes to the first empty field: the address, then the user name, otherwise the
        // password.
        if (mccnUriView.getText().toString().isEmpty()) {
            mccnUriInputLayout.requestFocus();
        } else {
            if (getEnteredUserName().isEmpty()) {
                usernameInputLayout.requestFocus();
            } else {
                passwordInputLayout.requestFocus();
            }
        }
    }

    private void attemptLogin(String oneTimePassword, boolean isAccountCreation) {
        Log.d(TAG, "AccountActivity attempt login");
        usernameInputLayout.setError(null);
        passwordInputLayout.setError(null);

        boolean cancel = false;
        View focusView = null;
        Uri mccnUri = Uri.parse(mccnUriView.getText().toString().trim());
        if (mccnUri.getScheme() == null) {
            mccnUri = Uri.parse("https://" + mccnUri);
        }
        String webserviceUri = completeUri(mccnUri.toString());
        ServiceUriHandler.setLastUsedServiceUri(this, mccnUri.getHost());

        // Each failed check overwrites focusView, so focus ends on the last failing field:
        // password before user name before address. The address field only gets focus, with no
        // error text.
        if (TextUtils.isEmpty(webserviceUri) || TextUtils.isEmpty(mccnUri.getHost())) {
            focusView = mccnUriView;
            cancel = true;
        }
        String userName = getEnteredUserName();
        if (TextUtils.isEmpty(userName)) {
            usernameInputLayout.setError(getString(R.string.ui_account_missing_username));
            focusView = usernameView;
            cancel = true;
        }
        String password = passwordView.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordInputLayout.setError(getString(R.string.ui_account_missing_password));
            focusView = passwordView;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Before the request starts, the keyboard is hidden and the form switches to its
            // cancel state. oneTimePassword is null on a first attempt and holds the entered code
            // when the OTP dialog retries.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(addAccountButton.getWindowToken(), 0);
            setLoginInProgress(true);
            getToken = new GetTokenTask(this, webserviceUri, userName, password, oneTimePassword, isAccountCreation);
            getToken.execute();
        }
    }

    private void cancelLogin() {
        // cancel(true) returns false when the task can no longer be cancelled, for example when it
        // has already finished, so the form is reset here. When cancel succeeds, onCancelled
        // resets it instead.
        if (!getToken.cancel(true)) {
            setLoginInProgress(false);
        }
    }

    private void setLoginInProgress(boolean isInProgress) {
        if (isInProgress) {
            showWaitAnim();
        } else {
            hideWaitAnim();
        }
    }

    /**
     * Locks the inputs, clears the status text and the button label, and turns the login button
     * into a cancel button for as long as the request runs.
     */
    private void showWaitAnim() {
        mccnUriInputLayout.setEnabled(false);
        usernameInputLayout.setEnabled(false);
        passwordInputLayout.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        cancelLoginView.setVisibility(View.VISIBLE);
        textView.setText("");
        addAccountButton.setText("");
        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLogin();
            }
        });
    }

    private void hideWaitAnim() {
        mccnUriInputLayout.setEnabled(true);
        usernameInputLayout.setEnabled(true);
        passwordInputLayout.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
        cancelLoginView.setVisibility(View.INVISIBLE);
        addAccountButton.setText(R.string.ui_account_add_account);
        // In the idle state the button starts a new attempt with isAccountCreation set to true.
        addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin(null, true);
            }
        });
    }

    private void handleError(ErrorCode errorCode) {
        Log.d(TAG, "AccountActivity handleError code = " + errorCode.toString());
        // After rejected credentials, a cached access token for the entered name is invalidated.
        // If there is none, the whole account is removed, so that a stale login is not reused.
        if (errorCode == ErrorCode.InvalidCredentials) {
            String userName = getEnteredUserName();
            if (!TextUtils.isEmpty(userName)) {
                AccountManager accountManager = AccountManager.get(this);
                final Account account = new Account(userName, getString(R.string.account_type));
                // This token type is the one GetTokenTask stores with setAuthToken after a
                // successful login.
                String token = accountManager.peekAuthToken(account, "authTokenTypeConcertoClient");
                if (!TextUtils.isEmpty(token)) {
                    accountManager.invalidateAuthToken(getString(R.string.account_type), token);
                } else {
                    accountManager.removeAccount(account,
                            future -> Log.d(TAG, "Account removed: " + account.name),
                            null);
                }
            }
            textView.setText(getResources().getString(R.string.login_error_invalid_credentials));
        }
    }


    /**
     * Fills the form from a link or QR text. If no service address can be parsed, nothing changes.
     * With a user name, focus goes straight to the password.
     */
    private void useUri(String uri) {
        LoginInfo loginInfo = parseUri(uri, this);

        if (loginInfo != null) {
            String mccnUri = loginInfo.mccnUri;
            String username = loginInfo.userName;

            if (mccnUri == null || mccnUri.isEmpty()) {
                return;
            }

            mccnUriView.setText(mccnUri);

            if (username == null
                    || username.isEmpty()) {
                usernameInputLayout.requestFocus();
            } else {
                usernameView.setText(username);
                passwordInputLayout.requestFocus();
            }
        }
    }

    public static String completeUri(String uri) {
        if (uri != null && !uri.isEmpty()) {
            if (!uri.endsWith("/mccn")) {
                if (!uri.endsWith("/")) {
                    uri += "/";
                }
                uri += "mccn";
            }
            Log.i(TAG, "Completed uri: " + uri);
        }
        return uri;
    }

    public static LoginInfo parseUri(String uri, Context context) {
        Log.i(TAG, "Parsing mccn uri: " + uri);

        LoginInfo loginInfo = new LoginInfo();

        if (uri != null) {
            uri = uri.trim();
            Uri parsedUri = Uri.parse(uri);

            String scheme = parsedUri.getScheme();

            // Since && binds tighter than ||, this accepts either an http or https link on its
            // host, or a dvrt link on its own host.
            if (("http".equals(scheme) || "https".equals(scheme)) &&
                    context.getString(R.string.mccn_uri_intent_http_scheme_host).equals(parsedUri.getHost()) ||
                    "dvrt".equals(scheme) &&
                            context.getString(R.string.mccn_uri_intent_dvrt_scheme_host).equals(parsedUri.getHost())) {
                String webserviceUri = parsedUri.getQueryParameter(URI_WEBSERVICE_URI_PARAM_KEY);
                loginInfo.mccnUri = webserviceUri;
                List<String> username = parsedUri.getQueryParameters(URI_USERNAME_PARAM_KEY);
                loginInfo.userName = username.isEmpty() ? null : username.get(0);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                String host = parsedUri.getHost();
                if (host == null || host.isEmpty()) {
                    return loginInfo;
                }
                int port = parsedUri.getPort();
                loginInfo.mccnUri = scheme + "://" + host + (port == -1 ? "" : (":" + port));
                List<String> path = parsedUri.getPathSegments();
                for (String pathFragment : path) {
                    if (pathFragment.startsWith("client_configuration")) {
                        break;
                    }
                    loginInfo.mccnUri += "/" + pathFragment;
                }
                List<String> username = parsedUri.getQueryParameters(URI_USERNAME_PARAM_KEY);
                if (!username.isEmpty()) {
                    loginInfo.userName = username.get(0);
                }

            } else {
                return parseUri("https://" + uri, context);
            }
        }

        Log.i(TAG, "Parsing finished. Parsed data: " + loginInfo);
        return loginInfo;
    }

    public void onQRMethodSelected() {
        startActivityForResult(new Intent(this, QRCodeInputActivity.class).setPackage(getPackageName()), REQUEST_CODE_QR);
    }

    /**
     * Runs on every dismissal of the OTP dialog, whether by cancel or by a login result, so that
     * later results do not write into a closed dialog.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        otpInputDialog = null;
    }

    private String getEnteredUserName() {
        // Removes all whitespace, including any spaces added by the phone-number formatter, so
        // validation and the account name see the bare value.
        return usernameView.getText().toString().replaceAll("\\s+", "");
    }

    /**
     * An inner class, so its callbacks use the activity's views and fields directly.
     * doInBackground runs off the UI thread, and the other callbacks run on it.
     */
    private class GetTokenTask extends AsyncTask<Void, Integer, OAuth2Result> {
        private final String webserviceUrl;
        private final String userName;
        private final String password;
        private final String oneTimePassword;
        private final WeakReference<Activity> weakSelf;
        private final boolean isAccountCreation;

        GetTokenTask(Activity activity, String webserviceUrl, String userName, String password, String oneTimePassword, boolean isAccountCreation) {
            weakSelf = new WeakReference<>(activity);
            this.webserviceUrl = webserviceUrl;
            this.userName = userName;
            this.password = password;
            this.isAccountCreation = isAccountCreation;
            this.oneTimePassword = oneTimePassword;
        }

        @Override
        protected OAuth2Result doInBackground(Void... params) {
            return OAuth2.getInstance().getToken(webserviceUrl, userName, password, oneTimePassword);
        }

        @Override
        protected void onPostExecute(final OAuth2Result oAuthResult) {
            if (oAuthResult == OAuth2Result.InvalidCredentials) {
                hideOTPInputDialog();
                textView.setText(getResources().getString(R.string.login_error_invalid_credentials));
                setLoginInProgress(false);
                usernameInputLayout.requestFocus();
                return;
            }
            if (oAuthResult == OAuth2Result.NetworkError) {
                textView.setText(getResources().getString(R.string.login_error_network));
                hideOTPInputDialog();
                setLoginInProgress(false);
                return;
            }
            // Any earlier dialog is replaced by a new one. The wait state stays on, and the
            // dialog's cancel button is what turns it off.
            if (oAuthResult == OAuth2Result.OneTimePasswordRequired) {
                hideOTPInputDialog();
                otpInputDialog = new OTPInputDialog(Activity.this, isAccountCreation);
                otpInputDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
                otpInputDialog.show();
                return;
            }
            // A wrong code is reported inside the dialog while it is open. Without a dialog, the
            // form is unlocked and the message is shown on the screen instead.
            if (oAuthResult == OAuth2Result.InvalidOneTimePassword) {
                if (otpInputDialog != null) {
                    otpInputDialog.setStatus(R.string.otp_invalid_code, R.color.error_red_for_orange);
                } else {
                    setLoginInProgress(false);
                    textView.setText(R.string.otp_invalid_code);
                }
                return;
            }
            // When there is no authorization server and the communicator does not require a user
            // name and password, an account creation asks the user to log out first and stops
            // here. A plain re-login falls through to the compatible login below.
            if (oAuthResult == OAuth2Result.NoAuthServer && !CommunicatorManager.getInstance().getCommunicator().isUsernamePasswordRequired()) {
                Log.d(TAG, "No authorization server found - logout needed for compatible login.");
                setLoginInProgress(false);
                hideOTPInputDialog();
                if (isAccountCreation) {
                    Activity activity = weakSelf.get();
                    if (activity != null && !activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.ui_account_logout_need)
                                .setPositiveButton(R.string.ui_account_confirm_logout_need, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        CommunicatorManager.getInstance().getCommunicator().login(true);
                                    }
                                })
                                .show();
                    }
                    return;
                }
            } else {
                hideOTPInputDialog();
            }
            // Every remaining path remembers the user, finds or creates the account, and stores
            // the service address in its user data before deciding how to log in.
            new GlobalPreferences(Activity.this).setLastUsedAccount(userName);
            final AccountManager am = AccountManager.get(Activity.this);
            Account account = AccountAuthenticator.getAccount(Activity.this, userName);
            if (account == null) {
                Log.d(TAG, "Account not found. Creating one with uri: " + webserviceUrl);
                account = new Account(userName, getString(R.string.account_type));
                am.addAccountExplicitly(account, null, null);
            }
            am.setUserData(account, "mccnUri", webserviceUrl);
            // Compatible login keeps the plain password as the account password and passes it to
            // the communicator. It returns without finishing, so this screen stays open.
            if (oAuthResult == OAuth2Result.NoAuthServer) {
                Log.d(TAG, "No authorization server found - try compatible login.");
                if (replacedDevice == null) {
                    replacedDevice = new ClientDevice();
                }
                am.setPassword(account, password);
                CommunicatorManager.getInstance().getCommunicator().login(true, webserviceUrl, userName, password, replacedDevice.toSipClientType(), null);
                return;
            }
            // On success the refresh token is saved as the account password and the access token
            // is cached under the type that handleError later checks.
            am.setPassword(account, oAuthResult.refreshToken);
            am.setAuthToken(account, "authTokenTypeConcertoClient", oAuthResult.accessToken);
            Bundle bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, userName);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, getString(R.string.account_type));
            bundle.putString(AccountManager.KEY_AUTHTOKEN, oAuthResult.accessToken);
            bundle.putSerializable("replacedDevice", replacedDevice);
            setAccountAuthenticatorResult(bundle);
            // Started by a link, no authenticator takes the result: the main screen goes on with
            // the account just stored.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                startActivity(new Intent(Activity.this, com.prirodor.communicator.ui.main.Activity.class).setPackage(getPackageName()));
            }
            Log.d(TAG, "AccountActivity finish");
            // Finishing delivers the result bundle set above to the authenticator that asked for
            // it.
            Activity.this.finish();
        }

        @Override
        protected void onCancelled() {
            // Called instead of onPostExecute after a successful cancel, so the form is unlocked
            // here.
            setLoginInProgress(false);
        }

        private void hideOTPInputDialog() {
            if (otpInputDialog != null) {
                otpInputDialog.dismiss();
            }
        }
    }

    /**
     * Collects a one-time password. It cannot be cancelled by back or by touching outside, so only
     * its cancel button or a login result closes it.
     */
    private class OTPInputDialog extends Dialog {
        private TextView statusLabel;
        private final boolean isAccountCreation;

        public OTPInputDialog(Context context, boolean isAccountCreation) {
            super(context);
            this.isAccountCreation = isAccountCreation;
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.ui_otp_input_dialog);
            OtpView otpEdit = (OtpView) this.findViewById(R.id.otp_input_dialog_otp_input);
            statusLabel = this.findViewById(R.id.otp_input_dialog_status);
            // A complete code shows a checking status and repeats the whole login with that code,
            // keeping the account-creation flag from the first attempt.
            otpEdit.setOtpCompletionListener(otp -> {
                this.setStatus(R.string.otp_checking_code, R.color.white);
                Activity.this.attemptLogin(otp, isAccountCreation);
            });

            final Button cancelButton = this.findViewById(R.id.otp_input_dialog_cancel);
            // Cancelling unlocks the form and dismisses the dialog, which then clears
            // otpInputDialog through the dismiss listener.
            cancelButton.setOnClickListener(v -> {
                Activity.this.setLoginInProgress(false);
                this.dismiss();
            });

        }

        /**
         * statusLabel is set in onCreate, so this only works after the dialog has been shown. The
         * arguments are a string resource and a color resource.
         */
        public void setStatus(int s, int colorId) {
            statusLabel.setVisibility(View.VISIBLE);
            statusLabel.setTextColor(Activity.this.getResources().getColor(colorId));
            statusLabel.setText(s);
        }
    }
}
