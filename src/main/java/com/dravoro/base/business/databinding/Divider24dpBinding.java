/*
 * Wraps the root of the divider_24dp layout for inflation or binding; the one-argument inflate
 * passes a null parent and no attach, and every path ends in bind, which stores just the root.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;

public final class Divider24dpBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private Divider24dpBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Divider24dpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Divider24dpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root itself; attaching is done separately so
        // bind never receives parent.
        View root = inflater.inflate(R.layout.divider_24dp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Divider24dpBinding bind(@NonNull View rootView) {
        // A null view is rejected here because the annotation alone does not stop it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new Divider24dpBinding(rootView);
    }
}
