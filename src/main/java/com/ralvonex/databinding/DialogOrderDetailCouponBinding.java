/*
 * Binds the order-detail coupon dialog layout to typed fields: a LinearLayout with five TextViews
 * for condition, code, type, discount text and expiry. inflate creates the view tree, and bind
 * resolves the five children in a fixed order, stopping at the first missing one. The resulting
 * object only holds references and changes nothing in the views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogOrderDetailCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView applicableConditionTv;

    @NonNull
    public final TextView couponCodeTv;

    @NonNull
    public final TextView couponTypeTv;

    @NonNull
    public final TextView discountDescTv;

    @NonNull
    public final TextView expireDateTv;

    public DialogOrderDetailCouponBinding(@NonNull LinearLayout rootView,
            @NonNull TextView applicableConditionTv, @NonNull TextView couponCodeTv,
            @NonNull TextView couponTypeTv, @NonNull TextView discountDescTv,
            @NonNull TextView expireDateTv) {
        this.rootView = rootView;
        this.applicableConditionTv = applicableConditionTv;
        this.couponCodeTv = couponCodeTv;
        this.couponTypeTv = couponTypeTv;
        this.discountDescTv = discountDescTv;
        this.expireDateTv = expireDateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no container layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_order_detail_coupon, parent, false);
        // Adding the view here rather than through the inflater keeps root pointing at the
        // inflated layout itself. parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderDetailCouponBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and the first null ends the search, so only the first
        // missing view is reported. If coupon_type_tv and expire_date_tv are both absent, the
        // message names coupon_type_tv.
        missingId: {
            id = R.id.applicable_condition_tv;
            TextView applicableConditionTv = ViewBindings.findChildViewById(rootView, id);
            if (applicableConditionTv == null) {
                break missingId;
            }

            id = R.id.coupon_code_tv;
            TextView couponCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (couponCodeTv == null) {
                break missingId;
            }

            id = R.id.coupon_type_tv;
            TextView couponTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (couponTypeTv == null) {
                break missingId;
            }

            id = R.id.discount_desc_tv;
            TextView discountDescTv = ViewBindings.findChildViewById(rootView, id);
            if (discountDescTv == null) {
                break missingId;
            }

            id = R.id.expire_date_tv;
            TextView expireDateTv = ViewBindings.findChildViewById(rootView, id);
            if (expireDateTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogOrderDetailCouponBinding((LinearLayout) rootView, applicableConditionTv,
                    couponCodeTv, couponTypeTv, discountDescTv, expireDateTv);
        }
        // getResourceName maps the numeric id held in id to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
