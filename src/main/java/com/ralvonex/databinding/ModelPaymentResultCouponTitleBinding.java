/*
 * Binds the model_payment_result_coupon_title layout, a FrameLayout root with one required coupon
 * title TextView. inflate builds the tree and bind resolves and stores that single view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPaymentResultCouponTitleBinding implements ViewBinding {
    public final FrameLayout root;
    @NonNull
    public final TextView couponTitle;

    public ModelPaymentResultCouponTitleBinding(FrameLayout rootView, TextView couponTitle) {
        this.root = rootView;
        this.couponTitle = couponTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultCouponTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultCouponTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here because attach is false. The optional
        // addView below then attaches the root, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.model_payment_result_coupon_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultCouponTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one lookup, id can only hold coupon_title when the error path runs.
            id = R.id.coupon_title;
            TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
            if (couponTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root class fails this cast.
            return new ModelPaymentResultCouponTitleBinding((FrameLayout) rootView, couponTitle);
        }
        // The message carries the full resource name, such as package:id/coupon_title, rather than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
