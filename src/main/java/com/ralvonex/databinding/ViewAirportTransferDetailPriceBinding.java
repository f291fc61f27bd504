/*
 * Binds a price view and two text views from the view_airport_transfer_detail_price layout.
 * inflate puts the layout's views directly into the given parent and then binds against that
 * parent, so the binding's root is the caller's container. bind checks each ID in a fixed order
 * and stops at the first one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewAirportTransferDetailPriceBinding implements ViewBinding {
  @NonNull
  public final PriceView baseFarePriceView;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView priceNameTv;

  public final View rootView;

  public ViewAirportTransferDetailPriceBinding(@NonNull View rootView,
      @NonNull PriceView baseFarePriceView, @NonNull TextView negativeTv,
      @NonNull TextView priceNameTv) {
    this.rootView = rootView;
    this.baseFarePriceView = baseFarePriceView;
    this.negativeTv = negativeTv;
    this.priceNameTv = priceNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportTransferDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_airport_transfer_detail_price, parent);
    // bind receives the parent rather than a new root view, which is why the parent must already
    // hold the inflated children at this point.
    return bind(parent);
  }

  @NonNull
  public static ViewAirportTransferDetailPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each lookup first assigns id, so a break from any check leaves id pointing at exactly the
      // view that was not found.
      id = R.id.base_fare_price_view;
      PriceView baseFarePriceView = ViewBindings.findChildViewById(rootView, id);
      if (baseFarePriceView == null) {
        break missingId;
      }

      id = R.id.negative_tv;
      TextView negativeTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.price_name_tv;
      TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (priceNameTv == null) {
        break missingId;
      }

      // All three lookups succeeded, so every argument is non-null, matching the @NonNull fields.
      return new ViewAirportTransferDetailPriceBinding(rootView, baseFarePriceView, negativeTv,
          priceNameTv);
    }
    // If the ID is not a known resource, getResourceName throws its own exception instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
