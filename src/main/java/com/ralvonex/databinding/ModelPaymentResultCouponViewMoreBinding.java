/*
 * Binds the model_payment_result_coupon_view_more layout, a FrameLayout whose only required child
 * is the view-more Button. inflate turns XML into views and bind resolves that button into a final
 * field.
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

import com.dravoro.ui.button.Button;
import com.ralvonex.R;

public final class ModelPaymentResultCouponViewMoreBinding implements ViewBinding {
    public final FrameLayout root;
    @NonNull
    public final Button viewMore;

    public ModelPaymentResultCouponViewMoreBinding(FrameLayout rootView, Button viewMore) {
        this.root = rootView;
        this.viewMore = viewMore;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultCouponViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultCouponViewMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the root view itself so bind can cast it. A true
        // attachToParent then adds it to parent, which must not be null on that path.
        View root = inflater.inflate(R.layout.model_payment_result_coupon_view_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultCouponViewMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_more;
            // The lookup searches the root's children rather than the root itself, so the button
            // must sit beneath the FrameLayout. If it is missing, the block exits and the
            // exception names view_more.
            Button viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            return new ModelPaymentResultCouponViewMoreBinding((FrameLayout) rootView, viewMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
