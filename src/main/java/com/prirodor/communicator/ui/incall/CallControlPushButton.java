/*
 * Plain in-call control button; besides the layout constructors, it can be built in code with a
 * view id and an image resource.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.util.AttributeSet;

public final class CallControlPushButton extends CallControlButton {
    public CallControlPushButton(Context context) {
        this(context, null);
    }

    public CallControlPushButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallControlPushButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the id and image after the base setup, for buttons added from code.
     */
    public CallControlPushButton(Context context, int id, int imgSrcId) {
        super(context);

        setId(id);
        setImageResource(imgSrcId);
    }
}
