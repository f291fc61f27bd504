/*
 * Inflates model_voucher_vehicle_info and binds only its root LinearLayout, since no child view is
 * looked up; bind checks the root for null and casts it.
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

public final class ModelVoucherVehicleInfoBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public ModelVoucherVehicleInfoBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModelVoucherVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_voucher_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherVehicleInfoBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would touch rootView, so this check makes a null root
    // fail here instead of producing a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ModelVoucherVehicleInfoBinding((LinearLayout) rootView);
  }
}
