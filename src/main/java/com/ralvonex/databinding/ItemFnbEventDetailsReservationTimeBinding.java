/*
 * Binds a reservation row whose root LinearLayout holds a time text and a discount text, so
 * callers get typed view references instead of repeated lookups. The inflate overloads build the
 * view tree from item_fnb_event_details_reservation_time and hand its root to bind. bind can also
 * be called directly on an already inflated view. bind resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemFnbEventDetailsReservationTimeBinding implements ViewBinding {
  /**
   * Holds the same instance as itemFnbEventDetailsReservationLl, because bind passes the cast root
   * for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemFnbEventDetailsReservationDiscount;

  @NonNull
  public final LinearLayout itemFnbEventDetailsReservationLl;

  @NonNull
  public final TextView itemFnbEventDetailsReservationTime;

  public ItemFnbEventDetailsReservationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFnbEventDetailsReservationDiscount,
      @NonNull LinearLayout itemFnbEventDetailsReservationLl,
      @NonNull TextView itemFnbEventDetailsReservationTime) {
    this.rootView = rootView;
    this.itemFnbEventDetailsReservationDiscount = itemFnbEventDetailsReservationDiscount;
    this.itemFnbEventDetailsReservationLl = itemFnbEventDetailsReservationLl;
    this.itemFnbEventDetailsReservationTime = itemFnbEventDetailsReservationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbEventDetailsReservationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbEventDetailsReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and addView below does the attaching; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_fnb_event_details_reservation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbEventDetailsReservationTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id being tried.
    // For example, if the discount view is absent, the message names
    // item_fnb_event_details_reservation_discount.
    missingId: {
      id = R.id.item_fnb_event_details_reservation_discount;
      TextView itemFnbEventDetailsReservationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (itemFnbEventDetailsReservationDiscount == null) {
        break missingId;
      }

      // The Ll view is the root itself, so it needs no lookup; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout itemFnbEventDetailsReservationLl = (LinearLayout) rootView;

      id = R.id.item_fnb_event_details_reservation_time;
      TextView itemFnbEventDetailsReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFnbEventDetailsReservationTime == null) {
        break missingId;
      }

      return new ItemFnbEventDetailsReservationTimeBinding((LinearLayout) rootView,
          itemFnbEventDetailsReservationDiscount, itemFnbEventDetailsReservationLl,
          itemFnbEventDetailsReservationTime);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
