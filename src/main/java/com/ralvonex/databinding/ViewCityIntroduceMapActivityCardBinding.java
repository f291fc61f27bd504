/*
 * Wraps the view_city_introduce_map_activity_card layout, whose root must be a CardView, and
 * exposes its twelve named children as fields. Both inflate overloads build the view tree
 * detached, can then add it to a parent, and pass the root to bind. bind looks up the children one
 * by one in a fixed order. It either returns a complete binding or throws an exception naming the
 * first id it could not find, so it never returns a partly filled binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCityIntroduceMapActivityCardBinding implements ViewBinding {
    /**
     * The CardView at the top of the inflated layout; getRoot returns it so the caller can place
     * the card on screen.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RoundedImageView activityImage;

    @NonNull
    public final TextView activityIndexTv;

    @NonNull
    public final TextView activityTitleTv;

    @NonNull
    public final TextView availableDateTv;

    @NonNull
    public final View line1;

    @NonNull
    public final RelativeLayout priceLayout;

    @NonNull
    public final TextView priceRangeTv;

    @NonNull
    public final RatingBookingView ratingBookingView;

    /**
     * rootCl is a ConstraintLayout found by id below the CardView, not the CardView itself, so it
     * is looked up like any other child.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    @NonNull
    public final SellMarketPriceView sellMarketPriceView;

    @NonNull
    public final View soldOutLayout;

    @NonNull
    public final TextView soldOutTv;

    public ViewCityIntroduceMapActivityCardBinding(@NonNull CardView rootView,
            @NonNull RoundedImageView activityImage, @NonNull TextView activityIndexTv,
            @NonNull TextView activityTitleTv, @NonNull TextView availableDateTv,
            @NonNull View line1, @NonNull RelativeLayout priceLayout,
            @NonNull TextView priceRangeTv, @NonNull RatingBookingView ratingBookingView,
            @NonNull ConstraintLayout rootCl, @NonNull SellMarketPriceView sellMarketPriceView,
            @NonNull View soldOutLayout, @NonNull TextView soldOutTv) {
        this.rootView = rootView;
        this.activityImage = activityImage;
        this.activityIndexTv = activityIndexTv;
        this.activityTitleTv = activityTitleTv;
        this.availableDateTv = availableDateTv;
        this.line1 = line1;
        this.priceLayout = priceLayout;
        this.priceRangeTv = priceRangeTv;
        this.ratingBookingView = ratingBookingView;
        this.rootCl = rootCl;
        this.sellMarketPriceView = sellMarketPriceView;
        this.soldOutLayout = soldOutLayout;
        this.soldOutTv = soldOutTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The result is not attached anywhere; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ViewCityIntroduceMapActivityCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCityIntroduceMapActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from that parent without adding it. Attaching is then done explicitly below, and
        // only after the whole tree is built.
        View root = inflater.inflate(R.layout.view_city_introduce_map_activity_card, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCityIntroduceMapActivityCardBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id still holding
        // the failing view's id. For example, if price_layout is missing, id is R.id.price_layout
        // and the later ids are never tried.
        missingId: {
            id = R.id.activity_image;
            RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
            if (activityImage == null) {
                break missingId;
            }

            id = R.id.activityIndexTv;
            TextView activityIndexTv = ViewBindings.findChildViewById(rootView, id);
            if (activityIndexTv == null) {
                break missingId;
            }

            id = R.id.activity_title_tv;
            TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleTv == null) {
                break missingId;
            }

            id = R.id.available_date_tv;
            TextView availableDateTv = ViewBindings.findChildViewById(rootView, id);
            if (availableDateTv == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.price_layout;
            RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.price_range_tv;
            TextView priceRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (priceRangeTv == null) {
                break missingId;
            }

            id = R.id.ratingBookingView;
            RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingBookingView == null) {
                break missingId;
            }

            id = R.id.rootCl;
            ConstraintLayout rootCl = ViewBindings.findChildViewById(rootView, id);
            if (rootCl == null) {
                break missingId;
            }

            id = R.id.sellMarketPriceView;
            SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
            if (sellMarketPriceView == null) {
                break missingId;
            }

            id = R.id.sold_out_layout;
            View soldOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (soldOutLayout == null) {
                break missingId;
            }

            id = R.id.sold_out_tv;
            TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
            if (soldOutTv == null) {
                break missingId;
            }

            // The cast to CardView runs only after every child has been found. A missing child is
            // therefore reported first, and a root of another type fails with a
            // ClassCastException.
            return new ViewCityIntroduceMapActivityCardBinding((CardView) rootView, activityImage,
                    activityIndexTv, activityTitleTv, availableDateTv, line1, priceLayout,
                    priceRangeTv, ratingBookingView, rootCl, sellMarketPriceView, soldOutLayout,
                    soldOutTv);
        }
        // getResourceName turns the numeric id into its package-qualified name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
