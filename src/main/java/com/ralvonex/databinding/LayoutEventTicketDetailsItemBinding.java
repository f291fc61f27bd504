/*
 * Binds the layout_event_ticket_details_item layout: a LinearLayout root with a nested
 * LinearLayout, linerSection, and six TextViews, all of the imported com.dravoro.ui type rather
 * than the platform one. The inflate overloads inflate the layout and give its root to bind. bind
 * checks all seven children in turn and returns a binding only when each exists; otherwise the
 * first absent child's resource name goes into a NullPointerException.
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

public final class LayoutEventTicketDetailsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linerSection;

  @NonNull
  public final TextView seatRow;

  @NonNull
  public final TextView seatRowContent;

  @NonNull
  public final TextView seatSeat;

  @NonNull
  public final TextView seatSeatContent;

  @NonNull
  public final TextView seatSec;

  @NonNull
  public final TextView seatSecContent;

  public LayoutEventTicketDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linerSection, @NonNull TextView seatRow,
      @NonNull TextView seatRowContent, @NonNull TextView seatSeat,
      @NonNull TextView seatSeatContent, @NonNull TextView seatSec,
      @NonNull TextView seatSecContent) {
    this.rootView = rootView;
    this.linerSection = linerSection;
    this.seatRow = seatRow;
    this.seatRowContent = seatRowContent;
    this.seatSeat = seatSeat;
    this.seatSeatContent = seatSeatContent;
    this.seatSec = seatSec;
    this.seatSecContent = seatSecContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventTicketDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventTicketDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches on request, so the return
    // value stays the inflated root, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_event_ticket_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventTicketDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so when a break leaves the block, id is the one that
    // was missing.
    int id;
    missingId: {
      id = R.id.liner_section;
      // findChildViewById searches the root's descendants but not the root itself, so these ids
      // must sit below the LinearLayout root.
      LinearLayout linerSection = ViewBindings.findChildViewById(rootView, id);
      if (linerSection == null) {
        break missingId;
      }

      id = R.id.seat_row;
      TextView seatRow = ViewBindings.findChildViewById(rootView, id);
      if (seatRow == null) {
        break missingId;
      }

      id = R.id.seat_row_content;
      TextView seatRowContent = ViewBindings.findChildViewById(rootView, id);
      if (seatRowContent == null) {
        break missingId;
      }

      id = R.id.seat_seat;
      TextView seatSeat = ViewBindings.findChildViewById(rootView, id);
      if (seatSeat == null) {
        break missingId;
      }

      id = R.id.seat_seat_content;
      TextView seatSeatContent = ViewBindings.findChildViewById(rootView, id);
      if (seatSeatContent == null) {
        break missingId;
      }

      // Order matters for the message: if seat_seat and seat_sec were both missing, the break at
      // seat_seat comes first and only that id is reported.
      id = R.id.seat_sec;
      TextView seatSec = ViewBindings.findChildViewById(rootView, id);
      if (seatSec == null) {
        break missingId;
      }

      id = R.id.seat_sec_content;
      TextView seatSecContent = ViewBindings.findChildViewById(rootView, id);
      if (seatSecContent == null) {
        break missingId;
      }

      // The root cast happens last, after all seven views are found.
      return new LayoutEventTicketDetailsItemBinding((LinearLayout) rootView, linerSection, seatRow,
          seatRowContent, seatSeat, seatSeatContent, seatSec, seatSecContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
