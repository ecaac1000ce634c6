/*
 * A base fragment that keeps the warning banner in errorView in step with the communicator's
 * warning flags. While started, it listens for local warning-on and warning-off broadcasts. Each
 * one sets the flag for its warning type on the subclass's Communicator, then the banner is
 * redrawn from all the flags. The banner shows one message at a time by fixed priority. When no
 * flag is on, it shows a tappable notice if incoming-call notifications are disabled.
 */
package com.prirodor.communicator.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.Events;
import com.prirodor.communicator.service.State;

/**
 * Fragment with method and receiver to online warnings.
 */
public abstract class WarningAwareFragment extends Fragment
{
	/**
	 * Assigned by subclasses; updateWarning uses it without a null check.
	 */
	protected TextView errorView;

	private BroadcastReceiver msgReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only the two actions registered in onStart are expected here; any other action is
			// ignored.
			switch (intent.getAction())
			{
				case "event.warning.on":
					updateWarning(true, intent.getIntExtra("warning_type", 0));
					break;
				case "event.warning.off":
					updateWarning(false, intent.getIntExtra("warning_type", 0));
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onStart()
	{
		super.onStart();
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
		// Both filters go to the same receiver, so the single unregister call in onStop removes
		// both.
		manager.registerReceiver(msgReceiver, new IntentFilter("event.warning.on"));
		manager.registerReceiver(msgReceiver, new IntentFilter("event.warning.off"));
	}

	@Override
	public void onStop()
	{
		super.onStop();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// If not logged in without network, the flag for warning type 1 is cleared and the banner
		// is redrawn from the current flags.
		if (getCommunicator().getState() == State.LoggedInNoNetwork)
		{
			//refresh networkwarning ui
			CommunicatorManager.getInstance().handleNetwork(null);
		}
		else
			updateWarning(false, 1);
	}

	private void updateWarning(boolean warningOn, int warningType)
	{
		switch (warningType)
		{
			case Events.NETWORK_WARNING:
				getCommunicator().setNetworkWarningIsOn(warningOn);
				break;
			case Events.SIP_CONNECTION_WARNING:
				getCommunicator().setSipConnectionWarningIsOn(warningOn);
				break;
			case Events.PRESENCE_SERVER_WARNING:
				getCommunicator().setPresenceServerWarningIsOn(warningOn);
				break;
			case Events.DATA_SYNC_WARNING:
				getCommunicator().setDataSyncWarningIsOn(warningOn);
				break;
			default:
				break;
		}

		// Cleared first so that only the notification notice set below is clickable.
		errorView.setOnClickListener(null);
		// The order of the checks sets the priority; for example, with the SIP and data-sync flags
		// both on, only the SIP message shows.
		if (getCommunicator().isNetworkWarningOn())
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(R.string.network_not_available);
		}
		else if (getCommunicator().isSipConnectionWarningOn())
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(R.string.sip_connection_error);
		}
		else if (getCommunicator().isPresenceServerWarningOn())
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(R.string.presence_server_error);
		}
		else if (getCommunicator().isDataSyncWarningOn())
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(R.string.data_sync_warning);
		}
		else if (!CommunicatorManager.getInstance().getNotificationManager().isIncomingCallNotificationEnabled())
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(getString(R.string.incoming_call_notif_not_enabled));
			errorView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					final Intent intent;
					// From Android 8.0 on, the app's own notification settings page opens
					// directly; older versions get the general settings screen.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
					{
						intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
					}
					else
					{
						intent = new Intent(Settings.ACTION_SETTINGS);
					}
					startActivity(intent);
				}
			});
		}
		else
		{
			//hide network warning
			errorView.setVisibility(View.GONE);
		}
	}

	public abstract Communicator getCommunicator();
}
