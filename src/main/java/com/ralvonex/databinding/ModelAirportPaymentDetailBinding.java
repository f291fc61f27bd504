/*
 * Binds the model_airport_payment_detail layout, a LinearLayout root with one nested LinearLayout
 * found by the id group_layout. bind either returns a binding holding both or throws a
 * NullPointerException naming the missing id, so groupLayout is never null in a constructed
 * binding.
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

public final class ModelAirportPaymentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLayout;

  public ModelAirportPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLayout) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below attaches the root when asked,
    // so it is added at most once.
    View root = inflater.inflate(R.layout.model_airport_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportPaymentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block bypasses the return and reaches the error path with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      return new ModelAirportPaymentDetailBinding((LinearLayout) rootView, groupLayout);
    }
    // Example: with group_layout absent, the message is the fixed prefix followed by a name of the
    // form package:id/group_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
