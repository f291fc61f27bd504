/*
 * Binds the item_select_booking_order layout, whose LinearLayout root holds two KTextView children
 * for order time and order id. Each inflate overload builds the view tree and passes its root to
 * bind. bind resolves the children by id in a fixed order, then either returns a binding holding
 * both or throws naming the first id it could not find.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSelectBookingOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView itemSelectBookingTvOrderTime;

  @NonNull
  public final KTextView itemSelectBookingTvOrderid;

  public ItemSelectBookingOrderBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView itemSelectBookingTvOrderTime, @NonNull KTextView itemSelectBookingTvOrderid) {
    this.rootView = rootView;
    this.itemSelectBookingTvOrderTime = itemSelectBookingTvOrderTime;
    this.itemSelectBookingTvOrderid = itemSelectBookingTvOrderid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBookingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no container and no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBookingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, addView below does
    // the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_booking_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBookingOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_select_booking_tv_order_time;
      KTextView itemSelectBookingTvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTvOrderTime == null) {
        break missingId;
      }

      // Reached only if the order-time view was found; if this lookup fails, id already holds the
      // order-id resource, so the exception names that view.
      id = R.id.item_select_booking_tv_orderid;
      KTextView itemSelectBookingTvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTvOrderid == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException even after both children were found.
      return new ItemSelectBookingOrderBinding((LinearLayout) rootView,
          itemSelectBookingTvOrderTime, itemSelectBookingTvOrderid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
