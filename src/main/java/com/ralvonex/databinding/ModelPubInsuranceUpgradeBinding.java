/*
 * Binds the model_pub_insurance_upgrade layout: a LinearLayout root plus two required
 * InsuranceView children and an inner LinearLayout. inflate builds the tree from the layout
 * resource and hands it to bind. bind finds each child by ID and builds the binding only after
 * that, so an instance never holds a null view. A missing child ends in a NullPointerException
 * that names its resource.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.InsuranceView;

public final class ModelPubInsuranceUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final InsuranceView flexInsuranceView;

  @NonNull
  public final LinearLayout insuranceLayout;

  @NonNull
  public final InsuranceView protectInsuranceView;

  public ModelPubInsuranceUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull InsuranceView flexInsuranceView, @NonNull LinearLayout insuranceLayout,
      @NonNull InsuranceView protectInsuranceView) {
    this.rootView = rootView;
    this.flexInsuranceView = flexInsuranceView;
    this.insuranceLayout = insuranceLayout;
    this.protectInsuranceView = protectInsuranceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubInsuranceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubInsuranceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below, so attach is false here.
    View root = inflater.inflate(R.layout.model_pub_insurance_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubInsuranceUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the child just looked up. For example, if flex_insurance_view is
    // found but insurance_layout is not, id is R.id.insurance_layout when control reaches the
    // throw.
    missingId: {
      id = R.id.flex_insurance_view;
      InsuranceView flexInsuranceView = ViewBindings.findChildViewById(rootView, id);
      if (flexInsuranceView == null) {
        break missingId;
      }

      id = R.id.insurance_layout;
      LinearLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      id = R.id.protect_insurance_view;
      InsuranceView protectInsuranceView = ViewBindings.findChildViewById(rootView, id);
      if (protectInsuranceView == null) {
        break missingId;
      }

      return new ModelPubInsuranceUpgradeBinding((LinearLayout) rootView, flexInsuranceView,
          insuranceLayout, protectInsuranceView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/
    // followed by the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
