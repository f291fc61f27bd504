/*
 * Binds the car-service row layout, a ConstraintLayout holding a check box, a guideline, a price
 * view and two text views. bind looks up those five children by id one after another and returns a
 * binding only if every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first absent id. Both inflate overloads end in bind, so the same checks run for inflated and
 * existing views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelBookCarServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final PriceView tvPrice;

  @NonNull
  public final TextView tvPriceString;

  @NonNull
  public final TextView tvService;

  public ModelBookCarServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull Guideline guideline2, @NonNull PriceView tvPrice,
      @NonNull TextView tvPriceString, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.guideline2 = guideline2;
    this.tvPrice = tvPrice;
    this.tvPriceString = tvPriceString;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookCarServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookCarServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; the row is attached by addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.model_book_car_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookCarServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: it runs check_box, guideline2, tv_price, tv_price_string,
      // tv_service, and only the first missing one is reported even if several are absent.
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The Guideline is required like the visible children, so a layout without it fails the
      // bind.
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceView tvPrice = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_string;
      TextView tvPriceString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceString == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ModelBookCarServiceBinding((ConstraintLayout) rootView, checkBox, guideline2,
          tvPrice, tvPriceString, tvService);
    }
    // getResourceName gives the id in package:type/name form, which is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
