/*
 * Binds a layout made of one KTextView root, either freshly inflated or passed in as an existing
 * view. No child views are looked up; bind checks the root for null and casts it.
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
 * Initializer, binder and inflater for ItemContactUsLocalBinding
 */
public final class ItemContactUsLocalBinding implements ViewBinding {
    @NonNull
    public final KTextView rootView;

    public ItemContactUsLocalBinding(@NonNull KTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public KTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactUsLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactUsLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_contact_us_local, parent, false);
        // Reached only when attachToParent is true, so parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactUsLocalBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ItemContactUsLocalBinding((KTextView) rootView);
    }
}
