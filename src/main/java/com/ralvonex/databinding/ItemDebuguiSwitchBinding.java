/*
 * Wraps item_debugui_switch, a FrameLayout root holding a container, a divider, a label and an
 * AppCompat switch. Both inflate overloads inflate the layout and pass it to bind. bind finds the
 * four children by ID in field order and throws NullPointerException, naming the resource, on the
 * first absent one. It builds the holder only after all lookups succeed.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_debugui_switch.xml
 */
public final class ItemDebuguiSwitchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    /**
     * Plain View type, so the divider's actual widget class is not constrained.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    /**
     * Typed as SwitchCompat, so the layout must declare this ID on a SwitchCompat or subclass; a
     * platform Switch would fail the assignment in bind.
     */
    @NonNull
    public final SwitchCompat switchToggle;

    public ItemDebuguiSwitchBinding(@NonNull FrameLayout root, @NonNull LinearLayout container,
            @NonNull View divider, @NonNull TextView label, @NonNull SwitchCompat switchToggle) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.label = label;
        this.switchToggle = switchToggle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDebuguiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebuguiSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params only. The addView call below attaches by hand
        // and needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_debugui_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebuguiSwitchBinding bind(@NonNull View rootView) {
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
        i = R.id.switchToggle;
        // The assignment casts the found view to SwitchCompat and throws ClassCastException on a
        // mismatch.
        SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, i);
        if (switchToggle == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new ItemDebuguiSwitchBinding((FrameLayout) rootView, container, divider, label, switchToggle);
    }
}
