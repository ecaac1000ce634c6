/*
 * Shows one address-book contact's profile, resolved from the "contact_id" intent extra. The user
 * can call, video call or chat with one of its numbers, pick the default number, toggle VIP
 * membership and presence sharing, and open the device contact for editing. The contact is looked
 * up again on every updateUI, which refreshes the toolbar buttons and the list adapter, and the
 * activity closes as soon as that lookup fails. onCreate builds the views and a scroll listener,
 * onCreateOptionsMenu caches the VIP and presence items, and onStart checks the licence, resolves
 * the contact and registers for broadcasts that drive further refreshes.
 */
package com.prirodor.communicator.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.Communicator;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneContactManager;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.service.chat.ChatManager;
import com.prirodor.communicator.sipclient.BuddyInfo;
import com.prirodor.communicator.ui.BaseActivity;
import com.prirodor.communicator.utils.Log;
import com.google.android.material.appbar.AppBarLayout;

public class Activity extends BaseActivity implements Toolbar.OnMenuItemClickListener, NumberListener {
    private String contactId;
    private AddressBookEntry contact = null;

    private AddressBookManager addressBookManager;
    private ChatManager chatManager;

    private Toolbar header;
    private View editButton;
    private RecyclerView list;
    private MenuItem vipButton;
    private MenuItem presenceButton;
    private ProfileListAdapter adapter;
    private MessageReceiver msgReceiver = new MessageReceiver();
    private ActionBar actionBar;
    /**
     * Cleared in onStart when the licence lacks presence support. updateHeader then leaves the
     * presence button untouched.
     */
    private boolean presenceAllowed = true;

    private final static String TAG = "ProfileActivity";

