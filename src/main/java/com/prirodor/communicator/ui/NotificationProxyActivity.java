package com.prirodor.communicator.ui;

import android.app.Activity;
import android.os.Bundle;

import com.prirodor.communicator.service.NotificationActionBroadcastReceiver;

/**
 * Takes notification taps and actions from Android 12 on, where a receiver started by a
 * notification may no longer start activities: hands the intent to
 * NotificationActionBroadcastReceiver and closes without showing anything.
 */
public class NotificationProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, as the receiver acts after this activity is gone.
        new NotificationActionBroadcastReceiver().onReceive(getApplicationContext(), getIntent());
        finish();
    }
}
