/*
 * Exposes a layout whose root is one KTextView, created by inflating it or by wrapping an existing
 * view. There are no children to find, so bind only checks and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCommonSearchSubBinding
 */
public final class ItemCommonSearchSubBinding implements ViewBinding {
    @NonNull
    public final KTextView rootView;

    public ItemCommonSearchSubBinding(@NonNull KTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public KTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonSearchSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonSearchSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the add below happens only once. Parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_common_search_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonSearchSubBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root view of another type fails this cast with ClassCastException.
        return new ItemCommonSearchSubBinding((KTextView) rootView);
    }
}
