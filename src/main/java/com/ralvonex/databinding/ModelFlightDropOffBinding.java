/*
 * Binds the model_flight_drop_off layout: a FrameLayout root with twenty-two required children,
 * namely four plain Views, three ImageViews and fifteen TextViews. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the children one by one in a fixed order and
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id. Callers read the views from the public final fields, which cannot
 * be reassigned after construction.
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

public final class ModelFlightDropOffBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view class under dot_from, and callers get no
   * widget-specific methods without a cast.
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

  /**
   * line1 and line2 are likewise plain Views, with no type check beyond View.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Distinct from tvPickUpData: this one is bound from pick_up_data and that one from
   * tv_pick_up_data, and both must be present.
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
  public final TextView tvDropOffDescription;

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

  /**
   * Stores the views exactly as given, in the order bind passes them. Because most of the
   * parameters share the TextView type, reordering here or in bind would silently swap which view
   * each field points to, and the compiler could not catch the mix-up.
   */
  public ModelFlightDropOffBinding(@NonNull FrameLayout rootView, @NonNull View dotFrom,
      @NonNull View dotTo, @NonNull ImageView iconChangeDate, @NonNull ImageView iconLanding,
      @NonNull ImageView imFreeWaitTime, @NonNull View line1, @NonNull View line2,
      @NonNull TextView pickUpData, @NonNull TextView tvChange, @NonNull TextView tvDepature,
      @NonNull TextView tvDestination, @NonNull TextView tvDropOffDescription,
      @NonNull TextView tvFlightNum, @NonNull TextView tvFlightNumFrom,
      @NonNull TextView tvFlightNumTo, @NonNull TextView tvFlightTime,
      @NonNull TextView tvFreeWaitTime, @NonNull TextView tvFrom,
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
    this.tvDropOffDescription = tvDropOffDescription;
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

  @NonNull
  public static ModelFlightDropOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFlightDropOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still applies the parent's layout params; attaching happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_flight_drop_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFlightDropOffBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still holding that view's id, and later lookups are
    // skipped. For example, if tv_flight_num is missing, the twelve lookups before it succeed, id
    // ends as R.id.tv_flight_num, and the nine lookups after it never run.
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
      // Assigning to a TextView inserts a cast, so a view of another class under pick_up_data
      // throws ClassCastException here rather than the missing-view exception.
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

      id = R.id.tv_drop_off_description;
      TextView tvDropOffDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffDescription == null) {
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

      // tv_updated is the last lookup, so it is checked only when all twenty-one before it were
      // found.
      id = R.id.tv_updated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups are non-null; the FrameLayout cast assumes the
      // layout's root type.
      return new ModelFlightDropOffBinding((FrameLayout) rootView, dotFrom, dotTo, iconChangeDate,
          iconLanding, imFreeWaitTime, line1, line2, pickUpData, tvChange, tvDepature, tvDestination,
          tvDropOffDescription, tvFlightNum, tvFlightNumFrom, tvFlightNumTo, tvFlightTime,
          tvFreeWaitTime, tvFrom, tvLoadingOrTakeOff, tvPickUpData, tvTo, tvUpdated);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
