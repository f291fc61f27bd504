/*
 * Wraps the root of R.layout.item_my_simcard_section and exposes it only through getRoot, because
 * bind looks up no child views. inflate builds the tree and bind wraps it, and any View type is
 * accepted as the root.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ItemMySimcardSectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemMySimcardSectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMySimcardSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMySimcardSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_simcard_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMySimcardSectionBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. A null root fails at once with the message rootView,
        // instead of producing a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemMySimcardSectionBinding(rootView);
    }
}
