/*
 * Binds the model_fnb_vertical_inlet_double layout: a ConstraintLayout root with two CardView
 * children, bgNearby and bgReservation. inflate hands the inflated root to bind. bind finds both
 * cards by id, and if one is absent it throws NullPointerException naming that one, so a returned
 * holder has both fields set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbVerticalInletDoubleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView bgNearby;

  @NonNull
  public final CardView bgReservation;

  public ModelFnbVerticalInletDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgNearby, @NonNull CardView bgReservation) {
    this.rootView = rootView;
    this.bgNearby = bgNearby;
    this.bgReservation = bgReservation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalInletDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalInletDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.model_fnb_vertical_inlet_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalInletDoubleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run bgNearby first, then bgReservation. If both are missing, only bg_nearby is
    // reported, because the first failure leaves the block at once.
    missingId: {
      id = R.id.bg_nearby;
      CardView bgNearby = ViewBindings.findChildViewById(rootView, id);
      if (bgNearby == null) {
        break missingId;
      }

      id = R.id.bg_reservation;
      CardView bgReservation = ViewBindings.findChildViewById(rootView, id);
      if (bgReservation == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ModelFnbVerticalInletDoubleBinding((ConstraintLayout) rootView, bgNearby,
          bgReservation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
