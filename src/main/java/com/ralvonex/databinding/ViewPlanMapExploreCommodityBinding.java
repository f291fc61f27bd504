/*
 * Holds typed references to the views of the view_plan_map_explore_commodity layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate the layout and then call bind, and callers
 * can also call bind directly on an already inflated view. bind looks up all eight required
 * children by id before it constructs the binding, so a returned instance has every field filled.
 * If any child is absent, construction stops with a NullPointerException instead. The fields are
 * final and are assigned only in the constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewPlanMapExploreCommodityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView commodityPicture;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final KTextView ratingBooking;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final KTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that are already resolved and checks nothing itself, so any caller other than bind
   * must pass the matching children.
   */
  public ViewPlanMapExploreCommodityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView commodityPicture, @NonNull ImageView ivNavigate,
      @NonNull LinearLayout llTag, @NonNull KTextView ratingBooking,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvSellingPrice,
      @NonNull KTextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commodityPicture = commodityPicture;
    this.ivNavigate = ivNavigate;
    this.llTag = llTag;
    this.ratingBooking = ratingBooking;
    this.tvMarketPrice = tvMarketPrice;
    this.tvSellingPrice = tvSellingPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanMapExploreCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanMapExploreCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type while leaving the view unattached. Attaching happens on the next line only when
    // requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_plan_map_explore_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanMapExploreCommodityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before it searches, and a failed lookup breaks out of this block.
    // That skips the return and falls through to the error path with id still naming the child
    // that was not found.
    missingId: {
      id = R.id.commodityPicture;
      KImageView commodityPicture = ViewBindings.findChildViewById(rootView, id);
      if (commodityPicture == null) {
        break missingId;
      }

      id = R.id.ivNavigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ratingBooking;
      KTextView ratingBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingBooking == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvSellingPrice;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      KTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new ViewPlanMapExploreCommodityBinding((ConstraintLayout) rootView, commodityPicture,
          ivNavigate, llTag, ratingBooking, tvMarketPrice, tvSellingPrice, tvTag, tvTitle);
    }
    // For example, a missing ivNavigate leaves id at R.id.ivNavigate, so the message ends with
    // that entry in package:type/entry form. The first absent child in lookup order is the one
    // reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
