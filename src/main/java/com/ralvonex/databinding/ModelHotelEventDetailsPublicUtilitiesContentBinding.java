/*
 * Binds the model_hotel_event_details_public_utilities_content layout, whose root is a
 * RecyclerView. The root and hotelEventDetailsPublicUtilitiesContentRv refer to the same view
 * object, so list setup can use either field. bind only checks for null and casts, with no child
 * search.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelHotelEventDetailsPublicUtilitiesContentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView hotelEventDetailsPublicUtilitiesContentRv;

  public ModelHotelEventDetailsPublicUtilitiesContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView hotelEventDetailsPublicUtilitiesContentRv) {
    this.rootView = rootView;
    this.hotelEventDetailsPublicUtilitiesContentRv = hotelEventDetailsPublicUtilitiesContentRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the RecyclerView root, not the parent, is returned;
    // asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_hotel_event_details_public_utilities_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsPublicUtilitiesContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view passed in that is not a RecyclerView fails here with ClassCastException before a
    // binding is created, and because no child is searched, no missing-id error can occur.
    RecyclerView hotelEventDetailsPublicUtilitiesContentRv = (RecyclerView) rootView;

    return new ModelHotelEventDetailsPublicUtilitiesContentBinding((RecyclerView) rootView, hotelEventDetailsPublicUtilitiesContentRv);
  }
}
