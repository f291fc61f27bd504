/*
 * Wraps a layout whose root is a single TextView, with no child lookups. Both inflate overloads
 * inflate detached, attach only when asked and then call bind.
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
 * Initializer, binder and inflater for ItemCtMapSubHintBinding
 */
public final class ItemCtMapSubHintBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemCtMapSubHintBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCtMapSubHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCtMapSubHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ct_map_sub_hint, parent, false);
        // Reached only when attachToParent is true, which needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtMapSubHintBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ItemCtMapSubHintBinding((TextView) rootView);
    }
}
