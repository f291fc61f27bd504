/*
 * Binds the model_payment_detail_price_rule layout: inflate builds the view tree, then bind finds
 * the info image and line view beneath the ConstraintLayout root and stores them in final fields.
 * Both lookups are required, so a layout missing either ID fails at bind time instead of leaving a
 * null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelPaymentDetailPriceRuleBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageViewInfo;

    public ModelPaymentDetailPriceRuleBinding(ConstraintLayout rootView, ImageView imageViewInfo,
            View lineView) {
        this.root = rootView;
        this.imageViewInfo = imageViewInfo;
        this.lineView = lineView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public final View lineView;


    @NonNull
    public static ModelPaymentDetailPriceRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentDetailPriceRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent provide layout params while returning the
        // inflated root itself. Adding it by hand below keeps bind working on that root.
        View root = inflater.inflate(R.layout.model_payment_detail_price_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentDetailPriceRuleBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the error path. id is set before each
        // lookup, so it names the first view not found, checked in the order image then line.
        missingId: {
            id = R.id.image_view_info;
            ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewInfo == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            return new ModelPaymentDetailPriceRuleBinding((ConstraintLayout) rootView, imageViewInfo, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
