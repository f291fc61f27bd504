/*
 * Binds the view_shellprice layout's three KTextView fields, shellpriceTvCurrency,
 * shellpriceTvMarket and shellpriceTvSell, found by id under a root. inflate needs a parent: it
 * adds the layout's views into that parent with the two-argument inflate and binds the parent, so
 * the binding's root is the caller's container. bind alone can wrap any view that already holds
 * the three children.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewShellpriceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final KTextView shellpriceTvCurrency;

  @NonNull
  public final KTextView shellpriceTvMarket;

  @NonNull
  public final KTextView shellpriceTvSell;

  public ViewShellpriceBinding(@NonNull View rootView, @NonNull KTextView shellpriceTvCurrency,
      @NonNull KTextView shellpriceTvMarket, @NonNull KTextView shellpriceTvSell) {
    this.rootView = rootView;
    this.shellpriceTvCurrency = shellpriceTvCurrency;
    this.shellpriceTvMarket = shellpriceTvMarket;
    this.shellpriceTvSell = shellpriceTvSell;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShellpriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike a detached inflate, this inflate rejects a null parent, because the parent is the
    // root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shellprice, parent);
    return ViewShellpriceBinding.bind(parent);
  }

  @NonNull
  public static ViewShellpriceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. On a null result the break skips the constructor, and
    // the message below uses getResourceName on that stored id to give the package-qualified
    // resource name.
    missingId: {
      id = R.id.shellprice_tv_currency;
      KTextView shellpriceTvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (shellpriceTvCurrency == null) {
        break missingId;
      }

      id = R.id.shellprice_tv_market;
      KTextView shellpriceTvMarket = ViewBindings.findChildViewById(rootView, id);
      if (shellpriceTvMarket == null) {
        break missingId;
      }

      id = R.id.shellprice_tv_sell;
      KTextView shellpriceTvSell = ViewBindings.findChildViewById(rootView, id);
      if (shellpriceTvSell == null) {
        break missingId;
      }

      // rootView stays a plain View, so any parent type is accepted without a cast.
      return new ViewShellpriceBinding(rootView, shellpriceTvCurrency, shellpriceTvMarket,
          shellpriceTvSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
