/*
 * Binds the price name text and PriceView of view_discount_price_item, inflated straight into a
 * required parent that then acts as the binding's root. bind checks price_name_tv, then
 * price_view, and throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewDiscountPriceItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView priceNameTv;

    @NonNull
    public final PriceView priceView;

    public ViewDiscountPriceItemBinding(@NonNull View rootView, @NonNull TextView priceNameTv,
            @NonNull PriceView priceView) {
        this.rootView = rootView;
        this.priceNameTv = priceNameTv;
        this.priceView = priceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDiscountPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent. bind is run on parent, so
        // getRoot returns that parent rather than a new view.
        inflater.inflate(R.layout.view_discount_price_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDiscountPriceItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the exception after the block reports the view that
        // failed. If price_name_tv is present but price_view is not, the message names price_view.
        int id;
        missingId: {
            id = R.id.price_name_tv;
            TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (priceNameTv == null) {
                break missingId;
            }

            id = R.id.price_view;
            PriceView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            return new ViewDiscountPriceItemBinding(rootView, priceNameTv, priceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
