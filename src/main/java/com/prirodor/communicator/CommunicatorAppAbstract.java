/*
 * Runs process-wide start-up for the communicator app and offers a few static helpers. Class
 * loading pulls in the native libraries, attachBaseContext starts crash reporting, and onCreate
 * then does the following in order: it makes code-cache files read-only, starts the native layer,
 * and publishes client info to the SIP client. It then turns on logging, initializes WebRTC, and
 * runs one-off migrations keyed on the stored version code. CommunicatorManager.init comes last.
 * The static appContext and loginActivityVisible fields are shared process state, and restartApp
 * ends the process after scheduling a fresh launch.
 */
package com.prirodor.communicator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationManagerCompat;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.PendingIntentHelper;
import com.prirodor.communicator.service.ServiceUriHandler;
import com.prirodor.communicator.service.authentication.AccountAuthenticator;
import com.prirodor.communicator.sipclient.ClientInfo;
import com.prirodor.communicator.sipclient.Communicator;
import com.prirodor.communicator.ui.main.Activity;
import com.prirodor.communicator.utils.CrashHandlerFactory;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.Reporter;
import com.prirodor.communicator.utils.Version;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.webrtc.Logging;
import org.webrtc.NativeLibraryLoader;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.voiceengine.WebRtcAudioUtils;

/**
 * Crash reports collected by ACRA are handed to senders built by CrashHandlerFactory.
 */
@ReportsCrashes(reportSenderFactoryClasses = CrashHandlerFactory.class)
public abstract class CommunicatorAppAbstract extends Application {

  protected static final String TAG = "CommunicatorApp";

  /**
   * Process-wide flag written through setLoginActivityVisible; it starts false again in every new
   * process.
   */
  private static boolean loginActivityVisible = false;

  static {
    // The extra libraries are loaded unless the VM version starts with "2"
    final String vmVersion = System.getProperty("java.vm.version");
    // A null VM version takes the loading branch too, so both extra libraries load unless the
    // property is present and starts with "2".
    if (vmVersion == null || !vmVersion.startsWith("2")) {
      System.loadLibrary("c++_shared");
      System.loadLibrary("jingle_peerconnection_so");
    }
    // Loaded in every case, after the two optional libraries, because the static block runs once
    // when the class is first initialized.
    System.loadLibrary("sipclientwrapper");
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Started here rather than in onCreate so that crash reporting is already active while
    // onCreate runs.
    ACRA.init(this);
  }

  public static String getNativeCrashIndicatorFilePath(Context context) {
    // The path is built from the app's private files directory, so it differs per install but
    // stays stable across restarts; onCreate hands it to initSignalCatching.
    return context.getFilesDir().getPath() + "/nativecrash";
  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Set at the start of onCreate; getAppContext returns null if called before that.
   */
  private static Context appContext;

  @Override
  public void onCreate() {
    super.onCreate();

    appContext = getApplicationContext();


    List<String> overlayPaths = new ArrayList<>();
    // Candidate locations are a fixed overlay APK path under the app's data directory and, when it
    // exists, the directory reported by getCodeCacheDir.
    final String pathOverlayBase = "/data/data/" + BuildConfig.APPLICATION_ID + "/code_cache/.overlay/base.apk";
    overlayPaths.add(pathOverlayBase);
    final File codeCacheDir = appContext.getCodeCacheDir();
    if (codeCacheDir != null && codeCacheDir.exists()) overlayPaths.add(codeCacheDir.getAbsolutePath());
    overlayPaths.forEach(path -> {
      final File file = new File(path);
      if (file.exists()) {
        // The path itself is made read-only whether it is a file or a directory.
        file.setReadOnly();
        // listFiles returns null when the path is a plain file, so in that case only the file
        // itself was changed; for a directory only direct children ending in ".dex" are changed,
        // not nested ones.
        final File[] files = file.listFiles();
        if (files != null) {
          for (File file1 : files) {
            if (file1.getPath().endsWith(".dex")) file1.setReadOnly();
          }
        }
      }
    });

    // Native set-up runs in this order: general init, then signal handling that writes to the
    // crash indicator path, then caresInit with the connectivity service.
    nativeInit();
    initSignalCatching(getNativeCrashIndicatorFilePath(this));
    caresInit((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));


    String appVersion = Version.getAppVersionAsString(this);
    // Strips one leading "v", so "v14.51" becomes "14.51"; a string that is just "v" is kept as is
    // because of the length check.
    if (appVersion.length() > 1 && appVersion.startsWith("v")) {
      appVersion = appVersion.substring(1);
    }

    Communicator.setClientInfo(new ClientInfo(appVersion, ClientInfo.OS.Android, Build.VERSION.RELEASE, Build.MODEL));

    Log.enableCustomLogging(this);
    Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_ALL));
    Log.d(TAG, Reporter.envSpecs(this));

