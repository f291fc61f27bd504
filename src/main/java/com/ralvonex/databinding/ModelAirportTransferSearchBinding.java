/*
 * Gives typed access to the views of the model_airport_transfer_search layout, whose root is a
 * FrameLayout. The inflate overloads create the tree and delegate to bind. bind looks up ten
 * required descendants in a fixed order and stops at the first one absent, reporting its resource
 * name in a NullPointerException. On success the found views and the cast root go to the
 * constructor, which only stores them in final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * model_airport_transfer_search.xml
 */
public final class ModelAirportTransferSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the other fields hold views found beneath it, not the root itself.
   */
  public final FrameLayout rootView;

  @NonNull
  public final TextView departurePlaceTv;

  @NonNull
  public final TextView destinationTv;

  @NonNull
  public final TextView dropOffClick;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView passengerCountTv;

  @NonNull
  public final TextView pickUpClick;

  @NonNull
  public final TextView pickUpDateTv;

  @NonNull
  public final TextView pickUpTimeTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout tabBar;

  /**
   * Most parameters share the type TextView, so arguments passed in the wrong order still compile
   * but leave fields pointing at the wrong views. bind's call must follow this parameter order.
   */
  public ModelAirportTransferSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView departurePlaceTv, @NonNull TextView destinationTv,
      @NonNull TextView dropOffClick, @NonNull ImageView headerImage,
      @NonNull TextView passengerCountTv, @NonNull TextView pickUpClick,
      @NonNull TextView pickUpDateTv, @NonNull TextView pickUpTimeTv, @NonNull TextView searchTv,
      @NonNull ConstraintLayout tabBar) {
    this.rootView = rootView;
    this.departurePlaceTv = departurePlaceTv;
    this.destinationTv = destinationTv;
    this.dropOffClick = dropOffClick;
    this.headerImage = headerImage;
    this.passengerCountTv = passengerCountTv;
    this.pickUpClick = pickUpClick;
    this.pickUpDateTv = pickUpDateTv;
    this.pickUpTimeTv = pickUpTimeTv;
    this.searchTv = searchTv;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no LayoutParams from its layout_ attributes, so
    // callers that add it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies LayoutParams, then added by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_airport_transfer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // missing. findChildViewById searches the root's children and their descendants but never
    // matches the root.
    missingId: {
      id = R.id.departure_place_tv;
      TextView departurePlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (departurePlaceTv == null) {
        break missingId;
      }

      id = R.id.destination_tv;
      TextView destinationTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationTv == null) {
        break missingId;
      }

      id = R.id.drop_off_click;
      TextView dropOffClick = ViewBindings.findChildViewById(rootView, id);
      if (dropOffClick == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.passenger_count_tv;
      TextView passengerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountTv == null) {
        break missingId;
      }

      id = R.id.pick_up_click;
      TextView pickUpClick = ViewBindings.findChildViewById(rootView, id);
      if (pickUpClick == null) {
        break missingId;
      }

      id = R.id.pick_up_date_tv;
      TextView pickUpDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpDateTv == null) {
        break missingId;
      }

      id = R.id.pick_up_time_tv;
      TextView pickUpTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeTv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ConstraintLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new ModelAirportTransferSearchBinding((FrameLayout) rootView, departurePlaceTv,
          destinationTv, dropOffClick, headerImage, passengerCountTv, pickUpClick, pickUpDateTv,
          pickUpTimeTv, searchTv, tabBar);
    }
    // getResourceName converts the numeric id to its package:type/name string, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
