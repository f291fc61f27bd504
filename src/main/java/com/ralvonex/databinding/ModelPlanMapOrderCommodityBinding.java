/*
 * Binds a layout whose root is an OrderCommodityCardView and which has no other named views. bind
 * rejects a null root, casts it, and stores the same object as both rootView and cardView. The
 * inflate overloads create the layout, attach it to a parent only when asked, and return bind's
 * result.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.platform.plan.view.OrderCommodityCardView;

public final class ModelPlanMapOrderCommodityBinding implements ViewBinding {
  public final OrderCommodityCardView rootView;

  @NonNull
  public final OrderCommodityCardView cardView;

  public ModelPlanMapOrderCommodityBinding(@NonNull OrderCommodityCardView rootView,
      @NonNull OrderCommodityCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public OrderCommodityCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPlanMapOrderCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPlanMapOrderCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the parent passed in
    // must not be null.
    View root = inflater.inflate(R.layout.model_plan_map_order_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPlanMapOrderCommodityBinding bind(@NonNull View rootView) {
    // Stops a null root before the cast, since a cast of null would succeed and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The card is the root itself, so no id lookup runs. A root that is not an
    // OrderCommodityCardView throws ClassCastException.
    OrderCommodityCardView cardView = (OrderCommodityCardView) rootView;
    return new ModelPlanMapOrderCommodityBinding((OrderCommodityCardView) rootView, cardView);
  }
}
