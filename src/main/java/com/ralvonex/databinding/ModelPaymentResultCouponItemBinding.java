/*
 * Binds the model_payment_result_coupon_item layout, which holds a dashed line, description and
 * special text, an explore button, terms text, and a show-more-terms group with its mask. inflate
 * creates the tree from XML and hands its root to bind. bind resolves all eight child views and
 * builds the binding only once each one is found. The fields are final and set once in the
 * constructor, so a binding always reflects the tree it was bound from.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.view.DashLineView;

public final class ModelPaymentResultCouponItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final DashLineView dashLineView;
    @NonNull
    public final TextView discountDes;
    @NonNull
    public final Button exploreMore;
    @NonNull
    public final TextView showMoreTnc;
    @NonNull
    public final Group showMoreTncGroup;
    @NonNull
    public final View showMoreTncMask;
    @NonNull
    public final TextView specialDes;
    @NonNull
    public final TextView tnc;

    public ModelPaymentResultCouponItemBinding(ConstraintLayout rootView, DashLineView dashLineView,
            TextView discountDes, Button exploreMore, TextView showMoreTnc,
            Group showMoreTncGroup, View showMoreTncMask, TextView specialDes, TextView tnc) {
        this.root = rootView;
        this.dashLineView = dashLineView;
        this.discountDes = discountDes;
        this.exploreMore = exploreMore;
        this.showMoreTnc = showMoreTnc;
        this.showMoreTncGroup = showMoreTncGroup;
        this.showMoreTncMask = showMoreTncMask;
        this.specialDes = specialDes;
        this.tnc = tnc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultCouponItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the ConstraintLayout root itself, which bind needs. When
        // attachToParent is true, parent must be non-null because it is used directly.
        View root = inflater.inflate(R.layout.model_payment_result_coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultCouponItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that, after a break, the error names the ID that was
        // missing.
        int id;
        missingId: {
            id = R.id.dash_line_view;
            // findChildViewById searches the root's descendants. Its generic result is cast to the
            // declared type, so a view of another class under this ID throws ClassCastException
            // rather than breaking out.
            DashLineView dashLineView = ViewBindings.findChildViewById(rootView, id);
            if (dashLineView == null) {
                break missingId;
            }

            id = R.id.discount_des;
            TextView discountDes = ViewBindings.findChildViewById(rootView, id);
            if (discountDes == null) {
                break missingId;
            }

            id = R.id.explore_more;
            Button exploreMore = ViewBindings.findChildViewById(rootView, id);
            if (exploreMore == null) {
                break missingId;
            }

            id = R.id.show_more_tnc;
            TextView showMoreTnc = ViewBindings.findChildViewById(rootView, id);
            if (showMoreTnc == null) {
                break missingId;
            }

            id = R.id.show_more_tnc_group;
            Group showMoreTncGroup = ViewBindings.findChildViewById(rootView, id);
            if (showMoreTncGroup == null) {
                break missingId;
            }

            id = R.id.show_more_tnc_mask;
            View showMoreTncMask = ViewBindings.findChildViewById(rootView, id);
            if (showMoreTncMask == null) {
                break missingId;
            }

            id = R.id.special_des;
            TextView specialDes = ViewBindings.findChildViewById(rootView, id);
            if (specialDes == null) {
                break missingId;
            }

            id = R.id.tnc;
            TextView tnc = ViewBindings.findChildViewById(rootView, id);
            if (tnc == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout
            // or this cast throws.
            return new ModelPaymentResultCouponItemBinding((ConstraintLayout) rootView, dashLineView,
                    discountDes, exploreMore, showMoreTnc, showMoreTncGroup, showMoreTncMask,
                    specialDes, tnc);
        }
        // getResourceName turns the numeric ID into its full package:id/name form for the message.
        // For example, if only the last lookup fails, id holds R.id.tnc and the name ends in tnc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
