package com.prirodor.communicator.ui.utils.sectionedrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows its sections one after another, in the order they were added; invisible sections take no
 * rows. A view type tells the section (its index in the order added), and whether the row is the
 * header or an item of a given kind.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item layouts of a section, by index: ITEM_VIEW_KIND_1 is its first item layout.
     */
    public enum ItemViewKind {
        ITEM_VIEW_KIND_1,
        ITEM_VIEW_KIND_2
    }

    private static final int VIEW_TYPE_HEADER = 0;
    /**
     * The header, then one view type per item kind.
     */
    private static final int VIEW_TYPES_PER_SECTION = 1 + ItemViewKind.values().length;

    /**
     * Keyed by the tag given to addSection, in the order added.
     */
    protected final Map<String, Section> sections = new LinkedHashMap<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside every visible section.
     */
    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No section at position " + position);
    }

    /**
     * The index of the position's item within its section, the header not counted, so the header
     * itself gives -1.
     */
    public int getPositionInSection(int position) {
        Section section = getSectionForPosition(position);
        return position - getSectionStart(section) - (section.hasHeader() ? 1 : 0);
    }

    /**
     * 0 for a header; for an item, 1 plus the ordinal of its kind.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = getSectionForPosition(position);
        int positionInSection = getPositionInSection(position);
        int type = positionInSection < 0
                ? VIEW_TYPE_HEADER
                : 1 + section.getItemViewKind(positionInSection).ordinal();
        return indexOf(section) * VIEW_TYPES_PER_SECTION + type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sectionAt(viewType / VIEW_TYPES_PER_SECTION);
        int type = viewType % VIEW_TYPES_PER_SECTION;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        ItemViewKind kind = ItemViewKind.values()[type - 1];
        View view = inflater.inflate(section.getItemResourceId(kind), parent, false);
        return section.getItemViewHolder(view, kind);
    }

    /**
     * Headers get their content when their holder is made; items are bound by their section.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int positionInSection = getPositionInSection(position);
        if (positionInSection >= 0) {
            getSectionForPosition(position).onBindItemViewHolder(holder, positionInSection);
        }
    }

    private int getSectionStart(Section section) {
        int start = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return start;
            }
            if (s.isVisible()) {
                start += s.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("Section not in this adapter");
    }

    private int indexOf(Section section) {
        int index = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return index;
            }
            index++;
        }
        throw new IllegalArgumentException("Section not in this adapter");
    }

    private Section sectionAt(int index) {
        int i = 0;
        for (Section section : sections.values()) {
            if (i++ == index) {
                return section;
            }
        }
        throw new IndexOutOfBoundsException("No section with index " + index);
    }
}
