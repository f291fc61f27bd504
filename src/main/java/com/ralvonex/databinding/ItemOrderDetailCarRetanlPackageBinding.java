/*
 * Gives typed access to the views of the item_order_detail_car_retanl_package layout: a
 * ConstraintLayout root with four TextViews, an ImageView, a RelativeLayout and a plain View.
 * Callers obtain an instance from inflate, which creates the layout and passes it to bind, or from
 * bind directly on a view they already hold. bind checks the seven children one by one in a fixed
 * order and constructs the binding only after all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemOrderDetailCarRetanlPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView carRentalPackageEqualPrice;

  @NonNull
  public final ImageView carRentalPackageIvArrow;

  @NonNull
  public final TextView carRentalPackageName;

  @NonNull
  public final TextView carRentalPackagePrice;

  @NonNull
  public final TextView carRentalPackageReference;

  @NonNull
  public final RelativeLayout carRentalPackageRl;

  /**
   * Typed as a plain View, so only View methods are reachable through this field; bind finds it
   * under the id line.
   */
  @NonNull
  public final View line;

  /**
   * Assigns the root and the seven children as given, without checks; the parameter order matches
   * the order in which bind looks them up.
   */
  public ItemOrderDetailCarRetanlPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carRentalPackageEqualPrice, @NonNull ImageView carRentalPackageIvArrow,
      @NonNull TextView carRentalPackageName, @NonNull TextView carRentalPackagePrice,
      @NonNull TextView carRentalPackageReference, @NonNull RelativeLayout carRentalPackageRl,
      @NonNull View line) {
    this.rootView = rootView;
    this.carRentalPackageEqualPrice = carRentalPackageEqualPrice;
    this.carRentalPackageIvArrow = carRentalPackageIvArrow;
    this.carRentalPackageName = carRentalPackageName;
    this.carRentalPackagePrice = carRentalPackagePrice;
    this.carRentalPackageReference = carRentalPackageReference;
    this.carRentalPackageRl = carRentalPackageRl;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root rather than the
    // parent, which inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_order_detail_car_retanl_package, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlPackageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in the listed order and stop at the first failure, so only one missing id is
    // reported even if several children are absent; with both car_rental_package_price and line
    // missing, only car_rental_package_price appears in the message.
    missingId: {
      id = R.id.car_rental_package_equal_price;
      TextView carRentalPackageEqualPrice = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageEqualPrice == null) {
        break missingId;
      }

      id = R.id.car_rental_package_iv_arrow;
      ImageView carRentalPackageIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageIvArrow == null) {
        break missingId;
      }

      id = R.id.car_rental_package_name;
      TextView carRentalPackageName = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageName == null) {
        break missingId;
      }

      id = R.id.car_rental_package_price;
      TextView carRentalPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackagePrice == null) {
        break missingId;
      }

      id = R.id.car_rental_package_reference;
      TextView carRentalPackageReference = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageReference == null) {
        break missingId;
      }

      id = R.id.car_rental_package_rl;
      RelativeLayout carRentalPackageRl = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageRl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; rootView must be a ConstraintLayout or
      // this cast throws a ClassCastException.
      return new ItemOrderDetailCarRetanlPackageBinding((ConstraintLayout) rootView,
          carRentalPackageEqualPrice, carRentalPackageIvArrow, carRentalPackageName,
          carRentalPackagePrice, carRentalPackageReference, carRentalPackageRl, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
