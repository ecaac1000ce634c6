/*
 * An editable field for a presence note, showing 1 to 4 wrapped lines, that hands its text to one
 * registered listener whenever editing ends. Editing ends on focus loss, on the keyboard's Done
 * action, or on the Back key. Every constructor runs setup(), which sets the styling and wires the
 * focus, editor-action and text listeners. Done and Back both report the text and then clear
 * focus, which fires the focus listener as well, so the listener should tolerate receiving the
 * same text more than once.
 */
package com.prirodor.communicator.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Additional extensions for editing [Call] Presence Note.
 */
public class PresenceNoteEditor extends AppCompatEditText {
    /**
     * Null until setOnPresenceNoteChangedListener is called; every notification checks for null,
     * so edits made before then are not reported anywhere.
     */
    private OnPresenceNoteChangedListener listener;

    public PresenceNoteEditor(Context context) {
        super(context);
        setup();
    }

    public PresenceNoteEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PresenceNoteEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        setMinLines(1);
        setMaxLines(4);

        // Wrap lines instead of scrolling horizontally
        setHorizontallyScrolling(false);

        // Like a placeholder
        setTypeface(null, Typeface.ITALIC);

        // Hide the keyboard and report the note when focus is lost
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Gaining focus does nothing here; only losing it hides the soft keyboard for this
                // view's window and reports the current text.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE
                    );
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);

                    if (null != listener) {
                        listener.onPresenceNoteChanged(getText().toString());
                    }
                }
            }
        });

        // Keys that manage [Call] Presence Note
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action returns false so the framework's default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (null != listener) {
                        listener.onPresenceNoteChanged(getText().toString());
                    }

                    // Clearing focus triggers the focus listener above, which is what hides the
                    // keyboard for the Done path.
                    PresenceNoteEditor.this.clearFocus();

                    return true;
                }

                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typeface follows emptiness on every change, e.g. typing "a" into an empty
                // note switches to NORMAL and deleting it returns to ITALIC.
                PresenceNoteEditor.this.setTypeface(
                        null,
                        s.length() == 0 ? Typeface.ITALIC : Typeface.NORMAL
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is caught before the IME sees it and consumed by returning true. The check ignores
        // the event's action, so both the down and the up event of one press reach this branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (null != listener) {
                listener.onPresenceNoteChanged(getText().toString());
            }

            clearFocus();

            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces any earlier listener; passing null stops all notifications.
     */
    public void setOnPresenceNoteChangedListener(OnPresenceNoteChangedListener listener) {
        this.listener = listener;
    }
}
