/*
 * Binds the area weather layout. Its LinearLayout root doubles as the card view and holds two
 * TextViews for the date and the temperature. bind reuses the root as cardView without any lookup,
 * then searches for the two text views by id. If either is missing, it throws a
 * NullPointerException carrying that view's resource name. Both inflate overloads end in bind.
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

/**
 * cardView and rootView are the same LinearLayout, so changing one field's view changes what the
 * other shows.
 */
public final class ModelPlanMapAreaWeatherBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  public ModelPlanMapAreaWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView tvDate, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPlanMapAreaWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPlanMapAreaWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.model_plan_map_area_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPlanMapAreaWeatherBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // cardView is not looked up: it is the root cast to LinearLayout, so it cannot be reported
      // missing. A root of another type throws ClassCastException here, before any id is assigned.
      LinearLayout cardView = (LinearLayout) rootView;

      // tvDate is checked before tvTemp, so when both are absent only tvDate is named in the
      // error.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // This line is reached only when both text views were found beneath the root.
      return new ModelPlanMapAreaWeatherBinding((LinearLayout) rootView, cardView, tvDate, tvTemp);
    }
    // id is the id of whichever text view lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
