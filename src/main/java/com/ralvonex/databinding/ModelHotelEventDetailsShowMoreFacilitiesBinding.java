/*
 * Wraps a layout that is a single TextView. bind casts the given root and keeps it as both
 * rootView and hotelEventDetailsShowMoreFacilitiesTv, so text set through either field shows in
 * the same view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelHotelEventDetailsShowMoreFacilitiesBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView hotelEventDetailsShowMoreFacilitiesTv;

  public ModelHotelEventDetailsShowMoreFacilitiesBinding(@NonNull TextView rootView,
      @NonNull TextView hotelEventDetailsShowMoreFacilitiesTv) {
    this.rootView = rootView;
    this.hotelEventDetailsShowMoreFacilitiesTv = hotelEventDetailsShowMoreFacilitiesTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsShowMoreFacilitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsShowMoreFacilitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attach stays false. addView does
    // the attaching when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_event_details_show_more_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsShowMoreFacilitiesBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView hotelEventDetailsShowMoreFacilitiesTv = (TextView) rootView;

    return new ModelHotelEventDetailsShowMoreFacilitiesBinding((TextView) rootView,
        hotelEventDetailsShowMoreFacilitiesTv);
  }
}
