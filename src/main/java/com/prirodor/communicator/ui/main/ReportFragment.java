/*
 * The problem-report screen. It builds a header from environment details plus a prompt, and
 * restores any unsent description from preferences. onPause writes the description back under the
 * same key, so a draft survives leaving the screen. The send menu item runs the report and the
 * communicator's handleReportSent on a background AsyncTask, shows a toast, and finishes the
 * activity straight away without waiting for the task. The header is always placed before the
 * user's text in the sent report.
 */
package com.prirodor.communicator.ui.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.utils.WarningAwareFragment;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;
import com.prirodor.communicator.utils.Reporter;

import java.util.Objects;

import org.webrtc.ContextUtils;

public class ReportFragment extends WarningAwareFragment {
    private static final String TAG = "ReportFragment";
    private EditText editDescription;
    private TextView defaultText;
    /**
     * Built in onCreateView and later read by the background task in send(), so send assumes the
     * view has been created.
     */
    private String reportDefaultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would not invoke onCreateOptionsMenu, and the send
        // action would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.ui_report_activity, container, false);

        final Toolbar mToolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // The up arrow is shown only when the dual_pane resource is false.
        if (!getResources().getBoolean(R.bool.dual_pane)) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setDisplayHomeAsUpEnabled(true);
        }

        // The header is the environment specs, a newline, then the prompt text; the same string is
        // later prefixed to the report.
        reportDefaultText =
                Reporter.envSpecs(getContext()) + "\n" + getText(R.string.text_report_problem);
        defaultText = view.findViewById(R.id.ui_send_report_def_text);
        defaultText.setText(reportDefaultText);

        editDescription = view.findViewById(R.id.ui_send_report_edittext);
        GlobalPreferences preferences = new GlobalPreferences(ContextUtils.getApplicationContext());
        // The key must match the one written in onPause, or drafts would not be restored.
        editDescription.setText(preferences.getString("report_text_save"));
        // Places the cursor after the restored draft so typing continues at its end.
        editDescription.setSelection(editDescription.getText().length());

        // errorView is inherited from WarningAwareFragment and is bound here to this layout's
        // error view.
        errorView = view.findViewById(R.id.error_view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report_activity_options_menu, menu);
    }

    /**
     * Runs on every pause, including the one caused by finish() after sending, so the sent
     * description is also kept as the next draft.
     */
    @Override
    public void onPause() {
        // Saving
        new GlobalPreferences(
                ContextUtils.getApplicationContext()
        ).setString("report_text_save", editDescription.getText().toString());
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as the up arrow, falls through to the superclass. Its result is
        // returned even after a send.
        if (item.getItemId() == R.id.report_activity_action_menu_send) {
            send();
        }

        return super.onOptionsItemSelected(item);
    }

    private void send() {
        Log.d(TAG, "Sending report");

        // The text is read on the UI thread before the task starts, because views must not be
        // touched from the background thread.
        String reportText = editDescription.getText().toString();
        // The application context is captured instead of the activity, since the activity is
        // finished before the task may run.
        final Context context = requireActivity().getApplicationContext();

        // Heavy operations not in UI thread
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.d(TAG, "Sending report - background");
                // Builds the report from the header and the user text, then passes the result to
                // handleReportSent; both calls run on the background thread.
                CommunicatorManager.getInstance().getCommunicator().handleReportSent(
                        Reporter.report(context, reportDefaultText + "\n" + reportText)
                );

                return null;
            }
        }.execute();

        // The toast and finish() run right after the task is queued, so this screen never shows
        // the report's outcome.
        Toast.makeText(
                getContext(),
                getString(R.string.send_report_in_progress),
                Toast.LENGTH_SHORT
        ).show();
        Log.d(TAG, "Finish activity");
        getActivity().finish();
    }

    @Override
    public Communicator getCommunicator() {
        // Returns the same shared communicator instance that the background task uses.
        return CommunicatorManager.getInstance().getCommunicator();
    }
}
