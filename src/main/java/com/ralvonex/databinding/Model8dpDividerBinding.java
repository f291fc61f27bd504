/*
 * Wraps the model_8dp_divider layout in a ViewBinding that holds only its root View; no children
 * are looked up. inflate hands the new view to bind, which throws NullPointerException for null
 * and otherwise stores it unchanged.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class Model8dpDividerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public Model8dpDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Model8dpDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Model8dpDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout parameters but never attached by the inflater; the
        // branch below does the attaching.
        View root = inflater.inflate(R.layout.model_8dp_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Model8dpDividerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root's class is not checked, so any View passes.
        return new Model8dpDividerBinding(rootView);
    }
}
