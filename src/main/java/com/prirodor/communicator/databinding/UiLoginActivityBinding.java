/*
 * Binds the ui_login_activity layout. inflate creates the tree from that layout resource and can
 * add it to a parent; bind looks up seven required children and stores them in public final
 * fields. The LinearLayout root holds a ProgressBar, a nested LinearLayout, an AutoResizeTextView,
 * a Button and three TextViews. Only bind constructs instances, and only after every lookup
 * succeeded, so a missing child yields a NullPointerException naming its resource instead of a
 * binding with null fields.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.AutoResizeTextView;

public final class UiLoginActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to LinearLayout; rootLayout below is
     * a separate child found by id and is not this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AutoResizeTextView uiLoginCancelLogin;

    @NonNull
    public final TextView uiLoginChooseAccount;

    @NonNull
    public final Button uiLoginLogin;

    @NonNull
    public final TextView uiLoginSendReport;

    @NonNull
    public final TextView uiLoginTextView;

    /**
     * Private, so bind, which checks all seven children first, is the only way to obtain an
     * instance.
     */
    private UiLoginActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout rootLayout,
            @NonNull AutoResizeTextView uiLoginCancelLogin,
            @NonNull TextView uiLoginChooseAccount, @NonNull Button uiLoginLogin,
            @NonNull TextView uiLoginSendReport, @NonNull TextView uiLoginTextView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.uiLoginCancelLogin = uiLoginCancelLogin;
        this.uiLoginChooseAccount = uiLoginChooseAccount;
        this.uiLoginLogin = uiLoginLogin;
        this.uiLoginSendReport = uiLoginSendReport;
        this.uiLoginTextView = uiLoginTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no container LayoutParams, and nothing is
        // attached; the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so LayoutParams are built for the parent type,
        // and attaching is left to the next step. That step dereferences parent, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.ui_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiLoginActivityBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view. Lookups
        // stop at the first failure in field order: if progressBar is found and root_layout is
        // missing, the message names root_layout and the rest are never searched.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.ui_login_cancel_login;
            AutoResizeTextView uiLoginCancelLogin = ViewBindings.findChildViewById(rootView, id);
            if (uiLoginCancelLogin == null) {
                break missingId;
            }

            id = R.id.ui_login_choose_account;
            TextView uiLoginChooseAccount = ViewBindings.findChildViewById(rootView, id);
            if (uiLoginChooseAccount == null) {
                break missingId;
            }

            id = R.id.ui_login_login;
            Button uiLoginLogin = ViewBindings.findChildViewById(rootView, id);
            if (uiLoginLogin == null) {
                break missingId;
            }

            id = R.id.ui_login_send_report;
            TextView uiLoginSendReport = ViewBindings.findChildViewById(rootView, id);
            if (uiLoginSendReport == null) {
                break missingId;
            }

            id = R.id.ui_login_textView;
            TextView uiLoginTextView = ViewBindings.findChildViewById(rootView, id);
            if (uiLoginTextView == null) {
                break missingId;
            }

            return new UiLoginActivityBinding((LinearLayout) rootView, progressBar, rootLayout,
                    uiLoginCancelLogin, uiLoginChooseAccount, uiLoginLogin, uiLoginSendReport,
                    uiLoginTextView);
        }
        // Only reached through a break. getResourceName expands the numeric id into its full
        // resource name, e.g. one ending in id/ui_login_login, so the error identifies the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
