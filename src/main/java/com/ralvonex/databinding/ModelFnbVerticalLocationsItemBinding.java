/*
 * Binds the model_fnb_vertical_locations_item layout: a ConstraintLayout root with two text views,
 * locationNameTv and restaurantsCountTv. inflate produces the root view and passes it to bind.
 * bind searches the root's children with ViewBindings.findChildViewById and either returns a
 * holder with both views or throws NullPointerException naming the missing id.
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

public final class ModelFnbVerticalLocationsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final TextView restaurantsCountTv;

  public ModelFnbVerticalLocationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationNameTv, @NonNull TextView restaurantsCountTv) {
    this.rootView = rootView;
    this.locationNameTv = locationNameTv;
    this.restaurantsCountTv = restaurantsCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalLocationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalLocationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false takes its layout parameters without attaching. addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_vertical_locations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalLocationsItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The order matters only for the error. If locationNameTv is missing, restaurantsCountTv is
    // never searched for, and the message names locationNameTv even if both are absent.
    missingId: {
      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.restaurantsCountTv;
      TextView restaurantsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsCountTv == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, after both
      // lookups have passed.
      return new ModelFnbVerticalLocationsItemBinding((ConstraintLayout) rootView, locationNameTv,
          restaurantsCountTv);
    }
    // getResourceName turns the integer id into its full name of the form package:type/entry. For
    // example, a missing count view gives a message ending in id/restaurantsCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
