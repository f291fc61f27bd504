/*
 * Binds the model_hotel_event_details_reservations_location_info layout, a LinearLayout root
 * containing one required KTextView. The root is exposed twice, as rootView and as
 * hotelEventDetailsReservationsInfoContentLl, while the text view is found by id. inflate creates
 * and optionally attaches the root before calling bind, which throws a NullPointerException naming
 * the id when the text view is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelHotelEventDetailsReservationsLocationInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotelEventDetailsReservationsInfoContentLl;

  @NonNull
  public final KTextView hotelEventDetailsReservationsInfoContentTv;

  public ModelHotelEventDetailsReservationsLocationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hotelEventDetailsReservationsInfoContentLl,
      @NonNull KTextView hotelEventDetailsReservationsInfoContentTv) {
    this.rootView = rootView;
    this.hotelEventDetailsReservationsInfoContentLl = hotelEventDetailsReservationsInfoContentLl;
    this.hotelEventDetailsReservationsInfoContentTv = hotelEventDetailsReservationsInfoContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsLocationInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsLocationInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_reservations_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsLocationInfoBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      // The content LinearLayout is the root itself, taken by cast rather than by lookup; a root
      // of another type throws ClassCastException here, before the text view is searched.
      LinearLayout hotelEventDetailsReservationsInfoContentLl = (LinearLayout) rootView;

      id = R.id.hotel_event_details_reservations_info_content_tv;
      // The generic lookup assigns its result as KTextView, so a view with this id but another
      // type throws ClassCastException instead of reaching the null check.
      KTextView hotelEventDetailsReservationsInfoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (hotelEventDetailsReservationsInfoContentTv == null) {
        break missingId;
      }

      return new ModelHotelEventDetailsReservationsLocationInfoBinding((LinearLayout) rootView,
          hotelEventDetailsReservationsInfoContentLl, hotelEventDetailsReservationsInfoContentTv);
    }
    // Reached only when the text view is absent, so id is always
    // R.id.hotel_event_details_reservations_info_content_tv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
