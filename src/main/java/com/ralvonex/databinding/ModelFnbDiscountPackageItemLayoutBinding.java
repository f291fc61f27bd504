/*
 * Gives typed access to the eighteen required child views of the
 * model_fnb_discount_package_item_layout layout and to its ConstraintLayout root. The children
 * include three image views, a price view, a rating row and two ConstraintLayout helpers, a Group
 * and a Guideline. The inflate overloads create the view tree and hand it to bind, and bind can
 * also be called on a root inflated elsewhere, such as a reused list item view. bind checks every
 * child before calling the constructor, so an instance exists only when all nineteen references
 * are set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.widget.image.KImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelFnbDiscountPackageItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleRatingBar activityRatingBar;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View discountBottomView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id; it is still looked up
   * like any other child, so the layout must contain a view with the discountGroup id.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView districtTv;

  @NonNull
  public final KImageView firstIv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView marketPriceTv;

  /**
   * Guideline is a ConstraintLayout positioning helper; it is required like the visible children,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline picGuideline;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final LinearLayout restaurantScoreLL;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final KImageView secondIv;

  @NonNull
  public final PriceView sellPrice;

  @NonNull
  public final KImageView thirdIv;

  @NonNull
  public final TextView titleTv;

  public ModelFnbDiscountPackageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRatingBar activityRatingBar, @NonNull Space bottomSpace,
      @NonNull CardView cardView, @NonNull View discountBottomView, @NonNull Group discountGroup,
      @NonNull TextView discountTv, @NonNull TextView districtTv, @NonNull KImageView firstIv,
      @NonNull View line, @NonNull TextView marketPriceTv, @NonNull Guideline picGuideline,
      @NonNull TextView restaurantName, @NonNull LinearLayout restaurantScoreLL,
      @NonNull TextView scoreTv, @NonNull KImageView secondIv, @NonNull PriceView sellPrice,
      @NonNull KImageView thirdIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityRatingBar = activityRatingBar;
    this.bottomSpace = bottomSpace;
    this.cardView = cardView;
    this.discountBottomView = discountBottomView;
    this.discountGroup = discountGroup;
    this.discountTv = discountTv;
    this.districtTv = districtTv;
    this.firstIv = firstIv;
    this.line = line;
    this.marketPriceTv = marketPriceTv;
    this.picGuideline = picGuideline;
    this.restaurantName = restaurantName;
    this.restaurantScoreLL = restaurantScoreLL;
    this.scoreTv = scoreTv;
    this.secondIv = secondIv;
    this.sellPrice = sellPrice;
    this.thirdIv = thirdIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbDiscountPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbDiscountPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // without adding the view. The addView below does the adding and throws a NullPointerException
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.model_fnb_discount_package_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbDiscountPackageItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that
    // failed; Java's definite assignment also needs id set on every path that reaches the code
    // after the block.
    missingId: {
      id = R.id.activity_rating_bar;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when the root is not a ViewGroup, so a non-group root fails on this first id.
      SimpleRatingBar activityRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingBar == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.discountBottomView;
      View discountBottomView = ViewBindings.findChildViewById(rootView, id);
      if (discountBottomView == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.districtTv;
      TextView districtTv = ViewBindings.findChildViewById(rootView, id);
      if (districtTv == null) {
        break missingId;
      }

      id = R.id.firstIv;
      KImageView firstIv = ViewBindings.findChildViewById(rootView, id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.marketPriceTv;
      TextView marketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceTv == null) {
        break missingId;
      }

      id = R.id.picGuideline;
      Guideline picGuideline = ViewBindings.findChildViewById(rootView, id);
      if (picGuideline == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.restaurantScoreLL;
      LinearLayout restaurantScoreLL = ViewBindings.findChildViewById(rootView, id);
      if (restaurantScoreLL == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.secondIv;
      KImageView secondIv = ViewBindings.findChildViewById(rootView, id);
      if (secondIv == null) {
        break missingId;
      }

      id = R.id.sellPrice;
      PriceView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.thirdIv;
      KImageView thirdIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeed; the cast to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new ModelFnbDiscountPackageItemLayoutBinding((ConstraintLayout) rootView,
          activityRatingBar, bottomSpace, cardView, discountBottomView, discountGroup, discountTv,
          districtTv, firstIv, line, marketPriceTv, picGuideline, restaurantName, restaurantScoreLL,
          scoreTv, secondIv, sellPrice, thirdIv, titleTv);
    }
    // With a layout that lacks only sellPrice, the first fifteen lookups succeed, id equals
    // R.id.sellPrice, and the message ends with a name of the form package:id/sellPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
