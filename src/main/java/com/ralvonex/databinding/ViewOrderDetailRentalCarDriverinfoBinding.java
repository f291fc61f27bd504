/*
 * Binds the rental car driver-info layout, rooted in a LinearLayout, to five typed child fields;
 * it holds the same views as the contact-info binding plus a car_rental_driver_name view. inflate
 * creates the root detached, adds it to a parent only when asked, and passes it to bind. bind
 * resolves each child by ID in a fixed order and throws on the first one absent.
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

public final class ViewOrderDetailRentalCarDriverinfoBinding implements ViewBinding {
    /**
     * Holds the inflated root after bind casts it to LinearLayout.
     */
    public final LinearLayout rootView;

    @NonNull
    public final TextView carRentalDriverBirth;

    @NonNull
    public final TextView carRentalDriverName;

    @NonNull
    public final TextView carRentalLicPlace;

    @NonNull
    public final View line;

    @NonNull
    public final TextView titleTv;

    public ViewOrderDetailRentalCarDriverinfoBinding(LinearLayout rootView,
            TextView carRentalDriverBirth, TextView carRentalDriverName,
            TextView carRentalLicPlace, View line, TextView titleTv) {
        this.rootView = rootView;
        this.carRentalDriverBirth = carRentalDriverBirth;
        this.carRentalDriverName = carRentalDriverName;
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
    public static ViewOrderDetailRentalCarDriverinfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for an unattached inflate with no parent, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailRentalCarDriverinfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that attaching happens only through the explicit
        // addView step.
        View root = inflater.inflate(R.layout.view_order_detail_rental_car_driverinfo, parent, false);
        // When true, parent must be non-null, because addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailRentalCarDriverinfoBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // On a failed lookup, id keeps the ID that was being resolved. For example, if
        // car_rental_driver_birth is found but car_rental_driver_name is not, the message names
        // car_rental_driver_name and the remaining three lookups never run.
        missingId: {
            id = R.id.car_rental_driver_birth;
            TextView carRentalDriverBirth = ViewBindings.findChildViewById(rootView, id);
            if (carRentalDriverBirth == null) {
                break missingId;
            }

            // Resolved second, between the birth and lic-place views, matching its position in the
            // constructor.
            id = R.id.car_rental_driver_name;
            TextView carRentalDriverName = ViewBindings.findChildViewById(rootView, id);
            if (carRentalDriverName == null) {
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

            // Built only after all five children resolve; the LinearLayout cast throws
            // ClassCastException if the root has another type.
            return new ViewOrderDetailRentalCarDriverinfoBinding((LinearLayout) rootView, carRentalDriverBirth, carRentalDriverName, carRentalLicPlace, line, titleTv);
        }
        // Converts the numeric ID kept from the break into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
