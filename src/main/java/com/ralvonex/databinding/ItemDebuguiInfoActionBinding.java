/*
 * Wraps item_debugui_info_action, a FrameLayout root holding an action button, a container, a
 * divider, and label and subtitle texts. The one-argument inflate delegates with no parent. The
 * three-argument inflate inflates the layout, optionally attaches it, and passes it to bind. bind
 * looks up the five children one by one and throws on the first one missing. A binding is built
 * only after every lookup succeeds, so no returned instance has an unset field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_debugui_info_action.xml
 */
public final class ItemDebuguiInfoActionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout container;

    /**
     * Held as a plain View, so the divider ID may point at a view of any type without failing the
     * typed lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    public ItemDebuguiInfoActionBinding(@NonNull FrameLayout root, @NonNull Button actionButton,
            @NonNull LinearLayout container, @NonNull View divider, @NonNull TextView label,
            @NonNull TextView subtitle) {
        this.root = root;
        this.actionButton = actionButton;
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
    public static ItemDebuguiInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiInfoActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and false, the inflater uses parent only to build layout params;
        // the explicit addView below does the attaching. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_debugui_info_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiInfoActionBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.actionButton;
        // The lookup's generic return type is cast on assignment, so an ID bound to a view that is
        // not a Button fails here with ClassCastException rather than returning null.
        Button actionButton = ViewBindings.findChildViewById(rootView, i);
        // getResourceName gives the package:type/entry form, so a missing action button produces a
        // message ending in id/actionButton after the package name.
        if (actionButton == null) {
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

        // The root must be a FrameLayout; a different root element in the layout makes this cast
        // throw ClassCastException.
        return new ItemDebuguiInfoActionBinding((FrameLayout) rootView, actionButton, container, divider, label, subtitle);
    }
}
