/*
 * Checks that making a contact's public number the default in the profile changes what the main
 * screen's contact row dials. The server gives contact 101 an E.164 number before user 100 signs
 * in for calls, so the profile lists it beside the extension. After the set-default control is
 * clicked and awaited until hidden, the main Activity's address book is scanned for the contact's
 * row. That row's call button must start a call whose remote URI contains the public number.
 */
package com.prirodor.communicator.ui.profile;

import static com.prirodor.communicator.SignedInApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.sipclient.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bruno Keller (101) has a public number besides his extension; Ada (100) makes it his default in his profile. */
@RunWith(RobolectricTestRunner.class)
public class DefaultNumberTest {
    private static final String PUBLIC_NUMBER = "+41445550199";

    @Test
    public void numberMadeDefaultInTheProfileIsCalledFromTheContactsRow() throws Exception {
        // Set on the server before sign-in and before the contact is awaited, so the entry read
        // next already carries the extra number.
        StandInServer.giveE164("101", PUBLIC_NUMBER);
        SignedInApp.signInForCalls("100", "ada-100");
        AddressBookEntry bruno = SignedInApp.awaitContact("101");
        // The profile Activity finds the contact through the id put under contact_id.
        Activity profile = Robolectric.buildActivity(Activity.class, new Intent()
                .putExtra("contact_id", bruno.getMccnContact().getContactId())).setup().get();
        RecyclerView numbers = profile.findViewById(R.id.ui_profile_list);

        // Header, note, the extension, the public number, details.
        View publicNumber = row(numbers, 3).itemView;
        // Spaces are stripped before comparing, so any digit grouping the row shows is ignored.
        assertEquals(PUBLIC_NUMBER, ((TextView) publicNumber.findViewById(R.id.ui_profile_number_value)).getText()
                .toString().replace(" ", ""));
        View setDefault = publicNumber.findViewById(R.id.ui_profile_number_set_default);
        setDefault.performClick();
        // Hiding of the control is awaited before the main screen opens, so the contact's row is
        // built after the default has changed.
        await(() -> setDefault.getVisibility() == View.GONE);

        com.prirodor.communicator.ui.main.Activity main =
                Robolectric.buildActivity(com.prirodor.communicator.ui.main.Activity.class).setup().get();
        RecyclerView contacts = main.findViewById(R.id.addressBook);
        // Stays null if no row shows the contact's name, and the click below then throws a
        // NullPointerException.
        View brunosRow = null;
        for (int i = 0; i < contacts.getAdapter().getItemCount(); i++) {
            // Rows without a contact-name view give null and are passed over.
            TextView name = row(contacts, i).itemView.findViewById(R.id.ui_common_contact_name);
            if (name != null && name.getText().toString().equals("Bruno Keller")) {
                brunosRow = row(contacts, i).itemView;
            }
        }
        brunosRow.findViewById(R.id.ui_addressbook_item_call).performClick();

        // The remote URI need only contain the public number, not equal it.
        assertTrue(CommunicatorManager.getInstance().getCallManager().getCurrentCall().getRemoteUri()
                .contains(PUBLIC_NUMBER));
    }

    /**
     * Binds a fresh holder for a position without any layout by calling the adapter directly with
     * a detached FrameLayout as parent; each call makes a new holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
