/*
 * Ties the view_order_detail_rental_car_policy layout to typed fields for its LinearLayout root
 * and six child views. One of those children is a TextImageView, and one is a nested LinearLayout.
 * inflate creates the tree and calls bind. bind finds each child by id in a fixed order and throws
 * on the first one that is absent. All references are final and set only through the constructor.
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

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ViewOrderDetailRentalCarPolicyBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView carRentalCanclePolicyTime;

  @NonNull
  public final TextView carRentalCanclePolicyTv;

  /**
   * A LinearLayout child that callers can add views into; the binding only exposes it.
   */
  @NonNull
  public final LinearLayout carRentalPackageLinearAddPolicy;

  @NonNull
  public final View line;

  @NonNull
  public final TextImageView policyNoRefundTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns the references as given; null checks happen only in bind.
   */
  public ViewOrderDetailRentalCarPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carRentalCanclePolicyTime, @NonNull TextView carRentalCanclePolicyTv,
      @NonNull LinearLayout carRentalPackageLinearAddPolicy, @NonNull View line,
      @NonNull TextImageView policyNoRefundTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.carRentalCanclePolicyTime = carRentalCanclePolicyTime;
    this.carRentalCanclePolicyTv = carRentalCanclePolicyTv;
    this.carRentalPackageLinearAddPolicy = carRentalPackageLinearAddPolicy;
    this.line = line;
    this.policyNoRefundTv = policyNoRefundTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailRentalCarPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailRentalCarPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a non-null parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.view_order_detail_rental_car_policy, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailRentalCarPolicyBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up; the error path reads it after a failed lookup.
    int id;
    // A null lookup breaks this block and jumps past the return to the exception.
    missingId: {
      id = R.id.car_rental_cancle_policy_time;
      TextView carRentalCanclePolicyTime = ViewBindings.findChildViewById(rootView, id);
      if (carRentalCanclePolicyTime == null) {
        break missingId;
      }

      id = R.id.car_rental_cancle_policy_tv;
      TextView carRentalCanclePolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (carRentalCanclePolicyTv == null) {
        break missingId;
      }

      id = R.id.car_rental_package_linear_add_policy;
      LinearLayout carRentalPackageLinearAddPolicy = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPackageLinearAddPolicy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.policy_no_refund_tv;
      // The result is typed as TextImageView, so the view with this id in the layout must be of
      // that type.
      TextImageView policyNoRefundTv = ViewBindings.findChildViewById(rootView, id);
      if (policyNoRefundTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout.
      return new ViewOrderDetailRentalCarPolicyBinding((LinearLayout) rootView,
          carRentalCanclePolicyTime, carRentalCanclePolicyTv, carRentalPackageLinearAddPolicy, line,
          policyNoRefundTv, titleTv);
    }
    // If policy_no_refund_tv is the first id not found, id holds it and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
