/*
 * Base for in-call control image buttons: it clears the background, fits the image, and dims the
 * image while disabled, with a way to lock the button disabled.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

abstract class CallControlButton extends AppCompatImageButton {
    private boolean disabledPermanently = false;

    public CallControlButton(Context context) {
        this(context, null);
    }

    public CallControlButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallControlButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        setBackgroundDrawable(null);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(disabledPermanently) {
            return;
        }

        // Disabled buttons draw at an alpha of 63 out of 255, about a quarter opacity.
        int alpha = enabled ? 255 : 63;
        setImageAlpha(alpha);

        super.setEnabled(enabled);
    }

    public void disablePermanently() {
        // Disabling happens before the flag is set, because setEnabled ignores every call once the
        // flag is true.
        setEnabled(false);
        disabledPermanently = true;
    }
}
