/*
 * Binds the rental car package-detail layout, rooted in a LinearLayout, to six typed children: a
 * RelativeLayout hint area with an ImageView close control, a LinearLayout container, a pay-hint
 * text, a line view and a title. inflate builds the root detached, attaches it to a parent only on
 * request, and passes it to bind. bind resolves each child in turn and throws a
 * NullPointerException naming the first ID it cannot find, so a binding is either complete or not
 * created.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOrderDetailRentalCarPackageDetailBinding implements ViewBinding {
    /**
     * Narrowed to LinearLayout by the cast in bind, so getRoot exposes the same type.
     */
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout carRentalPackageHint;

    /**
     * Looked up separately from carRentalPackageHint, so it is found wherever it sits under the
     * root, not only inside that RelativeLayout.
     */
    @NonNull
    public final ImageView carRentalPackageHintClose;

    /**
     * Held as a LinearLayout so callers can add or remove child views at run time through
     * ViewGroup methods.
     */
    @NonNull
    public final LinearLayout carRentalPackageLinearAdd;

    @NonNull
    public final TextView carRentalPayHintTv;

    @NonNull
    public final View line;

    @NonNull
    public final TextView titleTv;

    public ViewOrderDetailRentalCarPackageDetailBinding(LinearLayout rootView,
            RelativeLayout carRentalPackageHint, ImageView carRentalPackageHintClose,
            LinearLayout carRentalPackageLinearAdd, TextView carRentalPayHintTv, View line,
            TextView titleTv) {
        this.rootView = rootView;
        this.carRentalPackageHint = carRentalPackageHint;
        this.carRentalPackageHintClose = carRentalPackageHintClose;
        this.carRentalPackageLinearAdd = carRentalPackageLinearAdd;
        this.carRentalPayHintTv = carRentalPayHintTv;
        this.line = line;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attaching, so the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching; parent only supplies layout params
        // here.
        View root = inflater.inflate(R.layout.view_order_detail_rental_car_package_detail, parent, false);
        // A true flag with a null parent fails with NullPointerException on addView, after the
        // layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // Labeled block whose breaks skip the return and fall through to the throw, carrying the
        // failed ID in id.
        missingId: {
            id = R.id.car_rental_package_hint;
            // First of six lookups. For example, if this and the close view resolve but
            // car_rental_package_linear_add does not, id ends as
            // R.id.car_rental_package_linear_add and the message names that ID.
            RelativeLayout carRentalPackageHint = ViewBindings.findChildViewById(rootView, id);
            if (carRentalPackageHint == null) {
                break missingId;
            }

            id = R.id.car_rental_package_hint_close;
            ImageView carRentalPackageHintClose = ViewBindings.findChildViewById(rootView, id);
            if (carRentalPackageHintClose == null) {
                break missingId;
            }

            id = R.id.car_rental_package_linear_add;
            LinearLayout carRentalPackageLinearAdd = ViewBindings.findChildViewById(rootView, id);
            if (carRentalPackageLinearAdd == null) {
                break missingId;
            }

            id = R.id.car_rental_pay_hint_tv;
            TextView carRentalPayHintTv = ViewBindings.findChildViewById(rootView, id);
            if (carRentalPayHintTv == null) {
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

            // Reached only after all six children are found; the root cast to LinearLayout runs
            // last.
            return new ViewOrderDetailRentalCarPackageDetailBinding((LinearLayout) rootView, carRentalPackageHint, carRentalPackageHintClose, carRentalPackageLinearAdd, carRentalPayHintTv, line, titleTv);
        }
        // Turns the numeric ID into its resource name so the error shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
