/*
 * Handles taps and dismissals on the app's chat, missed-call and voicemail notifications, which
 * arrive as broadcasts whose action string selects the work. onReceive picks the regular or meetme
 * communicator from the "meetme" extra and handles a chat dismissal directly when that
 * communicator is not logged in. It then asks the regular communicator to log in and runs the
 * action handler on the main looper 500 ms later. Chat actions find or create the chat through
 * ChatManager. Call actions need the call manager and, during login, wait for a local logged-in
 * broadcast.
 */
package com.prirodor.communicator.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.RemoteInput;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.notification.NotificationType;
import com.prirodor.communicator.ui.main.Activity;
import com.prirodor.communicator.utils.GlobalPreferences;
import com.prirodor.communicator.utils.Log;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationActionBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "NotificationActionBroadcastReceiver";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final boolean isMeetme = intent.getBooleanExtra("meetme", false);
		final CommunicatorManager cManager = CommunicatorManager.getInstance();
		final Communicator communicator = isMeetme ? cManager.getMeetmeCommunicator() : cManager.getCommunicator();
		if (intent.getAction() == null) {
			return;
		}
		// While logged out, a chat-notification dismissal clears the chat notifications stored for
		// the last used user name and returns before any login attempt. With an empty name,
		// another type or no type, the broadcast falls through to the delayed handler.
		if (intent.getAction().equals("event.notification.dismiss") && !communicator.getState().isLoggedIn()) {
			final int notificationTypeOrdinal = intent.getIntExtra("notification_type", -1);
			// The extra holds a NotificationType ordinal, with -1 meaning absent, so senders must
			// use the same enum order.
			if (notificationTypeOrdinal != -1 && NotificationType.values()[notificationTypeOrdinal] == NotificationType.Chats) {
				final GlobalPreferences globalPreferences = new GlobalPreferences(context);
				final String identity = globalPreferences.getLastUsedUserName();
				if (!identity.isEmpty()) {
					Log.d(TAG, "Clearing chat notifications for " + identity);
					GlobalPreferences.clearChatNotifications(context, identity);
					return;
				}
			}

		}

		// Only the regular communicator is asked to log in; meetme actions run with whatever state
		// their communicator already has.
		if (!isMeetme) {
			// Try to log in to make sure we have a valid connection.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					communicator.login(true);
				}
			});
		}
		// Add a little delay for login before handling the actions.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				final ChatID chatId = ChatID.create(intent.getStringExtra("key_chat_id"));
				Log.d(TAG, "Received notification action broadcast" + (isMeetme ? " (meetme)." : "."));
				switch (intent.getAction()) {
					case "action.inline.reply": {
						// The chat is marked seen and its notification cleared before the reply
						// text is read, so a reply that carries no text still confirms the
						// notification.
						confirmNotification(chatId, context, intent);
						final String message = getReplyMessage(intent);
						final String remoteParty = intent.getStringExtra("key_remote_party");
						if (message == null) { return; }
						final ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
						Chat chat;
						// Without a chat id the chat is looked up by remote party. A missing chat
						// is created as peer-to-peer unless a chat id is present and
						// key_group_chat is true.
						if (chatId == null) {
							chat = chatManager.getP2PChatForRemote(remoteParty);
						}
						else  {
							chat = chatManager.getChat(chatId);
						}
						if (chat == null) {
							if (chatId == null || !intent.getBooleanExtra("key_group_chat", false)) {
								chat = chatManager.createP2PChat(remoteParty, communicator);
							}
							else {
								chat = chatManager.createGroupChat(chatId, communicator);
							}
						}
						chat.sendMessage(message);
						// The id is read from the chat, since the intent's chat id is null on the
						// peer-to-peer path.
						final ChatID newChatId = chat.getChatId();
						CommunicatorManager.getInstance().getCallHistoryManager().acknowledgeNewEntries(remoteParty);
						CommunicatorManager.getInstance().getNotificationManager().cancel(R.id.notification_id_chat, newChatId.getIdString());
						CommunicatorManager.getInstance().getNotificationManager().cancel(R.id.notification_id_meetme_chat, newChatId.getIdString());
					} break;
					case "action.call.back.missed":
					case "action.call.voicemail": {
						Runnable performAction;
						// Call back acknowledges the history entries, sends a local broadcast to
						// clear missed-call notifications and cancels the system one before
						// dialing. With a participants array it starts a conference whose chat id
						// is built from the remote string; otherwise it starts an audio call to
						// the remote.
						if (intent.getAction().equals("action.call.back.missed")) {
							final String remote = intent.getStringExtra("remote");
							final String[] participants = intent.getStringArrayExtra("participants");
							Log.d(TAG, "Trying to initiate a call to " + remote);
							performAction = () -> {
								CommunicatorManager.getInstance().getCallHistoryManager().acknowledgeNewEntries(remote.toString());
								LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action.clear.missed.notifs").setPackage(context.getPackageName()));
								final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
								if (notificationManager != null) {
									notificationManager.cancel(R.id.notification_id_missed_call);
								}
								if (participants != null) {
									CommunicatorManager.getInstance().startConferenceCall(Arrays.asList(participants), new ChatID(remote));
								} else {
									CommunicatorManager.getInstance().startAudioCall(remote);
								}
							};
						}
						else {
							performAction = () -> CommunicatorManager.getInstance().callVoiceMail();
						}
						// With no call manager yet, the action is deferred only in LoggingIn or
						// LoggingInFirst; every other state shows a network-unreachable toast and
						// drops the action.
						if (CommunicatorManager.getInstance().getCallManager() == null) {
							final State state = communicator.getState();
							Log.d(TAG, "Callmanager object not created yet. state: " + state);
							if (state == State.LoggingIn || state == State.LoggingInFirst) {

								// If we are currently logging in, we wait until logged in event and execute the action then.
								class LoggedInEventReceiver extends BroadcastReceiver {
									@Override
									public void onReceive(Context context, Intent intent) {
										Log.d(TAG, "Received logged in broadcast");
										performAction.run();
									}
								}
								final LoggedInEventReceiver loggedInEventReceiver = new LoggedInEventReceiver();
								// Until the timer removes the receiver after 10000 ms, each
								// logged-in broadcast runs the action. A login that completes
								// later never triggers it.
								LocalBroadcastManager.getInstance(context).registerReceiver(loggedInEventReceiver, new IntentFilter("event.logged.in"));
								final Timer unregisterLoggedInEventReceiver = new Timer();
								unregisterLoggedInEventReceiver.schedule(new TimerTask() {
									@Override
									public void run() {
										Log.d(TAG, "Unregistering receiver for logged in event");
										LocalBroadcastManager.getInstance(context).unregisterReceiver(loggedInEventReceiver);
										unregisterLoggedInEventReceiver.cancel();
									}
								}, 10000);
							} else {
								Toast.makeText(context, R.string.network_unreachable, Toast.LENGTH_LONG).show();
							}
						}
						else {
							performAction.run();
						}
					} break;
					case "action.mark.as.seen": {
						confirmNotification(chatId, context, intent);
					} break;
					case "action.show.chat.history": {
						startShowingChatHistory(context);
					} break;
					case "action.show.chat": {
						final boolean groupChat = intent.getBooleanExtra("groupChat", false);
						// Group chats open without a remote party, peer-to-peer chats with the
						// remoteParty extra; the domain comes from the chosen communicator.
						final Intent chatIntent = Chat.createOpenChatIntent(context, groupChat, isMeetme, intent.getStringExtra("chat_id"), groupChat ? null : intent.getStringExtra("remoteParty"), communicator.getDomainName());
						context.startActivity(chatIntent);
					} break;
					case "event.notification.dismiss": {
						// Reached while logged in, or when the logged-out shortcut did not apply.
						// A missing type ends handling, and types other than Chats and MissedCalls
						// are ignored.
						final int notificationId = intent.getIntExtra("id", -1);
						final int notificationTypeOrdinal = intent.getIntExtra("notification_type", -1);
						if (notificationTypeOrdinal == -1) { break; }
						final String remoteParty = intent.getStringExtra("remote");
						final NotificationType type = NotificationType.values()[notificationTypeOrdinal];
						if (type == NotificationType.Chats) {
							Log.d(TAG, String.format("Dismiss chat notification for %s with id: %d", remoteParty, notificationId));
							CommunicatorManager.getInstance().getChatManager().notificationDismissed(notificationId, remoteParty);
						}
						else if (type == NotificationType.MissedCalls) {
							Log.d(TAG, String.format("Dismiss missed call notification for %s with id: %d", remoteParty, notificationId));
							CommunicatorManager.getInstance().getNotificationManager().missedCallNotificationDismissed(notificationId, remoteParty);
						}

					} break;
				}
			}
		}, 500);
	}

	private void confirmNotification(final ChatID chatId, final Context context, final Intent intent) {
		// Marks the chat as seen and removes its notification (or the missed call notification without a chat id).
		if (chatId != null) {
			final Communicator communicator;
			if (intent.getBooleanExtra("meetme", false)) {
				communicator = CommunicatorManager.getInstance().getMeetmeCommunicator();
			}
			else {
				communicator = CommunicatorManager.getInstance().getCommunicator();
			}
			final ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
			chatManager.removeNotificationItems(chatId);
			Chat chat = chatManager.getChat(chatId);
			// A chat unknown to ChatManager is created so it can be marked seen: a group chat when
			// key_group_chat is set, else a peer-to-peer chat for key_remote_party.
			if (chat == null) {
				if (intent.getBooleanExtra("key_group_chat", false)) {
					chat = chatManager.createGroupChat(chatId, communicator);
				}
				else {
					chat = chatManager.createP2PChat(intent.getStringExtra("key_remote_party"), communicator);
				}
			}
			chat.setSeen();
		}
		// Chat notifications are cancelled using the chat id string as tag, which removes both the
		// regular and the meetme variant for that chat.
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			if (chatId == null) {
				notificationManager.cancel(R.id.notification_id_missed_call);
			}
			else {
				notificationManager.cancel(chatId.getIdString(), R.id.notification_id_chat);
				notificationManager.cancel(chatId.getIdString(), R.id.notification_id_meetme_chat);
			}
		}
	}

	/**
	 * Returns the text typed into the notification's inline reply field, or null when the intent
	 * carries no RemoteInput results.
	 */
	private String getReplyMessage(final Intent intent) {
		final Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
		if (remoteInput != null) {
			return remoteInput.getString("key_inline_reply");
		}
		return null;
	}

	private void startShowingChatHistory(final Context context) {
		// Dual-pane layouts bring the existing task forward and clear activities above Activity;
		// single-pane clears the task so Activity starts fresh. NEW_TASK is needed because a
		// receiver context has no activity task.
		final Intent intent = new Intent(context, Activity.class)
				.addFlags(context.getResources().getBoolean(R.bool.dual_pane)
					? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
					: Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.setAction("action.show.chat.history")
				.setPackage(context.getPackageName());
		context.startActivity(intent);
	}
}
