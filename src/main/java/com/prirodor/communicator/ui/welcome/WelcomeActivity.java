/*
 * Shows a welcome screen with a tappable link and a continue button. Pressing continue stores
 * privacy_policy_accepted as true and closes the screen, after which needsToBeLaunched returns
 * false. Back is ignored, so continue is the only way out of this screen.
 */
package com.prirodor.communicator.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.utils.GlobalPreferences;

public class WelcomeActivity extends Activity {

    public static boolean needsToBeLaunched(Context context) {
        GlobalPreferences prefs = new GlobalPreferences(context);
        // The default is false, so when no value has been stored yet the screen is launched.
        return !prefs.getBoolean("privacy_policy_accepted", false);
    }

    public void onBackPressed() {
        // Override onBackPressed to deactivate the default behaviour
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_welcome_screen);
        findViewById(R.id.ui_welcome_screen_continue).setOnClickListener(view -> {
            final GlobalPreferences prefs = new GlobalPreferences(this);
            prefs.setBoolean("privacy_policy_accepted", true);
            finish();
        });
        TextView textView = (TextView) findViewById(R.id.ui_welcome_screen_link);
        // LinkMovementMethod makes links in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
