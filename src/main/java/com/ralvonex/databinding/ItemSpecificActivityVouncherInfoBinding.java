/*
 * Binds the item_specific_activity_vouncher_info layout, a RelativeLayout root holding four
 * KTextViews and two LinearLayouts, to typed final fields. Callers inflate it through inflate,
 * optionally attaching it to a parent, or hand an existing root to bind. bind checks six child IDs
 * from coupon_code to redeem_view in order and throws a NullPointerException naming the first one
 * absent, so a built instance has no null fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSpecificActivityVouncherInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KTextView couponCode;

  @NonNull
  public final KTextView couponPoint;

  @NonNull
  public final KTextView couponTitle;

  /**
   * redeem, redeemBtnLayout and redeemView are separate views found through separate IDs; nothing
   * here links them beyond sharing the same root.
   */
  @NonNull
  public final KTextView redeem;

  @NonNull
  public final LinearLayout redeemBtnLayout;

  @NonNull
  public final LinearLayout redeemView;

  public ItemSpecificActivityVouncherInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull KTextView couponCode, @NonNull KTextView couponPoint,
      @NonNull KTextView couponTitle, @NonNull KTextView redeem,
      @NonNull LinearLayout redeemBtnLayout, @NonNull LinearLayout redeemView) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponPoint = couponPoint;
    this.couponTitle = couponTitle;
    this.redeem = redeem;
    this.redeemBtnLayout = redeemBtnLayout;
    this.redeemView = redeemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityVouncherInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityVouncherInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_specific_activity_vouncher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityVouncherInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can report the exact ID that broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.coupon_code;
      KTextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_point;
      KTextView couponPoint = ViewBindings.findChildViewById(rootView, id);
      if (couponPoint == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      KTextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.redeem;
      KTextView redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.redeem_btn_layout;
      LinearLayout redeemBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtnLayout == null) {
        break missingId;
      }

      id = R.id.redeem_view;
      LinearLayout redeemView = ViewBindings.findChildViewById(rootView, id);
      if (redeemView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemSpecificActivityVouncherInfoBinding((RelativeLayout) rootView, couponCode,
          couponPoint, couponTitle, redeem, redeemBtnLayout, redeemView);
    }
    // Example: if coupon_title is missing, coupon_code and coupon_point are found, the third
    // lookup breaks out, and the message ends in id/coupon_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
