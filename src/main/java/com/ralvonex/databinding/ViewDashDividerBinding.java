/*
 * Wraps only the root LinearLayout of view_dash_divider; no child views are looked up.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewDashDividerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ViewDashDividerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDashDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDashDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that attaching is controlled by attachToParent; with
        // a null parent and attachToParent true, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_dash_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDashDividerBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException labelled rootView before the cast. A
        // non-null root that is not a LinearLayout fails with a ClassCastException on the next
        // line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewDashDividerBinding((LinearLayout) rootView);
    }
}
