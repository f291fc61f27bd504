/*
 * Binds the marker_plan_products layout: a ConstraintLayout root with a KImageView ivMarker and an
 * ImageView ivMarkerBg. inflate creates the tree and calls bind, which requires both children. It
 * checks ivMarker first and ivMarkerBg second, then casts the root, and builds a binding only if
 * both lookups succeed.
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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class MarkerPlanProductsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KImageView ivMarker;

    /**
     * A plain platform ImageView, unlike ivMarker, which uses the KImageView class.
     */
    @NonNull
    public final ImageView ivMarkerBg;

    public MarkerPlanProductsBinding(@NonNull ConstraintLayout rootView,
            @NonNull KImageView ivMarker, @NonNull ImageView ivMarkerBg) {
        this.rootView = rootView;
        this.ivMarker = ivMarker;
        this.ivMarkerBg = ivMarkerBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerPlanProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerPlanProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only shapes the root's layout parameters here. With
        // inflate(inflater) it is null and none are created.
        View root = inflater.inflate(R.layout.marker_plan_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerPlanProductsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.ivMarker;
            KImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }

            // If both children are missing, only ivMarker is reported, since the block is left at
            // the first failed lookup.
            id = R.id.ivMarkerBg;
            ImageView ivMarkerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMarkerBg == null) {
                break missingId;
            }

            return new MarkerPlanProductsBinding((ConstraintLayout) rootView, ivMarker, ivMarkerBg);
        }
        // id holds whichever lookup failed, for example R.id.ivMarkerBg when only the background
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
