/*
 * Binds the two TextViews of the view_booking_ttd_selected_sku_item layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up tv1 and
 * then tv2, and either returns a binding holding both or throws with the first missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewBookingTtdSelectedSkuItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  public ViewBookingTtdSelectedSkuItemBinding(ConstraintLayout rootView, TextView tv1,
      TextView tv2) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookingTtdSelectedSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookingTtdSelectedSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the ConstraintLayout from the layout;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_booking_ttd_selected_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookingTtdSelectedSkuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of another class fails with
      // ClassCastException only once tv1 and tv2 have been found.
      return new ViewBookingTtdSelectedSkuItemBinding((ConstraintLayout) rootView, tv1, tv2);
    }
    // If tv1 is missing, the message names tv1 even when tv2 is also absent, because the second
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
