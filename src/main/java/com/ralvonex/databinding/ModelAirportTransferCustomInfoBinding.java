/*
 * Binds the model_airport_transfer_custom_info layout, a ConstraintLayout root holding five text
 * views, to typed fields. Both inflate overloads inflate the layout, attach it only on request and
 * end in bind. bind looks up each text view by id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding holds all five.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelAirportTransferCustomInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView otherInfo;

  @NonNull
  public final TextView tvDepature;

  @NonNull
  public final TextView tvDestination;

  public ModelAirportTransferCustomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityName, @NonNull TextView dateAndTime, @NonNull TextView otherInfo,
      @NonNull TextView tvDepature, @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.dateAndTime = dateAndTime;
    this.otherInfo = otherInfo;
    this.tvDepature = tvDepature;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferCustomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.model_airport_transfer_custom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferCustomInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run activity_name, date_and_time, other_info, tv_depature, tv_destination. A null at
    // any step breaks out with id still holding that step's id, and the later lookups never run.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.other_info;
      TextView otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here after all lookups succeeded.
      return new ModelAirportTransferCustomInfoBinding((ConstraintLayout) rootView, activityName,
          dateAndTime, otherInfo, tvDepature, tvDestination);
    }
    // Example: with every view present except tv_destination, the four earlier lookups succeed, id
    // ends as R.id.tv_destination, and the exception names it in the form
    // package:id/tv_destination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
