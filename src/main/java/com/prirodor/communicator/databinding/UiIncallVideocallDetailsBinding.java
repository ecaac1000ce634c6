/*
 * Binds the ui_incall_videocall_details layout. inflate creates the tree from that layout resource
 * and can add it to a parent; bind then finds seven required children under the LinearLayout root
 * and stores them in public final fields. The children are a camera ImageView, an IconWithBadge,
 * two ImageButtons, two TextViews and a nested LinearLayout. Because the constructor is private
 * and bind calls it only after every lookup succeeds, no binding exists with a null field. A
 * missing child ends in a NullPointerException that names its resource.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.IconWithBadge;

public final class UiIncallVideocallDetailsBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It is the view passed to bind, cast to LinearLayout, so another
     * root type throws ClassCastException inside bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView uiIncallVideocallCamera;

    @NonNull
    public final IconWithBadge uiIncallVideocallChat;

    @NonNull
    public final TextView uiIncallVideocallExtraInfo;

    @NonNull
    public final ImageButton uiIncallVideocallLeftPane;

    @NonNull
    public final ImageButton uiIncallVideocallParticipants;

    @NonNull
    public final TextView uiIncallVideocallRemote;

    @NonNull
    public final LinearLayout uiIncallVideocallTitleLayout;

    /**
     * Private: bind is the single entry point and calls this only once all seven children were
     * found.
     */
    private UiIncallVideocallDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView uiIncallVideocallCamera, @NonNull IconWithBadge uiIncallVideocallChat,
            @NonNull TextView uiIncallVideocallExtraInfo,
            @NonNull ImageButton uiIncallVideocallLeftPane,
            @NonNull ImageButton uiIncallVideocallParticipants,
            @NonNull TextView uiIncallVideocallRemote,
            @NonNull LinearLayout uiIncallVideocallTitleLayout) {
        this.rootView = rootView;
        this.uiIncallVideocallCamera = uiIncallVideocallCamera;
        this.uiIncallVideocallChat = uiIncallVideocallChat;
        this.uiIncallVideocallExtraInfo = uiIncallVideocallExtraInfo;
        this.uiIncallVideocallLeftPane = uiIncallVideocallLeftPane;
        this.uiIncallVideocallParticipants = uiIncallVideocallParticipants;
        this.uiIncallVideocallRemote = uiIncallVideocallRemote;
        this.uiIncallVideocallTitleLayout = uiIncallVideocallTitleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiIncallVideocallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root's layout attributes get no
        // container-specific LayoutParams until the caller adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiIncallVideocallDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create LayoutParams matching
        // the parent, while attaching is done explicitly below. If attachToParent is true and
        // parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.ui_incall_videocall_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiIncallVideocallDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // id is assigned before each lookup, so when a break exits this block it still holds the
        // id that failed. Lookups go in field order and stop at the first missing view: with
        // camera present and chat missing, the chat id is reported and the remaining five are
        // never searched.
        missingId: {
            id = R.id.ui_incall_videocall_camera;
            ImageView uiIncallVideocallCamera = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallCamera == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_chat;
            IconWithBadge uiIncallVideocallChat = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallChat == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_extra_info;
            TextView uiIncallVideocallExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallExtraInfo == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_left_pane;
            ImageButton uiIncallVideocallLeftPane = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallLeftPane == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_participants;
            ImageButton uiIncallVideocallParticipants = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallParticipants == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_remote;
            TextView uiIncallVideocallRemote = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallRemote == null) {
                break missingId;
            }

            id = R.id.ui_incall_videocall_title_layout;
            LinearLayout uiIncallVideocallTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (uiIncallVideocallTitleLayout == null) {
                break missingId;
            }

            return new UiIncallVideocallDetailsBinding((LinearLayout) rootView,
                    uiIncallVideocallCamera, uiIncallVideocallChat, uiIncallVideocallExtraInfo,
                    uiIncallVideocallLeftPane, uiIncallVideocallParticipants, uiIncallVideocallRemote,
                    uiIncallVideocallTitleLayout);
        }
        // Only reached after a break. The numeric id becomes its full resource name, such as one
        // ending in id/ui_incall_videocall_remote, so the exception text points at the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
