package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;

public final class ItemActivitySectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemActivitySectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivitySectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivitySectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent supplies layout params; attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.item_activity_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivitySectionBinding bind(@NonNull View rootView) {
        // Explicit null check because the @NonNull annotation is not enforced at runtime; the
        // layout exposes no child ids, so only the root is kept.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemActivitySectionBinding(rootView);
    }
}
