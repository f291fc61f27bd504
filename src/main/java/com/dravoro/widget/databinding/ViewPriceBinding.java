/*
 * Holds typed references to the two TextViews of the view_price layout, so callers skip repeated
 * id lookups. bind resolves both under a given root, and inflate adds the layout to a parent and
 * then binds that parent. The constructor is private, so every instance comes from bind with all
 * fields non-null.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;

public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceTvCurrency;

  @NonNull
  public final TextView priceTvNmumber;

  private ViewPriceBinding(@NonNull View rootView, @NonNull TextView priceTvCurrency,
      @NonNull TextView priceTvNmumber) {
    this.rootView = rootView;
    this.priceTvCurrency = priceTvCurrency;
    this.priceTvNmumber = priceTvNmumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id is reported in the exception.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found. If price_tv_currency exists but price_tv_nmumber does not, the block exits holding
    // R.id.price_tv_nmumber and the message names that resource.
    missingId: {
      id = R.id.price_tv_currency;
      TextView priceTvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceTvCurrency == null) {
        break missingId;
      }

      id = R.id.price_tv_nmumber;
      TextView priceTvNmumber = ViewBindings.findChildViewById(rootView, id);
      if (priceTvNmumber == null) {
        break missingId;
      }

      return new ViewPriceBinding(rootView, priceTvCurrency, priceTvNmumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, so bind searches parent
    // and getRoot later returns parent itself.
    inflater.inflate(R.layout.view_price, parent);
    return ViewPriceBinding.bind(parent);
  }
}
