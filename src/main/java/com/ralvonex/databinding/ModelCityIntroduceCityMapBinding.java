/*
 * Gives typed access to the model_city_introduce_city_map layout, a ConstraintLayout root holding
 * a RoundedImageView and a TextView. Both inflate overloads end in bind. bind looks up each child
 * under the root, stops at the first lookup that returns null, and otherwise builds the binding
 * with all three views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelCityIntroduceCityMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cityMapIv;

  @NonNull
  public final TextView viewMoreActivitiesTv;

  public ModelCityIntroduceCityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cityMapIv, @NonNull TextView viewMoreActivitiesTv) {
    this.rootView = rootView;
    this.cityMapIv = cityMapIv;
    this.viewMoreActivitiesTv = viewMoreActivitiesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceCityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceCityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; adding to the parent
    // happens below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.model_city_introduce_city_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceCityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the ID being searched, so a break leaves
      // it pointing at the missing view.
      id = R.id.cityMapIv;
      RoundedImageView cityMapIv = ViewBindings.findChildViewById(rootView, id);
      if (cityMapIv == null) {
        break missingId;
      }

      id = R.id.viewMoreActivitiesTv;
      TextView viewMoreActivitiesTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreActivitiesTv == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException.
      return new ModelCityIntroduceCityMapBinding((ConstraintLayout) rootView, cityMapIv,
          viewMoreActivitiesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
