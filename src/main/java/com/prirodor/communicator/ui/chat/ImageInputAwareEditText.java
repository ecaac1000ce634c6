/*
 * EditText that accepts images the keyboard commits as rich content, and reports selection
 * changes. onCreateInputConnection tells the keyboard which image MIME types this field takes and
 * wraps the connection so commits reach callback. The callback requests read permission when the
 * keyboard grants one, rejects content that matches none of the listed types, and hands the
 * content URI to the KeyBoardInputCallbackListener. Both listeners are optional and are
 * null-checked.
 */
package com.prirodor.communicator.ui.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.prirodor.communicator.utils.Log;

public class ImageInputAwareEditText extends AppCompatEditText {

    private static final String TAG = "ImageInputAwareEditText";

    /**
     * The same array is both advertised to the keyboard and used to check committed content, so
     * editing it changes both.
     */
    private String[] imgTypeString = {"image/png", "image/gif", "image/jpeg", "image/webp"};

    private KeyBoardInputCallbackListener keyBoardInputCallbackListener;

    private OnSelectionChangedListener selectionChangedListener;

    public ImageInputAwareEditText(Context context) {
        super(context);
    }

    public ImageInputAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageInputAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection inputConnection = super.onCreateInputConnection(editorInfo);

        // Keyboards offer image insertion only for the MIME types advertised in editorInfo.
        EditorInfoCompat.setContentMimeTypes(editorInfo, imgTypeString);

        // The wrapper routes commitContent calls from the keyboard to callback and passes
        // everything else to the original connection.
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, callback);
    }

    /**
     * listener for content commit.
     */
    final InputConnectionCompat.OnCommitContentListener callback =
            new InputConnectionCompat.OnCommitContentListener() {
                @Override
                public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                    // The URI read permission is requested only on API 25 and above, and only when
                    // the keyboard sets the grant flag. If the request fails, the content is
                    // rejected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                        try {
                            inputContentInfo.requestPermission();
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to obtain permission to inputcontentinfo: " + e);
                            return false;
                        }
                    }

                    // The content is accepted if its description matches any one listed type.
                    boolean supported = false;
                    for (final String mimeType : imgTypeString) {
                        if (inputContentInfo.getDescription().hasMimeType(mimeType)) {
                            supported = true;
                            break;
                        }
                    }
                    if (!supported) {
                        Log.wtf(TAG, "Input content is not supported: " + inputContentInfo.getDescription());
                        return false;
                    }

                    // Success
                    if (keyBoardInputCallbackListener != null)
                        keyBoardInputCallbackListener.onSendFile(inputContentInfo.getContentUri());
                    // The content is reported as consumed even when no listener is set, in which
                    // case the URI is simply dropped.
                    return true;
                }
            };

    /**
     * Interface for file sending
     */
    public interface KeyBoardInputCallbackListener {
        void onSendFile(Uri contentUri);
    }

    public void setKeyBoardInputCallbackListener(KeyBoardInputCallbackListener keyBoardInputCallbackListener) {
        this.keyBoardInputCallbackListener = keyBoardInputCallbackListener;
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The superclass handles the change first, then the optional listener receives the same
        // start and end offsets.
        super.onSelectionChanged(selStart, selEnd);
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }
}
