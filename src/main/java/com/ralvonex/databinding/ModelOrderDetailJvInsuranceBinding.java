/*
 * Binds the insurance detail layout: a ConstraintLayout root with two required LinearLayouts,
 * contentLayout and insuranceLayout. bind looks them up in that order and constructs the binding
 * only when both exist. Otherwise it throws with the missing view's resource name, so callers can
 * use either container without null checks.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOrderDetailJvInsuranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout insuranceLayout;

  public ModelOrderDetailJvInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout insuranceLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.insuranceLayout = insuranceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderDetailJvInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderDetailJvInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_order_detail_jv_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderDetailJvInsuranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids are camelCase (contentLayout, insuranceLayout), unlike the snake_case
      // content_layout used by the traveller-info binding, so the layout must declare them with
      // exactly this spelling.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.insuranceLayout;
      LinearLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other top-level type in the layout throws
      // ClassCastException.
      return new ModelOrderDetailJvInsuranceBinding((ConstraintLayout) rootView, contentLayout,
          insuranceLayout);
    }
    // If contentLayout is found but insuranceLayout is not, id is R.id.insuranceLayout at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
