/*
 * Tests ContactListFilter, which filters a source set of SearchItems into a target list and
 * notifies a RecyclerView adapter. The filter's two phases, performFiltering and publishResults,
 * are called directly on the test thread, so results are in the target list as soon as the helper
 * returns. A dummy adapter counts onChanged notifications, so the test can check that every
 * publish notifies once. Each item is built from a phone contact with one local number and an
 * ordering value.
 */
package com.prirodor.communicator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.PhoneContact;
import com.prirodor.communicator.service.addressbook.PhoneNumber;
import com.prirodor.communicator.ui.search.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactListFilterTest {
    /**
     * Count of onChanged calls across the whole test, including calls for empty results.
     */
    private int notified;
    /**
     * Never builds views, since it has no items and onCreateViewHolder throws; only its change
     * notifications matter.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };

    {
        // Registered in an instance initializer, so every test instance starts at zero with the
        // observer already attached before any filter is built.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified++;
            }
        });
    }

    private static SearchItem item(String name, String number, int ordering) {
        PhoneContact contact = new PhoneContact(name, name);
        contact.addNumber(number, PhoneNumber.Source.Local);
        // ordering is the first sort key of the sorted filter, as the second test shows.
        return new SearchItem(new AddressBookEntry(contact), null, ordering);
    }

    private static List<String> names(List<SearchItem> items) {
        List<String> names = new ArrayList<>();
        for (SearchItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private List<SearchItem> filter(ContactListFilter filter, List<SearchItem> target, String text) {
        // Runs both halves of the filter in order and returns the same target list the filter was
        // built with, now holding the results.
        filter.publishResults(text, filter.performFiltering(text));
        return target;
    }

    @Test
    public void matchesByNameOrNumberAndAnEmptyTextKeepsAll() {
        Set<SearchItem> source = new LinkedHashSet<>(Arrays.asList(
                item("Bela Nagy", "5551234", 0), item("Anna Kovacs", "1555999", 0), item("Andras Toth", "5559876", 0)));
        List<SearchItem> target = new ArrayList<>();
        ContactListFilter filter = new ContactListFilter(source, target, adapter);

        // Matching ignores case: "an" matches the capital "An" of both names, while "Bela Nagy"
        // holds no "an". Name matches keep the source order.
        assertEquals(Arrays.asList("Anna Kovacs", "Andras Toth"), names(filter(filter, target, "an")));
        // Numbers starting with the text come before those holding it further in.
        assertEquals(Arrays.asList("Bela Nagy", "Andras Toth", "Anna Kovacs"), names(filter(filter, target, "555")));
        // An empty text restores all three items.
        assertEquals(3, filter(filter, target, "").size());
        // "zz" matches no item, which leaves the target empty.
        assertTrue(filter(filter, target, "zz").isEmpty());
        // Four filter calls give four notifications, one per publish, including the empty result.
        assertEquals(4, notified);
    }

    @Test
    public void sortedPutsItemsInOrderingThenNameOrder() {
        Set<SearchItem> source = new LinkedHashSet<>(Arrays.asList(
                item("Anna Kovacs", "1", 1), item("Bela Nagy", "2", 0), item("Andras Toth", "3", 1)));
        List<SearchItem> target = new ArrayList<>();

        // With the sorted flag, ordering 0 comes first, then the ordering-1 items by name, so
        // "Andras" comes before "Anna".
        assertEquals(Arrays.asList("Bela Nagy", "Andras Toth", "Anna Kovacs"),
                names(filter(new ContactListFilter(source, target, adapter, true), target, "")));
        // Without the flag, the source set's insertion order is kept as it is.
        assertEquals(Arrays.asList("Anna Kovacs", "Bela Nagy", "Andras Toth"),
                names(filter(new ContactListFilter(source, target, adapter), target, "")));
    }
}
