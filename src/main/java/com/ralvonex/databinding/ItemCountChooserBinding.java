/*
 * Binds a layout whose root is a single AppCompatCheckedTextView, inflated fresh or taken from an
 * existing view. No ids are looked up, so bind only checks the root for null and casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCountChooserBinding
 */
public final class ItemCountChooserBinding implements ViewBinding {
    @NonNull
    public final AppCompatCheckedTextView rootView;

    public ItemCountChooserBinding(@NonNull AppCompatCheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand means a non-null parent supplies layout params,
        // while attachToParent alone decides whether the view is added.
        View root = inflater.inflate(R.layout.item_count_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountChooserBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ItemCountChooserBinding((AppCompatCheckedTextView) rootView);
    }
}
