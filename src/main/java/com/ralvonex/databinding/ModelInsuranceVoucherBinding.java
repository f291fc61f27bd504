/*
 * Gives typed access to the two TextViews in model_insurance_voucher under its LinearLayout root.
 * inflate always leaves attachment to an explicit addView and then calls bind. bind resolves both
 * TextViews by id and throws a NullPointerException naming the first absent one, so a returned
 * binding never holds a null field.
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

public final class ModelInsuranceVoucherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dravoroFlexTv;

  @NonNull
  public final TextView dravoroProtectTv;

  public ModelInsuranceVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dravoroFlexTv, @NonNull TextView dravoroProtectTv) {
    this.rootView = rootView;
    this.dravoroFlexTv = dravoroFlexTv;
    this.dravoroProtectTv = dravoroProtectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInsuranceVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInsuranceVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_insurance_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInsuranceVoucherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The flex view is checked before the protect view, so if both are missing, dravoro_flex_tv is
    // the id reported.
    missingId: {
      id = R.id.dravoro_flex_tv;
      TextView dravoroFlexTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroFlexTv == null) {
        break missingId;
      }

      id = R.id.dravoro_protect_tv;
      TextView dravoroProtectTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroProtectTv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ModelInsuranceVoucherBinding((LinearLayout) rootView, dravoroFlexTv, dravoroProtectTv);
    }
    // getResources is taken from rootView itself, so the name is resolved against the resources of
    // that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
