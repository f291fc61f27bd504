/*
 * Binds the ll_hotel_api_order_left_right_content layout: a LinearLayout root holding two text
 * views with ids tv_left and tv_right. These use the TextView class from com.dravoro.ui.textview,
 * not the platform one. inflate builds the tree and passes it to bind, which looks up both
 * children in a fixed order and returns a binding only when both exist.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class LlHotelApiOrderLeftRightContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    public LlHotelApiOrderLeftRightContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLeft, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LlHotelApiOrderLeftRightContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LlHotelApiOrderLeftRightContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout parameters suited to that
        // parent. Attaching is left to the check below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ll_hotel_api_order_left_right_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LlHotelApiOrderLeftRightContentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            // Reached only when tv_left was found. If tv_left is missing, id still holds
            // R.id.tv_left, so the message names it and tv_right is never looked up.
            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new LlHotelApiOrderLeftRightContentBinding((LinearLayout) rootView, tvLeft,
                    tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
