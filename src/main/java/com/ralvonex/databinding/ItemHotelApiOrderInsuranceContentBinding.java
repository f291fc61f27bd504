/*
 * Gives typed access to the views of layout item_hotel_api_order_insurance_content. Both inflate
 * overloads create the view tree and pass it to bind, which finds the two TextViews by id and
 * stores them, with the ConstraintLayout root, in final fields. A binding is built only when both
 * children are found; otherwise bind throws and names the first one that is absent.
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
import com.ralvonex.R;

// 保险内容子项
public final class ItemHotelApiOrderInsuranceContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView insuranceName;

  @NonNull
  public final TextView insuranceUnits;

  public ItemHotelApiOrderInsuranceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView insuranceName, @NonNull TextView insuranceUnits) {
    this.rootView = rootView;
    this.insuranceName = insuranceName;
    this.insuranceUnits = insuranceUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelApiOrderInsuranceContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelApiOrderInsuranceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root; when attachToParent is true the root is added to
    // parent on the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_hotel_api_order_insurance_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelApiOrderInsuranceContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup succeeds but insurance_units fails, id holds R.id.insurance_units at the
      // break and the message names that view.
      id = R.id.insurance_name;
      TextView insuranceName = ViewBindings.findChildViewById(rootView, id);
      if (insuranceName == null) {
        break missingId;
      }

      id = R.id.insurance_units;
      TextView insuranceUnits = ViewBindings.findChildViewById(rootView, id);
      if (insuranceUnits == null) {
        break missingId;
      }

      return new ItemHotelApiOrderInsuranceContentBinding((ConstraintLayout) rootView, insuranceName,
          insuranceUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
