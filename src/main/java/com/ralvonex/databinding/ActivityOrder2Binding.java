/*
 * Gives typed access to R.layout.activity_order2, whose root must be a FrameLayout holding two
 * views found by ID: order_fl_container and order_title. inflate builds the tree, adds it to a
 * parent only when asked, and calls bind. bind checks both IDs in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityOrder2Binding implements ViewBinding {
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout orderFlContainer;

    @NonNull
    public final DravoroTitleView orderTitle;

    public ActivityOrder2Binding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout orderFlContainer, @NonNull DravoroTitleView orderTitle) {
        this.rootView = rootView;
        this.orderFlContainer = orderFlContainer;
        this.orderTitle = orderTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrder2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrder2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the layout's own root reaches bind; attaching to the
        // parent, when requested, happens just after.
        View root = inflater.inflate(R.layout.activity_order2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrder2Binding bind(@NonNull View rootView) {
        // Looks up each required child; on the first miss, id holds the missing view's ID.
        int id;
        missingId: {
            id = R.id.order_fl_container;
            FrameLayout orderFlContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderFlContainer == null) {
                break missingId;
            }

            // Looked up only if order_fl_container was found, so when both are missing the error
            // names order_fl_container.
            id = R.id.order_title;
            DravoroTitleView orderTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderTitle == null) {
                break missingId;
            }

            // The root's FrameLayout cast comes last, after both lookups, so a root of another
            // class fails with ClassCastException.
            return new ActivityOrder2Binding((FrameLayout) rootView, orderFlContainer, orderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
