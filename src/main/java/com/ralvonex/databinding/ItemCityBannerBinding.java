/*
 * Wraps a layout whose root is a BannerListView and has no child views to look up, so callers
 * reach everything through getRoot or rootView. Both inflate overloads inflate the layout detached
 * and then bind the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.BannerListView;

/**
 * Initializer, binder and inflater for ItemCityBannerBinding
 */
public final class ItemCityBannerBinding implements ViewBinding {
    @NonNull
    public final BannerListView rootView;

    public ItemCityBannerBinding(@NonNull BannerListView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BannerListView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is added to it by
        // hand below.
        View root = inflater.inflate(R.layout.item_city_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityBannerBinding bind(@NonNull View rootView) {
        // @NonNull does not stop null at run time, so this check turns a null argument into a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a BannerListView fails this cast with ClassCastException.
        return new ItemCityBannerBinding((BannerListView) rootView);
    }
}
