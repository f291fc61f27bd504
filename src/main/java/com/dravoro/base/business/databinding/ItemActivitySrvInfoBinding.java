/*
 * Binds the item_activity_srv_info layout, whose root is cast to DravoroMarkdownView: bind stores
 * that one object in both the private root field and the public markDownView field, and performs
 * no child lookup.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

public final class ItemActivitySrvInfoBinding implements ViewBinding {
    @NonNull
    private final DravoroMarkdownView rootView;

    /**
     * Same object as rootView; getRoot and this field return one view.
     */
    @NonNull
    public final DravoroMarkdownView markDownView;

    private ItemActivitySrvInfoBinding(@NonNull DravoroMarkdownView rootView,
            @NonNull DravoroMarkdownView markDownView) {
        this.rootView = rootView;
        this.markDownView = markDownView;
    }

    @Override
    @NonNull
    public DravoroMarkdownView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivitySrvInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivitySrvInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated root rather than parent, so the cast in bind
        // sees the layout's own view.
        View root = inflater.inflate(R.layout.item_activity_srv_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivitySrvInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a DravoroMarkdownView.
        DravoroMarkdownView rootView2 = (DravoroMarkdownView)rootView;
        return new ItemActivitySrvInfoBinding(rootView2, rootView2);
    }
}
