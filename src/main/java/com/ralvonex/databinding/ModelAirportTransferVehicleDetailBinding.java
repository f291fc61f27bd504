/*
 * Binds the vehicle-detail layout to typed fields. inflate turns the layout resource into a view
 * tree under a LinearLayout root, and bind then looks up twenty-three required children by id in
 * that tree. When every lookup succeeds, the constructor stores the root and the children in final
 * fields that callers read directly. When a child is absent, bind stops at the first one and
 * throws with its resource name. Callers either inflate a fresh tree or pass an already inflated
 * one to bind, and both paths end in the same lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;

/**
 * Holds the root and one reference per required child, each set once in the constructor; because
 * the fields are public and final, callers read views from them instead of calling findViewById
 * again.
 */
public final class ModelAirportTransferVehicleDetailBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; getRoot hands back this same object, which
   * is the view a caller adds to a parent or window.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * bottomSpace, lineThree, lineTwo and providerLine are typed as plain View, so only View methods
   * such as setVisibility are available on them without a cast.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextImageView callDriverTv;

  @NonNull
  public final TextView carColorTv;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final TextView carModelTv;

  @NonNull
  public final CircularImage driverImage;

  @NonNull
  public final ConstraintLayout driverInfoLayout;

  @NonNull
  public final TextView driverLicenseTv;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverPlateTv;

  @NonNull
  public final LinearLayout itemRectBg;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView manufacturerTv;

  @NonNull
  public final TextImageView maxPackageCountTv;

  @NonNull
  public final TextView noDriverInfoNoticeTv;

  @NonNull
  public final TextImageView passengerCountTv;

  @NonNull
  public final TextView providerByTv;

  @NonNull
  public final View providerLine;

  @NonNull
  public final LinearLayout serviceTagLayout;

  @NonNull
  public final TextView vehicleTypeTv;

  @NonNull
  public final TextView viewContactClick;

  /**
   * Stores each argument as given, with no lookup and no null check; going through bind is what
   * ensures every argument was found in the tree before this runs.
   */
  public ModelAirportTransferVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomSpace, @NonNull TextImageView callDriverTv,
      @NonNull TextView carColorTv, @NonNull LinearLayout carInfoLayout,
      @NonNull TextView carModelTv, @NonNull CircularImage driverImage,
      @NonNull ConstraintLayout driverInfoLayout, @NonNull TextView driverLicenseTv,
      @NonNull TextView driverNameTv, @NonNull TextView driverPlateTv,
      @NonNull LinearLayout itemRectBg, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull TextView manufacturerTv, @NonNull TextImageView maxPackageCountTv,
      @NonNull TextView noDriverInfoNoticeTv, @NonNull TextImageView passengerCountTv,
      @NonNull TextView providerByTv, @NonNull View providerLine,
      @NonNull LinearLayout serviceTagLayout, @NonNull TextView vehicleTypeTv,
      @NonNull TextView viewContactClick) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSpace = bottomSpace;
    this.callDriverTv = callDriverTv;
    this.carColorTv = carColorTv;
    this.carInfoLayout = carInfoLayout;
    this.carModelTv = carModelTv;
    this.driverImage = driverImage;
    this.driverInfoLayout = driverInfoLayout;
    this.driverLicenseTv = driverLicenseTv;
    this.driverNameTv = driverNameTv;
    this.driverPlateTv = driverPlateTv;
    this.itemRectBg = itemRectBg;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.manufacturerTv = manufacturerTv;
    this.maxPackageCountTv = maxPackageCountTv;
    this.noDriverInfoNoticeTv = noDriverInfoNoticeTv;
    this.passengerCountTv = passengerCountTv;
    this.providerByTv = providerByTv;
    this.providerLine = providerLine;
    this.serviceTagLayout = serviceTagLayout;
    this.vehicleTypeTv = vehicleTypeTv;
    this.viewContactClick = viewContactClick;
  }

  /**
   * Meets ViewBinding with a narrower return type, so callers get the LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element have no parent
   * to build LayoutParams from, and the caller supplies them when adding the view.
   */
  @NonNull
  public static ModelAirportTransferVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams of the
    // parent's type from the root element's layout_ attributes but leaves the view detached;
    // attaching, if asked, is done in the next step.
    View root = inflater.inflate(R.layout.model_airport_transfer_vehicle_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated trees go through the same lookups as trees handed straight to bind.
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-three children are found; otherwise it throws
   * NullPointerException naming the first absent id. If every child is found but the root is not a
   * LinearLayout, the cast at the end fails with ClassCastException.
   */
  @NonNull
  public static ModelAirportTransferVehicleDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labeled block gives one failure exit: each break jumps past the block to the throw with
    // id still holding the id just looked up, while the success path returns from inside the
    // block.
    missingId: {
      // Lookup order decides which id is reported; if both barrier and bottom_space are absent,
      // the first break fires on barrier, so only its name appears. findChildViewById searches
      // below the root, not the root itself, and yields null on no match.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.call_driver_tv;
      TextImageView callDriverTv = ViewBindings.findChildViewById(rootView, id);
      if (callDriverTv == null) {
        break missingId;
      }

      id = R.id.car_color_tv;
      TextView carColorTv = ViewBindings.findChildViewById(rootView, id);
      if (carColorTv == null) {
        break missingId;
      }

      id = R.id.car_info_layout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.car_model_tv;
      TextView carModelTv = ViewBindings.findChildViewById(rootView, id);
      if (carModelTv == null) {
        break missingId;
      }

      id = R.id.driver_image;
      CircularImage driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driver_info_layout;
      ConstraintLayout driverInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoLayout == null) {
        break missingId;
      }

      id = R.id.driver_license_tv;
      TextView driverLicenseTv = ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseTv == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driver_plate_tv;
      TextView driverPlateTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPlateTv == null) {
        break missingId;
      }

      id = R.id.item_rect_bg;
      LinearLayout itemRectBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRectBg == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.manufacturer_tv;
      TextView manufacturerTv = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerTv == null) {
        break missingId;
      }

      id = R.id.max_package_count_tv;
      TextImageView maxPackageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (maxPackageCountTv == null) {
        break missingId;
      }

      id = R.id.no_driver_info_notice_tv;
      TextView noDriverInfoNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noDriverInfoNoticeTv == null) {
        break missingId;
      }

      id = R.id.passenger_count_tv;
      TextImageView passengerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountTv == null) {
        break missingId;
      }

      id = R.id.provider_by_tv;
      TextView providerByTv = ViewBindings.findChildViewById(rootView, id);
      if (providerByTv == null) {
        break missingId;
      }

      id = R.id.provider_line;
      View providerLine = ViewBindings.findChildViewById(rootView, id);
      if (providerLine == null) {
        break missingId;
      }

      id = R.id.service_tag_layout;
      LinearLayout serviceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTagLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_type_tv;
      TextView vehicleTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeTv == null) {
        break missingId;
      }

      id = R.id.view_contact_click;
      TextView viewContactClick = ViewBindings.findChildViewById(rootView, id);
      if (viewContactClick == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null, so each constructor
      // argument here is a found view.
      return new ModelAirportTransferVehicleDetailBinding((LinearLayout) rootView, barrier,
          bottomSpace, callDriverTv, carColorTv, carInfoLayout, carModelTv, driverImage,
          driverInfoLayout, driverLicenseTv, driverNameTv, driverPlateTv, itemRectBg, lineThree,
          lineTwo, manufacturerTv, maxPackageCountTv, noDriverInfoNoticeTv, passengerCountTv,
          providerByTv, providerLine, serviceTagLayout, vehicleTypeTv, viewContactClick);
    }
    // getResourceName turns the int id into its readable package:type/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
