/*
 * Holds typed references to the guideline and the two SearchCityView items of
 * view_country_hot_destination. The inflate overloads create the layout detached, attach it only
 * on request, and pass the new root to bind. bind looks up guide_line, left_item and right_item in
 * that order and throws a NullPointerException naming the first one not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.SearchCityView;

public final class ViewCountryHotDestinationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final SearchCityView leftItem;

    @NonNull
    public final SearchCityView rightItem;

    public ViewCountryHotDestinationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideLine, @NonNull SearchCityView leftItem,
            @NonNull SearchCityView rightItem) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCountryHotDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCountryHotDestinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_country_hot_destination, parent, false);
        if (attachToParent) {
            // This is reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCountryHotDestinationBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the error after the block can name the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.left_item;
            SearchCityView leftItem = ViewBindings.findChildViewById(rootView, id);
            if (leftItem == null) {
                break missingId;
            }

            id = R.id.right_item;
            SearchCityView rightItem = ViewBindings.findChildViewById(rootView, id);
            if (rightItem == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view whose root is another type
            // fails with a ClassCastException even when all three children are present.
            return new ViewCountryHotDestinationBinding((ConstraintLayout) rootView, guideLine,
                    leftItem, rightItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
