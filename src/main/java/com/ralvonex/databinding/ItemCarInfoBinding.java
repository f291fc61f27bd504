/*
 * Binds the item_car_info layout to typed final fields. Its ConstraintLayout root holds a price
 * block, a label flow layout, a flexbox, two line views and several text views. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up all twelve
 * children in a fixed order and builds the binding only when every one is present. Each lookup
 * result is cast to the type of the variable it is assigned to, so a child with a matching id but
 * a different class throws ClassCastException instead of a missing-view error.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

/**
 * All thirteen fields are final and set once by the constructor; none is looked up again later, so
 * they stay bound to the tree passed to bind.
 */
public final class ItemCarInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final FlowLayout flCarLabel;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final View lineDown;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView prividerName;

  @NonNull
  public final TextView rateStar;

  @NonNull
  public final PriceView tvPrice;

  @NonNull
  public final TextView tvPriceDescription;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvShowDetails;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the arguments in declaration order with no validation; bind is the path that ensures
   * each argument was found under the same root.
   */
  public ItemCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull FlowLayout flCarLabel,
      @NonNull FlexboxLayout flexboxLayout, @NonNull View lineDown, @NonNull View lineTop,
      @NonNull TextView prividerName, @NonNull TextView rateStar, @NonNull PriceView tvPrice,
      @NonNull TextView tvPriceDescription, @NonNull TextView tvReviewNum,
      @NonNull TextView tvShowDetails, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.flCarLabel = flCarLabel;
    this.flexboxLayout = flexboxLayout;
    this.lineDown = lineDown;
    this.lineTop = lineTop;
    this.prividerName = prividerName;
    this.rateStar = rateStar;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.tvReviewNum = tvReviewNum;
    this.tvShowDetails = tvShowDetails;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent size the root's layout params; attaching,
    // when requested, is a separate addView call that needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed check breaks out of this labelled block, which skips the constructor and leaves
    // id set to the lookup that failed.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.fl_car_label;
      FlowLayout flCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (flCarLabel == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.line_down;
      View lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.privider_name;
      TextView prividerName = ViewBindings.findChildViewById(rootView, id);
      if (prividerName == null) {
        break missingId;
      }

      id = R.id.rate_star;
      TextView rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // The generic lookup result is cast on assignment, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-view path.
      PriceView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_description;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tv_show_details;
      TextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits a layout whose top element
      // is one.
      return new ItemCarInfoBinding((ConstraintLayout) rootView, clPrice, flCarLabel, flexboxLayout,
          lineDown, lineTop, prividerName, rateStar, tvPrice, tvPriceDescription, tvReviewNum,
          tvShowDetails, tvTime);
    }
    // Worked case: with cl_price through privider_name found but rate_star absent, id equals
    // R.id.rate_star, the exception text ends with that resource name, and the five lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
