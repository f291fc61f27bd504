/*
 * Exposes the four TextViews of the model_city_introduce_seasons_weather layout (a description, a
 * high and a low temperature, and a season-month label) under a ConstraintLayout root. Either
 * inflate overload creates the tree and hands it to bind, and bind may also wrap a tree made
 * elsewhere. bind searches below the root for each ID in turn and returns a binding only when all
 * four are present, so a returned object never holds a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelCityIntroduceSeasonsWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * highTemperatureTv and lowTemperatureTv are separate views with separate IDs, and bind fails if
   * either one is absent.
   */
  @NonNull
  public final TextView highTemperatureTv;

  @NonNull
  public final TextView lowTemperatureTv;

  @NonNull
  public final TextView seasonMonthTv;

  public ModelCityIntroduceSeasonsWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull TextView highTemperatureTv,
      @NonNull TextView lowTemperatureTv, @NonNull TextView seasonMonthTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.highTemperatureTv = highTemperatureTv;
    this.lowTemperatureTv = lowTemperatureTv;
    this.seasonMonthTv = seasonMonthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceSeasonsWeatherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceSeasonsWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the root. When attachToParent is true, the
    // root is added to parent right after, and that same root is bound.
    View root = inflater.inflate(R.layout.model_city_introduce_seasons_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceSeasonsWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.highTemperatureTv;
      TextView highTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (highTemperatureTv == null) {
        break missingId;
      }

      id = R.id.lowTemperatureTv;
      TextView lowTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperatureTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all four finds succeeded. If
      // only seasonMonthTv is missing, the first three results are discarded and the exception
      // names seasonMonthTv.
      id = R.id.seasonMonthTv;
      TextView seasonMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonMonthTv == null) {
        break missingId;
      }

      return new ModelCityIntroduceSeasonsWeatherBinding((ConstraintLayout) rootView, descTv,
          highTemperatureTv, lowTemperatureTv, seasonMonthTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
