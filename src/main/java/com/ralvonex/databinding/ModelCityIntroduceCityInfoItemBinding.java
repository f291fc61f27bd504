/*
 * Binds the model_city_introduce_city_info_item layout, giving typed access to a ConstraintLayout
 * root and two TextViews. inflate produces the tree and calls bind, which resolves both ids and
 * then builds the instance. When either view is absent, bind throws a NullPointerException
 * carrying the resource name.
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

public final class ModelCityIntroduceCityInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descInfoTv;

  @NonNull
  public final TextView titleTv;

  public ModelCityIntroduceCityInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descInfoTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descInfoTv = descInfoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceCityInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceCityInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false keeps its layout params but defers adding the
    // view. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.model_city_introduce_city_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceCityInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below rootView, and descInfoTv is checked first, so it is the one reported
      // when both views are missing.
      id = R.id.descInfoTv;
      TextView descInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (descInfoTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModelCityIntroduceCityInfoItemBinding((ConstraintLayout) rootView, descInfoTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
