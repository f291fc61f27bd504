/*
 * Binds a reservation time-and-discount row whose root LinearLayout contains a discount text and a
 * time text. The inflate overloads create the tree from item_fnb_reservation_time_discount and
 * call bind, which looks up the two texts by id and reuses the root as the Ll view. Any missing
 * child stops binding with a NullPointerException that names its id.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ItemFnbReservationTimeDiscountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemFnbReservationDiscountTv;

  @NonNull
  public final LinearLayout itemFnbReservationTimeDiscountLl;

  @NonNull
  public final TextView itemFnbReservationTimeTv;

  /**
   * bind passes the same root object as both rootView and itemFnbReservationTimeDiscountLl.
   */
  public ItemFnbReservationTimeDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFnbReservationDiscountTv,
      @NonNull LinearLayout itemFnbReservationTimeDiscountLl,
      @NonNull TextView itemFnbReservationTimeTv) {
    this.rootView = rootView;
    this.itemFnbReservationDiscountTv = itemFnbReservationDiscountTv;
    this.itemFnbReservationTimeDiscountLl = itemFnbReservationTimeDiscountLl;
    this.itemFnbReservationTimeTv = itemFnbReservationTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbReservationTimeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbReservationTimeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params while
    // letting the caller choose whether to attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fnb_reservation_time_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbReservationTimeDiscountBinding bind(@NonNull View rootView) {
    int id;
    // The discount text is checked before the time text, so if both are absent the error reports
    // item_fnb_reservation_discount_tv.
    missingId: {
      id = R.id.item_fnb_reservation_discount_tv;
      TextView itemFnbReservationDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFnbReservationDiscountTv == null) {
        break missingId;
      }

      // The Ll view is the root itself, so no search is done; a root that is not a LinearLayout
      // throws ClassCastException here, after the discount lookup has passed.
      LinearLayout itemFnbReservationTimeDiscountLl = (LinearLayout) rootView;

      id = R.id.item_fnb_reservation_time_tv;
      TextView itemFnbReservationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFnbReservationTimeTv == null) {
        break missingId;
      }

      return new ItemFnbReservationTimeDiscountBinding((LinearLayout) rootView,
          itemFnbReservationDiscountTv, itemFnbReservationTimeDiscountLl, itemFnbReservationTimeTv);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
