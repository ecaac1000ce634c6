/*
 * Hosts the problem-report screen by inflating its wrapper layout, and gives BaseActivity the
 * shared communicator from CommunicatorManager; the TAG string is passed to the base constructor.
 */
package com.prirodor.communicator.ui.main;

import android.os.Bundle;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.BaseActivity;

public class ReportActivity extends BaseActivity {
    private static final String TAG = "ReportActivity";

    public ReportActivity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_report_activity_wrapper);
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }
}
