/*
 * Binds a layout whose root is a TextView and has no other bound views. All inflation goes through
 * the three-argument inflate, which inflates without attaching, adds the view to parent on request
 * and hands the root to bind.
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
 * Initializer, binder and inflater for ItemCtMapSubTitleBinding
 */
public final class ItemCtMapSubTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemCtMapSubTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCtMapSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the view comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCtMapSubTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ct_map_sub_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtMapSubTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        return new ItemCtMapSubTitleBinding((TextView) rootView);
    }
}
