/*
 * Binds the item_package_amount layout: a LinearLayout root holding an AddAndSubView, two
 * PriceViews, four KTextViews, two TextViews and one plain View. Callers use inflate, which loads
 * the layout and passes its root to bind, or call bind on a view inflated elsewhere. bind requires
 * all ten children and checks them in a fixed order. It throws a NullPointerException naming the
 * first absent id; otherwise it builds the binding, which then only holds these references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.viewpage.AddAndSubView;

public final class ItemPackageAmountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Custom view from com.ralvonex.view.viewpage, found under R.id.amount_add_sub_view; it is the
   * first lookup in bind.
   */
  @NonNull
  public final AddAndSubView amountAddSubView;

  @NonNull
  public final View amountDivider;

  @NonNull
  public final PriceView amountPriceview;

  @NonNull
  public final KTextView amountTvMustbuy;

  @NonNull
  public final KTextView amountTvName;

  @NonNull
  public final KTextView amountTvSelectLeast;

  @NonNull
  public final KTextView amountTvSoldOut;

  @NonNull
  public final TextView discountTv;

  /**
   * Second PriceView besides amountPriceview; both have the same type, so only the argument order
   * in bind keeps them apart.
   */
  @NonNull
  public final PriceView marketPriceview;

  /**
   * Its id, R.id.srvPromptTv, is written in camel case, unlike the others; bind checks it last.
   */
  @NonNull
  public final TextView srvPromptTv;

  /**
   * Stores the views as given, with no checks; bind is the caller that ensures none of them is
   * null.
   */
  public ItemPackageAmountBinding(@NonNull LinearLayout rootView,
      @NonNull AddAndSubView amountAddSubView, @NonNull View amountDivider,
      @NonNull PriceView amountPriceview, @NonNull KTextView amountTvMustbuy,
      @NonNull KTextView amountTvName, @NonNull KTextView amountTvSelectLeast,
      @NonNull KTextView amountTvSoldOut, @NonNull TextView discountTv,
      @NonNull PriceView marketPriceview, @NonNull TextView srvPromptTv) {
    this.rootView = rootView;
    this.amountAddSubView = amountAddSubView;
    this.amountDivider = amountDivider;
    this.amountPriceview = amountPriceview;
    this.amountTvMustbuy = amountTvMustbuy;
    this.amountTvName = amountTvName;
    this.amountTvSelectLeast = amountTvSelectLeast;
    this.amountTvSoldOut = amountTvSoldOut;
    this.discountTv = discountTv;
    this.marketPriceview = marketPriceview;
    this.srvPromptTv = srvPromptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root bind expects; the parent only supplies
    // layout params, and addView attaches afterwards when asked.
    View root = inflater.inflate(R.layout.item_package_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageAmountBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Checks run in this order. Example: if amount_tv_name and discount_tv are both missing, the
      // fifth check breaks first, so the message names amount_tv_name only.
      id = R.id.amount_add_sub_view;
      AddAndSubView amountAddSubView = ViewBindings.findChildViewById(rootView, id);
      if (amountAddSubView == null) {
        break missingId;
      }

      id = R.id.amount_divider;
      View amountDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountDivider == null) {
        break missingId;
      }

      id = R.id.amount_priceview;
      PriceView amountPriceview = ViewBindings.findChildViewById(rootView, id);
      if (amountPriceview == null) {
        break missingId;
      }

      id = R.id.amount_tv_mustbuy;
      KTextView amountTvMustbuy = ViewBindings.findChildViewById(rootView, id);
      if (amountTvMustbuy == null) {
        break missingId;
      }

      id = R.id.amount_tv_name;
      KTextView amountTvName = ViewBindings.findChildViewById(rootView, id);
      if (amountTvName == null) {
        break missingId;
      }

      id = R.id.amount_tv_select_least;
      KTextView amountTvSelectLeast = ViewBindings.findChildViewById(rootView, id);
      if (amountTvSelectLeast == null) {
        break missingId;
      }

      id = R.id.amount_tv_sold_out;
      KTextView amountTvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (amountTvSoldOut == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.market_priceview;
      PriceView marketPriceview = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceview == null) {
        break missingId;
      }

      id = R.id.srvPromptTv;
      TextView srvPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (srvPromptTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemPackageAmountBinding((LinearLayout) rootView, amountAddSubView, amountDivider,
          amountPriceview, amountTvMustbuy, amountTvName, amountTvSelectLeast, amountTvSoldOut,
          discountTv, marketPriceview, srvPromptTv);
    }
    // Turns the id left by the failed check into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
