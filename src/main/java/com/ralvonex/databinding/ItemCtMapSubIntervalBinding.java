/*
 * Exposes a layout consisting only of a TextView root, created by inflation or by wrapping an
 * existing view. bind does no id lookups; it rejects null and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCtMapSubIntervalBinding
 */
public final class ItemCtMapSubIntervalBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemCtMapSubIntervalBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCtMapSubIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCtMapSubIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the add below needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_ct_map_sub_interval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtMapSubIntervalBinding bind(@NonNull View rootView) {
        // @NonNull alone does not block null at run time, so this check raises a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ItemCtMapSubIntervalBinding((TextView) rootView);
    }
}
