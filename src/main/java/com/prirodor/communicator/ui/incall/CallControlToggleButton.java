/*
 * In-call control button with an on image and an off image; setChecked stores the state and shows
 * the matching image, and isChecked reports it.
 */
package com.prirodor.communicator.ui.incall;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.prirodor.communicator.R;

public final class CallControlToggleButton extends CallControlButton {
    int checkedRes;
    int unceckedRes;

    boolean checked = false;

    /**
     * This constructor stores both images without showing either; an image appears once setChecked
     * is called.
     */
    public CallControlToggleButton(Context context, int id, int checkedId, int unCheckedId) {
        super(context);

        setId(id);

        checkedRes = checkedId;
        unceckedRes = unCheckedId;
    }

    public CallControlToggleButton(Context context) {
        this(context, null);
    }

    public CallControlToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallControlToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The two images come from the first and second attributes of the styleable, by index, and
        // a missing one gives resource id 0. The array is recycled after reading.
        TypedArray args = context.obtainStyledAttributes(attrs,
                R.styleable.CallControlToggleButton);

        checkedRes = args.getResourceId(0, 0);
        unceckedRes = args.getResourceId(1, 0);
        args.recycle();
    }

    void setChecked(boolean value) {
        checked = value;
        setImageResource(value ? checkedRes : unceckedRes);
    }

    boolean isChecked() {
        return checked;
    }
}
