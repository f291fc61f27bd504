/*
 * Binds a layout whose root is itself a TextView, either by inflating the layout or by wrapping a
 * view that already exists. Both inflate overloads end in bind, which stores the same cast root in
 * rootView and in tvPickUpDateListTitle, so the two fields always refer to one object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCarRentalPickUpDialogAddTvBinding
 */
public final class ItemCarRentalPickUpDialogAddTvBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tvPickUpDateListTitle;

    public ItemCarRentalPickUpDialogAddTvBinding(@NonNull TextView rootView,
            @NonNull TextView tvPickUpDateListTitle) {
        this.rootView = rootView;
        this.tvPickUpDateListTitle = tvPickUpDateListTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarRentalPickUpDialogAddTvBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogAddTvBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent only supplies layout params, and
        // attaching happens in the next step, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_car_rental_pick_up_dialog_add_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogAddTvBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is done because the title is the root view itself. A root of any other type
        // fails this cast with ClassCastException.
        TextView tvPickUpDateListTitle = (TextView) rootView;

        return new ItemCarRentalPickUpDialogAddTvBinding((TextView) rootView, tvPickUpDateListTitle
        );
    }
}
