/*
 * Binds the model_city_group_weather_title layout, a LinearLayout root with a
 * TemperatureSwitchView and a title TextView, to typed fields. inflate passes the new root to
 * bind. bind finds both children by id in order and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.TemperatureSwitchView;

public final class ModelCityGroupWeatherTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TemperatureSwitchView temperatureSwitchView;

  @NonNull
  public final TextView titleTv;

  public ModelCityGroupWeatherTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TemperatureSwitchView temperatureSwitchView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.temperatureSwitchView = temperatureSwitchView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityGroupWeatherTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityGroupWeatherTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching by hand afterwards keeps the returned view
    // as the inflated root.
    View root = inflater.inflate(R.layout.model_city_group_weather_title, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityGroupWeatherTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.temperatureSwitchView;
      // The generic lookup casts to TemperatureSwitchView at this assignment. A view of another
      // class under this id therefore throws ClassCastException here instead of reaching the null
      // check.
      TemperatureSwitchView temperatureSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSwitchView == null) {
        break missingId;
      }

      // Checked second, so this id is named only when the switch view was found and the title was
      // not.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ModelCityGroupWeatherTitleBinding((LinearLayout) rootView, temperatureSwitchView,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
