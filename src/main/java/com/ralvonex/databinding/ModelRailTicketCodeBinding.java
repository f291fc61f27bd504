/*
 * Wraps the model_rail_ticket_code layout, exposing its LinearLayout root, two nested
 * LinearLayouts (departure and return) and two TextViews for the ticket code and its description.
 * inflate produces the view tree and bind resolves the four children in order. bind builds the
 * binding only once every child is found, otherwise it throws naming the first one missing.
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

public final class ModelRailTicketCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final LinearLayout returnLayout;

  @NonNull
  public final TextView ticketCodeDescTv;

  @NonNull
  public final TextView ticketCodeTv;

  public ModelRailTicketCodeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout departureLayout, @NonNull LinearLayout returnLayout,
      @NonNull TextView ticketCodeDescTv, @NonNull TextView ticketCodeTv) {
    this.root = root;
    this.departureLayout = departureLayout;
    this.returnLayout = returnLayout;
    this.ticketCodeDescTv = ticketCodeDescTv;
    this.ticketCodeTv = ticketCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRailTicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_rail_ticket_code, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailTicketCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If both return_layout and
    // ticket_code_tv are missing, only return_layout appears in the message.
    missingId: {
      id = R.id.departure_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = R.id.return_layout;
      LinearLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.ticket_code_desc_tv;
      TextView ticketCodeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCodeDescTv == null) {
        break missingId;
      }

      id = R.id.ticket_code_tv;
      TextView ticketCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketCodeTv == null) {
        break missingId;
      }

      // At this point all four children are non-null, which is what the @NonNull fields promise.
      return new ModelRailTicketCodeBinding((LinearLayout) rootView, departureLayout, returnLayout,
          ticketCodeDescTv, ticketCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
