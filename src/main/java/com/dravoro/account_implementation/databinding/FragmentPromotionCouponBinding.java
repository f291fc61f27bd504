/*
 * Holds typed references into the coupon-list layout: a load indicator, the coupon RecyclerView
 * and the empty-state LinearLayout. inflate builds the view tree and passes its root to bind. bind
 * finds the three children in that order and either returns the holder or throws with the resource
 * name of the first one missing.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.LoadIndicatorView;

public final class FragmentPromotionCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView userCouponLoadview;

  @NonNull
  public final RecyclerView userCouponRvCouponlist;

  @NonNull
  public final LinearLayout userCouponTvNocoupon;

  private FragmentPromotionCouponBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView userCouponLoadview,
      @NonNull RecyclerView userCouponRvCouponlist,
      @NonNull LinearLayout userCouponTvNocoupon) {
    this.rootView = rootView;
    this.userCouponLoadview = userCouponLoadview;
    this.userCouponRvCouponlist = userCouponRvCouponlist;
    this.userCouponTvNocoupon = userCouponTvNocoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root element's layout attributes into
    // LayoutParams, so the view gets defaults from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the children of rootView and their descendants are searched, not rootView itself. Each
   * found view is cast to the local variable's type, so a view with the right id but another class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentPromotionCouponBinding bind(@NonNull View rootView) {
    // The id of the first required child that is missing ends up in the exception.
    int id;
    missingId: {
      id = R.id.user_coupon_loadview;
      LoadIndicatorView userCouponLoadview = ViewBindings.findChildViewById(rootView, id);
      if (userCouponLoadview == null) {
        break missingId;
      }

      id = R.id.user_coupon_rv_couponlist;
      RecyclerView userCouponRvCouponlist = ViewBindings.findChildViewById(rootView, id);
      if (userCouponRvCouponlist == null) {
        break missingId;
      }

      id = R.id.user_coupon_tv_nocoupon;
      LinearLayout userCouponTvNocoupon = ViewBindings.findChildViewById(rootView, id);
      if (userCouponTvNocoupon == null) {
        break missingId;
      }

      // The inflated root element must be a FrameLayout for this cast to succeed.
      return new FragmentPromotionCouponBinding((FrameLayout) rootView, userCouponLoadview,
          userCouponRvCouponlist, userCouponTvNocoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
