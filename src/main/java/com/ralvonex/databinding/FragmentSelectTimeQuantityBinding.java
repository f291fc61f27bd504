/*
 * Gives typed, final references to the views of the fragment_select_time_quantity layout, whose
 * NestedScrollView root is exposed twice, as rootView and as orderScrollview. Either inflate
 * overload builds the tree and passes it to bind, which looks up fifteen children by id in a fixed
 * order, takes the scroll view from the root itself, and then calls the constructor. A missing
 * child ends bind with a NullPointerException naming the first id not found, so an instance from
 * bind has every field set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class FragmentSelectTimeQuantityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout orderFlOperate;

  @NonNull
  public final LinearLayout orderLlCaculate;

  @NonNull
  public final LoadIndicatorView orderLoadingviewSelectTimeQuantity;

  @NonNull
  public final RecyclerView orderRvQuantity;

  @NonNull
  public final RecyclerView orderRvTimes;

  /**
   * Holds the same object as rootView, since bind fills both from the root; a change made through
   * either reference is seen through the other.
   */
  @NonNull
  public final NestedScrollView orderScrollview;

  @NonNull
  public final PriceView orderTotalPrice;

  @NonNull
  public final KTextView orderTvEditePackage;

  @NonNull
  public final KTextView orderTvOperate;

  @NonNull
  public final KTextView orderTvPackageName;

  @NonNull
  public final KTextView orderTvQuantityLimit;

  @NonNull
  public final View orderTvQuantityLimitDivider;

  @NonNull
  public final KTextView orderTvQuantityTitle;

  @NonNull
  public final KTextView orderTvQuantityTotal;

  @NonNull
  public final KTextView orderTvSelectTime;

  @NonNull
  public final KTextView orderTvTimeTitle;

  /**
   * Assigns the arguments without checks; only bind guarantees they are non-null, and it passes
   * the same root for rootView and orderScrollview.
   */
  public FragmentSelectTimeQuantityBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout orderFlOperate, @NonNull LinearLayout orderLlCaculate,
      @NonNull LoadIndicatorView orderLoadingviewSelectTimeQuantity,
      @NonNull RecyclerView orderRvQuantity, @NonNull RecyclerView orderRvTimes,
      @NonNull NestedScrollView orderScrollview, @NonNull PriceView orderTotalPrice,
      @NonNull KTextView orderTvEditePackage, @NonNull KTextView orderTvOperate,
      @NonNull KTextView orderTvPackageName, @NonNull KTextView orderTvQuantityLimit,
      @NonNull View orderTvQuantityLimitDivider, @NonNull KTextView orderTvQuantityTitle,
      @NonNull KTextView orderTvQuantityTotal, @NonNull KTextView orderTvSelectTime,
      @NonNull KTextView orderTvTimeTitle) {
    this.rootView = rootView;
    this.orderFlOperate = orderFlOperate;
    this.orderLlCaculate = orderLlCaculate;
    this.orderLoadingviewSelectTimeQuantity = orderLoadingviewSelectTimeQuantity;
    this.orderRvQuantity = orderRvQuantity;
    this.orderRvTimes = orderRvTimes;
    this.orderScrollview = orderScrollview;
    this.orderTotalPrice = orderTotalPrice;
    this.orderTvEditePackage = orderTvEditePackage;
    this.orderTvOperate = orderTvOperate;
    this.orderTvPackageName = orderTvPackageName;
    this.orderTvQuantityLimit = orderTvQuantityLimit;
    this.orderTvQuantityLimitDivider = orderTvQuantityLimitDivider;
    this.orderTvQuantityTitle = orderTvQuantityTitle;
    this.orderTvQuantityTotal = orderTvQuantityTotal;
    this.orderTvSelectTime = orderTvSelectTime;
    this.orderTvTimeTitle = orderTvTimeTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the new root; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_select_time_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeQuantityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    // Each lookup stores its id first and breaks on null; for example, if order_rv_times is the
    // first id with no view, the later lookups never run and the throw below reports
    // order_rv_times.
    missingId: {
      id = R.id.order_fl_operate;
      FrameLayout orderFlOperate = ViewBindings.findChildViewById(rootView, id);
      if (orderFlOperate == null) {
        break missingId;
      }

      id = R.id.order_ll_caculate;
      LinearLayout orderLlCaculate = ViewBindings.findChildViewById(rootView, id);
      if (orderLlCaculate == null) {
        break missingId;
      }

      id = R.id.order_loadingview_select_time_quantity;
      LoadIndicatorView orderLoadingviewSelectTimeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderLoadingviewSelectTimeQuantity == null) {
        break missingId;
      }

      id = R.id.order_rv_quantity;
      RecyclerView orderRvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderRvQuantity == null) {
        break missingId;
      }

      id = R.id.order_rv_times;
      RecyclerView orderRvTimes = ViewBindings.findChildViewById(rootView, id);
      if (orderRvTimes == null) {
        break missingId;
      }

      // The scroll view is the layout root, and findChildViewById searches only the root's
      // descendants, so its own id would never match; the root is cast instead. This cast runs
      // before the remaining lookups, so a root of another type throws ClassCastException even if
      // a later child is also absent.
      NestedScrollView orderScrollview = (NestedScrollView) rootView;

      id = R.id.order_total_price;
      PriceView orderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalPrice == null) {
        break missingId;
      }

      id = R.id.order_tv_edite_package;
      KTextView orderTvEditePackage = ViewBindings.findChildViewById(rootView, id);
      if (orderTvEditePackage == null) {
        break missingId;
      }

      id = R.id.order_tv_operate;
      KTextView orderTvOperate = ViewBindings.findChildViewById(rootView, id);
      if (orderTvOperate == null) {
        break missingId;
      }

      id = R.id.order_tv_package_name;
      KTextView orderTvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (orderTvPackageName == null) {
        break missingId;
      }

      id = R.id.order_tv_quantity_limit;
      KTextView orderTvQuantityLimit = ViewBindings.findChildViewById(rootView, id);
      if (orderTvQuantityLimit == null) {
        break missingId;
      }

      id = R.id.order_tv_quantity_limit_divider;
      View orderTvQuantityLimitDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderTvQuantityLimitDivider == null) {
        break missingId;
      }

      id = R.id.order_tv_quantity_title;
      KTextView orderTvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.order_tv_quantity_total;
      KTextView orderTvQuantityTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTvQuantityTotal == null) {
        break missingId;
      }

      id = R.id.order_tv_select_time;
      KTextView orderTvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTvSelectTime == null) {
        break missingId;
      }

      id = R.id.order_tv_time_title;
      KTextView orderTvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTvTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, and this cast cannot
      // fail because the same cast already passed above.
      return new FragmentSelectTimeQuantityBinding((NestedScrollView) rootView, orderFlOperate,
          orderLlCaculate, orderLoadingviewSelectTimeQuantity, orderRvQuantity, orderRvTimes,
          orderScrollview, orderTotalPrice, orderTvEditePackage, orderTvOperate, orderTvPackageName,
          orderTvQuantityLimit, orderTvQuantityLimitDivider, orderTvQuantityTitle,
          orderTvQuantityTotal, orderTvSelectTime, orderTvTimeTitle);
    }
    // getResourceName converts the numeric id into its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
