/*
 * Binds the model_fnb_deals_discount_filter_item_layout layout, whose root is itself a TextView,
 * so bind needs no child lookups and cannot fail on a missing view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbDealsDiscountFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleTv;

  public ModelFnbDealsDiscountFilterItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbDealsDiscountFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbDealsDiscountFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_deals_discount_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbDealsDiscountFilterItemLayoutBinding bind(@NonNull View rootView) {
    // This explicit check rejects a null root before the cast, because no child lookup runs here
    // that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also exposed as titleTv, so both fields refer to the same TextView, and a root
    // of any other type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ModelFnbDealsDiscountFilterItemLayoutBinding((TextView) rootView, textView);
  }
}
