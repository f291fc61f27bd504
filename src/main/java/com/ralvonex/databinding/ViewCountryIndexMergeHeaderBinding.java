/*
 * Binds the view_country_index_merge_header layout to fields for seven named header views; inflate
 * merges the layout's children straight into a caller's container. inflate attaches those children
 * to the parent and then binds that parent, so the parent becomes the binding's root. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first id it does not
 * find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ViewCountryIndexMergeHeaderBinding implements ViewBinding {
    /**
     * When created by inflate, this is the caller's parent, which also keeps any children it
     * already had.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView countryHeaderAboutTv;

    @NonNull
    public final ImageView countryHeaderImvBg;

    @NonNull
    public final View countryHeaderShadeBottom;

    @NonNull
    public final AutofitTextView countryHeaderTvCountryName;

    @NonNull
    public final TextView countryHeaderTvDescription;

    @NonNull
    public final TextView countryHeaderTvSearch;

    @NonNull
    public final AutofitTextView destinationChangeTv;

    public ViewCountryIndexMergeHeaderBinding(@NonNull View rootView,
            @NonNull TextView countryHeaderAboutTv, @NonNull ImageView countryHeaderImvBg,
            @NonNull View countryHeaderShadeBottom,
            @NonNull AutofitTextView countryHeaderTvCountryName,
            @NonNull TextView countryHeaderTvDescription, @NonNull TextView countryHeaderTvSearch,
            @NonNull AutofitTextView destinationChangeTv) {
        this.rootView = rootView;
        this.countryHeaderAboutTv = countryHeaderAboutTv;
        this.countryHeaderImvBg = countryHeaderImvBg;
        this.countryHeaderShadeBottom = countryHeaderShadeBottom;
        this.countryHeaderTvCountryName = countryHeaderTvCountryName;
        this.countryHeaderTvDescription = countryHeaderTvDescription;
        this.countryHeaderTvSearch = countryHeaderTvSearch;
        this.destinationChangeTv = destinationChangeTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCountryIndexMergeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" when no container is given, since the layout's
        // children need somewhere to be merged into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches because parent is non-null, and the children must be in the parent before bind
        // searches it. If the parent already holds a view with one of these ids, a lookup may
        // return that view instead of the new one.
        inflater.inflate(R.layout.view_country_index_merge_header, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCountryIndexMergeHeaderBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // id is updated before each of the seven lookups, so a null breaks out with id naming the
        // failed view. For example, a missing country_header_tv_search leaves id there, and
        // destination_change_tv is never tried.
        missingId: {
            id = R.id.country_header_about_tv;
            TextView countryHeaderAboutTv = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderAboutTv == null) {
                break missingId;
            }

            id = R.id.country_header_imv_bg;
            ImageView countryHeaderImvBg = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderImvBg == null) {
                break missingId;
            }

            id = R.id.country_header_shade_bottom;
            View countryHeaderShadeBottom = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderShadeBottom == null) {
                break missingId;
            }

            id = R.id.country_header_tv_country_name;
            AutofitTextView countryHeaderTvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderTvCountryName == null) {
                break missingId;
            }

            id = R.id.country_header_tv_description;
            TextView countryHeaderTvDescription = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderTvDescription == null) {
                break missingId;
            }

            id = R.id.country_header_tv_search;
            TextView countryHeaderTvSearch = ViewBindings.findChildViewById(rootView, id);
            if (countryHeaderTvSearch == null) {
                break missingId;
            }

            id = R.id.destination_change_tv;
            AutofitTextView destinationChangeTv = ViewBindings.findChildViewById(rootView, id);
            if (destinationChangeTv == null) {
                break missingId;
            }

            // Reached only when all seven views were found; rootView is stored without a cast, so
            // any View type is accepted as the root.
            return new ViewCountryIndexMergeHeaderBinding(rootView, countryHeaderAboutTv,
                    countryHeaderImvBg, countryHeaderShadeBottom, countryHeaderTvCountryName,
                    countryHeaderTvDescription, countryHeaderTvSearch, destinationChangeTv);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
