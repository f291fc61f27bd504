/*
 * Holds direct references to the views of the hotel map card so callers need no lookups of their
 * own. Both inflate overloads inflate model_hotel_map_card_new and hand the root to bind. bind
 * looks up each child id in sequence and either throws on the first absent one or passes all found
 * views to the constructor. The constructor only stores its arguments, so the instance does not
 * change after creation and getRoot returns the same root every time.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

/**
 * Binds the views of R.layout.model_hotel_map_card_new and holds one final
 * reference per required child. A binding is built only when every listed child is found, so no
 * field is ever null after bind returns.
 */
public final class ModelHotelMapCardNewBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled with the same object as nearbyCard, so either field reaches the
   * layout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingNumHotelMapCard;

  /**
   * Typed as the com.dravoro TextView rather than android.widget.TextView, as are the other
   * TextView fields here, so callers use that class directly.
   */
  @NonNull
  public final TextView commentHotelMapCard;

  @NonNull
  public final TextView contentBookingNumHotelMapCard;

  @NonNull
  public final TextView currencyHotelMapCard;

  /**
   * Only the container is bound; views placed inside it are reached through it, not through fields
   * of this class.
   */
  @NonNull
  public final FlexboxLayout descFLHotelMapCard;

  @NonNull
  public final TextView format1HotelMapCard;

  @NonNull
  public final TextView format2HotelMapCard;

  /**
   * KImageView from the widget library, like imageHotelMapCard and navigationHotelMapCard; bind
   * casts the found view to this type.
   */
  @NonNull
  public final KImageView iconBookingNumHotelMapCard;

  @NonNull
  public final KImageView imageHotelMapCard;

  @NonNull
  public final KImageView navigationHotelMapCard;

  /**
   * Not filled by a child lookup: bind casts the root itself into this field, so it cannot be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout nearbyCard;

  /**
   * Both border wrappers are required fields; a layout that drops either one makes bind throw for
   * its id.
   */
  @NonNull
  public final LinearLayout nearbyCardBorderNotSelected;

  @NonNull
  public final LinearLayout nearbyCardBorderSelected;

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
  public final TextView subTitleHotelMapCard;

  @NonNull
  public final TextView taxDescTVHotelMapCard;

  /**
   * Field order matches the constructor parameter order and the argument order bind uses.
   */
  @NonNull
  public final TextView titleHotelMapCard;

  /**
   * Takes every view already resolved. The root is passed twice, as rootView and as nearbyCard,
   * because the layout root itself carries that id.
   */
  public ModelHotelMapCardNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingNumHotelMapCard, @NonNull TextView commentHotelMapCard,
      @NonNull TextView contentBookingNumHotelMapCard, @NonNull TextView currencyHotelMapCard,
      @NonNull FlexboxLayout descFLHotelMapCard, @NonNull TextView format1HotelMapCard,
      @NonNull TextView format2HotelMapCard, @NonNull KImageView iconBookingNumHotelMapCard,
      @NonNull KImageView imageHotelMapCard, @NonNull KImageView navigationHotelMapCard,
      @NonNull ConstraintLayout nearbyCard,
      @NonNull LinearLayout nearbyCardBorderNotSelected,
      @NonNull LinearLayout nearbyCardBorderSelected,
      @NonNull TextView postFormatTaxPriceTVHotelMapCard, @NonNull TextView priceHotelMapCard,
      @NonNull LinearLayout priceLLHotelMapCard, @NonNull TextView reviewNumHotelMapCard,
      @NonNull TextView scoreHotelMapCard, @NonNull LinearLayout scoreHotelMapCardBg,
      @NonNull LinearLayout scoreLLHotelMapCard, @NonNull TextView soldOutHotelMapCard,
      @NonNull TextView standardScoreHotelMapCard, @NonNull LinearLayout stayImageHotelMapCard,
      @NonNull TextView subTitleHotelMapCard, @NonNull TextView taxDescTVHotelMapCard,
      @NonNull TextView titleHotelMapCard) {
    // Only stores the arguments. The @NonNull annotations are not checked at runtime, so a direct
    // caller of this constructor must pass real views itself; bind always does.
    this.rootView = rootView;
    this.bookingNumHotelMapCard = bookingNumHotelMapCard;
    this.commentHotelMapCard = commentHotelMapCard;
    this.contentBookingNumHotelMapCard = contentBookingNumHotelMapCard;
    this.currencyHotelMapCard = currencyHotelMapCard;
    this.descFLHotelMapCard = descFLHotelMapCard;
    this.format1HotelMapCard = format1HotelMapCard;
    this.format2HotelMapCard = format2HotelMapCard;
    this.iconBookingNumHotelMapCard = iconBookingNumHotelMapCard;
    this.imageHotelMapCard = imageHotelMapCard;
    this.navigationHotelMapCard = navigationHotelMapCard;
    // When built by bind, this field and rootView hold the identical object.
    this.nearbyCard = nearbyCard;
    this.nearbyCardBorderNotSelected = nearbyCardBorderNotSelected;
    this.nearbyCardBorderSelected = nearbyCardBorderSelected;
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
    this.subTitleHotelMapCard = subTitleHotelMapCard;
    this.taxDescTVHotelMapCard = taxDescTVHotelMapCard;
    this.titleHotelMapCard = titleHotelMapCard;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelMapCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching still lets the inflater build the root's layout params from
   * that parent's type, so the layout_width and layout_height in the XML take effect.
   */
  @NonNull
  public static ModelHotelMapCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards. A true
    // attachToParent with a null parent would throw a NullPointerException from addView.
    View root = inflater.inflate(R.layout.model_hotel_map_card_new, parent, false);
    // addView with no index places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, because child lookups search only beneath it and it is
   * cast to ConstraintLayout. A view inflated from this layout by other code can be passed here.
   */
  @NonNull
  public static ModelHotelMapCardNewBinding bind(@NonNull View rootView) {
    // Declared without a value; the first statement of the block sets it, which satisfies Java's
    // definite-assignment rule for the read after the block.
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // holding the first absent id for the error message below.
    missingId: {
      id = R.id.bookingNumHotelMapCard;
      // Lookups run in the order the views are listed. Only the first missing view is reported,
      // even if several are absent.
      LinearLayout bookingNumHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant carries the id. It also returns null
      // whenever rootView is not a ViewGroup, in which case this first lookup already ends the
      // block.
      if (bookingNumHotelMapCard == null) {
        break missingId;
      }

      id = R.id.commentHotelMapCard;
      // The result is cast to the declared local type on assignment. A view of another class under
      // this id throws ClassCastException here instead of the missing-view error, and no binding
      // is built.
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

      id = R.id.descFLHotelMapCard;
      FlexboxLayout descFLHotelMapCard = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.navigationHotelMapCard;
      KImageView navigationHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (navigationHotelMapCard == null) {
        break missingId;
      }

      // The root is not searched for. It is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      ConstraintLayout nearbyCard = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. id still holds navigationHotelMapCard's id until this
      // assignment, which does not matter, because the cast either succeeds or throws and never
      // breaks.
      id = R.id.nearbyCardBorderNotSelected;
      LinearLayout nearbyCardBorderNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (nearbyCardBorderNotSelected == null) {
        break missingId;
      }

      id = R.id.nearbyCardBorderSelected;
      LinearLayout nearbyCardBorderSelected = ViewBindings.findChildViewById(rootView, id);
      if (nearbyCardBorderSelected == null) {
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

      // Presence is all that is checked: a view that is hidden or gone is still found by the
      // lookup, so visibility set elsewhere never causes this error.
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

      id = R.id.subTitleHotelMapCard;
      TextView subTitleHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (subTitleHotelMapCard == null) {
        break missingId;
      }

      id = R.id.taxDescTVHotelMapCard;
      TextView taxDescTVHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (taxDescTVHotelMapCard == null) {
        break missingId;
      }

      // Final lookup; passing this check means all twenty-five child ids resolved and the block
      // returns the binding.
      id = R.id.titleHotelMapCard;
      TextView titleHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (titleHotelMapCard == null) {
        break missingId;
      }

      // The root cast happens again here. Both nearbyCard and rootView refer to the same object.
      return new ModelHotelMapCardNewBinding((ConstraintLayout) rootView,
          bookingNumHotelMapCard, commentHotelMapCard, contentBookingNumHotelMapCard,
          currencyHotelMapCard, descFLHotelMapCard, format1HotelMapCard, format2HotelMapCard,
          iconBookingNumHotelMapCard, imageHotelMapCard, navigationHotelMapCard, nearbyCard, nearbyCardBorderNotSelected,
          nearbyCardBorderSelected, postFormatTaxPriceTVHotelMapCard, priceHotelMapCard,
          priceLLHotelMapCard, reviewNumHotelMapCard, scoreHotelMapCard, scoreHotelMapCardBg,
          scoreLLHotelMapCard, soldOutHotelMapCard, standardScoreHotelMapCard,
          stayImageHotelMapCard, subTitleHotelMapCard, taxDescTVHotelMapCard, titleHotelMapCard);
    }
    // Reached only by a break. It turns the numeric id into its resource name so the failure names
    // the view, for example "package:id/titleHotelMapCard".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it also propagates out of both inflate overloads unless the
    // caller catches it. Its message carries the resource name looked up just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
