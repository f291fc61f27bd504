/*
 * Gives typed access to a ConstraintLayout-rooted layout with two TextView children, created by
 * inflating the layout or by binding an existing view tree. Each inflate path ends in bind, which
 * looks the children up by id in a fixed order and fails on the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCarRentalPickUpDialogBinding
 */
public final class ItemCarRentalPickUpDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPickUpDate;

    @NonNull
    public final TextView tvPickUpDateContent;

    public ItemCarRentalPickUpDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPickUpDate, @NonNull TextView tvPickUpDateContent) {
        this.rootView = rootView;
        this.tvPickUpDate = tvPickUpDate;
        this.tvPickUpDateContent = tvPickUpDateContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarRentalPickUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, since attaching happens only in the
        // next step. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_car_rental_pick_up_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Breaking out of this labeled block skips the return and goes to the throw below, with id
        // still set to the lookup that failed.
        missingId: {
            // tv_pick_up_date is checked first, so if both children are missing, the error names
            // this one.
            id = R.id.tv_pick_up_date;
            TextView tvPickUpDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPickUpDate == null) {
                break missingId;
            }

            id = R.id.tv_pick_up_date_content;
            TextView tvPickUpDateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPickUpDateContent == null) {
                break missingId;
            }

            // Reached only when both lookups found a view. A root that is not a ConstraintLayout
            // fails this cast.
            return new ItemCarRentalPickUpDialogBinding((ConstraintLayout) rootView, tvPickUpDate,
                    tvPickUpDateContent);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, a
        // missing tv_pick_up_date_content yields "Missing required view with ID:
        // <package>:id/tv_pick_up_date_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