    // The preference defaults to false, so the WebRTC-based echo canceller is used only when the
    // user has switched it on.
    boolean forceSoftwareAEC = (new GlobalPreferences(this)).getBoolean("force_software_aec", false);
    WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(forceSoftwareAEC);
    Log.d(TAG, "Using webrtc based echo canceller? " + WebRtcAudioUtils.useWebRtcBasedAcousticEchoCanceler());
    Log.d(TAG, "Notifications enabled? " + NotificationManagerCompat.from(this).areNotificationsEnabled());

    // Runs after logging and tracing are enabled, so WebRTC start-up output is captured.
    PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(appContext).setNativeLibraryLoader(
                    new NativeLibraryLoader() {
                      @Override
                      public boolean load(String name) {
                        // Reports success without loading anything, so WebRTC relies on whatever
                        // libraries the static block has already loaded.
                        return true;
                      }
                    }
            ).createInitializationOptions()
    );

    GlobalPreferences globalPreferences = new GlobalPreferences(this.getApplicationContext());
    // With no stored value the default 27 applies, so a fresh install counts as an upgrade:
    // onAppUpdated(27, 262) runs all three migration branches.
    int versionCode = globalPreferences.getInt("version_code", 27);

    if (versionCode != BuildConfig.VERSION_CODE) {
      onAppUpdated(versionCode, BuildConfig.VERSION_CODE);
    }
    // Written unconditionally after the migrations, so they run once per version change; if a
    // migration throws, this line is skipped and the migration is retried on the next start.
    globalPreferences.setInt("version_code", BuildConfig.VERSION_CODE);

    CommunicatorManager.init(this);
  }

  public static void setLoginActivityVisible(boolean visible) {
    Log.d(TAG, "setLoginActivityVisible: " + visible);
    loginActivityVisible = visible;
  }

  public static boolean isLoginActivityVisible() {
    return loginActivityVisible;
  }

  private void onAppUpdated(int oldVersion, int newVersion) {
    // Only an upgrade that crosses from 27 or below to 28 or above deletes the old log files.
    if (newVersion >= 28 && oldVersion <= 27) {
      deleteLogFilesFromExtRoot();
    }
    // Upgrades from 86 or below remove the account that AccountAuthenticator resolves for "general
    // account"; with a null callback the removal is not awaited.
    if (oldVersion <= 86) {
      Account generalAccount = AccountAuthenticator.getAccount(CommunicatorAppAbstract.this, "general account");
      if (generalAccount != null) {
        AccountManager accountManager = AccountManager.get(CommunicatorAppAbstract.this);
        accountManager.removeAccount(generalAccount, null, null);
      }
    }
    // Upgrades from 90 or below give each account of the app's account type the current service
    // URI, but only where mccnUri is unset, so existing values survive.
    if (oldVersion <= 90) {
      // Fill in a missing mccnUri for existing accounts
      AccountManager accountManager = AccountManager.get(CommunicatorAppAbstract.this);
      String accountType = getString(R.string.account_type);
      for (Account account : accountManager.getAccountsByType(accountType)) {
        if (accountManager.getUserData(account, "mccnUri") == null) {
          accountManager.setUserData(account, "mccnUri", ServiceUriHandler.getCurrentServiceUri(CommunicatorAppAbstract.this));
        }
      }
    }
  }

  private void deleteLogFilesFromExtRoot() {
    // Does nothing unless external storage is mounted; delete results are ignored, so missing
    // files are simply skipped.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      // Use ext root
      String path = Environment.getExternalStorageDirectory().getPath();
      new File(path + File.separator + "communicator.log").delete();
      new File(path + File.separator + "communicator.log" + ".old").delete();
      new File(path + File.separator + "communicator.zip").delete();
      new File(path + File.separator + "logcat.log").delete();
    }
  }

  public static native void nativeInit();

  public static native void initSignalCatching(String crashIndicatorFilePath);

  public static native void caresInit(ConnectivityManager connectivityManager);

  /**
   * A fixed request code, so each call targets the same PendingIntent slot for this activity
   * intent.
   */
  private static final int RESTART_APP_REQUEST_CODE = 1;

  public static void restartApp(Context c) {
    Intent intent = new Intent(c, Activity.class);
    intent.setPackage(c.getPackageName());
    // NEW_TASK lets the activity start from a non-activity context such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent restartApp = PendingIntent.getActivity(c, RESTART_APP_REQUEST_CODE, intent, PendingIntentHelper.getFlagsImmutable(0));
    AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
    // The RTC alarm fires 100 ms after now on the wall clock and does not wake a sleeping device.
    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartApp);
    // The process exits right after the alarm is set, so the relaunch comes from the alarm and not
    // from this process.
    System.exit(0);
  }
}
