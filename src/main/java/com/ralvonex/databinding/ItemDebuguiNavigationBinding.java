/*
 * Wraps item_debugui_navigation, a FrameLayout root holding an arrow image, a container, a
 * divider, and label and subtitle texts. Both inflate overloads hand the inflated view to bind.
 * bind finds each child by ID, failing fast on the first absent one, and builds the holder only
 * when all five are present. The fields are final, so a binding keeps the same views for its whole
 * life.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_debugui_navigation.xml
 */
public final class ItemDebuguiNavigationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LinearLayout container;

    /**
     * Kept as a plain View so the divider can be any widget type in the layout.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    public ItemDebuguiNavigationBinding(@NonNull FrameLayout root, @NonNull ImageView arrow,
            @NonNull LinearLayout container, @NonNull View divider, @NonNull TextView label,
            @NonNull TextView subtitle) {
        this.root = root;
        this.arrow = arrow;
        this.container = container;
        this.divider = divider;
        this.label = label;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view while still using a non-null parent for
        // layout params. The manual addView below then needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_debugui_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiNavigationBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.arrow;
        // Unlike the other bindings' first lookups, this one starts with the arrow, so a layout
        // lacking the arrow fails before any other ID is checked.
        ImageView arrow = ViewBindings.findChildViewById(rootView, i);
        // The message carries the resource name from getResources, for example ending in id/arrow,
        // instead of the numeric ID.
        if (arrow == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, i);
        if (container == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, i);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, i);
        if (subtitle == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout's root must be a FrameLayout; otherwise this cast throws ClassCastException.
        return new ItemDebuguiNavigationBinding((FrameLayout) rootView, arrow, container, divider, label, subtitle);
    }
}
