/*
 * Supplies the rows of a chat's message list: one row per history entry of the bound Chat, plus
 * one trailing typing row while the chat reports someone composing. getItemViewType and getView
 * pick a view kind per entry (rich text, deleted file shown as plain text, audio, file or event).
 * A recycled view is reused only when its ViewTypeTag matches, and is then filled with grouping,
 * date and seen-by data. refreshLastSeenMessages rebuilds a map from message id to the remotes
 * whose last-seen message is that id. It runs on every setChat and notifyDataSetChanged, and
 * broadcasts when the list for the message watched by an open seen-users screen changes.
 */
package com.prirodor.communicator.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.history.ChatFileMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatMessageHistoryEntry;
import com.prirodor.communicator.service.history.ChatPlainTextHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.utils.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentArrayAdapter extends BaseAdapter implements SeenUsersListManager {

	private static final String TAG = CommentArrayAdapter.class.getSimpleName();

	/**
	 * Chat whose history is shown; setChat registers this adapter on it and unregisters it from
	 * the chat bound before.
	 */
	private Chat chat;
	private Context context;
	private final boolean groupChat;

	/**
	 * Message id to the delivery-info keys of remotes whose last-seen message is that id; rebuilt
	 * from scratch by refreshLastSeenMessages.
	 */
	private final Map<String, ArrayList<String>> lastSeenMessageIdMap = new HashMap<>();

	/**
	 * Message whose seen list SeenUsersActivity is showing; null when no such screen is open.
	 */
	private String monitoredMsgId;

	public CommentArrayAdapter(Context context, Chat chat, boolean groupChat) {
		this.context = context;
		// this.chat is still null here, so setChat has no previous chat to detach.
		this.setChat(chat);
		this.groupChat = groupChat;
	}

	public void setChat(Chat chat) {
		if (this.chat != null) {
			this.chat.setCommentArrayAdapter(null);
		}

		this.chat = chat;
		// The chat must not be null, or this line throws.
		this.chat.setCommentArrayAdapter(this);

		// The seen map must match the new chat before any row is drawn.
		refreshLastSeenMessages();
	}

	@SuppressWarnings("SameReturnValue")
	@Override
	public boolean isEnabled(int position) {
		// Rows are never enabled, so the list does not treat them as clickable or selectable
		// items.
		return false;
	}

	@Override
	public int getCount() {
		// Example: 10 history entries while someone is composing gives 11 rows, with the typing
		// row at index 10.
		int count = chat.chatHistory.getHistory().size();
		if (chat.isComposing()) {
			count++;
		}

		return count;
	}

	@Override
	public HistoryEntry getItem(int position) {
		if (position < chat.chatHistory.getHistory().size()) {
			return chat.chatHistory.getHistory().get(position);
		}
		// Any position past the history, including the typing row, yields null.
		position -= chat.chatHistory.getHistory().size();
		if (chat.isComposing()) {
			position--;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Six constants; every ordinal returned by getItemViewType comes from this enum, so it
		// stays below this count.
		return ViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		List<HistoryEntry> history = chat.chatHistory.getHistory();

		if (position < history.size()) {
			// Any entry whose type is not ChatMessage, such as calls, is drawn as an Event row.
			if (history.get(position).getType() != HistoryEntry.Type.ChatMessage) {
				return ViewType.Event.ordinal();
			}

			if (history.get(position) instanceof ChatFileMessageHistoryEntry) {
				ChatFileMessageHistoryEntry msg = (ChatFileMessageHistoryEntry)history.get(position);
				if (msg.isDeleted()) {
					return ViewType.TextMessage.ordinal();
				} else if (msg.isAudioMessage()) {
					return ViewType.AudioMessage.ordinal();
				} else {
					return ViewType.FileMessage.ordinal();
				}
			} else {
				return ViewType.RichTextMessage.ordinal();
			}
		}

		// The only valid position past the history is the typing row at index history.size(); any
		// other position throws below.
		if (chat.isComposing() && position == history.size()) {
			return ViewType.TypingNotification.ordinal();
		}

		throw new IndexOutOfBoundsException("Item not found at position " + position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < chat.chatHistory.getHistory().size()) {
			HistoryEntry entry = chat.chatHistory.getHistory().get(position);
			// Selection is matched by comparing the entry's hash code with the hash stored on the
			// chat.
			boolean selected = entry.hashCode() == chat.getSelectedHistoryEntryHash();

			// Only plain-text and file messages get a message bubble; every other entry, including
			// other ChatMessage subclasses, is drawn as an Event.
			if (entry instanceof ChatPlainTextHistoryEntry || entry instanceof ChatFileMessageHistoryEntry) {
				Comment view;
				if (entry instanceof ChatPlainTextHistoryEntry) {
					// A recycled view is cast only when its tag matches the needed kind. Otherwise
					// a new view is built and tagged, which keeps every cast valid.
					if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.RichTextMessage) {
						view = (RichTextMessageView) convertView;
					} else {
						view = new RichTextMessageView(context, groupChat, this, chat.getChatId());
						view.setTag(new ViewTypeTag(ViewType.RichTextMessage));
					}
				} else {
					// A deleted file message is shown as a plain TextMessage, matching
					// getItemViewType.
					if (((ChatFileMessageHistoryEntry)entry).isDeleted()) {
						if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.TextMessage) {
							view = (TextMessage) convertView;
						} else {
							view = new TextMessage<ChatFileMessageHistoryEntry>(context, groupChat, this, chat.getChatId());
							view.setTag(new ViewTypeTag(ViewType.TextMessage));
						}
					} else {
						if (((ChatFileMessageHistoryEntry)entry).isAudioMessage()) {
							if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.AudioMessage) {
								view = (AudioMessage) convertView;
							} else {
								view = new AudioMessage(context, groupChat, this, chat.getChatId());
								view.setTag(new ViewTypeTag(ViewType.AudioMessage));
							}
						} else {
							if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.FileMessage) {
								view = (FileMessage) convertView;
							} else {
								view = new FileMessage(context, groupChat, this, chat.getChatId());
								view.setTag(new ViewTypeTag(ViewType.FileMessage));
							}
						}
					}
				}
				// The cast relies on both accepted entry classes being ChatMessageHistoryEntry
				// subtypes.
				ChatMessageHistoryEntry entry1 = (ChatMessageHistoryEntry)entry;

				// Example for senders A, A, B: index 1 continues A's group, while index 2 starts a
				// new one because the contact changes.
				boolean firstInGroupedMessages;
				if (position == 0) {
					firstInGroupedMessages = true;
				} else {
					HistoryEntry prevEntry = chat.chatHistory.getHistory().get(position-1);
					if (prevEntry instanceof ChatPlainTextHistoryEntry ||
							prevEntry instanceof ChatFileMessageHistoryEntry) {
						firstInGroupedMessages = !prevEntry.getContact().equals(entry.getContact());
					} else {
						firstInGroupedMessages = true;
					}
				}

				boolean lastInGroupedMessages;
				// The typing row is not part of the history, so the final history entry always
				// ends its group. Example for A, A, B: index 1 is last in A's group.
				if ((position + 1) == chat.chatHistory.getHistory().size()) {
					lastInGroupedMessages = true;
				} else {
					HistoryEntry nextEntry = chat.chatHistory.getHistory().get(position+1);
					if (nextEntry instanceof ChatPlainTextHistoryEntry ||
							nextEntry instanceof ChatFileMessageHistoryEntry) {
						lastInGroupedMessages = !nextEntry.getContact().equals(entry.getContact());
					} else {
						lastInGroupedMessages = true;
					}
				}

				// The seen list is null when no remote's last-seen message is this message.
				view.set(
					entry1,
					shouldShowDate(entry.getDate(), position),
					lastSeenMessageIdMap.get(entry1.getMessageId()),
					entry.getContact().getEntry(),
					firstInGroupedMessages,
					lastInGroupedMessages,
					parent.getWidth(),
					selected,
					chat
				);
				return view;
			} else {
				Event view;
				if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.Event) {
					view = (Event)convertView;
				} else {
					view = new Event(context, this);
					view.setTag(new ViewTypeTag(ViewType.Event));
				}
				view.set(
					entry,
					shouldShowDate(entry.getDate(), position),
					entry instanceof ChatMessageHistoryEntry ? lastSeenMessageIdMap.get(((ChatMessageHistoryEntry)entry).getMessageId()) : null,
					selected,
					chat
				);
				return view;
			}
		} else {
			// Rebased so that 0 means the first row after the history, which is the typing row.
			position -= chat.chatHistory.getHistory().size();

			if (chat.isComposing() && position == 0) {
				View view;
				if (convertView != null && ((ViewTypeTag)convertView.getTag()).type == ViewType.TypingNotification) {
					view = convertView;
				} else {
					LayoutInflater inflater = LayoutInflater.from(context);
					view = inflater.inflate(R.layout.ui_chat_notification, parent, false);
					view.setTag(new ViewTypeTag(ViewType.TypingNotification));
				}

				TextView text = view.findViewById(R.id.ui_chat_notification_text);
				if (chat.isGroupChat()) {
					// The string names the composing parties, with its plural form chosen by their
					// count. measure(0, 0) gives the text's natural width. If that width does not
					// fit the list width minus horizontal padding on both sides, the string falls
					// back to a count only.
					text.setText(context.getResources().getQuantityString(R.plurals.ui_chat_notification_participant_typing, chat.getNumOfComposingParties(), chat.getComposingParties()));
					text.measure(0, 0);
					if (text.getMeasuredWidth() >= parent.getWidth() - context.getResources().getDimension(R.dimen.chat_list_padding_horizontal) * 2) {
						text.setText(context.getResources().getQuantityString(R.plurals.ui_chat_notification_num_participant_typing, chat.getNumOfComposingParties(), chat.getNumOfComposingParties()));
					}
				} else {
					text.setText(context.getResources().getText(R.string.ui_chat_notification_typing));
				}
				return view;
			}

			// No row exists here, so null is returned.
			return null;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// The map is rebuilt before the redraw so that getView reads current seen lists.
		refreshLastSeenMessages();
		super.notifyDataSetChanged();
	}

	/**
	 * Example: previous entry at 10:00 and this one at 10:16 on the same day gives true; at 10:10
	 * it gives false. A missing date on either entry gives false, and the first row always shows
	 * its date.
	 */
	private boolean shouldShowDate(Date date, int position) {
		if (date == null) {
			return false;
		}

		if (position == 0) {
			return true;
		}

		HistoryEntry prevEntry = chat.chatHistory.getHistory().get(position-1);
		Date prevDate = prevEntry.getDate();
		if (prevDate == null) {
			return false;
		}

		// show the date on a new day or after a gap of more than 15 minutes
		return !DateTime.isSameDay(date, prevDate) || date.getTime() > prevDate.getTime() + 900000L;
    }

	private void refreshLastSeenMessages() {
		// The old list is captured before clear() so the change check below can compare against
		// it.
		ArrayList<String> oldList = null;
		if (monitoredMsgId != null) {
			oldList = lastSeenMessageIdMap.get(monitoredMsgId);
		}

		lastSeenMessageIdMap.clear();
		// Inverts the delivery info. Example: remotes r1 and r2 with last-seen m5 give m5 mapped
		// to [r1, r2].
		for (Map.Entry<String, Chat.MessageDeliveryInfo> entry : chat.getDeliveryInfo().entrySet()) {
			if (!lastSeenMessageIdMap.containsKey(entry.getValue().lastSeenMessageIdCache)) {
				lastSeenMessageIdMap.put(entry.getValue().lastSeenMessageIdCache, new ArrayList<>());
			}
			lastSeenMessageIdMap.get(entry.getValue().lastSeenMessageIdCache).add(entry.getKey());
		}

		if (monitoredMsgId != null) {
			ArrayList<String> newList = lastSeenMessageIdMap.get(monitoredMsgId);

			// notifies if in each list, at least one is null and the remaining one isn't, or they are different
			if ((newList == null && oldList != null) || (newList != null && (oldList == null || !Arrays.equals(newList.toArray(), oldList.toArray())))) {
                // Sent through LocalBroadcastManager, so it stays inside this app; "remotes" may
                // be null when nobody is left on the message.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("monitored.message.seen.list.changed")
                		.putExtra("remotes", newList)
						.putExtra("chat_id", chat.getChatId().getIdString())
                		.setPackage(context.getPackageName())
				);
			}
		}
	}

	@Override
	public void openSeenUsersActivity(String messageId) {
		// Opens the screen with the current seen list for the message; the list may be null.
		context.startActivity(new Intent(context, SeenUsersActivity.class)
				.putStringArrayListExtra("remotes", lastSeenMessageIdMap.get(messageId))
				.putExtra("chat_id", chat.getChatId().getIdString())
				.setPackage(context.getPackageName())
		);
		// Each call registers a fresh receiver, which clears the watched id and unregisters itself
		// on the first activity-destroyed event.
		monitoredMsgId = messageId;
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
		lbm.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				monitoredMsgId = null;
				lbm.unregisterReceiver(this);
			}
		}, new IntentFilter("event.seen.users.activity.destroyed"));
	}

	/**
	 * The ordinals serve as the adapter's view-type ids.
	 */
	private enum ViewType {
		TextMessage,
		RichTextMessage,
		FileMessage,
		AudioMessage,
		Event,
		TypingNotification,
	}

	/**
	 * Attached to every view this adapter creates so that getView can check a recycled view's kind
	 * before casting it.
	 */
	private class ViewTypeTag {
		final ViewType type;
		ViewTypeTag(ViewType type) {
			this.type = type;
		}
	}
}
