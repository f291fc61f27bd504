/*
 * Binds the view_plan_map_order_commodity layout, a ConstraintLayout root with nine children
 * looked up by id plus clOrderCard. clOrderCard is not looked up at all; it is the root itself, so
 * it and rootView refer to the same object. Both inflate overloads end in bind. bind returns a
 * complete binding only when every child was found, and otherwise throws a NullPointerException
 * naming the first id it could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.platform.plan.view.OrderAddressView;

public final class ViewPlanMapOrderCommodityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingSummaryLayout;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView, because bind fills it from the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout clOrderCard;

  @NonNull
  public final KImageView commodityPicture;

  @NonNull
  public final LinearLayout llHead;

  /**
   * Typed as a plain View, so a child of any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View middleLine;

  /**
   * The generic lookup's result is assigned to this project view type, so a view of another type
   * with the same id would throw ClassCastException in bind.
   */
  @NonNull
  public final OrderAddressView orderAddressView;

  @NonNull
  public final LinearLayout orderAddressViewLayout;

  @NonNull
  public final LinearLayout sharTag;

  @NonNull
  public final TextView tvTitle;

  public ViewPlanMapOrderCommodityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingSummaryLayout, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clOrderCard, @NonNull KImageView commodityPicture,
      @NonNull LinearLayout llHead, @NonNull View middleLine,
      @NonNull OrderAddressView orderAddressView, @NonNull LinearLayout orderAddressViewLayout,
      @NonNull LinearLayout sharTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookingSummaryLayout = bookingSummaryLayout;
    this.clContent = clContent;
    this.clOrderCard = clOrderCard;
    this.commodityPicture = commodityPicture;
    this.llHead = llHead;
    this.middleLine = middleLine;
    this.orderAddressView = orderAddressView;
    this.orderAddressViewLayout = orderAddressViewLayout;
    this.sharTag = sharTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanMapOrderCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanMapOrderCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. The addView
    // below attaches the view when requested, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_plan_map_order_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanMapOrderCommodityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before it searches, so a break from this block reaches the error path
    // with id naming the failed lookup.
    missingId: {
      id = R.id.bookingSummaryLayout;
      LinearLayout bookingSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingSummaryLayout == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The order card is the root view itself.
      ConstraintLayout clOrderCard = (ConstraintLayout) rootView;

      id = R.id.commodityPicture;
      KImageView commodityPicture = ViewBindings.findChildViewById(rootView, id);
      if (commodityPicture == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.middleLine;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.orderAddressView;
      OrderAddressView orderAddressView = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressView == null) {
        break missingId;
      }

      id = R.id.orderAddressViewLayout;
      LinearLayout orderAddressViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressViewLayout == null) {
        break missingId;
      }

      id = R.id.sharTag;
      LinearLayout sharTag = ViewBindings.findChildViewById(rootView, id);
      if (sharTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast to clOrderCard above.
      return new ViewPlanMapOrderCommodityBinding((ConstraintLayout) rootView, bookingSummaryLayout,
          clContent, clOrderCard, commodityPicture, llHead, middleLine, orderAddressView,
          orderAddressViewLayout, sharTag, tvTitle);
    }
    // For example, if orderAddressView is absent, id is still R.id.orderAddressView and the
    // message ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
