/*
 * Wraps the item_ct_map_sub_value layout, whose root is a LinearLayout holding two required
 * TextViews, one for content and one for copy. Both inflate overloads end in bind, which can also
 * be called directly on a view inflated elsewhere. bind resolves each child by ID and returns a
 * holder whose fields are final and already set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_ct_map_sub_value.xml
 */
public final class ItemCtMapSubValueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView itemCtTvContent;

    @NonNull
    public final TextView itemCtTvCopy;

    public ItemCtMapSubValueBinding(@NonNull LinearLayout root,
            @NonNull TextView itemCtTvContent, @NonNull TextView itemCtTvCopy) {
        this.root = root;
        this.itemCtTvContent = itemCtTvContent;
        this.itemCtTvCopy = itemCtTvCopy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCtMapSubValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCtMapSubValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params, and attaching is
        // done by hand below. When attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_ct_map_sub_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCtMapSubValueBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.item_ct_tv_content;
        TextView itemCtTvContent = ViewBindings.findChildViewById(rootView, i);
        // Children are checked in declaration order, so when both IDs are absent the exception
        // names only the first missing one, content.
        if (itemCtTvContent == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.item_ct_tv_copy;
        TextView itemCtTvCopy = ViewBindings.findChildViewById(rootView, i);
        if (itemCtTvCopy == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
        return new ItemCtMapSubValueBinding((LinearLayout) rootView, itemCtTvContent, itemCtTvCopy);
    }
}
