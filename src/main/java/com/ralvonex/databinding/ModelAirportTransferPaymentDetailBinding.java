/*
 * Gives typed access to the views of the model_airport_transfer_payment_detail layout. Both
 * inflate overloads build the view tree and hand it to bind. bind finds four required descendants
 * by id and passes them, with the root, to the constructor. bind also works on a tree inflated
 * elsewhere. Every field is final, so a binding keeps referring to the tree it was built from.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

/**
 * model_airport_transfer_payment_detail.xml
 */
public final class ModelAirportTransferPaymentDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts its argument to LinearLayout only
   * after all four lookups succeed, so a wrongly typed root that has every id present fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout feeIncludeLayout;

  @NonNull
  public final LinearLayout priceIncludeLayout;

  @NonNull
  public final LinearLayout totalPriceLayout;

  @NonNull
  public final PriceView totalPricePriceView;

  public ModelAirportTransferPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feeIncludeLayout, @NonNull LinearLayout priceIncludeLayout,
      @NonNull LinearLayout totalPriceLayout, @NonNull PriceView totalPricePriceView) {
    this.rootView = rootView;
    this.feeIncludeLayout = feeIncludeLayout;
    this.priceIncludeLayout = priceIncludeLayout;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPricePriceView = totalPricePriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferPaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gives the root no LayoutParams from its layout_ attributes,
    // so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams. The view is added
    // separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_airport_transfer_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferPaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order.
    missingId: {
      id = R.id.fee_include_layout;
      LinearLayout feeIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeIncludeLayout == null) {
        break missingId;
      }

      id = R.id.price_include_layout;
      LinearLayout priceIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceIncludeLayout == null) {
        break missingId;
      }

      id = R.id.total_price_layout;
      LinearLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.total_price_price_view;
      PriceView totalPricePriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPricePriceView == null) {
        break missingId;
      }

      return new ModelAirportTransferPaymentDetailBinding((LinearLayout) rootView, feeIncludeLayout,
          priceIncludeLayout, totalPriceLayout, totalPricePriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
