/*
 * Drives a search screen that lists address book, call history and chat history matches, with a
 * bottom-sheet dialpad for entering numbers. Text from the search view or the dialpad goes through
 * search. That method records currentQuery and filters the adapter. While the dialpad is hidden,
 * it also schedules a delayed message search, whose result returns through
 * onMessageSearchCompleted. Taps on results or dialpad buttons start calls or chats, or open
 * profile, contact or chat-search screens, and then close the fragment with dismiss. The receiver
 * is registered in onStart and dropped in onStop; the search-result listener and the tone player
 * live from onResume to onPause. The intent from setIntent is only read in onCreateView.
 */
package com.prirodor.communicator.ui.search;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.PopupMenu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.Contact;
import com.prirodor.communicator.service.audio.DtmfPlayer;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.service.chathistory.ChatHistoryManager;
import com.prirodor.communicator.service.history.CallHistoryManager;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.service.history.ChatSearchResult;
import com.prirodor.communicator.service.history.ChatSearchResultEntry;
import com.prirodor.communicator.service.history.HistoryEntry;
import com.prirodor.communicator.service.history.HistoryWindow;
import com.prirodor.communicator.service.sipclient.SipClientSearchResultInterface;
import com.prirodor.communicator.ui.addressbook.OnActionListener;
import com.prirodor.communicator.ui.chathistory.OnChatSearchResultEntryListener;
import com.prirodor.communicator.ui.dialpad.DialpadListener;
import com.prirodor.communicator.ui.dialpad.DialpadWidget;
import com.prirodor.communicator.ui.profile.Activity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Timer;
import java.util.TimerTask;

