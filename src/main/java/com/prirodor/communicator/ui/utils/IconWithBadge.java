/*
 * Inflates the icon_with_badge layout into this FrameLayout and keeps its two child views, which
 * setIcon and setBadge then update directly.
 */
package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.prirodor.communicator.R;

/**
 * An icon with a count in its corner; the count is hidden while it is 0.
 */
public class IconWithBadge extends FrameLayout {
    private final ImageView icon;
    private final TextView badge;

    public IconWithBadge(Context context) {
        this(context, null);
    }

    public IconWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as its parent, so the findViewById calls below
        // only work after this line.
        LayoutInflater.from(context).inflate(R.layout.icon_with_badge, this);
        icon = findViewById(R.id.icon);
        badge = findViewById(R.id.badge);
    }

    public void setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    public void setBadge(long count) {
        badge.setText(String.valueOf(count));
        // Negative counts are hidden too; the text is set even when hidden, so a later positive
        // count shows its own value.
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
