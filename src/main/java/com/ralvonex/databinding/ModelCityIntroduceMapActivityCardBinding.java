/*
 * Binds the model_city_introduce_map_activity_card layout, whose root is a
 * CityIntroduceMapActivityCardView and which exposes no other views. Both inflate overloads pass
 * the new root to bind. bind checks the root for null, casts it and looks up no child views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrorex.city_introduce.recycler_view.CityIntroduceMapActivityCardView;
import com.ralvonex.R;

public final class ModelCityIntroduceMapActivityCardBinding implements ViewBinding {
  @NonNull
  public final CityIntroduceMapActivityCardView rootView;

  public ModelCityIntroduceMapActivityCardBinding(
      @NonNull CityIntroduceMapActivityCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CityIntroduceMapActivityCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceMapActivityCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceMapActivityCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by calling addView after inflation, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_city_introduce_map_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceMapActivityCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a CityIntroduceMapActivityCardView root is accepted; any other root type makes this
    // cast fail.
    return new ModelCityIntroduceMapActivityCardBinding((CityIntroduceMapActivityCardView) rootView
        );
  }
}
