/*
 * Binds one list header row: the constructor finds a TextView inside the row by the given id, then
 * sets its visible title and its accessibility description.
 */
package com.prirodor.communicator.ui.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder class for Recycler View.
 * Displays header in list.
 */
public class ListHeaderViewHolder extends RecyclerView.ViewHolder
{
	private TextView text;

	public ListHeaderViewHolder(final View itemView, String title, String description, int id)
	{
		super(itemView);
		// The id must name a TextView within itemView, because both the cast and setContent rely
		// on it.
		text = ((TextView) itemView.findViewById(id));
		setContent(title, description);
	}

	public void setContent(String title, String description)
	{
		text.setText(title);
		text.setContentDescription(description);
	}
}
