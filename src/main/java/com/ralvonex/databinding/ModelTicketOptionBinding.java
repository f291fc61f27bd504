/*
 * Wraps the model_ticket_option layout: a LinearLayout root with five TextViews for the option
 * title, a departure ticket description, a print option description, a station name and potTv.
 * inflate builds the tree and hands the root to bind. bind checks the five ids one by one in field
 * order, stops at the first missing view and throws a NullPointerException naming it. Callers then
 * reach the views through the final fields or getRoot.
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

public final class ModelTicketOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView departureTicketDesc;

  @NonNull
  public final TextView potTv;

  @NonNull
  public final TextView printOptionDescTv;

  @NonNull
  public final TextView stationNameTv;

  @NonNull
  public final TextView ticketOptionTitleTv;

  public ModelTicketOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departureTicketDesc, @NonNull TextView potTv,
      @NonNull TextView printOptionDescTv, @NonNull TextView stationNameTv,
      @NonNull TextView ticketOptionTitleTv) {
    this.rootView = rootView;
    this.departureTicketDesc = departureTicketDesc;
    this.potTv = potTv;
    this.printOptionDescTv = printOptionDescTv;
    this.stationNameTv = stationNameTv;
    this.ticketOptionTitleTv = ticketOptionTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTicketOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTicketOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root. parent, if given, only supplies layout
    // params until addView below attaches the root on request.
    View root = inflater.inflate(R.layout.model_ticket_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTicketOptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both pot_tv and station_name_tv were
    // missing, the break at pot_tv fires first and id still equals R.id.pot_tv.
    missingId: {
      id = R.id.departure_ticket_desc;
      TextView departureTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (departureTicketDesc == null) {
        break missingId;
      }

      id = R.id.pot_tv;
      TextView potTv = ViewBindings.findChildViewById(rootView, id);
      if (potTv == null) {
        break missingId;
      }

      id = R.id.print_option_desc_tv;
      TextView printOptionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (printOptionDescTv == null) {
        break missingId;
      }

      id = R.id.station_name_tv;
      TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTv == null) {
        break missingId;
      }

      id = R.id.ticket_option_title_tv;
      TextView ticketOptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketOptionTitleTv == null) {
        break missingId;
      }

      // Reaching this line needs all five lookups to succeed. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root class.
      return new ModelTicketOptionBinding((LinearLayout) rootView, departureTicketDesc, potTv,
          printOptionDescTv, stationNameTv, ticketOptionTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
