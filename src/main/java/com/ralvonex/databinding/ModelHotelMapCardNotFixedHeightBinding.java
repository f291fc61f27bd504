/*
 * Binds the layout model_hotel_map_card_not_fixed_height to typed fields. Both inflate overloads
 * inflate it and delegate to bind. bind resolves seventeen child ids in a fixed order, plus
 * nearbyCard, which is taken from the root itself without a lookup. The constructor stores all
 * nineteen references as final fields. Code that shows the card reads these fields and places
 * getRoot in its container.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

/**
 * Holds the same child fields as the fixed-height card binding, plus nearbyCard.
 */
public final class ModelHotelMapCardNotFixedHeightBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bookingNumHotelMapCard;

    @NonNull
    public final TextView commentHotelMapCard;

    @NonNull
    public final TextView contentBookingNumHotelMapCard;

    @NonNull
    public final CardView cvHotelMapCard;

    @NonNull
    public final TextView format1HotelMapCard;

    @NonNull
    public final TextView format2HotelMapCard;

    @NonNull
    public final KImageView iconBookingNumHotelMapCard;

    @NonNull
    public final KImageView imageHotelMapCard;

    /**
     * Not a separate child. bind sets it to the root itself, so nearbyCard and rootView always
     * refer to the same view.
     */
    @NonNull
    public final ConstraintLayout nearbyCard;

    @NonNull
    public final TextView priceHotelMapCard;

    @NonNull
    public final LinearLayout priceLLHotelMapCard;

    @NonNull
    public final TextView scoreHotelMapCard;

    @NonNull
    public final LinearLayout scoreLLHotelMapCard;

    @NonNull
    public final TextView soldOutHotelMapCard;

    @NonNull
    public final TextView standardScoreHotelMapCard;

    @NonNull
    public final LinearLayout stayImageHotelMapCard;

    @NonNull
    public final TextView taxDescTVHotelMapCard;

    @NonNull
    public final TextView titleHotelMapCard;

    /**
     * No validation happens here. Calling the constructor directly skips the missing-view checks
     * that bind performs, and the annotations do not stop nulls at run time.
     */
    public ModelHotelMapCardNotFixedHeightBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bookingNumHotelMapCard,
            @NonNull TextView commentHotelMapCard,
            @NonNull TextView contentBookingNumHotelMapCard,
            @NonNull CardView cvHotelMapCard, @NonNull TextView format1HotelMapCard,
            @NonNull TextView format2HotelMapCard,
            @NonNull KImageView iconBookingNumHotelMapCard,
            @NonNull KImageView imageHotelMapCard, @NonNull ConstraintLayout nearbyCard,
            @NonNull TextView priceHotelMapCard, @NonNull LinearLayout priceLLHotelMapCard,
            @NonNull TextView scoreHotelMapCard, @NonNull LinearLayout scoreLLHotelMapCard,
            @NonNull TextView soldOutHotelMapCard, @NonNull TextView standardScoreHotelMapCard,
            @NonNull LinearLayout stayImageHotelMapCard, @NonNull TextView taxDescTVHotelMapCard,
            @NonNull TextView titleHotelMapCard) {
        this.rootView = rootView;
        this.bookingNumHotelMapCard = bookingNumHotelMapCard;
        this.commentHotelMapCard = commentHotelMapCard;
        this.contentBookingNumHotelMapCard = contentBookingNumHotelMapCard;
        this.cvHotelMapCard = cvHotelMapCard;
        this.format1HotelMapCard = format1HotelMapCard;
        this.format2HotelMapCard = format2HotelMapCard;
        this.iconBookingNumHotelMapCard = iconBookingNumHotelMapCard;
        this.imageHotelMapCard = imageHotelMapCard;
        this.nearbyCard = nearbyCard;
        this.priceHotelMapCard = priceHotelMapCard;
        this.priceLLHotelMapCard = priceLLHotelMapCard;
        this.scoreHotelMapCard = scoreHotelMapCard;
        this.scoreLLHotelMapCard = scoreLLHotelMapCard;
        this.soldOutHotelMapCard = soldOutHotelMapCard;
        this.standardScoreHotelMapCard = standardScoreHotelMapCard;
        this.stayImageHotelMapCard = stayImageHotelMapCard;
        this.taxDescTVHotelMapCard = taxDescTVHotelMapCard;
        this.titleHotelMapCard = titleHotelMapCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelHotelMapCardNotFixedHeightBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Builds the card with no parent. The root's layout_ attributes from the XML are not
        // applied, and the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelHotelMapCardNotFixedHeightBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root, which
        // bind needs. A non-null parent here only supplies layout params.
        View root = inflater.inflate(R.layout.model_hotel_map_card_not_fixed_height, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The view is added before bind runs,
            // so a failed bind still leaves it in the parent.
            parent.addView(root);
        }
        // bind may throw NullPointerException for a missing child or ClassCastException for a
        // wrong type.
        return bind(root);
    }

    @NonNull
    public static ModelHotelMapCardNotFixedHeightBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Every lookup that returns null breaks out of this block, and id holds the failed id. A
        // return statement is the only other way out, so the code after the block always means a
        // child is missing.
        missingId: {
            id = R.id.bookingNumHotelMapCard;
            // The assignment casts the found view to the declared type; a mismatched view class
            // throws ClassCastException here.
            LinearLayout bookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (bookingNumHotelMapCard == null) {
                break missingId;
            }

            id = R.id.commentHotelMapCard;
            TextView commentHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            // Example: with commentHotelMapCard absent, the method stops here with id equal to
            // R.id.commentHotelMapCard. None of the later children are looked up.
            if (commentHotelMapCard == null) {
                break missingId;
            }

            id = R.id.contentBookingNumHotelMapCard;
            TextView contentBookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (contentBookingNumHotelMapCard == null) {
                break missingId;
            }

            id = R.id.cvHotelMapCard;
            CardView cvHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (cvHotelMapCard == null) {
                break missingId;
            }

            id = R.id.format1HotelMapCard;
            TextView format1HotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (format1HotelMapCard == null) {
                break missingId;
            }

            id = R.id.format2HotelMapCard;
            TextView format2HotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (format2HotelMapCard == null) {
                break missingId;
            }

            id = R.id.iconBookingNumHotelMapCard;
            KImageView iconBookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (iconBookingNumHotelMapCard == null) {
                break missingId;
            }

            id = R.id.imageHotelMapCard;
            KImageView imageHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (imageHotelMapCard == null) {
                break missingId;
            }

            // No lookup: the root is cast directly. A root that is not a ConstraintLayout throws
            // ClassCastException here, before priceHotelMapCard and the later ids are ever
            // checked.
            ConstraintLayout nearbyCard = (ConstraintLayout) rootView;

            id = R.id.priceHotelMapCard;
            TextView priceHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (priceHotelMapCard == null) {
                break missingId;
            }

            id = R.id.priceLLHotelMapCard;
            LinearLayout priceLLHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (priceLLHotelMapCard == null) {
                break missingId;
            }

            id = R.id.scoreHotelMapCard;
            TextView scoreHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (scoreHotelMapCard == null) {
                break missingId;
            }

            id = R.id.scoreLLHotelMapCard;
            LinearLayout scoreLLHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (scoreLLHotelMapCard == null) {
                break missingId;
            }

            id = R.id.soldOutHotelMapCard;
            TextView soldOutHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (soldOutHotelMapCard == null) {
                break missingId;
            }

            id = R.id.standardScoreHotelMapCard;
            TextView standardScoreHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (standardScoreHotelMapCard == null) {
                break missingId;
            }

            id = R.id.stayImageHotelMapCard;
            LinearLayout stayImageHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (stayImageHotelMapCard == null) {
                break missingId;
            }

            id = R.id.taxDescTVHotelMapCard;
            TextView taxDescTVHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (taxDescTVHotelMapCard == null) {
                break missingId;
            }

            id = R.id.titleHotelMapCard;
            TextView titleHotelMapCard = ViewBindings.findChildViewById(rootView, id);
            if (titleHotelMapCard == null) {
                break missingId;
            }

            // The root is cast a second time. This cannot fail once the earlier cast succeeded.
            return new ModelHotelMapCardNotFixedHeightBinding((ConstraintLayout) rootView,
                    bookingNumHotelMapCard, commentHotelMapCard, contentBookingNumHotelMapCard,
                    cvHotelMapCard, format1HotelMapCard, format2HotelMapCard,
                    iconBookingNumHotelMapCard, imageHotelMapCard, nearbyCard, priceHotelMapCard,
                    priceLLHotelMapCard, scoreHotelMapCard, scoreLLHotelMapCard, soldOutHotelMapCard,
                    standardScoreHotelMapCard, stayImageHotelMapCard, taxDescTVHotelMapCard,
                    titleHotelMapCard);
        }
        // Turns the integer id into its full resource name of the form "package:type/entry" for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing child is named. Ids later in the order are not checked after a
        // miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
