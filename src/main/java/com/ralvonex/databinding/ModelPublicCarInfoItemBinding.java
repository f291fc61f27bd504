/*
 * Binds a car info item whose ConstraintLayout root holds nine required children: text fields for
 * name, time and rate, a nested ConstraintLayout, two ImageViews and two PriceView widgets.
 * inflate builds the tree and calls bind, which resolves the children one by one in a fixed order.
 * The first child that cannot be found ends the search, and its resource name goes into a
 * NullPointerException, so a returned binding always has all nine views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelPublicCarInfoItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView availableTime;

  @NonNull
  public final TextView carName;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imCar;

  @NonNull
  public final ImageView imInstance;

  @NonNull
  public final PriceView tvMrsp;

  @NonNull
  public final PriceView tvPrice;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateDetail;

  public ModelPublicCarInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableTime, @NonNull TextView carName,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imCar, @NonNull ImageView imInstance,
      @NonNull PriceView tvMrsp, @NonNull PriceView tvPrice, @NonNull TextView tvRate,
      @NonNull TextView tvRateDetail) {
    this.rootView = rootView;
    this.availableTime = availableTime;
    this.carName = carName;
    this.clTop = clTop;
    this.imCar = imCar;
    this.imInstance = imInstance;
    this.tvMrsp = tvMrsp;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
    this.tvRateDetail = tvRateDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPublicCarInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied until the view is added
    // to a container that sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPublicCarInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; the optional attach is done by addView,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.model_public_car_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPublicCarInfoItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The nine lookups share one labeled block, and id always holds the id being searched. If
    // im_car and tv_price are both missing, the check for im_car runs first and breaks, so only
    // im_car is reported.
    missingId: {
      id = R.id.available_time;
      TextView availableTime = ViewBindings.findChildViewById(rootView, id);
      if (availableTime == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      // cl_top is a ConstraintLayout below the root and is found by searching the root's
      // descendants, not the root itself.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.im_car;
      ImageView imCar = ViewBindings.findChildViewById(rootView, id);
      if (imCar == null) {
        break missingId;
      }

      id = R.id.im_instance;
      ImageView imInstance = ViewBindings.findChildViewById(rootView, id);
      if (imInstance == null) {
        break missingId;
      }

      // Assigning to a PriceView local casts the lookup result. A view with this id but of a
      // different class throws ClassCastException instead of being reported as missing.
      id = R.id.tv_mrsp;
      PriceView tvMrsp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrsp == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_detail;
      TextView tvRateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDetail == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several parameters share a
      // type, so a swap would still compile and silently bind the wrong views.
      return new ModelPublicCarInfoItemBinding((ConstraintLayout) rootView, availableTime, carName,
          clTop, imCar, imInstance, tvMrsp, tvPrice, tvRate, tvRateDetail);
    }
    // Only reached through a break; id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
