/*
 * Wraps the inflated description row layout, whose root view is itself the only TextView, so
 * contentDesc and getRoot return the same object. Both inflate overloads inflate the layout
 * resource and pass the view to bind, which wraps it directly without any child lookup.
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
 * Binds tv_hotel_api_order_desc, whose root is the TextView content_desc (a description row of the hotel order summary; also bound on tv_hotel_api_order_subcontent).
 */
public final class TvHotelApiOrderDescBinding implements ViewBinding {
    /**
     * Holds the inflated root, which is the same TextView instance as contentDesc.
     */
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView contentDesc;

    private TvHotelApiOrderDescBinding(@NonNull TextView rootView, @NonNull TextView contentDesc) {
        this.rootView = rootView;
        this.contentDesc = contentDesc;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvHotelApiOrderDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws.
     */
    @NonNull
    public static TvHotelApiOrderDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view, so the attach step below can add it explicitly.
        View root = inflater.inflate(R.layout.tv_hotel_api_order_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvHotelApiOrderDescBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is cast directly; a view that is not a TextView throws ClassCastException here.
        TextView contentDesc = (TextView) rootView;
        return new TvHotelApiOrderDescBinding((TextView) rootView, contentDesc);
    }
}
