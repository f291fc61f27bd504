/*
 * Binds a discount price item made of a description label, a name label and a price view; the
 * labels use a library TextView type rather than android.widget.TextView. inflate adds the
 * layout's views to the given parent and binds that parent. bind resolves the three ids in turn
 * and throws on the first absent one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewCommonDiscountPriceItemBinding implements ViewBinding {
  /**
   * The parent from inflate, or whatever view bind was called with. It is never cast, so any View
   * type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView priceNameTv;

  @NonNull
  public final PriceView priceView;

  public ViewCommonDiscountPriceItemBinding(@NonNull View rootView,
      @NonNull TextView priceDesc, @NonNull TextView priceNameTv,
      @NonNull PriceView priceView) {
    this.rootView = rootView;
    this.priceDesc = priceDesc;
    this.priceNameTv = priceNameTv;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDiscountPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_common_discount_price_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonDiscountPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides the error: with price_desc present and price_name_tv absent, the message names
    // price_name_tv, and price_view is never searched.
    missingId: {
      id = R.id.price_desc;
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.price_name_tv;
      TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (priceNameTv == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new ViewCommonDiscountPriceItemBinding(rootView, priceDesc, priceNameTv, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
