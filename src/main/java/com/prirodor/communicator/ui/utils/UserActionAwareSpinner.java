package com.prirodor.communicator.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Special {@link AppCompatSpinner}, which tells its listener whether a selection came from the user or from the program.
 */
public class UserActionAwareSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {
    /**
     * Used to tell whether the user changed the attached adapter's selection
     */
    private boolean m_userAction = false;

    /**
     * Receives forwarded callbacks with the userAction flag added.
     */
    OnItemSelectedListener m_listener;

    public UserActionAwareSpinner(Context context) {
        super(context);
        // The spinner listens to itself; the public setter only stores m_listener, so each
        // constructor must make this call.
        super.setOnItemSelectedListener(this);
    }

    public UserActionAwareSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener(this);
    }

    public UserActionAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnItemSelectedListener(this);
    }

    public UserActionAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        super.setOnItemSelectedListener(this);
    }

    public UserActionAwareSpinner(Context context, int mode) {
        super(context, mode);
        super.setOnItemSelectedListener(this);
    }

    /**
     * The flag is reported first, then set to true, so only the callback right after
     * programmaticallySetPosition reports false. The first callback after creation also reports
     * false, since the flag starts false.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (m_listener != null)
            m_listener.onItemSelected(parent, view, position, id, m_userAction);
        m_userAction = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (m_listener != null)
            m_listener.onNothingSelected(parent);
    }

    /**
     * Sets attached adapter's item position.
     * {@link OnItemSelectedListener#onItemSelected(AdapterView, View, int, long, boolean)} will be called with {@code userAction} false.
     * @param position          item position
     * @param animate           use animation
     */
    public void programmaticallySetPosition(int position, boolean animate) {
        // The base spinner sends no callback when the position is unchanged, so without this
        // return the flag would stay false and the next user pick would be reported as
        // programmatic.
        if (position == getSelectedItemPosition())
            return;
        m_userAction = false;
        setSelection(position, animate);
    }

    /**
     * Overloads rather than overrides the base setter; passing an
     * AdapterView.OnItemSelectedListener to the base one would replace this spinner as listener
     * and end the userAction reporting.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        m_listener = listener;
    }

    public interface OnItemSelectedListener {
        /**
         * Analog of {@link AdapterView.OnItemSelectedListener#onItemSelected(AdapterView, View, int, long)}.
         * Callback method to be invoked when an item in this view has been selected.
         *
         * @param parent     The AdapterView where the selection happened
         * @param view       The view within the AdapterView that was clicked
         * @param position   The position of the view in the adapter
         * @param id         The row id of the item that is selected
         * @param userAction If is true, then user selected item, otherwise position is set by adapter, e.g. programmatically
         */
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean userAction);

        /**
         * Analog of {@link AdapterView.OnItemSelectedListener#onNothingSelected(AdapterView)}.
         */
        void onNothingSelected(AdapterView<?> parent);
    }
}
