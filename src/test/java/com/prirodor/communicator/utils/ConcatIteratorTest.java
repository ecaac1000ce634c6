/*
 * Checks that ConcatIterator yields all elements of its first iterator followed by all of its
 * second, and throws NoSuchElementException once both are exhausted.
 */
package com.prirodor.communicator.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ConcatIteratorTest {
    @Test
    public void givesTheFirstThenTheSecond() {
        List<String> all = new ArrayList<>();
        new ConcatIterator<>(Arrays.asList("a", "b").iterator(), Collections.singletonList("c").iterator())
                .forEachRemaining(all::add);
        assertEquals(Arrays.asList("a", "b", "c"), all);
    }

    @Test(expected = NoSuchElementException.class)
    public void nextAfterBothPartsThrows() {
        // The second part is empty, so after "a" the second next() has nothing to return.
        Iterator<String> iterator = new ConcatIterator<>(Collections.singletonList("a").iterator(),
                Collections.<String>emptyIterator());
        iterator.next();
        iterator.next();
    }
}
