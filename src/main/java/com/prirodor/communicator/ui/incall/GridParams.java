package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.content.res.Configuration;

public class GridParams {

    /*
     * Static arrays where the first number index corresponds to the number of
     * elements for which row and column numbers will be returned. For example if
     * 4 is used as an index to both arrays the elements on position 4 in
     * corresponding arrays will be 2, 2 so the best arrangement of 4 elements
     * would be 2 by 2. If 6 is used as the index the elements on 6th position
     * will be 2 and 3 so the best arrangement for 6 elements would be 2 by 3.
     */
    private static int dimA[] = {
            1, 1, 1, 1, 2, 2, 2
    };
    private static int dimB[] = {
            1, 1, 2, 3, 2, 3, 3
    };

    private int itemCount;
    private final Context context;

    GridParams(Context context) {
        itemCount = 0;
        this.context = context;
    }

    /**
     * max must not be negative. Counts beyond the table are clamped to its last index, 6. For
     * example, 9 items use the 2-by-3 arrangement.
     */
    public void setItemCount(int max) {
        if (max < dimA.length && max < dimB.length) {
            itemCount = max;
        } else {
            itemCount = Math.min(dimA.length - 1, dimB.length - 1);
        }
    }

    /**
     * Portrait uses the smaller dimension for columns and landscape swaps them. For example, 5
     * items give 2 columns by 3 rows in portrait and 3 by 2 in landscape.
     */
    public int getColNum() {
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        return portrait ? dimA[itemCount] : dimB[itemCount];
    }

    public int getRowNum() {
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        return portrait ? dimB[itemCount] : dimA[itemCount];
    }
}
