/*
 * Binds the views of the view_airport_payment_detail_group layout by using the caller's parent as
 * the root. inflate adds the layout's views straight into that parent, and then bind looks up five
 * child views by ID below it. The parent becomes the root, so the views must be attached before
 * any lookup runs. A successful bind leaves every field holding a non-null view; if any lookup
 * fails, bind throws instead of returning.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ViewAirportPaymentDetailGroupBinding implements ViewBinding {
  @NonNull
  public final ImageView groupArrowIv;

  @NonNull
  public final LinearLayout groupItemLayout;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final PriceView groupPriceView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
   * from the layout.
   */
  public final View rootView;

  public ViewAirportPaymentDetailGroupBinding(@NonNull View rootView,
      @NonNull ImageView groupArrowIv, @NonNull LinearLayout groupItemLayout,
      @NonNull TextView groupNameTv, @NonNull PriceView groupPriceView,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.groupArrowIv = groupArrowIv;
    this.groupItemLayout = groupItemLayout;
    this.groupNameTv = groupNameTv;
    this.groupPriceView = groupPriceView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportPaymentDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call with a non-null parent attaches the inflated views to it. bind depends
    // on that, because it searches the parent's children.
    inflater.inflate(R.layout.view_airport_payment_detail_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAirportPaymentDetailGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several IDs are absent only the first of them,
      // group_arrow_iv, is named in the error.
      id = R.id.group_arrow_iv;
      ImageView groupArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (groupArrowIv == null) {
        break missingId;
      }

      id = R.id.group_item_layout;
      LinearLayout groupItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupItemLayout == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.group_price_view;
      PriceView groupPriceView = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new ViewAirportPaymentDetailGroupBinding(rootView, groupArrowIv, groupItemLayout,
          groupNameTv, groupPriceView, headerLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
