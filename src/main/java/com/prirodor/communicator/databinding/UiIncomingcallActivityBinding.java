/*
 * Binds the ui_incomingcall_activity layout. inflate builds the tree from that layout resource and
 * may add it to a parent; bind fills the public final fields by looking up ten children by id and
 * taking one more field straight from the root. The LinearLayout root holds two
 * AutoResizeTextViews, an ImageView, three TextViews, nested LinearLayout and RelativeLayout
 * containers, and a FloatingActionButton. The private constructor is called only when every lookup
 * succeeded, so all fields are non-null. A missing child raises a NullPointerException carrying
 * its resource name.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;
import com.prirodor.communicator.ui.utils.AutoResizeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UiIncomingcallActivityBinding implements ViewBinding {
    /**
     * What getRoot returns. It is the view handed to bind, cast to LinearLayout. The
     * uiMainActivityQsettings field holds this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoResizeTextView incomingCallRemoteParty;

    @NonNull
    public final ImageView incomingCallRemotePartyAvatar;

    @NonNull
    public final LinearLayout incomingCallRemotePartyLayout;

    @NonNull
    public final AutoResizeTextView incomingcallSecureCallLabel;

    @NonNull
    public final RelativeLayout incomingcallSliderLayout;

    @NonNull
    public final TextView uiIncomingCallHelperAccept;

    @NonNull
    public final TextView uiIncomingCallHelperReject;

    @NonNull
    public final LinearLayout uiIncomingcallCursorLayout;

    @NonNull
    public final TextView uiIncomingcallDesktopSharingText;

    @NonNull
    public final FloatingActionButton uiIncomingcallHandsetFab;

    /**
     * Not searched for: bind assigns the root itself here, so this field and getRoot() are always
     * the same LinearLayout. It is never missing when bind succeeds, and changing one changes the
     * other.
     */
    @NonNull
    public final LinearLayout uiMainActivityQsettings;

    /**
     * Private; bind is the single caller, and it only gets here after all ten lookups returned
     * views.
     */
    private UiIncomingcallActivityBinding(@NonNull LinearLayout rootView,
            @NonNull AutoResizeTextView incomingCallRemoteParty,
            @NonNull ImageView incomingCallRemotePartyAvatar,
            @NonNull LinearLayout incomingCallRemotePartyLayout,
            @NonNull AutoResizeTextView incomingcallSecureCallLabel,
            @NonNull RelativeLayout incomingcallSliderLayout,
            @NonNull TextView uiIncomingCallHelperAccept,
            @NonNull TextView uiIncomingCallHelperReject,
            @NonNull LinearLayout uiIncomingcallCursorLayout,
            @NonNull TextView uiIncomingcallDesktopSharingText,
            @NonNull FloatingActionButton uiIncomingcallHandsetFab,
            @NonNull LinearLayout uiMainActivityQsettings) {
        this.rootView = rootView;
        this.incomingCallRemoteParty = incomingCallRemoteParty;
        this.incomingCallRemotePartyAvatar = incomingCallRemotePartyAvatar;
        this.incomingCallRemotePartyLayout = incomingCallRemotePartyLayout;
        this.incomingcallSecureCallLabel = incomingcallSecureCallLabel;
        this.incomingcallSliderLayout = incomingcallSliderLayout;
        this.uiIncomingCallHelperAccept = uiIncomingCallHelperAccept;
        this.uiIncomingCallHelperReject = uiIncomingCallHelperReject;
        this.uiIncomingcallCursorLayout = uiIncomingcallCursorLayout;
        this.uiIncomingcallDesktopSharingText = uiIncomingcallDesktopSharingText;
        this.uiIncomingcallHandsetFab = uiIncomingcallHandsetFab;
        this.uiMainActivityQsettings = uiMainActivityQsettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiIncomingcallActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment. The root receives no parent-specific
        // LayoutParams until the caller places getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiIncomingcallActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false so the inflater can generate LayoutParams
        // matching the parent type, while attaching remains an explicit step below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.ui_incomingcall_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiIncomingcallActivityBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Every step writes id before its lookup, so after a break id identifies the view that
        // could not be found. Checks run in a fixed order and stop at the first miss: if the
        // avatar and the FloatingActionButton are both absent, only the avatar's id appears in the
        // exception.
        missingId: {
            id = R.id.incoming_call_remote_party;
            AutoResizeTextView incomingCallRemoteParty = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallRemoteParty == null) {
                break missingId;
            }

            id = R.id.incoming_call_remote_party_avatar;
            ImageView incomingCallRemotePartyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallRemotePartyAvatar == null) {
                break missingId;
            }

            id = R.id.incoming_call_remote_party_layout;
            LinearLayout incomingCallRemotePartyLayout = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallRemotePartyLayout == null) {
                break missingId;
            }

            id = R.id.incomingcall_secure_call_label;
            AutoResizeTextView incomingcallSecureCallLabel = ViewBindings.findChildViewById(rootView, id);
            if (incomingcallSecureCallLabel == null) {
                break missingId;
            }

            id = R.id.incomingcall_slider_layout;
            RelativeLayout incomingcallSliderLayout = ViewBindings.findChildViewById(rootView, id);
            if (incomingcallSliderLayout == null) {
                break missingId;
            }

            id = R.id.ui_incoming_call_helper_accept;
            TextView uiIncomingCallHelperAccept = ViewBindings.findChildViewById(rootView, id);
            if (uiIncomingCallHelperAccept == null) {
                break missingId;
            }

            id = R.id.ui_incoming_call_helper_reject;
            TextView uiIncomingCallHelperReject = ViewBindings.findChildViewById(rootView, id);
            if (uiIncomingCallHelperReject == null) {
                break missingId;
            }

            id = R.id.ui_incomingcall_cursor_layout;
            LinearLayout uiIncomingcallCursorLayout = ViewBindings.findChildViewById(rootView, id);
            if (uiIncomingcallCursorLayout == null) {
                break missingId;
            }

            id = R.id.ui_incomingcall_desktop_sharing_text;
            TextView uiIncomingcallDesktopSharingText = ViewBindings.findChildViewById(rootView, id);
            if (uiIncomingcallDesktopSharingText == null) {
                break missingId;
            }

            id = R.id.ui_incomingcall_handset_fab;
            FloatingActionButton uiIncomingcallHandsetFab = ViewBindings.findChildViewById(rootView, id);
            if (uiIncomingcallHandsetFab == null) {
                break missingId;
            }

            // Cast rather than looked up: the root view is reused as this field. If the root were
            // not a LinearLayout, the ClassCastException would come here, before the constructor
            // call repeats the same cast.
            LinearLayout uiMainActivityQsettings = (LinearLayout) rootView;

            // The root is passed twice, once as rootView and once as uiMainActivityQsettings,
            // which is how the two fields end up sharing one object.
            return new UiIncomingcallActivityBinding((LinearLayout) rootView,
                    incomingCallRemoteParty, incomingCallRemotePartyAvatar,
                    incomingCallRemotePartyLayout, incomingcallSecureCallLabel,
                    incomingcallSliderLayout, uiIncomingCallHelperAccept,
                    uiIncomingCallHelperReject, uiIncomingcallCursorLayout,
                    uiIncomingcallDesktopSharingText, uiIncomingcallHandsetFab, uiMainActivityQsettings);
        }
        // Only reached through a break. getResourceName turns the stored numeric id into its full
        // name, for example one ending in id/ui_incomingcall_handset_fab when that button is
        // absent. If the id has no resource entry, getResourceName itself throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
