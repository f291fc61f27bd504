/*
 * Exposes the model_flight_pick_up layout as typed references to its root FrameLayout and
 * twenty-one child views, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every child ID in a fixed
 * order, then either constructs the binding or throws an exception naming the first ID it could
 * not find. Every field is final and set once in the constructor, so the references never change
 * after a binding is made.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFlightPickUpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, like dotTo, line1 and line2, so bind accepts a view of any class under
   * these IDs.
   */
  @NonNull
  public final View dotFrom;

  @NonNull
  public final View dotTo;

  @NonNull
  public final ImageView iconChangeDate;

  @NonNull
  public final ImageView iconLanding;

  @NonNull
  public final ImageView imFreeWaitTime;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Bound from pick_up_data, which is a separate ID from tv_pick_up_data behind tvPickUpData; bind
   * requires both views.
   */
  @NonNull
  public final TextView pickUpData;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDepature;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFlightNum;

  @NonNull
  public final TextView tvFlightNumFrom;

  @NonNull
  public final TextView tvFlightNumTo;

  @NonNull
  public final TextView tvFlightTime;

  @NonNull
  public final TextView tvFreeWaitTime;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLoadingOrTakeOff;

  @NonNull
  public final TextView tvPickUpData;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvUpdated;

  public ModelFlightPickUpBinding(@NonNull FrameLayout rootView, @NonNull View dotFrom,
      @NonNull View dotTo, @NonNull ImageView iconChangeDate, @NonNull ImageView iconLanding,
      @NonNull ImageView imFreeWaitTime, @NonNull View line1, @NonNull View line2,
      @NonNull TextView pickUpData, @NonNull TextView tvChange, @NonNull TextView tvDepature,
      @NonNull TextView tvDestination, @NonNull TextView tvFlightNum,
      @NonNull TextView tvFlightNumFrom, @NonNull TextView tvFlightNumTo,
      @NonNull TextView tvFlightTime, @NonNull TextView tvFreeWaitTime, @NonNull TextView tvFrom,
      @NonNull TextView tvLoadingOrTakeOff, @NonNull TextView tvPickUpData, @NonNull TextView tvTo,
      @NonNull TextView tvUpdated) {
    this.rootView = rootView;
    this.dotFrom = dotFrom;
    this.dotTo = dotTo;
    this.iconChangeDate = iconChangeDate;
    this.iconLanding = iconLanding;
    this.imFreeWaitTime = imFreeWaitTime;
    this.line1 = line1;
    this.line2 = line2;
    this.pickUpData = pickUpData;
    this.tvChange = tvChange;
    this.tvDepature = tvDepature;
    this.tvDestination = tvDestination;
    this.tvFlightNum = tvFlightNum;
    this.tvFlightNumFrom = tvFlightNumFrom;
    this.tvFlightNumTo = tvFlightNumTo;
    this.tvFlightTime = tvFlightTime;
    this.tvFreeWaitTime = tvFreeWaitTime;
    this.tvFrom = tvFrom;
    this.tvLoadingOrTakeOff = tvLoadingOrTakeOff;
    this.tvPickUpData = tvPickUpData;
    this.tvTo = tvTo;
    this.tvUpdated = tvUpdated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent to produce
   * layout params and are not applied until the caller adds the root to a container.
   */
  @NonNull
  public static ModelFlightPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach forced off lets the inflater build the root's layout params from
   * parent. The root is then added by hand only when attachToParent is true, and a null parent in
   * that case throws NullPointerException at addView.
   */
  @NonNull
  public static ModelFlightPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_flight_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFlightPickUpBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for; after the block it is read only on a failed lookup, when it
    // still names the view that was missing.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below. Lookups run in field order, so when several views are missing only the first one
    // is reported.
    missingId: {
      id = R.id.dot_from;
      // findChildViewById searches the children of rootView and their descendants. It returns null
      // when no match is found, and that null triggers the break.
      View dotFrom = ViewBindings.findChildViewById(rootView, id);
      if (dotFrom == null) {
        break missingId;
      }

      id = R.id.dot_to;
      View dotTo = ViewBindings.findChildViewById(rootView, id);
      if (dotTo == null) {
        break missingId;
      }

      id = R.id.icon_change_date;
      ImageView iconChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (iconChangeDate == null) {
        break missingId;
      }

      id = R.id.icon_landing;
      ImageView iconLanding = ViewBindings.findChildViewById(rootView, id);
      if (iconLanding == null) {
        break missingId;
      }

      id = R.id.im_free_wait_time;
      ImageView imFreeWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (imFreeWaitTime == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pick_up_data;
      TextView pickUpData = ViewBindings.findChildViewById(rootView, id);
      if (pickUpData == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_depature;
      TextView tvDepature = ViewBindings.findChildViewById(rootView, id);
      if (tvDepature == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_flight_num;
      TextView tvFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNum == null) {
        break missingId;
      }

      id = R.id.tv_flight_num_from;
      TextView tvFlightNumFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumFrom == null) {
        break missingId;
      }

      id = R.id.tv_flight_num_to;
      TextView tvFlightNumTo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumTo == null) {
        break missingId;
      }

      id = R.id.tv_flight_time;
      TextView tvFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightTime == null) {
        break missingId;
      }

      id = R.id.tv_free_wait_time;
      TextView tvFreeWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_loading_or_take_off;
      TextView tvLoadingOrTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingOrTakeOff == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_data;
      TextView tvPickUpData = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpData == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_updated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have succeeded. The cast throws
      // ClassCastException if rootView is not a FrameLayout.
      return new ModelFlightPickUpBinding((FrameLayout) rootView, dotFrom, dotTo, iconChangeDate,
          iconLanding, imFreeWaitTime, line1, line2, pickUpData, tvChange, tvDepature, tvDestination,
          tvFlightNum, tvFlightNumFrom, tvFlightNumTo, tvFlightTime, tvFreeWaitTime, tvFrom,
          tvLoadingOrTakeOff, tvPickUpData, tvTo, tvUpdated);
    }
    // getResourceName returns the package:type/entry form. For example, if every lookup before
    // tv_to succeeds and tv_to is absent, id still holds R.id.tv_to, so the message ends in
    // :id/tv_to and tv_updated is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
