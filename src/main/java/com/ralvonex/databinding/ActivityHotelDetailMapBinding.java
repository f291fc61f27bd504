/*
 * Wraps the views of R.layout.activity_hotel_detail_map so callers get typed references instead of
 * calling findViewById themselves. Both inflate overloads end in bind, which looks up twelve child
 * views by id and passes them, with the root, to the constructor. getRoot then returns that root
 * for setContentView or a parent. bind can also be called on its own with a view already inflated
 * from this layout. Every reference is final, so the binding always points at the views found when
 * bind ran.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelNetworkStateView;

/**
 * ViewBinding class for R.layout.activity_hotel_detail_map
 */
public final class ActivityHotelDetailMapBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each view field below is filled from a lookup in bind that must succeed, so a binding built
   * through bind never holds null in any of them.
   */
  @NonNull
  public final View bottomSheetDivider;
  @NonNull
  public final FrameLayout bottomSheetHandle;
  @NonNull
  public final LinearLayout bottomSheetTop;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final KImageView hotelDetailMapBackBtn;
  @NonNull
  public final EpoxyRecyclerView hotelDetailMapRecyclerView;
  @NonNull
  public final HotelNetworkStateView hotelDetailMapStateView;
  @NonNull
  public final TabLayout hotelDetailMapTablayout;
  @NonNull
  public final View hotelDetailMapTablayoutShade;
  @NonNull
  public final KMapView hotelMapView;
  @NonNull
  public final CardView locateHotel;
  @NonNull
  public final LinearLayout nearByInfoBottomSheet;

  /**
   * Stores the references without checking them; only bind guarantees each one was found, so a
   * direct caller must pass non-null views itself.
   */
  public ActivityHotelDetailMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetDivider, @NonNull FrameLayout bottomSheetHandle,
      @NonNull LinearLayout bottomSheetTop, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull KImageView hotelDetailMapBackBtn,
      @NonNull EpoxyRecyclerView hotelDetailMapRecyclerView,
      @NonNull HotelNetworkStateView hotelDetailMapStateView,
      @NonNull TabLayout hotelDetailMapTablayout, @NonNull View hotelDetailMapTablayoutShade,
      @NonNull KMapView hotelMapView, @NonNull CardView locateHotel,
      @NonNull LinearLayout nearByInfoBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetDivider = bottomSheetDivider;
    this.bottomSheetHandle = bottomSheetHandle;
    this.bottomSheetTop = bottomSheetTop;
    this.coordinatorLayout = coordinatorLayout;
    this.hotelDetailMapBackBtn = hotelDetailMapBackBtn;
    this.hotelDetailMapRecyclerView = hotelDetailMapRecyclerView;
    this.hotelDetailMapStateView = hotelDetailMapStateView;
    this.hotelDetailMapTablayout = hotelDetailMapTablayout;
    this.hotelDetailMapTablayoutShade = hotelDetailMapTablayoutShade;
    this.hotelMapView = hotelMapView;
    this.locateHotel = locateHotel;
    this.nearByInfoBottomSheet = nearByInfoBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityHotelDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build the root's layout
    // params from that parent without adding the root, so attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_hotel_detail_map, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception comes while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHotelDetailMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is set before each search, leaving the
    // block early keeps the id of the first view that was not found.
    int id;
    // Any failed lookup jumps past the return to the error code below. Views are checked in this
    // fixed order, so if both bottomSheetDivider and hotelMapView are absent, only
    // bottomSheetDivider is reported.
    missingId: {
      id = R.id.bottomSheetDivider;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when nothing matches.
      View bottomSheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheetHandle;
      FrameLayout bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.bottomSheetTop;
      LinearLayout bottomSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTop == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.hotelDetailMapBackBtn;
      KImageView hotelDetailMapBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapBackBtn == null) {
        break missingId;
      }

      id = R.id.hotelDetailMapRecyclerView;
      EpoxyRecyclerView hotelDetailMapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotelDetailMapStateView;
      HotelNetworkStateView hotelDetailMapStateView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapStateView == null) {
        break missingId;
      }

      id = R.id.hotelDetailMapTablayout;
      TabLayout hotelDetailMapTablayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapTablayout == null) {
        break missingId;
      }

      id = R.id.hotelDetailMapTablayoutShade;
      View hotelDetailMapTablayoutShade = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailMapTablayoutShade == null) {
        break missingId;
      }

      id = R.id.hotelMapView;
      KMapView hotelMapView = ViewBindings.findChildViewById(rootView, id);
      if (hotelMapView == null) {
        break missingId;
      }

      id = R.id.locateHotel;
      CardView locateHotel = ViewBindings.findChildViewById(rootView, id);
      if (locateHotel == null) {
        break missingId;
      }

      id = R.id.nearByInfoBottomSheet;
      LinearLayout nearByInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (nearByInfoBottomSheet == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new ActivityHotelDetailMapBinding((ConstraintLayout) rootView, bottomSheetDivider,
          bottomSheetHandle, bottomSheetTop, coordinatorLayout, hotelDetailMapBackBtn,
          hotelDetailMapRecyclerView, hotelDetailMapStateView, hotelDetailMapTablayout,
          hotelDetailMapTablayoutShade, hotelMapView, locateHotel, nearByInfoBottomSheet);
    }
    // Turns the numeric id into its resource name so the message names the missing view; the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
