/*
 * Wraps a layout whose root is a single KTextView and exposes it as rootView, with no id lookups.
 * inflate always inflates detached, adds the view to parent only on request, then passes it to
 * bind.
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
 * Initializer, binder and inflater for ItemCommonSearchMainBinding
 */
public final class ItemCommonSearchMainBinding implements ViewBinding {
    @NonNull
    public final KTextView rootView;

    public ItemCommonSearchMainBinding(@NonNull KTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public KTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and its XML layout params are not applied
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonSearchMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonSearchMainBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null argument at run time, so it is checked
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCommonSearchMainBinding((KTextView) rootView);
    }
}
