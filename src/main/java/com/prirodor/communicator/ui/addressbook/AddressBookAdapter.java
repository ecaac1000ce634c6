/*
 * Builds a sectioned address book list with three sections in fixed order: VIP contacts,
 * frequently called contacts and the full address book. Each section is fed from one of the
 * manager's lists, and all three share one action listener. For the fast scroller it gives a label
 * per adapter position: a star for the first two sections, otherwise the uppercased first letter
 * of the entry's name. Mapping a position back to an entry walks the visible sections and adds up
 * their item totals, then asks the owning section for the item.
 */
package com.prirodor.communicator.ui.addressbook;

import android.content.Context;

import com.prirodor.communicator.R;
import com.prirodor.communicator.service.addressbook.AddressBookEntry;
import com.prirodor.communicator.service.addressbook.AddressBookManager;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.Section;
import com.prirodor.communicator.ui.utils.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.l4digital.fastscroll.FastScroller;

import java.util.Map;

class AddressBookAdapter extends SectionedRecyclerViewAdapter implements FastScroller.SectionIndexer {
    private static final String TAG = "AddressBookAdapter";

    /**
     * These are the index values stored in each section; getSectionText compares a section's index
     * against SECTION_INDEX_NAME_CONTACTS to choose between a star and a letter.
     */
    private static final int SECTION_INDEX_VIP_CONTACTS = 0;
    private static final int SECTION_INDEX_FREQUENTLY_CONTACTED = 1;
    private static final int SECTION_INDEX_NAME_CONTACTS = 2;

    private static final String SECTION_NAME_VIP_CONTACTS = "section_vip_contacts";
    private static final String SECTION_NAME_FREQUENTLY_CONTACTED = "section_frequently_contacted";
    private static final String SECTION_NAME_CONTACTS = "section_contacts";

    AddressBookAdapter(Context context, AddressBookManager manager, OnActionListener listener) {
        addSection(SECTION_NAME_VIP_CONTACTS,
            new AddressBookSection(SECTION_INDEX_VIP_CONTACTS, context.getString(R.string.ui_addressbook_vip_contacts), "VIP", manager.getVIPContacts(), listener));
        addSection(SECTION_NAME_FREQUENTLY_CONTACTED,
            new AddressBookSection(SECTION_INDEX_FREQUENTLY_CONTACTED, context.getString(R.string.ui_addressbook_frequently_called_contacts), "frequently contacted", manager.getFrequentlyCalledContacts(), listener));
        addSection(SECTION_NAME_CONTACTS,
            new AddressBookSection(SECTION_INDEX_NAME_CONTACTS, context.getString(R.string.ui_addressbook_contacts), "contacts", manager.getAddressBook(), listener));
    }

    @Override
    public CharSequence getSectionText(int position) {
        // VIP and frequently used contacts are marked by a star
        if (((AddressBookSection) this.getSectionForPosition(position)).getIndex() != SECTION_INDEX_NAME_CONTACTS) {
            return "\u2605";
        }

        // contact entries must have an initial character
        if (this.getSectionItemViewType(position) == 0) {
            // headers take the text of the following entry
            try {
                // The recursion stops at the first position that is not a header; if it runs past
                // the last position, the IndexOutOfBoundsException is swallowed and an empty label
                // is returned.
                return getSectionText(position + 1);
            } catch (IndexOutOfBoundsException e) {
            }

            return "";
        } else {
            AddressBookEntry entry = this.getEntryInPosition(position);

            if (entry == null) {
                return "";
            }

            String entryName = entry.getName();

            if (entryName.isEmpty()) {
                return "";
            }

            // Only the first character is used, so "anna" gives "A", and a leading digit as in
            // "7even" becomes "#", which puts all numeric names under one index.
            String entrySection = entryName.substring(0, 1).toUpperCase();

            if (Character.isDigit(entrySection.charAt(0))) {
                entrySection = "#";
            }

            return entrySection;
        }
    }

    private AddressBookEntry getEntryInPosition(int position) {
        int sectionPos = 0;

        for (Map.Entry<String, Section> entryMap : this.sections.entrySet()) {
            Section entry = entryMap.getValue();

            if (!entry.isVisible()) { // ignore hidden sections
                continue;
            }

            int numberOfItems = entry.getSectionItemsTotal();

            // Example: a visible section with a header and 5 items in total covers positions 0 to
            // 4, and 0 is its header; position 5 falls outside it, so sectionPos becomes 5 for the
            // next visible section.
            if (position >= sectionPos && position <= sectionPos + numberOfItems - 1) {
                if (entry.hasHeader() && position == sectionPos) { // no entries in header
                    return null;
                }

                if (entry.hasFooter() && position == sectionPos + numberOfItems - 1) { // no entries in footer
                    return null;
                }

                AddressBookSection addressBookSection = (AddressBookSection) this.getSectionForPosition(position);

                // getPositionInSection turns the adapter position into the index that the
                // section's own item lookup takes.
                return addressBookSection.getItemAtPosition(getPositionInSection(position));
            }

            sectionPos = sectionPos + numberOfItems;
        }

        // Positions past all visible sections give null, which getSectionText turns into an empty
        // label.
        return null;
    }
}
