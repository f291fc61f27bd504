/*
 * Binds the view_order_detail_event_seat_detail layout: a LinearLayout root with a plain View
 * named line, a title TextView and a LinearLayout named linearTicketDetail. Both inflate overloads
 * produce a detached root, optionally add it to a parent, and pass it to bind. bind checks line,
 * linear_ticket_detail and title_tv in that order before building the binding.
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

public final class ViewOrderDetailEventSeatDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  /**
   * Only this container is bound; nothing beneath it has a field here.
   */
  @NonNull
  public final LinearLayout linearTicketDetail;

  @NonNull
  public final TextView titleTv;

  public ViewOrderDetailEventSeatDetailBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout linearTicketDetail, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.line = line;
    this.linearTicketDetail = linearTicketDetail;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailEventSeatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailEventSeatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; the optional parent only shapes layout params.
    View root = inflater.inflate(R.layout.view_order_detail_event_seat_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailEventSeatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_ticket_detail;
      LinearLayout linearTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearTicketDetail == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new ViewOrderDetailEventSeatDetailBinding((LinearLayout) rootView, line,
          linearTicketDetail, titleTv);
    }
    // Example: if linear_ticket_detail is absent, line is found first, id stays
    // R.id.linear_ticket_detail, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
