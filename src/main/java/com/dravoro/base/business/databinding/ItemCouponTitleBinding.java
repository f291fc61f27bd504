/*
 * Gives typed access to the coupon title row: a KTextView title and an ImageView prompt icon, both
 * found under a LinearLayout root. The inflate overloads load item_coupon_title and pass the root
 * to bind. bind checks the title first and then the icon, and throws if either id is absent.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemCouponTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KTextView itemCouponTvTitle;

  @NonNull
  public final ImageView promptImg;

  private ItemCouponTitleBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView itemCouponTvTitle, @NonNull ImageView promptImg) {
    this.rootView = rootView;
    this.itemCouponTvTitle = itemCouponTvTitle;
    this.promptImg = promptImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching happens below, so the view handed
    // to bind is always the row's own root.
    View root = inflater.inflate(R.layout.item_coupon_title, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so a parent is
    // required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when both views are missing the error reports
    // item_coupon_tv_title, the first id tried.
    missingId: {
      id = R.id.item_coupon_tv_title;
      KTextView itemCouponTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTvTitle == null) {
        break missingId;
      }

      id = R.id.prompt_img;
      ImageView promptImg = ViewBindings.findChildViewById(rootView, id);
      if (promptImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though
      // both children were found.
      return new ItemCouponTitleBinding((LinearLayout) rootView, itemCouponTvTitle, promptImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
