package com.prirodor.communicator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.utils.Log;

/**
 * Base of the app's screens other than the main one. While a screen is resumed the app counts as
 * in the foreground. A screen that finishes on logout closes once its communicator has logged out.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final String tag;
    private final boolean finishOnLogout;

    private final BroadcastReceiver loggedOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The event comes from whichever communicator logged out; a screen of the other one
            // stays.
            Communicator communicator = getCommunicator();
            if (communicator == null || !communicator.getState().isLoggedIn()) {
                Log.d(tag, "Logged out, finishing");
                finish();
            }
        }
    };

    protected BaseActivity(String tag) {
        this(tag, true);
    }

    protected BaseActivity(String tag, boolean finishOnLogout) {
        this.tag = tag;
        this.finishOnLogout = finishOnLogout;
    }

    /**
     * The communicator this screen works with.
     */
    protected abstract Communicator getCommunicator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        if (finishOnLogout) {
            LocalBroadcastManager.getInstance(this).registerReceiver(loggedOutReceiver, new IntentFilter("event.logged.out"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
        CommunicatorManager.getInstance().setActiveBaseActivity(true);
    }

    @Override
    protected void onPause() {
        Log.d(tag, "onPause");
        CommunicatorManager.getInstance().setActiveBaseActivity(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        if (finishOnLogout) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loggedOutReceiver);
        }
        super.onDestroy();
    }
}
