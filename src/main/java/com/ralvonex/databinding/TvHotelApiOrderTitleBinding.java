/*
 * Wraps the inflated title row layout, which consists of a single TextView, exposed both as title
 * and through getRoot. The inflate overloads produce the view from the layout resource, optionally
 * add it to a parent, and always finish through bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * Binds tv_hotel_api_order_title, whose root is the TextView title (the hotel name row of the hotel order summary).
 */
public final class TvHotelApiOrderTitleBinding implements ViewBinding {
    /**
     * Holds the inflated root, which is the same object that the title field refers to.
     */
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    private TvHotelApiOrderTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvHotelApiOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no layout params from a container until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvHotelApiOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tv_hotel_api_order_title, parent, false);
        // The view is added only after an inflation that did not attach, so the view is never
        // attached twice; a null parent with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvHotelApiOrderTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Because the root is the title, no findViewById search is needed; a non-TextView root
        // fails on this cast.
        TextView title = (TextView) rootView;
        return new TvHotelApiOrderTitleBinding((TextView) rootView, title);
    }
}
