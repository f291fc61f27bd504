/*
 * Gives typed access to the SKU package-details layout: a RelativeLayout root with an error
 * TextView, a LoadIndicatorView, an Epoxy RecyclerView and a DravoroTitleView title. The inflate
 * overloads inflate R.layout.activity_sku_package_details and pass the result to bind. bind
 * resolves the four children in a fixed order and builds the binding only when all are present. If
 * any is absent, it throws a NullPointerException that names the first missing resource id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivitySkuPackageDetailsBinding implements ViewBinding {
    /**
     * Filled by casting the root passed to bind to RelativeLayout; any other root type fails with
     * ClassCastException before the constructor runs.
     */
    public final RelativeLayout root;
    @NonNull
    public final TextView packageDetailsError;
    @NonNull
    public final LoadIndicatorView packageDetailsLoadview;
    /**
     * EpoxyRecyclerView is a RecyclerView subclass from the Epoxy library, so the lookup must find
     * that subclass, not a plain RecyclerView.
     */
    @NonNull
    public final EpoxyRecyclerView packageDetailsRecyclerView;
    @NonNull
    public final DravoroTitleView packageDetailsTitle;

    public ActivitySkuPackageDetailsBinding(
            RelativeLayout root,
            TextView packageDetailsError,
            LoadIndicatorView packageDetailsLoadview,
            EpoxyRecyclerView packageDetailsRecyclerView,
            DravoroTitleView packageDetailsTitle
    ) {
        this.root = root;
        this.packageDetailsError = packageDetailsError;
        this.packageDetailsLoadview = packageDetailsLoadview;
        this.packageDetailsRecyclerView = packageDetailsRecyclerView;
        this.packageDetailsTitle = packageDetailsTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySkuPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySkuPackageDetailsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attach set to false, the call returns the layout root instead of the parent. That
        // is the view bind expects, and addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.activity_sku_package_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySkuPackageDetailsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run error, loadview, recyclerView, title. A layout missing both the loadview
        // and the title fails on package_details_loadview, and the title is never looked up.
        missingId: {
            id = R.id.package_details_error;
            TextView packageDetailsError = ViewBindings.findChildViewById(rootView, id);
            if (packageDetailsError == null) {
                break missingId;
            }

            id = R.id.package_details_loadview;
            LoadIndicatorView packageDetailsLoadview = ViewBindings.findChildViewById(rootView, id);
            if (packageDetailsLoadview == null) {
                break missingId;
            }

            id = R.id.package_details_recyclerView;
            EpoxyRecyclerView packageDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (packageDetailsRecyclerView == null) {
                break missingId;
            }

            id = R.id.package_details_title;
            DravoroTitleView packageDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (packageDetailsTitle == null) {
                break missingId;
            }

            // Every lookup returned a view, so the four child fields of the new binding are
            // non-null.
            return new ActivitySkuPackageDetailsBinding((RelativeLayout) rootView,
                    packageDetailsError, packageDetailsLoadview, packageDetailsRecyclerView,
                    packageDetailsTitle);
        }
        // id holds the id whose lookup broke out of the block, and getResourceName turns it into
        // the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
