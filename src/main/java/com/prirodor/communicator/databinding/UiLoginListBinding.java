/*
 * Binds the ui_login_list layout, whose root is a single TextView. Both inflate paths end in bind,
 * which uses that root as the only field, with no child lookups.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirodor.communicator.R;

public final class UiLoginListBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView uiLoginListItemText;

    private UiLoginListBinding(@NonNull TextView rootView,
            @NonNull TextView uiLoginListItemText) {
        this.rootView = rootView;
        this.uiLoginListItemText = uiLoginListItemText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static UiLoginListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiLoginListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_login_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiLoginListBinding bind(@NonNull View rootView) {
        // Explicit null check: casting null succeeds in Java, so without it a null rootView would
        // be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no children to search: the root itself is the item text, so this field
        // and getRoot() are one object. A non-TextView root throws ClassCastException here.
        TextView uiLoginListItemText = (TextView) rootView;

        return new UiLoginListBinding((TextView) rootView, uiLoginListItemText);
    }
}
