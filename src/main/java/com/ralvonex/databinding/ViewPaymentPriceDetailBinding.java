/*
 * Binds a layout whose LinearLayout root contains two TextViews, a PriceView from a widget library
 * and an ImageView, all of them required. bind resolves them one by one in field order and builds
 * the binding only after the last lookup succeeds. The first absent ID ends the search and is
 * reported by name in a NullPointerException. Both inflate overloads end in bind, so a layout
 * lacking any of these views fails when it is inflated, not later when a field is used.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewPaymentPriceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final ImageView tipIcon;

  public ViewPaymentPriceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountTv, @NonNull TextView itemName, @NonNull PriceView priceView,
      @NonNull ImageView tipIcon) {
    this.rootView = rootView;
    this.discountTv = discountTv;
    this.itemName = itemName;
    this.priceView = priceView;
    this.tipIcon = tipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_payment_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentPriceDetailBinding bind(@NonNull View rootView) {
    int id;
    // If discount_tv and tip_icon are both missing, only discount_tv is named, because the search
    // stops at the first miss.
    missingId: {
      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      // Casts the root, so a root of another type throws ClassCastException even when all four
      // children were found.
      return new ViewPaymentPriceDetailBinding((LinearLayout) rootView, discountTv, itemName,
          priceView, tipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
