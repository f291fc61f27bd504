/*
 * Wraps item_debugui_readonly_copy, a FrameLayout root holding a container, a copy image, a
 * divider, a label and a value text. Either inflate overload passes the new view to bind. bind
 * resolves the five children by ID in field order, throwing NullPointerException with the resource
 * name of the first one not found. A binding is constructed only when every child exists.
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
 * Binding类，对应 res/layout/item_debugui_readonly_copy.xml
 */
public final class ItemDebuguiReadonlyCopyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    /**
     * An ImageView rather than a Button, so the view with this ID in the layout must be an
     * ImageView or subclass.
     */
    @NonNull
    public final ImageView copyButton;

    /**
     * Plain View type, so the divider's widget class in the layout does not matter.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public ItemDebuguiReadonlyCopyBinding(@NonNull FrameLayout root,
            @NonNull LinearLayout container, @NonNull ImageView copyButton,
            @NonNull View divider, @NonNull TextView label, @NonNull TextView value) {
        this.root = root;
        this.container = container;
        this.copyButton = copyButton;
        this.divider = divider;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiReadonlyCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiReadonlyCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends its layout params without attaching. The separate addView
        // attaches only when requested and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_debugui_readonly_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiReadonlyCopyBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, i);
        if (container == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.copyButton;
        // The assignment enforces the ImageView type, so a mismatched widget under R.id.copyButton
        // fails with ClassCastException.
        ImageView copyButton = ViewBindings.findChildViewById(rootView, i);
        if (copyButton == null) {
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
        i = R.id.value;
        // value is checked last, so it is reported only when every other child is present.
        TextView value = ViewBindings.findChildViewById(rootView, i);
        if (value == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root element must be a FrameLayout or this cast throws ClassCastException.
        return new ItemDebuguiReadonlyCopyBinding((FrameLayout) rootView, container, copyButton, divider, label, value);
    }
}
