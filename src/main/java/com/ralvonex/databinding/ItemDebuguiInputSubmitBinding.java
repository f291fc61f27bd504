/*
 * Wraps item_debugui_input_submit, a FrameLayout root holding a container, a divider, a label, an
 * editable input field and an image used as the submit control. Inflation through either overload
 * ends in bind. bind resolves the five children by ID in field order and stops with
 * NullPointerException at the first one absent. A returned binding therefore always carries all
 * six views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding类，对应 res/layout/item_debugui_input_submit.xml
 */
public final class ItemDebuguiInputSubmitBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    /**
     * Typed as plain View, so whatever widget carries the divider ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView label;

    /**
     * Declared as an ImageView, not a Button, so the layout's view with this ID must be an
     * ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView submitButton;

    public ItemDebuguiInputSubmitBinding(@NonNull FrameLayout root,
            @NonNull LinearLayout container, @NonNull View divider,
            @NonNull EditText inputField, @NonNull TextView label,
            @NonNull ImageView submitButton) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.inputField = inputField;
        this.label = label;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiInputSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiInputSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params to the inflated root. Attaching happens
        // through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_debugui_input_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiInputSubmitBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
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
        i = R.id.inputField;
        // The EditText type is enforced on assignment; a plain TextView under R.id.inputField
        // would throw ClassCastException here.
        EditText inputField = ViewBindings.findChildViewById(rootView, i);
        if (inputField == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.submitButton;
        ImageView submitButton = ViewBindings.findChildViewById(rootView, i);
        // Because the checks run in order, a layout missing both label and submitButton reports
        // only the label in the exception message.
        if (submitButton == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root to FrameLayout fails with ClassCastException if the layout's top
        // element is of another type.
        return new ItemDebuguiInputSubmitBinding((FrameLayout) rootView, container, divider, inputField, label, submitButton);
    }
}
