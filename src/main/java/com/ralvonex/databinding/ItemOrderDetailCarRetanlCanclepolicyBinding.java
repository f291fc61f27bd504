/*
 * Gives typed access to the views of the item_order_detail_car_retanl_canclepolicy layout: a
 * ConstraintLayout root holding two TextViews, an ImageView and a VerticalDashLineView. The
 * inflate overloads create the layout and delegate to bind, which looks up the four children in
 * declaration order and builds the binding only when all of them exist. A missing child aborts
 * with a NullPointerException carrying its resource name, so a binding returned by bind never
 * holds a null view.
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
import com.ralvonex.modules.order_detail.view.widget.VerticalDashLineView;

public final class ItemOrderDetailCarRetanlCanclepolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView carRentalFeePolicyDesc;

  @NonNull
  public final TextView carRentalFeePolicySub;

  @NonNull
  public final ImageView carRentalFirstImage;

  @NonNull
  public final VerticalDashLineView carRentalPolicyDashLine;

  /**
   * No argument is checked here; callers that bypass bind must supply non-null views themselves.
   */
  public ItemOrderDetailCarRetanlCanclepolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carRentalFeePolicyDesc, @NonNull TextView carRentalFeePolicySub,
      @NonNull ImageView carRentalFirstImage,
      @NonNull VerticalDashLineView carRentalPolicyDashLine) {
    this.rootView = rootView;
    this.carRentalFeePolicyDesc = carRentalFeePolicyDesc;
    this.carRentalFeePolicySub = carRentalFeePolicySub;
    this.carRentalFirstImage = carRentalFirstImage;
    this.carRentalPolicyDashLine = carRentalPolicyDashLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailCarRetanlCanclepolicyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without LayoutParams from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlCanclepolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching, when asked for, happens through
    // addView just below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_detail_car_retanl_canclepolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlCanclepolicyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id always holds the lookup in progress, which is what the code after the block reads; if
    // car_rental_first_image is absent, the first two lookups have already succeeded and the
    // message names car_rental_first_image.
    missingId: {
      id = R.id.car_rental_fee_policy_desc;
      TextView carRentalFeePolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (carRentalFeePolicyDesc == null) {
        break missingId;
      }

      id = R.id.car_rental_fee_policy_sub;
      TextView carRentalFeePolicySub = ViewBindings.findChildViewById(rootView, id);
      if (carRentalFeePolicySub == null) {
        break missingId;
      }

      id = R.id.car_rental_first_image;
      ImageView carRentalFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (carRentalFirstImage == null) {
        break missingId;
      }

      id = R.id.car_rental_policy_dash_line;
      VerticalDashLineView carRentalPolicyDashLine = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPolicyDashLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemOrderDetailCarRetanlCanclepolicyBinding((ConstraintLayout) rootView,
          carRentalFeePolicyDesc, carRentalFeePolicySub, carRentalFirstImage,
          carRentalPolicyDashLine);
    }
    // getResourceName returns the id's full name in package:type/entry form, which becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
