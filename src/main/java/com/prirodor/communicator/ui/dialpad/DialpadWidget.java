/*
 * Hosts the full twelve-key dialpad by inflating a layout of DialpadDigitControl keys. It lets a
 * caller attach one shared listener to every key and enable long presses on the 0 and 1 keys.
 */
package com.prirodor.communicator.ui.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prirodor.communicator.R;

public class DialpadWidget extends LinearLayout {

    public DialpadWidget(final Context context) {
        this(context, null);
    }

    public DialpadWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ui_dialpad_widget, this, true);
    }

    /**
     * Each id must name a DialpadDigitControl in the inflated layout; otherwise the cast or the
     * call in the loop below fails.
     */
    private int[] buttonIds = {
            R.id.button0,
            R.id.button1,
            R.id.button2,
            R.id.button3,
            R.id.button4,
            R.id.button5,
            R.id.button6,
            R.id.button7,
            R.id.button8,
            R.id.button9,
            R.id.button_pound,
            R.id.button_star
    };

    /**
     * Every key receives the same listener, which tells keys apart by the digit argument.
     */
    public void setDialpadListener(DialpadListener listener) {
        for (int id : buttonIds) {
            DialpadDigitControl button = findViewById(id);
            button.setDialpadListener(listener);
        }
    }

    /**
     * Enables long click events on the 0 and 1 buttons.
     */
    public void setButtonsLongClickable() {
        // Only 0 and 1 get long-click reporting; the other keys report Down, Up and Clicked only.
        DialpadDigitControl b = findViewById(R.id.button0);
        b.setLongClickListener();

        b = findViewById(R.id.button1);
        b.setLongClickListener();
    }
}
