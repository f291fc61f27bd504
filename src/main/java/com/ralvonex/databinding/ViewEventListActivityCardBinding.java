/*
 * Wraps a layout whose root is itself a CityFullBigCard and exposes it with that type through
 * rootView and getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.citycard.CityFullBigCard;

public final class ViewEventListActivityCardBinding implements ViewBinding {
    @NonNull
    public final CityFullBigCard rootView;

    public ViewEventListActivityCardBinding(@NonNull CityFullBigCard rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CityFullBigCard getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEventListActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEventListActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_event_list_activity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEventListActivityCardBinding bind(@NonNull View rootView) {
        // This check fails with a NullPointerException labelled rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up, and the cast throws a ClassCastException if the root view is
        // not a CityFullBigCard.
        return new ViewEventListActivityCardBinding((CityFullBigCard) rootView);
    }
}
