/*
 * Hosts a stack of settings pages in one content container, swapping fragments by an integer page
 * code and walking back through a fixed page order when back is pressed. selectItem records the
 * page, builds its fragment, attaches any arguments and replaces the container content under the
 * tag "settings_fragment". The broadcast receiver uses that tag to find the visible page and
 * refresh it when a config update event arrives, and it is registered only while the activity is
 * resumed. On pause the activity also calls the singleton CommunicatorManager to handle the
 * network with null, upload the config and rebuild call history. selectedItem, profileIndex and
 * the toolbar title survive recreation through the saved state bundle.
 */
package com.prirodor.communicator.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.BaseActivity;

public class Activity extends BaseActivity {
    private static final String TAG = "SettingsActivity";

    /**
     * Page codes passed to selectItem; onBackPressed treats them as a chain from editor to profile
     * to advanced to main.
     */
    public static final int SETTINGS_PREFERENCE = 0;
    public static final int ADVANCED_PREFERENCE = 1;
    public static final int PROFILE_PREFERENCE = 2;
    public static final int SELECTIVE_CALL_HANDLING_EDITOR = 3;

    private int selectedItem = SETTINGS_PREFERENCE;
    /**
     * Profile index of the open profile page, -1 until one is opened; it is passed into the
     * editor's arguments and back to the profile page.
     */
    private int profileIndex = -1;

    public Activity() {
        super(TAG);
    }

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled, matching the single action registered in onResume.
            if (intent.getAction().equals("event.webconfig.updated")) {
                Toast.makeText(context, R.string.ui_main_mccn_config_updated, Toast.LENGTH_LONG).show();
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("settings_fragment");
                // The tag is the one loadPrefFragment uses, and the cast requires the current page
                // to be a SettingsFragment.
                if (fragment != null && fragment.isVisible()) {
                    ((SettingsFragment)fragment).refreshUI();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_activity_toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores the last page itself, so only the fields and
        // title are read back; calling selectItem here would replace the restored page with a
        // fresh one.
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("selectedItem", SETTINGS_PREFERENCE);
            profileIndex = savedInstanceState.getInt("profileIndex", -1);
            // The restored page set its title before the toolbar was there.
            getSupportActionBar().setTitle(savedInstanceState.getCharSequence("title"));
        } else {
            // A first launch always opens the main settings page.
            selectItem(selectedItem, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedItem", selectedItem);
        outState.putInt("profileIndex", profileIndex);
        // Saved so onCreate can put the title back on the recreated toolbar.
        outState.putCharSequence("title", getSupportActionBar().getTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, new IntentFilter("event.webconfig.updated"));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each time the activity leaves the foreground, these calls push the config and rebuild
        // history, so edits from any page apply without the activity finishing.
        CommunicatorManager.getInstance().handleNetwork(null);

        // Removed here to pair with the registration in onResume, so the toast and refresh only
        // happen while the activity is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);

        CommunicatorManager.getInstance().uploadConfig();
        CommunicatorManager.getInstance().getCallHistoryManager().recreateHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so items other than home are also reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back moves up one level; on the main page it finishes the activity.
        if (selectedItem != SETTINGS_PREFERENCE) {
            if (selectedItem == SELECTIVE_CALL_HANDLING_EDITOR) {
                Bundle bundle = new Bundle();
                // The editor returns to the profile it came from by passing the remembered
                // profileIndex under "index".
                bundle.putInt("index", profileIndex);
                selectItem(PROFILE_PREFERENCE, bundle);
            }
            else if (selectedItem == PROFILE_PREFERENCE) {
                selectItem(ADVANCED_PREFERENCE, null);
            }
            else {
                selectItem(SETTINGS_PREFERENCE, null);
            }
        }
        else {
            finish();
        }
    }

    /**
     * Example: selectItem(PROFILE_PREFERENCE, bundle with index 2) sets profileIndex to 2; a later
     * selectItem(SELECTIVE_CALL_HANDLING_EDITOR, null) builds a bundle holding index 2 for the
     * editor.
     */
    public void selectItem(int which, Bundle bundle) {
        Fragment fragment = null;

        selectedItem = which;
        switch (selectedItem){
            case SETTINGS_PREFERENCE: {
                fragment = new MainSettingsFragment();
                break;
            }
            case ADVANCED_PREFERENCE: {
                fragment = new AdvancedSettingsFragment();
                break;
            }
            case PROFILE_PREFERENCE: {
                fragment = new ProfileSettingsFragment();
                // This page needs a non-null bundle; onBackPressed always supplies one.
                profileIndex = bundle.getInt("index", -1);
                break;
            }
            case SELECTIVE_CALL_HANDLING_EDITOR: {
                fragment = new SelectiveCallHandlingItemFragment();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("index", profileIndex);
                break;
            }
            default:
                break;
        }
        // A code without a case builds no fragment, so the current page stays in place.
        if (fragment == null) {
            return;
        }

        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        loadPrefFragment(fragment);
    }

    private void loadPrefFragment(Fragment fragment) {
        // replace drops the previous page, so only one page lives in the container and the tag
        // always points at the current one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings_activity_content, fragment, "settings_fragment")
                .commit();
    }

    public void setTitle(String title) {
        ActionBar ab = getSupportActionBar();
        // The action bar can be null before setSupportActionBar runs in onCreate.
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(resId);
        }
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }
}
