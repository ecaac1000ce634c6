package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks, from the size it was given down to a floor, until it fits the
 * view's width on one line; shorter text gets the given size back.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 10;

    private final float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int availableWidth = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = getFittingTextSize(availableWidth);
        // A changed size lays the view out again, which then finds the same size and stops.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float getFittingTextSize(int availableWidth) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(maxTextSize);
        float width = paint.measureText(getText().toString());
        if (availableWidth <= 0 || width <= availableWidth) {
            return maxTextSize;
        }
        // Text width grows in proportion to the text size.
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        return Math.max(Math.min(minTextSize, maxTextSize), (float) Math.floor(maxTextSize * availableWidth / width));
    }
}
