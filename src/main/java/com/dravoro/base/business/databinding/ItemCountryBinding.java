/*
 * Binds the item_country layout: bind looks up an AppCompatRadioButton and two KTextViews beneath
 * the LinearLayout root, in a fixed order, and returns a binding exposing them as final fields.
 * The first view not found ends binding with a NullPointerException carrying its resource name.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatRadioButton itemCountryRbtn;

    @NonNull
    public final KTextView itemCountryTitle;

    @NonNull
    public final KTextView itemTvCountryType;

    private ItemCountryBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatRadioButton itemCountryRbtn, @NonNull KTextView itemCountryTitle,
            @NonNull KTextView itemTvCountryType) {
        this.rootView = rootView;
        this.itemCountryRbtn = itemCountryRbtn;
        this.itemCountryTitle = itemCountryTitle;
        this.itemTvCountryType = itemTvCountryType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, not parent; addView
        // attaches it afterwards and needs parent non-null.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be named in the exception.
        int id;
        // Radio button, then title, then type text; each null check breaks out to the shared throw
        // after this block.
        missingId: {
            id = R.id.item_country_rbtn;
            AppCompatRadioButton itemCountryRbtn = ViewBindings.findChildViewById(rootView, id);
            if (itemCountryRbtn == null) {
                break missingId;
            }

            id = R.id.item_country_title;
            // Both KTextView fields are looked up by separate ids, so each must exist under its
            // own id.
            KTextView itemCountryTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemCountryTitle == null) {
                break missingId;
            }

            id = R.id.item_tv_country_type;
            KTextView itemTvCountryType = ViewBindings.findChildViewById(rootView, id);
            if (itemTvCountryType == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; another root type throws ClassCastException.
            return new ItemCountryBinding((LinearLayout) rootView, itemCountryRbtn, itemCountryTitle, itemTvCountryType);
        }
        // Example: if title and type are both absent, id holds R.id.item_country_title when the
        // block exits, so only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
