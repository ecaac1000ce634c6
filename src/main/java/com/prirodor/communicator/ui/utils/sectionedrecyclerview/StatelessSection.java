package com.prirodor.communicator.ui.utils.sectionedrecyclerview;

/**
 * A section whose rows are always loaded: a header layout (or none) and one layout per item kind.
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(int headerResourceId, int[] itemResourceIds) {
        super(headerResourceId, itemResourceIds);
    }

    public StatelessSection(int[] itemResourceIds) {
        super(null, itemResourceIds);
    }
}
