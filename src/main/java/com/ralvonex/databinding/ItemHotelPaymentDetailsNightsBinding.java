/*
 * Binds layout item_hotel_payment_details_nights to typed fields. inflate creates the tree, and
 * bind looks up three TextViews and a PriceView by id beneath the ConstraintLayout root; the
 * constructor then stores them once in final fields. Lookups stop at the first child that is
 * absent, and a NullPointerException reports it by resource name.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

// 显示预定酒店价格明细晚数明细
public final class ItemHotelPaymentDetailsNightsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final PriceView price;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subDes;

  public ItemHotelPaymentDetailsNightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull PriceView price, @NonNull TextView priceText,
      @NonNull TextView subDes) {
    this.rootView = rootView;
    this.desc = desc;
    this.price = price;
    this.priceText = priceText;
    this.subDes = subDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelPaymentDetailsNightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelPaymentDetailsNightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with false lets the parent supply layout params without
    // attaching, and keeps the return value the inflated row instead of parent.
    View root = inflater.inflate(R.layout.item_hotel_payment_details_nights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelPaymentDetailsNightsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup in the order desc, price, price_text, sub_des; if desc
    // and price are found but price_text is not, the break leaves id at R.id.price_text.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.price;
      // The generic result is cast to PriceView, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      PriceView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sub_des;
      TextView subDes = ViewBindings.findChildViewById(rootView, id);
      if (subDes == null) {
        break missingId;
      }

      return new ItemHotelPaymentDetailsNightsBinding((ConstraintLayout) rootView, desc, price,
          priceText, subDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
