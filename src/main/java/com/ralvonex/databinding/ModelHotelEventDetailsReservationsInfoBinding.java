/*
 * Binds the model_hotel_event_details_reservations_info layout, whose root is a KTextView. The
 * root and hotelEventDetailsReservationsInfoContentTv are one and the same view, so bind only
 * rejects null and casts, without any id lookup.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelHotelEventDetailsReservationsInfoBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  @NonNull
  public final KTextView hotelEventDetailsReservationsInfoContentTv;

  public ModelHotelEventDetailsReservationsInfoBinding(@NonNull KTextView rootView,
      @NonNull KTextView hotelEventDetailsReservationsInfoContentTv) {
    this.rootView = rootView;
    this.hotelEventDetailsReservationsInfoContentTv = hotelEventDetailsReservationsInfoContentTv;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_reservations_info, parent, false);
    // A true attachToParent requires a non-null parent; inflating unattached first keeps the
    // KTextView, not the parent, as the returned view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; no child can be missing because
    // none is searched.
    KTextView hotelEventDetailsReservationsInfoContentTv = (KTextView) rootView;

    return new ModelHotelEventDetailsReservationsInfoBinding((KTextView) rootView, hotelEventDetailsReservationsInfoContentTv);
  }
}
