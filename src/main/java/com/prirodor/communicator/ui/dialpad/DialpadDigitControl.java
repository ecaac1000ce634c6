/*
 * Renders one dialpad key as a compound view and reports touches on it to a DialpadListener. The
 * constructor inflates the key layout, takes the key's character from the view tag, and fills in
 * the big digit plus either a letter line, a voice-mail icon or nothing. Every touch is
 * intercepted by this view itself. onTouchEvent reports Down and Up, and the inherited
 * LinearLayout handling then produces the Clicked and LongClicked callbacks. All of them pass
 * through handleEvent, which also drives the pressed look.
 */
package com.prirodor.communicator.ui.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirodor.communicator.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a representation of a dialpad digit.
 */
public class DialpadDigitControl extends LinearLayout {
    private static final String TAG = "DialpadDigitControl";
    /**
     * Letters shown under each key; "1" is missing because it gets an icon instead, and "*" and
     * "#" map to empty strings because their letter line is hidden anyway.
     */
    private static Map<String, String> charMap = new HashMap<String, String>() {

        {
            put("0", "+");
            put("2", "ABC");
            put("3", "DEF");
            put("4", "GHI");
            put("5", "JKL");
            put("6", "MNO");
            put("7", "PQRS");
            put("8", "TUV");
            put("9", "WXYZ");
            put("*", "");
            put("#", "");
        }
    };

    // The big digit
    private TextView digitText;

    // The optional mini description
    private View extView;

    // The number/character represented
    private String digit;

    // The callback
    private DialpadListener listener;

    /**
     * Sets the listener to the button.
     *
     * @param listener
     */
    public void setDialpadListener(DialpadListener listener) {
        this.listener = listener;
    }

    /**
     * Only Down selects the digit text and extra view; Up, Clicked and LongClicked all deselect
     * them. Returns the listener's answer, or false when no listener is set.
     */
    private boolean handleEvent(DialpadListener.Event event, Character digit) {
        boolean down = event == DialpadListener.Event.Down;
        digitText.setSelected(down);

        if (extView != null) {
            extView.setSelected(down);
        }

        if (listener != null) {
            return listener.onDialpadEvent(event, digit);
        }

        return false;
    }

    /**
     * Opt-in per key; if the listener returns false, the long press is not consumed and the
     * framework still delivers a normal click on release.
     */
    public void setLongClickListener() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleEvent(DialpadListener.Event.LongClicked, digit.charAt(0));
            }
        });
    }

    /**
     * Constructs a dialpad digit
     *
     * @param context
     * @param attrs
     */
    public DialpadDigitControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_dialpad_digit_control, this);

        digitText = findViewById(R.id.ui_dialpad_digit_control_digit);
        // The layout must give this view an android:tag; e.g. tag "5" shows "5" above "JKL".
        digit = getTag().toString();

        digitText.setText(digit);

        TextView charsText = findViewById(R.id.ui_dialpad_digit_control_chars);
        ImageView iconView = findViewById(R.id.ui_dialpad_digit_control_icon);
        switch (digit) {
            case "1": // Voice mail icon
                extView = iconView;
                iconView.setImageResource(R.drawable.ic_voice_mail_thick);
                break;
            case "0": // + char
                charsText.setText(charMap.get(digit));
                extView = charsText;
                break;
            // For "*" and "#", extView stays null, so handleEvent only toggles the digit text.
            case "*": // No chars
            case "#": // No chars
                charsText.setVisibility(GONE); // Hide the text view
                charsText.setVisibility(GONE);
                break;
            default: // Alphabet chars
                charsText.setText(charMap.get(digit));
                extView = charsText;
                break;
        }

        // Any number color
        int textColor = R.color.dialpadNumber;
        if (digit.equals("*") || digit.equals("#")) { // Special numbers. Color differently
            textColor = R.color.dialpadText;
        }

        digitText.setTextColor(getResources().getColor(textColor));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleEvent(DialpadListener.Event.Clicked, digit.charAt(0));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps the inner text and icon views from consuming touches, so every
        // gesture reaches onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP, CANCEL and OUTSIDE all count as release and carry a null digit; only Down
        // carries the key's character.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                handleEvent(DialpadListener.Event.Up, null);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                handleEvent(DialpadListener.Event.Down, digit.charAt(0));
                break;
            }
        }

        // The superclass does click and long-press detection, so Up is reported before the
        // matching Clicked.
        return super.onTouchEvent(event);
    }
}
