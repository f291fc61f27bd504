/*
 * Binds the model_flight_order_detail layout, whose only bound view is the LinearLayout root
 * itself. Unlike the sibling bindings, bind does no child lookups and cannot fail on a missing
 * child view; it only checks the argument and casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFlightOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  public final LinearLayout flightRoot;

  public ModelFlightOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flightRoot) {
    this.rootView = rootView;
    this.flightRoot = flightRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFlightOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFlightOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_flight_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFlightOrderDetailBinding bind(@NonNull View rootView) {
    // An explicit guard, because the @NonNull annotation alone is not enforced at runtime; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootView2 = (LinearLayout) rootView;
    LinearLayout flightRoot = (LinearLayout) rootView;
    return new ModelFlightOrderDetailBinding(rootView2, flightRoot);
  }
}