    public Activity() {
        // The tag is handed to BaseActivity and is also used for the debug log in onStart.
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommunicatorManager service = CommunicatorManager.getInstance();

        addressBookManager = service.getAddressBookManager();
        chatManager = service.getChatManager();

        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("contact_id")) {
                contactId = args.getString("contact_id");
            }
        }

        // Without a contact id there is no contact to show.
        if (contactId == null) {
            finish();
        }

        setContentView(R.layout.ui_profile_activity);

        header = findViewById(R.id.ui_profile_header);
        setSupportActionBar(header);
        // The navigation icon closes the profile.
        header.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title stays hidden until the scroll listener finds that the contact's name has
            // scrolled away.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        list = findViewById(R.id.ui_profile_list);
        editButton = findViewById(R.id.ui_profile_edit);

        final AppBarLayout appBarLayout = findViewById(R.id.ui_profile_appbarlayout);

        // The activity serves as both the adapter's context and its NumberListener, so number
        // actions land in startCall, startVideoCall, startChatOrHistory and changeDefaultNumber.
        adapter = new ProfileListAdapter(this, this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These dimensions are read once, when the listener is created.
            float toolbarElevation = getResources().getDimension(R.dimen.profile_details_toolbar_elevation);
            float threshold = getResources().getDimension(R.dimen.profile_details_toolbar_shadow_threshold);
            View fallbackShadow = findViewById(R.id.profile_page_toolbar_fallback_shadow);
            CardView listHeaderCard;
            View name;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                int scrollY = recyclerView.computeVerticalScrollOffset();

                if(actionBar != null) {
                    // The header card and its name view are looked up lazily, because the list may
                    // have no children on an early scroll callback. The card is taken to be the
                    // list's first attached child.
                    if (listHeaderCard == null) {
                        listHeaderCard = (CardView) list.getChildAt(0);
                    }

                    if (listHeaderCard != null && name == null) {
                        name = listHeaderCard.findViewById(R.id.ui_profile_name);
                    }

                    // Show the toolbar title once the name has scrolled out of view
                    if(name != null) {
                        // Example: a name with top 40 and baseline 30 makes the title appear from
                        // a scroll offset of 70 onward.
                        actionBar.setDisplayShowTitleEnabled(name.getTop() + name.getBaseline() <= scrollY);
                    }
                }

                // The toolbar is raised only past the threshold. For example, with a threshold of
                // 8, a scroll offset of 10 gives the full elevation and an offset of 8 gives none.
                // setElevation is called only when the value changes.
                float newElevation = scrollY > threshold ? toolbarElevation : 0;
                if(appBarLayout.getElevation() != newElevation) {
                    appBarLayout.setElevation(newElevation);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ui_profile_toolbar_menu, menu);
        // Clicks on the header toolbar's menu items are routed to onMenuItemClick.
        header.setOnMenuItemClickListener(this);
        vipButton = menu.findItem(R.id.new_add_vip);
        presenceButton = menu.findItem(R.id.new_presence);
        // Runs now so the freshly cached items get their icons. Earlier updateUI calls skipped
        // them while they were null.
        updateUI();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    protected Communicator getCommunicator() {
        return CommunicatorManager.getInstance().getCommunicator();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a licence handler the presence check below cannot be made, so the screen closes.
        if(CommunicatorManager.getInstance().getCommunicator().getLicenceHandler() == null) {
            finish();
            return;
        }
        if (!CommunicatorManager.getInstance().getCommunicator().getLicenceHandler().getLicence().isPresenceSupported()) {
            presenceAllowed = false;
        }
        // The contact must be resolved here before actionBar.setTitle uses it.
        if (tryToGetContact() == false) {
            finish();
            return;
        }

        actionBar.setTitle(contact.getName());
        Log.d(TAG, "onServiceConnected - contactId: " + contactId);
        updateUI();

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Presence events refresh the list and buttons for this contact. Address-book events may
        // close the screen if the contact disappears.
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.buddy.presence.state.changed"));
        localBroadcastManager.registerReceiver(msgReceiver, new IntentFilter("event.addressbook.changed"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);

        super.onDestroy();
    }

    @Override
    public void startCall(PhoneNumber number) {
        CommunicatorManager.getInstance().startAudioCall(number.number, contact, false);
    }

    @Override
    public void startChatOrHistory(PhoneNumber number) {
        // The contact's URI is preferred, so the chat is addressed to the contact. The selected
        // number is used only when the contact has no URI.
        String uri = getContactUri();

        if (uri == null) {
            uri = number.number;
        }

        chatManager.newChatToRemote(this, uri, getCommunicator());
    }

    @Override
    public void startVideoCall(PhoneNumber number) {
        CommunicatorManager.getInstance().startVideoCall(number.number, contact, false);
    }

    @Override
    public void changeDefaultNumber(PhoneNumber number) {
        addressBookManager.setDefaultNumberForEntry(contact, number.number);
    }

    /**
     * Adding a contact to VIP also requests presence sharing, while removing it leaves presence
     * alone.
     */
    public void addToVip() {
        addressBookManager.addToVIPContacts(contact);
        requestPresence();
    }

    public void removeFromVip() {
        addressBookManager.removeFromVIPContacts(contact);
    }

    public void requestPresence() {
        // Acts only when presence is off and there is a contact URI to ask for. If addNewBuddy
        // reports failure, the contact stays unchanged and no broadcast is sent.
        if(!contact.isPresenceEnabled() && contact.hasMccnContactUri()) {
             if(!CommunicatorManager.getInstance().addNewBuddy(new BuddyInfo(contact.getMccnContact().getContactUri())))  {
                 return;
             }
             contact.enablePresence();

             if (!contact.hasMccnContactUri()) {
                return;
            }

            // This broadcast also reaches this activity's own receiver. The URI check there
            // passes, so the adapter and buttons refresh to show presence as enabled.
            Intent intent = new Intent("event.buddy.presence.state.changed");
            intent.setPackage(getPackageName());
            intent.putExtra("buddy", contact.getMccnContact().getContactUri());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            Intent clearNotifsIntent = new Intent("action.clear.presence.notifs");
            clearNotifsIntent.setPackage(getPackageName());
            clearNotifsIntent.putExtra("buddy", contact.getMccnContact().getContactUri());
            LocalBroadcastManager.getInstance(this).sendBroadcast(clearNotifsIntent);
        }
    }

    public void removePresence() {
        // Only removes the buddy from the communicator. The contact's own presence flag is not
        // changed here.
        if(contact.isPresenceEnabled() && contact.hasMccnContactUri()) {
            CommunicatorManager.getInstance().removeBuddy(contact.getMccnContact().getContactUri());
        }
    }

    /**
     * Does nothing for entries without a phone contact. Otherwise the phone contact id, stripped
     * of its prefix, is appended to the system contacts content URI and opened with ACTION_VIEW.
     */
    public void editContact(View view) {
        if (!contact.hasPhoneContact()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                        PhoneContactManager.removePhoneContactPrefix(contact.getPhoneContact().getContactId())));
        startActivity(intent);
    }

    private void updateHeader() {
        // SRC_IN recolours each icon's opaque pixels in the toolbar icon colour.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.profile_page_toolbar_icon), PorterDuff.Mode.SRC_IN);

        // The menu items are null until onCreateOptionsMenu has run, so each block is skipped
        // before then.
        if (vipButton != null) {
            VectorDrawableCompat vipIcon = VectorDrawableCompat.create(getResources(),
                    isVip() ? R.drawable.ic_vip_on : R.drawable.ic_vip_off, null);

            if (vipIcon != null) {
                vipIcon.setColorFilter(colorFilter);
                vipButton.setIcon(vipIcon);
            }

            // The tooltip and content description name the action the next click takes: removal
            // for a VIP, addition otherwise.
            MenuItemCompat.setTooltipText(vipButton,
                    getResources().getString(isVip() ? R.string.ui_profile_remove_from_vip : R.string.ui_profile_add_to_vip));
            MenuItemCompat.setContentDescription(vipButton, isVip() ? "remove vip" : "add vip");
        }

        if (presenceButton != null && presenceAllowed) {
            // The presence toggle is visible only for contacts with a contact URI. Its icon,
            // tooltip and description show the next action: remove when presence is enabled,
            // request otherwise.
            presenceButton.setVisible(contact.hasMccnContactUri());
            VectorDrawableCompat presenceIcon = VectorDrawableCompat.create(getResources(),
                    contact.isPresenceEnabled() ? R.drawable.ic_presence_remove : R.drawable.ic_presence_add_thick, null);

            if (presenceIcon != null) {
                presenceIcon.setColorFilter(colorFilter);
                presenceButton.setIcon(presenceIcon);
            }

            MenuItemCompat.setTooltipText(presenceButton,
                    getResources().getString(contact.isPresenceEnabled() ? R.string.ui_profile_remove_presence_share : R.string.ui_profile_request_presence_share));
            MenuItemCompat.setContentDescription(presenceButton, contact.isPresenceEnabled() ? "remove presence" : "add presence");
        }

        if (editButton != null) {
            // The edit button is only ever made visible here. Alongside it, the list gets bottom
            // padding equal to the list_with_fab_bottom_margin dimension.
            if (contact.hasPhoneContact()) {
                editButton.setVisibility(View.VISIBLE);
                list.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.list_with_fab_bottom_margin));
            }
        }
    }

    private void updateUI() {
        // The contact is looked up again on each refresh, so address-book edits are picked up and
        // a removed contact closes the screen.
        if (!tryToGetContact()) {
            finish();
            return;
        }

        updateHeader();
        adapter.setEntry(contact);
    }

    /**
     * Get the contact uri if this is a real contact that can join a call or
     * chat
     *
     * @return contact uri or null
     */
    private String getContactUri() {
        if (contact != null && contact.hasMccnContactUri()) {
            return contact.getMccnContact().getContactUri();
        }

        return null;
    }

    /**
     * Try to get contact with the given contactId from the address book and update
     * contact variable with the entry
     *
     * @return True when the contact was found, False otherwise
     */
    private boolean tryToGetContact() {
        if (contactId == null) {
            return false;
        } else if ((contact = addressBookManager.getContactById(contactId)) == null) {
            // If the contact is not found, check if it's the current user's
            // myself contact
            if (!addressBookManager.getMyself().getContactIds().contains(contactId)) {
                return false;
            } else {
                contact = addressBookManager.getMyself();
            }
        }

        return contact != null;
    }

    private boolean isVip() {
        // Membership is tested with contains on the VIP collection, which relies on
        // AddressBookEntry equality.
        return addressBookManager.getVIPContacts().contains(contact);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The cached items are compared by identity. Any other item returns false so default
        // handling continues.
        if (menuItem == vipButton) {
            if (isVip()) {
                removeFromVip();
            } else {
                addToVip();
            }

            return true;
        } else if (menuItem == presenceButton) {
            if(contact.isPresenceEnabled()) {
                removePresence();
            } else {
                requestPresence();
            }
            return true;
        }

        return false;
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("event.buddy.presence.state.changed"))
            {
                String contactUri = getContactUri();
                // A presence event without a "buddy" extra applies to every contact. An event
                // naming another buddy is ignored, and so is any event while the contact has no
                // URI.
                if(contactUri == null
                    || (intent.hasExtra("buddy")
                    && (!contactUri.equals(intent.getStringExtra("buddy"))))) {
                    return;
                }

                adapter.notifyPresenceStateChanged();
                updateUI();
            } else if(intent.getAction().equals("event.addressbook.changed")) {
                // The cached entry is checked. Once it has no contact ids left the profile closes;
                // otherwise the contact is resolved again.
                if (contact == null || contact.getContactIds().size() == 0) {
                    finish();
                } else {
                    updateUI();
                }
            }
        }
    }
}
