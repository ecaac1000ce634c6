/*
 * Compact panel for a call that is not the active one, showing its remote party and state or
 * duration through CallDetails, plus a button that opens the left pane.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirodor.communicator.R;

class InactiveCallDetails extends CallDetails {

    private ImageButton leftPane;

    public InactiveCallDetails(Context context) {
        super(context);
    }

    public InactiveCallDetails(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public InactiveCallDetails(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Called from the base constructor; fills remote and stateInfo before any state update can use
     * them.
     */
    @Override
    protected void setupUI(final Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.ui_incall_inactive_call_details, this);

        remote = (TextView) findViewById(R.id.call_inactive_remote_party);
        stateInfo = (TextView) findViewById(R.id.call_inactive_state_info);

        leftPane = (ImageButton)findViewById(R.id.ui_inactive_left_pane);
        leftPane.setOnClickListener(new OnClickListener() {

            // The view's context must be this package's Activity, or this cast fails with
            // ClassCastException.
            @Override
            public void onClick(View arg0) {
                ((Activity)context).openLeftPane();
            }
        });
    }

    public void hideLeftPaneButton(boolean hide){
        leftPane.setVisibility(hide ? GONE : VISIBLE);
    }
}
