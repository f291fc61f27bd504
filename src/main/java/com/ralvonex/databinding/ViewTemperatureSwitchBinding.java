/*
 * Gives typed access to the root LinearLayout and two TextViews, weatherTvTemperatureC and
 * weatherTvTemperatureF, of the view_temperature_switch layout. Either inflate overload creates
 * the root and passes it to bind. bind can also be called on a root inflated elsewhere, and it
 * throws when either TextView is absent.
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

public final class ViewTemperatureSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView weatherTvTemperatureC;

  @NonNull
  public final TextView weatherTvTemperatureF;

  public ViewTemperatureSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherTvTemperatureC, @NonNull TextView weatherTvTemperatureF) {
    this.rootView = rootView;
    this.weatherTvTemperatureC = weatherTvTemperatureC;
    this.weatherTvTemperatureF = weatherTvTemperatureF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemperatureSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemperatureSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so attaching happens only once,
    // through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_temperature_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemperatureSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id, in field order, is the one reported.
    missingId: {
      id = R.id.weather_tv_temperature_c;
      TextView weatherTvTemperatureC = ViewBindings.findChildViewById(rootView, id);
      if (weatherTvTemperatureC == null) {
        break missingId;
      }

      id = R.id.weather_tv_temperature_f;
      TextView weatherTvTemperatureF = ViewBindings.findChildViewById(rootView, id);
      if (weatherTvTemperatureF == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other type fails this cast.
      return new ViewTemperatureSwitchBinding((LinearLayout) rootView, weatherTvTemperatureC,
          weatherTvTemperatureF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
