/*
 * Tests ProfileListAdapter by itself, shown in a RecyclerView with a LinearLayoutManager inside a
 * bare Activity, with entries built by hand. Before each test the list is set 800 pixels high, so
 * only rows that fit are laid out, and row idles the main looper before looking a holder up by
 * position. One test replaces the entry and expects the details row to become visible with the
 * added email. The other gives a phone contact twenty local numbers plus a record read from a
 * MatrixCursor and scrolls to each number row.
 */
package com.prirodor.communicator.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.MccnContact;
import com.prirodor.communicator.service.addressbook.PhoneContact;
import com.prirodor.communicator.service.addressbook.PhoneNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileListAdapterTest {
    private ProfileListAdapter adapter;
    private RecyclerView list;

    @Before
    public void showProfileList() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The theme is set before the adapter and list are created, so their views are inflated
        // with it.
        activity.setTheme(R.style.AppTheme);
        adapter = new ProfileListAdapter(activity, null);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A fixed height of 800 pixels keeps later rows unbound until they are scrolled to, which
        // everyNumberShowsAfterScrolling relies on.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
    }

    /**
     * A phone-book contact with one mobile number and the given emails, none when called without
     * arguments.
     */
    private static PhoneContact olga(String... emails) {
        PhoneContact olga = new PhoneContact("phonecontact_7", "Olga Berg");
        olga.addNumber("0301234567", PhoneNumber.Source.Local, Phone.TYPE_MOBILE);
        for (String email : emails) {
            olga.addEmail(email);
        }
        return olga;
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers
        // either scroll there first or use a row near the top.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void emailAddedToTheContactShowsInItsDetails() {
        adapter.setEntry(new AddressBookEntry(olga()));
        // Row 3 is the details row, hidden while the contact has no email.
        assertEquals(View.GONE, row(3).getVisibility());

        // A new entry replaces the old one in the same adapter, and the same position must now
        // show.
        adapter.setEntry(new AddressBookEntry(olga("olga@example.org")));

        View details = row(3);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("olga@example.org",
                ((TextView) ((ViewGroup) details.findViewById(R.id.ui_profile_details_emails)).getChildAt(0)).getText().toString());
    }

    @Test
    public void everyNumberShowsAfterScrolling() {
        // Bruno's E.164 number is shown within his short number's row, so its own row is hidden.
        MatrixCursor stored = new MatrixCursor(new String[] {"mccn_number", "mccn_name", "mccn_company",
                "mccn_department", "mccn_local", "mccn_e164", "mccn_email"});
        // Values follow the cursor's column order: number, name, empty company and department,
        // mccn_local 1, the E.164 number and an empty email.
        stored.addRow(new Object[] {"101", "Bruno Keller", "", "", 1, "+4930101", ""});
        stored.moveToFirst();
        PhoneContact phone = new PhoneContact("phonecontact_8", "Bruno");
        // i from 10 to 29 gives twenty distinct mobile numbers, enough to reach past the 800-pixel
        // list.
        for (int i = 10; i < 30; i++) {
            phone.addNumber("01701234" + i, PhoneNumber.Source.Local, Phone.TYPE_MOBILE);
        }
        adapter.setEntry(new AddressBookEntry(phone, new MccnContact(stored, "pbx.standin.test")));
        shadowOf(Looper.getMainLooper()).idle();

        // Starts at position 4 and stops before the last row, so the first rows and the final one
        // are not checked; every row between is scrolled to and must be visible.
        for (int position = 4; position < adapter.getItemCount() - 1; position++) {
            // Scrolling first lets the row be laid out when row() idles the looper and looks it
            // up.
            list.scrollToPosition(position);
            assertEquals("row " + position, View.VISIBLE, row(position).getVisibility());
        }
    }
}
