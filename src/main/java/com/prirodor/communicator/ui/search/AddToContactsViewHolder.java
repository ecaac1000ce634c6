/*
 * Row holder for a search list entry that, when its whole row is tapped, asks the supplied
 * listener to create a new contact.
 */
package com.prirodor.communicator.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AddToContactsViewHolder extends RecyclerView.ViewHolder {

    public AddToContactsViewHolder(View itemView, OnCreateNewContactListener listener) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.createNewContact();
            }
        });
    }

}
