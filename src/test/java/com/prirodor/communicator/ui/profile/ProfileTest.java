/*
 * Opens the profile Activity for contact 101 as user 100 before each test and checks what its list
 * shows and what its controls do. The number row must show visible video and chat controls: chat
 * starts the chat Activity, and call makes the CallManager hold a call. The header menu's VIP item
 * toggles the contact in the address book's VIP list, and the first time also adds it to user
 * 100's buddies on StandInServer. The presence item afterwards removes it from those buddies.
 */
package com.prirodor.communicator.ui.profile;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A contact's profile, Bruno Keller (101), seen by Ada (100) under a licence for audio, video, chat and presence. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AddressBookManager addressBook;
    private AddressBookEntry bruno;
    private Activity profile;
    private RecyclerView list;

    @Before
    public void openBrunosProfile() throws Exception {
        SignedInApp.signIn("100", "ada-100");
        addressBook = CommunicatorManager.getInstance().getAddressBookManager();
        // The profile is opened only after the contact is awaited, as it is found through the
        // contact's id.
        bruno = SignedInApp.awaitContact("101");
        profile = Robolectric.buildActivity(Activity.class, new Intent()
                .putExtra("contact_id", bruno.getMccnContact().getContactId())).setup().get();
        list = profile.findViewById(R.id.ui_profile_list);
    }

    @Test
    public void showsTheContactsNumberNoteAndDetails() {
        // Header, note, one number, details.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 2 is the single number row and shows the extension.
        assertEquals("101", ((TextView) row(2).itemView.findViewById(R.id.ui_profile_number_value)).getText().toString());
        // The details row shows the company the server holds for the contact.
        assertEquals("Lindqvist Engineering",
                ((TextView) row(3).itemView.findViewById(R.id.ui_profile_details_company)).getText().toString());
    }

    @Test
    public void callChatAndVideoButtonsStartThemThroughTheService() throws Exception {
        // Bound once; the buttons of this same holder are checked and clicked below.
        RecyclerView.ViewHolder number = row(2);
        View video = number.itemView.findViewById(R.id.ui_profile_number_videocall);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.VISIBLE, number.itemView.findViewById(R.id.ui_profile_number_chat).getVisibility());

        number.itemView.findViewById(R.id.ui_profile_number_chat).performClick();
        // Chat starts its screen at once, checked by the component's class name.
        assertEquals(com.prirodor.communicator.ui.chat.Activity.class.getName(),
                nextStartedActivity().getComponent().getClassName());

        number.itemView.findViewById(R.id.ui_profile_number_call).performClick();
        // The call is not asserted at once but awaited until the CallManager holds it.
        await(() -> CommunicatorManager.getInstance().getCallManager().hasCall());
    }

    @Test
    public void vipAndPresenceRequestAndItsEnd() throws Exception {
        Toolbar header = profile.findViewById(R.id.ui_profile_header);

        // The handler is called directly with the item from the header toolbar's menu, not through
        // a click on the toolbar.
        profile.onMenuItemClick(header.getMenu().findItem(R.id.new_add_vip));

        assertTrue(addressBook.getVIPContacts().contains(bruno));
        // Making a contact VIP asks for its presence too.
        await(() -> StandInServer.buddies("100").contains("sip:101@pbx.standin.test"));

        // The same item a second time takes the contact off the VIP list, which is checked without
        // awaiting.
        profile.onMenuItemClick(header.getMenu().findItem(R.id.new_add_vip));
        assertFalse(addressBook.getVIPContacts().contains(bruno));

        // Presence is ended through its own menu item, and its removal from the buddies is
        // awaited.
        profile.onMenuItemClick(header.getMenu().findItem(R.id.new_presence));
        await(() -> !StandInServer.buddies("100").contains("sip:101@pbx.standin.test"));
    }

    /**
     * Builds and binds a new holder for the position without layout, using a FrameLayout in the
     * profile Activity as parent.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(profile),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
