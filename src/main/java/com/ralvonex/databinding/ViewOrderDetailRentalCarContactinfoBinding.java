/*
 * Binds the rental car contact-info layout, whose root is a LinearLayout, to four typed child
 * fields. Both inflate overloads create the layout without attaching it, optionally add it to a
 * parent, and then pass the new root to bind. bind finds each child by ID and fails with a
 * NullPointerException naming the first one missing.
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

public final class ViewOrderDetailRentalCarContactinfoBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the root it receives, so getRoot returns the same
     * narrowed type.
     */
    public final LinearLayout rootView;

    @NonNull
    public final TextView carRentalDriverBirth;

    @NonNull
    public final TextView carRentalLicPlace;

    @NonNull
    public final View line;

    @NonNull
    public final TextView titleTv;

    public ViewOrderDetailRentalCarContactinfoBinding(LinearLayout rootView,
            TextView carRentalDriverBirth, TextView carRentalLicPlace, View line,
            TextView titleTv) {
        this.rootView = rootView;
        this.carRentalDriverBirth = carRentalDriverBirth;
        this.carRentalLicPlace = carRentalLicPlace;
        this.line = line;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderDetailRentalCarContactinfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailRentalCarContactinfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent, when given, only supplies layout params, and
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.view_order_detail_rental_car_contactinfo, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailRentalCarContactinfoBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // Lookups run in the same order as the constructor's parameters, so the first absent ID in
        // that order is the one reported.
        missingId: {
            id = R.id.car_rental_driver_birth;
            TextView carRentalDriverBirth = ViewBindings.findChildViewById(rootView, id);
            if (carRentalDriverBirth == null) {
                break missingId;
            }

            id = R.id.car_rental_lic_place;
            TextView carRentalLicPlace = ViewBindings.findChildViewById(rootView, id);
            if (carRentalLicPlace == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast runs only after all four children are found; a root that is not a
            // LinearLayout then fails with ClassCastException.
            return new ViewOrderDetailRentalCarContactinfoBinding((LinearLayout) rootView, carRentalDriverBirth, carRentalLicPlace, line, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
