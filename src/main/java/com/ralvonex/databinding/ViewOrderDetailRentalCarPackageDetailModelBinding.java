/*
 * Binds the rental car package-detail model layout, rooted in a LinearLayout, to seven typed
 * children: two line views, two LinearLayout containers and three text views. inflate creates the
 * root without attaching it, optionally adds it to a parent, and passes it to bind. bind resolves
 * the children by ID in constructor order and builds the binding only when all seven exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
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

/**
 * Holds the package-detail model layout. Its TextView fields use the
 * com.dravoro.ui.textview.TextView named in the imports, not android.widget.TextView.
 */
public final class ViewOrderDetailRentalCarPackageDetailModelBinding implements ViewBinding {
    /**
     * Narrowed to LinearLayout by the cast in bind, which getRoot returns unchanged.
     */
    public final LinearLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final LinearLayout insuranceIncludedLayout;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout packageLinearLayout;

    @NonNull
    public final TextView tvInsuranceInclude;

    @NonNull
    public final TextView tvTitle;

    /**
     * The field name is the same as its resource ID, R.id.tvViewPackageDeatil, as with the other
     * children of this binding.
     */
    @NonNull
    public final TextView tvViewPackageDeatil;

    public ViewOrderDetailRentalCarPackageDetailModelBinding(LinearLayout rootView,
            View bottomLine, LinearLayout insuranceIncludedLayout, View line,
            LinearLayout packageLinearLayout, TextView tvInsuranceInclude, TextView tvTitle,
            TextView tvViewPackageDeatil) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.insuranceIncludedLayout = insuranceIncludedLayout;
        this.line = line;
        this.packageLinearLayout = packageLinearLayout;
        this.tvInsuranceInclude = tvInsuranceInclude;
        this.tvTitle = tvTitle;
        this.tvViewPackageDeatil = tvViewPackageDeatil;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailModelBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no container layout params
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailModelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false leaves attaching to the explicit addView step; parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.view_order_detail_rental_car_package_detail_model, parent, false);
        // Requires a non-null parent when true, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailRentalCarPackageDetailModelBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // Labeled block: a failed lookup breaks straight to the code after it with id still naming
        // the view that was not found, and no later lookups run.
        missingId: {
            // IDs in this layout are camelCase and match the field names exactly, unlike the
            // snake_case IDs of the other bindings.
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.insuranceIncludedLayout;
            LinearLayout insuranceIncludedLayout = ViewBindings.findChildViewById(rootView, id);
            if (insuranceIncludedLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.packageLinearLayout;
            LinearLayout packageLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (packageLinearLayout == null) {
                break missingId;
            }

            id = R.id.tvInsuranceInclude;
            // The view found must be an instance of the TextView type this file imports, or of a
            // subclass, otherwise the assignment fails with ClassCastException rather than the
            // missing-view error.
            TextView tvInsuranceInclude = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceInclude == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewPackageDeatil;
            TextView tvViewPackageDeatil = ViewBindings.findChildViewById(rootView, id);
            if (tvViewPackageDeatil == null) {
                break missingId;
            }

            // Constructed only after all seven lookups succeed; the LinearLayout cast on the root
            // is the last check that can fail.
            return new ViewOrderDetailRentalCarPackageDetailModelBinding((LinearLayout) rootView, bottomLine, insuranceIncludedLayout, line, packageLinearLayout, tvInsuranceInclude, tvTitle, tvViewPackageDeatil);
        }
        // Converts the numeric ID left by the break into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
