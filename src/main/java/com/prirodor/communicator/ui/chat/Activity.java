/*
 * Hosts one ChatFragment for a single chat and initialises it from the launching intent's chat_id,
 * remoteParty and groupChat extras. A later intent that names a different chat re-initialises the
 * same fragment. getCommunicator resolves the communicator through the chat stored in chatId.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.utils.Log;

public class Activity extends BaseActivity {
	private final static String TAG = "ChatActivity";
	private ChatID chatId;

	public Activity() {
		super(TAG);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the chat manager is not yet available, the activity closes at once. Returning here
		// keeps the fragment from being initialised without one.
		if (CommunicatorManager.getInstance().getChatManager() == null) {
			Log.d(TAG, "Still no chatManager - not creating chat activity.");
			finish();
			return;
		}

		chatId = ChatID.create(getIntent().getStringExtra("chat_id"));
		setContentView(R.layout.ui_chat_activity_wrapper);

		ChatFragment chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_activity_fragment);
		chatFragment.init(chatId,
				getIntent().getStringExtra("remoteParty"),
				getIntent().getBooleanExtra("groupChat", false));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents without a chat_id are ignored, so the current chat and the stored intent stay as
		// they were.
		if(!intent.hasExtra("chat_id")) return;

		// Stored so that later getIntent calls see the extras of the chat now shown.
		setIntent(intent);
		ChatFragment chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_activity_fragment);
		chatId = ChatID.create(intent.getStringExtra("chat_id"));

		// The fragment is re-initialised only when the id differs, so reopening the same chat does
		// not reset it. onStart is called directly so the fragment runs its start logic for the
		// new chat while the activity stays started.
		if(!chatId.equals(chatFragment.getChatId())) {
			chatFragment.init(chatId,
					intent.getStringExtra("remoteParty"),
					intent.getBooleanExtra("groupChat", false));
			chatFragment.onStart();
		}
	}

	@Override
	protected Communicator getCommunicator() {
		// Falls back to the manager's default communicator when no chat is registered under
		// chatId.
		Chat chat = CommunicatorManager.getInstance().getChatManager().getChat(chatId);
		return chat != null ? chat.getCommunicator() : CommunicatorManager.getInstance().getCommunicator();
	}
}
