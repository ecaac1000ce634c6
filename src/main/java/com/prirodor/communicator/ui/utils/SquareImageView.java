/*
 * An image view that forces a square size. After the normal measurement, it takes one measured
 * side and uses it for both width and height. The scale type, read from XML or set through
 * setType, chooses that side.
 */
package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirodor.communicator.R;

/**
 * {@link AppCompatImageView} with equal height and width.
 */
public class SquareImageView extends AppCompatImageView
{
	public enum ScaleType
	{
		ScaleToHeight,
		ScaleToWidth,
		ScaleToMin
	}

	private ScaleType scaleType = ScaleType.ScaleToHeight;

	public SquareImageView(Context context)
	{
		this(context, null, 0);
	}

	public SquareImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		if (attrs != null)
		{
			TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SquareImageView, 0, 0);
			try
			{
				// Index 0 is the first attribute of the SquareImageView styleable, and its integer
				// is used as an enum ordinal: 2 selects ScaleToMin, and 3 or more falls back to
				// ScaleToHeight.
				scaleType = ScaleType.values()[array.getInteger(0, ScaleType.ScaleToHeight.ordinal())];
			}
			catch (IndexOutOfBoundsException ex)
			{
				scaleType = ScaleType.ScaleToHeight;
			}
			finally
			{
				// Recycled in finally so the typed array is released even when the lookup throws.
				array.recycle();
			}
		}
	}

	public void setType(ScaleType type)
	{
		this.scaleType = type;
		// requestLayout is needed because a new type changes the measured size, not only the
		// drawing.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Runs first so the measured width and height exist before one of them is chosen.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size;
		switch (scaleType)
		{
			case ScaleToHeight:
				size = getMeasuredHeight();
				break;
			case ScaleToWidth:
				size = getMeasuredWidth();
				break;
			case ScaleToMin:
				// For example, a view measured 120 wide and 80 high becomes 80 by 80.
				size = Math.min(getMeasuredWidth(), getMeasuredHeight());
				break;
			default:
				size = getMeasuredHeight();
				break;
		}
		setMeasuredDimension(size, size);
	}
}
