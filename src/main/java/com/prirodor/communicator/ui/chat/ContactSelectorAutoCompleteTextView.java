/*
 * An autocomplete field for picking a chat target. At construction it collects a SearchItem for
 * each address-book number the licence allows chatting with, optionally adds named group chats
 * from chat history, and filters them by accent-stripped lowercase text. Picking a suggestion, or
 * selectItemByUri finding a named match, records selectedItem and locks the field. A locked field
 * is not focusable and shows a clear icon at its right end. Tapping that icon empties the text,
 * restores focus and drops the selection.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.LicenceHandler;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.history.ChatHistoryEntry;
import com.prirodor.communicator.ui.search.SearchItem;
import com.prirodor.communicator.ui.utils.FilterableAdapter;
import com.prirodor.communicator.ui.utils.MatchContact;
import com.prirodor.communicator.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectorAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private SearchItem selectedItem = null;
    private final FilterableAdapter<SearchItem,String> adapter;
    /**
     * The icon's intrinsic width sets the size of the tap zone that clears the selection.
     */
    public Drawable imgClearButton = getResources().getDrawable(R.drawable.ic_close_black_24dp);

    public ContactSelectorAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP){
                v.performClick();
                // Index 2 is the right compound drawable; when it is null no selection is shown
                // and taps are ignored.
                if (getCompoundDrawables()[2] == null){
                    return false;
                }

                // Example: width 600, right padding 16 and icon width 48 mean taps with x above
                // 536 clear the selection.
                if (event.getX() > getWidth() - getPaddingRight() - imgClearButton.getIntrinsicWidth())
                    clearSelection();
            }
            // Returning false lets normal touch handling of the text field continue.
            return false;
        });

        final CommunicatorManager communicatorManager = CommunicatorManager.getInstance();
        final LicenceHandler licenceHandler = communicatorManager.getCommunicator().getLicenceHandler();
        List<AddressBookEntry> addressBook = communicatorManager.getAddressBookManager().getAddressBook();

        List<SearchItem> filteredContactList = new ArrayList<>();

        for (AddressBookEntry addressBookEntry : addressBook) {
            for(PhoneNumber phoneNumber: addressBookEntry.getNumbers()) {
                // An item is added for each qualifying number, so an entry with two allowed
                // numbers is listed twice.
                if (licenceHandler.canChatWith(addressBookEntry, phoneNumber)) {
                    // Skips the number equal to the E164 value of the entry's MccnContact.
                    if(!(addressBookEntry.hasMccnContact() && addressBookEntry.getMccnContact().getE164().equals(phoneNumber.number)))
                        filteredContactList.add(new SearchItem(addressBookEntry));
                }
            }
        }

        TypedArray typedAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContactSelectorAutoCompleteTextView, 0, 0);
        // Reads the first attribute of the styleable, defaulting to false; recycle releases the
        // TypedArray.
        boolean includeGroupChats = typedAttrs.getBoolean(0, false);
        typedAttrs.recycle();
        if (includeGroupChats) {
            for (ChatHistoryEntry chatHistoryEntry : communicatorManager.getChatHistoryManager().getHistory()) {
                // Only group chats whose display name (the pair's second value) is non-empty are
                // offered.
                if (chatHistoryEntry.isGroupChat() && !TextUtils.isEmpty(chatHistoryEntry.getRemoteDisplayName().second)) {
                    filteredContactList.add(new SearchItem(null, chatHistoryEntry));
                }
            }
        }

        adapter = new FilterableAdapter<SearchItem, String>(context, R.layout.ui_chat_forward_selector_autocomplete_item, filteredContactList) {
            // custom display logic
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when there is no recycled view to reuse.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.ui_chat_forward_selector_autocomplete_item, null);
                }

                SearchItem item = getItem(position);
                if (item != null) {
                    TextView itemName = convertView.findViewById(R.id.ui_chat_forward_selector_autocomplete_item_name);
                    TextView itemNumber = convertView.findViewById(R.id.ui_chat_forward_selector_autocomplete_item_number);

                    itemName.setText(item.getName());
                    // Address-book items show the formatted number, group chats show the group
                    // title, and anything else shows blank.
                    if (item.getAddressBookEntry() != null) {
                        itemNumber.setText(StringUtils.formatPhoneNumber(item.getNumber()));
                    } else {
                        if (item.getHistoryEntry() != null && item.getHistoryEntry().isGroupChat()) {
                            itemNumber.setText(R.string.group_chat_title);
                        } else {
                            itemNumber.setText("");
                        }
                    }
                }

                return convertView;
            }

            @Override
            protected String prepareFilter(CharSequence constraint) {
                // The constraint is normalized once per filter run, and passesFilter receives the
                // result.
                return StringUtils.stripAccents(constraint).toLowerCase();
            }

            @Override
            protected boolean passesFilter(SearchItem item, String lower) {
                return MatchContact.checkMatch(item, lower);
            }
        };
        setAdapter(adapter);

        this.setOnItemClickListener((parent, view, position, id) -> {
            // The position refers to the adapter's current, filtered items.
            selectedItem = adapter.getItem(position);
            showClearButton();
        });
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // After a suggestion is chosen, the field shows the item's name.
        return ((SearchItem)selectedItem).getName();
    }

    /**
     * The position indexes the adapter's current filtered items, not the full list.
     */
    String getUriForItem(int position) {
        return adapter.getItem(position).getUri();
    }

    public SearchItem getSelectedItem() {
        return selectedItem;
    }

    public void selectItemByUri(String uri) {
        if (uri == null) {
            clearSelection();
            return;
        }

        int numEntries = adapter.getCount();
        for (int i = 0; i < numEntries; i++) {
            SearchItem item = adapter.getItem(i);
            // The first item with this URI and a non-empty name is taken; if none matches, the
            // current selection and text stay unchanged.
            if (uri.equals(item.getUri()) && !TextUtils.isEmpty(item.getName())) {
                selectedItem = item;
                setText(item.getName());
                showClearButton();
                return;
            }
        }
    }

    public void hideClearButton() {
        setCompoundDrawables(null, null, null, null);
        // Focus is restored so the user can type a new query.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void showClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
        // While a selection is shown the field cannot take focus, and the keyboard is hidden.
        setFocusable(false);
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void clearSelection() {
        setText("");
        hideClearButton();
        selectedItem = null;
    }
}
