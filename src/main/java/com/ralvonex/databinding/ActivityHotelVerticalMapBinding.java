/*
 * Binds R.layout.activity_hotel_vertical_map to typed fields. Both inflate overloads inflate the
 * layout and pass the root to bind, which finds eleven child views by id and builds the binding;
 * getRoot returns the root. Three fields share the type MapCircleButton and two share
 * EpoxyRecyclerView, so only their ids tell them apart. A layout edit that swaps two of those ids
 * would still compile and bind without error.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.widget.MapCircleButton;
import com.dravoro.cs_mapkit.widget.MapFloatingTip;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelMapFilterTab;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelNetworkStateView;

/**
 * ViewBinding class for R.layout.activity_hotel_vertical_map
 */
public final class ActivityHotelVerticalMapBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; any other root type fails that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the ten after it are set only from successful lookups in bind, so none is null
   * in a binding that bind returns.
   */
  @NonNull
  public final MapCircleButton hotelDetailMapBackBtn;
  @NonNull
  public final KMapView hotelMapView;
  @NonNull
  public final EpoxyRecyclerView hotelVerticalMapHorRecyclerView;
  @NonNull
  public final EpoxyRecyclerView hotelVerticalMapRecyclerView;
  @NonNull
  public final HotelNetworkStateView hotelVerticalMapStateView;
  @NonNull
  public final MapCircleButton location;
  @NonNull
  public final MapFloatingTip mapFloatingTip;
  @NonNull
  public final ImageView nearByInfoShowBtn;
  @NonNull
  public final MapCircleButton toTopBtn;
  @NonNull
  public final HotelMapFilterTab vMapFilterTab;
  @NonNull
  public final FrameLayout verticalMapBottomSheet;

  /**
   * Assigns the references as given with no checks; bind does the checking before it calls this
   * constructor.
   */
  public ActivityHotelVerticalMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapCircleButton hotelDetailMapBackBtn, @NonNull KMapView hotelMapView,
      @NonNull EpoxyRecyclerView hotelVerticalMapHorRecyclerView,
      @NonNull EpoxyRecyclerView hotelVerticalMapRecyclerView,
      @NonNull HotelNetworkStateView hotelVerticalMapStateView, @NonNull MapCircleButton location,
      @NonNull MapFloatingTip mapFloatingTip, @NonNull ImageView nearByInfoShowBtn,
      @NonNull MapCircleButton toTopBtn, @NonNull HotelMapFilterTab vMapFilterTab,
      @NonNull FrameLayout verticalMapBottomSheet) {
    this.rootView = rootView;
    this.hotelDetailMapBackBtn = hotelDetailMapBackBtn;
    this.hotelMapView = hotelMapView;
    this.hotelVerticalMapHorRecyclerView = hotelVerticalMapHorRecyclerView;
    this.hotelVerticalMapRecyclerView = hotelVerticalMapRecyclerView;
    this.hotelVerticalMapStateView = hotelVerticalMapStateView;
    this.location = location;
    this.mapFloatingTip = mapFloatingTip;
    this.nearByInfoShowBtn = nearByInfoShowBtn;
    this.toTopBtn = toTopBtn;
    this.vMapFilterTab = vMapFilterTab;
    this.verticalMapBottomSheet = verticalMapBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is inflated without layout params from
   * a container.
   */
  @NonNull
  public static ActivityHotelVerticalMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelVerticalMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can derive layout params for the root;
    // attachToRoot stays false and the optional attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_hotel_vertical_map, parent, false);
    // Needs a non-null parent when true; a null parent here makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is detected after the attach, so a failure can leave the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHotelVerticalMapBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup fails, it still holds the failing id for the
    // error message.
    int id;
    // Each null result breaks out of this block, skipping the return; lookups run in field order,
    // so the earliest missing view in that order is the one reported.
    missingId: {
      id = R.id.hotelDetailMapBackBtn;
      MapCircleButton hotelDetailMapBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapBackBtn == null) {
        break missingId;
      }

      id = R.id.hotelMapView;
      KMapView hotelMapView = ViewBindings.findChildViewById(rootView, id);
      if (hotelMapView == null) {
        break missingId;
      }

      id = R.id.hotelVerticalMapHorRecyclerView;
      // Both recycler views resolve to the same class; swapping their ids in the layout would bind
      // each one to the other field without any error.
      EpoxyRecyclerView hotelVerticalMapHorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotelVerticalMapHorRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotelVerticalMapRecyclerView;
      EpoxyRecyclerView hotelVerticalMapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotelVerticalMapRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotelVerticalMapStateView;
      HotelNetworkStateView hotelVerticalMapStateView = ViewBindings.findChildViewById(rootView, id);
      if (hotelVerticalMapStateView == null) {
        break missingId;
      }

      id = R.id.location;
      MapCircleButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mapFloatingTip;
      MapFloatingTip mapFloatingTip = ViewBindings.findChildViewById(rootView, id);
      if (mapFloatingTip == null) {
        break missingId;
      }

      id = R.id.nearByInfoShowBtn;
      ImageView nearByInfoShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (nearByInfoShowBtn == null) {
        break missingId;
      }

      id = R.id.toTopBtn;
      MapCircleButton toTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (toTopBtn == null) {
        break missingId;
      }

      id = R.id.vMapFilterTab;
      HotelMapFilterTab vMapFilterTab = ViewBindings.findChildViewById(rootView, id);
      if (vMapFilterTab == null) {
        break missingId;
      }

      id = R.id.verticalMapBottomSheet;
      FrameLayout verticalMapBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (verticalMapBottomSheet == null) {
        break missingId;
      }

      // Only reached once all eleven lookups succeed; the root cast here is what fixes the root
      // type to ConstraintLayout.
      return new ActivityHotelVerticalMapBinding((ConstraintLayout) rootView, hotelDetailMapBackBtn,
          hotelMapView, hotelVerticalMapHorRecyclerView, hotelVerticalMapRecyclerView,
          hotelVerticalMapStateView, location, mapFloatingTip, nearByInfoShowBtn, toTopBtn,
          vMapFilterTab, verticalMapBottomSheet);
    }
    // Maps the id to its resource name so the thrown NullPointerException says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
