/*
 * Binds a row whose LinearLayout root holds a RecyclerView and two TextViews, keeping each in a
 * final field. Callers either inflate the item_existing_booking_fragment layout or pass an
 * existing root to bind. bind looks up each child by id and throws, naming the first one it cannot
 * find, so a binding that is returned always has every field set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemExistingBookingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTicket;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvOrderNo;

  public ItemExistingBookingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTicket, @NonNull TextView tvBookingDate,
      @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.rvTicket = rvTicket;
    this.tvBookingDate = tvBookingDate;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExistingBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExistingBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: the parent supplies layout params, and attaching is a
    // separate step that happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_existing_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExistingBookingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If both tv_booking_date and tv_order_no are absent, the message
    // names tv_booking_date because it is reached first.
    missingId: {
      id = R.id.rv_ticket;
      RecyclerView rvTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvTicket == null) {
        break missingId;
      }

      id = R.id.tv_booking_date;
      TextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      return new ItemExistingBookingFragmentBinding((LinearLayout) rootView, rvTicket,
          tvBookingDate, tvOrderNo);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
