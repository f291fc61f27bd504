/*
 * Binds the item_sort_dialog layout, a LinearLayout root with one text view, to typed fields.
 * inflate creates the view tree and bind finds the single child by id, throwing a
 * NullPointerException if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Sort Dialog Item
 *
 * Layout: item_sort_dialog.xml
 */
public final class ItemSortDialogBinding implements ViewBinding {

    /**
     * The inflated root; bind casts it to LinearLayout, so another root type fails with a
     * ClassCastException.
     */
    public final LinearLayout root;

    @NonNull
    public final TextView sortTypeTv;

    public ItemSortDialogBinding(
            @NonNull LinearLayout root,
            @NonNull TextView sortTypeTv
    ) {
        this.root = root;
        this.sortTypeTv = sortTypeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates unattached, then adds the root to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sort_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortDialogBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants, so sort_type_tv must sit below the
        // root rather than on it.
        int id = R.id.sort_type_tv;
        TextView sortTypeTv = ViewBindings.findChildViewById(rootView, id);
        if (sortTypeTv == null) {
            throw missingIdException(rootView, id);
        }

        return new ItemSortDialogBinding(
                (LinearLayout) rootView,
                sortTypeTv
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // Resolves the id to its resource name, so the message ends in id/sort_type_tv.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
