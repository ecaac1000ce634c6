/*
 * Stand-in for com.l4digital.fastscroll.FastScroller, which no registry serves: only the section indexer
 * interface that list adapters implement to name the section at a position.
 */
package com.l4digital.fastscroll;

public class FastScroller {

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }
}
