/*
 * Binds the model_hotel_event_details_public_utilities_item layout, a LinearLayout root with an
 * ImageView and a TextView as required children. Both inflate methods end in bind, which finds the
 * image first and the text second and returns a binding only when both are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the missing id.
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

public final class ModelHotelEventDetailsPublicUtilitiesItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hotelEventDetailsPublicUtilitiesIv;

  @NonNull
  public final TextView hotelEventDetailsPublicUtilitiesTv;

  public ModelHotelEventDetailsPublicUtilitiesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hotelEventDetailsPublicUtilitiesIv,
      @NonNull TextView hotelEventDetailsPublicUtilitiesTv) {
    this.rootView = rootView;
    this.hotelEventDetailsPublicUtilitiesIv = hotelEventDetailsPublicUtilitiesIv;
    this.hotelEventDetailsPublicUtilitiesTv = hotelEventDetailsPublicUtilitiesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_public_utilities_item, parent, false);
    // Attaching is kept separate from inflation so the returned view stays the item root; a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesItemBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.hotel_event_details_public_utilities_iv;
      // A missing image stops the search here, so the text view is never looked up and id names
      // the image.
      ImageView hotelEventDetailsPublicUtilitiesIv = ViewBindings.findChildViewById(rootView, id);
      if (hotelEventDetailsPublicUtilitiesIv == null) {
        break missingId;
      }

      id = R.id.hotel_event_details_public_utilities_tv;
      TextView hotelEventDetailsPublicUtilitiesTv = ViewBindings.findChildViewById(rootView, id);
      if (hotelEventDetailsPublicUtilitiesTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ModelHotelEventDetailsPublicUtilitiesItemBinding((LinearLayout) rootView,
          hotelEventDetailsPublicUtilitiesIv, hotelEventDetailsPublicUtilitiesTv);
    }
    // Example: image found but text missing leaves id at
    // R.id.hotel_event_details_public_utilities_tv, and the message ends with
    // id/hotel_event_details_public_utilities_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
