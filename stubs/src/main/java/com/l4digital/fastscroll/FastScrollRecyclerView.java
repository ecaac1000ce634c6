/*
 * Stand-in for com.l4digital.fastscroll.FastScrollRecyclerView, which no registry serves: a plain RecyclerView
 * that scrolls its list (without the fast-scroll handle).
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
