/*
 * Wraps a layout whose root is a RecyclerView. bind checks the given view is non-null, casts it,
 * and stores it under two names, rootView and modelHotelEventDetailsRoomTypeRv.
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

public final class ModelHotelEventDetailsRoomTypeInfoBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Same object as rootView, so an adapter or layout manager set through either field applies to
   * the one list.
   */
  @NonNull
  public final RecyclerView modelHotelEventDetailsRoomTypeRv;

  public ModelHotelEventDetailsRoomTypeInfoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView modelHotelEventDetailsRoomTypeRv) {
    this.rootView = rootView;
    this.modelHotelEventDetailsRoomTypeRv = modelHotelEventDetailsRoomTypeRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_room_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsRoomTypeInfoBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    RecyclerView modelHotelEventDetailsRoomTypeRv = (RecyclerView) rootView;

    return new ModelHotelEventDetailsRoomTypeInfoBinding((RecyclerView) rootView,
        modelHotelEventDetailsRoomTypeRv);
  }
}
