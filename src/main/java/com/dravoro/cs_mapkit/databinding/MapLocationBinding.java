/*
 * Gives typed access to the map_location layout, whose root is a single ImageView. inflate builds
 * it and bind casts it, so ivMapCircle and getRoot() are the same view, with no child lookups.
 */
package com.dravoro.cs_mapkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.cs_mapkit.R;

public final class MapLocationBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivMapCircle;

  private MapLocationBinding(@NonNull ImageView rootView, @NonNull ImageView ivMapCircle) {
    this.rootView = rootView;
    this.ivMapCircle = ivMapCircle;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is attached only through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivMapCircle = (ImageView) rootView;

    return new MapLocationBinding((ImageView) rootView, ivMapCircle);
  }
}
