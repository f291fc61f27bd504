/*
 * Gives typed access to the single RecyclerView of view_count_chooser, whose layout is inflated
 * directly into a required parent that then serves as the binding's root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewCountChooserBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor stores the given views without checking them; bind is the path that verifies
     * they exist.
     */
    public ViewCountChooserBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCountChooserBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This attaches the layout's content to parent, and it is parent, not the inflated result,
        // that is passed to bind and returned by getRoot.
        inflater.inflate(R.layout.view_count_chooser, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCountChooserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required child, any failure to find recycler_view under rootView ends
            // in the NullPointerException below naming recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ViewCountChooserBinding(rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
