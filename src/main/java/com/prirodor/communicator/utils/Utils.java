/*
 * Sorts a list in place with the given comparator, choosing the way of sorting by Android API
 * level.
 */
package com.prirodor.communicator.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Utils {
    public static <T> void sortCopyOnWriteArrayList(List<T> list, Comparator<? super T> comparator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.sort(comparator);
        } else {
            // Before API 24 the elements are sorted in an array copy, then the list is cleared and
            // refilled in sorted order.
            Object[] arr = list.toArray();
            Arrays.sort(arr, (Comparator<Object>) comparator);
            List sorted = Arrays.asList(arr);
            list.clear();
            list.addAll(sorted);
        }
    }
}
