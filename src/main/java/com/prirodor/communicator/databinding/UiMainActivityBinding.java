/*
 * Binds the ui_main_activity layout. inflate builds the tree from that layout resource and may add
 * it to a parent; bind then finds four required children under the CoordinatorLayout root: a
 * FloatingActionButton, a TabLayout, a Toolbar and a ViewPager. They are stored in public final
 * fields. The private constructor runs only after all four lookups succeed, so no field is ever
 * null. A missing child produces a NullPointerException carrying that child's resource name.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prirodor.communicator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class UiMainActivityBinding implements ViewBinding {
    /**
     * What getRoot returns: the view passed to bind, cast to CoordinatorLayout, so any other root
     * type fails in bind with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewpager;

    private UiMainActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull TabLayout tabs,
            @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.fab = fab;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and the root has no container LayoutParams
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build matching LayoutParams,
        // while attachment happens explicitly below; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiMainActivityBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the absent view. The
        // order is fab, tabs, toolbar, viewpager, and only the first missing one is reported.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new UiMainActivityBinding((CoordinatorLayout) rootView, fab, tabs, toolbar,
                    viewpager);
        }
        // Reached only after a break. It converts the numeric id into its full resource name, such
        // as one ending in id/viewpager, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
