/*
 * Wraps the root of the divider_16dp layout; both inflate overloads funnel into bind, and the
 * binding keeps only that root, with no child views looked up.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;

public final class Divider16dpBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private Divider16dpBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Divider16dpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Divider16dpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, not parent; parent only
        // supplies layout parameters until the optional addView below.
        View root = inflater.inflate(R.layout.divider_16dp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Divider16dpBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, hence this explicit check naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new Divider16dpBinding(rootView);
    }
}
