/*
 * Binds the view_order_detail_rental_car_pickup_dropoff layout to typed view references. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * twelve child views by id and hands them, with the root cast to LinearLayout, to the constructor.
 * Every field is public, final and set once, so callers read views straight from the fields
 * instead of searching by id. If any id is absent, bind throws before an instance exists, so a
 * constructed binding never holds a null view.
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

public final class ViewOrderDetailRentalCarPickupDropoffBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it as is.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView carRentalDropLocConvenience;

  @NonNull
  public final TextView carRentalDropLocTv;

  @NonNull
  public final TextView carRentalDropTimeTv;

  @NonNull
  public final TextView carRentalPickDetailTv;

  @NonNull
  public final TextView carRentalPickLocConvenience;

  @NonNull
  public final TextView carRentalPickLocTv;

  @NonNull
  public final TextView carRentalPickTimeTv;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the given references without checking them; bind is the path that proves each one was
   * found.
   */
  public ViewOrderDetailRentalCarPickupDropoffBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView carRentalDropLocConvenience,
      @NonNull TextView carRentalDropLocTv, @NonNull TextView carRentalDropTimeTv,
      @NonNull TextView carRentalPickDetailTv, @NonNull TextView carRentalPickLocConvenience,
      @NonNull TextView carRentalPickLocTv, @NonNull TextView carRentalPickTimeTv,
      @NonNull ImageView endImage, @NonNull View line, @NonNull ImageView startImage,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.carRentalDropLocConvenience = carRentalDropLocConvenience;
    this.carRentalDropLocTv = carRentalDropLocTv;
    this.carRentalDropTimeTv = carRentalDropTimeTv;
    this.carRentalPickDetailTv = carRentalPickDetailTv;
    this.carRentalPickLocConvenience = carRentalPickLocConvenience;
    this.carRentalPickLocTv = carRentalPickLocTv;
    this.carRentalPickTimeTv = carRentalPickTimeTv;
    this.endImage = endImage;
    this.line = line;
    this.startImage = startImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the returned root has no parent and the caller must
   * add it to a container.
   */
  @NonNull
  public static ViewOrderDetailRentalCarPickupDropoffBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailRentalCarPickupDropoffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_order_detail_rental_car_pickup_dropoff, parent, false);
    // Attaching is done here instead of by the inflater; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailRentalCarPickupDropoffBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.bottom_line;
      // Looks for the id among rootView's descendants and yields null when no match exists.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_loc_convenience;
      TextView carRentalDropLocConvenience = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropLocConvenience == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_loc_tv;
      TextView carRentalDropLocTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_time_tv;
      TextView carRentalDropTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropTimeTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_detail_tv;
      TextView carRentalPickDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickDetailTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_loc_convenience;
      TextView carRentalPickLocConvenience = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickLocConvenience == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_loc_tv;
      TextView carRentalPickLocTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_time_tv;
      TextView carRentalPickTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickTimeTv == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; all twelve lookups have succeeded by this point.
      return new ViewOrderDetailRentalCarPickupDropoffBinding((LinearLayout) rootView, bottomLine,
          carRentalDropLocConvenience, carRentalDropLocTv, carRentalDropTimeTv,
          carRentalPickDetailTv, carRentalPickLocConvenience, carRentalPickLocTv,
          carRentalPickTimeTv, endImage, line, startImage, titleTv);
    }
    // For example, if bottom_line is found but car_rental_drop_loc_convenience is not, id still
    // holds the second id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
