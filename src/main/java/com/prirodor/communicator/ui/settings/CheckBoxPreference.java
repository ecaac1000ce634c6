/*
 * Implements a check box whose row's content description is set to the item's key each time the
 * row is bound.
 */
package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

/**
 * Check-box preference item that uses its key as content description.
 */
public class CheckBoxPreference extends androidx.preference.CheckBoxPreference {
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        // Only the attribute constructor exists, so an AttributeSet must be supplied.
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setContentDescription(getKey());
    }
}
