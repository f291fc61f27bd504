/*
 * Binds the activity_wifi_scroll layout, a FrameLayout root with sixteen required descendants, to
 * final fields. Either inflate overload builds the tree and passes its root to bind. bind searches
 * for each id in a fixed order, records the id before each search, and throws a
 * NullPointerException naming the first view that is absent. Once all sixteen are found it calls
 * the constructor, which only stores them, and getRoot later hands back the same root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;

public final class ActivityWifiScrollBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView changeConditionTv;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout destinationFilterLl;

  @NonNull
  public final TextView destinationFilterTv;

  /**
   * Typed as plain View, so whatever widget carries the divider id in the layout satisfies this
   * field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iv1;

  /**
   * Must be a DravoroTitleViewWithShoppingCart. A view of another class under this id fails at the
   * assignment in bind with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final DravoroTitleViewWithShoppingCart ktvWifiTitle;

  @NonNull
  public final LoadIndicatorView loadindicatorWifi;

  /**
   * Like divider, this field accepts any view class under mid_line_view.
   */
  @NonNull
  public final View midLineView;

  @NonNull
  public final LoadMoreRecyclerView recyclerViewWifi;

  @NonNull
  public final TextView tvDestinationVaule;

  @NonNull
  public final TextView wifContentTv;

  @NonNull
  public final TextView wifTitleTv;

  @NonNull
  public final ConstraintLayout wifiNoResultCtl;

  @NonNull
  public final TextView wifiTypeTv;

  public ActivityWifiScrollBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView changeConditionTv, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout destinationFilterLl, @NonNull TextView destinationFilterTv,
      @NonNull View divider, @NonNull ImageView iv1,
      @NonNull DravoroTitleViewWithShoppingCart ktvWifiTitle,
      @NonNull LoadIndicatorView loadindicatorWifi, @NonNull View midLineView,
      @NonNull LoadMoreRecyclerView recyclerViewWifi, @NonNull TextView tvDestinationVaule,
      @NonNull TextView wifContentTv, @NonNull TextView wifTitleTv,
      @NonNull ConstraintLayout wifiNoResultCtl, @NonNull TextView wifiTypeTv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changeConditionTv = changeConditionTv;
    this.coordinator = coordinator;
    this.destinationFilterLl = destinationFilterLl;
    this.destinationFilterTv = destinationFilterTv;
    this.divider = divider;
    this.iv1 = iv1;
    this.ktvWifiTitle = ktvWifiTitle;
    this.loadindicatorWifi = loadindicatorWifi;
    this.midLineView = midLineView;
    this.recyclerViewWifi = recyclerViewWifi;
    this.tvDestinationVaule = tvDestinationVaule;
    this.wifContentTv = wifContentTv;
    this.wifTitleTv = wifTitleTv;
    this.wifiNoResultCtl = wifiNoResultCtl;
    this.wifiTypeTv = wifiTypeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the layout parameters of the root are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent while still returning the layout's own root. Attaching here would make inflate return
    // parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_wifi_scroll, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as the listed ids sit below it. The root itself is not
   * searched, only cast.
   */
  @NonNull
  public static ActivityWifiScrollBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported by name if that view is missing.
    int id;
    // Leaving the block early keeps id at the failed lookup. For example, with app_bar present and
    // changeConditionTv absent, id equals R.id.changeConditionTv, and the remaining fourteen ids
    // are never checked.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.changeConditionTv;
      TextView changeConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (changeConditionTv == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.destination_filter_ll;
      LinearLayout destinationFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (destinationFilterLl == null) {
        break missingId;
      }

      id = R.id.destination_filter_tv;
      TextView destinationFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationFilterTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ktv_wifi_title;
      DravoroTitleViewWithShoppingCart ktvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvWifiTitle == null) {
        break missingId;
      }

      id = R.id.loadindicator_wifi;
      LoadIndicatorView loadindicatorWifi = ViewBindings.findChildViewById(rootView, id);
      if (loadindicatorWifi == null) {
        break missingId;
      }

      id = R.id.mid_line_view;
      View midLineView = ViewBindings.findChildViewById(rootView, id);
      if (midLineView == null) {
        break missingId;
      }

      id = R.id.recycler_view_wifi;
      LoadMoreRecyclerView recyclerViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWifi == null) {
        break missingId;
      }

      id = R.id.tv_destination_vaule;
      TextView tvDestinationVaule = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationVaule == null) {
        break missingId;
      }

      id = R.id.wif_content_tv;
      TextView wifContentTv = ViewBindings.findChildViewById(rootView, id);
      if (wifContentTv == null) {
        break missingId;
      }

      id = R.id.wif_title_tv;
      TextView wifTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wifTitleTv == null) {
        break missingId;
      }

      id = R.id.wifi_no_result_ctl;
      ConstraintLayout wifiNoResultCtl = ViewBindings.findChildViewById(rootView, id);
      if (wifiNoResultCtl == null) {
        break missingId;
      }

      id = R.id.wifi_type_tv;
      TextView wifiTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeTv == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child is found, so a wrong root type
      // surfaces as a ClassCastException, not as a missing id.
      return new ActivityWifiScrollBinding((FrameLayout) rootView, appBar, changeConditionTv,
          coordinator, destinationFilterLl, destinationFilterTv, divider, iv1, ktvWifiTitle,
          loadindicatorWifi, midLineView, recyclerViewWifi, tvDestinationVaule, wifContentTv,
          wifTitleTv, wifiNoResultCtl, wifiTypeTv);
    }
    // Translates the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
