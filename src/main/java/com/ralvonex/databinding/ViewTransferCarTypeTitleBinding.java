/*
 * Binds the car-type title layout, whose root must be a LinearLayout, to its minimum-price and
 * car-type text views. Both inflate overloads create a fresh root and hand it to bind, which looks
 * up each child by id and builds the instance only if all are found.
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

public final class ViewTransferCarTypeTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCarMinPrice;

  @NonNull
  public final TextView tvCarType;

  public ViewTransferCarTypeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarMinPrice, @NonNull TextView tvCarType) {
    this.rootView = rootView;
    this.tvCarMinPrice = tvCarMinPrice;
    this.tvCarType = tvCarType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no layout parameters until the caller adds it
   * to a container.
   */
  @NonNull
  public static ViewTransferCarTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build the root's layout parameters, with attach always
   * false; attaching happens through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewTransferCarTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transfer_car_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferCarTypeTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tv_car_min_price;
      TextView tvCarMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMinPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewTransferCarTypeTitleBinding((LinearLayout) rootView, tvCarMinPrice, tvCarType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
