/*
 * Holds direct references to the views of the model_fnb_daily_deals layout, whose ShadowContainer
 * root contains a rating bar, an image, a score row and several text fields. A caller either
 * inflates the layout through one of the inflate overloads, which both end in bind, or passes an
 * already inflated root straight to bind. bind resolves every child once, so later code reads
 * fields instead of repeating view lookups. Any missing child makes bind throw before an instance
 * exists, so every field of a constructed binding is non-null.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.ui.shadow.ShadowContainer;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbDailyDealsBinding implements ViewBinding {
  @NonNull
  public final ShadowContainer rootView;

  @NonNull
  public final SimpleRatingBar activityRatingBar;

  @NonNull
  public final TextView averagePriceTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView districtTv;

  @NonNull
  public final TextView highlightTv;

  @NonNull
  public final KImageView image;

  @NonNull
  public final LinearLayout scoreLL;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  public ModelFnbDailyDealsBinding(@NonNull ShadowContainer rootView,
      @NonNull SimpleRatingBar activityRatingBar, @NonNull TextView averagePriceTv,
      @NonNull TextView discountTv, @NonNull TextView districtTv, @NonNull TextView highlightTv,
      @NonNull KImageView image, @NonNull LinearLayout scoreLL, @NonNull TextView scoreTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityRatingBar = activityRatingBar;
    this.averagePriceTv = averagePriceTv;
    this.discountTv = discountTv;
    this.districtTv = districtTv;
    this.highlightTv = highlightTv;
    this.image = image;
    this.scoreLL = scoreLL;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbDailyDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbDailyDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes layout params and the
    // explicit addView below does the attaching; attachToParent true with a null parent makes that
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.model_fnb_daily_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbDailyDealsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is rewritten before each lookup, so when a break leaves the block it still holds the
    // identifier of the view that was not found.
    missingId: {
      id = R.id.activity_rating_bar;
      SimpleRatingBar activityRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingBar == null) {
        break missingId;
      }

      id = R.id.averagePriceTv;
      TextView averagePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceTv == null) {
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

      id = R.id.highlightTv;
      TextView highlightTv = ViewBindings.findChildViewById(rootView, id);
      if (highlightTv == null) {
        break missingId;
      }

      id = R.id.image;
      KImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scoreLL;
      LinearLayout scoreLL = ViewBindings.findChildViewById(rootView, id);
      if (scoreLL == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ShadowContainer throws
      // ClassCastException even after every child was found.
      return new ModelFnbDailyDealsBinding((ShadowContainer) rootView, activityRatingBar,
          averagePriceTv, discountTv, districtTv, highlightTv, image, scoreLL, scoreTv, titleTv);
    }
    // getResourceName gives a name of the form package:id/discountTv, so a layout that has the
    // rating bar and averagePriceTv but lacks discountTv fails with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
