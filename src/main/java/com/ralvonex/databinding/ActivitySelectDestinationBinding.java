/*
 * Gives typed access to the select-destination layout: a FrameLayout root with a FrameLayout
 * container and a DravoroTitleView. The inflate overloads create the tree and pass it to bind.
 * bind checks both children in turn and returns a binding only when both exist. Otherwise it
 * throws a NullPointerException that names the absent id.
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

public final class ActivitySelectDestinationBinding implements ViewBinding {
    /**
     * The root is cast to FrameLayout in bind; a layout with a different root type would fail that
     * cast.
     */
    public final FrameLayout root;
    @NonNull
    public final FrameLayout selectDestinationFlContainer;
    @NonNull
    public final DravoroTitleView selectDestinationTitleview;

    public ActivitySelectDestinationBinding(
            FrameLayout root,
            FrameLayout selectDestinationFlContainer,
            DravoroTitleView selectDestinationTitleview
    ) {
        this.root = root;
        this.selectDestinationFlContainer = selectDestinationFlContainer;
        this.selectDestinationTitleview = selectDestinationTitleview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectDestinationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching makes the return value the layout root even when a parent is
        // passed. Any attaching happens just after, so bind always sees the inflated root.
        View root = inflater.inflate(R.layout.activity_select_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectDestinationBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The container is checked first. If both children are missing, the message names
        // select_destination_fl_container.
        missingId: {
            id = R.id.select_destination_fl_container;
            FrameLayout selectDestinationFlContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectDestinationFlContainer == null) {
                break missingId;
            }

            id = R.id.select_destination_titleview;
            DravoroTitleView selectDestinationTitleview = ViewBindings.findChildViewById(rootView, id);
            if (selectDestinationTitleview == null) {
                break missingId;
            }

            // Reached only after both lookups succeeded, so neither child field is null.
            return new ActivitySelectDestinationBinding((FrameLayout) rootView,
                    selectDestinationFlContainer, selectDestinationTitleview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
