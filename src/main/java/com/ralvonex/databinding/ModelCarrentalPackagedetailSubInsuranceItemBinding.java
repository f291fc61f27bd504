/*
 * Binds one sub-insurance row of the car rental package detail layout: a ConstraintLayout root
 * with three text views for deposit, excess and name and one KImageView icon. The TextView type
 * here is the one imported at the top, not android.widget.TextView, so each text lookup casts to
 * that class. bind checks deposit, excess, icon and name in that order and throws, naming the
 * first id not found, before creating the object; inflate just supplies a freshly inflated root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelCarrentalPackagedetailSubInsuranceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subinsuranceDepositPrice;

  @NonNull
  public final TextView subinsuranceExcessPrice;

  @NonNull
  public final KImageView subinsuranceIcon;

  @NonNull
  public final TextView subinsuranceName;

  public ModelCarrentalPackagedetailSubInsuranceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subinsuranceDepositPrice, @NonNull TextView subinsuranceExcessPrice,
      @NonNull KImageView subinsuranceIcon, @NonNull TextView subinsuranceName) {
    this.rootView = rootView;
    this.subinsuranceDepositPrice = subinsuranceDepositPrice;
    this.subinsuranceExcessPrice = subinsuranceExcessPrice;
    this.subinsuranceIcon = subinsuranceIcon;
    this.subinsuranceName = subinsuranceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCarrentalPackagedetailSubInsuranceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCarrentalPackagedetailSubInsuranceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_carrental_packagedetail_sub_insurance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCarrentalPackagedetailSubInsuranceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.subinsurance_deposit_price;
      // Because the declared type is the imported TextView, a view with this id that is not an
      // instance of that class throws ClassCastException on assignment rather than breaking out.
      TextView subinsuranceDepositPrice = ViewBindings.findChildViewById(rootView, id);
      if (subinsuranceDepositPrice == null) {
        break missingId;
      }

      id = R.id.subinsurance_excess_price;
      TextView subinsuranceExcessPrice = ViewBindings.findChildViewById(rootView, id);
      if (subinsuranceExcessPrice == null) {
        break missingId;
      }

      // Third lookup: with deposit and excess present but icon and name absent, the error names
      // subinsurance_icon.
      id = R.id.subinsurance_icon;
      KImageView subinsuranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (subinsuranceIcon == null) {
        break missingId;
      }

      id = R.id.subinsurance_name;
      TextView subinsuranceName = ViewBindings.findChildViewById(rootView, id);
      if (subinsuranceName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast to ConstraintLayout still
      // throws for any other root type.
      return new ModelCarrentalPackagedetailSubInsuranceItemBinding((ConstraintLayout) rootView,
          subinsuranceDepositPrice, subinsuranceExcessPrice, subinsuranceIcon, subinsuranceName);
    }
    // getResourceName turns the int id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
