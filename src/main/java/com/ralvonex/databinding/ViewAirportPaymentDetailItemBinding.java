/*
 * Binds two text views and a price view from the view_airport_payment_detail_item layout, with the
 * caller's parent as the root. inflate attaches the layout's views into that parent, and bind then
 * finds each child by ID below it. If any child is missing, bind throws a NullPointerException.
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

public final class ViewAirportPaymentDetailItemBinding implements ViewBinding {
  @NonNull
  public final TextView itemIncludedTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final PriceView itemPriceView;

  public final View rootView;

  public ViewAirportPaymentDetailItemBinding(@NonNull View rootView,
      @NonNull TextView itemIncludedTv, @NonNull TextView itemNameTv,
      @NonNull PriceView itemPriceView) {
    this.rootView = rootView;
    this.itemIncludedTv = itemIncludedTv;
    this.itemNameTv = itemNameTv;
    this.itemPriceView = itemPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportPaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views are added into an existing container,
    // and bind then searches that same container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_airport_payment_detail_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAirportPaymentDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // findChildViewById looks only at views below rootView, never rootView itself, so an ID
      // placed on the root would not be found here.
      id = R.id.item_included_tv;
      TextView itemIncludedTv = ViewBindings.findChildViewById(rootView, id);
      if (itemIncludedTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_price_view;
      PriceView itemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceView == null) {
        break missingId;
      }

      return new ViewAirportPaymentDetailItemBinding(rootView, itemIncludedTv, itemNameTv,
          itemPriceView);
    }
    // The message names the first absent view in lookup order. For example, if only item_name_tv
    // is absent, item_included_tv was already found and id holds item_name_tv's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
