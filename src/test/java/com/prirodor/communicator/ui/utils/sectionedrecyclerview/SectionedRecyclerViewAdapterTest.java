/*
 * Tests how SectionedRecyclerViewAdapter joins several sections into one range of adapter
 * positions. Setup adds four sections under string keys: two with a header and items, one plain
 * section with three items, and one header section with no items. The row comment above setup
 * gives the resulting positions. The tests check how positions map to sections and to positions
 * within a section. They also check the per-section view type numbers (0 header, 1 and 2 for the
 * two item kinds) and that creating and binding view holders reach the section that owns the
 * position.
 */
package com.prirodor.communicator.ui.utils.sectionedrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.ui.utils.ListHeaderViewHolder;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter.ItemViewKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionedRecyclerViewAdapterTest {
    /**
     * The platform's single-TextView list row, used here for the header and for both item kinds.
     */
    private static final int LAYOUT = android.R.layout.simple_list_item_1;

    /**
     * A section with a header; items named "b..." use the second item layout.
     */
    private static class HeaderSection extends StatelessSectionWithHeader<String> {
        /**
         * Items in the order this section was asked to bind them, so a test can see which section
         * got a bind and for which item.
         */
        final List<String> bound = new ArrayList<>();

        HeaderSection(String title, String... items) {
            // Gives the title, the item list, one layout for the header, one layout per item kind
            // and android.R.id.text1, the TextView of that layout.
            super(title, null, Arrays.asList(items), LAYOUT, new int[]{LAYOUT, LAYOUT}, android.R.id.text1);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view, ItemViewKind kind) {
            return new KindHolder(view, kind);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position received is relative to the section: binding adapter position 7 records
            // "a2", item 0 of the last section.
            bound.add(getItemAtPosition(position));
        }

        @Override
        public ItemViewKind getItemViewKind(int position) {
            // This makes "b1", at adapter position 2, get section view type 2, while "a1" and "a2"
            // get 1.
            return getItemAtPosition(position).startsWith("b") ? ItemViewKind.ITEM_VIEW_KIND_2 : ItemViewKind.ITEM_VIEW_KIND_1;
        }
    }

    private static class PlainSection extends StatelessSection {
        final int items;

        PlainSection(int items) {
            // With a single item layout, every plain row is of the first kind, so position 3 has
            // section view type 1.
            super(new int[]{LAYOUT});
            this.items = items;
        }

        @Override
        public int getContentItemsTotal() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view, ItemViewKind kind) {
            return new KindHolder(view, kind);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Keeps the ItemViewKind the adapter asked for when creating the holder, so a test can see
     * which item layout was chosen.
     */
    private static class KindHolder extends RecyclerView.ViewHolder {
        final ItemViewKind kind;

        KindHolder(View view, ItemViewKind kind) {
            super(view);
            this.kind = kind;
        }
    }

    private HeaderSection first;
    private PlainSection plain;
    private HeaderSection last;
    private SectionedRecyclerViewAdapter adapter;

    // Rows: 0 header "First", 1 "a1", 2 "b1", 3-5 plain, ("Empty" takes none), 6 header "Last", 7 "a2".
    @Before
    public void addSections() {
        first = new HeaderSection("First", "a1", "b1");
        plain = new PlainSection(3);
        last = new HeaderSection("Last", "a2");
        adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection("first", first);
        adapter.addSection("plain", plain);
        adapter.addSection("empty", new HeaderSection("Empty"));
        adapter.addSection("last", last);
    }

    @Test
    public void positionsRunThroughHeadersAndItemsOfTheSectionsWithContent() {
        // 8 = first section (header + 2 items) + plain (3) + last (header + 1); the empty section
        // adds no row, not even its header.
        assertEquals(8, adapter.getItemCount());

        assertSame(first, adapter.getSectionForPosition(2));
        assertSame(plain, adapter.getSectionForPosition(3));
        assertSame(last, adapter.getSectionForPosition(6));
        // Position 5 is the third plain row, index 2; position 7 is "a2", index 0 in the last
        // section.
        assertEquals(2, adapter.getPositionInSection(5));
        assertEquals(0, adapter.getPositionInSection(7));

        // Callers rely on the exception past the last row.
        try {
            adapter.getSectionForPosition(8);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }

        // Content added later takes rows, the empty section's header included.
        adapter.addSection("empty", new HeaderSection("Empty", "a3"));
        // 10 = the earlier 8 rows plus the new section's header and "a3".
        assertEquals(10, adapter.getItemCount());
        assertEquals(0, adapter.getSectionItemViewType(6));
    }

    @Test
    public void viewTypesTellTheSectionTheHeaderAndTheItemKind() {
        // Within a section, 0 is the header, 1 is ITEM_VIEW_KIND_1 ("a1", plain rows) and 2 is
        // ITEM_VIEW_KIND_2 ("b1").
        assertEquals(0, adapter.getSectionItemViewType(0));
        assertEquals(1, adapter.getSectionItemViewType(1));
        assertEquals(2, adapter.getSectionItemViewType(2));
        assertEquals(1, adapter.getSectionItemViewType(3));
        assertEquals(0, adapter.getSectionItemViewType(6));
        // Equal section view types in different sections give different adapter view types, so a
        // view type alone tells onCreateViewHolder which section builds the holder.
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(3));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(6));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view type of position 6 leads to the last section's header, a ListHeaderViewHolder
        // whose text is that section's title.
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(6));
        assertTrue(header instanceof ListHeaderViewHolder);
        assertEquals("Last", ((TextView) header.itemView).getText().toString());
        KindHolder item = (KindHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        assertEquals(ItemViewKind.ITEM_VIEW_KIND_2, item.kind);

        // Binding goes by adapter position: 7 reaches the last section's item "a2" and 2 reaches
        // the first section's "b1"; the header bind at 6 adds nothing to either bound list.
        adapter.onBindViewHolder(header, 6);
        adapter.onBindViewHolder(item, 7);
        adapter.onBindViewHolder(item, 2);
        assertEquals(Collections.singletonList("a2"), last.bound);
        assertEquals(Collections.singletonList("b1"), first.bound);
    }
}
