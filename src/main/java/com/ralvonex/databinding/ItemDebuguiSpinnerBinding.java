/*
 * Wraps item_debugui_spinner, a FrameLayout root holding a container, a divider, a label and a
 * Spinner. Each inflate overload hands the new view to bind. bind resolves the four children by ID
 * in field order and throws NullPointerException on the first one missing. Only a fully resolved
 * set of views produces a binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_debugui_spinner.xml
 */
public final class ItemDebuguiSpinnerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    /**
     * Held as a plain View, so any widget type may carry the divider ID.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final Spinner spinner;

    public ItemDebuguiSpinnerBinding(@NonNull FrameLayout root, @NonNull LinearLayout container,
            @NonNull View divider, @NonNull TextView label, @NonNull Spinner spinner) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.label = label;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false uses a non-null parent just for layout params. Attachment is a
        // separate addView, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_debugui_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiSpinnerBinding bind(@NonNull View rootView) {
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
        i = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, i);
        if (label == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.spinner;
        // The Spinner type is enforced on assignment, so another widget under R.id.spinner throws
        // ClassCastException rather than returning null.
        Spinner spinner = ViewBindings.findChildViewById(rootView, i);
        // The spinner is checked last, so it appears in the message only when container, divider
        // and label were all found.
        if (spinner == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a FrameLayout root; any other root type throws ClassCastException.
        return new ItemDebuguiSpinnerBinding((FrameLayout) rootView, container, divider, label, spinner);
    }
}
