package com.prirodor.communicator.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;

/**
 * Warns of a slow mobile network before a call or meeting; going on anyway resumes the held call,
 * cancelling drops it.
 */
public class LowNetworkQualityDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isMeetme = getIntent().getBooleanExtra("isMeetme", false);
        new AlertDialog.Builder(this)
                .setMessage(R.string.low_network_quality_message)
                .setPositiveButton(isMeetme ? R.string.low_network_quality_join_anyway : R.string.low_network_quality_call_anyway,
                        (dialog, which) -> CommunicatorManager.getInstance().onBadNetworkQualityDialogResult())
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
