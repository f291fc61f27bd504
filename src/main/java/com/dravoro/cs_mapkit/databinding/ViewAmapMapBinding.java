/*
 * Binds a layout whose root is itself the AMap MapView, exposing that view both as the root and as
 * aMapView. Inflation goes through bind, which only checks the root for null and casts it.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.dravoro.cs_mapkit.R;

public final class ViewAmapMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView aMapView;

  private ViewAmapMapBinding(@NonNull MapView rootView, @NonNull MapView aMapView) {
    this.rootView = rootView;
    this.aMapView = aMapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAmapMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAmapMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_amap_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAmapMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the map view is the root, so aMapView and rootView refer
    // to the same object. A root of another type throws ClassCastException here.
    MapView aMapView = (MapView) rootView;

    return new ViewAmapMapBinding((MapView) rootView, aMapView);
  }
}
