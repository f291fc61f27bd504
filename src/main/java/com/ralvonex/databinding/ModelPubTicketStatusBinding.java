/*
 * Binds the ticket status layout: a LinearLayout root holding two TextViews and two
 * CountdownTextView children. inflate creates the tree and delegates to bind, which resolves the
 * four children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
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

import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.ralvonex.R;

public final class ModelPubTicketStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookingComfirmNumTv;

  @NonNull
  public final CountdownTextView bookingDesTv;

  @NonNull
  public final TextView bookingStatusTv;

  @NonNull
  public final CountdownTextView countDownTv;

  public ModelPubTicketStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingComfirmNumTv, @NonNull CountdownTextView bookingDesTv,
      @NonNull TextView bookingStatusTv, @NonNull CountdownTextView countDownTv) {
    this.rootView = rootView;
    this.bookingComfirmNumTv = bookingComfirmNumTv;
    this.bookingDesTv = bookingDesTv;
    this.bookingStatusTv = bookingStatusTv;
    this.countDownTv = countDownTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent drops the root element's layout_* attributes, because no parent is available
    // to generate layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches instead. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_pub_ticket_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTicketStatusBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The lookups run in order and each overwrites id before searching. If only count_down_tv is
    // missing, the first three succeed, id is left at count_down_tv when the break happens, and
    // the message names it.
    missingId: {
      id = R.id.booking_comfirm_num_tv;
      TextView bookingComfirmNumTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingComfirmNumTv == null) {
        break missingId;
      }

      id = R.id.booking_des_tv;
      // findChildViewById is generic, so assigning to a CountdownTextView local casts the result.
      // A view with this id but of another type throws ClassCastException rather than yielding
      // null.
      CountdownTextView bookingDesTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingDesTv == null) {
        break missingId;
      }

      id = R.id.booking_status_tv;
      TextView bookingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatusTv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      CountdownTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      // The constructor's parameter order must match the fields: the two countdown views are
      // bookingDesTv and countDownTv.
      return new ModelPubTicketStatusBinding((LinearLayout) rootView, bookingComfirmNumTv,
          bookingDesTv, bookingStatusTv, countDownTv);
    }
    // Reached only after a break; id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