public class SearchFragment extends SearchFragmentBase<SearchListAdapter> implements  OnActionListener,
        SipClientSearchResultInterface, OnChatSearchResultEntryListener
{
    private static final String TAG = "SearchActivity";
    /**
     * Bundle key for the dialpad number, saved with whitespace stripped in onSaveInstanceState and
     * put back into the field in onCreateView.
     */
    private static final String phoneNumberKey = "enteredPhoneNumber";

    /**
     * Created in onResume only when the system dial-tone setting is on, and destroyed and nulled
     * in onPause; null means no key tones, so every use checks for it first.
     */
    private DtmfPlayer dtmfPlayer;

    /**
     * The one pending delayed chat search; clearChatSearchTimer cancels it before search schedules
     * a new one, and also when the dialpad opens or the fragment pauses.
     */
    private Timer chatSearchTimer;

    private EditText dialpadPhoneNumberEdit;
    private Button dialpadMoreButton2;

    private Intent intent;
    /**
     * Last text passed to search. The delayed chat search, the filter callback, the SIP-call
     * listener and the chat-search screen all read it when they run, so each acts on the newest
     * query rather than the one current when it was scheduled.
     */
    private String currentQuery;

    /**
     * Given to the adapter in createAdapter; starts an audio call to the current query text
     * exactly as typed and closes the fragment.
     */
    private OnCallSipUriListener onCallSipUriListener =
            () -> {
                CommunicatorManager.getInstance().startAudioCall(currentQuery);
                this.dismiss();
            };

    private View.OnClickListener dialpadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ui_dialpad_window_clear_phone_number_button:
                    // Works as backspace: a selection is deleted whole, otherwise the character
                    // before the cursor goes, and at position 0 nothing changes. With "123",
                    // cursor at 3, the field becomes "12"; with 1..3 selected it becomes "1".
                    int selectionStart = dialpadPhoneNumberEdit.getSelectionStart();
                    int selectionEnd = dialpadPhoneNumberEdit.getSelectionEnd();
                    if (selectionStart != selectionEnd) {
                        dialpadPhoneNumberEdit.getText().delete(selectionStart, selectionEnd);
                    } else if (selectionStart > 0) {
                        dialpadPhoneNumberEdit.getText().delete(selectionStart - 1, selectionStart);
                    }
                    break;
                case R.id.ui_dialpad_window_call_button:
                    // Calls only when the number is non-empty after whitespace is removed. The
                    // field is cleared before the call starts, so the number is gone when the
                    // fragment closes.
                    String remoteUri = getEnteredNumber();
                    if (!remoteUri.isEmpty()) {
                        dialpadPhoneNumberEdit.getText().clear();
                        CommunicatorManager.getInstance().startAudioCall(remoteUri);
                        dismiss();
                    }
                    break;
                case R.id.ui_dialpad_window_more_button2:
                    PopupMenu popupMenu = new PopupMenu(getContext(), dialpadMoreButton2);
                    popupMenu.getMenuInflater().inflate(R.menu.ui_dialpad_more_button_2_popup_menu, popupMenu.getMenu());
                    // Trims the popup before showing it. Send-message is removed when there is no
                    // licence handler, chat is unsupported, or the number is the user's own. Video
                    // call is removed when there is no licence or audio/video is unsupported.
                    // Unpark is never removed here.
                    LicenceHandler licenceHandler = CommunicatorManager.getInstance().getCommunicator().getLicenceHandler();
                    boolean licenceIsAvailable = licenceHandler != null;
                    if (!licenceIsAvailable || !licenceHandler.getLicence().isChatSupported() ||
                            CommunicatorManager.getInstance().getCommunicator().isMe(getEnteredNumber())) {
                        popupMenu.getMenu().removeItem(R.id.ui_dialpad_more_button_2_popup_menu_send_message);
                    }
                    if (!licenceIsAvailable || !licenceHandler.getLicence().sipAudioVideoSupported()) {
                        popupMenu.getMenu().removeItem(R.id.ui_dialpad_more_button_2_popup_menu_video_call);
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The number is read again at click time and the field is cleared even
                            // when it is empty. An empty number starts nothing and leaves the
                            // fragment open, but the click still counts as handled.
                            String remoteUri = getEnteredNumber();
                            dialpadPhoneNumberEdit.getText().clear();
                            if (!remoteUri.isEmpty()) {
                                CommunicatorManager applicationSettings = CommunicatorManager.getInstance();
                                switch (menuItem.getItemId()) {
                                    case R.id.ui_dialpad_more_button_2_popup_menu_send_message: {
                                        applicationSettings.getChatManager().newChatToRemote(getActivity(), remoteUri, applicationSettings.getCommunicator());
                                        break;
                                    }
                                    case R.id.ui_dialpad_more_button_2_popup_menu_video_call: {
                                        applicationSettings.startVideoCall(remoteUri);
                                        break;
                                    }
                                    case R.id.ui_dialpad_more_button_2_popup_menu_unpark: {
                                        applicationSettings.unparkCall(remoteUri);
                                        break;
                                    }
                                }
                                dismiss();
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                    break;
            }
        }
    };

    private DialpadListener dialpadEventListener = new DialpadListener()
    {
        @Override
        public boolean onDialpadEvent(Event event, Character eventChar)
        {
            switch (event) {
                case Down:
                {
                    // A key tone plays only when the player exists and the ringer is in normal
                    // mode, so silent and vibrate phones stay quiet. The press is consumed either
                    // way.
                    if (dtmfPlayer != null) {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                            dtmfPlayer.startDtmf(eventChar);
                        }
                    }
                    return true;
                }
                case Up:
                {
                    if (dtmfPlayer != null) {
                        dtmfPlayer.stopDtmf();
                    }
                    return true;
                }
                case LongClicked:
                {
                    // A long press on 0 enters '+' by re-dispatching it as a Clicked event, and on
                    // 1 it calls voicemail. Other keys return false, so their long press is not
                    // consumed.
                    if (eventChar.equals('0')) {
                        return onDialpadEvent(Event.Clicked, '+');
                    } else if (eventChar.equals('1')) {
                        CommunicatorManager.getInstance().callVoiceMail();
                        return true;
                    }
                    return false;
                }
                case Clicked:
                {
                    // The character replaces the selection, or is inserted at the cursor when
                    // start equals end. With "12|3" and key 5, the field becomes "1253".
                    int start = dialpadPhoneNumberEdit.getSelectionStart();
                    int end = dialpadPhoneNumberEdit.getSelectionEnd();
                    dialpadPhoneNumberEdit.getText().replace(start, end, String.valueOf(eventChar));
                    return true;
                }
            }
            return false;
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A presence change only redraws the existing rows; the list is not filtered again.
            if (intent.getAction().equals("event.buddy.presence.state.changed")) {
                searchListAdapter.notifyDataSetChanged();
            }
        }
    };

    private OnCreateNewContactListener createNewContactListener = new OnCreateNewContactListener() {
        @Override
        public void createNewContact() {
            // Opens the system contact editor with the entered number, spaces removed, filled in
            // as the phone, then closes this fragment.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, getEnteredNumber());
            startActivity(intent);
            dismiss();
        }
    };


    @Override
    public void onMessageSearchCompleted(final ChatSearchResult chatSearchResult) {
        if (searchListAdapter != null)
        {
            // The result arrives after a delay, and the dialpad may have opened since. In that
            // case null is passed, so message matches stay hidden while dialing.
            searchListAdapter.setMessageSearchResult(isDialpadVisible() ? null : chatSearchResult);
        }
    }

    @Override
    public void chatSearchResultEntryTapped(final ChatSearchResultEntry chatSearchResultEntry, final ChatHistoryEntry chatHistoryEntry) {
        if (chatSearchResultEntry == null || chatHistoryEntry == null) {
            Log.w(TAG, "Entry or related history entry is null, ignoring event");
            return;
        }

        ChatManager chatManager = CommunicatorManager.getInstance().getChatManager();
        if (chatManager == null) {
            Log.w(TAG, "Could not open chat, no chat manager");
            return;
        }

        // With exactly one match, the conversation opens directly at that message's date. It uses
        // the entry's own communicator, or the default one when it has none. With several matches,
        // ChatSearchResultActivity lists them for the current query.
        if (chatSearchResultEntry.getNumberOfMatches() == 1)
        {
            Communicator communicator = chatHistoryEntry.getCommunicator() == null ?
                    CommunicatorManager.getInstance().getCommunicator() :
                    chatHistoryEntry.getCommunicator();
            if (chatHistoryEntry.isGroupChat()) {
                chatManager.newGroupChat(getContext(), chatHistoryEntry.getChatId(), chatSearchResultEntry.getDate(), communicator);
            } else {
                chatManager.newChatToRemote(getContext(), chatHistoryEntry.getContactNumber(), chatHistoryEntry.getChatId(), chatSearchResultEntry.getDate(), communicator);
            }
        } else
        {
            Intent intent = new Intent(getContext(), ChatSearchResultActivity.class);
            intent.putExtra("chat_id", chatSearchResultEntry.getChatId().toString());
            // The screen title is the second element of the remote display-name pair.
            intent.putExtra("title", chatHistoryEntry.getRemoteDisplayName().second);
            intent.putExtra("text_to_search", currentQuery);
            intent.setPackage(getContext().getPackageName());
            startActivity(intent);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The floating button opens the dialpad. Dragging the result list hides both the keyboard
        // and the dialpad so the results can be seen.
        dialpadButton.setOnClickListener((View v) -> openDialpad());
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                    closeDialpad();
                }
            }
        });

        dialpadPhoneNumberEdit = (EditText)rootView.findViewById(R.id.ui_dialpad_window_edit_phone_number);
        // The field is selectable so the cursor can be placed, but the soft keyboard is suppressed
        // because the dialpad widget supplies the input.
        dialpadPhoneNumberEdit.setTextIsSelectable(true);
        dialpadPhoneNumberEdit.setShowSoftInputOnFocus(false);
        // The number is restored before the text watchers below are added, so restoring it does
        // not start a search.
        if (savedInstanceState != null) {
            // restore the entered number
            if (savedInstanceState.containsKey(phoneNumberKey)) {
                dialpadPhoneNumberEdit.setText(savedInstanceState.getString(phoneNumberKey));
            }
        }
        View clearPhoneNumberButton =  rootView.findViewById(R.id.ui_dialpad_window_clear_phone_number_button);
        clearPhoneNumberButton.setOnClickListener(this.dialpadClickListener);
        clearPhoneNumberButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the clear button empties the whole field at once.
                if (view == clearPhoneNumberButton) {
                    dialpadPhoneNumberEdit.getText().clear();
                    return true;
                }
                return false;
            }
        });
        dialpadMoreButton2 = (Button)rootView.findViewById(R.id.ui_dialpad_window_more_button2);
        dialpadMoreButton2.setOnClickListener(dialpadClickListener);

        FloatingActionButton callButton = (FloatingActionButton)rootView.findViewById(R.id.ui_dialpad_window_call_button);
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(this.dialpadClickListener);
        DialpadWidget dialpadWidget = (DialpadWidget)rootView.findViewById(R.id.dialpadWindow_dialpadWidget);
        dialpadWidget.setDialpadListener(this.dialpadEventListener);
        // Enables long clicks on the keys, which the listener needs for the 0 and 1 shortcuts.
        dialpadWidget.setButtonsLongClickable();
        dialpadPhoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // The more button shows only when a number is present. Every edit copies the
                // number into the search view and searches, so dialpad typing filters the list.
                int moreButtonVisibility = getEnteredNumber().isEmpty() ? View.INVISIBLE : View.VISIBLE;
                dialpadMoreButton2.setVisibility(moreButtonVisibility);
                setSearchToken(getEnteredNumber());
            }
        });
        // Formats the number as it is typed for the given region; getEnteredNumber strips
        // whitespace so that formatting does not reach calls or searches.
        dialpadPhoneNumberEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher("HU"));
        // Runs last because it uses the dialpad field and the search view set up above.
        handleIntent();
        return rootView;
    }

    @Override
    public String getCurrentQuery() { return this.currentQuery; }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void handleIntent() {
        if (this.intent == null) {
            return;
        }

        // Dial and view actions open the dialpad; search actions put text into the search view.
        // Any other action is ignored.
        switch (this.intent.getAction()) {
            case "action.open.dialpad":
            case Intent.ACTION_DIAL:
            case Intent.ACTION_VIEW:
                this.openDialpad();
                Uri uri = this.intent.getData();
                // For a tel URI such as "tel:+3612345", the part "+3612345" goes into the search
                // view and the dialpad field, with the cursor at the end, and is searched. Setting
                // the field also fires its watcher, which searches the same text again.
                if (uri != null && uri.getScheme().equals("tel")) {
                    String telUri = uri.getSchemeSpecificPart();
                    // prefill search with the phone number
                    searchView.setQuery(telUri, false);
                    dialpadPhoneNumberEdit.setText(telUri);
                    dialpadPhoneNumberEdit.setSelection(telUri.length());
                    search(telUri);
                }
                break;
            // There is no break here, so after running the query it falls through to the contacts
            // case, which also requests a visible soft keyboard and focuses the search view.
            case Intent.ACTION_SEARCH:
                String query = this.intent.getStringExtra(SearchManager.QUERY);
                if (query != null) {
                    searchView.setQuery(query, false);
                    searchView.requestFocus();
                    search(query);
                }
            case "action.search.contacts":
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                searchView.requestFocus();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so presence updates only arrive while the fragment
        // is started.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("event.buddy.presence.state.changed"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The default of 1 applies when the setting is absent, so tones play unless they have been
        // turned off.
        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1) {
            dtmfPlayer = new DtmfPlayer(false);
        }
        // Results from the communicator are only delivered between onResume and onPause.
        CommunicatorManager.getInstance().getCommunicator().addSearchResultListener(this);
    }

    @Override
    public void onPause()
    {
        // Besides removing the listener, pausing frees the tone player, clears the in-progress
        // flag and cancels any pending timer, so no chat search starts in the background.
        CommunicatorManager.getInstance().getCommunicator().removeSearchResultListener(this);
        super.onPause();
        if (dtmfPlayer != null) {
            dtmfPlayer.destroy();
        }
        dtmfPlayer = null;
        if (searchListAdapter != null) {
            searchListAdapter.setChatSearchInProgress(false);
        }
        clearChatSearchTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the stripped number is saved; search results are rebuilt from it when the view is
        // recreated.
        if (outState != null && dialpadPhoneNumberEdit != null) {
            // put current state of dialpadWidget
            outState.putString(phoneNumberKey, getEnteredNumber());
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected SearchListAdapter createAdapter()
    {
        // The adapter takes the address book, call history and chat history from the managers.
        // This fragment serves as both its action listener and its chat-search listener.
        AddressBookManager addressBookManager = CommunicatorManager.getInstance().getAddressBookManager();
        CallHistoryManager callHistoryManager = CommunicatorManager.getInstance().getCallHistoryManager();
        ChatHistoryManager chatHistoryManager = CommunicatorManager.getInstance().getChatHistoryManager();
        return new SearchListAdapter(addressBookManager.getAddressBook(), callHistoryManager.getHistory(), chatHistoryManager.getHistory(), this, createNewContactListener, onCallSipUriListener, this);
    }

    @Override
    protected void search(final String filter) {
        currentQuery = filter;
        clearChatSearchTimer();
        // An empty filter hides the list and clears the progress flag. A non-empty one always
        // filters the adapter, but the chat search starts only while the dialpad is hidden.
        if (!filter.isEmpty())
        {
            if (!isDialpadVisible()) {
                searchListAdapter.setChatSearchInProgress(true);
                // A 300 ms debounce. Typing "abc" quickly calls search three times; the first two
                // timers are cancelled, so searchInChats runs once with "abc". The timer thread
                // posts the call to the main looper.
                chatSearchTimer = new Timer();
                chatSearchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            CommunicatorManager.getInstance().getCommunicator().getCommunicator().searchInChats(currentQuery);
                        });
                    }
                }, 300);
            }

            searchListAdapter.setSearchString(currentQuery);
            // The callback shows the list only if the query is still non-empty when filtering
            // finishes, since a later empty query may have hidden it meanwhile.
            searchListAdapter.getFilter().filter(filter, new Filter.FilterListener()
            {
                @Override
                public void onFilterComplete(int i)
                {
                    if (!currentQuery.isEmpty()) {
                        resultList.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        else {
            searchListAdapter.setChatSearchInProgress(false);
            resultList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts the token into the search view without submitting it, then searches it directly.
     */
    public void setSearchToken(final String token) {
        searchView.setQuery(token, false);
        search(token);
    }

    /**
     * Stops any pending chat search and clears message results, since those are hidden while
     * dialing. It then collapses the app bar and hides the button and keyboard. The bottom sheet
     * expands 200 ms later.
     */
    public void openDialpad() {
        clearChatSearchTimer();
        if (searchListAdapter != null) {
            searchListAdapter.setChatSearchInProgress(false);
            searchListAdapter.setMessageSearchResult(null);
        }
        appBar.setExpanded(false, true);
        dialpadButton.hide();
        hideKeyboard();
        new Handler(Looper.getMainLooper()).postDelayed(
            () -> dialpadBehavior.setState(BottomSheetBehavior.STATE_EXPANDED),
            200);
    }

    /**
     * Shows the dialpad button again and hides the sheet, so isDialpadVisible turns false and chat
     * searches resume.
     */
    private void closeDialpad() {
        dialpadButton.show();
        dialpadBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void startAudioCall(final AddressBookEntry addressBookEntry, final HistoryEntry historyEntry) {
        if (historyEntry != null) {
            // A conference with a chat id, or a group chat conversation, is called as a meetme or
            // conference call depending on its communicator. Other non-conference entries call
            // their contact number. A conference without a chat id starts nothing but still closes
            // the fragment.
            if ((historyEntry.getType() == HistoryEntry.Type.Conference && historyEntry.getChatId() != null) ||
                (historyEntry.getType() == HistoryEntry.Type.ChatConversation && ((ChatHistoryEntry)historyEntry).isGroupChat())) {
                if (historyEntry.getCommunicator().isMeetme()) {
                    CommunicatorManager.getInstance().startMeetmeCall(historyEntry.getRemoteUri(), null, false, false, null);
                }
                else {
                    CommunicatorManager.getInstance().startConferenceCall(historyEntry.getMembersAsStringList(), historyEntry.getChatId());
                }
            } else if (historyEntry.getType() != HistoryEntry.Type.Conference) {
                CommunicatorManager.getInstance().startAudioCall(historyEntry.getContactNumber(), historyEntry.getAddressBookEntry(), false);
            }
        }
        else {
            // With no history entry, the address book entry's default phone number is called.
            CommunicatorManager.getInstance().startAudioCall(addressBookEntry.getDefaultPhoneNumber(), addressBookEntry, false);
        }
        this.dismiss();
    }

    @Override
    public void startProfileActivity(final AddressBookEntry addressBookEntry, final HistoryEntry historyEntry) {
        // The address book entry is preferred; otherwise one is resolved from the history entry.
        // If none is found, the method returns without opening anything or closing the fragment.
        AddressBookEntry selectedEntry = addressBookEntry;
        if (selectedEntry == null) {
            selectedEntry = HistoryWindow.handleItemClick(this.getContext(), historyEntry);
            if (selectedEntry == null) {
                return;
            }
        }

        Intent intent = new Intent(getContext(), Activity.class);
        intent.setPackage(getContext().getPackageName());
        // The phone contact's id is preferred over the other contact's. If neither exists, the
        // profile screen opens without a contact_id extra.
        Contact contact = selectedEntry.getPhoneContact() != null ? selectedEntry.getPhoneContact() : selectedEntry.getMccnContact();
        if (contact != null) {
            intent.putExtra("contact_id", contact.getContactId());
        }
        startActivity(intent);
        dismiss();
    }

    @Override
    public void startChatActivity(final AddressBookEntry addressBookEntry, final HistoryEntry historyEntry) {
        CommunicatorManager commSettings = CommunicatorManager.getInstance();
        if (historyEntry != null) {
            // Group chats, and conferences with a chat id, open a group chat with no start date.
            // One-to-one chat conversations open at the entry's date. Any other history type opens
            // nothing, but the fragment is still closed.
            if ((historyEntry.getType() == HistoryEntry.Type.ChatConversation && ((ChatHistoryEntry)historyEntry).isGroupChat()) ||
                (historyEntry.getType() == HistoryEntry.Type.Conference && historyEntry.getChatId() != null)) {
                commSettings.getChatManager().newGroupChat(getActivity(), historyEntry.getChatId(), null, historyEntry.getCommunicator());
            } else if (historyEntry.getType() == HistoryEntry.Type.ChatConversation) {
                commSettings.getChatManager().newChatToRemote(getActivity(), historyEntry.getContactNumber(), historyEntry.getChatId(), historyEntry.getDate(), historyEntry.getCommunicator());
            }
        } else {
            // Without history, the chat goes to the contact id of the MccnContact when present,
            // otherwise to the default phone number.
            commSettings.getChatManager().newChatToRemote(getActivity(),
                addressBookEntry.getMccnContact() != null ? addressBookEntry.getMccnContact().getContactId() : addressBookEntry.getDefaultPhoneNumber(),
                commSettings.getCommunicator());
        }
        dismiss();
    }

    private boolean isDialpadVisible() {
        // Any sheet state other than STATE_HIDDEN counts, so a sheet that is still expanding or
        // settling counts as visible.
        return dialpadBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    private void clearChatSearchTimer() {
        if (chatSearchTimer != null) {
            chatSearchTimer.cancel();
            chatSearchTimer = null;
        }
    }

    private String getEnteredNumber() {
        // Removes every whitespace run, so "+36 1 234 5678" becomes "+3612345678".
        return dialpadPhoneNumberEdit.getText().toString().replaceAll("\\s+", "");
    }

    interface OnCallSipUriListener
    {
        void callSipUri();
    }

}
