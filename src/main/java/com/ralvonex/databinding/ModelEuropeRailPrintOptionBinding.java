/*
 * Binds the model_europe_rail_print_option layout: a LinearLayout root plus nine required
 * children, made up of three LinearLayouts, five TextViews and one TextImageView. Both inflate
 * overloads pass the inflated root to bind. bind resolves each child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Callers then reach
 * the views through the public final fields instead of repeating the lookups.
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

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ModelEuropeRailPrintOptionBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind fills it by casting the passed view, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout departureTicketLayout;

  @NonNull
  public final TextView mailAddressTv;

  @NonNull
  public final TextView mailNameTv;

  @NonNull
  public final TextView mailPhoneTv;

  @NonNull
  public final LinearLayout mailTicketLayout;

  @NonNull
  public final TextView pickUpStationTitle;

  @NonNull
  public final TextImageView printOptionNameTv;

  @NonNull
  public final LinearLayout railEuropeInfoLayout;

  @NonNull
  public final TextView stationNameTv;

  public ModelEuropeRailPrintOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout departureTicketLayout, @NonNull TextView mailAddressTv,
      @NonNull TextView mailNameTv, @NonNull TextView mailPhoneTv,
      @NonNull LinearLayout mailTicketLayout, @NonNull TextView pickUpStationTitle,
      @NonNull TextImageView printOptionNameTv, @NonNull LinearLayout railEuropeInfoLayout,
      @NonNull TextView stationNameTv) {
    this.rootView = rootView;
    this.departureTicketLayout = departureTicketLayout;
    this.mailAddressTv = mailAddressTv;
    this.mailNameTv = mailNameTv;
    this.mailPhoneTv = mailPhoneTv;
    this.mailTicketLayout = mailTicketLayout;
    this.pickUpStationTitle = pickUpStationTitle;
    this.printOptionNameTv = printOptionNameTv;
    this.railEuropeInfoLayout = railEuropeInfoLayout;
    this.stationNameTv = stationNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEuropeRailPrintOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEuropeRailPrintOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still applies the parent's layout params; attaching happens
    // only in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_europe_rail_print_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEuropeRailPrintOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id, so later views are never checked. For example, if mail_name_tv is absent, the two
    // earlier lookups succeed, id ends as R.id.mail_name_tv and the exception names it.
    missingId: {
      id = R.id.departure_ticket_layout;
      LinearLayout departureTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureTicketLayout == null) {
        break missingId;
      }

      id = R.id.mail_address_tv;
      TextView mailAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressTv == null) {
        break missingId;
      }

      id = R.id.mail_name_tv;
      TextView mailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mailNameTv == null) {
        break missingId;
      }

      id = R.id.mail_phone_tv;
      TextView mailPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (mailPhoneTv == null) {
        break missingId;
      }

      id = R.id.mail_ticket_layout;
      LinearLayout mailTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailTicketLayout == null) {
        break missingId;
      }

      id = R.id.pick_up_station_title;
      TextView pickUpStationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpStationTitle == null) {
        break missingId;
      }

      id = R.id.print_option_name_tv;
      TextImageView printOptionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (printOptionNameTv == null) {
        break missingId;
      }

      id = R.id.rail_europe_info_layout;
      LinearLayout railEuropeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (railEuropeInfoLayout == null) {
        break missingId;
      }

      id = R.id.station_name_tv;
      TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast assumes the layout's root
      // is a LinearLayout.
      return new ModelEuropeRailPrintOptionBinding((LinearLayout) rootView,
          departureTicketLayout, mailAddressTv, mailNameTv, mailPhoneTv, mailTicketLayout,
          pickUpStationTitle, printOptionNameTv, railEuropeInfoLayout, stationNameTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
