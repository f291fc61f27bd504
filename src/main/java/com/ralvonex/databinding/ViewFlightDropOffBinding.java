/*
 * Binds a standalone layout with a ConstraintLayout root and eleven required children: two plain
 * marker views, two images and seven text views. Each inflate overload inflates the layout without
 * attaching it, optionally adds the root to a parent, and hands the root to bind. bind looks up
 * the children in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find, so IDs and view types must match the layout exactly.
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

public final class ViewFlightDropOffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * dotFrom and dotTo are typed as plain View, so any view class in the layout at those IDs passes
   * the lookup.
   */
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
   * Only stores the resolved views; bind is the path that guarantees each one exists under
   * rootView.
   */
  public ViewFlightDropOffBinding(@NonNull ConstraintLayout rootView, @NonNull View dotFrom,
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
  public static ViewFlightDropOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightDropOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to parent,
    // yet still returns the layout's own root. That root is what bind needs, because it is cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.view_flight_drop_off, parent, false);
    // Adding by hand happens only on request, and it needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightDropOffBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the search, so with several views missing only the earliest in this
    // order is named. For example, if tv_destination and tv_flight_time are both absent, the five
    // earlier lookups succeed, the break happens with id equal to R.id.tv_destination, and only
    // that name is reported.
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

      // Reached only when all eleven lookups succeed. The cast then requires the root to be a
      // ConstraintLayout and throws a ClassCastException otherwise.
      return new ViewFlightDropOffBinding((ConstraintLayout) rootView, dotFrom, dotTo, iconLanding,
          imFreeWaitTime, tvDepature, tvDestination, tvFlightNumFrom, tvFlightNumTo, tvFlightTime,
          tvFreeWaitTime, tvLoadingOrTakeOff);
    }
    // getResourceName gives the package:id/name form for the exception text, and it throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
