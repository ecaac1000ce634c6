/*
 * Binds rule sentences to the rows of a RecyclerView. Each row is inflated from one item layout,
 * and its holder keeps the text view it found. Binding then sets that view to the content of the
 * item at the row's position.
 */
package com.prirodor.communicator.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.settings.placeholder.SelectiveCallHandlingRulePlaceholderContent.PlaceholderItem;

import java.util.List;

/**
 * Shows the rules of a profile, one row each. The list is not copied, so a list refilled in place
 * shows once the adapter is notified.
 */
public class SelectiveCallHandlingItemRecyclerViewAdapter extends RecyclerView.Adapter<SelectiveCallHandlingItemRecyclerViewAdapter.ViewHolder> {

    private final List<PlaceholderItem> values;

    public SelectiveCallHandlingItemRecyclerViewAdapter(List<PlaceholderItem> items) {
        values = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_selective_call_handling_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.contentView.setText(values.get(position).content);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per row, so rebinding a recycled row skips findViewById.
         */
        final TextView contentView;

        ViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.content);
        }
    }
}
