/*
 * Tests AddressBookManager merging for user 100 without a sign-in. Before each test it opens a
 * Database for 100 and initialises the manager with it and the pbx.standin.test domain. Each test
 * then feeds server address books or phone contacts through merge and checks contacts, VIP entries
 * and presence. The merge helper runs the task on the test thread and idles the main looper, so
 * work the task posts there is done before assertions.
 */
package com.prirodor.communicator.service.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.service.database.Database;
import com.prirodor.communicator.sipclient.AddressBooks;
import com.prirodor.communicator.sipclient.PresenceInfo;
import com.prirodor.communicator.sipclient.ServerAddressBooks;
import com.prirodor.communicator.sipclient.StandInServer;
import com.prirodor.communicator.sipclient.StringList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressBookManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Passed as the third list to every merge.
     */
    private final StringList none = new StringList();
    private AddressBookManager addressBook;
    private Database database;

    @Before
    public void openAddressBookOf100() {
        addressBook = CommunicatorManager.getInstance().getAddressBookManager();
        // As the sign-in of 100 does.
        database = new Database(app, "100", addressBook);
        database.open();
        addressBook.init(database, "100", "pbx.standin.test");
    }

    private void merge(AddressBooks inserted, AddressBooks updated) {
        addressBook.mergeAndSetAddressBook(inserted, updated, none, "100").run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colleagueInTwoUpdatedAddressBooksIsListedOnce() {
        AddressBooks updated = ServerAddressBooks.get();
        // Inserting the first server entry again under "personal" puts one colleague in two
        // address books; a count of three shows it is not listed twice.
        updated.insert("personal", updated.iterator().next());

        merge(new AddressBooks(), updated);

        // 101, 102 and 103; 100 is the user.
        assertEquals(3, addressBook.getAddressBook().size());
    }

    @Test
    public void deletedPhoneContactLeavesTheAddressBookAndTheVipList() {
        PhoneContactsProvider phone = PhoneContactsProvider.install(app);
        phone.put("7", "Olga Berg", "0301234567");
        // With null for both server lists, the merge picks up the contact put into the phone
        // provider.
        merge(null, null);
        addressBook.addToVIPContacts(addressBook.getContactsByNumber("0301234567").get(0));
        // The VIP choice is also stored in the database, which is checked again after the contact
        // is deleted.
        assertEquals(1, database.getVIPContactIds().size());

        phone.remove("7");
        merge(null, null);

        // An unknown number yields null, not an empty list.
        assertNull(addressBook.getContactsByNumber("0301234567"));
        assertTrue(addressBook.getVIPContacts().isEmpty());
        assertTrue(database.getVIPContactIds().isEmpty());
    }

    @Test
    public void publicNumberWrittenWithSpacesFindsItsColleague() {
        // The public number is stored with spaces but looked up without them, so matching ignores
        // the spacing.
        StandInServer.giveE164("101", "+49 30 123 45 67");
        merge(new AddressBooks(), ServerAddressBooks.get());

        // As a call from that number looks up its caller.
        assertEquals("101@pbx.standin.test",
                addressBook.getContactsByNumber("+49301234567").get(0).getMccnContact().getContactId());
    }

    @Test
    public void buddyRemovedBeforeTheFirstMergeHasNoPresence() {
        String bruno = "sip:101@pbx.standin.test";
        // As the presence server reports the buddy and then removes it while the address book is still loading.
        addressBook.buddyPresenceStateChanged(bruno, new PresenceInfo(true));
        // Presence is reported and then withdrawn with null before any merge, and the later merge
        // must not bring the first report back.
        addressBook.buddyPresenceStateChanged(bruno, null);

        merge(new AddressBooks(), ServerAddressBooks.get());

        assertNull(addressBook.getAddressBookEntryForBuddy(bruno).getPresenceInfo());
    }
}
