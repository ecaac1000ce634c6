/*
 * Drives the main screen under Robolectric as signed-in user 100 and checks the search fragment.
 * It covers finding contacts by name and by dialpad digits, formatting digits as they are typed,
 * dialling, adding an unknown number, and where dial, view and send intents lead. Each activity is
 * launched through start, which records its controller in started so that closeScreens can hand
 * every one to SignedInApp.close after the test. openSearch taps the search action and waits until
 * the fragment tagged search.xml exists and has a view before any test touches it. Results are
 * read from the adapter's private dataSet by reflection.
 */
package com.prirodor.communicator.ui.search;

import static com.prirodor.communicator.SignedInApp.await;
import static com.prirodor.communicator.SignedInApp.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.SignedInApp;
import com.prirodor.communicator.service.CommunicatorManager;
import com.prirodor.communicator.ui.chat.ChatForwardSelectorActivity;
import com.prirodor.communicator.ui.main.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Search, the dialpad and the dial / view / send intents other apps hand the main screen, signed in as Ada (100). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Controllers of the activities launched in the current test; start is the only method that
     * adds to it, and the After hook closes them all.
     */
    private final List<ActivityController<Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        SignedInApp.signIn("100", "ada-100");
    }

    @After
    public void closeScreens() throws Exception {
        SignedInApp.close(started);
    }

    @Test
    public void findsAContactByName() throws Exception {
        SearchFragment search = openSearch();

        search.setSearchToken("Bruno");

        // Contact results are polled for rather than asserted at once. The size check then
        // requires that exactly one result carrying an address book entry matched the token.
        await(() -> foundNames(search).contains("Bruno Keller"));
        assertEquals(1, foundNames(search).size());
        // Messages are searched as well, a moment later; Ada has none.
        await(() -> !ReflectionHelpers.<Boolean>getField(search.searchListAdapter, "chatSearchInProgress"));
    }

    @Test
    public void findsAContactByTheNumberTypedOnTheDialpad() throws Exception {
        SearchFragment search = openSearch();
        search.openDialpad();

        dialpadNumber(search).setText("102");

        await(() -> foundNames(search).contains("Chiara Neri"));
    }

    @Test
    public void numberTypedOnTheDialpadIsFormattedAsItIsTyped() throws Exception {
        SearchFragment search = openSearch();
        search.openDialpad();
        // Maps a digit to its key: keys[digit - '0'] gives R.id.button0 for '0' and R.id.button9
        // for '9', so the array must stay in order 0 to 9.
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9};

        for (char digit : "0612345678".toCharArray()) {
            // Clicks the key views one by one instead of setting the text, so the input goes
            // through the dialpad's key handling, a keystroke at a time.
            search.getView().findViewById(keys[digit - '0']).performClick();
        }

        // For the ten digits 0612345678 typed in order, the field is expected to read exactly "06
        // 1 234 5678", separators included.
        assertEquals("06 1 234 5678", dialpadNumber(search).getText().toString());
    }

    @Test
    public void typedNumberIsDialled() throws Exception {
        SearchFragment search = openSearch();
        search.openDialpad();
        dialpadNumber(search).setText("0612345678");

        search.getView().findViewById(R.id.ui_dialpad_window_call_button).performClick();

        // Polls until the call manager reports a call, then until the search fragment has been
        // removed.
        await(() -> CommunicatorManager.getInstance().getCallManager().hasCall());
        // The search closes.
        await(() -> !search.isAdded());
    }

    @Test
    public void unknownNumberIsAddedToTheContacts() throws Exception {
        SearchFragment search = openSearch();
        search.openDialpad();
        dialpadNumber(search).setText("0612345678");
        RecyclerView.Adapter<RecyclerView.ViewHolder> results = search.searchListAdapter;
        // The add-contact row is taken to be the adapter's last item once the typed number matches
        // no contact.
        int addContactRow = results.getItemCount() - 1;

        // Creates a fresh holder of that row's view type instead of finding one in the list, then
        // clicks it. The holder is never bound, so the click relies only on what
        // onCreateViewHolder sets up.
        RecyclerView.ViewHolder row = results.onCreateViewHolder(new FrameLayout(search.getContext()),
                results.getItemViewType(addContactRow));
        row.itemView.performClick();

        // Robolectric records the intent the click started instead of launching another app;
        // nextStartedActivity returns it.
        Intent insert = nextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The number as typed, in the dialpad's formatting.
        assertEquals("0612345678", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE).replaceAll("[^0-9]", ""));
    }

    @Test
    public void dialIntentOpensTheDialpadWithTheNumber() throws Exception {
        // The ACTION_DIAL intent with a tel URI is passed at launch, so the activity itself has to
        // open search with the dialpad filled.
        Activity main = start(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0612345678"))).get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("search.xml") != null);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("search.xml");
        await(() -> search.getView() != null);

        // Non-digits are stripped before comparing, so the check holds whatever separators the
        // dialpad inserts.
        assertEquals("0612345678", dialpadNumber(search).getText().toString().replaceAll("[^0-9]", ""));
    }

    @Test
    public void viewIntentOfAKnownNumberOpensTheContactsProfile() throws Exception {
        // Waits until contact 101 is in the address book, since the view intent is resolved by
        // looking its number up there.
        SignedInApp.awaitContact("101");
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:101")));

        Intent profile = nextStartedActivity();
        assertEquals(com.prirodor.communicator.ui.profile.Activity.class.getName(),
                profile.getComponent().getClassName());
        // The expected id comes from the same address book manager the app queries, so no contact
        // id is hard-coded.
        assertEquals(CommunicatorManager.getInstance().getAddressBookManager().lookupContactByNumber("101")
                .getMccnContact().getContactId(), profile.getStringExtra("contact_id"));
    }

    @Test
    public void sentTextOpensTheChatSelector() throws Exception {
        // A text/plain ACTION_SEND is expected to pass EXTRA_TEXT on to
        // ChatForwardSelectorActivity under the extra messageText.
        start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Minutes of the meeting"));

        Intent selector = nextStartedActivity();
        assertEquals(ChatForwardSelectorActivity.class.getName(), selector.getComponent().getClassName());
        assertEquals("Minutes of the meeting", selector.getStringExtra("messageText"));
    }

    /**
     * Returns the search fragment only once it is attached and has a view, so callers may use
     * getView without a null check.
     */
    private SearchFragment openSearch() throws Exception {
        Activity main = start(new Intent()).get();
        shadowOf(main).clickMenuItem(R.id.action_menu_search);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("search.xml") != null);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("search.xml");
        await(() -> search.getView() != null);
        return search;
    }

    private ActivityController<Activity> start(Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible before
        // the controller is recorded.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    private static EditText dialpadNumber(SearchFragment search) {
        return search.getView().findViewById(R.id.ui_dialpad_window_edit_phone_number);
    }

    private static List<String> foundNames(SearchFragment search) {
        // Reflection on the adapter's private dataSet field; renaming that field breaks every test
        // that calls foundNames.
        List<SearchItem> found = ReflectionHelpers.getField(search.searchListAdapter, "dataSet");
        List<String> names = new ArrayList<>();
        for (SearchItem item : found) {
            // Only items with an address book entry add a name; any other result is skipped.
            if (item.getAddressBookEntry() != null) {
                names.add(item.getAddressBookEntry().getName());
            }
        }
        return names;
    }
}
