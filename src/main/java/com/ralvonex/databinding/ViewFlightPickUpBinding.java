/*
 * Holds typed references to eleven named children of the flight pick-up layout and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. Either inflate overload
 * builds a view tree and hands it to bind. bind resolves every child by id in a fixed order and
 * builds the holder only when all of them are found; otherwise it throws, naming the first absent
 * id. The fields are final and set once by the constructor, so a holder always reflects the tree
 * it was bound to.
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

import com.ralvonex.R;

public final class ViewFlightPickUpBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind; getRoot returns it typed as ConstraintLayout,
   * so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dotFrom;

  @NonNull
  public final View dotTo;

  @NonNull
  public final ImageView iconLanding;

  @NonNull
  public final ImageView imFreeWaitTime;

  @NonNull
  public final TextView tvDepature;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFlightNumFrom;

  @NonNull
  public final TextView tvFlightNumTo;

  @NonNull
  public final TextView tvFlightTime;

  @NonNull
  public final TextView tvFreeWaitTime;

  @NonNull
  public final TextView tvLoadingOrTakeOff;

  /**
   * Stores the views as given, with no checks; bind is the path that makes sure each one was found
   * under rootView before calling this.
   */
  public ViewFlightPickUpBinding(@NonNull ConstraintLayout rootView, @NonNull View dotFrom,
      @NonNull View dotTo, @NonNull ImageView iconLanding, @NonNull ImageView imFreeWaitTime,
      @NonNull TextView tvDepature, @NonNull TextView tvDestination,
      @NonNull TextView tvFlightNumFrom, @NonNull TextView tvFlightNumTo,
      @NonNull TextView tvFlightTime, @NonNull TextView tvFreeWaitTime,
      @NonNull TextView tvLoadingOrTakeOff) {
    this.rootView = rootView;
    this.dotFrom = dotFrom;
    this.dotTo = dotTo;
    this.iconLanding = iconLanding;
    this.imFreeWaitTime = imFreeWaitTime;
    this.tvDepature = tvDepature;
    this.tvDestination = tvDestination;
    this.tvFlightNumFrom = tvFlightNumFrom;
    this.tvFlightNumTo = tvFlightNumTo;
    this.tvFlightTime = tvFlightTime;
    this.tvFreeWaitTime = tvFreeWaitTime;
    this.tvLoadingOrTakeOff = tvLoadingOrTakeOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so they are set only
    // when the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies LayoutParams; attaching
    // here instead would make inflate return parent rather than the layout root, and bind would
    // look at the wrong view.
    View root = inflater.inflate(R.layout.view_flight_pick_up, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order. For example, a layout lacking dot_to passes the dot_from
   * check, breaks at the second check and throws naming dot_to, and no holder is created.
   */
  @NonNull
  public static ViewFlightPickUpBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.dot_from;
      View dotFrom = ViewBindings.findChildViewById(rootView, id);
      if (dotFrom == null) {
        break missingId;
      }

      id = R.id.dot_to;
      View dotTo = ViewBindings.findChildViewById(rootView, id);
      if (dotTo == null) {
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

      id = R.id.tv_loading_or_take_off;
      TextView tvLoadingOrTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingOrTakeOff == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root throws
      // ClassCastException, even after every lookup has succeeded.
      return new ViewFlightPickUpBinding((ConstraintLayout) rootView, dotFrom, dotTo, iconLanding,
          imFreeWaitTime, tvDepature, tvDestination, tvFlightNumFrom, tvFlightNumTo, tvFlightTime,
          tvFreeWaitTime, tvLoadingOrTakeOff);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
