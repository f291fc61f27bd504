/*
 * Binds the model_insurance_checkout_order_detail layout, a LinearLayout root with four TextViews
 * and one PriceView, exposed as final fields set once in the constructor. Callers either inflate
 * the layout through one of the inflate overloads or hand an already inflated root to bind. Both
 * routes end in bind, which resolves each child by id in a fixed order and fails on the first one
 * missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelInsuranceCheckoutOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attrsTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unitsTv;

  public ModelInsuranceCheckoutOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attrsTv, @NonNull TextView dateTv, @NonNull PriceView priceView,
      @NonNull TextView titleTv, @NonNull TextView unitsTv) {
    this.rootView = rootView;
    this.attrsTv = attrsTv;
    this.dateTv = dateTv;
    this.priceView = priceView;
    this.titleTv = titleTv;
    this.unitsTv = unitsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInsuranceCheckoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInsuranceCheckoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned root is always the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.model_insurance_checkout_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInsuranceCheckoutOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run attrsTv, dateTv, priceView, titleTv, unitsTv in that order. If dateTv and
      // unitsTv are both absent, the exception names dateTv, because the block exits at the first
      // null.
      id = R.id.attrsTv;
      TextView attrsTv = ViewBindings.findChildViewById(rootView, id);
      if (attrsTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unitsTv;
      TextView unitsTv = ViewBindings.findChildViewById(rootView, id);
      if (unitsTv == null) {
        break missingId;
      }

      return new ModelInsuranceCheckoutOrderDetailBinding((LinearLayout) rootView, attrsTv, dateTv,
          priceView, titleTv, unitsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
