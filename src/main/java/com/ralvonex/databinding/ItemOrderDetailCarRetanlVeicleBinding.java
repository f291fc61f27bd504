/*
 * Gives typed access to the item_order_detail_car_retanl_veicle layout: a LinearLayout root, an
 * ImageView and a TextView. inflate creates the layout and passes it to bind. bind looks up the
 * icon and then the type text, and builds the binding only when both are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemOrderDetailCarRetanlVeicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView carRentalVeicleIcon;

  @NonNull
  public final TextView carRentalVeicleType;

  public ItemOrderDetailCarRetanlVeicleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carRentalVeicleIcon, @NonNull TextView carRentalVeicleType) {
    this.rootView = rootView;
    this.carRentalVeicleIcon = carRentalVeicleIcon;
    this.carRentalVeicleType = carRentalVeicleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailCarRetanlVeicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is standalone, and the caller adds it
    // wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlVeicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail_car_retanl_veicle, parent, false);
    // Needs a non-null parent; the inflate call above never attaches, so this is the only place
    // the view joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailCarRetanlVeicleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // When the icon is present and car_rental_veicle_type is not, id was reassigned before the
    // second lookup, so the message names car_rental_veicle_type.
    missingId: {
      id = R.id.car_rental_veicle_icon;
      ImageView carRentalVeicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (carRentalVeicleIcon == null) {
        break missingId;
      }

      id = R.id.car_rental_veicle_type;
      TextView carRentalVeicleType = ViewBindings.findChildViewById(rootView, id);
      if (carRentalVeicleType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemOrderDetailCarRetanlVeicleBinding((LinearLayout) rootView, carRentalVeicleIcon,
          carRentalVeicleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
