/*
 * Gives typed access to the view_order_detail_rental_car_veicle_detail layout: a LinearLayout root
 * plus six children, including an ImageView and a WrapContentGridView. The inflate methods create
 * the view tree and pass its root to bind. bind resolves each id in order and constructs the
 * binding only if all six resolve. Fields are final and public, assigned once, so the binding is a
 * fixed snapshot of the views found at bind time.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.WrapContentGridView;

public final class ViewOrderDetailRentalCarVeicleDetailBinding implements ViewBinding {
  /**
   * The bound root, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView carRentalCarServiceName;

  @NonNull
  public final TextView carRentalEdsSupplierDesc;

  @NonNull
  public final ImageView carRentalSuppilyLog;

  /**
   * Typed as the app's WrapContentGridView, so the view with this id in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final WrapContentGridView carRentalVeicleView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the arguments without validation; bind supplies only non-null views.
   */
  public ViewOrderDetailRentalCarVeicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carRentalCarServiceName, @NonNull TextView carRentalEdsSupplierDesc,
      @NonNull ImageView carRentalSuppilyLog, @NonNull WrapContentGridView carRentalVeicleView,
      @NonNull View line, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.carRentalCarServiceName = carRentalCarServiceName;
    this.carRentalEdsSupplierDesc = carRentalEdsSupplierDesc;
    this.carRentalSuppilyLog = carRentalSuppilyLog;
    this.carRentalVeicleView = carRentalVeicleView;
    this.line = line;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailRentalCarVeicleDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailRentalCarVeicleDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, if any, only informs
    // layout params.
    View root = inflater.inflate(R.layout.view_order_detail_rental_car_veicle_detail, parent, false);
    // The root is added to the parent only when asked, which then requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailRentalCarVeicleDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can report the exact id that failed.
    int id;
    // Any null result leaves this block early and falls through to the throw.
    missingId: {
      id = R.id.car_rental_car_service_name;
      TextView carRentalCarServiceName = ViewBindings.findChildViewById(rootView, id);
      if (carRentalCarServiceName == null) {
        break missingId;
      }

      id = R.id.car_rental_eds_supplier_desc;
      TextView carRentalEdsSupplierDesc = ViewBindings.findChildViewById(rootView, id);
      if (carRentalEdsSupplierDesc == null) {
        break missingId;
      }

      id = R.id.car_rental_suppily_log;
      ImageView carRentalSuppilyLog = ViewBindings.findChildViewById(rootView, id);
      if (carRentalSuppilyLog == null) {
        break missingId;
      }

      id = R.id.car_rental_veicle_view;
      WrapContentGridView carRentalVeicleView = ViewBindings.findChildViewById(rootView, id);
      if (carRentalVeicleView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after every lookup has
      // succeeded.
      return new ViewOrderDetailRentalCarVeicleDetailBinding((LinearLayout) rootView,
          carRentalCarServiceName, carRentalEdsSupplierDesc, carRentalSuppilyLog,
          carRentalVeicleView, line, titleTv);
    }
    // For example, a missing car_rental_suppily_log, after two successful lookups, leaves id on
    // that value, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
