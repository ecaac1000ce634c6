/*
 * Runs three separate Robolectric tests against the CommunicatorManager singleton: how frequently
 * called contacts are ranked after a conference call is logged, which notification id the
 * background service uses in the foreground, and whether a call is refused when there is no
 * network. Each test sets up Android state through shadows before it calls the manager.
 */
package com.prirodor.communicator.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.service.addressbook.PhoneContactsProvider;
import com.prirodor.communicator.service.history.CallHistoryEntry;
import com.prirodor.communicator.service.history.HistoryEntry;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunicatorManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CommunicatorManager manager = CommunicatorManager.getInstance();

    @Test
    public void conferenceCallRanksEveryKnownParticipant() {
        PhoneContactsProvider.install(app).put("7", "Olga Berg", "0301234567");
        AddressBookManager addressBook = manager.getAddressBookManager();
        // The returned merge task runs directly on the test thread. Idling the main looper
        // afterwards lets anything the task posted there finish before the call history is
        // touched.
        addressBook.mergeAndSetAddressBook(null, null, null, "100").run();
        shadowOf(Looper.getMainLooper()).idle();

        // A number not in the address book comes first among the participants, Olga after it.
        HistoryEntry conference = CallHistoryEntry.create("0309999999", HistoryEntry.Direction.Outgoing,
                new LinkedHashSet<>(Arrays.asList("0309999999", "0301234567")), new Date(), 60, addressBook, app, true,
                manager.getCommunicator());
        manager.getCallHistoryManager().addHistoryEntry(conference, false);

        // The expected value is exactly the list getContactsByNumber returns for 0301234567. So
        // the frequently called list must hold that one contact and nothing for the unknown number
        // 0309999999.
        assertEquals(addressBook.getContactsByNumber("0301234567"), addressBook.getFrequentlyCalledContacts());
    }

    @Test
    public void backgroundServiceRunsUnderTheAppNotification() {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();

        assertEquals(R.id.notification_id_app_notification, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void callOutOfWifiOnADeviceWithoutMobileRadioIsRefused() {
        // Wi-Fi is off, and the device has no mobile network at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        manager.startAudioCall("101");

        // The refusal shows only as a toast, whose text must equal the no_network string resource.
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
