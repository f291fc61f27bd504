/*
 * Holds typed references to the three child views of the view_item_checkout_detail_car_rental
 * layout, whose root is a ConstraintLayout. The inflate overloads build the layout detached, add
 * its root to a parent only when asked, and pass that root to bind. bind finds the label, amount
 * text and tip icon in order. A missing view throws a NullPointerException naming its id;
 * otherwise the root is cast and the binding returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewItemCheckoutDetailCarRentalBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView carRentalPayAdditional;

  @NonNull
  public final TextView carRentalPayAdditionalMoney;

  @NonNull
  public final ImageView carRentalPayAdditionalTipsicon;

  public ViewItemCheckoutDetailCarRentalBinding(ConstraintLayout rootView,
      TextView carRentalPayAdditional, TextView carRentalPayAdditionalMoney,
      ImageView carRentalPayAdditionalTipsicon) {
    this.rootView = rootView;
    this.carRentalPayAdditional = carRentalPayAdditional;
    this.carRentalPayAdditionalMoney = carRentalPayAdditionalMoney;
    this.carRentalPayAdditionalTipsicon = carRentalPayAdditionalTipsicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCheckoutDetailCarRentalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCheckoutDetailCarRentalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params while inflate
    // still returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.view_item_checkout_detail_car_rental, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCheckoutDetailCarRentalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // id keeps the failing id when a lookup breaks out, and the message below is built from it.
    missingId: {
      id = R.id.car_rental_pay_additional;
      TextView carRentalPayAdditional = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayAdditional == null) {
        break missingId;
      }

      id = R.id.car_rental_pay_additional_money;
      TextView carRentalPayAdditionalMoney = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayAdditionalMoney == null) {
        break missingId;
      }

      id = R.id.car_rental_pay_additional_tipsicon;
      ImageView carRentalPayAdditionalTipsicon = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayAdditionalTipsicon == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout. Otherwise a ClassCastException is
      // thrown after the lookups.
      return new ViewItemCheckoutDetailCarRentalBinding((ConstraintLayout) rootView,
          carRentalPayAdditional, carRentalPayAdditionalMoney, carRentalPayAdditionalTipsicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
