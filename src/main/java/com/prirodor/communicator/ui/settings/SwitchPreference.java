package com.prirodor.communicator.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Switch item whose shown state can be reloaded from storage after the stored value changed
 * behind it.
 */
public class SwitchPreference extends androidx.preference.SwitchPreference {
    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without a stored value the switch keeps its current state.
     */
    public void reloadValue() {
        setChecked(getPersistedBoolean(isChecked()));
    }
}
