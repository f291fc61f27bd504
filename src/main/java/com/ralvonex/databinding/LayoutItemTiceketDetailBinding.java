/*
 * Binds the layout_item_ticeket_detail layout, giving typed access to its seat quantity and seat
 * total price texts under a RelativeLayout root. Each inflate overload ends in bind, which
 * resolves both children and throws with the resource name of the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutItemTiceketDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView seatQuantityStr;

  @NonNull
  public final TextView seatTotalPrice;

  public LayoutItemTiceketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView seatQuantityStr, @NonNull TextView seatTotalPrice) {
    this.rootView = rootView;
    this.seatQuantityStr = seatQuantityStr;
    this.seatTotalPrice = seatTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTiceketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTiceketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false keeps the inflater from attaching and from
    // returning parent; addView then attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ticeket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTiceketDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run seat_quantity_str then seat_total_price; id tracks the current one so the error
    // names the child that failed, and the second lookup is skipped if the first fails.
    missingId: {
      id = R.id.seat_quantity_str;
      TextView seatQuantityStr = ViewBindings.findChildViewById(rootView, id);
      if (seatQuantityStr == null) {
        break missingId;
      }

      id = R.id.seat_total_price;
      TextView seatTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (seatTotalPrice == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both children are found.
      return new LayoutItemTiceketDetailBinding((RelativeLayout) rootView, seatQuantityStr,
          seatTotalPrice);
    }
    // For example, a layout lacking seat_total_price ends here with id equal to
    // R.id.seat_total_price, and the message carries its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
