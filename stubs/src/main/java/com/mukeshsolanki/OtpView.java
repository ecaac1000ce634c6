/*
 * Stand-in for com.mukeshsolanki.OtpView, which no registry serves: a text field that takes digits up to the
 * code length (android:maxLength, 6 if not set) and hands the code to its listener once it is complete.
 */
package com.mukeshsolanki;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

public class OtpView extends EditText {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_CODE_LENGTH = 6;
    private static final String DIGITS = "0123456789";

    private int codeLength;
    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", DEFAULT_CODE_LENGTH);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] { DigitsKeyListener.getInstance(DIGITS), new InputFilter.LengthFilter(codeLength) });
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs from the super constructor too, before the fields are set.
        if (otpCompletionListener != null && text.length() == codeLength) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }

    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }
}
