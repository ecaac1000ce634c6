/*
 * A chat compose bar that switches between three layouts (idle, composing text, recording audio)
 * and reports user actions to an OnActionListener. The constructor inflates the layout and wires
 * the attach menu and audio recorder when the styled attributes enable them. It also installs a
 * text watcher and a selection listener that together keep @-mention spans consistent and drive a
 * filtered mention picker. setState alone decides which controls are visible. recordAudio, the
 * send button, cancel and onDetachedFromWindow share the MediaRecorder and the temp file.
 * setOnActionListener must be called before the user types or taps, because the callbacks call the
 * listener directly.
 */
package com.prirodor.communicator.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.chat.Chat;
import com.prirodor.communicator.service.chat.ChatID;
import com.prirodor.communicator.service.chat.Mention;
import com.prirodor.communicator.service.chat.MentionInfo;
import com.prirodor.communicator.ui.ContactListFilter;
import com.prirodor.communicator.ui.PresenceProfileControl;
import com.prirodor.communicator.ui.search.SearchItem;
import com.prirodor.communicator.utils.DateTime;
import com.prirodor.communicator.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ChatInputField extends LinearLayout {
	/**
	 * Two minutes, 120000 ms, used as the countdown length, the progress bar maximum and the
	 * recorder's max duration, so the three stay in step.
	 */
	private static final int audioRecordingMaxLengthMs = (int) TimeUnit.MINUTES.toMillis(2);

	private static final String TAG = "ChatInputField";
	/**
	 * state starts null, so the first setState(Idle) in the constructor always applies.
	 */
	private enum State { Idle, ComposingText, RecordingAudio };
	private State state;
	private ImageInputAwareEditText editor;
	private View sendButton;
	private View attachButton;
	private View cancelButton;
	private View recordAudioButton;
	private TextView audioRecordTime;
	private ProgressBar
			audioRecordProgressBar;
	OnActionListener listener;
	private CountDownTimer audioRecordTimer;
	/**
	 * Set when either the attach or the record attribute is enabled, and reset by
	 * disableFileUpload; entering Idle re-shows those buttons only while it is true.
	 */
	private boolean fileUploadEnabled = false;

	/**
	 * Created eagerly, released and nulled on detach, and recreated on demand by recordAudio.
	 */
	private MediaRecorder mediaRecorder = new MediaRecorder();
	private File audioRecord;
	private RecyclerView mentionSelectorList;
	private int currentMentionSelectingIndex = -1, currentMentionSelectingQueryLength = 0;
	private MentionAdapter mentionAdapter = new MentionAdapter();

	private String editMsgId;
	private TextView editMessageLabel;

	public ChatInputField(Context context) {
		this(context, null);
	}

	public ChatInputField(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatInputField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.chat_input_field, this);

		// Indexes 0 (attach) and 1 (record audio) of this styleable are read, both defaulting to
		// true; the array is recycled once both are read.
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatInputField,
				0, 0);
		editor = findViewById(R.id.chat_edit_comment);
		// Content committed from the keyboard, such as images, is sent as a file at once.
		editor.setKeyBoardInputCallbackListener(uri -> listener.onSendFile(uri));
		sendButton = findViewById(R.id.ui_chat_send);

		if (attributes.getBoolean(0, true)) {
			attachButton = findViewById(R.id.ui_chat_attach);
			fileUploadEnabled = true;
			attachButton.setOnClickListener(v -> {
				PopupMenu popupMenu = new PopupMenu(getContext(), v);
				final MenuInflater inflater = popupMenu.getMenuInflater();
				inflater.inflate(R.menu.chat_attach_menu, popupMenu.getMenu());
				// On devices without any camera, both camera entries are removed from the menu.
				if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
					popupMenu.getMenu().removeItem(R.id.chat_attach_menu_camera_image);
					popupMenu.getMenu().removeItem(R.id.chat_attach_menu_camera_video);
				}
				popupMenu.setOnMenuItemClickListener(item -> {
					switch(item.getItemId()) {
						case R.id.chat_attach_menu_image:
						case R.id.chat_attach_menu_file:
							// The menu item id is passed through so the listener can tell the
							// image picker from the generic file picker.
							listener.onStartFileSelectorActivity(item.getItemId());
							break;
						case R.id.chat_attach_menu_camera_image:
						case R.id.chat_attach_menu_camera_video:
							listener.onStartTakePhotoActivity(item.getItemId() ==
									R.id.chat_attach_menu_camera_video);
							break;
						default:
							return false;
					}
					return true;
				});
				popupMenu.show();
			});
		}

		cancelButton = findViewById(R.id.ui_chat_cancel);
		cancelButton.setOnClickListener(v -> cancel());

		if (attributes.getBoolean(1, true)) {
			recordAudioButton = findViewById(R.id.ui_chat_record_audio);
			audioRecordTime = findViewById(R.id.chat_audio_record_time);
			audioRecordProgressBar = findViewById(R.id.chat_audio_record_progressbar);
			fileUploadEnabled = true;
			recordAudioButton.setOnClickListener(v -> recordAudio());

			audioRecordProgressBar.setMax(audioRecordingMaxLengthMs);
			// Ticks every 500 ms; elapsed is max minus remaining, e.g. 90000 ms remaining shows 30
			// s elapsed and a progress of 30000 out of 120000.
			audioRecordTimer = new CountDownTimer(audioRecordingMaxLengthMs, 500) {
				@Override
				public void onTick(long millisUntilFinished) {
					audioRecordTime.setText(DateTime
							.getFormattedElapsedTimeMinutesSeconds(getContext(), audioRecordingMaxLengthMs - millisUntilFinished));
					audioRecordProgressBar.setProgress(audioRecordingMaxLengthMs - (int) millisUntilFinished);
				}

				@Override
				public void onFinish() {
					// The final tick paints the full time and a full bar; the state stays
					// RecordingAudio until send or cancel.
					onTick(0);
				}
			};
		}
		attributes.recycle();

		editor.addTextChangedListener(new TextWatcher() {
			// Filled in beforeTextChanged when an edit shrinks text over mention spans, and
			// drained in afterTextChanged.
			private List<MentionSpan> spansToRemove = new ArrayList<>();

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				MentionSpan[] spans = editor.getText().getSpans(start, start + count, MentionSpan.class);
				// Only edits that replace text with something shorter queue spans, e.g. a
				// backspace inside "@Ann".
				if (after < count) {
					spansToRemove.addAll(Arrays.asList(spans));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text returns to Idle; any other change shows the send button and reports
				// typing through onCompose.
				if (s.length() == 0) {
					setState(State.Idle);
				} else {
					setState(State.ComposingText);
					listener.onCompose();
				}
				// Takes queued spans until one is still attached (start >= 0), then removes that
				// span and deletes the rest of its text, so one backspace into a mention erases
				// the whole mention. The delete fires this watcher again, which can take the next
				// queued span.
				if (!spansToRemove.isEmpty()) {
					MentionSpan span = spansToRemove.remove(0);
					while (editor.getText().getSpanStart(span) < 0 && !spansToRemove.isEmpty()) {
						span = spansToRemove.remove(0);
					}
					int spanStart = editor.getText().getSpanStart(span),
							spanEnd = editor.getText().getSpanEnd(span);
					editor.getText().removeSpan(span);
					if (spanStart >= 0 && spanEnd >= spanStart) {
						editor.getText().delete(spanStart, spanEnd);
					}
				}

				// Every remaining span is checked: if the text at its start no longer reads "@"
				// plus its name, the span is dropped. Otherwise it is pinned back to exactly name
				// length + 1 characters, e.g. 4 for "@Ann".
				MentionSpan[] spans = editor.getText().getSpans(0, editor.getText().length(), MentionSpan.class);
				for (MentionSpan span : spans) {
					int spanStart = editor.getText().getSpanStart(span);
					if (!editor.getText().toString().substring(spanStart).startsWith("@" + span.getName())) {
						editor.getText().removeSpan(span);
					} else {
						if (span.getName().length() + 1 != editor.getText().getSpanEnd(span) - spanStart) {
							editor.getText().setSpan(span, spanStart, spanStart +
											span.getName().length() + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		});

		// On each cursor move, scans backwards from the cursor to the nearest '@'. If that '@'
		// already starts a MentionSpan, the scan ends and the picker hides. Otherwise the text
		// between '@' and the cursor becomes the filter query. Spaces do not stop the scan.
		editor.setSelectionChangedListener((selStart, selEnd) -> {
			Editable inputText = editor.getText();
			for (int i = selStart - 1; i >= 0; i--) {
				if (inputText.charAt(i) == '@') {
					MentionSpan[] spans = inputText.getSpans(i, inputText.length(), MentionSpan.class);
					boolean currentPositionIsSpan = false;
					for (MentionSpan span : spans) {
						if (inputText.getSpanStart(span) == i) {
							currentPositionIsSpan = true;
							break;
						}
					}
					if (currentPositionIsSpan) {
						break;
					}
					mentionAdapter.getFilter()
							.filter(inputText.subSequence(i + 1, selStart), new Filter.FilterListener() {
								@Override
								public void onFilterComplete(int count) {
									// Filtering completes asynchronously, so the index set below
									// is in place by then; if a later cursor move reset it to -1,
									// the list stays hidden.
									mentionSelectorList.setVisibility(currentMentionSelectingIndex != -1 &&
									count != 0 ? VISIBLE : GONE);
								}
							});
					currentMentionSelectingIndex = i;
					currentMentionSelectingQueryLength = selStart - currentMentionSelectingIndex - 1;
					return;
				}
			}
			currentMentionSelectingIndex = -1;
			mentionSelectorList.setVisibility(GONE);
		});

		// While recording, stopping the recorder finalizes the file before it is handed over; if
		// stop throws, the file is deleted and nothing is sent. Otherwise the text is sent with
		// the current edit id, null for a new message.
		sendButton.setOnClickListener(v -> {
			if (state == State.RecordingAudio) {
				try {
					mediaRecorder.stop();
				} catch (RuntimeException exc) {
					Log.i(TAG, "Error on stopping audio recording.");
					mediaRecorder.reset();
					setState(State.Idle);
					audioRecord.delete();
					return;
				}
				listener.onSendAudioRecord(audioRecord);
				setState(State.Idle);
			} else {
				listener.onSendMessage(editMsgId);
			}
		});

		mentionSelectorList = findViewById(R.id.chat_input_mention_list);
		mentionSelectorList.setLayoutManager(new LinearLayoutManager(getContext()));
		mentionSelectorList.setAdapter(mentionAdapter);

		editMessageLabel = findViewById(R.id.chat_edit_comment_edit_message);

		setState(State.Idle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An unfinished recording is abandoned and its partial file deleted before the recorder is
		// released.
		if (state == State.RecordingAudio) {
			setState(State.Idle);
			audioRecord.delete();
		}
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	/**
	 * Hides the buttons now; the cleared flag keeps later Idle transitions from showing them
	 * again.
	 */
	public void disableFileUpload() {
		fileUploadEnabled = false;
		if (attachButton != null) {
			attachButton.setVisibility(GONE);
		}
		if (recordAudioButton != null) {
			recordAudioButton.setVisibility(GONE);
		}
	}

	/**
	 * The items are only stored; the shown list changes when a filter runs or
	 * possibleMentionsUpdated is called.
	 */
	public void setPossibleMentions(List<AddressBookEntry> participants, ChatID id) {
		mentionAdapter.setItems(participants, id);
	}

	public void possibleMentionsUpdated() {
		mentionAdapter.notifyDataSetChanged();
	}

	public void enable(boolean enable) {
		setVisibility(enable ? VISIBLE : GONE);
	}

	public Editable getEnteredText() {
		return editor.getText();
	}

	/**
	 * Spans are cleared before the text so that no mention span survives; this also leaves edit
	 * mode.
	 */
	public void clearText() {
		editor.getText().clearSpans();
		editor.setText("");
		editMsgId = null;
		editMessageLabel.setVisibility(GONE);
		cancelButton.setVisibility(GONE);
	}

	public void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}

	public void hideKeyboard() {
		InputMethodManager imm =
				(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editor.getWindowToken(),0);
	}

	/**
	 * Returns early on the same state, so repeated keystrokes do no work and the timer is not
	 * restarted. Each case sets every control explicitly, so the result does not depend on the
	 * previous state. The optional views are null when their attribute disabled them. The timer
	 * starts only on entering RecordingAudio and is cancelled on leaving it.
	 */
	private void setState(State newState) {
		if (state == newState) {
			return;
		}

		state = newState;
		switch (newState) {
			case Idle:
				sendButton.setVisibility(GONE);
				if (attachButton != null && fileUploadEnabled) {
					attachButton.setVisibility(VISIBLE);
				}
				if (recordAudioButton != null && fileUploadEnabled) {
					recordAudioButton.setVisibility(VISIBLE);
				}
				if (cancelButton != null) {
					cancelButton.setVisibility(GONE);
				}
				if (audioRecordTime != null) {
					audioRecordTime.setVisibility(GONE);
				}
				editor.setVisibility(VISIBLE);
				editor.setEnabled(true);
				if (audioRecordTimer != null) {
					audioRecordTimer.cancel();
				}
				if (audioRecordProgressBar != null) {
					audioRecordProgressBar.setVisibility(GONE);
				}
				break;
			case ComposingText:
				sendButton.setVisibility(VISIBLE);
				if (attachButton != null) {
					attachButton.setVisibility(GONE);
				}
				if (recordAudioButton != null) {
					recordAudioButton.setVisibility(GONE);
				}
				if (cancelButton != null) {
					cancelButton.setVisibility(GONE);
				}
				if (audioRecordTime != null) {
					audioRecordTime.setVisibility(GONE);
				}
				editor.setVisibility(VISIBLE);
				editor.setEnabled(true);
				if (audioRecordTimer != null) {
					audioRecordTimer.cancel();
				}
				if (audioRecordProgressBar != null) {
					audioRecordProgressBar.setVisibility(GONE);
				}
				break;
			case RecordingAudio:
				sendButton.setVisibility(VISIBLE);
				if (attachButton != null) {
					attachButton.setVisibility(GONE);
				}
				if (recordAudioButton != null) {
					recordAudioButton.setVisibility(GONE);
				}
				if (cancelButton != null) {
					cancelButton.setVisibility(VISIBLE);
				}
				if (audioRecordTime != null) {
					audioRecordTime.setVisibility(VISIBLE);
					audioRecordTime
							.setText(DateTime.getFormattedElapsedTimeMinutesSeconds(getContext(), 0));
				}
				editor.setVisibility(GONE);
				editor.setEnabled(false);
				if (audioRecordTimer != null) {
					audioRecordTimer.start();
				}
				if (audioRecordProgressBar != null) {
					audioRecordProgressBar.setVisibility(VISIBLE);
				}
				break;
		}
	}

	/**
	 * Call this once the record audio permission has been granted.
	 */
	public void recordAudioPermissionGranted() {
		recordAudio();
	}

	/**
	 * Without permission, asks the listener and returns; recordAudioPermissionGranted retries once
	 * it is granted. The recorder is configured with source and format before the encoder, as
	 * MediaRecorder requires. Each failure resets the recorder, deletes the file and leaves the
	 * state unchanged.
	 */
	private void recordAudio() {
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) !=
				PackageManager.PERMISSION_GRANTED) {
			listener.onRequestPermission(Manifest.permission.RECORD_AUDIO);
			return;
		}

		try {
			audioRecord = File.createTempFile(getContext().getString(R.string.chat_audio_message_filename_prefix),
							".mp4", Chat.getPrivateFileTransferDir(getContext()));
		} catch (IOException exc) {
			Log.i(TAG, "Failed to create file for audio recording: " + exc);
			return;
		}

		// Recreated here if onDetachedFromWindow released it.
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
		}
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		mediaRecorder.setMaxDuration(audioRecordingMaxLengthMs);
		mediaRecorder.setOutputFile(audioRecord.getAbsolutePath());
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// Reaching the limit is only logged; the recorder stops itself and the UI waits for send
		// or cancel.
		mediaRecorder.setOnInfoListener((mr, what, extra) -> {
			if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
				Log.d(TAG, "Audio recording max duration reached.");
			}
		});

		try {
			mediaRecorder.prepare();
		} catch (IOException exc) {
			Log.i(TAG, "Error when preparing media recorder: " + exc);
			mediaRecorder.reset();
			audioRecord.delete();
			return;
		}

		try {
			mediaRecorder.start();
		} catch (RuntimeException exc) {
			Log.i(TAG, "Error while recording audio: " + exc);
			mediaRecorder.reset();
			audioRecord.delete();
			return;
		}

		setState(State.RecordingAudio);
	}

	/**
	 * Edit mode takes priority, and cancelling it just clears the text. A recording is stopped,
	 * reset if stop fails, and its file is always deleted.
	 */
	public void cancel() {
		if (editMsgId != null) {
			clearText();
		} else if (state == State.RecordingAudio) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException exc) {
				Log.i(TAG, "Error on stopping audio recording.");
				mediaRecorder.reset();
			}
			setState(State.Idle);
			audioRecord.delete();
		}
	}

	/**
	 * A non-null editMessageId edits an existing message: the text is restored as-is, with its
	 * mention spans and the cursor at the end. A null id builds a quoted reply instead.
	 */
	public void setEditText(String editMessageId, String text, MentionInfo mentions, String mentionInsertTo, String mentionName) {
		editMsgId = editMessageId;
		editor.setText(text);
		editMessageLabel.setVisibility(editMsgId != null ? VISIBLE : GONE);
		cancelButton.setVisibility(editMsgId != null ? VISIBLE : GONE);
		editor.setSelection(editor.getText().length());
		if (mentions != null) {
			for (Mention mention : mentions) {
				// Each span covers index to index+length, and its name is that text without the
				// '@', e.g. index 6 and length 4 in "hello @Ann" give "Ann".
				if (mention.getLength() > 0) {
					editor.getText().setSpan(
							new MentionSpan(mention.getRemoteUri(),
									text.substring(mention.getIndex() + 1, mention.getIndex() + mention.getLength())),
							mention.getIndex(), mention.getIndex() + mention.getLength(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		// Prefixes ">" to the first line and after every newline. "a\nb" becomes ">a\nb"; the next
		// newline is found at 2 and index becomes 3, giving ">a\n>b"; the next search returns -1
		// and the loop stops. A trailing newline gets no ">".
		if (editMessageId == null) {
			int index = 0;
			do {
				editor.getText().insert(index, ">");
				index = editor.getText().toString().indexOf("\n", index + 1);
				if (index == -1) {
					break;
				}
				index++;
			} while (index < editor.length());
			// Appends "\n>@name" and starts the span 2 characters past the old end, skipping "\n>"
			// so it covers "@name"; the URI doubles as the display name when none is given.
			if (mentionInsertTo != null) {
				final int startReplyMarkerIndex = editor.length();
				if (mentionName == null) {
					mentionName = mentionInsertTo;
				}
				editor.getText().insert(editor.length(), String.format("\n>@%s", mentionName));
				editor.getText().setSpan(new MentionSpan(mentionInsertTo, mentionName),
						startReplyMarkerIndex + 2, editor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Leaves an empty line below the quote for the reply.
			editor.getText().insert(editor.length(), "\n\n");
		}
		// Focus and the forced soft keyboard are deferred by 100 ms.
		editor.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (editor.requestFocus()) {
					InputMethodManager imm =
							(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(editor, InputMethodManager.SHOW_FORCED);
				}
			}
		}, 100);
	}

	/**
	 * onStartFileSelectorActivity receives the chosen menu item id; onSendMessage receives the id
	 * of the message being edited, or null.
	 */
	interface OnActionListener {
		void onStartTakePhotoActivity(boolean video);
		void onStartFileSelectorActivity(int type);
		void onSendMessage(String editMsgId);
		void onSendAudioRecord(File audioRecord);
		void onRequestPermission(String permission);
		void onCompose();
		void onSendFile(Uri contentUri);
	}

	/**
	 * Binds either a plain name and avatar with the presence indicator hidden (the "everyone" row)
	 * or a full address book entry.
	 */
	private static class MentionSelectorItemViewHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private PresenceProfileControl presenceProfileControl;

		public MentionSelectorItemViewHolder(View itemView) {
			super(itemView);

			name = itemView.findViewById(R.id.chat_mention_selector_item_name);
			presenceProfileControl = itemView.findViewById
					(R.id.chat_mention_selector_item_presenceprofilecontrol);
		}

		public void setValues(String name, Drawable avatar) {
			this.name.setText(name);
			presenceProfileControl.setAvatar(avatar);
			presenceProfileControl.hidePresenceStateIndicator();
		}

		public void setValues(AddressBookEntry entry) {
			this.name.setText(entry.getName());
			presenceProfileControl.set(entry);
		}
	}

	/**
	 * Row 0 is always "everyone", bound to the chat id, and filtered contacts are shifted down by
	 * one; hence getItemCount is the filtered size + 1.
	 */
	private class MentionAdapter extends RecyclerView.Adapter<MentionSelectorItemViewHolder>
			implements Filterable {
		private List<AddressBookEntry> items;
		private ChatID chatId;
		private List<SearchItem> itemsFiltered = new ArrayList<>();

		public void setItems(List<AddressBookEntry> items, ChatID id) {
			this.items = items;
			this.chatId = id;
		}

		@NonNull
		@Override
		public MentionSelectorItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate
					(R.layout.ui_chat_mention_selector_item,
					ChatInputField.this, false);
			return new MentionSelectorItemViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull MentionSelectorItemViewHolder holder, int position) {
			String name, uri;
			if (position == 0) {
				name = "everyone";
				uri = chatId.toString();
				Drawable avatar = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_more_participants_avatar, null);
				holder.setValues(name, avatar);
			} else {
				AddressBookEntry item = itemsFiltered.get(position - 1).getAddressBookEntry();
				holder.setValues(item);
				name = item.getName();
				uri = item.getUri();
			}
			// The query after '@' is replaced with the name and a space, and the span covers '@'
			// plus the name: "hi @jo" with index 3 and length 2, choosing "John", becomes "hi
			// @John " with a span over 3 to 8.
			holder.itemView.setOnClickListener(v -> {
				editor.getText().replace(currentMentionSelectingIndex + 1,
						currentMentionSelectingIndex + 1 + currentMentionSelectingQueryLength,
						name + " ");
				editor.getText().setSpan(new MentionSpan(uri, name), currentMentionSelectingIndex,
						currentMentionSelectingIndex + name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				currentMentionSelectingIndex = -1;
			});
		}

		@Override
		public int getItemCount() {
			return itemsFiltered.size() + 1;
		}

		@Override
		public Filter getFilter() {
			// Builds a fresh filter on each call from the current items, handing it the shared
			// itemsFiltered list and this adapter.
			Set<SearchItem> entries = new HashSet<>();
			if (items != null) {
				for (AddressBookEntry entry : items) {
					entries.add(new SearchItem(entry));
				}
			}
			return new ContactListFilter(entries, itemsFiltered, this);
		}
	}

	/**
	 * Marks a mention in the editor, carrying the mentioned URI and the display name without '@';
	 * it is drawn underlined in blue, and its click does nothing.
	 */
	public static class MentionSpan extends ClickableSpan {
		private final String uri;
		private final String name;

		public MentionSpan(String uri, String name) {
			super();
			this.uri = uri;
			this.name = name;
		}

		@Override
		public void onClick(@NonNull View widget) {}

		@Override
		public void updateDrawState(@NonNull TextPaint ds) {
			ds.setUnderlineText(true);
			ds.setColor(Color.BLUE);
		}

		public String getUri() {
			return uri;
		}

		public String getName() {
			return name;
		}
	}
}
