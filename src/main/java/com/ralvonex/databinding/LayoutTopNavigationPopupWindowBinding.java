/*
 * Binds the layout_top_navigation_popup_window layout: its FrameLayout root and the RecyclerView
 * with id recycler_view inside it. The inflate overloads create the view tree and hand it to bind.
 * bind locates the child and builds the binding, so bind returns a binding only when the required
 * view was found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutTopNavigationPopupWindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public LayoutTopNavigationPopupWindowBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopNavigationPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's XML layout attributes into layout
        // parameters; the caller's container supplies them later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopNavigationPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_top_navigation_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopNavigationPopupWindowBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after the child is found, so a missing child is
            // reported before a wrong root type.
            return new LayoutTopNavigationPopupWindowBinding((FrameLayout) rootView, recyclerView);
        }
        // getResourceName gives the full name for the message, in the form
        // package:id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
