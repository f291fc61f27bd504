/*
 * Binds the model_city_introduce_header layout, a ConstraintLayout root with two TextViews, into
 * final fields. inflate builds the view tree and delegates to bind. bind can also be called alone
 * on an existing tree of this layout, and it is the only place the children are looked up.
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

public final class ModelCityIntroduceHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final TextView titleTv;

  public ModelCityIntroduceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityNameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cityNameTv = cityNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_city_introduce_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so if both cityNameTv and titleTv are absent, the exception names
      // cityNameTv.
      id = R.id.cityNameTv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModelCityIntroduceHeaderBinding((ConstraintLayout) rootView, cityNameTv, titleTv);
    }
    // getResourceName turns the integer ID into a readable name for the message; this code is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
