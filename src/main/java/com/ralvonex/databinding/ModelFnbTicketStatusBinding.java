/*
 * Wraps the ticket-status layout, a LinearLayout with three text views, in an object holding a
 * typed final reference to each view. The inflate overloads build the view from the layout
 * resource and hand it to bind. Bind finds the three children under the root, in the order of the
 * constructor's parameters, and either returns the binding or throws a NullPointerException naming
 * a missing ID.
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

public final class ModelFnbTicketStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView bookingComfirmNumTv;

  @NonNull
  public final TextView bookingDesTv;

  @NonNull
  public final TextView bookingStatusTv;

  public ModelFnbTicketStatusBinding(@NonNull LinearLayout root,
      @NonNull TextView bookingComfirmNumTv, @NonNull TextView bookingDesTv,
      @NonNull TextView bookingStatusTv) {
    this.root = root;
    this.bookingComfirmNumTv = bookingComfirmNumTv;
    this.bookingDesTv = bookingDesTv;
    this.bookingStatusTv = bookingStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelFnbTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; the view is added by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_ticket_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbTicketStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If both booking_comfirm_num_tv and booking_des_tv are absent, only booking_comfirm_num_tv
      // is named, because the search stops at the first gap.
      id = R.id.booking_comfirm_num_tv;
      TextView bookingComfirmNumTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingComfirmNumTv == null) {
        break missingId;
      }

      id = R.id.booking_des_tv;
      TextView bookingDesTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingDesTv == null) {
        break missingId;
      }

      id = R.id.booking_status_tv;
      TextView bookingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatusTv == null) {
        break missingId;
      }

      return new ModelFnbTicketStatusBinding((LinearLayout) rootView, bookingComfirmNumTv,
          bookingDesTv, bookingStatusTv);
    }
    // getResourceName gives the full resource name, of the form package:id/booking_status_tv,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
