/*
 * Host stand-in for Android's account service (AccountManagerService) in addAccount and getAuthToken, which
 * Robolectric answers with canned bundles. As the system does, it finds the service answering
 * android.accounts.AccountAuthenticator for the account type, binds it and asks its IAccountAuthenticator on a
 * binder thread; an intent in the answer is started from the caller's activity, and the request then waits for the
 * response that activity sends. The rest of AccountManager (accounts, passwords, tokens) stays Robolectric's.
 */
package com.prirodor.communicator.host;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowBinder;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Implements(AccountManager.class)
public class ShadowAccountManagerService extends ShadowAccountManager {
    /** The caller the authenticator sees: the system server, which holds ACCOUNT_MANAGER. */
    private static final ShadowBinder.CallingIdentity SYSTEM =
            ShadowBinder.CallingIdentity.newBuilder().setUid(Process.SYSTEM_UID).setPid(Process.SYSTEM_UID).build();

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private interface Call {
        void run(IAccountAuthenticator authenticator, IAccountAuthenticatorResponse response) throws RemoteException;
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback,
            Handler handler) {
        // The options reach the authenticator as given, or as an empty bundle. AccountManager and
        // its service first add the caller's package name, uid and pid to them, so an
        // authenticator that reads those keys finds nothing here; getAuthToken below does the
        // same.
        return ask(accountType, activity, callback, handler, (authenticator, response) -> authenticator.addAccount(
                response, accountType, authTokenType, requiredFeatures, options == null ? new Bundle() : options));
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return ask(account.type, activity, callback, handler, (authenticator, response) -> authenticator.getAuthToken(
                response, account, authTokenType, options == null ? new Bundle() : options));
    }

    private static Request ask(String accountType, Activity activity, AccountManagerCallback<Bundle> callback,
            Handler handler, Call call) {
        Request request = new Request(activity, callback, handler);
        IAccountAuthenticator authenticator = bind(accountType);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(SYSTEM.getPid(), SYSTEM.getUid(), Manifest.permission.ACCOUNT_MANAGER);
        new Thread(() -> {
            ShadowBinder.setCallingIdentityForCurrentThread(SYSTEM);
            try {
                if (authenticator == null) {
                    request.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "no authenticator for " + accountType);
                } else {
                    call.run(authenticator, request);
                }
            } catch (RemoteException | RuntimeException e) {
                request.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.toString());
            }
        }, "binder:account").start();
        return request;
    }

    /** Binds the service whose authenticator XML names the account type, as found in the manifest. */
    private static IAccountAuthenticator bind(String accountType) {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.getPackageName());
        for (ResolveInfo info : packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            try (XmlResourceParser parser = info.serviceInfo.loadXmlMetaData(packageManager,
                    AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
                if (parser == null) {
                    continue;
                }
                while (parser.next() != XmlResourceParser.START_TAG) {
                    // up to the account-authenticator element
                }
                int typeId = parser.getAttributeResourceValue(ANDROID, "accountType", 0);
                String type = typeId != 0 ? context.getString(typeId) : parser.getAttributeValue(ANDROID, "accountType");
                if (accountType.equals(type)) {
                    Intent bind = intent.setClassName(context, info.serviceInfo.name);
                    Service service = Robolectric.buildService(
                            Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind).create().get();
                    return IAccountAuthenticator.Stub.asInterface(service.onBind(bind));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Authenticator of " + info.serviceInfo.name, e);
            }
        }
        return null;
    }

    /** One request: the response the authenticator answers to, and the caller's future. */
    private static final class Request extends IAccountAuthenticatorResponse.Stub
            implements AccountManagerFuture<Bundle> {
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private final CountDownLatch done = new CountDownLatch(1);
        private Bundle result;
        private Exception error;

        Request(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            this.activity = activity;
            this.callback = callback;
            this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        }

        @Override
        public void onResult(Bundle bundle) {
            Intent intent = bundle == null ? null : bundle.getParcelable(AccountManager.KEY_INTENT, Intent.class);
            if (intent != null && activity != null) {
                // As AccountManager does: the caller's activity starts it, and the request waits for its answer.
                handler.post(() -> activity.startActivity(intent));
            } else if (bundle == null) {
                onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle");
            } else {
                finish(bundle, null);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            // Only the canceled and network codes get their own exception here. AccountManager
            // also turns ERROR_CODE_BAD_ARGUMENTS into IllegalArgumentException and
            // ERROR_CODE_UNSUPPORTED_OPERATION into UnsupportedOperationException, so here the
            // missing-authenticator error reaches the caller as an AuthenticatorException.
            finish(null, code == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(message)
                    : code == AccountManager.ERROR_CODE_NETWORK_ERROR ? new IOException(message)
                    : new AuthenticatorException(message));
        }

        private synchronized void finish(Bundle result, Exception error) {
            if (done.getCount() == 0) {
                return;
            }
            this.result = result;
            this.error = error;
            done.countDown();
            if (callback != null) {
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling never succeeds and a request never counts as cancelled, unlike
            // AccountManager's future, a FutureTask that can be cancelled while it is pending.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            return getResult(0, null);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit)
                throws OperationCanceledException, IOException, AuthenticatorException {
            // Nothing checks for the main thread: AccountManager's future throws
            // IllegalStateException when getResult is called there before the result is ready,
            // while here the call just blocks.
            try {
                if (unit == null) {
                    done.await();
                } else if (!done.await(timeout, unit)) {
                    throw new OperationCanceledException("timed out");
                }
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            if (error instanceof OperationCanceledException) {
                throw (OperationCanceledException) error;
            } else if (error instanceof IOException) {
                throw (IOException) error;
            } else if (error != null) {
                throw (AuthenticatorException) error;
            }
            return result;
        }
    }
}
