/*
 * Binds the view_order_detail_sub_price layout, whose top-level views are placed directly into a
 * caller-supplied parent rather than under a root of their own. That parent becomes the binding's
 * root, and bind looks up the price description, price type and PriceView beneath it. Any View can
 * serve as the root, because bind does not cast it.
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

public final class ViewOrderDetailSubPriceBinding implements ViewBinding {
  /**
   * A plain View, not a LinearLayout, because it is whichever parent or view was passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView priceDescribeTv;

  @NonNull
  public final TextView priceTypeTv;

  @NonNull
  public final PriceView priceView;

  public ViewOrderDetailSubPriceBinding(@NonNull View rootView,
      @NonNull TextView priceDescribeTv, @NonNull TextView priceTypeTv,
      @NonNull PriceView priceView) {
    this.rootView = rootView;
    this.priceDescribeTv = priceDescribeTv;
    this.priceTypeTv = priceTypeTv;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailSubPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces at runtime the non-null parent the annotation only declares, since the layout has
    // nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups below search
    // parent itself.
    inflater.inflate(R.layout.view_order_detail_sub_price, parent);
    // Binds the parent, not a separate layout root.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailSubPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id on the missing view's id and breaks to the throw.
    missingId: {
      id = R.id.price_describe_tv;
      TextView priceDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescribeTv == null) {
        break missingId;
      }

      id = R.id.price_type_tv;
      TextView priceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeTv == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view holding the three ids can be bound.
      return new ViewOrderDetailSubPriceBinding(rootView, priceDescribeTv, priceTypeTv, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
