/*
 * Row holder for a search list entry that offers to call a SIP URI. Tapping anywhere on the row
 * calls the listener, and setValues shows the URI inside a formatted label.
 */
package com.prirodor.communicator.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirodor.communicator.R;

public class CallUriViewHolder extends RecyclerView.ViewHolder {

    private final TextView text;

    public CallUriViewHolder(View itemView, final SearchFragment.OnCallSipUriListener listener) {
        super(itemView);

        itemView.setOnClickListener(
                clickedView -> listener.callSipUri()
        );

        text = (TextView) itemView.findViewById(R.id.call_uri_view_text);
    }

    public void setValues(String text) {
        // The string resource is a format pattern, and the given text fills its placeholder.
        this.text.setText(String.format(this.text.getContext().getString(R.string.search_activity_call_uri), text));
    }
}
