/*
 * Binds a package option row: a RelativeLayout root with a name text, a market price text, a
 * PriceView for the selling price and a sold-out text. inflate creates the row detached,
 * optionally adds it to a parent, and passes the new root to bind. bind resolves the four children
 * in order and wraps them with the root cast to RelativeLayout.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewPackageOptionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView packageMarketPriceTv;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final PriceView packageSellPriceView;

  @NonNull
  public final TextView soldOutTv;

  public ViewPackageOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView packageMarketPriceTv, @NonNull TextView packageNameTv,
      @NonNull PriceView packageSellPriceView, @NonNull TextView soldOutTv) {
    this.rootView = rootView;
    this.packageMarketPriceTv = packageMarketPriceTv;
    this.packageNameTv = packageNameTv;
    this.packageSellPriceView = packageSellPriceView;
    this.soldOutTv = soldOutTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row; the caller adds getRoot to a container when ready.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater does not add the row; the explicit addView below
    // does it, and only when asked, so a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.view_package_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup; the first missing view breaks out with id still set to
    // it, and no later view is searched.
    missingId: {
      id = R.id.package_market_price_tv;
      TextView packageMarketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (packageMarketPriceTv == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.package_sell_price_view;
      // The lookup is generic, so a view with this id that is not a PriceView fails with
      // ClassCastException here, not with the missing-view message.
      PriceView packageSellPriceView = ViewBindings.findChildViewById(rootView, id);
      if (packageSellPriceView == null) {
        break missingId;
      }

      id = R.id.sold_out_tv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      return new ViewPackageOptionItemBinding((RelativeLayout) rootView, packageMarketPriceTv,
          packageNameTv, packageSellPriceView, soldOutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
