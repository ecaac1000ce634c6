/*
 * Compound LinearLayout that inflates a title and sub-title layout into itself and exposes setters
 * for both texts. The sub-title is made visible when its text is set.
 */
package com.prirodor.communicator.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;

/**
 * Component showing a title and an optional sub title
 */
public class ContactInfoView  extends LinearLayout {

    public ContactInfoView(Context context) {
        this(context, null);
    }

    public ContactInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public ContactInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.profile_activity_header_contact_info, this);

        title = findViewById(R.id.header_view_title);
        subTitle = findViewById(R.id.header_view_sub_title);
    }

    private TextView title;
    private TextView subTitle;

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        // Visibility is only ever raised here; no method hides the sub-title again, even when an
        // empty text is set.
        subTitle.setVisibility(VISIBLE);
    }
}
