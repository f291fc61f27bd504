/*
 * Binds the seven named children of the view_use_destination layout to final fields on an object
 * whose root is a LinearLayout. bind is the single place where lookups happen. Each inflate
 * overload routes its freshly inflated tree there, and callers with an existing tree can call it
 * directly. Lookups go in a fixed order, and the first missing id aborts construction with a
 * NullPointerException naming that id, so a binding returned by bind never holds a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewUseDestinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView destinationInformationClickTv;

  @NonNull
  public final TextView informationClickTv;

  @NonNull
  public final TextView pickUpLocationTv;

  @NonNull
  public final ConstraintLayout pickupMailLayout;

  @NonNull
  public final TextView pickupMailTv;

  @NonNull
  public final TextView priceDescribeTv;

  @NonNull
  public final TextView useDestinationTv;

  public ViewUseDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView destinationInformationClickTv, @NonNull TextView informationClickTv,
      @NonNull TextView pickUpLocationTv, @NonNull ConstraintLayout pickupMailLayout,
      @NonNull TextView pickupMailTv, @NonNull TextView priceDescribeTv,
      @NonNull TextView useDestinationTv) {
    this.rootView = rootView;
    this.destinationInformationClickTv = destinationInformationClickTv;
    this.informationClickTv = informationClickTv;
    this.pickUpLocationTv = pickUpLocationTv;
    this.pickupMailLayout = pickupMailLayout;
    this.pickupMailTv = pickupMailTv;
    this.priceDescribeTv = priceDescribeTv;
    this.useDestinationTv = useDestinationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUseDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUseDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the single addView below controls that
    // step. The returned root is always the inflated layout, never the parent.
    View root = inflater.inflate(R.layout.view_use_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUseDestinationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.destination_information_click_tv;
      TextView destinationInformationClickTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationInformationClickTv == null) {
        break missingId;
      }

      id = R.id.information_click_tv;
      TextView informationClickTv = ViewBindings.findChildViewById(rootView, id);
      if (informationClickTv == null) {
        break missingId;
      }

      id = R.id.pick_up_location_tv;
      TextView pickUpLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationTv == null) {
        break missingId;
      }

      id = R.id.pickup_mail_layout;
      // Unlike its neighbours, this lookup expects a ConstraintLayout. A view with this id of
      // another type would fail on this assignment with a ClassCastException.
      ConstraintLayout pickupMailLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupMailLayout == null) {
        break missingId;
      }

      id = R.id.pickup_mail_tv;
      TextView pickupMailTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupMailTv == null) {
        break missingId;
      }

      id = R.id.price_describe_tv;
      TextView priceDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescribeTv == null) {
        break missingId;
      }

      id = R.id.use_destination_tv;
      TextView useDestinationTv = ViewBindings.findChildViewById(rootView, id);
      if (useDestinationTv == null) {
        break missingId;
      }

      return new ViewUseDestinationBinding((LinearLayout) rootView, destinationInformationClickTv,
          informationClickTv, pickUpLocationTv, pickupMailLayout, pickupMailTv, priceDescribeTv,
          useDestinationTv);
    }
    // Reached only through a break, so id is always assigned. getResourceName turns it into the
    // readable name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
