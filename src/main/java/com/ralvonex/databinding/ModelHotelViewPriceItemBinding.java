/*
 * Binds the price row layout model_hotel_view_price_item to three typed children: a divider view,
 * a provider image and a price text. inflate builds the layout and calls bind, which checks each
 * id in order and fails on the first missing one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelHotelViewPriceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view class under dash_line_view is accepted without a cast
     * failure.
     */
    @NonNull
    public final View dashLineView;

    @NonNull
    public final KImageView imgProvider;

    @NonNull
    public final TextView txtPrice;

    /**
     * Stores the references without checks. Only bind ensures that none is null.
     */
    public ModelHotelViewPriceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dashLineView, @NonNull KImageView imgProvider,
            @NonNull TextView txtPrice) {
        this.rootView = rootView;
        this.dashLineView = dashLineView;
        this.imgProvider = imgProvider;
        this.txtPrice = txtPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelHotelViewPriceItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelHotelViewPriceItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached below, and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.model_hotel_view_price_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelHotelViewPriceItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Unlike the card bindings, these ids use snake_case while the field names stay
            // camelCase.
            id = R.id.dash_line_view;
            View dashLineView = ViewBindings.findChildViewById(rootView, id);
            if (dashLineView == null) {
                break missingId;
            }

            id = R.id.img_provider;
            KImageView imgProvider = ViewBindings.findChildViewById(rootView, id);
            if (imgProvider == null) {
                break missingId;
            }

            id = R.id.txt_price;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ModelHotelViewPriceItemBinding((ConstraintLayout) rootView, dashLineView,
                    imgProvider, txtPrice);
        }
        // Example: if img_provider is missing, id still holds R.id.img_provider, and its full
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
