/*
 * Wraps the hotel map card layout: a ConstraintLayout root with fourteen looked-up children,
 * exposed through final fields. The children are nine TextViews of the com.dravoro.ui.textview
 * type, two KImageViews, a CardView and two LinearLayouts. inflate creates the layout and passes
 * its root to bind, which looks up the children in a fixed order. bind throws a
 * NullPointerException naming the first missing child, or returns a holder in which nearbyCard and
 * rootView are the same root.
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

public final class ModelHotelMapCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * TextView here is the com.dravoro.ui.textview class, not android.widget.TextView. The view
   * under this id must be that class or a subclass, or the lookup's cast throws
   * ClassCastException.
   */
  @NonNull
  public final TextView commentHotelMapCard;

  @NonNull
  public final CardView cvHotelMapCard;

  @NonNull
  public final TextView distanceHotelMapCard;

  @NonNull
  public final TextView format1HotelMapCard;

  @NonNull
  public final TextView format2HotelMapCard;

  @NonNull
  public final KImageView imageHotelMapCard;

  @NonNull
  public final KImageView navigationHotelMapCard;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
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
  public final TextView titleHotelMapCard;

  /**
   * Takes sixteen views in field order and stores them unchecked. bind passes them by position, so
   * swapping two same-typed arguments, such as any of the nine TextViews, still compiles but
   * mislabels views.
   */
  public ModelHotelMapCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentHotelMapCard, @NonNull CardView cvHotelMapCard,
      @NonNull TextView distanceHotelMapCard, @NonNull TextView format1HotelMapCard,
      @NonNull TextView format2HotelMapCard, @NonNull KImageView imageHotelMapCard,
      @NonNull KImageView navigationHotelMapCard, @NonNull ConstraintLayout nearbyCard,
      @NonNull TextView priceHotelMapCard, @NonNull LinearLayout priceLLHotelMapCard,
      @NonNull TextView scoreHotelMapCard, @NonNull LinearLayout scoreLLHotelMapCard,
      @NonNull TextView soldOutHotelMapCard, @NonNull TextView standardScoreHotelMapCard,
      @NonNull TextView titleHotelMapCard) {
    this.rootView = rootView;
    this.commentHotelMapCard = commentHotelMapCard;
    this.cvHotelMapCard = cvHotelMapCard;
    this.distanceHotelMapCard = distanceHotelMapCard;
    this.format1HotelMapCard = format1HotelMapCard;
    this.format2HotelMapCard = format2HotelMapCard;
    this.imageHotelMapCard = imageHotelMapCard;
    this.navigationHotelMapCard = navigationHotelMapCard;
    this.nearbyCard = nearbyCard;
    this.priceHotelMapCard = priceHotelMapCard;
    this.priceLLHotelMapCard = priceLLHotelMapCard;
    this.scoreHotelMapCard = scoreHotelMapCard;
    this.scoreLLHotelMapCard = scoreLLHotelMapCard;
    this.soldOutHotelMapCard = soldOutHotelMapCard;
    this.standardScoreHotelMapCard = standardScoreHotelMapCard;
    this.titleHotelMapCard = titleHotelMapCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelMapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelMapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attach stays false. addView
    // joins it to parent only when attachToParent is true, and that case requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.model_hotel_map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelMapCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failing view. With
    // priceLLHotelMapCard missing, the eight lookups before it succeed and the root has already
    // been cast into nearbyCard. The five lookups after it never run.
    missingId: {
      id = R.id.commentHotelMapCard;
      TextView commentHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (commentHotelMapCard == null) {
        break missingId;
      }

      id = R.id.cvHotelMapCard;
      CardView cvHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (cvHotelMapCard == null) {
        break missingId;
      }

      id = R.id.distanceHotelMapCard;
      TextView distanceHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (distanceHotelMapCard == null) {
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

      // The root is cast here, between lookups, so a non-ConstraintLayout root throws
      // ClassCastException only after the seven lookups above pass. This step leaves id unchanged
      // and never leads to the missing-view message.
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

      id = R.id.titleHotelMapCard;
      TextView titleHotelMapCard = ViewBindings.findChildViewById(rootView, id);
      if (titleHotelMapCard == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts see the same object, so nearbyCard
      // and rootView are identical in the result.
      return new ModelHotelMapCardBinding((ConstraintLayout) rootView, commentHotelMapCard,
          cvHotelMapCard, distanceHotelMapCard, format1HotelMapCard, format2HotelMapCard,
          imageHotelMapCard, navigationHotelMapCard, nearbyCard, priceHotelMapCard,
          priceLLHotelMapCard, scoreHotelMapCard, scoreLLHotelMapCard, soldOutHotelMapCard,
          standardScoreHotelMapCard, titleHotelMapCard);
    }
    // getResourceName turns the id left at the break into its resource name; for
    // titleHotelMapCard, the message ends in id/titleHotelMapCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
