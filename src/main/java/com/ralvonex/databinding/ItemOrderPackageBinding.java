/*
 * Wraps the item_order_package layout in an object whose final fields hold its RelativeLayout root
 * and ten child views, so callers reach them without their own lookups. Instances come from
 * inflate, which inflates the layout and hands its root to bind, or from bind called directly on a
 * view inflated elsewhere. bind looks up each child by id in a fixed order, then either passes all
 * of them to the constructor or throws, naming the first id it could not find. Once built, the
 * binding holds only these view references and keeps no other state.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ItemOrderPackageBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout itemOrderFlOperate;

  @NonNull
  public final LinearLayout itemOrderLlContent;

  @NonNull
  public final LinearLayout itemOrderPackageLlMarkdown;

  /**
   * This PriceView and the next one share a type, so only the argument order in bind keeps the
   * market and sell price views apart.
   */
  @NonNull
  public final PriceView itemOrderPackageMarketPrice;

  @NonNull
  public final PriceView itemOrderPackageSellPrice;

  @NonNull
  public final View itemOrderPackageSpace;

  @NonNull
  public final KTextView itemOrderPackageTvViewMore;

  @NonNull
  public final KTextView itemOrderTvEarliestAvaliable;

  @NonNull
  public final KTextView itemOrderTvOperate;

  @NonNull
  public final KTextView itemOrderTvPackageName;

  /**
   * Stores the given views unchecked, so nothing here ensures each view sits under rootView; bind
   * is the path that looks each one up under the root first.
   */
  public ItemOrderPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemOrderFlOperate, @NonNull LinearLayout itemOrderLlContent,
      @NonNull LinearLayout itemOrderPackageLlMarkdown,
      @NonNull PriceView itemOrderPackageMarketPrice,
      @NonNull PriceView itemOrderPackageSellPrice, @NonNull View itemOrderPackageSpace,
      @NonNull KTextView itemOrderPackageTvViewMore,
      @NonNull KTextView itemOrderTvEarliestAvaliable, @NonNull KTextView itemOrderTvOperate,
      @NonNull KTextView itemOrderTvPackageName) {
    this.rootView = rootView;
    this.itemOrderFlOperate = itemOrderFlOperate;
    this.itemOrderLlContent = itemOrderLlContent;
    this.itemOrderPackageLlMarkdown = itemOrderPackageLlMarkdown;
    this.itemOrderPackageMarketPrice = itemOrderPackageMarketPrice;
    this.itemOrderPackageSellPrice = itemOrderPackageSellPrice;
    this.itemOrderPackageSpace = itemOrderPackageSpace;
    this.itemOrderPackageTvViewMore = itemOrderPackageTvViewMore;
    this.itemOrderTvEarliestAvaliable = itemOrderTvEarliestAvaliable;
    this.itemOrderTvOperate = itemOrderTvOperate;
    this.itemOrderTvPackageName = itemOrderTvPackageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. LayoutInflater.inflate with attach set to true would return the
    // parent rather than the new root, and bind needs the root. The parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.item_order_package, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The child lookups and the root cast all happen in bind, so both inflate overloads fail the
    // same way on an incomplete layout.
    return bind(root);
  }

  @NonNull
  public static ItemOrderPackageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // The checks run in this order, so when several ids are absent only the first in the
      // sequence is reported. Example: if only item_order_ll_content is missing, the first check
      // passes and the second breaks out with id still set to R.id.item_order_ll_content.
      id = R.id.item_order_fl_operate;
      FrameLayout itemOrderFlOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderFlOperate == null) {
        break missingId;
      }

      id = R.id.item_order_ll_content;
      LinearLayout itemOrderLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderLlContent == null) {
        break missingId;
      }

      id = R.id.item_order_package_ll_markdown;
      LinearLayout itemOrderPackageLlMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPackageLlMarkdown == null) {
        break missingId;
      }

      id = R.id.item_order_package_market_price;
      PriceView itemOrderPackageMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPackageMarketPrice == null) {
        break missingId;
      }

      id = R.id.item_order_package_sell_price;
      PriceView itemOrderPackageSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPackageSellPrice == null) {
        break missingId;
      }

      id = R.id.item_order_package_space;
      View itemOrderPackageSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPackageSpace == null) {
        break missingId;
      }

      id = R.id.item_order_package_tv_view_more;
      KTextView itemOrderPackageTvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPackageTvViewMore == null) {
        break missingId;
      }

      id = R.id.item_order_tv_earliest_avaliable;
      KTextView itemOrderTvEarliestAvaliable = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvEarliestAvaliable == null) {
        break missingId;
      }

      id = R.id.item_order_tv_operate;
      KTextView itemOrderTvOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvOperate == null) {
        break missingId;
      }

      id = R.id.item_order_tv_package_name;
      KTextView itemOrderTvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvPackageName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ItemOrderPackageBinding((RelativeLayout) rootView, itemOrderFlOperate,
          itemOrderLlContent, itemOrderPackageLlMarkdown, itemOrderPackageMarketPrice,
          itemOrderPackageSellPrice, itemOrderPackageSpace, itemOrderPackageTvViewMore,
          itemOrderTvEarliestAvaliable, itemOrderTvOperate, itemOrderTvPackageName);
    }
    // Runs only after a break, with id holding the absent view's id; getResourceName turns it into
    // a package:type/entry string, such as one ending in id/item_order_ll_content for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
