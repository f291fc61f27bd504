/*
 * Wraps the views of the activity_airport_book layout in typed final fields. Both inflate methods
 * build the tree detached and end in bind, and bind can also be called on an existing tree. bind
 * resolves eight child views by id in a fixed order and passes them, with the ConstraintLayout
 * root, to the constructor. If any child is absent, no binding is built and a NullPointerException
 * names the first id not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ActivityAirportBookBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object bind received; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadIndicatorView airportTransferLoadIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlPay;

  @NonNull
  public final View shadowView;

  @NonNull
  public final DravoroTitleView title;

  @NonNull
  public final TextView tvComfirmToPay;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final PriceView tvPrice;

  /**
   * Stores views that have already been found and checks nothing itself, so a caller other than
   * bind must supply non-null views from the same tree.
   */
  public ActivityAirportBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadIndicatorView airportTransferLoadIndicatorView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlPay, @NonNull View shadowView,
      @NonNull DravoroTitleView title, @NonNull TextView tvComfirmToPay, @NonNull TextView tvCredits,
      @NonNull PriceView tvPrice) {
    this.rootView = rootView;
    this.airportTransferLoadIndicatorView = airportTransferLoadIndicatorView;
    this.recyclerView = recyclerView;
    this.rlPay = rlPay;
    this.shadowView = shadowView;
    this.title = title;
    this.tvComfirmToPay = tvComfirmToPay;
    this.tvCredits = tvCredits;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned view is the
    // layout's own root rather than parent, which is what bind needs; addView does the attaching
    // afterward and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_airport_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportBookBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.airport_transfer_loadIndicatorView;
      LoadIndicatorView airportTransferLoadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferLoadIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      ConstraintLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title;
      DravoroTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_comfirm_to_pay;
      TextView tvComfirmToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvComfirmToPay == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all eight children were found.
      return new ActivityAirportBookBinding((ConstraintLayout) rootView,
          airportTransferLoadIndicatorView, recyclerView, rlPay, shadowView, title, tvComfirmToPay,
          tvCredits, tvPrice);
    }
    // id still holds the last id tried, which is the first one not found; getResourceName renders
    // it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
