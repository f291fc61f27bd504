/*
 * Holds the eleven child views of an add-on row under a LinearLayout root, among them a check box,
 * two PriceViews and a nested RecyclerView. The inflate overloads inflate item_addon unattached,
 * optionally add the root to the parent, and hand it to bind. bind resolves every child by id in a
 * fixed order and stops at the first one missing, so a binding exists only when all eleven are
 * present.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemAddonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox itemAddonCb;

  @NonNull
  public final LinearLayout itemAddonLlDetail;

  @NonNull
  public final LinearLayout itemAddonLlMarkdownContent;

  @NonNull
  public final PriceView itemAddonMarketPrice;

  @NonNull
  public final TextView itemAddonPackagename;

  @NonNull
  public final RecyclerView itemAddonRecycleview;

  @NonNull
  public final PriceView itemAddonSellPrice;

  @NonNull
  public final TextView itemAddonTvQuantityLimit;

  @NonNull
  public final View itemAddonTvQuantityLimitDivider;

  @NonNull
  public final TextView itemAddonTvSoldout;

  @NonNull
  public final TextView itemAddonViewMore;

  /**
   * Stores the views as given, with no checks. The fields are final, so a binding stays tied to
   * one inflated row, and a new row needs its own bind call.
   */
  public ItemAddonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemAddonCb,
      @NonNull LinearLayout itemAddonLlDetail,
      @NonNull LinearLayout itemAddonLlMarkdownContent, @NonNull PriceView itemAddonMarketPrice,
      @NonNull TextView itemAddonPackagename, @NonNull RecyclerView itemAddonRecycleview,
      @NonNull PriceView itemAddonSellPrice, @NonNull TextView itemAddonTvQuantityLimit,
      @NonNull View itemAddonTvQuantityLimitDivider, @NonNull TextView itemAddonTvSoldout,
      @NonNull TextView itemAddonViewMore) {
    this.rootView = rootView;
    this.itemAddonCb = itemAddonCb;
    this.itemAddonLlDetail = itemAddonLlDetail;
    this.itemAddonLlMarkdownContent = itemAddonLlMarkdownContent;
    this.itemAddonMarketPrice = itemAddonMarketPrice;
    this.itemAddonPackagename = itemAddonPackagename;
    this.itemAddonRecycleview = itemAddonRecycleview;
    this.itemAddonSellPrice = itemAddonSellPrice;
    this.itemAddonTvQuantityLimit = itemAddonTvQuantityLimit;
    this.itemAddonTvQuantityLimitDivider = itemAddonTvQuantityLimitDivider;
    this.itemAddonTvSoldout = itemAddonTvSoldout;
    this.itemAddonViewMore = itemAddonViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the row's LinearLayout. The
    // parent is still passed so the root's layout attributes become params for that parent type.
    View root = inflater.inflate(R.layout.item_addon, parent, false);
    if (attachToParent) {
      // Adding happens only after inflation, so bind receives the row whichever way attachToParent
      // is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and the first one that returns
      // null ends the search. A layout missing several views reports only the earliest; for
      // example, a missing check box hides any later gaps.
      id = R.id.item_addon_cb;
      CheckBox itemAddonCb = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonCb == null) {
        break missingId;
      }

      id = R.id.item_addon_ll_detail;
      LinearLayout itemAddonLlDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonLlDetail == null) {
        break missingId;
      }

      id = R.id.item_addon_ll_markdown_content;
      LinearLayout itemAddonLlMarkdownContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonLlMarkdownContent == null) {
        break missingId;
      }

      id = R.id.item_addon_market_price;
      // The generic lookup result is cast to the variable's type. A view with this id that is not
      // a PriceView therefore fails with ClassCastException rather than the missing-view message.
      PriceView itemAddonMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonMarketPrice == null) {
        break missingId;
      }

      id = R.id.item_addon_packagename;
      TextView itemAddonPackagename = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonPackagename == null) {
        break missingId;
      }

      id = R.id.item_addon_recycleview;
      RecyclerView itemAddonRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonRecycleview == null) {
        break missingId;
      }

      id = R.id.item_addon_sell_price;
      PriceView itemAddonSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonSellPrice == null) {
        break missingId;
      }

      id = R.id.item_addon_tv_quantity_limit;
      TextView itemAddonTvQuantityLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonTvQuantityLimit == null) {
        break missingId;
      }

      id = R.id.item_addon_tv_quantity_limit_divider;
      View itemAddonTvQuantityLimitDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonTvQuantityLimitDivider == null) {
        break missingId;
      }

      id = R.id.item_addon_tv_soldout;
      TextView itemAddonTvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonTvSoldout == null) {
        break missingId;
      }

      id = R.id.item_addon_view_more;
      TextView itemAddonViewMore = ViewBindings.findChildViewById(rootView, id);
      if (itemAddonViewMore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast to LinearLayout is the last
      // check.
      return new ItemAddonBinding((LinearLayout) rootView, itemAddonCb, itemAddonLlDetail,
          itemAddonLlMarkdownContent, itemAddonMarketPrice, itemAddonPackagename,
          itemAddonRecycleview, itemAddonSellPrice, itemAddonTvQuantityLimit,
          itemAddonTvQuantityLimitDivider, itemAddonTvSoldout, itemAddonViewMore);
    }
    // id still holds the value from the failed lookup, and it is converted to its resource name.
    // Callers see a NullPointerException whose message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
