/*
 * Holds two iterators and yields every element of the first before any of the second, reading them
 * lazily without copying.
 */
package com.prirodor.communicator.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements of the first iterator, then over those of the second.
 */
public class ConcatIterator<T> implements Iterator<T> {
    private final Iterator<T> first;
    private final Iterator<T> second;

    public ConcatIterator(Iterator<T> first, Iterator<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public T next() {
        if (first.hasNext()) {
            return first.next();
        }
        if (second.hasNext()) {
            return second.next();
        }
        // Reached only when both are exhausted, so next keeps the Iterator contract itself.
        throw new NoSuchElementException();
    }
}
