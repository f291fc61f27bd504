/*
 * Holds typed references to the seven views of view_distance_city_card: a background image, an
 * auto-fitting city name, three distance texts and two plain views. inflate adds the layout's
 * content directly to a required parent, which then becomes the root for bind and getRoot. bind
 * looks the seven ids up in a fixed order and stops at the first that is missing, throwing a
 * NullPointerException with its resource name, so a binding is only built when all seven are
 * present.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ViewDistanceCityCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final KImageView cityImageBg;

    @NonNull
    public final AutofitTextView cityNameTv;

    @NonNull
    public final TextView cityviewTvDistance;

    @NonNull
    public final TextView cityviewTvDistanceLable;

    @NonNull
    public final TextView cityviewTvDistanceUnit;

    /**
     * This field is typed only as View, so any view class may carry the cityview_tx_shadow id; the
     * same holds for coverView.
     */
    @NonNull
    public final View cityviewTxShadow;

    @NonNull
    public final View coverView;

    /**
     * The constructor takes the views as given with no checks; bind is the route that guarantees
     * they were found.
     */
    public ViewDistanceCityCardBinding(@NonNull View rootView, @NonNull KImageView cityImageBg,
            @NonNull AutofitTextView cityNameTv, @NonNull TextView cityviewTvDistance,
            @NonNull TextView cityviewTvDistanceLable, @NonNull TextView cityviewTvDistanceUnit,
            @NonNull View cityviewTxShadow, @NonNull View coverView) {
        this.rootView = rootView;
        this.cityImageBg = cityImageBg;
        this.cityNameTv = cityNameTv;
        this.cityviewTvDistance = cityviewTvDistance;
        this.cityviewTvDistanceLable = cityviewTvDistanceLable;
        this.cityviewTvDistanceUnit = cityviewTvDistanceUnit;
        this.cityviewTxShadow = cityviewTxShadow;
        this.coverView = coverView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDistanceCityCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent must be non-null because it receives the inflated views and is the root that bind
        // searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_distance_city_card, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDistanceCityCardBinding bind(@NonNull View rootView) {
        // id follows the current lookup. For example, if only cover_view is missing, the first six
        // lookups succeed, the break leaves id at cover_view, and the message names cover_view.
        int id;
        missingId: {
            id = R.id.city_image_bg;
            KImageView cityImageBg = ViewBindings.findChildViewById(rootView, id);
            if (cityImageBg == null) {
                break missingId;
            }

            id = R.id.city_name_tv;
            AutofitTextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
            if (cityNameTv == null) {
                break missingId;
            }

            id = R.id.cityview_tv_distance;
            TextView cityviewTvDistance = ViewBindings.findChildViewById(rootView, id);
            if (cityviewTvDistance == null) {
                break missingId;
            }

            id = R.id.cityview_tv_distance_lable;
            TextView cityviewTvDistanceLable = ViewBindings.findChildViewById(rootView, id);
            if (cityviewTvDistanceLable == null) {
                break missingId;
            }

            id = R.id.cityview_tv_distance_unit;
            TextView cityviewTvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (cityviewTvDistanceUnit == null) {
                break missingId;
            }

            id = R.id.cityview_tx_shadow;
            View cityviewTxShadow = ViewBindings.findChildViewById(rootView, id);
            if (cityviewTxShadow == null) {
                break missingId;
            }

            id = R.id.cover_view;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            return new ViewDistanceCityCardBinding(rootView, cityImageBg, cityNameTv,
                    cityviewTvDistance, cityviewTvDistanceLable, cityviewTvDistanceUnit,
                    cityviewTxShadow, coverView);
        }
        // The numeric id is turned into its resource name only on failure, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
