/*
 * Holds the inflated model_hotel_map_card_fixed_height_new layout as one object: the root
 * ConstraintLayout plus twenty-one descendants found by id, six LinearLayouts, two KImageViews and
 * thirteen views of the imported TextView class, which is not android.widget.TextView. Both
 * inflate methods build the view tree and hand it to bind, which can also take a tree inflated
 * elsewhere. bind looks up every child once, in a fixed order, and either passes all of them to
 * the constructor or throws a NullPointerException naming the first id that was absent. The root
 * is stored twice, as rootView and as hotelMapCard.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelHotelMapCardFixedHeightNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingNumHotelMapCard;

  @NonNull
  public final TextView commentHotelMapCard;

  @NonNull
  public final TextView contentBookingNumHotelMapCard;

  @NonNull
  public final TextView currencyHotelMapCard;

  @NonNull
  public final LinearLayout descFLHotelMapCard;

  @NonNull
  public final TextView format1HotelMapCard;

  @NonNull
  public final TextView format2HotelMapCard;

  /**
   * Never looked up by id: bind fills it from the cast root, so it is always the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout hotelMapCard;

  @NonNull
  public final KImageView iconBookingNumHotelMapCard;

  @NonNull
  public final KImageView imageHotelMapCard;

  @NonNull
  public final TextView postFormatTaxPriceTVHotelMapCard;

  @NonNull
  public final TextView priceHotelMapCard;

  @NonNull
  public final LinearLayout priceLLHotelMapCard;

  @NonNull
  public final TextView reviewNumHotelMapCard;

  @NonNull
  public final TextView scoreHotelMapCard;

  @NonNull
  public final LinearLayout scoreHotelMapCardBg;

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
   * Arguments are positional and thirteen of them share the TextView type, so a reordered call
   * still compiles but puts views in the wrong fields; this order must match the call at the end
   * of bind.
   */
  public ModelHotelMapCardFixedHeightNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingNumHotelMapCard, @NonNull TextView commentHotelMapCard,
      @NonNull TextView contentBookingNumHotelMapCard, @NonNull TextView currencyHotelMapCard,
      @NonNull LinearLayout descFLHotelMapCard, @NonNull TextView format1HotelMapCard,
      @NonNull TextView format2HotelMapCard, @NonNull ConstraintLayout hotelMapCard,
      @NonNull KImageView iconBookingNumHotelMapCard, @NonNull KImageView imageHotelMapCard,
      @NonNull TextView postFormatTaxPriceTVHotelMapCard, @NonNull TextView priceHotelMapCard,
      @NonNull LinearLayout priceLLHotelMapCard, @NonNull TextView reviewNumHotelMapCard,
      @NonNull TextView scoreHotelMapCard, @NonNull LinearLayout scoreHotelMapCardBg,
      @NonNull LinearLayout scoreLLHotelMapCard, @NonNull TextView soldOutHotelMapCard,
      @NonNull TextView standardScoreHotelMapCard, @NonNull LinearLayout stayImageHotelMapCard,
      @NonNull TextView taxDescTVHotelMapCard, @NonNull TextView titleHotelMapCard) {
    this.rootView = rootView;
    this.bookingNumHotelMapCard = bookingNumHotelMapCard;
    this.commentHotelMapCard = commentHotelMapCard;
    this.contentBookingNumHotelMapCard = contentBookingNumHotelMapCard;
    this.currencyHotelMapCard = currencyHotelMapCard;
    this.descFLHotelMapCard = descFLHotelMapCard;
    this.format1HotelMapCard = format1HotelMapCard;
    this.format2HotelMapCard = format2HotelMapCard;
    this.hotelMapCard = hotelMapCard;
    this.iconBookingNumHotelMapCard = iconBookingNumHotelMapCard;
    this.imageHotelMapCard = imageHotelMapCard;
    this.postFormatTaxPriceTVHotelMapCard = postFormatTaxPriceTVHotelMapCard;
    this.priceHotelMapCard = priceHotelMapCard;
    this.priceLLHotelMapCard = priceLLHotelMapCard;
    this.reviewNumHotelMapCard = reviewNumHotelMapCard;
    this.scoreHotelMapCard = scoreHotelMapCard;
    this.scoreHotelMapCardBg = scoreHotelMapCardBg;
    this.scoreLLHotelMapCard = scoreLLHotelMapCard;
    this.soldOutHotelMapCard = soldOutHotelMapCard;
    this.standardScoreHotelMapCard = standardScoreHotelMapCard;
    this.stayImageHotelMapCard = stayImageHotelMapCard;
    this.taxDescTVHotelMapCard = taxDescTVHotelMapCard;
    this.titleHotelMapCard = titleHotelMapCard;
  }

  /**
   * Returns ConstraintLayout rather than the plain View that ViewBinding declares, so callers can
   * use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from XML are not turned into LayoutParams; the
   * caller supplies those when it later adds the view.
   */
  @NonNull
  public static ModelHotelMapCardFixedHeightNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelMapCardFixedHeightNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Supplying parent while passing false lets the inflater build LayoutParams suited to parent
    // without attaching; the branch below attaches only when attachToRoot is true, and bind runs
    // in both cases.
    View root = inflater.inflate(R.layout.model_hotel_map_card_fixed_height_new, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelMapCardFixedHeightNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // A break from any step jumps past the return to the error path below and skips every later
    // lookup, so only the first missing view is ever reported, even when several are absent.
    missingId: {
      id = R.id.bookingNumHotelMapCard;
      LinearLayout bookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumHotelMapCard == null) {
        break missingId;
      }

      id = R.id.commentHotelMapCard;
      TextView commentHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (commentHotelMapCard == null) {
        break missingId;
      }

      id = R.id.contentBookingNumHotelMapCard;
      TextView contentBookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (contentBookingNumHotelMapCard == null) {
        break missingId;
      }

      id = R.id.currencyHotelMapCard;
      TextView currencyHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (currencyHotelMapCard == null) {
        break missingId;
      }

      // Example: with descFLHotelMapCard and titleHotelMapCard both absent, this fifth lookup
      // breaks out and the exception names descFLHotelMapCard; titleHotelMapCard is reported only
      // once this view is present.
      id = R.id.descFLHotelMapCard;
      LinearLayout descFLHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (descFLHotelMapCard == null) {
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

      // The root is reused rather than searched for, so this step cannot break; a root that is not
      // a ConstraintLayout throws ClassCastException here, but only after the seven lookups above
      // succeed, since a missing one among them exits first with the NullPointerException.
      ConstraintLayout hotelMapCard = (ConstraintLayout) rootView;

      id = R.id.iconBookingNumHotelMapCard;
      // findChildViewById is generic, so the declared type of the variable decides the cast; a
      // view with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      KImageView iconBookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (iconBookingNumHotelMapCard == null) {
        break missingId;
      }

      id = R.id.imageHotelMapCard;
      KImageView imageHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (imageHotelMapCard == null) {
        break missingId;
      }

      id = R.id.postFormatTaxPriceTVHotelMapCard;
      TextView postFormatTaxPriceTVHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (postFormatTaxPriceTVHotelMapCard == null) {
        break missingId;
      }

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

      id = R.id.reviewNumHotelMapCard;
      TextView reviewNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumHotelMapCard == null) {
        break missingId;
      }

      id = R.id.scoreHotelMapCard;
      TextView scoreHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (scoreHotelMapCard == null) {
        break missingId;
      }

      id = R.id.scoreHotelMapCardBg;
      LinearLayout scoreHotelMapCardBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreHotelMapCardBg == null) {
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

      // Reached only when all twenty-one lookups returned a view, so the binding never holds a
      // null field.
      return new ModelHotelMapCardFixedHeightNewBinding((ConstraintLayout) rootView,
          bookingNumHotelMapCard, commentHotelMapCard, contentBookingNumHotelMapCard,
          currencyHotelMapCard, descFLHotelMapCard, format1HotelMapCard, format2HotelMapCard,
          hotelMapCard, iconBookingNumHotelMapCard, imageHotelMapCard,
          postFormatTaxPriceTVHotelMapCard, priceHotelMapCard, priceLLHotelMapCard,
          reviewNumHotelMapCard, scoreHotelMapCard, scoreHotelMapCardBg, scoreLLHotelMapCard,
          soldOutHotelMapCard, standardScoreHotelMapCard, stayImageHotelMapCard,
          taxDescTVHotelMapCard, titleHotelMapCard);
    }
    // getResourceName gives the full resource name in the form package:type/entry, so the message
    // ends in id/ followed by the missing view's name, for example id/titleHotelMapCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
