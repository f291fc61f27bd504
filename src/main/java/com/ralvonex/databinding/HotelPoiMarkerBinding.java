/*
 * Binds the hotel POI marker layout, a ConstraintLayout root with one icon ImageView, to typed
 * fields. inflate builds the tree, and bind fails at once if the icon is missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class HotelPoiMarkerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoiIcon;

  public HotelPoiMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoiIcon) {
    this.rootView = rootView;
    this.ivPoiIcon = ivPoiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelPoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelPoiMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done explicitly below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.hotel_poi_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelPoiMarkerBinding bind(@NonNull View rootView) {
    // There is a single required view, so the missing-id message is built inline without a labeled
    // block.
    int id = R.id.ivPoiIcon;
    ImageView ivPoiIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivPoiIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new HotelPoiMarkerBinding((ConstraintLayout) rootView, ivPoiIcon);
  }
}
